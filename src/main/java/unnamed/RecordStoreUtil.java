/*
 * Gives static helpers that work only on record 1 of a named record store. Each helper opens the
 * store, creating it if needed, acts on it, and closes it, reporting failures through
 * GameDisplay.showMessage(). The read, write and append helpers share one static store field and
 * are synchronized, so their calls cannot interleave on it. writeRecord() changes only a store
 * that already has a record, so appendRecord() must seed it first. checkPayment() uses its own
 * local store and seeds missing data with an encoded 0.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Helpers for reading and writing the first record of a record store.
 */
public final class RecordStoreUtil
{
    /**
     * Store most recently opened by the synchronized helpers; closeStore() closes it after a
     * failed write.
     */
    private static RecordStore store = null;

    private RecordStoreUtil(){

    }

    /**
     * Reads the first record; returns null when the store has no records.
     */
    public static synchronized byte[] readRecord(String file, boolean overWrite, int recordId, GameDisplay display)
    {
        // Stays null on any failure, so callers see a failed read the same way as an empty store.
        byte[] record = null;

        try
        {
            if ((store = RecordStore.openRecordStore(file, true)) != null)
            {
                if (store.getNumRecords() > 0)
                {
                    record = store.getRecord(1);
                }
            }

            if (store != null)
            {
                store.closeRecordStore();
            }
        }
        catch (RecordStoreFullException e)
        {
            display.showMessage("error: full rms 2");
        }
        catch (RecordStoreNotFoundException e)
        {
            display.showMessage("error: not found rms 2");
        }
        catch (RecordStoreException e)
        {
            display.showMessage("error: rms 2");
        }

        return record;
    }

    /**
     * Overwrites the first record if the store already has one.
     */
    public static synchronized void writeRecord(String file, boolean overWrite, int recordId, byte[] data, GameDisplay display)
    {

        try
        {
            store = RecordStore.openRecordStore(file, true);

            if (data != null)
            {
                if (store != null)
                {
                    if (store.getNumRecords() > 0)
                    {
                        // In a fresh store the first record added gets ID 1, so this overwrites
                        // the record that appendRecord() created.
                        store.setRecord(1, data, 0, data.length);
                    }
                }
            }

            if (store != null)
            {
                store.closeRecordStore();
            }
        }
        catch (RecordStoreFullException e)
        {
            closeStore();
            display.showMessage("error: full rms 2");
        }
        catch (RecordStoreNotFoundException e)
        {
            display.showMessage("error: not found rms 2");
        }
        catch (RecordStoreException e)
        {
            closeStore();
            display.showMessage("error: rms 2");
        }

    }

    /**
     * Adds the first record if the store is still empty.
     */
    public static synchronized void appendRecord(String file, boolean overWrite, byte[] data, GameDisplay display)
    {
        try
        {
            store = RecordStore.openRecordStore(file, true);

            if (data != null)
            {
                if (store != null)
                {
                    // Adds only when the store is empty, so repeated calls never create a second
                    // record.
                    if (store.getNumRecords() == 0)
                    {
                        store.addRecord(data, 0, data.length);
                    }
                }
            }

            if (store != null)
            {
                store.closeRecordStore();
            }
        }
        catch (RecordStoreFullException e)
        {
            closeStore();

            display.showMessage("error: full rms 2");

        }
        catch (RecordStoreNotFoundException e)
        {
            display.showMessage("error: not found rms 2");
        }
        catch (RecordStoreException e)
        {
            closeStore();
            display.showMessage("error: rms 2");
        }
    }

    /**
     * Closes the shared store after a failed write, so it does not stay open. A store that is
     * already closed stays so.
     */
    private static void closeStore()
    {
        try
        {
            if (store != null)
            {
                store.closeRecordStore();
            }
        }
        catch (RecordStoreException e)
        {
        }
    }

    /**
     * Check paid. A false default.
     */
    public static boolean checkPayment(String file){

        RecordStore _store = null;
        byte[] _record = null;

        try
        {
            // Opens the "pay" store with create enabled and reads record 1 when it exists.
            if ((_store = RecordStore.openRecordStore(file, true)) != null && _store.getNumRecords() > 0)
            {
                _record = _store.getRecord(1);
            }
            else
            {
                // An empty store is seeded with an encoded 0, so later reads find a default
                // record.
                _store.addRecord(SaveData.toBytes(0), 0, SaveData.toBytes(0).length);
            }

            if (_store != null)
            {
                _store.closeRecordStore();
            }
        }
        catch (RecordStoreFullException e)
        {
        }
        catch (RecordStoreNotFoundException e)
        {
        }
        catch (RecordStoreException e)
        {
        }

        // Returns true only when record 1 exists, is non-empty and decodes to 1; empty stores,
        // empty records and store errors all give false.
        if (_record != null)
        {
            if (_record.length > 0)
            {
                if (SaveData.toInt(_record) == 1)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

}
