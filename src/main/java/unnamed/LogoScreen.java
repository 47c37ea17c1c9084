/*
 * State 1's logo card: the constructor loads the logo image and starts a looping track, render
 * draws the logo centred on black with a prompt below it, and release drops the image, stops the
 * track and clears the pending key.
 */
package unnamed;

import entry.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * State 1: the logo. GameCanvas goes on to the menu with 5.
 */
public final class LogoScreen
{
    private Renderer renderer = null;

    private Image logo = null;

    public LogoScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;
        logo = Renderer.loadImage("/image/logo.png");

        renderer.playMusic("/audio/0.mid", "audio/midi", (GameState.volume * 20));
    }

    public final void render()
    {
        Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
        Renderer.drawImage(logo, GameState.centerX, GameState.centerY, Graphics.HCENTER | Graphics.VCENTER);
        // The prompt's top sits two font heights above the bottom edge, e.g. 320 − 2 × 14 = 292
        // with a 14-pixel font.
        Renderer.drawString(0xFFFFFF, "Press 5", GameState.centerX, GameState.screenHeight - 2 * FontManager.getInstance().getHeight(), Graphics.HCENTER | Graphics.TOP);
    }

    public final void release()
    {
        logo = null;
        renderer.sound.stop();
        renderer = null;

        GameState.keyCode = 0;
    }
}
