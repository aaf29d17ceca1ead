/*
 * Drives a running game through the emulator: before each test Barrage starts, Play is chosen, and
 * the game has painted once and picked its first wind. The tests then check terrain, aiming keys,
 * fall damage and the return to the menu. Afterwards tank 1's energy is set to 0, which ends the
 * game as a dead tank does.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IgraCanvasTest {
	private Barrage barrage;
	private IgraCanvas game;

	@Before
	public void play() throws Exception {
		barrage = Emulator.start();
		game = Emulator.play(barrage);
	}

	@After
	public void endGame() {
		game.tenk1.setEnergy(0);
	}

	@Test
	public void playShowsTerrainFromTankToTankAtFullEnergy() {
		assertSame(game, barrage.disp.getCurrent());
		Point first = (Point) game.tocke.firstElement();
		Point last = (Point) game.tocke.lastElement();
		// Tank 2 stands flush with the screen's right edge.
		assertEquals(game.getWidth(), game.tenk2.getX() + game.tenk2.getWidth());
		assertEquals(game.tenk1.getX() + game.tenk1.getWidth(), first.getX());
		// The last terrain point lies less than one 4-pixel step left of tank 2.
		assertTrue(last.getX() <= game.tenk2.getX() && last.getX() > game.tenk2.getX() - 4);
		// Each tank stands on its own end of the terrain.
		assertEquals(first.getY(), game.tenk1.getY() + game.tenk1.getHeight());
		assertEquals(last.getY(), game.tenk2.getY() + game.tenk2.getHeight());
		assertEquals(100, game.tenk1.getEnergy());
		assertEquals(100, game.tenk2.getEnergy());
	}

	// holds a key down and checks that angle and power never leave their limits
	private void hold(int gameAction) throws Exception {
		for (int i = 0; i < 30; i++) {
			Emulator.key(barrage, gameAction, true);
			// Thirty repeats of 3 steps are enough to reach any limit from the starting aim.
			assertTrue(game.smjer >= 30 && game.smjer <= 85 && game.snaga >= 20 && game.snaga <= 100);
		}
	}

	@Test
	public void arrowKeysAimWithinTheLimits() throws Exception {
		// Aim starts at 45 degrees and power at 50: a press moves one step and a repeat three, so
		// 45 → 46 → 49 and 50 → 49 → 46.
		Emulator.key(barrage, Canvas.UP, false);
		assertEquals(46, game.smjer);
		Emulator.key(barrage, Canvas.UP, true);
		assertEquals(49, game.smjer);
		Emulator.key(barrage, Canvas.LEFT, false);
		assertEquals(49, game.snaga);
		Emulator.key(barrage, Canvas.LEFT, true);
		assertEquals(46, game.snaga);
		hold(Canvas.UP);
		assertEquals(85, game.smjer);
		hold(Canvas.DOWN);
		assertEquals(30, game.smjer);
		hold(Canvas.RIGHT);
		assertEquals(100, game.snaga);
		hold(Canvas.LEFT);
		assertEquals(20, game.snaga);
	}
	@Test
	public void sinkingGroundDropsTank2AndCostsFallDamage() throws Exception {
		// Ground at 40 puts the 10-high tanks at 30, and sinking only the last point to 60 drops
		// tank 2 to 50 while tank 1 stays put.
		Emulator.flatGround(game, 40);
		Vector sunk = (Vector) game.tocke.clone();
		sunk.setElementAt(new Point(159, 60), sunk.size() - 1);
		game.tocke = sunk;
		Emulator.waitFor(() -> game.tenk2.getY() == 50);
		assertEquals(100 - game.damageFall, game.tenk2.getEnergy());
		assertEquals(100, game.tenk1.getEnergy());
	}

	@Test
	public void deadTankBringsBackTheMenuAndPlayStartsAfresh() throws Exception {
		game.tenk2.setEnergy(0);
		// Tank 2 dying brings back the menu.
		Emulator.waitFor(() -> barrage.disp.getCurrent() instanceof Izbor);
		Thread changeWind = Emulator.changeWind(game);
		// The old game's wind thread ends after the menu returns, and the test waits for that
		// before playing again.
		Emulator.waitFor(() -> !changeWind.isAlive());
		IgraCanvas next = Emulator.play(barrage);
		assertNotSame(game, next);
		assertEquals(100, next.tenk1.getEnergy());
		assertEquals(100, next.tenk2.getEnergy());
		// The @After must end the new game, not the dead one.
		game = next;
	}
}
