import java.util.Random;

/**
 * Picks a new wind on an interval until the game, once over, interrupts it.
 */
public class ChangeWind extends Thread {
	private long vrijeme = 0;
	private IgraCanvas c;
	private Random rnd = new Random();
	
	ChangeWind(IgraCanvas c) {
		this.c = c;
	}
	
	public void run() {		
		while (true) {
			if (System.currentTimeMillis() - vrijeme > 8000) {
				// Random.nextInt() may be negative, so wind falls between -14 and 14.
				c.vjetar = rnd.nextInt() % 15;
				c.repaint();
				vrijeme = System.currentTimeMillis();
				try {
					// Sleeping just under the 8000 ms threshold means the next pass almost always
					// waits out the remainder by spinning.
					sleep(7900);
				} catch (InterruptedException e) { return; }
			}
		}
	}		
	
}
