package unnamed;

/**
 * The game's progress, kept by GameCanvas while screens come and go.
 */
public final class Assets
{
    public int stage = 1;
    public int score = 0;
    /** Whether the last round was won. */
    public boolean won = false;

    public void reset()
    {
        stage = 1;
        score = 0;
        won = false;
    }

    /** Genes to collect in this stage. */
    public int genes()
    {
        return Math.min(2 + stage, 30);
    }

    public int mutants()
    {
        return Math.min(2 * stage, 60);
    }
}
