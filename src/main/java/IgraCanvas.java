import com.nokia.mid.sound.Sound;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Game screen: terrain, both tanks, aiming input and turn switching; its run loop drives
 * repainting until a tank dies.
 */
public class IgraCanvas extends Canvas implements Runnable {
	
	// boje igre
	private int bojaBrisi=0xffffff;
	private int bojaPisi=0xff;
	private int bojaPisiPlanina=0x222222;
	
	private Barrage mil;
	
	// repeated speed
	private int repeatedSpeed = 1;
	
	// vektor tocaka na planini
	public Vector tocke = new Vector();
	
	// smjer topa
	public int snaga;
	public int smjer;
	
	// vjetar
    public int vjetar;
    
    // metak
    public Metak metak;
    
    // point tenka
    private Point tank1 = new Point(0,0);
    private Point tank2 = new Point(0,0);    
	
    // Where it hits?
    public String probilo="";
    
    // tenkovi
    public OSprite tenk1;
    public OSprite tenk2;
    
    // trigonometric table
    private OMath math = new OMath();
    
    // pozicija na kojoj je kraj tenka
    public int endTubeX;
    public int endTubeY;
    
	// vremenska promjena vjetra
    private ChangeWind vjetarPromjena;
  
    // leti?
    public boolean leti = false;
    
    // damage
    public int damageOne = 20;
    public int damageFall = 50;
    
    // tko puca?
    public int oneToShoot = 1;
    
    // smjer i snaga dok je tko pucao
    private int t1Smjer;
    private int t1Snaga;
    private int t2Smjer;
    private int t2Snaga;
    
    // koliko je puta tko pokusao?
    private int pokusaj1;
    private int pokusaj2;
    
    // pozadina
    private OSprite poz;
    private OSprite tlo;
    
    // zvuk za Nokiju
    InputStream pucanj = getClass().getResourceAsStream("/fire.wav");
    InputStream ground = getClass().getResourceAsStream("/ground.wav");
    Sound soundPucanj;
    /**
     * Fixed buffer sizes; a longer file is cut off, a shorter one leaves trailing zeros in the
     * buffer.
     */
    byte[] pucanjWAV = new byte[13000];
    Sound soundGround;
    byte[] groundWAV = new byte[4500];
	
	IgraCanvas(Barrage mil) {
		Random random = new Random();
		Loader loader = new Loader();
		// loading screen
		this.mil = mil;
		mil.disp.setCurrent(loader);		
		
		// inicijaliziraj metak
		metak = new Metak(this);
		
		// pocetna tocka visine terena
		int pocVis=random.nextInt()%20;
		
		// inicijalizacije
		snaga=50;
		smjer=45;
		
		// smjerovi su jednaki
		t1Smjer=smjer;
		t1Snaga=snaga;
		t2Smjer=smjer;
		t2Snaga=snaga;
		
		// medjutim nema vjetra jos
		vjetar=0;
		
		// inicijaliziraj tenkove
		tenk1 = new OSprite("/tl", 1, 15, 10, "tenk");
		tenk2 = new OSprite("/td", 1, 15, 10, "tenk");
		
		// tenk 2 ide na drugi
		tank1.setX(0);
		tank2.setX(getWidth()-tenk2.getWidth());
		
		// uskladi sa storagom
		tenk1.setX(tank1.getX());
		tenk2.setX(tank2.getX());
		
		// energija je 100%
		tenk1.setEnergy(100);
		tenk2.setEnergy(100);
		
		// tvori planinu
		for (int i=tenk1.getX()+tenk1.getWidth(); i<=tenk2.getX(); i+=4) {
			int y=0;
			if (i==tenk1.getX()+tenk1.getWidth())
				y=getHeight()/2;
			else
				// this is like loop on one previous element (i-1)
				y=((Point)tocke.elementAt(tocke.size()-1)).getY(); 
			// odredi koliko sad idemo uzgor/nizgor
			y=y + random.nextInt()%15;
			// max/min visina planine
			if (y<45) y=50;
			if (y>160) y=155;
			tocke.addElement(new Point(i,y));
		}
		// po kriterijima mora pociti od nule
		Point prv = (Point)tocke.elementAt(0);
		tank1.setY(prv.getY() - tenk1.getHeight() );
		tenk1.setY(tank1.getY()-1);
		// i do kraja mora puno tanko
		Point zadnji = (Point)tocke.elementAt(tocke.size()-1);
		tank2.setY(zadnji.getY());
		tenk2.setY(tank2.getY());
		
		pokusaj1=0;
		pokusaj2=0;		
		
		// thread za promjenu vjetra
		vjetarPromjena = new ChangeWind(this);
		vjetarPromjena.start();
		
		// ucitaj pozadinu i tlo
		poz = new OSprite("/pozadina", 1, 176, 208, "pozadina");
		poz.setX(0); poz.setY(0);
		tlo = new OSprite("/tlo", 1, 176, 208, "pozadina");
		tlo.setX(0); tlo.setY(0);

        // zvukovi
	    if (GlobalVar.mobType==GlobalVar.Nokia) {
			try {
		        pucanj.read(pucanjWAV, 0, pucanjWAV.length);
		        pucanj.close();
		        soundPucanj = new Sound(pucanjWAV, Sound.FORMAT_WAV);
		        soundPucanj.init(pucanjWAV, Sound.FORMAT_WAV);
			}
			catch (IOException exception) {
			}
			try {
		        ground.read(groundWAV, 0, groundWAV.length);
		        ground.close();
		        soundGround = new Sound(groundWAV, Sound.FORMAT_WAV);
		        soundGround.init(groundWAV, Sound.FORMAT_WAV);
			}
			catch (IOException exception) {
			}
	    }
	    
	}		
	
