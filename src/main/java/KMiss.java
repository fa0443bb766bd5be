/*
 * Sprite built from one whole image, keeping its own x and y fields.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class KMiss extends Sprite { 
    
    int xpos;
    int ypos;      
    
    public KMiss(Image Pic) {
        
        super(Pic);
    }
    
    public void setPos(int x, int y) {
        
        // Only stores the values and does not move where the Sprite draws.
        xpos = x;
        ypos = y;        
    }    
}
