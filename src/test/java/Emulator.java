import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs Barrage in MicroEmulator with no window and acts on it as the phone's user would.
 */
class Emulator {

	// starts a fresh Barrage MIDlet and waits for its first screen
	static Barrage start() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "Barrage"});
		// Read right after start, so this is the MIDlet this call started.
		Barrage barrage = (Barrage) MIDletBridge.getCurrentMIDlet();
		waitFor(() -> barrage.disp.getCurrent() != null);
		return barrage;
	}

	// chooses Play on the menu and waits for the game's first paint and first wind
	static IgraCanvas play(Barrage barrage) throws Exception {
		choose(barrage, "Play");
		// endTubeX is set in paint, so non-zero means the first paint has happened.
		waitFor(() -> barrage.disp.getCurrent() instanceof IgraCanvas
				&& ((IgraCanvas) barrage.disp.getCurrent()).endTubeX != 0);
		IgraCanvas game = (IgraCanvas) barrage.disp.getCurrent();
		// the wind thread picks a wind at once, then sleeps for 7.9 s: a test may set it after that
		Thread changeWind = changeWind(game);
		waitFor(() -> changeWind.getState() == Thread.State.TIMED_WAITING);
		return game;
	}

	// the game's wind thread
	static Thread changeWind(IgraCanvas game) throws Exception {
		// The field name must match IgraCanvas; a rename throws NoSuchFieldException here.
		Field wind = IgraCanvas.class.getDeclaredField("vjetarPromjena");
		wind.setAccessible(true);
		return (Thread) wind.get(game);
	}

	// lays flat ground at height y from tank 1 to tank 2 and waits until the tanks stand on it;
	// with y under 45, higher than any random ground, the tanks rise onto it unharmed
	static void flatGround(IgraCanvas game, int y) throws Exception {
		Vector ground = new Vector();
		// x runs 15, 19, ... 159: 37 points, the ground size MetakTest expects.
		for (int x = 15; x < 160; x += 4) ground.addElement(new Point(x, y));
		game.tocke = ground;
		// the tube end, set last in paint: tank 10 high, tube 2 below its top and 4 up at 45 degrees
		waitFor(() -> game.endTubeY == y - 12 && game.tenk2.getY() == y - 10);
	}

	// the command with this label on the displayable, as the host holds it
	static Command command(Displayable d, String label) throws Exception {
		// Reflection reaches the host's own command list on the displayable.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector) commands.invoke(d)) {
			if (((Command) c).getLabel().equals(label)) return (Command) c;
		}
		// null when no label matches; choose would then pass null to commandAction.
		return null;
	}

	// chooses a soft-key command on the current screen
	static void choose(Barrage barrage, String label) throws Exception {
		Displayable current = barrage.disp.getCurrent();
		display().commandAction(command(current, label), current);
	}

	// presses (or holds) the key of a game action and waits until the game has handled it
	static void key(Barrage barrage, int gameAction, boolean repeated) throws Exception {
		// Key codes come from the canvas, so each game action maps to this device's key.
		int code = ((IgraCanvas) barrage.disp.getCurrent()).getKeyCode(gameAction);
		if (repeated) display().keyRepeated(code); else display().keyPressed(code);
		settle(barrage);
	}

	// waits until the game's event thread, which paints and moves the shell, is done with all
	// that came before
	static void settle(Barrage barrage) throws Exception {
		CountDownLatch handled = new CountDownLatch(1);
		// callSerially runs after events already queued, so the latch opening means earlier keys
		// and paints are handled.
		barrage.disp.callSerially(handled::countDown);
		// Fails rather than hangs if the event thread is stuck.
		assertTrue(handled.await(10, TimeUnit.SECONDS));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 20 s limit; fail throws, which ends the loop.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(5);
		}
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}
}
