/*
 * Loading screen: clears to white and draws message in blue at (50,50); IgraCanvas shows it while
 * it builds a game.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Loader extends Canvas {
	private int bojaBrisi=0xffffff;
	private int bojaPisi=0xff;
	public String message = "";
	
	public void paint(Graphics g) {
		// obrisi ekran
		g.setColor(bojaBrisi);
		g.fillRect(0, 0, getWidth(), getHeight());
		// iscrtaj poruku
		g.setColor(bojaPisi);
		//loading
		g.drawString(message, 50, 50, 0);
	}
	
}
