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
		Emulator.flatGround(game, 50);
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
		Emulator.waitFor(() -> game.oneToShoot == -1 && game.leti);
	}

	@Test
	public void fireLaunchesOneShellCarryingTheWind() throws Exception {
		game.vjetar = 5;
		fire();
		assertTrue(game.leti && game.metak.leti);
		assertEquals(50 + 5 * 3, game.metak.snaga);
		game.vjetar = 0;
		fire();
		assertEquals(65, game.metak.snaga);
	}

	@Test
	public void shellStrikingTheGroundDigsACraterAndPassesTheTurn() throws Exception {
		fire();
		waitForComputersShot();
		// power 50 at 45 degrees falls at x 107, on the segment from 103 to 107: it sinks by 50/10
		Vector ground = game.tocke;
		assertEquals(38, ground.size());
		assertEquals(103, ((Point) ground.elementAt(22)).getX());
		assertEquals(50, ((Point) ground.elementAt(22)).getY());
		assertEquals(103, ((Point) ground.elementAt(23)).getX());
		assertEquals(55, ((Point) ground.elementAt(23)).getY());
		assertEquals(107, ((Point) ground.elementAt(24)).getX());
		assertEquals(55, ((Point) ground.elementAt(24)).getY());
		assertEquals(50, ((Point) ground.elementAt(25)).getY());
	}

	@Test
	public void shellHittingTank2CostsDamageAndTheTurnComesBack() throws Exception {
		game.snaga = 80;
		fire();
		waitForComputersShot();
		assertEquals(100 - game.damageOne, game.tenk2.getEnergy());
		Emulator.waitFor(() -> game.oneToShoot == 1 && !game.leti);
		assertEquals(45, game.smjer);
		assertEquals(80, game.snaga);
	}

	@Test
	public void shellBelowTheScreenEndsItsFlight() throws Exception {
		Vector ground = new Vector();
		ground.addElement(new Point(15, 50));
		ground.addElement(new Point(19, 50));
		game.tocke = ground;
		fire();
		waitForComputersShot();
	}
}
