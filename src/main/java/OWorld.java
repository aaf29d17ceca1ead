import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Side-scrolling world run on its own thread. pozX is the horizontal scroll of the background,
 * kept between 0 and one pixel short of -(world width - screen width).
 */
class OWorld extends Thread 
{
   protected OSprite worldImage;
   protected OSprite person;
   private int pozX = 0;
   private int screenWidth;
   private int maxPos;
   public volatile boolean alive = true;
   
   // need a pointer to the main canvas
   public Canvas can;
   
   /**
    *contains the other objects in the world
    */
   public Vector objects = new Vector();
   
   /**
    *adds an object at the given world coords
    */
   public void addObject(OSprite object, int x, int y)
   {
     object.setWorldX(x);
     object.setWorldY(y);
     objects.addElement(object);
   }
   
   /**
    *returns the object at the given index
    */
   public OSprite getObject(int index)
   {
	 return (OSprite)objects.elementAt(index);
   }
    /**
    * constructor. Creates the sprite of the world
    */
   OWorld(Canvas can,String path, int width, int height, int _screenWidth, int _maxPos, OSprite _person,int velocity)
   {
      // create the sprite of the world
      worldImage = new OSprite(path, 1, width, height, "world");
      this.screenWidth = _screenWidth;
      this.maxPos = _maxPos;
      person = _person;
      this.can = can;
   }   
   
   
   public void setPerson(OSprite person)
   {
      this.person = person;
   }


   /**
    * draw the object and the person
    */   
   public void paint(Graphics g, int velX, int velY)
   {
      
      // Scrolling starts only once the person reaches maxPos; until then the person moves across
      // the screen instead.
      int px = person.getX();
      
      if((px >= maxPos) && (pozX > (-(worldImage.getWidth() - screenWidth))))
      {    
         // move the world in the opposite direction of 
         // the velocity
         pozX -= velX;
       
         // if the world is going back, then the person
         // should not move
         if(pozX < 0)
            velX = 0;
      }

      // pozX never goes above 0, so the world cannot scroll past its left edge.
      if(pozX >= 0)
         pozX = 0;
      
      if((pozX <= -(worldImage.getWidth()- screenWidth)) && ( px >= maxPos))
      {
         // Right-edge clamp. With a world 800 wide and a screen 240 wide, pozX stops at -559.
         pozX = -(worldImage.getWidth() - screenWidth) + 1 ; 
      }
      
      // paint the world     
      worldImage.setX(pozX);
      worldImage.paint(g);
      
      // paint the person
      person.setX(px + velX);
      if(person.getX() < 0)
         person.setX(0);
         
      person.setY(person.getY() + velY);
         
      
      // paint other objects in the world
      OSprite worldObject;
      for(int i=0; i<objects.size();i++)
      {
         worldObject = (OSprite)objects.elementAt(i);
         
         // Screen x is the scroll offset plus the world x; y is not scrolled.
         worldObject.setX(pozX + worldObject.getWorldX()); //set the position relative the world
         worldObject.setY(worldObject.getWorldY());
         if((worldObject.visible == true) && (isObjectVisibleOnScreen(worldObject) == true))
         worldObject.paint(g);
      }
         
   
      person.paint(g);
   }
   
   public void paintWorldObject(OSprite worldObject, int offsetX, int velX)
   {
      worldObject.setX(pozX+offsetX); //set the position relative the world
   }

   /**
    * per-frame update hook, empty here
    */   
   protected void doRun()
   {}
   
   /**
    *Thread's method
    */
   public void run()
   {
      // run sets alive itself, so it must be cleared after the thread starts to stop the loop.
      // Errors thrown by doRun or repaint are swallowed so the loop keeps going.
      alive = true;
      
      while (alive)
      {  
         try
         {
            long currentTime = System.currentTimeMillis();   

            try{
            
            doRun();
            can.repaint();
            }catch(Error err){}
            
            // Each pass aims at 40 ms, at most 25 frames a second. A pass that takes longer is
            // followed at once by the next.
            long endTime = System.currentTimeMillis() - currentTime;
            if(endTime < 40)
               sleep(40-endTime);
            }catch(InterruptedException e){}  
       } 
   }
   
   public boolean isObjectVisibleOnScreen(OSprite obj)
   {
	   if ((pozX + obj.getWorldX() + obj.getWidth() > 0) && (pozX + obj.getWorldX() < screenWidth))
		   return true;
	   return false;		   
   }
   
}
