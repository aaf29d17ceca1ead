/*
 * Builds the start menu: a text line and a centred logo, plus Exit and Play commands. The form is
 * its own listener and hands each command to the Barrage MIDlet, which either quits or starts a
 * new game canvas.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class Izbor extends Form implements CommandListener{
	private Command cmdIzlaz;
	private Command cmdIgraCanvas;
	private StringItem info = new StringItem("Kestrel Barrage", "kontakt@kestrel.example");
	private ImageItem img;
	private Barrage aplikacija;
	
	Izbor(String ime, Barrage aplikacija) {
		super(ime);
		this.aplikacija = aplikacija;
		// The blank 120x87 image is kept only if loading /om.png fails, and then a label is drawn
		// onto it.
		Image im = Image.createImage(120, 87);
		try {
			im = Image.createImage("/om.png");
		} catch (IOException e) {
			im.getGraphics().drawString("Kestrel", 20, 20, 0);
		}
		img = new ImageItem("", im, ImageItem.LAYOUT_CENTER, "");
		append(info);
		append(img);		
        cmdIzlaz = new Command("Exit this game", Command.EXIT, 1);
        addCommand(cmdIzlaz);    			
		// gumb za igranje
        cmdIgraCanvas = new Command("Play", Command.ITEM, 1);
        addCommand(cmdIgraCanvas);
        setCommandListener(this);		
	}
	
	public void commandAction(Command c, Displayable d) {
		// Commands are matched by identity against the two created in the constructor, so any
		// other command does nothing.
		if (c == cmdIzlaz) 
			this.aplikacija.izlaz();
		if (c == cmdIgraCanvas) 
			this.aplikacija.prikaziCanvas();
	}}
