/*
 * State 3 briefs the stage held in Assets. The constructor builds a box from the stage number and
 * Assets' gene and mutant counts, and starts a track. update moves to state 10 on select, and
 * release frees the box, stops the track and clears the key.
 */
package unnamed;

import entry.GameCanvas;

/**
 * State 3: the briefing of the stage in Assets. 5 starts the round.
 */
public final class StageScreen
{
    private Renderer renderer = null;

    private MenuBox briefing = null;

    public StageScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;
        // At stage 2 this reads 4 genes and 4 mutants, from min(2 + 2, 30) and min(2 × 2, 60).
        briefing = new MenuBox(new String[] {"Stage " + _gameCanvas.assets.stage, "Collect " + _gameCanvas.assets.genes() + " genes", "Avoid " + _gameCanvas.assets.mutants() + " mutants", "Press 5"});

        renderer.playMusic("/audio/0.mid", "audio/midi", (GameState.volume * 20));
    }

    public final void update()
    {
        if (GameState.keyCode == -5)
        {
            GameState.state = 10;
        }

        // Any other key is dropped here, so it does not carry over to the next frame.
        GameState.keyCode = 0;
    }

    public final void render()
    {
        Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
        briefing.render();
    }

    public final void release()
    {
        briefing.release();
        briefing = null;
        renderer.sound.stop();
        renderer = null;

        GameState.keyCode = 0;
    }
}