	// promjena parametara metka
	protected void keyPressed(int keyCode) {
		// Game actions map device-specific keys; angle stays in 30..85 and power in 20..100, where
		// a step that would pass a limit lands on it.
		switch (getGameAction(keyCode)) {
		case Canvas.UP:
			if (smjer+repeatedSpeed < 85) smjer +=repeatedSpeed; else smjer=85;
			break;
		case Canvas.DOWN:
			if (smjer-repeatedSpeed > 30) smjer -=repeatedSpeed; else smjer=30;
			break;
		case Canvas.RIGHT:
			if (snaga+repeatedSpeed < 100) snaga+=repeatedSpeed; else snaga=100;
			break;
		case Canvas.LEFT:
			if (snaga-repeatedSpeed > 20) snaga-=repeatedSpeed; else snaga=20;
			break;
		case Canvas.FIRE:
			ispaliMetak();
		}
		// Resets the step so only keyRepeated, which sets 3, produces fast adjustment.
		repeatedSpeed=1;
		repaint();
	}
		
	// promjena parametara metka
	public void keyRepeated(int keyCode) {
		// Held keys change angle or power three times faster than single presses.
		repeatedSpeed=3;
		keyPressed(keyCode);
	}
	
	// ispucaj metak
	public void ispaliMetak() {
		// Ignored while a shell is in flight, so only one shot exists at a time.
		if (!metak.leti) { 
			// metak leti, ali je tenk stao
			// tenk ne leti vise!
			metak.leti=true;
			// ispisi da nije nista pogodio
			probilo="";
			// play pucanj
			playFire();
			// pali metak
			metak.fire(endTubeX, endTubeY, snaga+vjetar*3*oneToShoot, smjer);
			// pamti smjer i snagu
			if (oneToShoot==1) {
				t1Smjer=smjer;
				t1Snaga=snaga;
				pokusaj1++;
			}
			if (oneToShoot==-1) {
				t2Smjer=smjer;
				t2Snaga=snaga;
				pokusaj2++;
			}
			leti=true;
		}
	}
	
	
	/**
	 * Also applies fall damage and resets tank heights to the terrain ends, so it changes game
	 * state as well as drawing.
	 */
	public void paint(Graphics g) {
		// obrisi ekran
		g.setColor(bojaBrisi);
		g.fillRect(0, 0, getWidth(), getHeight());
		// iscrtaj pozadinu
		poz.paint(g);
		
		// iscrtaj planinu
		g.setColor(bojaPisiPlanina);
		Point prv = (Point)tocke.elementAt(0);
		g.drawLine(0, prv.getY(), prv.getX(), prv.getY());
		int maxi=0;
		for (int i=1; i<tocke.size(); i++) {
			Point first = (Point)tocke.elementAt(i-1);
			Point second = (Point)tocke.elementAt(i);
			// planina
			g.drawLine(first.getX(), first.getY(), second.getX(), second.getY());
			g.drawLine(first.getX(), first.getY(), first.getX(), first.getY()+getHeight()/2);
			if (first.getY()>maxi) maxi=first.getY();
		}
		// tlo ka tenkovima
		for (int i=0; i<tenk1.getX()+tenk1.getWidth();i+=3) {
			g.drawLine(i, tenk1.getY()+tenk1.getHeight(), i, maxi-1);
		}		
		for (int i=tenk2.getX();i<getWidth();i+=3) {
			g.drawLine(i, tenk2.getY()+tenk2.getHeight(), i, maxi-1);
		}
		tlo.setY(maxi);
		tlo.paint(g);
		// ravnina iza
		Point last = (Point)tocke.elementAt(tocke.size()-1);
		g.drawLine(last.getX(), last.getY(), getWidth(), last.getY());
		// Crater deepening at the terrain end drops tank 2 and costs damageFall energy.
		if (last.getY() > tenk2.getY()+tenk2.getHeight()) {
			tenk2.setEnergy(tenk2.getEnergy()-damageFall);
		}
		tenk2.setY(last.getY() - tenk2.getHeight());		
		Point startCoord=(Point)tocke.elementAt(0);
		if (startCoord.getY() > tenk1.getY()+tenk1.getHeight()+2 ) {
			tenk1.setEnergy(tenk1.getEnergy()-damageFall);
		}
		tenk1.setY(startCoord.getY()-tenk1.getHeight());
		// iscrtaj tenkove
		tenk1.paint(g);		
		tenk2.paint(g);
		// pogodio?
		metak.paint(g);

		// boja cijevi i teksta
		g.setColor(bojaPisi);
		
		// crtaj cijev tenk 1
		if (oneToShoot==1) {		
			// Barrel length 7; 360-smjer points it up and to the right, 180+smjer up and to the
			// left for tank 2.
			int xpos = math.GetRXPos(360-smjer, 7);		
			int ypos = math.GetRYPos(360-smjer, 7);		
			endTubeX = tenk1.getX()+3 + xpos;
			endTubeY = tenk1.getY()+2 + ypos;
			g.drawLine(tenk1.getX()+3, tenk1.getY()+2, endTubeX, endTubeY);
			g.drawLine(tenk1.getX()+3, tenk1.getY()+2, endTubeX+1, endTubeY);
			g.drawLine(tenk1.getX()+3, tenk1.getY()+2, endTubeX+2, endTubeY);
		}
		
		// crtaj cijev tenk 2
		if (oneToShoot==-1) {		
			int xpos = math.GetRXPos(180+smjer, 7);		
			int ypos = math.GetRYPos(180+smjer, 7);		
			endTubeX = tenk2.getX()+3 + xpos;
			endTubeY = tenk2.getY()+2 + ypos;
			g.drawLine(tenk2.getX()+7, tenk2.getY()+2, endTubeX, endTubeY);
			g.drawLine(tenk2.getX()+7, tenk2.getY()+2, endTubeX-1, endTubeY);
			g.drawLine(tenk2.getX()+7, tenk2.getY()+2, endTubeX-2, endTubeY);
		}
		
		g.drawString("Snaga: "+Integer.toString(snaga)+" Smjer: "
				+Integer.toString(smjer), 0, 0, 0);
		g.drawString("Vjetar: "+Integer.toString(vjetar), getWidth()-50, 0, 0);
		g.drawString(Integer.toString(tenk1.getEnergy())+"%", tenk1.getX()+2, tenk1.getY()-25, 0);
		g.drawString(Integer.toString(tenk2.getEnergy())+"%", tenk2.getX()-12, tenk2.getY()-25, 0);
	}		
	
