/*
 * Owns the one Sound that holds the current player, and offers static drawing helpers that write
 * to the shared buffer in GameState.graphics. playMusic closes any previous player before it
 * creates the next, so one track plays at a time. The colour is set on each drawing call because
 * every screen shares the same Graphics object, which keeps the last colour set.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Music, and drawing on the offscreen buffer in GameState.graphics.
 */
public final class Renderer
{
    public Sound sound = null;

    public Renderer()
    {
        sound = new Sound();
    }

    /**
     * Replaces the current track with the resource at path, looping at the given volume level.
     */
    public void playMusic(String path, String type, int level)
    {
        // Closing the old player first keeps two tracks from playing over each other when screens
        // change.
        sound.stop();

        try
        {
            Player player = Manager.createPlayer(getClass().getResourceAsStream(path), type);
            // Stored before realize and start, so a later stop can still close this player if
            // either of those calls throws.
            sound.player = player;
            // A loop count of -1 repeats the track until it is stopped.
            player.setLoopCount(-1);
            player.realize();

            // When the player has no volume control it plays at its default level; MIDP levels run
            // from 0 to 100, which volume × 20 covers for volume 0 to 5.
            VolumeControl control = (VolumeControl) player.getControl("VolumeControl");

            if (control != null)
            {
                control.setLevel(level);
            }

            player.start();
        }
        catch (Exception e)
        {
            // Any failure is only logged, and the game goes on without music.
            e.printStackTrace();
        }
    }

    public static void fillRect(int color, int x, int y, int width, int height)
    {
        GameState.graphics.setColor(color);
        GameState.graphics.fillRect(x, y, width, height);
    }

    public static void setClip(int x, int y, int width, int height)
    {
        GameState.graphics.setClip(x, y, width, height);
    }

    public static void drawImage(Image image, int x, int y, int anchor)
    {
        GameState.graphics.drawImage(image, x, y, anchor);
    }

    public static void drawString(int color, String text, int x, int y, int anchor)
    {
        GameState.graphics.setColor(color);
        GameState.graphics.drawString(text, x, y, anchor);
    }

    public static Image loadImage(String path)
    {
        try
        {
            return Image.createImage(path);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Callers get null when the image cannot be read.
            return null;
        }
    }
}
