/*
 * Serves as the application entry point. It reads a payment flag from the "pay" record store when
 * constructed. When unpaid it builds a 240×320 GameDisplay, which startApp() shows once.
 * pauseApp() and destroyApp() defer to the superclass only when paid, and notifyDestroyed() is
 * always called.
 */
package unnamed;

import entry.FrameMidlet;

import javax.microedition.lcdui.Display;

public class JMIDlet extends FrameMidlet
{
    private static GameDisplay engine = null;
    public static boolean paid = false;

    public JMIDlet()
    {

        // The assignment stores the flag in paid; when it is true, no GameDisplay is built.
        if (paid = RecordStoreUtil.checkPayment("pay"))
        {
            return;
        }

        engine = new GameDisplay(Display.getDisplay(this), this, 240, 320);

    }

    public void startApp(){

        if (engine != null)
        {
            engine.show();
            // Dropped after the first show, so a later startApp() does not show it again.
            engine = null;
        }
        System.gc();

        super.startApp();

    }

    public void pauseApp()
    {
        if (paid)
        {
            super.pauseApp();
        }
    }

    public void destroyApp(boolean unconditional)
    {
        if (paid)
        {
            try
            {
                super.destroyApp(unconditional);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        notifyDestroyed();
    }
}
