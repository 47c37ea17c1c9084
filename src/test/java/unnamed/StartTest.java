/*
 * Checks the first run on a fresh record store and pausing on the start screen. The screen that
 * Emulator.start() shows first is kept for the first test. The second test calls hideNotify and
 * keyPressed on the canvas directly.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest
{
    private static Displayable first = null;

    @BeforeClass
    public static void start() throws Exception
    {
        first = Emulator.start();
    }

    @Test
    public void freshStoreStartsUnpaidBehindTheNotice() throws Exception
    {
        assertTrue(first instanceof Alert);
        assertFalse(JMIDlet.paid);
        // Record 1 of "pay" must decode to 0 through SaveData.toInt.
        assertEquals(0, SaveData.toInt(RecordStoreUtil.readRecord("pay", false, 1, null)));
        assertFalse(RecordStoreUtil.checkPayment("pay"));
        assertNotNull(Emulator.awaitScreen("startScreen"));
    }

    @Test
    public void pauseIgnoresKeysButFiveWhichResumesTheTrack() throws Exception
    {
        Emulator.enter(0, "startScreen");
        // After hideNotify, key 35 is ignored: five frames later the state is still 0 and the
        // volume still 3.
        Emulator.canvas.hideNotify();
        Emulator.canvas.keyPressed(35);
        Emulator.frames(5);
        assertEquals(0, GameState.state);
        assertEquals(3, GameState.volume);

        // Key -5 creates a sound player but leaves the state at 0.
        Emulator.canvas.keyPressed(-5);
        assertNotNull(Emulator.canvas.renderer.sound.player);
        Emulator.frames(3);
        assertEquals(0, GameState.state);

        // After -5, key 35 works again: the state moves to 1 and the volume to 0.
        Emulator.press(35);
        Emulator.awaitState(1);
        assertEquals(0, GameState.volume);
    }
}
