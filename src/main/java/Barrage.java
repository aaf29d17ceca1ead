/*
 * Runs the game as a MIDlet by switching the shared Display between the Izbor menu form and an
 * IgraCanvas game screen. startApp shows the menu; Play in the menu calls prikaziCanvas, which
 * builds a fresh canvas and runs it on its own thread. When one tank runs out of energy, the
 * canvas thread calls prikaziIzbor to return to the menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Barrage extends MIDlet implements CommandListener, Runnable {

	private Izbor izbor;
	private IgraCanvas igrac;
	/**
	 * IgraCanvas reaches this Display through its reference to this MIDlet to show its loading
	 * screen.
	 */
	public Display disp = Display.getDisplay(this);		
	public Thread canThread;
	
	public Barrage() {
		izbor = new Izbor("Barrage",this);
    }
    
    public void startApp() {
    	prikaziIzbor();
    }

    public void pauseApp() {}

    public void destroyApp(boolean unconditional) {}

    // moje metode
    
    public void izlaz() {
    	destroyApp(false);
    	notifyDestroyed();
    }
    
    // ispis IZbora
    public void prikaziIzbor() {
    	// Each Play builds a new canvas, so the previous game's canvas is dropped here.
    	igrac = null;
		disp.setCurrent(izbor);
        izbor.setCommandListener(izbor);    
    }
    
    // prikazivanje igre
    public void prikaziCanvas() {
    	igrac = new IgraCanvas(this);
    	disp.setCurrent(igrac);
    	igrac.setCommandListener(this);
    	try {
	    	canThread = new Thread(igrac);
	    	canThread.start();
    	} catch (Error e) {
    		destroyApp(false);
    		notifyDestroyed();
    	}
    }

	public void run() {
	}

	public void commandAction(Command command, Displayable displayable) {
	}  

}
