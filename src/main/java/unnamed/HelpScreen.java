/*
 * State 4's how-to-play page. The constructor starts a looping track. render clears the buffer to
 * black, writes the fixed lines down the left side and puts a '#Next' hint in the bottom-right
 * corner. release stops the track and clears the pending key. It has no update of its own.
 */
package unnamed;

import entry.GameCanvas;

/**
 * State 4: how to play. GameCanvas goes on to the options with '#'.
 */
public final class HelpScreen
{
    private static final String[] LINES = {
        "How to play",
        "",
        "Hold an arrow to move.",
        "Eat every gene (green)",
        "to evolve to the next stage.",
        "Mutants (red) cost a life.",
        "5: choose / go on",
        "#: next screen"
    };

    private Renderer renderer = null;

    public HelpScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;

        renderer.playMusic("/audio/0.mid", "audio/midi", (GameState.volume * 20));
    }

    public final void render()
    {
        // Rows are the font height plus 4 pixels apart, so the eight lines start at y = 20 and the
        // last starts at 20 + 7 × (height + 4).
        int lineHeight = FontManager.getInstance().getHeight() + 4;

        Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);

        for (int i = 0; i < LINES.length; i++)
        {
            Renderer.drawString(0xFFFFFF, LINES[i], 10, 20 + i * lineHeight, 0);
        }

        // Right-aligned by taking the measured width from the screen width, and raised one font
        // height above the bottom edge.
        Renderer.drawString(0xFFFFFF, "#Next", GameState.screenWidth - FontManager.getInstance().stringWidth("#Next"), GameState.screenHeight - FontManager.getInstance().getHeight(), 0);
    }

    public final void release()
    {
        renderer.sound.stop();
        renderer = null;

        GameState.keyCode = 0;
    }
}
