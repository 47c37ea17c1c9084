/*
 * Runs the game as a full-screen MIDP canvas driven by a state machine. A background thread asks
 * for a repaint, waits until it has been painted, then sleeps. Each paint() call branches on
 * GameState.state: on the first frame of a state it builds that screen, and on later frames it
 * updates and renders it. All drawing goes to an off-screen image whose Graphics is published in
 * GameState.graphics, and that image is copied to the display at the end of every paint. Key
 * presses are stored in GameState.keyCode for paint() to read, and in state 10 they are also
 * passed to the game screen. hideNotify() sets a pause flag, and paint() then shows only a prompt
 * until key -5 resumes play.
 */
package entry;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Assets;
import unnamed.FontManager;
import unnamed.GameScreen;
import unnamed.GameState;
import unnamed.HelpScreen;
import unnamed.IntroScreen;
import unnamed.LogoScreen;
import unnamed.MenuScreen;
import unnamed.OptionsScreen;
import unnamed.Renderer;
import unnamed.ResultScreen;
import unnamed.StageScreen;
import unnamed.StartScreen;
import unnamed.TitleScreen;

public final class GameCanvas extends Canvas implements Runnable
{
    /**
     * Runs run(); it is created in the constructor and started only after every field has been set
     * up.
     */
    private Thread thread = null;
    /**
     * Static reference to the most recently built canvas, which run() uses to repaint it.
     */
    private static GameCanvas instance = null;
    public static FrameMidlet midlet = null;

    /**
     * Off-screen frame the size of the screen; every screen draws into it through
     * GameState.graphics.
     */
    private Image buffer = null;
    public Renderer renderer = null;
    public Assets assets = null;

    private LogoScreen logoScreen = null;
    private StartScreen startScreen = null;
    private MenuScreen menuScreen = null;
    private GameScreen gameScreen = null;
    private ResultScreen resultScreen = null;
    private StageScreen stageScreen = null;
    private HelpScreen helpScreen = null;
    private TitleScreen titleScreen = null;
    private OptionsScreen optionsScreen = null;
    private IntroScreen introScreen = null;

    /**
     * Counts the "Loading..." frames shown before a screen object is built. All loading states
     * share it, and it goes back to 0 after each build.
     */
    private int loadCounter = 0;
    /**
     * 0 while running and 1 after hideNotify(); only key -5 in keyPressed sets it back to 0.
     */
    private int paused = 0;

    public GameCanvas(FrameMidlet midlet)
    {
        super.setFullScreenMode(true);
        FontManager.getInstance().init("abc");
        thread = new Thread(this);

        instance = this;
        // The field is static, so every instance shares this assignment.
        this.midlet = midlet;

        // Must run before the buffer is created, because the buffer size is read from
        // GameState.screenWidth and GameState.screenHeight.
        GameState.init();

        buffer = Image.createImage(GameState.screenWidth, GameState.screenHeight);
        GameState.graphics = buffer.getGraphics();
        assets = new Assets();
        renderer = new Renderer();

        renderer.sound.stop();

        thread.start();
    }

