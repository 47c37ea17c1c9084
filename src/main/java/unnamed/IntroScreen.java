/*
 * Plays an animated intro, one frame per render() call. Phase 0 opens a centred picture outward
 * from its middle line while two more images slide up and down with the opening edges. Phase 1
 * scrolls a story line from right to left above the picture and, once the line has left the
 * screen, sets GameState.state to 3. Music starts when the screen is built, and release() stops
 * it.
 */
package unnamed;

import entry.GameCanvas;

import javax.microedition.lcdui.Image;

public final class IntroScreen
{
    /**
     * Shared with the canvas, which owns it; release() only drops this reference.
     */
    private Renderer renderer = null;

    private Image[] images = null;

    /**
     * 0 while the picture opens and 1 while the text scrolls.
     */
    private int phase = 0;
    /**
     * Height of the upper revealed band, which is also how far image 1 is raised.
     */
    private int logoOffset = 0;
    /**
     * Height of the lower revealed band, which is also how far image 2 is lowered.
     */
    private int logoOffsetY = 0;

    /**
     * Horizontal offset of the text from the right screen edge; it drops by 4 each frame.
     */
    private int textX = 0;

    public IntroScreen(GameCanvas _gameCanvas)
    {
        renderer = _gameCanvas.renderer;

        loadImages();

        renderer.playMusic("/audio/0.mid", "audio/midi", (GameState.volume * 20));
    }

    private void loadImages()
    {
        images = new Image[3];

        for (int i = 0; i < images.length; i++)
        {
            // Loads the images numbered 17, 18 and 19 from the transition folder.
            images[i] = Renderer.loadImage("/image/guochang/" + (17 + i) + ".png");
        }
    }

    public final void render()
    {
        Renderer.fillRect(0, 0, 0, GameState.screenWidth, GameState.screenHeight);
        // The upper clip band grows upward from centerY by logoOffset. The lower band grows
        // downward by logoOffsetY. Together they reveal image 0 from its middle.
        Renderer.setClip(0, GameState.centerY - logoOffset, GameState.screenWidth, logoOffset);
        Renderer.drawImage(images[0], GameState.centerX - images[0].getWidth() / 2, GameState.centerY - images[0].getHeight() / 2, 0);
        // The clip is reset between the two bands so that the second band is not intersected with
        // the first.
        Renderer.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        Renderer.setClip(0, GameState.centerY, GameState.screenWidth, logoOffsetY);
        Renderer.drawImage(images[0], GameState.centerX - images[0].getWidth() / 2, GameState.centerY - images[0].getHeight() / 2, 0);
        Renderer.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        // Image 1 rides upward with the upper edge and image 2 downward with the lower edge.
        Renderer.drawImage(images[1], GameState.centerX - images[1].getWidth() / 2, GameState.centerY - images[1].getHeight() / 2 - logoOffset, 0);
        Renderer.drawImage(images[2], GameState.centerX - images[2].getWidth() / 2, GameState.centerY - images[2].getHeight() / 2 + logoOffsetY, 0);

        Renderer.drawString(0xFFFFFF, "#Skip", GameState.screenWidth - FontManager.getInstance().stringWidth("#Skip"), GameState.screenHeight - FontManager.getInstance().getHeight(), 0);
        switch (phase)
        {
            case 0:
            {
                // Open the picture from the middle, then start the scrolling text
                if (logoOffset < GameState.centerY - (GameState.centerY - images[0].getHeight() / 2))
                {
                    logoOffset++;
                }
                else
                {
                    phase = 1;
                }

                if (logoOffsetY < GameState.centerY - (GameState.centerY - images[0].getHeight() / 2))
                {
                    logoOffsetY++;
                }
            }
            break;
            case 1:
            {
                String s = "After a nuclear war, a variety of organisms on Earth mutated and began a new round of evolution ... Only the best genes are inherited such a cruel environment. We will witness the cruel evolutionary path.";
                // The text is placed halfway between the screen top and the top of image 0,
                // centred on the font height.
                Renderer.drawString(0xFFFFFF, s, GameState.screenWidth + textX, ((GameState.centerY - images[0].getHeight() / 2) / 2) - FontManager.getInstance().getHeight() / 2, 0);
                textX -= 4;
                // The text moves 4 pixels per frame. It ends once its end has left the screen.
                if (GameState.screenWidth + textX <= -FontManager.getInstance().stringWidth(s))
                {
                    GameState.state = 3;
                }
            }
            break;
        }
    }

    public final void release()
    {
        for (int i = 0; i < images.length; i++)
        {
            images[i] = null;
        }

        images = null;
        // Stops the intro music started by the constructor.
        renderer.sound.stop();
        renderer = null;

        // Clears any pending key so it does not carry into the next screen.
        GameState.keyCode = 0;
    }
}