	// posebni dretvice
	public void run() {
		metak.start(); // metak je dretvica i pokrece se sad
		// Spins on repaint until a tank's energy reaches zero or below, then stops the wind and
		// returns to the menu.
		while (tenk2.getEnergy()>0 && tenk1.getEnergy()>0) { repaint(); }
		vjetarPromjena.interrupt();
		mil.prikaziIzbor();
	}
	
    // promijeni tko puca
	public void changeOneToShoot() {
		Random random = new Random();
		oneToShoot=-oneToShoot;
		if (oneToShoot==1) {
			smjer=t1Smjer;
			snaga=t1Snaga;
		}
		if (oneToShoot==-1) {
			// poseban automatski algoritam za racunalo
			smjer=t2Smjer+random.nextInt()%20; snaga=t2Snaga+random.nextInt()%20;
			if (smjer<40 || smjer>85) { smjer=53; }
			if (snaga<30 || snaga>100) { snaga=61; }			
			repaint();
			
			// Tube end is recomputed here because paint may not have run before the computer
			// fires.
			int xpos = math.GetRXPos(180+smjer, 7);		
			int ypos = math.GetRYPos(180+smjer, 7);		
			endTubeX = tenk2.getX()+3 + xpos;
			endTubeY = tenk2.getY()+2 + ypos;			
			
			ispaliMetak();
		}
	}
	
	// play pucanj
	public void playFire() {
		if (GlobalVar.mobType==GlobalVar.Nokia) {
			try {
				soundPucanj.play(1);
			} catch (Error e) {
				// bacalo bi gresku!
			}
		}
	}
	
	// play udar o tlo
	public void playGround() {
		if (GlobalVar.mobType==GlobalVar.Nokia) {
			soundGround.play(1);
		}
	}	
	
}
