/*
 * State 0 asks the sound question before any track starts, since its constructor plays nothing.
 * update sets the volume to 0 on '#', and either answer moves to state 1. render draws the
 * question and the two answers centred on black.
 */
package unnamed;

import entry.GameCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * State 0: asks whether to play sound. 5 keeps the volume, '#' turns it off; either goes on to
 * the logo.
 */
public final class StartScreen
{
    private Renderer renderer = null;

    public StartScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;
    }

    public final void update()
    {
        if (GameState.keyCode == Canvas.KEY_POUND)
        {
            // The volume is set before the state changes because each later screen reads it when
            // it starts its track.
            GameState.volume = 0;
        }

        if (GameState.keyCode == -5 || GameState.keyCode == Canvas.KEY_POUND)
        {
            GameState.state = 1;
        }

        // The key is cleared every frame, whether or not it was one of the two answers.
        GameState.keyCode = 0;
    }

    public final void render()
    {
        Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
        Renderer.drawString(0xFFFFFF, "Play sound?", GameState.centerX, GameState.centerY - FontManager.getInstance().getHeight(), Graphics.HCENTER | Graphics.TOP);
        Renderer.drawString(0xFFFFFF, "5: Yes   #: No", GameState.centerX, GameState.centerY + 5, Graphics.HCENTER | Graphics.TOP);
    }

    public final void release()
    {
        renderer = null;

        GameState.keyCode = 0;
    }
}
