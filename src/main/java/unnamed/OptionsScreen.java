/*
 * State 6 shows the sound settings as fixed lines in a centred box. The labels are built once from
 * GameState.volume in the constructor, and render only redraws them over a black screen with a
 * '#Next' hint. release stops the track and clears the key.
 */
package unnamed;

import entry.GameCanvas;

/**
 * State 6: the settings in force. GameCanvas goes on to the intro with '#'.
 */
public final class OptionsScreen
{
    public MenuBox menu = null;

    private Renderer renderer = null;

    public OptionsScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;
        // Sound reads On for any volume from 1 to 5 and Off at 0.
        menu = new MenuBox(new String[] {"Options", "Sound: " + (GameState.volume > 0 ? "On" : "Off"), "Volume: " + GameState.volume});

        renderer.playMusic("/audio/1.mid", "audio/midi", (GameState.volume * 20));
    }

    public final void render()
    {
        Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
        menu.render();
        Renderer.drawString(0xFFFFFF, "#Next", GameState.screenWidth - FontManager.getInstance().stringWidth("#Next"), GameState.screenHeight - FontManager.getInstance().getHeight(), 0);
    }

    public final void release()
    {
        renderer.sound.stop();
        renderer = null;

        GameState.keyCode = 0;
    }
}
