/*
 * State 2's main menu. update reads and clears the shared key, moves the cursor on up and down,
 * and on select either sets the next state from STATES or asks the MIDlet to destroy itself.
 * render draws the items as a column centred on the screen, with the cursor's row highlighted.
 */
package unnamed;

import entry.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * State 2: the main menu. Up and down move a wrapping cursor, 5 chooses.
 */
public final class MenuScreen
{
    private static final String[] ITEMS = {"Start", "Help", "Options", "Exit"};
    /** The state each item goes to; Exit has none. */
    private static final int[] STATES = {7, 4, 6};

    private Renderer renderer = null;

    private int cursor = 0;

    public MenuScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;

        renderer.playMusic("/audio/0.mid", "audio/midi", (GameState.volume * 20));
    }

    public final void update()
    {
        int key = GameState.keyCode;
        // Clearing the key at once means each press acts in one frame only.
        GameState.keyCode = 0;

        if (key == -1)
        {
            // Adding length − 1 rather than subtracting 1 keeps the remainder non-negative: from 0
            // it gives (0 + 3) % 4 = 3, the last item.
            cursor = (cursor + ITEMS.length - 1) % ITEMS.length;
        }
        else if (key == -2)
        {
            cursor = (cursor + 1) % ITEMS.length;
        }
        else if (key == -5)
        {
            // Exit is the only item past the end of STATES, so cursor 3 takes the else branch.
            if (cursor < STATES.length)
            {
                GameState.state = STATES[cursor];
            }
            else
            {
                GameCanvas.midlet.destroyApp(true);
            }
        }
    }

    public final void render()
    {
        int lineHeight = FontManager.getInstance().getHeight() + 8;
        // Centres the column vertically: with 4 items and a 22-pixel line, top = 160 − 88 / 2 =
        // 116.
        int top = GameState.centerY - ITEMS.length * lineHeight / 2;

        Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);

        for (int i = 0; i < ITEMS.length; i++)
        {
            if (i == cursor)
            {
                // The highlight starts 4 pixels above the text, spans one full line height and is
                // 100 pixels wide about the centre.
                Renderer.fillRect(0x203060, GameState.centerX - 50, top + i * lineHeight - 4, 100, lineHeight);
            }

            Renderer.drawString(i == cursor ? 0xFFFF00 : 0xFFFFFF, ITEMS[i], GameState.centerX, top + i * lineHeight, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public final void release()
    {
        renderer.sound.stop();
        renderer = null;

        GameState.keyCode = 0;
    }
}
