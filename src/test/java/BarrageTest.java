/*
 * Starts Barrage in the windowless emulator and checks its first screen, the menu and its
 * commands, and that choosing Exit ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class BarrageTest {

	@Test
	public void startShowsTheMenu() throws Exception {
		Barrage barrage = Emulator.start();
		Displayable menu = barrage.disp.getCurrent();
		assertTrue(menu instanceof Izbor);
		assertEquals("Barrage", menu.getTitle());
		// Play is an ITEM command, and Exit is the EXIT soft key.
		assertEquals(Command.ITEM, Emulator.command(menu, "Play").getCommandType());
		assertEquals(Command.EXIT, Emulator.command(menu, "Exit this game").getCommandType());
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Barrage barrage = Emulator.start();
		assertNotNull(MIDletBridge.getMIDletContext(barrage));
		Emulator.choose(barrage, "Exit this game");
		// After Exit the bridge no longer holds this MIDlet as current, and no current MIDlet at
		// all also passes.
		assertNotSame(barrage, MIDletBridge.getCurrentMIDlet());
	}
}
