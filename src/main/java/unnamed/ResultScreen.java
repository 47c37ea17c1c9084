package unnamed;

import entry.GameCanvas;

/**
 * State 11, drawn over the game: won or lost, and the score. 5 goes on to the title card after a
 * won round, or back to the menu with the progress reset after a lost one.
 */
public final class ResultScreen
{
    private Renderer renderer = null;
    private Assets assets = null;

    private MenuBox box = null;

    public ResultScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;
        assets = _gameCanvas.assets;
        box = new MenuBox(new String[] {assets.won ? "Stage clear!" : "Game over", "Score: " + assets.score, "Press 5"});

        renderer.playMusic("/audio/0.mid", "audio/midi", (GameState.volume * 20));
    }

    public final void update()
    {
        if (GameState.keyCode == -5)
        {
            if (assets.won)
            {
                assets.stage++;
                GameState.state = 5;
            }
            else
            {
                assets.reset();
                GameState.state = 1000;
            }
        }

        GameState.keyCode = 0;
    }

    public final void render()
    {
        box.render();
    }

    public final void release()
    {
        box.release();
        box = null;
        renderer.sound.stop();
        renderer = null;
        assets = null;

        GameState.keyCode = 0;
    }
}