    public final void paint(Graphics g)
    {
        // The font is created on the first paint and applied to the buffer's Graphics. It stays
        // set because GameState.font is then non-null.
        if (GameState.font == null)
        {
            GameState.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
            GameState.graphics.setFont(GameState.font);
        }

        try
        {
            if(paused == 0){

                // Each state builds its screen on the first frame it finds the screen field null,
                // and updates or renders it on later frames. On the building frame that screen
                // draws nothing, so the buffer keeps its previous content or shows the loading
                // text.
                switch (GameState.state)
                {
                    case 0:
                    {
                        if (startScreen == null)
                        {
                            // Frees every other screen so that only one set of screen resources is
                            // held at a time.
                            releaseScreens();
                            startScreen = new StartScreen(this);
                        }
                        else
                        {
                            startScreen.update();
                            startScreen.render();
                        }
                    }
                    break;
                    case 1:
                    {
                        if (logoScreen == null)
                        {
                            releaseScreens();
                            logoScreen = new LogoScreen(this);
                        }
                        else
                        {
                            // Key -5 on the logo leaves for the menu. The code is cleared on every
                            // frame, so a press acts in one frame at most.
                            if (GameState.keyCode == -5)
                            {
                                GameState.state = 2;
                            }

                            GameState.keyCode = 0;
                            logoScreen.render();
                        }
                    }
                    break;
                    case 2:
                    {
                        if (menuScreen == null)
                        {
                            releaseScreens();
                            Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
                            Renderer.drawString(0xFFFFFF, "Loading...", GameState.centerX, GameState.centerY + 5, Graphics.HCENTER | Graphics.TOP);

                            // Example: entering state 2 with loadCounter at 0, frames 1 to 4 count
                            // up to 4 and show "Loading...". Frame 5 reaches 5, builds MenuScreen
                            // and resets the counter to 0, and from frame 6 the menu updates and
                            // renders. releaseScreens(), with its System.gc(), runs on each of
                            // these frames.
                            if (loadCounter < 5)
                            {
                                loadCounter++;
                            }

                            if (loadCounter >= 5)
                            {
                                menuScreen = new MenuScreen(this);
                                loadCounter = 0;
                            }
                        }
                        else
                        {
                            // Tears down any game session still held (overlay, hud and map before
                            // the screen itself, as releaseScreens does) and any result screen
                            // before the menu runs.
                            if (gameScreen != null)
                            {
                                if (gameScreen.overlay != null)
                                {
                                    gameScreen.overlay.release();
                                }

                                gameScreen.overlay = null;

                                if (gameScreen.hud != null)
                                {
                                    gameScreen.hud.release();
                                }

                                gameScreen.hud = null;

                                if (gameScreen.map != null)
                                {
                                    gameScreen.map.release();
                                }

                                gameScreen.map = null;
                                gameScreen.release();
                                gameScreen = null;
                            }

                            if (resultScreen != null)
                            {
                                resultScreen.release();
                                resultScreen = null;
                            }

                            menuScreen.update();
                            menuScreen.render();
                        }

                    }
                    break;
                    case 3:
                    {
                        if (stageScreen == null)
                        {
                            releaseScreens();
                            Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
                            Renderer.drawString(0xFFFFFF, "Loading...", GameState.centerX, GameState.centerY + 5, Graphics.HCENTER | Graphics.TOP);

                            if (loadCounter < 5)
                            {
                                loadCounter++;
                            }

                            if (loadCounter >= 5)
                            {
                                stageScreen = new StageScreen(this);
                                loadCounter = 0;
                            }
                        }
                        else
                        {
                            stageScreen.update();
                            stageScreen.render();
                        }
                    }
                    break;
                    case 4:
                    {
                        if (helpScreen == null)
                        {
                            releaseScreens();
                            Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
                            Renderer.drawString(0xFFFFFF, "Loading...", GameState.centerX, GameState.centerY + 5, Graphics.HCENTER | Graphics.TOP);

                            if (loadCounter < 5)
                            {
                                loadCounter++;
                            }

                            if (loadCounter >= 5)
                            {
                                helpScreen = new HelpScreen(this);
                                loadCounter = 0;
                            }
                        }
                        else
                        {
                            // Key 35 is Canvas.KEY_POUND; on the help screen it moves to state 6.
                            if (GameState.keyCode == 35)
                            {
                                GameState.state = 6;
                            }

                            GameState.keyCode = 0;
                            helpScreen.render();
                        }
                    }
                    break;
                    case 5:
                    {
                        if (titleScreen == null)
                        {
                            releaseScreens();
                            Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
                            Renderer.drawString(0xFFFFFF, "Loading...", GameState.centerX, GameState.centerY + 5, Graphics.HCENTER | Graphics.TOP);

                            if (loadCounter < 5)
                            {
                                loadCounter++;
                            }

                            if (loadCounter >= 5)
                            {
                                titleScreen = new TitleScreen(this);
                                loadCounter = 0;
                            }
                        }
                        else
                        {
                            // On the title screen, '#' moves to state 3.
                            if (GameState.keyCode == 35)
                            {
                                GameState.state = 3;
                            }

                            GameState.keyCode = 0;
                            titleScreen.render();
                        }
                    }
                    break;
                    case 6:
                    {
                        if (optionsScreen == null)
                        {
                            releaseScreens();
                            Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
                            Renderer.drawString(0xFFFFFF, "Loading...", GameState.centerX, GameState.centerY + 5, Graphics.HCENTER | Graphics.TOP);

                            if (loadCounter < 5)
                            {
                                loadCounter++;
                            }

                            if (loadCounter >= 5)
                            {
                                optionsScreen = new OptionsScreen(this);
                                loadCounter = 0;
                            }
                        }
                        else
                        {
                            // On the options screen, '#' moves to state 7.
                            if (GameState.keyCode == 35)
                            {
                                GameState.state = 7;
                            }

                            GameState.keyCode = 0;
                            optionsScreen.render();
                        }
                    }
                    break;
                    case 7:
                    {
                        if (introScreen == null)
                        {
                            releaseScreens();
                            Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
                            Renderer.drawString(0xFFFFFF, "Loading...", GameState.centerX, GameState.centerY + 5, Graphics.HCENTER | Graphics.TOP);

                            if (loadCounter < 5)
                            {
                                loadCounter++;
                            }

                            if (loadCounter >= 5)
                            {
                                introScreen = new IntroScreen(this);
                                loadCounter = 0;
                            }
                        }
                        else
                        {
                            // On the intro, '#' skips to state 3; IntroScreen also sets state 3
                            // when its text has scrolled off.
                            if (GameState.keyCode == 35)
                            {
                                GameState.state = 3;
                            }

                            GameState.keyCode = 0;
                            introScreen.render();
                        }
                    }
                    break;
                    case 10:
                    {
                        if (gameScreen == null)
                        {
                            releaseScreens();
                            Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
                            Renderer.drawString(0xFFFFFF, "Loading...", GameState.centerX, GameState.centerY + 5, Graphics.HCENTER | Graphics.TOP);

                            if (loadCounter < 5)
                            {
                                loadCounter++;
                            }

                            if (loadCounter >= 5)
                            {
                                gameScreen = new GameScreen(this);
                                loadCounter = 0;
                            }
                        }
                        else
                        {
                            // A result screen left over from state 11 is freed when play returns
                            // to state 10; the game screen itself was kept.
                            if (resultScreen != null)
                            {
                                resultScreen.release();
                                resultScreen = null;
                            }

                            gameScreen.update();
                            gameScreen.render();
                        }

                    }
                    break;
                    case 11:
                    {
                        // Unlike the other states, this one does not call releaseScreens(), so
                        // gameScreen survives. Each frame draws the game first and then the result
                        // screen over it.
                        if (resultScreen == null)
                        {
                            resultScreen = new ResultScreen(this);
                        }
                        else
                        {
                            resultScreen.update();
                            gameScreen.render();
                            resultScreen.render();
                        }
                    }
                    break;
                    case 1000:
                    {
                        // Frees every screen and switches to the menu; the menu then goes through
                        // its five loading frames.
                        releaseScreens();
                        GameState.state = 2;
                    }
                    break;
                    // Any other state draws nothing, and the buffer is shown unchanged.
                    default:
                    {
                    }
                    break;
                }
            }
            else{

                // While paused, no screen updates; the prompt is drawn centred vertically by
                // lifting it by half the font height.
                Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
                Renderer.drawString(0xFFFFFF, "Press 5.", GameState.centerX, GameState.centerY - FontManager.getInstance().getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

            }

        }
        catch (Exception e)
        {
            // An exception from any screen is printed, and the frame is still copied to the
            // display below.
            e.printStackTrace();
        }

        // Runs on every call, paused or not, so the display always shows the latest buffer.
        g.drawImage(buffer, 0, 0, 0);
    }

    public final void run()
    {
        // Never exits. serviceRepaints() blocks until paint() has finished, so there is one paint
        // per pass, and a frame takes the paint time plus GameState.frameDelay milliseconds.
        while (true)
        {
            try
            {
                // render
                instance.repaint();
                instance.serviceRepaints();
                Thread.sleep(GameState.frameDelay);
            }
            catch (Exception e)
            {
                // Any exception, including an interrupted sleep, is printed, and the loop carries
                // on.
                e.printStackTrace();
            }
        }
    }

    public final void keyPressed(int keyCode)
    {

        // While running, the key goes to the game screen only in state 10, and it is always stored
        // for paint() to consume. The return keeps the resume code below from running.
        if(paused == 0){

            if ((gameScreen != null) && (GameState.state == 10))
            {
                gameScreen.keyPressed(keyCode);
            }

            GameState.keyCode = keyCode;
            return;

        }

        // While paused, every key except -5 is ignored.
        if(keyCode == -5){

            paused = 0;
            // Clears the key so the resume press does not reach the current screen on the next
            // frame.
            GameState.keyCode = 0;

            // States 10, 5 and 6 resume with track 1, and all others with track 0. Volume is
            // GameState.volume times 20, so a setting of 3 plays at 60.
            if(GameState.state == 10 ||
                    GameState.state == 5 ||
                    GameState.state == 6){

                renderer.playMusic("/audio/1.mid", "audio/midi", GameState.volume * 20);

            }
            else {

                renderer.playMusic("/audio/0.mid", "audio/midi", GameState.volume * 20);

            }

        }

    }

    public final void keyReleased(int keyCode)
    {
        // Releases are forwarded only in state 10 with a game screen present, and there is no
        // pause check here.
        if ((gameScreen != null) && (GameState.state == 10))
        {
            gameScreen.keyReleased(keyCode);
        }
    }

    /**
     * Releases each screen that exists and nulls its field, so the next paint in that screen's
     * state builds it again. Sub-parts (game overlay, hud and map; title and options menus) are
     * released and nulled before their owning screen.
     */
    private void releaseScreens()
    {
        if (startScreen != null)
        {
            startScreen.release();
            startScreen = null;
        }

        if (logoScreen != null)
        {
            logoScreen.release();
            logoScreen = null;
        }

        if (menuScreen != null)
        {
            menuScreen.release();
            menuScreen = null;
        }

        if (gameScreen != null)
        {
            if (gameScreen.overlay != null)
            {
                gameScreen.overlay.release();
            }

            gameScreen.overlay = null;

            if (gameScreen.hud != null)
            {
                gameScreen.hud.release();
            }

            gameScreen.hud = null;

            if (gameScreen.map != null)
            {
                gameScreen.map.release();
            }

            gameScreen.map = null;
            gameScreen.release();
            gameScreen = null;
        }

        if (resultScreen != null)
        {
            resultScreen.release();
            resultScreen = null;
        }

        if (stageScreen != null)
        {
            stageScreen.release();
            stageScreen = null;
        }

        if (helpScreen != null)
        {
            helpScreen.release();
            helpScreen = null;
        }

        if (titleScreen != null)
        {
            if (titleScreen.menu != null)
            {
                titleScreen.menu.release();
            }

            titleScreen.menu = null;
            titleScreen.release();
            titleScreen = null;
        }

        if (optionsScreen != null)
        {
            if (optionsScreen.menu != null)
            {
                optionsScreen.menu.release();
            }

            optionsScreen.menu = null;
            optionsScreen.release();
            optionsScreen = null;
        }

        if (introScreen != null)
        {
            introScreen.release();
            introScreen = null;
        }

        // Asks the VM to collect the images and objects just dropped before the next screen loads.
        System.gc();
    }

    /**
     * MIDP calls this when the canvas leaves the display. The sound is paused, and paint() shows
     * the "Press 5." prompt until keyPressed() receives -5.
     */
    public final void hideNotify(){

        paused = 1;
        renderer.sound.pause();

    }
}
