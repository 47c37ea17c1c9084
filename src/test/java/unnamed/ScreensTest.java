/*
 * Drives the game's screens in the emulator by key codes and checks which state number and screen
 * each step reaches. The calls pair the numbers with screens: 0 startScreen, 1 logoScreen, 2
 * menuScreen, 3 stageScreen, 4 helpScreen, 6 optionsScreen and 7 introScreen. GameState holds the
 * shared state, volume and frame delay that the tests read or change. All three tests run against
 * one started MIDlet.
 */
package unnamed;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import entry.GameCanvas;

import static org.junit.Assert.assertEquals;

// Exit ends the MIDlet, so the menu test, named to sort last, runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Emulator.start();
    }

    @Test
    public void keysLeadFromTheSoundPromptThroughTheLogoToTheMenu() throws Exception
    {
        Emulator.enter(0, "startScreen");
        Emulator.press(35);
        Emulator.reach(1, "logoScreen");
        // Leaving the start screen with key 35 leaves volume at 0. StartTest shows it was 3
        // before.
        assertEquals(0, GameState.volume);

        Emulator.press(-5);
        Emulator.reach(2, "menuScreen");
    }

    @Test
    public void hashLeadsFromHelpToTheStageAndTheIntroEndsByItself() throws Exception
    {
        // Each key 35 moves one screen on: help, then options, then intro, then stage.
        Emulator.enter(4, "helpScreen");
        Emulator.press(35);
        Emulator.reach(6, "optionsScreen");
        Emulator.press(35);
        Emulator.reach(7, "introScreen");
        Emulator.press(35);
        Emulator.reach(3, "stageScreen");

        // The delay is saved so it can be put back. With a delay of 1 the intro runs on its own to
        // state 3 quickly.
        int frameDelay = GameState.frameDelay;
        GameState.frameDelay = 1;
        Emulator.enter(7, "introScreen");
        Emulator.awaitState(3);

        // Once the text has left the screen (about 1000 pixels wide here), the intro ends at the
        // next frame.
        final Object intro = Emulator.enter(7, "introScreen");
        // phase and textX are private to IntroScreen, so they are reached by reflection. The text
        // is moved only after phase reaches 1.
        final Field phase = IntroScreen.class.getDeclaredField("phase");
        phase.setAccessible(true);
        Emulator.await(new Emulator.Condition()
        {
            public boolean holds() throws Exception
            {
                return phase.getInt(intro) == 1;
            }
        });
        GameState.frameDelay = frameDelay;
        Field textX = IntroScreen.class.getDeclaredField("textX");
        textX.setAccessible(true);
        // The offset follows screenWidth, so the text sits more than 1500 pixels past the left
        // edge on any width, beyond its own width.
        textX.setInt(intro, -(GameState.screenWidth + 1500));
        // Ten frames leave room for the frame that ends the intro.
        Emulator.frames(10);
        assertEquals(3, GameState.state);
    }

    @Test
    public void menuCursorWrapsAndEachItemGoesOnOrExits() throws Exception
    {
        Emulator.enter(2, "menuScreen");
        Emulator.press(-5);
        Emulator.reach(7, "introScreen");

        Emulator.enter(2, "menuScreen");
        // Key -2 moves down from Start to Help.
        Emulator.press(-2);
        Emulator.press(-5);
        Emulator.reach(4, "helpScreen");

        // Up from the first item wraps to Exit, down from Exit wraps to Start.
        Emulator.enter(2, "menuScreen");
        // The first -1 wraps to Exit and the second moves up to Options, so Options sits just
        // above Exit.
        Emulator.press(-1);
        Emulator.press(-1);
        Emulator.press(-5);
        Emulator.reach(6, "optionsScreen");

        Emulator.enter(2, "menuScreen");
        Emulator.press(-1);
        Emulator.press(-2);
        Emulator.press(-5);
        Emulator.reach(7, "introScreen");

        Emulator.enter(2, "menuScreen");
        // One -1 from Start selects Exit.
        Emulator.press(-1);
        Emulator.press(-5);
        // The emulator drops an ended MIDlet's context.
        Emulator.await(new Emulator.Condition()
        {
            public boolean holds()
            {
                return MIDletBridge.getMIDletContext(GameCanvas.midlet) == null;
            }
        });
    }
}
