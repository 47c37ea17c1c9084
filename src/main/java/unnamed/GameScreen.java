package unnamed;

import entry.GameCanvas;

/**
 * State 10: a round. The player moves while an arrow is held, eats genes and loses a life on each
 * mutant; all genes eaten wins, no lives left loses, and either goes to the result (state 11).
 */
public final class GameScreen
{
    /** Frames the "Stage N" overlay shows; the player waits meanwhile. */
    private static final int OVERLAY_FRAMES = 30;
    /** Frames between two steps of the player. */
    private static final int STEP_FRAMES = 4;

    public FieldMap map = null;
    public Hud hud = null;
    public MenuBox overlay = null;

    private Renderer renderer = null;
    private Assets assets = null;

    /** The arrow key held down, or 0. */
    private int heading = 0;
    private int frame = 0;
    private int eaten = 0;
    private int goal = 0;
    private int lives = 3;

    public GameScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;
        assets = _gameCanvas.assets;
        goal = assets.genes();
        map = new FieldMap(goal, assets.mutants());
        hud = new Hud();
        overlay = new MenuBox(new String[] {"Stage " + assets.stage});

        renderer.playMusic("/audio/1.mid", "audio/midi", (GameState.volume * 20));
    }

    public final void keyPressed(int keyCode)
    {
        // -1 up, -2 down, -3 left, -4 right.
        if (keyCode <= -1 && keyCode >= -4)
        {
            heading = keyCode;
        }
    }

    public final void keyReleased(int keyCode)
    {
        if (keyCode == heading)
        {
            heading = 0;
        }
    }

    public final void update()
    {
        GameState.keyCode = 0;
        frame++;

        if (overlay != null)
        {
            if (frame < OVERLAY_FRAMES)
            {
                return;
            }

            overlay.release();
            overlay = null;
        }

        if (heading == 0 || frame % STEP_FRAMES != 0)
        {
            return;
        }

        int found = map.step(heading == -3 ? -1 : (heading == -4 ? 1 : 0), heading == -1 ? -1 : (heading == -2 ? 1 : 0));

        if (found == FieldMap.GENE)
        {
            eaten++;
            assets.score += 10;
        }
        else if (found == FieldMap.MUTANT)
        {
            lives--;
        }

        if (eaten == goal || lives == 0)
        {
            assets.won = (eaten == goal);
            GameState.state = 11;
        }
    }

    public final void render()
    {
        map.render();
        hud.render(assets.stage, eaten, goal, lives);

        if (overlay != null)
        {
            overlay.render();
        }
    }

    public final void release()
    {
        renderer.sound.stop();
        renderer = null;
        assets = null;

        GameState.keyCode = 0;
    }
}
