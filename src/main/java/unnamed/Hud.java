package unnamed;

/**
 * The bar above the field: the stage, the genes eaten of the goal, and the lives.
 */
public final class Hud
{
    public final void render(int stage, int eaten, int goal, int lives)
    {
        Renderer.fillRect(0x203060, 0, 0, GameState.screenWidth, FieldMap.TOP);
        Renderer.drawString(0xFFFFFF, "Stage " + stage + "  Genes " + eaten + "/" + goal + "  Lives " + lives, 4, 3, 0);
    }

    /** Holds nothing; released as the game's other parts are. */
    public final void release()
    {

    }
}
