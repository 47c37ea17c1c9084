package unnamed;

import javax.microedition.media.Player;

/**
 * Holds the music player that is playing now.
 */
public final class Sound
{
    Player player = null;

    /** Stops and closes the player; a later track needs a new one. */
    public void stop()
    {
        pause();

        if (player != null)
        {
            player.close();
            player = null;
        }
    }

    public void pause()
    {
        if (player != null)
        {
            try
            {
                player.stop();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
