import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animated image made of count frames of equal size, drawn one at a time at screen position x, y.
 * worldX and worldY hold its place in the scrolling world.
 */
class OSprite 
{
   private int count=0; // count the frames
   
   private int width=0,     // width
               height=0;    // height
   
   private int currentIndex; // the current picture in the vector of images
   private int x,y; // coords for painting
   private Vector images = new Vector(); // list with images
   
   // world coords
   private int worldX;
   private int worldY;
   private int energy = 0;

   // a desired type of the sprite
   public String type = "";
   public boolean visible = true;
   
   /**
    *return frame's width
    */
   public int getWidth()
   {
    return this.width;
   }
   
   /**
    *return frame's height
    */   
   public int getHeight()
   {
    return this.height;
   }
   
   /**
    *return count of frames
    */
   public int getCountFrames()
   {
    return this.count;
   }
   
   /**
    *return count of current index in the images vector. this index determinate the current frame which need to be displayed
    */
   public int getCurrentIndex()
   {
    return this.currentIndex;
   }
   
   /**
    *set desired index   
    */
   public void setCurrentIndex(int index)
   {
    this.currentIndex = index;
   }
   
   public int getX()
   {
    return this.x;
   }
   
   public int getY()
   {
    return this.y;
   }
 
   public void setX(int x)
   {
    this.x = x;
   }
   
   public void setY(int y)
   {
    this.y = y;
   }
   
   // set/get world coords
   
   public int getWorldX()
   {
    return this.worldX;
   }

   public int getWorldY()
   {
    return this.worldY;
   }
   
   public void setWorldX(int x)
   {
    this.worldX = x;
   }
   
   public void setWorldY(int y)
   {
    this.worldY = y;
   }
   
   public void setEnergy(int t)
   {
	   this.energy = t;
   }
   
   public int getEnergy()
   {
	   return this.energy;
   }
   
   /**
    *increment the currentIndex
    */
   public void nextFrame()
   {
     // Wraps from the last frame back to 0, so the frames cycle.
     currentIndex++;
     if(currentIndex == this.count)
      currentIndex = 0;
   }

   /**
    * Wraps from 0 to the last frame, count - 1.
    */
   public void prevFrame()
   {
     currentIndex--;
     if(currentIndex < 0)
    	 currentIndex = this.count-1;
   }
   
   /**
    *draw the sprite on Graphics g
    */
   public void paint(Graphics g)
   {
     // Anchor 0 is taken as top-left, so x, y is the frame's upper-left corner. currentIndex must
     // be within 0 to count - 1 here, since setCurrentIndex does not check it.
     g.drawImage((Image)images.elementAt(currentIndex), getX(), getY(), 0);  
   }
   
   /**
    *constructor
    */
   OSprite(String path, int count, int width, int height, String worldType)
   {
      this.count = count;
      this.width = width;
      this.height = height;
      currentIndex = 0;
      x = 0;
      y = 0;
      
      // Frame files are path followed by the frame number and ".png". For example, path "/hero"
      // with count 3 loads "/hero0.png" to "/hero2.png".
      for(int i=0; i < count; i++)
      {
         String fullPath = path + Integer.toString(i) + ".png" ;  

         // A blank width by height image is made first, so a frame that fails to load still takes
         // its slot. The vector then always holds count entries and frame indexes keep matching.
         Image image = Image.createImage(width, height);
         try
         {
            image = Image.createImage(fullPath); 
         }
         catch(IOException ex){}
         images.addElement(image);
         
      }
      
      type = worldType;
   }
   
    /**
     * Tests whether the point (x + testX, y + testY) of this sprite lies inside the other sprite's
     * box, edges included. Only the other sprite's size counts, not this one's. An invisible
     * sprite never collides.
     */
    public boolean checkCollision(OSprite sprite, int testX, int testY)
    {
       boolean collision = false;
       if(( this.getX() + testX >= sprite.getX()) && ( this.getX()+testX <= sprite.getX() + sprite.getWidth()) && 
          ( this.getY() + testY >= sprite.getY()) && ( this.getY()+ testY <= sprite.getY() + sprite.getHeight()))
        collision = true;
          
       if(sprite.visible == false)
          collision = false;
          
       return collision;
    }   
}
