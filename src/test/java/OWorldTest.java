/*
 * Checks that a world paints the objects it holds only while they are visible.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class OWorldTest {

	@Test
	public void onlyVisibleObjectsArePainted() throws Exception {
		Emulator.start();
		// The world's own image is missing too, so only its objects draw white onto the black
		// screen.
		OWorld world = new OWorld(null, "/missing", 1, 1, 100, 50, new OSprite("/missing", 1, 1, 1, "hero"), 0);
		OSprite shown = new OSprite("/missing", 1, 10, 10, "box");
		OSprite hidden = new OSprite("/missing", 1, 10, 10, "box");
		hidden.visible = false;
		world.addObject(shown, 20, 20);
		world.addObject(hidden, 60, 20);
		Image screen = Image.createImage(100, 40);
		Graphics g = screen.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 100, 40);
		world.paint(g, 0, 0);
		int[] row = new int[100];
		// Row 25 crosses both 10-high boxes placed at y 20.
		screen.getRGB(row, 0, 100, 0, 25, 100, 1);
		assertEquals(0xffffff, row[25] & 0xffffff);
		// x 65 lies inside the hidden box at 60, yet it stays black.
		assertEquals(0, row[65] & 0xffffff);
	}
}
