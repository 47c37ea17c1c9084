package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Measures text in the font that GameCanvas.paint puts on the buffer.
 */
public final class FontManager
{
    private static FontManager instance = null;

    private Font font = null;

    private FontManager()
    {

    }

    public static FontManager getInstance()
    {
        if (instance == null)
        {
            instance = new FontManager();
        }

        return instance;
    }

    /**
     * Loads the font and measures the sample once, so its metrics are ready before the first frame.
     */
    public void init(String sample)
    {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        font.stringWidth(sample);
    }

    public int stringWidth(String text)
    {
        return font.stringWidth(text);
    }

    public int getHeight()
    {
        return font.getHeight();
    }
}
