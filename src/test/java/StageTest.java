/*
 * Starts each test from a new menu with the game threads stopped and runs stages one tick at a
 * time. The tests reach sprites, arrays and counters through Phone's reflection, and they jump
 * ahead by writing framex, the scroll offset. Phone.play makes robots never fire unless a test
 * calls robotsFire(true).
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

/** The three scrolling stages, the stage ends, the final stage's slash and the game-over screen. */
public class StageTest {

	cnv c;
	KSprite hero;

	@Before
	public void newGame() throws Exception {
		c = Phone.manual();
		hero = (KSprite) Phone.get("K_IronMan");
	}

	KSprite robot(int i) throws Exception {
		return ((KSprite[]) Phone.get("K_Robot"))[i];
	}

	Sprite robotSprite(int i) throws Exception {
		return ((Sprite[]) Phone.get("Robot"))[i];
	}

	Sprite bullet() throws Exception {
		return (Sprite) Phone.get("IFire");
	}

	int lives() throws Exception {
		return (Integer) Phone.get("IronLife");
	}

	/** Runs right until the hero falls, then until the splash (state s) shows again. */
	void runIntoTheGap(int s) {
		// One RIGHT press keeps the hero running. The falling-not-exploding check separates a gap
		// death from a missile death, and until(s) tolerates the fall animation.
		Phone.key(Canvas.RIGHT);
		for (int i = 0; i < 60 && !hero.falling; i++)
			Phone.tick(1);
		assertFalse(hero.exploding);
		assertTrue(Phone.until(s, 60));
	}

	@Test
	public void stageOne() throws Exception {
		// the key that chose start, seen on a second tick too, leaves the splash up
		Phone.hold(Canvas.FIRE);
		// Both ticks see the held FIRE, but state stays 1, so the splash ignores the key that
		// chose start.
		Phone.tick(2);
		Phone.release(Canvas.FIRE);
		assertEquals(1, c.gameState);
		BufferedImage splash = Phone.paint();
		// Splash has a black background and white text.
		assertEquals(0xff000000, splash.getRGB(0, 0));
		assertTrue(Phone.white(splash) > 20);
		Phone.tick(5);
		Phone.key(Canvas.FIRE);
		assertEquals(2, c.gameState);
		assertEquals(Phone.colour("sky1"), Phone.paint().getRGB(100, 100));

		// a shot destroys the first robot
		Phone.key(Canvas.FIRE);
		// Gives the bullet up to 30 ticks to reach robot 0.
		for (int i = 0; i < 30 && robot(0).alive; i++)
			Phone.tick(1);
		assertFalse(robot(0).alive);
		assertFalse(bullet().isVisible());

		// running scrolls the scene, and a jump clears the first gap
		Phone.key(Canvas.RIGHT);
		Phone.tick(3);
		// Four ticks (one in key, three here) at 5 per tick give framex 20; robot 2, placed at
		// scene x 300, is drawn at 300 - 20.
		assertEquals(20, Phone.get("framex"));
		assertEquals(300 - 20, robotSprite(2).getX());
		Phone.tick(20);
		Phone.key(Canvas.UP);
		// framex goes 20 + (20 + 1 + 21) * 5 = 230. The jump starts at 125, just before the gap
		// that begins at 138, and lands past it.
		Phone.tick(21);
		assertFalse(hero.jumping);
		assertFalse(hero.falling);
		assertEquals(230, Phone.get("framex"));
	}

	@Test
	public void theGapIsUnderTheHeroFromFramex138() throws Exception {
		Phone.play();
		Phone.set("framex", 137);
		Phone.tick(1);
		assertFalse(hero.falling);
		Phone.set("framex", 138);
		Phone.tick(1);
		assertTrue(hero.falling);
	}

	/** Stands still (or ducks) with the first robot on screen until its missile strikes; then the splash shows. */
	void aMissileStrikes(int livesLeft) throws Exception {
		// framex 60 brings robot 0 onto the screen; with robots always firing, its missile hits
		// within 40 ticks.
		Phone.set("framex", 60);
		for (int i = 0; i < 40 && !hero.falling; i++)
			Phone.tick(1);
		assertTrue(hero.exploding);
		assertTrue(Phone.until(1, 60));
		assertEquals(livesLeft, lives());
		Phone.key(Canvas.FIRE);
	}

	@Test
	public void aRobotMissileKillsTheStandingAndTheDuckingHeroWhoComesBackStanding() throws Exception {
		Phone.play();
		Phone.robotsFire(true);
		aMissileStrikes(2);
		Phone.key(Canvas.DOWN);
		assertTrue(hero.ducking);
		aMissileStrikes(1);
		Phone.key(Canvas.RIGHT);
		// The restored hero stands: RIGHT gives the running speed 5 and does not leave him
		// ducking.
		assertEquals(5, hero.vx);
	}

