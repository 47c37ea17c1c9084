package unnamed;

import entry.GameCanvas;

/**
 * State 5: the card between stages, after a won round. GameCanvas goes on to the next stage with
 * '#'.
 */
public final class TitleScreen
{
    public MenuBox menu = null;

    private Renderer renderer = null;

    public TitleScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;
        // The result screen has already moved Assets on to the next stage.
        menu = new MenuBox(new String[] {"Stage " + (_gameCanvas.assets.stage - 1) + " cleared", "Score: " + _gameCanvas.assets.score});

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
