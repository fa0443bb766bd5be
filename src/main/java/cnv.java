/*
 * Runs a side-scrolling shooter on a full-screen MIDP GameCanvas. init loads the images, builds
 * the sprites, starts two threads and calls beginGame. The timer thread calls calculate about
 * every 100 ms; calculate first reads keys through keyEvents, then advances whatever gameState
 * selects. The painter thread requests a repaint about every 50 ms, and paint draws the current
 * state. gameState runs as a chain: 0 menu, 1/4/7/10 splash screens, 2/5/8 scrolling stages, 3/6/9
 * exit flights, 11 the Whiplash fight, 12 game over and 13 the win screen. paint, beginGame and
 * createBackground lock on the canvas, so a scene rebuild finishes before the next paint draws it;
 * calculate takes no lock.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Game canvas driven by a calculation thread and a repaint thread.
 */
public class cnv extends GameCanvas {
	/**
	 * The only random source; getarandomval draws two values from it for each call.
	 */
	public Random Rnd = new Random();
    /**
     * Receives destroyApp(true) when the menu's exit item is chosen and when a key is pressed on
     * the win screen.
     */
    public IronMan2 Mum;
    /////////////////
    //Game members //
    /////////////////
    /** 				The game loops run until this condition becomes true; the MIDlet sets it when destroyed */
    boolean loop;
    /**				Sound condition*/
    private boolean sound=false;
    /**				Menu condition*/
    private boolean repaintmenu;
    /** 				This thread periodically calls calculate() */
    GameTimer gameTimer;
    /** 				This thread periodically repaints the canvas */
    GamePainter gamePainter;
    /**				Repaint delay*/
    private int paintDelay = 50;
    /**				Calculation and key handling delay*/
    private int calculateDelay = 100;
    /** 				Used for calculating the dimensions of the device screen */
    public int sWidth, sHeight;
    /**				Game States*/
    public int gameState=0;
    /**				The x positions of the gaps in the background*/
    private int[] borders=new int[6];
    /**				The life of IronMan*/
    private int IronLife;
    /**				IronMan's Turn*/
    private int turn;
    /**				Which menu item is selected*/
    private int menu;
    /**				Frames to wait before the menu or the "Stage 1" splash accepts the next key*/
    private int menuFrame;
    /**				The scrolling of scene*/
    private int framex;
    /**				The scrolling of scene*/
    private int framey;
    //////////////////
    //Game Images   //
    ////////////////

    /**				Temporary image used to load other images*/
    private Image TempImage;
    /**				The background*/
    private Image BackGround;
    /**				Ironman's head*/
    private Image Head;
    /**				Ironman's bar*/
    private Image IronBarBorder;
    /**				Ironman's bar*/
    private Image IronBarFill;
    /**				Whipslash's bar*/
    private Image WhipBorder;
    /**				Whipslash's bar*/
    private Image WhipFill;
    /**				Spark effect*/
    private Sprite spark;
    ///////////////////
    //Kalyte members //
    ///////////////////
    /**				Ironman*/
    private Sprite IronMan; private KSprite K_IronMan;
    /**				Whiplash*/
    private Sprite Whiplash; private KSprite K_Whiplash;
    /**				Iron Missle*/
    private KMiss IFire;
    /**				Robots*/
    private Sprite[] Robot=new Sprite[4]; private KSprite[] K_Robot=new KSprite[4];
    /**				Whiplash missle*/
    private Sprite WFire;
    /**				Robots missles*/
    private KMiss[] Rfire=new KMiss[4];
	///////////////////
    //Sound         //
    ///////////////////
    /**				Ironman Gunshot */
    private soundPlayer IronGun;
    /**				Robot Gunshot */
    private soundPlayer RoboGun;
    /**				Explosion */
    private soundPlayer Explosion;
    /**
     * Simple threaded timer.
     * Calls the calculate() method every calculateDelay milliseconds.
     */
    static class GameTimer extends Thread {
        private final cnv canvas;

        /**
         * The thread keeps this reference and reads loop and calculateDelay from it on every pass.
         */
        GameTimer(cnv canvas) {
            this.canvas = canvas;
        }

        /**
         * Sleeps only for the part of the period that calculate did not use. If calculate takes 30
         * ms, the thread sleeps 70 ms; if it takes 120 ms, the next tick starts at once.
         */
        public void run() {
        	long time=0;
            // loop is checked before every tick, so the thread ends after the tick during which
            // loop becomes true.
            while (!canvas.loop) {
                time = System.currentTimeMillis();
                canvas.calculate();
                time = System.currentTimeMillis() - time;
                try {
                    if (time < canvas.calculateDelay)
                        sleep(canvas.calculateDelay - time);
                } catch (InterruptedException ex) {
                    // An interrupted sleep is only printed; the loop goes on with the next tick.
                    ex.printStackTrace();
                }
            }
        }
    }

    /** Simple threaded painter. Repaints every 50ms */
    static class GamePainter extends Thread {
        private final cnv canvas;

        GamePainter(cnv canvas) {
            this.canvas = canvas;
        }

