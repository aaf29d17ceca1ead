/*
 * Fires shells over flat ground at height 40 with no wind and checks the launch, the crater, a hit
 * on tank 2 and a flight off the screen. Each shot test then waits for the computer's reply, which
 * comes once the player's shell has landed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MetakTest {
	private Barrage barrage;
	private IgraCanvas game;

	@Before
	public void playOnFlatGround() throws Exception {
		barrage = Emulator.start();
		game = Emulator.play(barrage);
		Emulator.flatGround(game, 40);
		game.vjetar = 0;
	}

	@After
	public void endGame() {
		game.tenk1.setEnergy(0);
	}

	private void fire() throws Exception {
		Emulator.key(barrage, Canvas.FIRE, false);
	}

	// the player's flight has ended and the computer has fired at once
	private void waitForComputersShot() throws Exception {
		// -1 with a flight under way means the computer's shell is up.
		Emulator.waitFor(() -> game.oneToShoot == -1 && game.leti);
		Emulator.settle(barrage);
	}

	@Test
	public void fireLaunchesOneShellCarryingTheWind() throws Exception {
		game.vjetar = 5;
		fire();
		assertTrue(game.leti && game.metak.leti);
		// Launch power is the player's 50 plus three times wind 5.
		assertEquals(50 + 5 * 3, game.metak.snaga);
		game.vjetar = 0;
		// A second FIRE while the shell still flies leaves it at 65, though the wind is now 0.
		fire();
		assertEquals(65, game.metak.snaga);
	}

	@Test
	public void shellStrikingTheGroundDigsACraterAndPassesTheTurn() throws Exception {
		fire();
		waitForComputersShot();
		// power 50 at 45 degrees falls at x 107, on the segment from 103 to 107: both its ends sink
		// by 50/10
		Vector ground = game.tocke;
		// Ground from x 15 to 159 in steps of 4 has 37 points, and the crater keeps that count.
		assertEquals(37, ground.size());
		int i = 0;
		while (((Point) ground.elementAt(i)).getX() != 103) i++;
		assertEquals(45, ((Point) ground.elementAt(i)).getY());
		assertEquals(107, ((Point) ground.elementAt(i + 1)).getX());
		assertEquals(45, ((Point) ground.elementAt(i + 1)).getY());
		// The point beyond the segment stays at 40.
		assertEquals(40, ((Point) ground.elementAt(i + 2)).getY());
	}

	@Test
	public void shellHittingTank2CostsDamageAndTheTurnComesBack() throws Exception {
		// At power 80 the shell reaches tank 2.
		game.snaga = 80;
		fire();
		waitForComputersShot();
		assertEquals(100 - game.damageOne, game.tenk2.getEnergy());
		Emulator.waitFor(() -> game.oneToShoot == 1 && !game.leti);
		Emulator.settle(barrage);
		// The turn comes back with the aim the player last used.
		assertEquals(45, game.smjer);
		assertEquals(80, game.snaga);
	}

	@Test
	public void shellBelowTheScreenEndsItsFlight() throws Exception {
		// With ground only from 15 to 19 there is nothing further to strike, so the shell falls
		// past the screen.
		Vector ground = new Vector();
		ground.addElement(new Point(15, 40));
		ground.addElement(new Point(19, 40));
		game.tocke = ground;
		fire();
		waitForComputersShot();
	}
}
