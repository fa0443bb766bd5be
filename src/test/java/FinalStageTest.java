import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The final stage played through: ten hits on the boss, the win screen, and a key that exits. */
public class FinalStageTest {

	@Test
	public void tenHitsOnTheBossWinAndAKeyExits() throws Exception {
		cnv c = Phone.manual();
		IronMan2 midlet = c.Mum;
		KSprite hero = (KSprite) Phone.get("K_IronMan");
		KSprite boss = (KSprite) Phone.get("K_Whiplash");
		Sprite slash = (Sprite) Phone.get("WFire");
		Sprite bullet = (Sprite) Phone.get("IFire");
		Phone.play();
		for (int stage = 0; stage < 3; stage++) {
			Phone.clearStage();
			Phone.key(Canvas.FIRE);
		}
		assertEquals(11, c.gameState);
		// jump each slash; shoot just after the boss has thrown it, so the shot lands between throws
		for (int t = 0; t < 800 && c.gameState == 11; t++) {
			boolean ready = !hero.jumping && !hero.firing;
			if (ready && slash.isVisible() && slash.getX() >= 50 && slash.getX() <= 58)
				Phone.key(Canvas.UP);
			else if (ready && !bullet.isVisible() && slash.getX() >= 120 && slash.getX() <= 185)
				Phone.key(Canvas.FIRE);
			else
				Phone.tick(1);
		}
		assertEquals(100, hero.energy);
		assertTrue(boss.energy <= 0);
		assertEquals(13, c.gameState);
		assertTrue(Phone.white(Phone.paint()) > 20);
		Phone.key(Canvas.FIRE);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