        /**
         * repaint only queues a paint request, so the measured time is usually close to zero and
         * the thread sleeps about paintDelay; paint itself runs later on the display thread.
         */
        public void run() {
        	long time=0;
            while (!canvas.loop) {
                time = System.currentTimeMillis();
                canvas.repaint();
                time = System.currentTimeMillis() - time;
                try {
                    if (time < canvas.paintDelay)
                        sleep(canvas.paintDelay - time);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * The default constructor. Calls the super class constructor and
     * switches to full screen mode.
     * @param suppress boolean value which sets suppressKeyEvents for GameCanvas
     * @param mama the owning MIDlet
     */
    public cnv(boolean suppress, IronMan2 mama) {
		    // suppress goes to GameCanvas, which uses it to decide whether key events still reach
		    // the key callbacks as well as getKeyStates.
		    super(suppress);
		    // Full screen is set here, before init, so the getWidth and getHeight values read in
		    // init cover the whole display.
		    this.setFullScreenMode(true);
		    Mum=mama;
    }
   
    /**
     * true means a life is lost and the stage restarts; false means a hit in the Whiplash fight,
     * which costs 20 energy. Both paths end with the game-over checks below.
     */
    private void IronDie(boolean deathType) {
    	if(deathType) {		
    		IronLife--;
    		framex=0;
    		// Stepping back one state lands on the splash screen before the stage: 2 goes to 1, 5
    		// to 4 and 8 to 7. In that splash state any key starts the stage again.
    		gameState--;
        	K_IronMan.reset();
        	resetbots();
        	IFire.setVisible(false);
        	IronMan.setFrameSequence(K_IronMan.getStandSeq());
        	// Uses the same formula as init, so the sprite's bottom edge sits 55 pixels above the
        	// screen bottom.
        	IronMan.setPosition(0,sHeight-IronMan.getHeight()-55);
        	IronMan.setTransform(Sprite.TRANS_NONE);
        }
    	else K_IronMan.energy-=20;
	    // IronLife starts at 3 in beginGame. Four lost lives (3, 2, 1, 0, then -1) lead to game
	    // over, as does energy reaching 0.
	    if(IronLife<0) gameState=12;
	    if(K_IronMan.energy<=0) gameState=12;		
	}
	/** the crude bot AI function that checks the conditions of the bots and lets them fire at random
	 * 
	 */
    private void botZeka(){
    	// A robot may fire only while it is alive, between x 0 and sWidth-50 on screen, and
    	// neither firing nor falling.
    	for(int i=0;i<Robot.length;i++){	//check all robots for firing or falling.
    		if(K_Robot[i].alive && Robot[i].getX()>0 && Robot[i].getX()<sWidth-50 && !K_Robot[i].firing && !K_Robot[i].falling) {	//only fires if on screen and not firing
    			// ts is in 0..99, so a robot fires on a tick when ts is below tr.
    			int ts=this.getarandomval(100);
    			int tr=10;	//the possibility of shooting increases every stage
    				// botZeka is called only from states 2, 5 and 8, so tr is 7, 10 or 13. That is
    				// a 7%, 10% or 13% chance per eligible robot per tick.
    				switch(gameState){
    					case 2: tr=7; 	//1. stage
    					break;
    					case 5:	tr=10;	//2. stage
    					break;
    					case 8:	tr=13;	//3. stage
    					break;
    				}
    				if(ts<tr) {
    					// A robot fires only if one of the four missile slots is hidden. When all
    					// four are in flight, the robot stays eligible and is tried again next
    					// tick.
    					for(int j=0;j<Rfire.length;j++){
    						if(!Rfire[j].isVisible()) {	//use the first free missle
    							if(sound)RoboGun.play();
    							Rfire[j].setVisible(true);	//the gun is visible
    							K_Robot[i].firing=true;	//robot is firing
    							// Frames=3 is counted down once per tick in calculate. At zero the
    							// robot returns to its default sequence and firing is cleared.
    							K_Robot[i].Frames=3;	//fire Animation
    							// The missile's start height depends on RoboType: sHeight-100 for
    							// type 1 and sHeight-80 otherwise. xpos and ypos are stored
    							// because calculate redraws the missile at ypos+framey.
    							if(K_Robot[i].RoboType==1){	//if it is a tank like robot shoot from gun barel
            						Rfire[j].setPosition(Robot[i].getX(), sHeight - 100);
            						Rfire[j].xpos=Robot[i].getX();
            						Rfire[j].ypos=sHeight-100;
    							} else {	//attack droid has the gun at a different level
    								Rfire[j].setPosition(Robot[i].getX(), sHeight - 80);
            						Rfire[j].xpos=Robot[i].getX();
            						Rfire[j].ypos=sHeight-80;
    							}
    							Robot[i].setFrameSequence(K_Robot[i].getFireSeq());	//set the animation frames
    							// Stops after the first free slot, so one robot launches at most
    							// one missile per tick.
    							break;
    						}
    					}
    				}
    			}
    	}
    }
    /**
     * The game calculations, one tick of them. Called by the GameTimer.
     */
    public void calculate() {
		 // Keys are read before the switch, so a state change made by a key runs its new case in
		 // the same tick. For example, FIRE on the menu sets state 1, and menuFrame starts
		 // counting down right away.
		 this.keyEvents();
         switch(gameState){
    	 case 0:	//the begin menu 
    	 case 1:
    		 // menuFrame is counted down only here, once per tick, in the menu and the splash state.
    		 if(menuFrame>0) menuFrame--;
    	 break;
    	 case 2:	//stage 1
         case 5:	//stage 2
         case 8:	//stage 3
        	 this.botZeka();	//check the AI for bots
    		 // IronMan keeps a fixed screen x and the scene moves instead: framex is the
    		 // horizontal scroll driven by vx, and framey the vertical offset driven by vy.
    		 framex+=K_IronMan.vx;
    		 framey+=K_IronMan.vy;
    		 // Keeps the scroll from going left of the stage start; with vx -5, framex 3 becomes
    		 // -2 and is clamped to 0.
    		 if(framex<0) framex=0;	//Ironman stuck in background
    		 // A jump starts with vy 10 in keyEvents. framey gains 10, 9, ..., 0, -1, ..., -10
    		 // over 21 ticks, which adds up to 0, so he lands where he started. vy then reaches
    		 // -11, and the jump ends.
    		 if(K_IronMan.jumping){	//only degress velocity if jumping exceptions gameState 11 (Whiplash)
    			 K_IronMan.vy--;
    			 if(K_IronMan.vy<-10) {
    				 K_IronMan.vy=0;
    				 K_IronMan.jumping=false;
    				 // On landing he shows the standing frame if not moving, otherwise the running
    				 // sequence.
    				 if(this.gameState==11) IronMan.setFrameSequence(K_IronMan.getStandSeq());
    				 else if(K_IronMan.vx==0) IronMan.setFrameSequence(K_IronMan.getStandSeq());
    				      else IronMan.setFrameSequence(K_IronMan.getDefSeq());
    			 }
    		 }    			     		 
    		 // The scene image is 640 pixels wide (see beginGame), so the scroll wraps past 640.
    		 // The fifth wrap makes turn 5, which moves gameState on to the exit flight 3, 6 or 9.
    		 // At vx 5, one wrap takes 129 ticks.
    		 if(framex>640) {	//wraps the background and counts the turns
    			 framex=0;
    			 turn++;
    			 if(turn>4) {	//next stage when turn>4
    				 turn=0;
    				 gameState++;
    				 K_IronMan.reset();
            		 // Leaves him running with the run sequence for the exit flight; the next
            		 // splash state clears running again.
            		 K_IronMan.vx=5;	//increase Ironman's speed
            		 K_IronMan.running=true;
            		 IronMan.setFrameSequence(K_IronMan.getDefSeq());
    			 }
    		 }
    				 
    		 for(int i=0;i<Robot.length;i++){	//updates bot machinery
    			 // K_Robot x and y are fixed scene positions, so the screen position is x-framex
    			 // and y+framey. A robot at 230 with framex 100 appears at x 130. Because framex
    			 // wraps, the robots come round again on each turn.
    			 Robot[i].setPosition(K_Robot[i].x-framex, K_Robot[i].y+framey);	//update bot positions
    			 if(K_Robot[i].alive){	//remove if dead
    				 // Frames holds the frames left of a fire or death animation; each tick shows
    				 // one frame.
    				 if(K_Robot[i].Frames>0){	//if the bot is attacking or falling
    					 Robot[i].nextFrame();	//next fire or death frame
    					 K_Robot[i].Frames--;	//decrease current frame
    					 if(K_Robot[i].Frames<=0){	//end of the animation
    						 K_Robot[i].Frames=0;	//reset
    						 if(K_Robot[i].firing){
    							 Robot[i].setFrameSequence(K_Robot[i].getDefSeq());	//return to normal position
    							 K_Robot[i].firing=false;	//no longer firing
    							 K_Robot[i].Frames=0;	//reset current frame
    						 }
    						 // At the end of the death animation the robot keeps its fallen frame
    						 // and is marked dead. It stays drawn, but it no longer fires and is
    						 // no longer checked for touching IronMan.
    						 if(K_Robot[i].falling){	//falling animation is over
    							 Robot[i].setFrameSequence(K_Robot[i].getFallenSeq());	//set the bot fallen position
    							 K_Robot[i].alive=false;	//the bot is dead
    							 K_Robot[i].Frames=0;	//reset falling frames
    						 }
    					 }
    				 }
    				 // A pixel-level touch with a live robot kills IronMan. He starts his death
    				 // sequence, all robot missiles are removed, and the robot plays its own
    				 // death. The falling step further down then carries him off the screen.
    				 if(Robot[i].collidesWith(IronMan, true)){	//within killing distance
    					 K_IronMan.falling=true;	//kill ironman
    					 K_IronMan.exploding=true;
    					 K_IronMan.vy=0;			//and make him fall
    					 IronMan.setFrameSequence(K_IronMan.getDeathSeq());
    					 K_IronMan.jumping=false;
    					 Rfire[0].setVisible(false);	//remove all missles
    					 Rfire[1].setVisible(false);
    					 Rfire[2].setVisible(false);
    					 Rfire[3].setVisible(false);
    					 Robot[i].setFrameSequence(K_Robot[i].getDeathSeq());	//suicide bot
						 // Setting Frames to the sequence length (5 for every robot) plays the
						 // death animation exactly once before the fallen frame.
						 K_Robot[i].Frames=K_Robot[i].getDeathSeq().length;
						 K_Robot[i].falling=true;
    					 if(sound)Explosion.play();
    				 }
    				 
    			 }
    			 // A dead robot that has scrolled fully past the left edge is revived at its scene
    			 // position. The next tick offsets it by framex again.
    			 if(Robot[i].getX()<-Robot[i].getWidth() && !K_Robot[i].alive){	//if the dead bot is off screen RESURRECT!!
    				 this.resetbot(i);
    			 }
    		 }
    		 // keyEvents sets Frames to 3, and the count runs 2, 1, 0, -1, so the fire pose lasts
    		 // four ticks.
    		 if(K_IronMan.firing) {	//update Ironman's fire frames
    			 K_IronMan.Frames--;
    			 if(K_IronMan.Frames<0) {
    				 K_IronMan.firing=!K_IronMan.firing;
        			 if(K_IronMan.vx==0) IronMan.setFrameSequence(K_IronMan.getStandSeq());
        			 else IronMan.setFrameSequence(K_IronMan.getDefSeq());
    			 }
    		 }
    		 // Each gap is a pair of scene x values from borders. Subtracting framex gives screen
    		 // x, and he falls when screen x 31 lies strictly inside a gap while he is on the
    		 // ground. With framex 150, the first gap spans 18..90 on screen and he falls; with
    		 // framex 100, it spans 68..140 and he does not.
    		 if(!K_IronMan.jumping && !K_IronMan.falling && this.gameState!=11 && ((borders[0]-framex<31 && 31<borders[1]-framex) || (borders[2]-framex<31 && 31<borders[3]-framex) || (borders[4]-framex<31 && 31<borders[5]-framex))) {	//Ironman stands over a gap
    			 	IronMan.setFrameSequence(K_IronMan.getJump2Seq());
    			 	K_IronMan.falling=true;
    			 	K_IronMan.vx=0;
    			 	// The vy of -6 is added to framey each tick. The falling step clamps framey
    			 	// back to 0, so in effect the sprite itself drops 6 pixels per tick.
    			 	K_IronMan.vy=-6;
    		 } 
    		 // The bullet moves 10 pixels per tick in screen terms, not with the scroll. Its y is
    		 // reset each tick to ypos+framey so it follows the vertical offset.
    		 if(this.IFire.isVisible()){			//Update ironman's bullet
    			 IFire.move(10, 0);
    			 IFire.setPosition(IFire.getX(), IFire.ypos+framey);	//update ypos
    			 for(int i=0;i<Robot.length;i++) {
    				 // The first robot hit starts dying and the bullet disappears. The break means
    				 // one bullet stops at a single robot.
    				 if(IFire.collidesWith(Robot[i], true)){	//check for robot hits
    					 Robot[i].setFrameSequence(K_Robot[i].getDeathSeq());
    					 K_Robot[i].Frames=K_Robot[i].getDeathSeq().length;
    					 K_Robot[i].falling=true;
    					 IFire.setVisible(false);
    					 // The spark is placed only if it is not already showing; paint shows it
    					 // for one frame and then hides it.
    					 if(!spark.isVisible()) {
    						 spark.setVisible(true);
    						 spark.setPosition(IFire.getX(), IFire.getY());
    					 }
    					 break;
    				 }
    			 }
    			 // Bullet and enemy missile cancel each other; this test uses bounding boxes
    			 // rather than pixels.
    			 for(int i=0;i<Rfire.length;i++) if(IFire.collidesWith(Rfire[i],false)) {	//check for enemy fire
    				 IFire.setVisible(false);
    				 Rfire[i].setVisible(false);
    				 if(!spark.isVisible()) {
						 spark.setVisible(true);
						 spark.setPosition(IFire.getX(), IFire.getY());
    				 }
    			 } 
    			 // A bullet past the right edge is hidden and parked at x 0 until the next shot.
    			 if(IFire.getX()>sWidth) {
    				 IFire.setVisible(false);
    				 IFire.setPosition(0, IFire.getY());
    			 }    			     			 
    		 }
    		 for(int i=0;i<Rfire.length;i++){	//check Robot's bullets
    			 if(Rfire[i].isVisible()) {
	    			// Enemy missiles move left 4 pixels per tick plus the size of IronMan's speed.
	    			// With vx 5 or -5 that is 9 pixels per tick; standing still it is 4.
	    			Rfire[i].move(-(4+this.Absolute(K_IronMan.vx)),0);
	    			Rfire[i].setPosition(Rfire[i].getX(), Rfire[i].ypos+framey);
	    			// A missile hit starts the same death setup as touching a robot, but the robot
	    			// that fired is not affected.
	    			if(Rfire[i].collidesWith(IronMan, true)){
	    				K_IronMan.falling=true;
	    				K_IronMan.exploding=true;
	    				K_IronMan.vy=0;
	   					IronMan.setFrameSequence(K_IronMan.getDeathSeq());     					
	   					K_IronMan.jumping=false;
	   					Rfire[0].setVisible(false);
	   					Rfire[1].setVisible(false);
	   					Rfire[2].setVisible(false);
	   					Rfire[3].setVisible(false);
		    			if(sound) this.Explosion.play();	   					
	    			}
	    			// A missile is dropped once it is more than 6 pixels past the left edge.
	    			if(Rfire[i].getX()<-6) Rfire[i].setVisible(false);
    			}
    		 }
    		 if(K_IronMan.falling) {	//if ironman is falling
	    		 // While framey is above 0 after a jump, the scene slides down first. Only when
	    		 // framey reaches 0 does the sprite itself move.
	    		 if(framey<=0) {
	    			 framey=0;
	    			 IronMan.move(0, 6);	//the background is at rest, so move IronMan himself
	    		 }
	    		 else framey-=6;	//else move the background
    			 // Once the sprite passes sHeight-50, the death sequence and explosion start. The
    			 // exploding flag keeps this from repeating, and it is already set when a robot or
    			 // missile caused the fall.
    			 if(IronMan.getY()>sHeight-50 && !K_IronMan.exploding) {
    				 IronMan.setFrameSequence(K_IronMan.getDeathSeq());
    				 K_IronMan.exploding=true;
    				 if(sound)this.Explosion.play();
    			 }
    			 // Only when the sprite is wholly below the screen is the life taken, through
    			 // IronDie(true).
    			 if(IronMan.getY()>sHeight) this.IronDie(true);
    		 }
    	 break;
    	 case 3:	//IronMan leaves stage 1
    	 case 6:	//IronMan leaves stage 2
    	 case 9:	//IronMan leaves stage 3
    		 // He flies up and to the right by 5 and 1 pixels per tick. From x 0 on a 240-wide
    		 // screen he leaves after 49 ticks.
    		 IronMan.move(5, -1);
    		 IronMan.setFrameSequence(K_IronMan.getJump1Seq());
    		 // After leaving the screen he is put back at his stored position and the state moves
    		 // to the next splash: 4, 7 or 10.
    		 if(IronMan.getX()>sWidth) {
    			 this.K_IronMan.reset();
    			 IronMan.setFrameSequence(K_IronMan.getStandSeq());
    	    	 IronMan.setPosition(K_IronMan.x,K_IronMan.y);
    			 gameState++;
    		 }
    	 break;
    	 case 11:
    		 // Whiplash relaunches the slash whenever it is hidden and he is not in a hit
    		 // animation.
    		 this.whipZeka();
    		 // The scene does not scroll in this fight, so the jump moves the sprite by -vy. The
    		 // same 21-tick arc as in the stages brings him back to his start height.
    		 if(K_IronMan.jumping){	//in the Whiplash stage Ironman himself moves while jumping
    			 IronMan.move(0, -K_IronMan.vy);
    			 K_IronMan.vy--;
    			 if(K_IronMan.vy<-10) {
    				 K_IronMan.vy=0;
    				 K_IronMan.jumping=false;
    				 IronMan.setFrameSequence(K_IronMan.getStandSeq());
    			 }
    		 }    			     		 
    		 // Frames counts Whiplash's fire or hit animation. When it drops below 0 he returns to
    		 // his default frame and falling is cleared. Only at that point is a win at zero
    		 // energy checked.
    		 if(K_Whiplash.Frames>=0) {
    			 Whiplash.nextFrame();
    			 K_Whiplash.Frames--;
    			 // Frames is left at 0, so on the next tick this block runs again and reapplies
    			 // the default sequence.
    			 if(K_Whiplash.Frames<0) {
    				 K_Whiplash.Frames=0;
    				 Whiplash.setFrameSequence(K_Whiplash.getDefSeq());
    				 K_Whiplash.falling=false;
    				 if(K_Whiplash.energy<=0) this.gameState=13;
    			 }
    		 }
    		 // The slash travels 5 pixels left per tick. A pixel-level hit costs 20 energy through
    		 // IronDie(false) and plays a four-tick flicker on frames 14 and 15.
    		 if(WFire.isVisible()) {
    			 WFire.move(-5, 0);
    			 // Parking the slash at x -100 makes the x<0 check below reset it at once to its
    			 // launch point near Whiplash.
    			 if(WFire.isVisible() && WFire.collidesWith(IronMan, true)){
    				 WFire.setPosition(-100, 0);
    				 WFire.setVisible(false);
    				 this.IronDie(false);
    				 IronMan.setFrameSequence(new int[]{14,15,14,15});
    				 K_IronMan.Frames=4;
    			 }
    		 }
    		 // Catches both a slash that went off the left edge and one parked after a hit.
    		 // whipZeka can then relaunch it from sWidth-50, sHeight-65.
    		 if(WFire.getX()<0) {	//Reset whiplash missles
				 WFire.setVisible(false);
				 WFire.setPosition(this.sWidth-50, this.sHeight-65);
    		 }
    		 // In this fight the bullet moves 6 pixels per tick and has no framey correction,
    		 // since nothing scrolls.
    		 if(IFire.isVisible()){	//ironman's missle
    			 IFire.move(6, 0);
    			 // Each hit takes 10 energy and plays a three-frame hit animation. The falling
    			 // flag holds back whipZeka until the animation ends.
    			 if(IFire.isVisible() && IFire.collidesWith(Whiplash, true)){
    				 IFire.setVisible(false);
    				 K_Whiplash.energy-=10;
    				 Whiplash.setFrameSequence(K_Whiplash.getDeathSeq());
    				 K_Whiplash.Frames=3;
    				 K_Whiplash.falling=true;
    			 }
    			 // A bullet past the right edge is hidden and parked at height K_IronMan.y+10.
    			 if(IFire.getX()>sWidth) {
    				 IFire.setVisible(false);
    				 IFire.setPosition(0, K_IronMan.y+10);
    			 }
    		 }
    		// The same four-tick fire pose as in the stages, ending on the standing frame.
    		if(K_IronMan.firing && this.gameState==11) {	//ironman's fire animation
    			K_IronMan.Frames--;
   			 	if(K_IronMan.Frames<0) {
   			 		K_IronMan.firing=false;
   			 		IronMan.setFrameSequence(K_IronMan.getStandSeq());
   			 	}
    		 }
         }
	 	// Advances IronMan's animation once per tick in every state, after the switch.
	 	IronMan.nextFrame();
    }

    /**
     * Paints the canvas. Most image paintings should be done by sprites.
     * @param g the Graphics object to paint with
     */
	public synchronized void paint(Graphics g) {
		 // Locked on the canvas like createBackground, so a scene is never drawn while it is being
		 // rebuilt.
		 switch(gameState) {
		 case 0:
			// The menu draws only when repaintmenu is set by a key or by beginGame, and clears it
			// afterwards. In between, paint leaves the Graphics untouched in this state.
			if(repaintmenu){
				g.drawImage(BackGround, 0, sHeight, g.LEFT | g.BOTTOM);	//draw the background
				// The menu image is loaded from resources on every redraw. Item 1 shows one of two
				// images depending on whether sound is on.
				if(menu==0) {	//start item
			     	try {
			     		TempImage =  Image.createImage("/menu1.png");
			     	} catch (IOException ex) {
					System.out.println("menu1 is not loaded properly");
			 		}	
				}
				if(menu==1) {	//sound item, image depends on the sound state
					if(sound){
						try {
			     		TempImage =  Image.createImage("/menu2.png");
						} catch (IOException ex) {
						System.out.println("menu2 is not loaded properly");
						}
					} else {
						try {
		     			TempImage =  Image.createImage("/menu4.png");
						} catch (IOException ex) {
						System.out.println("menu2 is not loaded properly");
						}
					}
				}
				if(menu==2) {	//exit item
			     	try {
			     		TempImage =  Image.createImage("/menu3.png");
			     	} catch (IOException ex) {
					System.out.println("menu3 is not loaded properly");
			 		}	
				}
				// The menu image sits at x 5, centred vertically. Its width is saved before
				// TempImage is reused, so the up and down arrows can be centred over it 20 pixels
				// above and below the middle.
				g.drawImage(TempImage,5,sHeight/2,Graphics.LEFT | Graphics.VCENTER);
				int textwidth=TempImage.getWidth();
			     	try {
			     		TempImage =  Image.createImage("/up.png");
			     	} catch (IOException ex) {
					System.out.println("up is not loaded properly");
			 		}	
				g.drawImage(TempImage,5+textwidth/2,sHeight/2-20,Graphics.HCENTER | Graphics.BOTTOM);
			     	try {
			     		TempImage =  Image.createImage("/down.png");
			     	} catch (IOException ex) {
					System.out.println("down is not loaded properly");
			 		}	
				g.drawImage(TempImage,5+textwidth/2,sHeight/2+20,Graphics.HCENTER | Graphics.TOP);
				repaintmenu=false;
			}
		 break;
		 case 1:
	         // Splash screens fill the screen black and centre white text. Their key handling is
	         // in keyEvents.
	         g.setColor(0, 0, 0);
	         g.fillRect(0,0,sWidth,sHeight);
	         g.setColor(255, 255, 255);
	         g.drawString("Stage 1", sWidth/2, sHeight/2, Graphics.HCENTER | Graphics.BOTTOM);
		 break;
		 case 2:
		 case 5:
		 case 8:
            // The scene's left edge is at -framex and its bottom at sHeight+framey. When the right
            // edge comes inside the screen, a second copy at +640 fills the gap. With sWidth 240
            // and framex 500, the first copy ends at x 140, so the second is drawn from 140.
            g.drawImage(BackGround, 0-framex, sHeight+framey, g.LEFT | g.BOTTOM);
            if(0-framex+640<sWidth) g.drawImage(BackGround, 0-framex+640, sHeight+framey, g.LEFT | g.BOTTOM);
            // Draw order sets stacking: background, IronMan, his bullet, robots, robot missiles,
            // heads, then the spark on top.
            IronMan.paint(g);
            if(IFire.isVisible()) IFire.paint(g);	//draw ironman's bullet
            for(int i=0;i<Robot.length;i++) if(Robot[i].isVisible()) Robot[i].paint(g);	//draw the visible robots
            for(int i=0;i<Rfire.length;i++) if(Rfire[i].isVisible()) Rfire[i].paint(g);	//draw robots missles
            // Heads are laid out one pixel apart from x 2.
            for(int i=0;i<IronLife;i++) g.drawImage(Head,2+i*(1+Head.getWidth()),2,Graphics.TOP | Graphics.LEFT);	//draw IronLives heads
		    // The spark is hidden right after it is drawn, so each hit shows it in a single frame.
		    if(spark.isVisible()) {	//the spark effect
		    	this.spark.paint(g);
		    	spark.setVisible(false);
		    }
		 break;
		 case 3:
		 case 6:
		 case 9:
            // During the exit flight the scene is drawn unscrolled at x 0 and only IronMan moves.
            g.drawImage(BackGround, 0, sHeight, g.LEFT | g.BOTTOM);
            IronMan.paint(g);
		 break;
		 case 4:
	         g.setColor(0, 0, 0);
	         g.fillRect(0,0,sWidth,sHeight);
	         g.setColor(255, 255, 255);
	         g.drawString("Stage 2", sWidth/2, sHeight/2, Graphics.HCENTER | Graphics.BOTTOM);
		 break;
		 case 7:
	         g.setColor(0, 0, 0);
	         g.fillRect(0,0,sWidth,sHeight);
	         g.setColor(255, 255, 255);
	         g.drawString("Stage 3", sWidth/2, sHeight/2, Graphics.HCENTER | Graphics.BOTTOM);
		 break;
		 case 10:
	         g.setColor(0, 0, 0);
	         g.fillRect(0,0,sWidth,sHeight);
	         g.setColor(255, 255, 255);
	         g.drawString("Final Stage", sWidth/2, sHeight/2, Graphics.HCENTER | Graphics.BOTTOM);
		 break;
		 case 11:
            g.drawImage(BackGround, 0, sHeight, g.LEFT | g.BOTTOM);
            // Below 100 energy, a clip cuts the fill image to its share of the width and the full
            // clip is restored afterwards. With a 100-pixel fill and energy 60, the clip starts at
            // x 2 and is 100*60/100+2 = 62 wide.
            if(K_IronMan.energy<100){			//the infamous bar for IronMan and Whiplash
            	g.setClip(2, 2, IronBarFill.getWidth()*K_IronMan.energy/100+2,IronBarFill.getHeight());
            	g.drawImage(IronBarFill,2,2,Graphics.TOP | Graphics.LEFT);
            	g.setClip(0,0, sWidth, sHeight);
            }
            else g.drawImage(IronBarFill,2,2,Graphics.TOP | Graphics.LEFT);
            g.drawImage(IronBarBorder,0,0,Graphics.TOP | Graphics.LEFT);            	
            if(K_Whiplash.energy<100){
            	// Whiplash's bar is right-aligned, so the clip starts at sWidth minus his share
            	// and the bar shrinks toward the right. With sWidth 240, a 100-pixel fill and
            	// energy 70, the clip starts at 170.
            	g.setClip(sWidth-WhipFill.getWidth()*K_Whiplash.energy/100, 2, sWidth,WhipFill.getHeight());
            	g.drawImage(WhipFill,this.sWidth,1,Graphics.TOP | Graphics.RIGHT);
            	g.setClip(0,0, sWidth, sHeight);
            }
            else g.drawImage(WhipFill,this.sWidth,1,Graphics.TOP | Graphics.RIGHT);
            g.drawImage(WhipBorder,this.sWidth,0,Graphics.TOP | Graphics.RIGHT);            	

            // Both missiles are painted even when hidden; Sprite.paint draws nothing for an
            // invisible sprite.
            IronMan.paint(g);
            IFire.paint(g);
            Whiplash.paint(g);
            WFire.paint(g);
		 break;
		 case 12:		//ironman is dead
	         g.setColor(0, 0, 0);
	         g.fillRect(0,0,sWidth,sHeight);
	         g.setColor(255, 255, 255);
	         g.drawString("Game Over", sWidth/2, sHeight/2-10, Graphics.HCENTER | Graphics.BOTTOM);
	         g.drawString("Care To Try Again?", sWidth/2, sHeight/2+10, Graphics.HCENTER | Graphics.BOTTOM);
		 break;
		 case 13:		//Whiplash is dead
	         g.setColor(0, 0, 0);
	         g.fillRect(0,0,sWidth,sHeight);
	         g.setColor(255, 255, 255);
	         g.drawString("By killing Whipsplash", sWidth/2, sHeight/2-10, Graphics.HCENTER | Graphics.BOTTOM);
	         g.drawString("You Saved The World!!", sWidth/2, sHeight/2+10, Graphics.HCENTER | Graphics.BOTTOM);
		 break;
		 }
    }

    /** Simple key handling logic. Employs getKeyStates() instead of getKeyCode() */
	public void keyEvents() {
        // getKeyStates reports the keys pressed since the last call as a bit mask. The tests below
        // use ==, so a single key must be the only bit set; two keys together match none of the
        // specific branches.
        int state = getKeyStates();
        switch(this.gameState){
        case 0:
         	// menuFrame must count down to 0 before the next key counts, which gives 5 ticks
         	// (about half a second) between menu moves. Any key sets repaintmenu so the menu is
         	// redrawn.
         	if(menuFrame==0 && state!=0){
         	 repaintmenu=true;
        	 // UP raises the index and DOWN lowers it; the two checks below wrap it around, so UP
        	 // on item 2 gives 3, which becomes 0.
        	 if(state==UP_PRESSED) {	//which state
         		menu++;
         		menuFrame=5;
         	}
        	if(state==DOWN_PRESSED) {
           		menu--;
         		menuFrame=5;
        	}
        	if(menu<0) menu=2;	//check for turn around selection
        	if(menu>2) menu=0;
         	// FIRE acts on the selected item: 0 starts the splash, 1 toggles sound, 2 ends the
         	// application.
         	if(state==FIRE_PRESSED) {	//gunshot denotes that a choice has been made
         		switch(menu) {
         		case 0: this.gameState=1;
         		// the splash waits out the key that chose start
         		menuFrame=5;
         		break;
         		case 1: this.Sound_on_off();
         		break;
         		case 2: this.Mum.destroyApp(true);
         		break;
         		}
         	 	// Runs with the state the choice just set. After starting, gameState is 1 and the
         	 	// Stage 1 scene is drawn; after a sound toggle it is 0 and the intro is redrawn.
         	 	this.createBackground();
         	 }
         	}
        break;
        case 1:	//the splash screen waiting for any key
         	// The splash waits for menuFrame to reach 0 and then for any key. The Stage 1 scene
         	// was already drawn from the menu, so only the play state is reset here.
         	if(state!=0 && menuFrame==0){
				gameState=2;
            	K_IronMan.reset();
            	IronMan.setFrameSequence(K_IronMan.getStandSeq());
            	K_IronMan.running=false;
        		framex=0;
        		framey=0;
        		resetbots();
         	}
        break;
        case 2:
        case 5:	
        case 8:
			// Input is ignored while he is jumping, falling or exploding.
			if(state!=0 && !K_IronMan.jumping && !K_IronMan.falling && !K_IronMan.exploding){
				// A shot needs no bullet already in flight and him facing right. The bullet starts
				// at screen x 52, and ypos is stored so calculate can keep it at ypos+framey.
				if(state==FIRE_PRESSED && !IFire.isVisible() && !K_IronMan.mirror) {
				 	 if(sound) this.IronGun.play();
				 	 // A ducking shot starts at y+30 with no fire pose. A standing shot starts at
				 	 // y+10, and the fire pose plays only when he is not moving.
				 	 if(K_IronMan.ducking) {
				 		 IFire.setVisible(true);
						 IFire.setPosition(52, K_IronMan.y+30);
						 IFire.ypos=K_IronMan.y+30;
				 	 }
				 	 else{
				 		 IFire.setVisible(true);
						 IFire.setPosition(52, K_IronMan.y+10); 
						 // Frames=3 gives a four-tick fire pose (see calculate).
						 if(K_IronMan.vx==0) {
							 K_IronMan.firing=true;
							 K_IronMan.Frames=3;
		    				 IronMan.setFrameSequence(K_IronMan.getFireSeq());
						}
						 IFire.ypos=K_IronMan.y+10;
				 	 }
				}
				
				// UP first gets him out of a duck. Otherwise it starts a jump with vy 10, unless
				// the fire pose is playing.
				if(state==UP_PRESSED) {
				 	 if(K_IronMan.ducking) {
				 		 K_IronMan.ducking=false;
				 		IronMan.setFrameSequence(K_IronMan.getStandSeq());
				 	 }
				 	 else if(!K_IronMan.firing){
						 K_IronMan.jumping=true;
						 K_IronMan.vy=10;
						 IronMan.setFrameSequence(K_IronMan.getJump1Seq());
				 	 }
				}
				
				// Facing right and standing, the first LEFT only turns him; a second LEFT starts a
				// run at vx -5. If he is running right, LEFT stops him instead.
				if(state==LEFT_PRESSED && !K_IronMan.ducking) {
					if(K_IronMan.vx>0){
						K_IronMan.vx=0;
						IronMan.setFrameSequence(K_IronMan.getStandSeq());
					}
					else {		
	    				// The first check runs before the turn, so a single press never both turns
	    				// him and starts a run.
	    				if(K_IronMan.mirror && !K_IronMan.running) {
	    					K_IronMan.vx=-5;
	    					K_IronMan.running=true;
	    					IronMan.setFrameSequence(K_IronMan.getDefSeq());
	    				}
	    				if(K_IronMan.vx==0) {
	    					IronMan.setTransform(Sprite.TRANS_MIRROR);
	    					K_IronMan.mirror=true;
	    				}						
					}
				}
				
				// Facing right and standing, one RIGHT starts a run at vx 5. From a left run it
				// takes three presses: stop, turn, run.
				if(state==RIGHT_PRESSED && !K_IronMan.ducking) {
					if(K_IronMan.vx<0){
						K_IronMan.vx=0;
						IronMan.setFrameSequence(K_IronMan.getStandSeq());
					}	
					else{                    		
	    				if(!K_IronMan.mirror && !K_IronMan.running) {
	    					K_IronMan.vx=5;	
	    					IronMan.setFrameSequence(K_IronMan.getDefSeq());
	    					K_IronMan.running=true;
	    				}
	    				if(K_IronMan.vx==0) {
	    					IronMan.setTransform(Sprite.TRANS_NONE);
	    					K_IronMan.mirror=false;
	    				}
					}
				}
				
				// Ducking stops any run and sets vx to 0.
				if(state==DOWN_PRESSED && !K_IronMan.ducking) {
					K_IronMan.ducking=true;
					IronMan.setFrameSequence(K_IronMan.getDuckSeq());
					K_IronMan.running=false;
					K_IronMan.vx=0;
				}
				// Stopping with LEFT or RIGHT sets vx to 0 but leaves running set. This clears it,
				// so a later press can start a new run.
				if(K_IronMan.vx==0 && K_IronMan.running) {
					IronMan.setFrameSequence(K_IronMan.getStandSeq());
					K_IronMan.running=false;
				}
			}
        break;
		 case 4:
         	// Unlike state 1, these splash screens accept a key at once, with no menuFrame wait.
         	if(state!=0){
				// createBackground runs before gameState changes because it picks the scene from
				// the current state: 4, 7 or 10.
				createBackground();
				gameState=5;
            	K_IronMan.reset();
            	IronMan.setFrameSequence(K_IronMan.getStandSeq());
            	K_IronMan.running=false;
        		framex=0;
        		framey=0;
        		resetbots();
         	}
		 break;
		 case 7:
         	if(state!=0){
            	createBackground();
				gameState=8;
            	K_IronMan.reset();
            	IronMan.setFrameSequence(K_IronMan.getStandSeq());
            	K_IronMan.running=false;
        		framex=0;
        		framey=0;
        		resetbots();
         	}
		 break;
		 case 10:
         	if(state!=0){
            	createBackground();
				gameState=11;
            	K_IronMan.reset();
            	IronMan.setFrameSequence(K_IronMan.getStandSeq());
            	K_IronMan.running=false;
        		framex=0;
        		framey=0;
        		resetbots();
         	}
		 break;
		 case 11:
			 if(state!=0){
				// In the fight, a shot needs him standing, not already firing, and no bullet in
				// flight. There is no facing check.
				if(state==FIRE_PRESSED && !K_IronMan.firing && !K_IronMan.jumping && !IFire.isVisible()){
					if(sound) this.IronGun.play();
					K_IronMan.firing=true;
					K_IronMan.Frames=3;
					IronMan.setFrameSequence(K_IronMan.getFireSeq());
					IFire.setVisible(true);
					IFire.setPosition(52, K_IronMan.y+10);					
				}
				// A fight jump moves the sprite itself, as calculate's case 11 shows.
				if(state==UP_PRESSED && !K_IronMan.jumping  && !K_IronMan.exploding && !K_IronMan.firing) {
					K_IronMan.jumping=true;
					K_IronMan.vy=10;
					IronMan.setFrameSequence(K_IronMan.getJump2Seq());
				}
			 }
		 break;
		 case 12:
         	// Any key starts a new game from the game over screen and ends the application from the
         	// win screen. The menu waits out the key that began the new game.
         	if(state!=0) {
         		// beginGame sets menuFrame to 0, so it is set to 5 afterwards to make the menu
         		// ignore the key that was just pressed.
         		this.beginGame();
         		menuFrame=5;
         	}
		 break;
		 case 13:
         	// Any key on the win screen ends the application.
         	if(state!=0) this.Mum.destroyApp(true);
		 break;
		 }
    }

    /** Simple initialization method for sprites */
    public void init() {
    	// The size is read after the constructor set full screen, and every layout value below is
    	// derived from it.
    	sWidth = this.getWidth();
        sHeight = this.getHeight();
        
    	try {	//load IronMan's Head
    			// A failed load only prints a message and leaves the field as it was.
    			Head = Image.createImage("/icon.png");
    	} catch (IOException ex) {
    				System.out.println("icon is not loaded properly");
    	}
    	try {	//Ironman bar fill
    			IronBarFill = Image.createImage("/barFill.png");
    	} catch (IOException ex) {
    				System.out.println("barFill is not loaded properly");
    	} 
    	try {	//Bar border
    			IronBarBorder = Image.createImage("/barborder.png");
    	} catch (IOException ex) {
    				System.out.println("barborder is not loaded properly");
    	}
    	try {	//Whiplash fill
    			WhipFill = Image.createImage("/whipfill.png");
    	} catch (IOException ex) {
    				System.out.println("whipfill is not loaded properly");
    	} 
    	try {	//Whiplash bar border
    			WhipBorder = Image.createImage("/whipBorder.png");
    	} catch (IOException ex) {
    				System.out.println("barborder is not loaded properly");
    	}
    	try {	//load ironman
    			TempImage = Image.createImage("/ironman.png");
    	} catch (IOException ex) {
    				System.out.println("Ironman is not loaded properly");
    	}
    	// The ironman image is a strip of 16 equal frames side by side, so the frame width is the
    	// image width / 16.
    	IronMan=new Sprite(TempImage,TempImage.getWidth()/16,TempImage.getHeight());
    	K_IronMan=new KSprite();
    	IronMan.setPosition(0,sHeight-IronMan.getHeight()-55);
    	K_IronMan.x=0;	//ironman stays in place, the background moves
    	K_IronMan.y=sHeight-IronMan.getHeight()-55;
    	// The reference pixel is the top centre. Placing it at (width/2, y) puts the sprite's left
    	// edge at 0, matching setPosition above.
    	IronMan.defineReferencePixel(IronMan.getWidth()/2,0);
    	IronMan.setRefPixelPosition(IronMan.getWidth()/2, sHeight-IronMan.getHeight()-55);
    	try {		//Load Whipslash
    		TempImage = Image.createImage("/whip.png");
    	} catch (IOException ex) {
    		System.out.println("whip is not loaded properly");
    	}
    	// The whip image holds 7 frames; frames 0..3 and 4..6 are used by the sequences set below.
    	Whiplash=new Sprite(TempImage,TempImage.getWidth()/7,TempImage.getHeight());
    	K_Whiplash=new KSprite();
       	try {		//load iron bullet
    		TempImage = Image.createImage("/ifire.png");
    	} catch (IOException ex) {
    		System.out.println("ifire is not loaded properly");
    	}   	
    	IFire=new KMiss(TempImage);
       	try {		//load robot1
    		TempImage = Image.createImage("/robot1.png");
    	} catch (IOException ex) {
    		System.out.println("robot1 is not loaded properly");
    	}   	
    	// Robots 0, 1 and 3 share the robot1 strip of 5 frames and are type 1, which fires from
    	// sHeight-100. Robot 2 uses robot2 with 7 frames.
    	Robot[0]=new Sprite(TempImage,TempImage.getWidth()/5,TempImage.getHeight());
    	K_Robot[0]=new KSprite();
    	K_Robot[0].setFallenSeq(new int[]{4});
    	K_Robot[0].RoboType=1;
    	K_Robot[0].setDeathSeq(new int[]{0,3,3,4,4});
    	Robot[1]=new Sprite(TempImage,TempImage.getWidth()/5,TempImage.getHeight());
    	K_Robot[1]=new KSprite();
    	K_Robot[1].setFallenSeq(new int[]{4});
    	K_Robot[1].RoboType=1;
    	K_Robot[1].setDeathSeq(new int[]{0,3,3,4,4});
    	Robot[3]=new Sprite(TempImage,TempImage.getWidth()/5,TempImage.getHeight());
    	K_Robot[3]=new KSprite();
    	K_Robot[3].setFallenSeq(new int[]{4});
    	K_Robot[3].RoboType=1;
    	K_Robot[3].setDeathSeq(new int[]{0,3,3,4,4});
       	try {		//load robot 2
    		TempImage = Image.createImage("/robot2.png");
    	} catch (IOException ex) {
    		System.out.println("robot2 is not loaded properly");
    	}   	
    	Robot[2]=new Sprite(TempImage,TempImage.getWidth()/7,TempImage.getHeight());
    	K_Robot[2]=new KSprite();
    	
    	// Type 2 makes botZeka launch this robot's missiles from sHeight-80.
    	K_Robot[2].RoboType=2;
    	K_Robot[2].setFallenSeq(new int[]{6});
    	K_Robot[2].setDeathSeq(new int[]{0,3,4,5,6});
    	// The robots stand at scene x 230, 300, 420 and 520 inside the 640-wide scene, with y
    	// taken from IronMan's ground y.
    	K_Robot[0].x=230;
    	K_Robot[0].y=K_IronMan.y+7;
    	K_Robot[1].x=420;
    	K_Robot[1].y=K_IronMan.y+7;
    	K_Robot[2].x=300;
    	K_Robot[2].y=K_IronMan.y+10;
    	K_Robot[3].x=520;
    	K_Robot[3].y=K_IronMan.y+7;
    	// Each fire sequence has three frames, matching the Frames=3 count in botZeka.
    	for(int i=0;i<K_Robot.length;i++) {
    		K_Robot[i].setDefSeq(new int[]{0});
    		K_Robot[i].setFireSeq(new int[]{0,1,2});
    	}
        try {		//load bullet for robots
    		TempImage = Image.createImage("/bullet.png");
    	} catch (IOException ex) {
    		System.out.println("bullet is not loaded properly");
    	}  
    	// Four missile objects share the bullet image, which makes the four slots that botZeka
    	// fills.
    	for(int i=0;i<Rfire.length;i++) Rfire[i]=new KMiss(TempImage);
       	try {		//Whiplash's missle
    		TempImage = Image.createImage("/slash.png");
    	} catch (IOException ex) {
    		System.out.println("slash is not loaded properly");
    	} 
    	this.WFire=new Sprite(TempImage);
    	try {
			TempImage = Image.createImage("/spark.png");
		} catch (IOException ex) {
			System.out.println("spark is not loaded properly");
		}
		spark=new Sprite(TempImage);
		
    	// The sequences index the 16-frame strip: 0-5 run, 6 and 8 jump, 7 stand, 9 fire, 10-12
    	// death, 13 duck. calculate also uses 14 and 15 for the hit flicker.
    	K_IronMan.setDefSeq(new int[]{0,1,2,3,4,5});
    	K_IronMan.setJump1Seq(new int[]{6});
    	K_IronMan.setJump2Seq(new int[]{8});
    	K_IronMan.setStandSeq(new int[]{7});
    	K_IronMan.setFireSeq(new int[]{9});
    	K_IronMan.setDeathSeq(new int[]{10,11,12});
    	K_IronMan.setDuckSeq(new int[]{13});
    	K_Whiplash.setDefSeq(new int[]{0});
    	K_Whiplash.setDeathSeq(new int[]{6,5,4});
    	K_Whiplash.setFireSeq(new int[]{0,1,2,3});
    	   // Releasing the last loaded image lets it be collected.
    	   TempImage=null;
       	// Both loops start here and run until loop becomes true.
       	gameTimer = new GameTimer(this);
       	gameTimer.start();
       	gamePainter = new GamePainter(this);
       	gamePainter.start();
 		this.beginGame();
 		// Three gaps given as scene x pairs: 168..240, 382..432 and 575..640. calculate tests them
 		// against framex.
 		borders[0]=168;			//positions of the gaps on background pixels
 		borders[1]=240;
 		borders[2]=382;
 		borders[3]=432;
 		borders[4]=575;
 		borders[5]=640;
    	System.gc();
    }
    
    
    /** Simple method to set the game in the beginning state */
    private synchronized void beginGame() {
    	 // repaintmenu makes the next paint draw the menu, since state 0 draws nothing without it.
    	 repaintmenu=true;
    	 Whiplash.setFrameSequence(K_Whiplash.getDefSeq());
    	 IronMan.setFrameSequence(K_IronMan.getStandSeq());
    	 gameState=0;
    	 menuFrame=0;
    	 framex=0;
    	 framey=0;
    	// The scene image is 640 wide, matching the wrap in calculate and the second copy in
    	// paint, and at least 320 tall. With sHeight 240 it is 320 tall; at a jump's peak, framey
    	// 55 puts its top at -25, still above the screen.
    	if(sHeight>320) BackGround=Image.createImage(640,sHeight);
    	else BackGround=Image.createImage(640,320);
         IronMan.setPosition(0,sHeight-IronMan.getHeight()-55);
    	 K_IronMan.x=0;
    	 K_IronMan.y=sHeight-IronMan.getHeight()-55;
    	 // Whiplash sits against the right edge, 6 pixels above IronMan's ground y.
    	 Whiplash.setPosition(sWidth-Whiplash.getWidth(),K_IronMan.y-6);
    	 K_Whiplash.x=sWidth-Whiplash.getWidth();
    	 K_Whiplash.y=K_IronMan.y-6;
    	 IFire.setPosition(0,sHeight-IronMan.getHeight()-55);
    	 IFire.setPos(0, sHeight-IronMan.getHeight()-45);
    	 IFire.setVisible(false);
    	 // Three spare lives; IronDie ends the game on the fourth loss.
    	 IronLife=3;
    	 turn=0;
    	 menu=0;
    	 K_IronMan.reset();
    	 K_Whiplash.reset();
    	 spark.setVisible(false);
    	 this.resetbots();
    	 // gameState is 0 here, so the intro scene is drawn.
    	 createBackground();
    	 System.gc();
    }
    
    /** Resets the bots position and sprite,movement frames etc.. */
    private void resetbots() {
    	// Robots go back to unscrolled scene positions, and calculate offsets them by framex on
    	// the next tick. All four missiles are also hidden.
    	for(int i=0;i<Robot.length;i++) {
    		Robot[i].setPosition(K_Robot[i].x, K_Robot[i].y);
    		Robot[i].setFrameSequence(K_Robot[i].getStandSeq());
    		Robot[i].setVisible(true);
    		K_Robot[i].firing=false;
    		 K_Robot[i].alive=true;
    		 K_Robot[i].Frames=0;
    		 K_Robot[i].falling=false;
    	}
    	// Hiding the missiles here means no shot is left over when a stage starts or restarts.
    	Rfire[0].setVisible(false);
    	Rfire[1].setVisible(false);
    	Rfire[2].setVisible(false);
    	Rfire[3].setVisible(false);
    }
    
    /** for repositioning a bot after death
     * @param i int value of robot to reset
     */
    private void resetbot(int i){
		// Revives a single robot for the next turn. Missiles already in flight are left alone.
		Robot[i].setPosition(K_Robot[i].x, K_Robot[i].y);
		Robot[i].setFrameSequence(K_Robot[i].getStandSeq());
		K_Robot[i].firing=false;
   	 	K_Robot[i].alive=true;
   	 	K_Robot[i].Frames=0;
   	 	K_Robot[i].falling=false;
		Robot[i].setVisible(true);
    }
    
    /** for generating the scenes in the game; paint waits until a scene is done */
    private synchronized void createBackground() {
		// Draws onto the mutable scene image, with all y values measured from its bottom. paint
		// aligns that bottom with the screen bottom, so the lower part is what shows.
		Graphics gBack=BackGround.getGraphics();
		int backHeight = BackGround.getHeight();
		int xCoord=0;
		// Only states 0, 1, 4, 7 and 10 draw a scene. Any other state leaves the image as it was.
		switch(this.gameState){
		case 0:			//the opening intro
			gBack.setColor(0,0,0);
			// The intro fills only the screen width black, since the menu draws the scene at x 0
			// without scrolling.
			gBack.fillRect(0, 0, sWidth, backHeight);
	     	try {
	     		TempImage =  Image.createImage("/acilis2.png");
	     	} catch (IOException ex) {
			System.out.println("acilis2 is not loaded properly");
	 		}	
			// backHeight - sHeight/2 is the screen's vertical middle. With backHeight 320 and
			// sHeight 240 that is y 200, which shows at screen y 120.
			gBack.drawImage(TempImage,sWidth/2,backHeight-sHeight/2,Graphics.HCENTER | Graphics.VCENTER);

	     	try {
	     		TempImage =  Image.createImage("/acilis3.png");
	     	} catch (IOException ex) {
			System.out.println("acilis3 is not loaded properly");
	 		}	
			// backHeight - sHeight is the screen's top edge, so this image hangs from the top. The
			// next one sits in the bottom-right corner.
			gBack.drawImage(TempImage,sWidth/2,backHeight-sHeight,Graphics.HCENTER | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/acilis1.png");
	     	} catch (IOException ex) {
			System.out.println("acilis1 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,sWidth,backHeight,Graphics.RIGHT | Graphics.BOTTOM);
		break;
		case 1:		//Stage 1
	     	try {
	     		TempImage =  Image.createImage("/sky1.png");
	     	} catch (IOException ex) {
			System.out.println("sky1 is not loaded properly");
	 		}	
			// Layers are drawn back to front: sky, mountains, hills, dunes, road, rocks, posts,
			// the bottom strip and then the brick platforms, each covering the ones before.
			gBack.drawImage(TempImage,0,backHeight-148,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,TempImage.getWidth(),backHeight-148,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,2*TempImage.getWidth(),backHeight-148,Graphics.LEFT | Graphics.BOTTOM);
			

	     	try {
	     		TempImage =  Image.createImage("/mount1.png");
	     	} catch (IOException ex) {
			System.out.println("mount1 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,0,backHeight/2,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,TempImage.getWidth(),backHeight/2,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,2*TempImage.getWidth(),backHeight/2,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,4*TempImage.getWidth(),backHeight/2,Graphics.LEFT | Graphics.BOTTOM);

	     	try {
	     		TempImage =  Image.createImage("/hill1.png");
	     	} catch (IOException ex) {
			System.out.println("hill1 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,0,backHeight-160,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,TempImage.getWidth(),backHeight-160,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,2*TempImage.getWidth(),backHeight-160,Graphics.LEFT | Graphics.BOTTOM);
			
	     	try {
	     		TempImage =  Image.createImage("/dune1.png");
	     	} catch (IOException ex) {
			System.out.println("dune1 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,0,backHeight-153,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,TempImage.getWidth(),backHeight-153,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,2*TempImage.getWidth(),backHeight-153,Graphics.LEFT | Graphics.BOTTOM);
			
			
	     	try {
	     		TempImage =  Image.createImage("/road1.png");
	     	} catch (IOException ex) {
			System.out.println("road1 is not loaded properly");
	 		}	
			// The road tile is stamped 240 times from x 0; anything past the 640-pixel width falls
			// outside the image.
			for(int i=0;i<240;i++) gBack.drawImage(TempImage,i*TempImage.getWidth(),backHeight-124,Graphics.LEFT | Graphics.BOTTOM);
			

	     	try {
	     		TempImage =  Image.createImage("/rocks1.png");
	     	} catch (IOException ex) {
			System.out.println("rocks1 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,0,backHeight,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,TempImage.getWidth(),backHeight,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,2*TempImage.getWidth(),backHeight,Graphics.LEFT | Graphics.BOTTOM);

	     	try {
	     		TempImage =  Image.createImage("/sus1_1.png");
	     	} catch (IOException ex) {
			System.out.println("sus1_1 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,84,backHeight-120,Graphics.HCENTER | Graphics.TOP);
			gBack.drawImage(TempImage,174,backHeight-120,Graphics.HCENTER | Graphics.TOP);

	     	try {
	     		TempImage =  Image.createImage("/sus1_2.png");
	     	} catch (IOException ex) {
			System.out.println("sus1_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,114,backHeight-120,Graphics.HCENTER | Graphics.TOP);
			gBack.drawImage(TempImage,144,backHeight-120,Graphics.HCENTER | Graphics.TOP);

	     	try {
	     		TempImage =  Image.createImage("/sus1_2_1.png");
	     	} catch (IOException ex) {
			System.out.println("sus1_2 is not loaded properly");
	 		}	
			// Stamps the piece 30 times, 2 pixels apart, from backHeight-100 down to
			// backHeight-42, under each of the posts at 114 and 144.
			for(int i=0;i<30;i++) {
				gBack.drawImage(TempImage,114,backHeight-120+20+i*2,Graphics.HCENTER | Graphics.TOP);
				gBack.drawImage(TempImage,144,backHeight-120+20+i*2,Graphics.HCENTER | Graphics.TOP);
			}
	     	try {
	     		TempImage =  Image.createImage("/sus1_3.png");
	     	} catch (IOException ex) {
			System.out.println("sus1_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,596,backHeight-120,Graphics.HCENTER | Graphics.TOP);
			gBack.drawImage(TempImage,626,backHeight-120,Graphics.HCENTER | Graphics.TOP);

	     	try {
	     		TempImage =  Image.createImage("/sus1_4.png");
	     	} catch (IOException ex) {
			System.out.println("sus1_4 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,360,backHeight-84,Graphics.LEFT | Graphics.BOTTOM);

	     	try {
	     		TempImage =  Image.createImage("/civi_1.png");
	     	} catch (IOException ex) {
			System.out.println("civi_1 is not loaded properly");
	 		}	
			// The bottom strip is tiled along the full width with its bottom on the image's bottom
			// edge.
			for(int i=0;i<240;i++) gBack.drawImage(TempImage,i*TempImage.getWidth(),backHeight,Graphics.LEFT | Graphics.BOTTOM);
			
			// The first platform's left cap ends at x 24. Five 24-pixel columns follow, from 24 to
			// 144, and the right cap starts at 144. The top row is at backHeight-55, level with
			// IronMan's feet; body rows are at +24, +37 and +50.
			xCoord=24;
	     	try {
	     		TempImage =  Image.createImage("/brick1_l.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_l is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_l_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_l_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_l_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_l_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.RIGHT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.RIGHT | Graphics.TOP);
			// Each pass draws one column (top piece and three body rows) and moves 24 pixels
			// right.
			for(int i=0;i<5;i++){
		     	try {
		     		TempImage =  Image.createImage("/brick1_top.png");
		     	} catch (IOException ex) {
				System.out.println("brick1_top is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
		     	try {
		     		TempImage =  Image.createImage("/brick1_1.png");
		     	} catch (IOException ex) {
				System.out.println("brick1_l_1 is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+24;
			}
			
	     	try {
	     		TempImage =  Image.createImage("/brick1_r.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_r is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_r_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_r_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_r_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_r_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
			
			// The second platform has four columns, from 264 to 360.
			xCoord=264;
	     	try {
	     		TempImage =  Image.createImage("/brick1_l.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_l is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_l_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_l_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_l_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_l_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.RIGHT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.RIGHT | Graphics.TOP);
			for(int i=0;i<4;i++){
		     	try {
		     		TempImage =  Image.createImage("/brick1_top.png");
		     	} catch (IOException ex) {
				System.out.println("brick1_top is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
		     	try {
		     		TempImage =  Image.createImage("/brick1_1.png");
		     	} catch (IOException ex) {
				System.out.println("brick1_l_1 is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+24;
			}
			
	     	try {
	     		TempImage =  Image.createImage("/brick1_r.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_r is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_r_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_r_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_r_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_r_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
			
			// The third platform also has four columns, from 456 to 552.
			xCoord=456;
	     	try {
	     		TempImage =  Image.createImage("/brick1_l.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_l is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_l_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_l_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_l_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_l_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.RIGHT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.RIGHT | Graphics.TOP);
			for(int i=0;i<4;i++){
		     	try {
		     		TempImage =  Image.createImage("/brick1_top.png");
		     	} catch (IOException ex) {
				System.out.println("brick1_top is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
		     	try {
		     		TempImage =  Image.createImage("/brick1_1.png");
		     	} catch (IOException ex) {
				System.out.println("brick1_l_1 is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+24;
			}
			
	     	try {
	     		TempImage =  Image.createImage("/brick1_r.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_r is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_r_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_r_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick1_r_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick1_r_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);

			
		break;
		case 4:		//Stage 2
	     	try {
	     		TempImage =  Image.createImage("/sky2.png");
	     	} catch (IOException ex) {
			System.out.println("sky2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,0,backHeight-152,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,TempImage.getWidth(),backHeight-152,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,2*TempImage.getWidth(),backHeight-152,Graphics.LEFT | Graphics.BOTTOM);
			
	     	try {
	     		TempImage =  Image.createImage("/panel2_1.png");
	     	} catch (IOException ex) {
			System.out.println("panel2_1 is not loaded properly");
	 		}
	     	// The panels are chained: xCoord moves on by each drawn image's width, so each panel
	     	// starts where the last one ended.
	     	xCoord = TempImage.getWidth();
			gBack.drawImage(TempImage,0,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,366,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);

	     	xCoord += TempImage.getWidth();
	     	try {
	     		TempImage =  Image.createImage("/panel2_2.png");
	     	} catch (IOException ex) {
			System.out.println("panel2_1 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
	     	xCoord += TempImage.getWidth();
	     	try {
	     		TempImage =  Image.createImage("/panel2_3.png");
	     	} catch (IOException ex) {
			System.out.println("panel2_1 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
	     	xCoord += TempImage.getWidth();
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
	     	xCoord += TempImage.getWidth();
	     	try {
	     		TempImage =  Image.createImage("/panel2_4.png");
	     	} catch (IOException ex) {
			System.out.println("panel2_4 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
			// xCoord moves on twice here, leaving one panel2_4 width empty before the next
			// panel2_2.
			xCoord += TempImage.getWidth();
	     	xCoord += TempImage.getWidth();
	     	try {
	     		TempImage =  Image.createImage("/panel2_2.png");
	     	} catch (IOException ex) {
			System.out.println("panel2_1 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
	     	xCoord += TempImage.getWidth();
	     	try {
	     		TempImage =  Image.createImage("/panel2_3.png");
	     	} catch (IOException ex) {
			System.out.println("panel2_1 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
	     	xCoord += TempImage.getWidth();
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
	     	xCoord += TempImage.getWidth();
	     	try {
	     		TempImage =  Image.createImage("/panel2_4.png");
	     	} catch (IOException ex) {
			System.out.println("panel2_4 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);
	     	xCoord += TempImage.getWidth();
	     	try {
	     		TempImage =  Image.createImage("/panel2_5.png");
	     	} catch (IOException ex) {
			System.out.println("panel2_5 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,xCoord,backHeight-151,Graphics.LEFT | Graphics.BOTTOM);

	     	try {
	     		TempImage =  Image.createImage("/beton2.png");
	     	} catch (IOException ex) {
			System.out.println("beton2 is not loaded properly");
	 		}
			// Four rows of ten beton2 tiles, each placed two tile widths apart to leave every
			// other slot empty.
			for(int j=0;j<4;j++) {
				xCoord=0;
				for(int i=0;i<10;i++){
					gBack.drawImage(TempImage,xCoord,backHeight-151+j*TempImage.getHeight(),Graphics.LEFT | Graphics.TOP);
					xCoord+=2*TempImage.getWidth();
				}	
			}
	     	try {
	     		TempImage =  Image.createImage("/beton2_2.png");
	     	} catch (IOException ex) {
			System.out.println("beton2_2 is not loaded properly");
	 		}
			for(int j=0;j<4;j++) {
				// beton2_2 starts one of its own widths in and steps by two widths, filling the
				// slots left between the beton2 tiles.
				xCoord = TempImage.getWidth();
				for(int i=0;i<10;i++){
					gBack.drawImage(TempImage,xCoord,backHeight-151+j*TempImage.getHeight(),Graphics.LEFT | Graphics.TOP);
					xCoord+=2*TempImage.getWidth();
				}	
			}

	     	try {
	     		TempImage =  Image.createImage("/sus2_1.png");
	     	} catch (IOException ex) {
			System.out.println("sus2_1 is not loaded properly");
	 		}
			// Stage 2 reuses the same bottom strip and three-platform layout as Stage 1 below,
			// with brick2 pieces.
			gBack.drawImage(TempImage,129,backHeight-146,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,513,backHeight-146,Graphics.LEFT | Graphics.TOP);

			
			
	     	try {
	     		TempImage =  Image.createImage("/civi_1.png");
	     	} catch (IOException ex) {
			System.out.println("civi_1 is not loaded properly");
	 		}	
			for(int i=0;i<240;i++) gBack.drawImage(TempImage,i*TempImage.getWidth(),backHeight,Graphics.LEFT | Graphics.BOTTOM);
			
			xCoord=24;
	     	try {
	     		TempImage =  Image.createImage("/brick2_l.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_l is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_l_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_l_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_l_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_l_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.RIGHT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.RIGHT | Graphics.TOP);
			for(int i=0;i<5;i++){
		     	try {
		     		TempImage =  Image.createImage("/brick2_top.png");
		     	} catch (IOException ex) {
				System.out.println("brick2_top is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
		     	try {
		     		TempImage =  Image.createImage("/brick2_1.png");
		     	} catch (IOException ex) {
				System.out.println("brick2_1 is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+24;
			}
			
	     	try {
	     		TempImage =  Image.createImage("/brick2_r.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_r is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_r_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_r_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_r_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_r_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
			
			xCoord=264;
	     	try {
	     		TempImage =  Image.createImage("/brick2_l.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_l is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_l_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_l_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_l_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_l_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.RIGHT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.RIGHT | Graphics.TOP);
			for(int i=0;i<4;i++){
		     	try {
		     		TempImage =  Image.createImage("/brick2_top.png");
		     	} catch (IOException ex) {
				System.out.println("brick2_top is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
		     	try {
		     		TempImage =  Image.createImage("/brick2_1.png");
		     	} catch (IOException ex) {
				System.out.println("brick2_l_1 is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+24;
			}
			
	     	try {
	     		TempImage =  Image.createImage("/brick2_r.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_r is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_r_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_r_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_r_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_r_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
			
			xCoord=456;
	     	try {
	     		TempImage =  Image.createImage("/brick2_l.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_l is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_l_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_l_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_l_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_l_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.RIGHT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.RIGHT | Graphics.TOP);
			for(int i=0;i<4;i++){
		     	try {
		     		TempImage =  Image.createImage("/brick2_top.png");
		     	} catch (IOException ex) {
				System.out.println("brick2_top is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
		     	try {
		     		TempImage =  Image.createImage("/brick2_1.png");
		     	} catch (IOException ex) {
				System.out.println("brick2_l_1 is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+24;
			}

			
	     	try {
	     		TempImage =  Image.createImage("/brick2_r.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_r is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_r_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_r_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick2_r_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick2_r_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
			
		break;
		// Stage 3 layers sky, warning strip, concrete, barrels, wall and posts, then the same
		// platform layout with brick3 pieces.
		case 7:		//Stage 3
	     	try {
	     		TempImage =  Image.createImage("/sky3.png");
	     	} catch (IOException ex) {
			System.out.println("sky2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,0,backHeight-140,Graphics.LEFT | Graphics.BOTTOM);

	     	try {
	     		TempImage =  Image.createImage("/warn3.png");
	     	} catch (IOException ex) {
			System.out.println("warn3 is not loaded properly");
	 		}
			xCoord=0;
			// The warning strip tile is repeated 20 times side by side from x 0.
			for(int i=0;i<20;i++){
				gBack.drawImage(TempImage,xCoord,backHeight-139,Graphics.LEFT | Graphics.BOTTOM);
				xCoord+=TempImage.getWidth();
			}
	     	try {
	     		TempImage =  Image.createImage("/beton3.png");
	     	} catch (IOException ex) {
			System.out.println("beton3 is not loaded properly");
	 		}
	     	// Two rows of eight concrete tiles, side by side.
	     	for(int j=0;j<2;j++){
				xCoord=0;
				for(int i=0;i<8;i++){
					gBack.drawImage(TempImage,xCoord,backHeight-139+j*TempImage.getHeight(),Graphics.LEFT | Graphics.TOP);
					xCoord+=TempImage.getWidth();
				}
	     	}
	     	try {
	     		TempImage =  Image.createImage("/varil3.png");
	     	} catch (IOException ex) {
			System.out.println("varil3 is not loaded properly");
	 		}
			// Two groups of three barrels, at 60/86/70 and 360/386/370.
			gBack.drawImage(TempImage,60,backHeight-193,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,86,backHeight-193,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,70,backHeight-190,Graphics.LEFT | Graphics.TOP);
			
			gBack.drawImage(TempImage,360,backHeight-193,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,386,backHeight-193,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,370,backHeight-190,Graphics.LEFT | Graphics.TOP);

	     	try {
	     		TempImage =  Image.createImage("/cit3_2.png");
	     	} catch (IOException ex) {
			System.out.println("beton3 is not loaded properly");
	 		}
			xCoord=0;
			// The wall tile is repeated 22 times with its bottom on backHeight-148; cit3_1 is then
			// placed over it at 160, 320 and 480.
			for(int i=0;i<22;i++){
				gBack.drawImage(TempImage,xCoord,backHeight-148,Graphics.LEFT | Graphics.BOTTOM);
				xCoord+=TempImage.getWidth();
			}
			
	     	try {
	     		TempImage =  Image.createImage("/cit3_1.png");
	     	} catch (IOException ex) {
			System.out.println("beton3 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,160,backHeight-148,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,320,backHeight-148,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,480,backHeight-148,Graphics.LEFT | Graphics.BOTTOM);


	     	try {
	     		TempImage =  Image.createImage("/sus3_1.png");
	     	} catch (IOException ex) {
			System.out.println("sus3_1 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,129,backHeight-118,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,513,backHeight-118,Graphics.LEFT | Graphics.TOP);

			
			
	     	try {
	     		TempImage =  Image.createImage("/civi_1.png");
	     	} catch (IOException ex) {
			System.out.println("civi_1 is not loaded properly");
	 		}	
			for(int i=0;i<240;i++) gBack.drawImage(TempImage,i*TempImage.getWidth(),backHeight,Graphics.LEFT | Graphics.BOTTOM);
			
			xCoord=24;
	     	try {
	     		TempImage =  Image.createImage("/brick3_l.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_l is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_l_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_l_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_l_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_l_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.RIGHT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.RIGHT | Graphics.TOP);
			for(int i=0;i<5;i++){
		     	try {
		     		TempImage =  Image.createImage("/brick3_top.png");
		     	} catch (IOException ex) {
				System.out.println("brick3_top is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
		     	try {
		     		TempImage =  Image.createImage("/brick3_1.png");
		     	} catch (IOException ex) {
				System.out.println("brick3_1 is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+24;
			}
			
	     	try {
	     		TempImage =  Image.createImage("/brick3_r.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_r is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_r_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_r_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_r_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_r_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
			
			xCoord=264;
	     	try {
	     		TempImage =  Image.createImage("/brick3_l.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_l is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_l_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_l_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_l_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_l_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.RIGHT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.RIGHT | Graphics.TOP);
			for(int i=0;i<4;i++){
		     	try {
		     		TempImage =  Image.createImage("/brick3_top.png");
		     	} catch (IOException ex) {
				System.out.println("brick3_top is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
		     	try {
		     		TempImage =  Image.createImage("/brick3_1.png");
		     	} catch (IOException ex) {
				System.out.println("brick3_l_1 is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+24;
			}
			
	     	try {
	     		TempImage =  Image.createImage("/brick3_r.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_r is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_r_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_r_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_r_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_r_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
			
			xCoord=456;
	     	try {
	     		TempImage =  Image.createImage("/brick3_l.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_l is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_l_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_l_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.RIGHT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_l_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_l_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.RIGHT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.RIGHT | Graphics.TOP);
			for(int i=0;i<4;i++){
		     	try {
		     		TempImage =  Image.createImage("/brick3_top.png");
		     	} catch (IOException ex) {
				System.out.println("brick3_top is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
		     	try {
		     		TempImage =  Image.createImage("/brick3_1.png");
		     	} catch (IOException ex) {
				System.out.println("brick3_l_1 is not loaded properly");
		 		}	
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
				gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+24;
			}

			
	     	try {
	     		TempImage =  Image.createImage("/brick3_r.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_r is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_r_2.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_r_2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55+24,Graphics.LEFT | Graphics.TOP);
	     	try {
	     		TempImage =  Image.createImage("/brick3_r_3.png");
	     	} catch (IOException ex) {
			System.out.println("brick3_r_3 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,xCoord,backHeight-55 + 24 + 13 + 13,Graphics.LEFT | Graphics.TOP);
			
		break;
		case 10:	//Final Stage
	     	try {
	     		TempImage =  Image.createImage("/sky3.png");
	     	} catch (IOException ex) {
			System.out.println("sky2 is not loaded properly");
	 		}	
			gBack.drawImage(TempImage,0,backHeight-140,Graphics.LEFT | Graphics.BOTTOM);

	     	try {
	     		TempImage =  Image.createImage("/warn3.png");
	     	} catch (IOException ex) {
			System.out.println("warn3 is not loaded properly");
	 		}
			xCoord=0;
			for(int i=0;i<20;i++){
				gBack.drawImage(TempImage,xCoord,backHeight-139,Graphics.LEFT | Graphics.BOTTOM);
				xCoord+=TempImage.getWidth();
			}
	     	try {
	     		TempImage =  Image.createImage("/beton3.png");
	     	} catch (IOException ex) {
			System.out.println("beton3 is not loaded properly");
	 		}
	     	for(int j=0;j<2;j++){
				xCoord=0;
				for(int i=0;i<8;i++){
					gBack.drawImage(TempImage,xCoord,backHeight-139+j*TempImage.getHeight(),Graphics.LEFT | Graphics.TOP);
					xCoord+=TempImage.getWidth();
				}
	     	}
	     	try {
	     		TempImage =  Image.createImage("/varil3.png");
	     	} catch (IOException ex) {
			System.out.println("varil3 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,60,backHeight-193,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,86,backHeight-193,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,70,backHeight-190,Graphics.LEFT | Graphics.TOP);
			
			gBack.drawImage(TempImage,360,backHeight-193,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,386,backHeight-193,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,370,backHeight-190,Graphics.LEFT | Graphics.TOP);

	     	try {
	     		TempImage =  Image.createImage("/cit3_2.png");
	     	} catch (IOException ex) {
			System.out.println("beton3 is not loaded properly");
	 		}
			xCoord=0;
			for(int i=0;i<22;i++){
				gBack.drawImage(TempImage,xCoord,backHeight-148,Graphics.LEFT | Graphics.BOTTOM);
				xCoord+=TempImage.getWidth();
			}
			
	     	try {
	     		TempImage =  Image.createImage("/cit3_1.png");
	     	} catch (IOException ex) {
			System.out.println("beton3 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,160,backHeight-148,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,320,backHeight-148,Graphics.LEFT | Graphics.BOTTOM);
			gBack.drawImage(TempImage,480,backHeight-148,Graphics.LEFT | Graphics.BOTTOM);


	     	try {
	     		TempImage =  Image.createImage("/sus3_1.png");
	     	} catch (IOException ex) {
			System.out.println("sus3_1 is not loaded properly");
	 		}
			gBack.drawImage(TempImage,129,backHeight-118,Graphics.LEFT | Graphics.TOP);
			gBack.drawImage(TempImage,513,backHeight-118,Graphics.LEFT | Graphics.TOP);

			// The final scene repeats Stage 3 but replaces the three platforms with one unbroken
			// floor. Gap tests run only in states 2, 5 and 8.
			xCoord=0;
			try {
				TempImage = Image.createImage("/brick3_top.png");
			} catch (IOException ex) {
				System.out.println("brick3_top is not loaded properly");
			}			
			// Fifty top pieces are laid side by side at backHeight-55 from x 0.
			for(int i=0;i<50;i++) {
				gBack.drawImage(TempImage,xCoord,backHeight-55,Graphics.LEFT | Graphics.TOP);
				xCoord=xCoord+TempImage.getWidth();
			}
		break;
		}
		// Drops the last loaded piece so it can be collected.
		TempImage=null;
	 	System.gc();
	}
	
	/**
	 * generate a random value in given interval
	 * @param upper int upper limit
	 * @return returns a value (0->upper-1);
	 */
	public int getarandomval(int upper){
		// Returns a value in 0..upper-1. An upper of 0 throws ArithmeticException from the %
		// below, outside the try.
		boolean fault=true;
		int val=0,val1=0,val2=0;
		while(fault){
			try {
				val1=Rnd.nextInt();
				val2=Rnd.nextInt();
				// Multiplies two random ints (overflow wraps) and flips a negative product. For
				// example, 7 * -3 = -21 becomes 21, and 21 % 100 gives 21.
				val=val1 * val2;
				if(val<0) val*=-1;
				fault=false;
			} catch (ArithmeticException I) {
			fault=true;
			}
		}
		return val % upper;
	}
	/** gives the absolute value of an int
	 * @param value the int to convert
	 * @return the absolute value of the int
	 */
	public int Absolute(int value){
		// Used for missile speed, so running in either direction speeds up enemy missiles by the
		// same amount.
		if(value<0) value*=-1;
		return value;
	}

	/** whiplash ai
	 * 
	 */
    public void whipZeka(){
		// Fires whenever the slash is hidden and Whiplash is not in a hit animation; the slash's
		// position is set in calculate.
		if(!this.WFire.isVisible() && !this.K_Whiplash.falling) {
			this.WFire.setVisible(true);
			Whiplash.setFrameSequence(K_Whiplash.getFireSeq());
			// Four ticks for the four-frame fire sequence.
			K_Whiplash.Frames=4;
		}
	}
    /**
     * Loads a bundled sound resource into a byte array.
     * @param address resource name of the audio file
     * @return the loaded audio's byte value, or null if loading failed
     */
    protected byte[] loadSound(String address) {
    	// Returns the resource's bytes, or null if the resource is missing. getResourceAsStream
    	// then returns null, and the exception it causes is swallowed.
    	byte[] retData = null;
    	InputStream s = null;
        try {
            // The leading slash makes the name absolute in the JAR, so callers pass bare names
            // such as ig.wav.
            s = this.getClass().getResourceAsStream("/"+address);
            // The buffer is sized by available(), and the bytes come from a single read call.
            retData = new byte[s.available()];
            s.read(retData);
        } catch (Exception ex) {
            }
        // The stream is closed whether the read worked or not.
        try {
            if(s!=null) s.close();
        } catch (IOException ex) {
            }
        return retData;
    }
    /**
     * Check the phone to see if it can play the sound. Return true if successful
     * @param data the data wanted to test
     * @return true if playable
     */
    public boolean check(byte[] data){
    	// Plays the clip once as WAV and returns true if nothing threw. null data makes the
    	// ByteArrayInputStream constructor throw, so the result is false.
    	boolean retval=true;
    	try{
    		Player p=null;
    		ByteArrayInputStream playStream = new ByteArrayInputStream(data);
    		// Manager builds a Player for the WAV content type from the in-memory stream.
    		p = Manager.createPlayer(playStream,"audio/x-wav");
    		if(p!=null)
    		{
    			p.prefetch();
    			p.start();
    			// Spins until playback leaves STARTED, so check returns only after the clip has
    			// finished. The calling timer tick waits that long.
    			while(p.getState()==Player.STARTED){
    			}
    			p.stop();
    			p.close();
    		}
    	}
	    catch(Exception ioe)
	    {
	        // Any failure in creating or playing the Player is printed and reported as false.
	        System.out.println(ioe);
	        retval = false;
	    }
    return retval;
    }
    /**
     * The sound engine activator
     */
    public void Sound_on_off(){
    	// Called from the menu's sound item. It flips the flag; every play call in the game is
    	// guarded by this flag.
    	sound=!sound;
    	if(sound) {
    		// Three players are built from the bundled clips: gunshot, robot gunshot and
    		// explosion.
    		IronGun=new soundPlayer(this.loadSound("ig.wav"));
    		RoboGun=new soundPlayer(this.loadSound("rg.wav"));
    		Explosion=new soundPlayer(this.loadSound("exp.wav"));
    		// Plays the gunshot once as a test. If it fails, sound is switched back off even
    		// though the players were already created.
    		sound=this.check(loadSound("ig.wav"));
    	} else {
    		// Dropping the players lets them be collected; the sound flag keeps them from being
    		// used while null.
    		IronGun=null;
    		RoboGun=null;
    		Explosion=null;
        	System.gc();
    	}
    }
}