	@Test
	public void theHeroFiresOneBulletAtATimeAndOnlyFacingRight() throws Exception {
		Phone.play();
		Phone.key(Canvas.LEFT);
		assertTrue(hero.mirror);
		Phone.key(Canvas.FIRE);
		assertFalse(bullet().isVisible());
		Phone.key(Canvas.RIGHT);
		Phone.key(Canvas.FIRE);
		assertTrue(bullet().isVisible());
		// The shot starts at x 62. Five ticks later (four here and one in key) it is at 112, 10
		// per tick, so the second FIRE did not restart it.
		assertEquals(62, bullet().getX());
		Phone.tick(4);
		Phone.key(Canvas.FIRE);
		assertEquals(112, bullet().getX());
	}

	@Test
	public void robotsShareFourMissiles() throws Exception {
		Phone.play();
		Phone.robotsFire(true);
		// framex 340 puts several robots on screen at once; the count of visible missiles peaks at
		// the four in Rfire.
		Phone.set("framex", 340);
		KMiss[] missiles = (KMiss[]) Phone.get("Rfire");
		int most = 0;
		for (int t = 0; t < 8; t++) {
			Phone.tick(1);
			int n = 0;
			for (int i = 0; i < 4; i++)
				if (missiles[i].isVisible())
					n++;
			most = Math.max(most, n);
		}
		assertEquals(4, most);
		Phone.tick(1);
		// With the missiles in use, robots 1 and 3 are not left in their firing state.
		assertFalse(robot(1).firing);
		assertFalse(robot(3).firing);
	}

	@Test
	public void eachStageEndsInTheSplashAndSceneryOfTheNext() throws Exception {
		// Splash states 4, 7 and 10 each lead by FIRE to stage states 5, 8 and 11. Each stage's
		// sky colour, or the final stage's bar border, shows its scenery.
		Phone.play();
		Phone.clearStage();
		assertEquals(4, c.gameState);
		assertTrue(Phone.white(Phone.paint()) > 20);
		Phone.key(Canvas.FIRE);
		assertEquals(5, c.gameState);
		assertEquals(Phone.colour("sky2"), Phone.paint().getRGB(100, 100));
		Phone.clearStage();
		assertEquals(7, c.gameState);
		Phone.key(Canvas.FIRE);
		assertEquals(8, c.gameState);
		assertEquals(Phone.colour("sky3"), Phone.paint().getRGB(20, 100));
		Phone.clearStage();
		assertEquals(10, c.gameState);
		Phone.key(Canvas.FIRE);
		assertEquals(11, c.gameState);
		assertEquals(Phone.colour("barborder"), Phone.paint().getRGB(5, 5));
	}

	@Test
	public void eachSlashCosts20EnergyAndTheLastEndsTheGame() throws Exception {
		Phone.play();
		for (int stage = 0; stage < 3; stage++) {
			Phone.clearStage();
			Phone.key(Canvas.FIRE);
		}
		assertEquals(11, c.gameState);
		// the standing hero takes each slash
		for (int energy = 80; energy >= 0; energy -= 20) {
			for (int i = 0; i < 100 && hero.energy > energy; i++)
				Phone.tick(1);
			assertEquals(energy, hero.energy);
			assertEquals(energy > 0 ? 11 : 12, c.gameState);
		}
		assertEquals(3, lives());
	}

	@Test
	public void theLastLifeEndsTheGameAndAKeyBeginsANewOne() throws Exception {
		Phone.play();
		// Three falls leave 2, 1 and 0 lives, each followed by the splash; the fourth fall goes to
		// game over, state 12.
		for (int life = 2; life >= 0; life--) {
			runIntoTheGap(1);
			assertEquals(life, lives());
			Phone.key(Canvas.FIRE);
		}
		runIntoTheGap(12);
		BufferedImage over = Phone.paint();
		assertEquals(0xff000000, over.getRGB(0, 0));
		assertTrue(Phone.white(over) > 20);
		Phone.hold(Canvas.FIRE);
		Phone.tick(2);
		Phone.release(Canvas.FIRE);
		// A key from game over returns to the menu with a reset game: 3 lives, full energy, robot
		// 0 alive again.
		assertEquals(0, c.gameState);
		assertEquals(3, lives());
		assertEquals(100, hero.energy);
		assertTrue(robot(0).alive);
	}
}
