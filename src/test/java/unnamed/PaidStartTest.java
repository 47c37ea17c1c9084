/*
 * Starts the emulator, writes a pay record holding 1 encoded by SaveData, and checks that a newly
 * built JMIDlet counts as paid and leaves its static engine field null.
 */
package unnamed;

import java.lang.reflect.Field;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PaidStartTest
{
    @Test
    public void payHoldingOneStartsWithoutThePayScreen() throws Exception
    {
        Emulator.start();
        RecordStoreUtil.writeRecord("pay", true, 1, SaveData.toBytes(1), null);
        assertTrue(RecordStoreUtil.checkPayment("pay"));

        new JMIDlet();
        assertTrue(JMIDlet.paid);
        Field engine = JMIDlet.class.getDeclaredField("engine");
        engine.setAccessible(true);
        assertNull(engine.get(null));
    }
}
