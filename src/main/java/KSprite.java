//Holds the state and animation frame sequences of a sprite
public class KSprite {
    
    /**
     * Each sequence stays null until its setter is called, so its getter returns null before then.
     */
    private int[] defSeq; //Default right sequence
    private int[] jump1Seq; //Right jump sequence 1
    private int[] jump2Seq; //Right jump sequence 2
    private int[] standSeq; //Right stand-still sequence
    private int[] fireSeq; //Right fire sequence
    private int[] expSeq; //Right explosion sequence
    private int[] fallenSeq; //Fallen AKA dead sequence
    private int[] duckseq; //Duck sequence      
    
    public int Frames = 0;
    
    public int RoboType; //Type of SemiBoss of his occurence
    public int x;
    public int y;
    public int vx;
    public int vy;
    public int energy;
    
    public boolean jumping;
    public boolean firing;
    public boolean falling;
    public boolean exploding;
    public boolean alive;
    public boolean running;
    public boolean ducking;
    public boolean mirror; //trigger for flipHorizontal action
    
    /**
     * Restores motion and state flags for reuse, with energy back at 100. Position,
     * RoboType, Frames and the frame sequences are left as they are.
     */
    public void reset() {
        
        vx = 0; vy = 0;
        jumping = false;
        firing = false;
        falling = false;
        running = false;
        exploding = false;
        ducking = false;
        energy = 100;
        alive = true;
        mirror = false;
    }
    
    /**
     * Each setter copies the given array, so later edits to the caller's array do not change the
     * stored sequence. A null argument throws NullPointerException.
     */
    public void setDuckSeq(int[] seq) {
        
        duckseq = new int[seq.length];
        for(int z=0; z<duckseq.length; z++) {
            duckseq[z] = seq[z];
        }
    }
    /**
     * Getters hand back the stored array itself, so writing into it changes the sequence for every
     * later reader.
     */
    public int[] getDuckSeq() {
        
        return duckseq;
    }
    
    public void setFallenSeq(int[] seq) {
        
        fallenSeq = new int[seq.length];
        for(int z=0; z<fallenSeq.length; z++) {
            fallenSeq[z] = seq[z];
        }
    }
    public int[] getFallenSeq() {
        
        return fallenSeq;
    }
    
    public void setDeathSeq(int[] seq) {
        
        expSeq = new int[seq.length];
        for(int z = 0; z < expSeq.length; z++) {            
            expSeq[z] = seq[z];
        }        
    }
    public int[] getDeathSeq() {
        
        return expSeq;
    }
    
    public void setFireSeq(int[] seq) {
        
        fireSeq = new int[seq.length];
        for(int z = 0; z < fireSeq.length; z++) {            
            fireSeq[z] = seq[z];
        }
    }
    public int[] getFireSeq() {
        
        return fireSeq;
    }
    
    public void setStandSeq(int[] seq) {
        
        standSeq = new int[seq.length];
        for(int z = 0; z < standSeq.length; z++) {            
            standSeq[z] = seq[z];
        }        
    }
    public int[] getStandSeq() {
        
        return standSeq;
    }
    
    public void setJump2Seq(int[] seq) {
        
        jump2Seq = new int[seq.length];
        for(int z = 0; z < jump2Seq.length; z++) {
            jump2Seq[z] = seq[z];
        }        
    }
    public int[] getJump2Seq() {
        
        return jump2Seq;
    }
    
    public void setJump1Seq(int[] seq) {
        
        jump1Seq = new int[seq.length];
        for(int z = 0; z < jump1Seq.length; z++) {
            jump1Seq[z] = seq[z];
        }
        
    }
    public int[] getJump1Seq() {
        
        return jump1Seq;
    }
    
    //default sequence for the sprite
    public void setDefSeq(int[] seq) {
        
        defSeq = new int[seq.length];
        for(int z = 0; z < defSeq.length; z++) {
            defSeq[z] = seq[z];
        }        
    }
    public int[] getDefSeq() {
        
        return defSeq;
    }    
    
}
