/*
 * Checks the record-store helpers in the emulator. One test builds up store "save" by replacing
 * and appending, and reads record 1 back after each step. The other test prepares store "broken"
 * whose record 1 is deleted. It checks that reading that record returns null and that an Alert
 * with the error text comes up. Both tests pass the same display as the helpers' last argument.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import entry.GameCanvas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RecordStoreUtilTest
{
    /**
     * Built once in start() after Emulator.start() and shared by both tests.
     */
    private static GameDisplay display = null;

    @BeforeClass
    public static void start() throws Exception
    {
        Emulator.start();
        display = new GameDisplay(Display.getDisplay(GameCanvas.midlet), GameCanvas.midlet, 240, 320);
    }

    @Test
    public void writeOnlyReplacesAndAppendOnlyFillsAnEmptyStore()
    {
        byte[] first = {1, 2};
        byte[] second = {3};

        assertNull(RecordStoreUtil.readRecord("save", false, 1, display));
        // Replacing record 1 of an empty store adds nothing, so the next read still gives null.
        RecordStoreUtil.writeRecord("save", true, 1, first, display);
        assertNull(RecordStoreUtil.readRecord("save", false, 1, display));

        // Two appends to an empty store give ids 1 and 2, so record 1 holds first and not second.
        RecordStoreUtil.appendRecord("save", false, first, display);
        RecordStoreUtil.appendRecord("save", false, second, display);
        assertArrayEquals(first, RecordStoreUtil.readRecord("save", false, 1, display));

        // Now that record 1 exists, the replace takes effect and record 1 reads back as second.
        RecordStoreUtil.writeRecord("save", true, 1, second, display);
        assertArrayEquals(second, RecordStoreUtil.readRecord("save", false, 1, display));
    }

    @Test
    public void storeErrorsAreShownThroughTheDisplay() throws Exception
    {
        // Records but no record 1: reading or replacing it fails.
        RecordStore store = RecordStore.openRecordStore("broken", true);
        // Two records are added so that the store still holds record 2 after id 1 is deleted.
        // Deleting does not renumber the rest.
        store.addRecord(new byte[] {1}, 0, 1);
        store.addRecord(new byte[] {2}, 0, 1);
        store.deleteRecord(1);
        store.closeRecordStore();

        assertNull(RecordStoreUtil.readRecord("broken", false, 1, display));
        // The test polls until the Alert is the current screen instead of checking right away.
        Emulator.await(new Emulator.Condition()
        {
            public boolean holds()
            {
                return Emulator.current() instanceof Alert;
            }
        });
        assertEquals("error: rms 2", ((Alert) Emulator.current()).getString());
    }
}
