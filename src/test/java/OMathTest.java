/*
 * Checks whole-number x and y on a circle of radius 200 at a given angle in degrees.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OMathTest {

	@Test
	public void positionsOnACircle() {
		OMath math = new OMath();
		// 200·cos 30° ≈ 173.2 gives 173, and 200·sin 30° gives 100.
		assertEquals(173, math.GetRXPos(30, 200));
		assertEquals(100, math.GetRYPos(30, 200));
		assertEquals(-200, math.GetRXPos(180, 200));
		assertEquals(-200, math.GetRYPos(270, 200));
		// angles of 360 or more wrap
		assertEquals(173, math.GetRXPos(390, 200));
		assertEquals(100, math.GetRYPos(390, 200));
	}
}
