package entry;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Base MIDlet: builds the game canvas on the first start and hands the MIDP life cycle to it.
 */
public class FrameMidlet extends MIDlet
{
    private GameCanvas canvas = null;

    public void startApp()
    {
        if (canvas == null)
        {
            canvas = new GameCanvas(this);
        }

        Display display = Display.getDisplay(this);
        Displayable current = display.getCurrent();

        // A notice put up before the canvas (the pay notice) is shown first, then the canvas.
        if (current instanceof Alert)
        {
            display.setCurrent((Alert) current, canvas);
        }
        else
        {
            display.setCurrent(canvas);
        }
    }

    public void pauseApp()
    {
        if (canvas != null)
        {
            canvas.hideNotify();
        }
    }

    public void destroyApp(boolean unconditional)
    {
        if (canvas != null)
        {
            canvas.renderer.sound.stop();
        }
    }
}
