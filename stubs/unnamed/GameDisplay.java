/*
 * Stand-in for the pay (billing) screen, which is not rebuilt here. It takes no payment and never
 * writes record store "pay", so the game stays unpaid; it only puts up notices.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameDisplay
{
    private Display display = null;

    public GameDisplay(Display _display, MIDlet midlet, int width, int height)
    {
        display = _display;
    }

    public void show()
    {
        showMessage("This game is not paid.");
    }

    public void showMessage(String message)
    {
        Alert alert = new Alert("Notice", message, null, AlertType.INFO);
        // Stays up until the user dismisses it.
        alert.setTimeout(Alert.FOREVER);
        display.setCurrent(alert);
    }
}
