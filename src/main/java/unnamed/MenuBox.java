/*
 * Draws a box sized to its lines and centred on the screen: render measures the widest line, pads
 * it, fills a white frame with a blue inner panel and writes each line centred inside, measuring
 * again on every frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A centred, framed box of text lines.
 */
public final class MenuBox
{
    private String[] lines = null;

    public MenuBox(String[] _lines)
    {
        lines = _lines;
    }

    public final void render()
    {
        FontManager fonts = FontManager.getInstance();
        int width = 0;

        for (int i = 0; i < lines.length; i++)
        {
            width = Math.max(width, fonts.stringWidth(lines[i]));
        }

        // 10 pixels of padding on each side and 8 above and below; e.g. a 100-pixel widest line in
        // a 3-line box of 14-pixel text gives 120 × 58.
        width += 20;
        int height = lines.length * fonts.getHeight() + 16;
        int x = GameState.centerX - width / 2;
        int y = GameState.centerY - height / 2;

        Renderer.fillRect(0xFFFFFF, x, y, width, height);
        // Inset by 2 on every side, so the white fill shows as a 2-pixel border.
        Renderer.fillRect(0x203060, x + 2, y + 2, width - 4, height - 4);

        for (int i = 0; i < lines.length; i++)
        {
            Renderer.drawString(0xFFFFFF, lines[i], GameState.centerX, y + 8 + i * fonts.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }
    }

    public final void release()
    {
        lines = null;
    }
}
