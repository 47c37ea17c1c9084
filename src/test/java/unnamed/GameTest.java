/*
 * Plays rounds in the emulator against the running canvas. Each test sets the stage and score in
 * the shared Assets, enters the stage screen, presses select to reach the game screen and then
 * empties the field, so only the cells the test places itself count. It then holds an arrow to
 * walk the player across those cells and checks the result, the progress kept in Assets and where
 * the game goes next. The MIDlet starts once for the class, and each test builds its own round
 * from state 3.
 */
package unnamed;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameTest
{
    private static Assets assets = null;

    @BeforeClass
    public static void start() throws Exception
    {
        Emulator.start();
        // The same Assets object the canvas keeps, so tests set and read progress directly.
        assets = Emulator.canvas.assets;
    }

    /** Starts a round from the stage screen and empties its field, returning the game screen. */
    private static GameScreen round(int stage, int score) throws Exception
    {
        assets.stage = stage;
        assets.score = score;
        // Entering state 3 directly skips the menus, and the stage screen reads the values just
        // set.
        Emulator.enter(3, "stageScreen");
        Emulator.press(-5);
        GameScreen game = (GameScreen) Emulator.reach(10, "gameScreen");

        // Clearing the field while the stage overlay still holds the player leaves only the cells
        // a test places itself.
        for (int i = 0; i < game.map.cells.length; i++)
        {
            game.map.cells[i] = FieldMap.EMPTY;
        }

        return game;
    }

    private static int count(FieldMap map, int kind)
    {
        int count = 0;

        for (int i = 0; i < map.cells.length; i++)
        {
            if (map.cells[i] == kind)
            {
                count++;
            }
        }

        return count;
    }

    /** Holds the arrow down until the result screen, then lets it go. */
    private static void holdToResult(int key) throws Exception
    {
        // keyPressed sets the heading, so the player keeps stepping until the round ends.
        Emulator.canvas.keyPressed(key);
        Emulator.awaitState(11);
        Emulator.canvas.keyReleased(key);
        Emulator.awaitScreen("resultScreen");
    }

    @Test
    public void eatingEveryGeneWinsAndLeadsToTheNextStage() throws Exception
    {
        GameScreen game = round(1, 0);
        FieldMap map = game.map;
        // The genes go in a line to the right of the player on its row: from column 6, three genes
        // reach column 9, inside the 12 columns.
        int row = map.playerY * FieldMap.COLUMNS;

        for (int i = 1; i <= assets.genes(); i++)
        {
            map.cells[row + map.playerX + i] = FieldMap.GENE;
        }

        holdToResult(-4);
        assertTrue(assets.won);
        // Stage 1 has min(2 + 1, 30) = 3 genes at 10 points each, giving 30.
        assertEquals(30, assets.score);

        Emulator.press(-5);
        Emulator.reach(5, "titleScreen");
        assertEquals(2, assets.stage);
        // 35 is the '#' key code, which leads from the title card to state 3.
        Emulator.press(35);
        Emulator.reach(3, "stageScreen");
        Emulator.press(-5);
        game = (GameScreen) Emulator.reach(10, "gameScreen");
        // Stage 2 brings min(2 + 2, 30) = 4 genes and min(2 × 2, 60) = 4 mutants.
        assertEquals(4, count(game.map, FieldMap.GENE));
        assertEquals(4, count(game.map, FieldMap.MUTANT));
    }

    @Test
    public void losingEveryLifeToMutantsResetsProgressAndGoesToTheMenu() throws Exception
    {
        GameScreen game = round(2, 30);
        FieldMap map = game.map;
        int row = map.playerY * FieldMap.COLUMNS;

        for (int i = 1; i <= 3; i++)
        {
            // Three mutants on the cells to the player's left use up all three lives.
            map.cells[row + map.playerX - i] = FieldMap.MUTANT;
        }

        holdToResult(-3);
        assertFalse(assets.won);
        // Each mutant stepped on is taken off the field.
        assertEquals(0, count(map, FieldMap.MUTANT));

        Emulator.press(-5);
        Emulator.reach(2, "menuScreen");
        // A lost round resets Assets to stage 1 and score 0.
        assertEquals(1, assets.stage);
        assertEquals(0, assets.score);
    }

    @Test
    public void playerWaitsUnderTheOverlayStaysInsideTheFieldAndStopsOnRelease() throws Exception
    {
        final GameScreen game = round(1, 0);
        final FieldMap map = game.map;
        int startX = map.playerX;

        Emulator.canvas.keyPressed(-3);

        // While the "Stage N" overlay is up, the held key must not move the player.
        while (game.overlay != null)
        {
            assertEquals(startX, map.playerX);
            Thread.sleep(5);
        }

        Emulator.await(new Emulator.Condition()
        {
            public boolean holds()
            {
                return map.playerX == 0;
            }
        });
        // Ten more frames held against the left edge show that the clamp keeps x at 0.
        Emulator.frames(10);
        Emulator.canvas.keyReleased(-3);
        assertEquals(0, map.playerX);

        Emulator.canvas.keyPressed(-4);
        Emulator.await(new Emulator.Condition()
        {
            public boolean holds()
            {
                return map.playerX == 1;
            }
        });
        Emulator.canvas.keyReleased(-4);
        // Once the key is released, no further step may happen.
        Emulator.frames(10);
        assertEquals(1, map.playerX);
        assertEquals(10, GameState.state);
    }
}
