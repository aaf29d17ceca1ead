import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shell in flight; movement and collision are advanced inside paint, throttled by msspeed.
 */
public class Metak extends Thread {

	// prava pozicija metka
	public int x,y;
	public boolean leti=false;
	
	// vrijeme prethodnog pozicioniranja
	private long vrijeme=0;
	
	// parametri koji se salju
	private Canvas can;
	int snaga;
	int smjer;
	
	// pali ili ne
	boolean pali;
	
	// kut koje zahtjeva kruzna orbita
	int kut=180;
	
	// pomocna klasa
	OMath math = new OMath();
	
	// pocetna
	public int startY=0;
	
	// "native" game interfejs
	IgraCanvas igra;
	
	// max vrijednosti koordinata
	int maxX=0;
	int maxY=0;	
	
	// brzinica prikaza
	private int msspeed=40;
	
	// metak sprite
	private OSprite mt;
	
	Metak(Canvas can) { 
		this.can=can; 
		this.igra = (IgraCanvas)can;
		mt = new OSprite("/metak", 1, 2, 2, "metak");
	}
	
	/**
	 * Spins on repaint only while leti is true; a started thread that sees it false exits at once.
	 */
	public void run() {
		while (leti) {
			can.repaint();
		}
	}
	
	// paintanje metka u paint oknu
	// na taj nacin se omogucava i test udara
	// a metka je na jedno mjesto, nema nikakva potrebe da se to racunati i
	// paintati
	public void paint(Graphics g) {
		// pali
		if (pali) {
			long k = System.currentTimeMillis();
			// sprite metka
			mt.setX(x);
			mt.setY(y);
			mt.paint(g);
			// Position advances at most once every 40 ms whatever the repaint rate.
			if (k - vrijeme > msspeed) {
				// HIT UNDER TANK 2
				if (x >= igra.tenk2.getX() 
						&& y >= igra.tenk2.getY() 
						&& x <= igra.tenk2.getX() + igra.tenk2.getWidth() 
					) {
					igra.tenk2.setEnergy(igra.tenk2.getEnergy() - igra.damageOne);
					leti=false; pali = false;
					igra.leti=false;
					igra.changeOneToShoot();
					igra.repaint();
					return;
				}
				if (x <= igra.tenk1.getX()+igra.tenk1.getWidth()
						 && y >= igra.tenk1.getY() 
						 && x >= igra.tenk1.getX())
				{
					igra.tenk1.setEnergy(igra.tenk1.getEnergy() - igra.damageOne);
					leti=false; pali = false;
					igra.leti=false;
					igra.changeOneToShoot();
					igra.repaint();
					return;
				}
				vrijeme=System.currentTimeMillis();
				// brzina crtanja po orbiti
				int brzina=3;
				if (igra.oneToShoot==1) kut+=brzina;
				if (igra.oneToShoot==-1) kut-=brzina;
				try {
					if (igra.oneToShoot == 1)
						x=igra.endTubeX+snaga + math.GetRXPos(kut,snaga);
					if (igra.oneToShoot == -1)
						x=igra.endTubeX-snaga + math.GetRXPos(kut,snaga);
				} catch (ArrayIndexOutOfBoundsException e) {}
				try {
					// smjer je zapravo visina
					y=startY + math.GetRYPos(kut,smjer/2);
				} catch (ArrayIndexOutOfBoundsException e) {}
				// nemoj ovo diraj:
				if (igra.oneToShoot==1) {
					// Horizontal motion never reverses; past half the circle the shell is forced
					// downward by 3 per step.
					if (x>maxX) maxX=x; else x=maxX;
					if (y>maxY) maxY=y;
					if (kut>360 && y<maxY) { y=maxY; maxY+=3; }
				}
				// za tenk 2
				if (igra.oneToShoot==-1) {
					if (x<maxX) maxX=x; else x=maxX;
					if (y>maxY) maxY=y;
					if (kut<180 && y<maxY) { y=maxY; maxY+=3; }
				}
				// vrtenje gotovo
				boolean nastao = false;
				int i2 = 0;
				for (int i=0; i < igra.tocke.size()-1; i++) {
					Point first = (Point)igra.tocke.elementAt(i);
					Point second = (Point)igra.tocke.elementAt(i+1);
					
					// za pozitivni kut (1)
					// provjerava ima li kolizije!!!
					if (first.getY() > second.getY()) {
						if (x >= first.getX() && x <= second.getX() && y <= first.getY() && y >= second.getY()) {
							nastao=true;
						}
					}
					// za negativni kut (2)
					// provjerava ima li kolizije!!!
					if (first.getY() < second.getY()) {
						if (x >= first.getX() && x <= second.getX() && y >= first.getY() && y <= second.getY()) {
							nastao=true;
						}
					}
					// ako je ravna provjeri s drugacijim algoritmom!
					if (first.getY() == second.getY()) {
						if (x >= first.getX() && x <= second.getX() && y >= first.getY()) {
							nastao=true;
						}
					}					
					// metak je izasao izvan ekrana
					if (x >= igra.getWidth() || y >= igra.getHeight()) {
						leti=false; pali = false;
						igra.leti=false;
						igra.changeOneToShoot();
					}
					if (x <= 0) {
						leti=false; pali = false;
						igra.leti=false;
						igra.changeOneToShoot();
					}
					if (nastao) {
						i2=i+1;
						// Setting i past the end ends the loop; i2 marks the right endpoint of the
						// struck segment.
						i=igra.tocke.size();
						leti=false; pali = false;
						igra.leti=false;
					}
					if (!leti) {
						i=igra.tocke.size();
					}
				}
				// u slucaju da ima, obradi sta se to desilo
				if (nastao) {
					igra.playGround();
					// obradi
					Point first = (Point)igra.tocke.elementAt(i2-1);
					Point second = (Point)igra.tocke.elementAt(i2);
					// spusti ove dvije elemente za snagu topa/10
					igra.tocke.removeElementAt(i2);
					igra.tocke.removeElementAt(i2-1);
					igra.tocke.insertElementAt(new Point(first.getX(), first.getY()+this.snaga/10), i2-1);
					igra.tocke.insertElementAt(new Point(second.getX(), second.getY()+this.snaga/10), i2);
					// the turn passes after the crater is dug, since the computer fires at once and sets
					// snaga anew
					igra.changeOneToShoot();
					igra.repaint();
				}				
			}
		}
	}
	
	/**
	 * Resets the orbit start: 180 degrees for player 1, 360 for player 2, with maxX at the
	 * matching screen edge.
	 */
	public void fire(int x, int y, int snaga, int smjer) {
		// ispali
		pali=true;
		this.x = x;
		this.y = y;		
		this.snaga = snaga;
		this.smjer = smjer;
		// metak je pocetak orbite, prema tome pocrtat cemo orbitu
		if (igra.oneToShoot==1) kut=180;
		if (igra.oneToShoot==-1) kut=360;
		startY=y;
		if (igra.oneToShoot==1) maxX=0;
		if (igra.oneToShoot==-1) maxX=igra.getWidth();
		maxY=0;
	}
}
