/*
 * Checks that a sprite whose image cannot be loaded still paints a white frame of its given size
 * at its position.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class OSpriteTest {

	@Test
	public void missingPngGivesBlankFramesOfTheGivenSize() throws Exception {
		Emulator.start();
		// The sprite has 2 frames, each 15 wide and 10 high.
		OSprite sprite = new OSprite("/missing", 2, 15, 10, "tenk");
		Image screen = Image.createImage(40, 40);
		Graphics g = screen.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 40, 40);
		sprite.setX(5);
		sprite.setY(5);
		sprite.nextFrame();
		sprite.paint(g);
		int[] row = new int[40];
		screen.getRGB(row, 0, 40, 0, 10, 40, 1);
		// A 15-wide frame placed at x 5 covers columns 5 to 19, so 4 and 20 stay black.
		assertEquals(0, row[4] & 0xffffff);
		assertEquals(0xffffff, row[5] & 0xffffff);
		assertEquals(0xffffff, row[19] & 0xffffff);
		assertEquals(0, row[20] & 0xffffff);
		int[] column = new int[40];
		screen.getRGB(column, 0, 1, 10, 0, 1, 40);
		// A 10-high frame placed at y 5 covers rows 5 to 14.
		assertEquals(0, column[4] & 0xffffff);
		assertEquals(0xffffff, column[5] & 0xffffff);
		assertEquals(0xffffff, column[14] & 0xffffff);
		assertEquals(0, column[15] & 0xffffff);
	}
}
