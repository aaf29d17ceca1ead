import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
		final Barrage barrage = (Barrage) MIDletBridge.getCurrentMIDlet();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return barrage.disp.getCurrent() != null;
			}
		});
		return barrage;
	}

	// the command with this label on the displayable, as the host holds it
	static Command command(Displayable d, String label) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector) commands.invoke(d)) {
			if (((Command) c).getLabel().equals(label)) return (Command) c;
		}
		return null;
	}

	// chooses a soft-key command on the current screen
	static void choose(Barrage barrage, String label) throws Exception {
		Displayable current = barrage.disp.getCurrent();
		display().commandAction(command(current, label), current);
	}

	// presses (or holds) the key of a game action and waits until the game has handled it
	static void key(Barrage barrage, int gameAction, boolean repeated) throws Exception {
		int code = ((IgraCanvas) barrage.disp.getCurrent()).getKeyCode(gameAction);
		if (repeated) display().keyRepeated(code); else display().keyPressed(code);
		final CountDownLatch handled = new CountDownLatch(1);
		barrage.disp.callSerially(new Runnable() {
			public void run() {
				handled.countDown();
			}
		});
		assertTrue(handled.await(10, TimeUnit.SECONDS));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
