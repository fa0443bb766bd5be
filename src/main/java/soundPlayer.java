import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays a WAV clip held in memory, such as a gunshot or an explosion.
 */
public class soundPlayer {
    
    /**				The WAV bytes*/
    private byte[] data;
    
    public soundPlayer(byte[] data) {
        
        this.data = data;
    }
    
    /**
     * Starts the clip. A new Player is made on each call because the phone's player closes
     * itself when a clip stops, so every call sounds again. Any failure is silent.
     */
    public void play() {
        
        try {
            Player p = Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav");
            if(p!=null) {
                p.prefetch();
                p.start();
            }
        }
        catch(Exception e) { }
    }
}
