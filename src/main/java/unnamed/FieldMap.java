package unnamed;

import java.util.Random;

/**
 * The field of cells below the hud, with genes and mutants on random free cells and the player.
 */
public final class FieldMap
{
    public static final int EMPTY = 0;
    public static final int GENE = 1;
    public static final int MUTANT = 2;

    /** Top of the field: the hud's bar is above it. */
    public static final int TOP = 20;
    private static final int CELL = 20;
    static final int COLUMNS = 12;
    static final int ROWS = 15;

    int[] cells = null;
    int playerX = COLUMNS / 2;
    int playerY = ROWS / 2;

    public FieldMap(int genes, int mutants)
    {
        cells = new int[COLUMNS * ROWS];
        Random random = new Random();

        place(GENE, genes, random);
        place(MUTANT, mutants, random);
    }

    private void place(int kind, int count, Random random)
    {
        while (count > 0)
        {
            int cell = random.nextInt(cells.length);

            if (cells[cell] == EMPTY && cell != playerY * COLUMNS + playerX)
            {
                cells[cell] = kind;
                count--;
            }
        }
    }

    /**
     * Moves the player one cell by (dx, dy), kept inside the field, and takes what lay there off
     * the field. Returns EMPTY, GENE or MUTANT.
     */
    public final int step(int dx, int dy)
    {
        playerX = Math.max(0, Math.min(COLUMNS - 1, playerX + dx));
        playerY = Math.max(0, Math.min(ROWS - 1, playerY + dy));

        int cell = playerY * COLUMNS + playerX;
        int found = cells[cell];
        cells[cell] = EMPTY;

        return found;
    }

    public final void render()
    {
        Renderer.fillRect(0x102010, 0, TOP, COLUMNS * CELL, ROWS * CELL);

        for (int i = 0; i < cells.length; i++)
        {
            if (cells[i] != EMPTY)
            {
                Renderer.fillRect(cells[i] == GENE ? 0x40E040 : 0xE04040, (i % COLUMNS) * CELL + 4, TOP + (i / COLUMNS) * CELL + 4, CELL - 8, CELL - 8);
            }
        }

        Renderer.fillRect(0xFFFFFF, playerX * CELL + 2, TOP + playerY * CELL + 2, CELL - 4, CELL - 4);
    }

    public final void release()
    {
        cells = null;
    }
}
