import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class IronMan2 extends MIDlet {
    
    public static cnv c;
    
    public IronMan2() {
        
        
    }
    
    /**
     * Called on every resume too. The canvas is made only on the first start, so a resume shows
     * the running game again.
     */
    public void startApp() {
        
        if(c==null || c.Mum!=this) {
            c = new cnv(true, this);
            c.init();
        }
            Display.getDisplay(this).setCurrent(c);
        
        
    }
    
    public void pauseApp() {
        
    }
    
    
    public void destroyApp(boolean unconditional) {
        
        // the game loops end with the MIDlet
        if(c!=null) c.loop=true;
        // open the portal page on exit
        String url = "http://wap.example";
        // Any failure is swallowed so notifyDestroyed below is still reached.
        try {
            this.platformRequest(url);
        }
        catch(Exception e) { }
        Display.getDisplay(this).setCurrent(null);
	notifyDestroyed();
    }
    
}
