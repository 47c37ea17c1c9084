package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import entry.GameCanvas;

import static org.junit.Assert.fail;

/**
 * Runs the MIDlet in MicroEmulator's Headless mode, in this JVM (each test class has its own), and
 * drives its canvas as the emulator does.
 */
final class Emulator
{
    interface Condition
    {
        boolean holds() throws Exception;
    }

    static GameCanvas canvas = null;

    /**
     * Starts the MIDlet, dismisses a notice shown first as the user would, waits for the game
     * canvas and returns what was shown first.
     */
    static Displayable start() throws Exception
    {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.JMIDlet"});
        await(new Condition()
        {
            public boolean holds()
            {
                return current() != null;
            }
        });
        Displayable first = current();

        if (first instanceof Alert)
        {
            MIDletBridge.getMIDletAccess(GameCanvas.midlet).getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, first);
        }

        await(new Condition()
        {
            public boolean holds()
            {
                return current() instanceof GameCanvas;
            }
        });
        canvas = (GameCanvas) current();
        return first;
    }

    static Displayable current()
    {
        return Display.getDisplay(GameCanvas.midlet).getCurrent();
    }

    static void await(Condition condition) throws Exception
    {
        long end = System.currentTimeMillis() + 60000;

        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
            {
                fail("timed out in state " + GameState.state);
            }

            Thread.sleep(5);
        }
    }

    static void awaitState(final int state) throws Exception
    {
        await(new Condition()
        {
            public boolean holds()
            {
                return GameState.state == state;
            }
        });
    }

    /** Waits for the state and then for its screen, built once the last one is released. */
    static Object reach(int state, String name) throws Exception
    {
        awaitState(state);
        return awaitScreen(name);
    }

    /** The canvas's screen in the named field, or null while its state is loading. */
    static Object screen(String name) throws Exception
    {
        Field field = GameCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(canvas);
    }

    /** Enters a state as GameCanvas does and waits until its screen is built. */
    static Object enter(int state, final String name) throws Exception
    {
        GameState.state = state;
        return awaitScreen(name);
    }

    static Object awaitScreen(final String name) throws Exception
    {
        await(new Condition()
        {
            public boolean holds() throws Exception
            {
                return screen(name) != null;
            }
        });
        return screen(name);
    }

    /** A press and release, waiting until a frame has taken the key. */
    static void press(int key) throws Exception
    {
        canvas.keyPressed(key);
        canvas.keyReleased(key);
        await(new Condition()
        {
            public boolean holds()
            {
                return GameState.keyCode == 0;
            }
        });
    }

    /** Waits for the given number of frames to pass, at the canvas's frame delay. */
    static void frames(int count) throws Exception
    {
        Thread.sleep(count * (GameState.frameDelay + 5));
    }
}
