package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Globals shared by the canvas and every screen.
 */
public final class GameState
{
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int centerX = 0;
    public static int centerY = 0;

    /** Graphics of the offscreen buffer every screen draws into. */
    public static Graphics graphics = null;
    public static Font font = null;

    public static int state = 0;
    /** The last key pressed, cleared by whoever acts on it. */
    public static int keyCode = 0;
    /** Milliseconds between frames. */
    public static int frameDelay = 0;
    /** 0 (off) to 5; music plays at volume * 20. */
    public static int volume = 0;

    private GameState()
    {

    }

    public static void init()
    {
        screenWidth = 240;
        screenHeight = 320;
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        state = 0;
        keyCode = 0;
        frameDelay = 50;
        volume = 3;
    }
}
