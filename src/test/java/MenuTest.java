/*
 * Each test starts from a new game in the menu with both game threads stopped, so every key is
 * read only on a tick the test calls. The selected item is checked two ways: through the private
 * menu field, and through the colour that paint draws.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The menu: UP and DOWN move the selection, FIRE on the sound item turns sound on and off. */
public class MenuTest {

	cnv c;

	@Before
	public void menu() throws Exception {
		c = Phone.manual();
	}

	/**
	 * Samples the canvas at x 50, half-way down the screen, where the selected item's image is
	 * drawn. Each placeholder image is one flat colour, so the pixel tells which item shows.
	 */
	int shown() {
		return Phone.paint().getRGB(50, c.sHeight / 2);
	}

	@Test
	public void upAndDownWrapAroundTheThreeItems() throws Exception {
		// UP adds one and DOWN takes one, modulo three: DOWN from 0 gives 2, UP from 2 gives 0,
		// and UP from 0 gives 1.
		Phone.key(Canvas.DOWN);
		assertEquals(2, Phone.get("menu"));
		assertEquals(Phone.colour("menu3"), shown());
		// These five ticks let the next key move the selection, as the held-key test shows.
		Phone.tick(5);
		Phone.key(Canvas.UP);
		assertEquals(0, Phone.get("menu"));
		assertEquals(Phone.colour("menu1"), shown());
		Phone.tick(5);
		Phone.key(Canvas.UP);
		assertEquals(1, Phone.get("menu"));
	}

	@Test
	public void aHeldKeyMovesTheSelectionOnceInFiveTicks() throws Exception {
		// A held UP is read once on the first tick (0 to 1), and then again only on the sixth tick
		// (1 to 2).
		Phone.hold(Canvas.UP);
		Phone.tick(5);
		assertEquals(1, Phone.get("menu"));
		Phone.tick(1);
		assertEquals(2, Phone.get("menu"));
		Phone.release(Canvas.UP);
	}

	@Test
	public void theSoundItemTurnsSoundOnAndOffAndAShotPlays() throws Exception {
		// Item 1 is the sound item: it shows menu4 while sound is off and menu2 while it is on.
		Phone.key(Canvas.UP);
		assertEquals(Phone.colour("menu4"), shown());
		Phone.tick(5);
		Phone.key(Canvas.FIRE);
		assertEquals(true, Phone.get("sound"));
		assertEquals(Phone.colour("menu2"), shown());
		Phone.key(Canvas.FIRE);
		assertEquals(false, Phone.get("sound"));
		assertEquals(Phone.colour("menu4"), shown());
		// This third FIRE turns sound back on, and DOWN then returns to the start item, so the
		// shot below can make a sound.
		Phone.key(Canvas.FIRE);
		Phone.tick(5);
		Phone.key(Canvas.DOWN);
		Phone.tick(5);
		Phone.play();
		assertEquals(2, c.gameState);
		// Reads MIDletBridge's private list of players; one shot with sound on should add exactly
		// one Player to it.
		Field f = MIDletBridge.class.getDeclaredField("players");
		f.setAccessible(true);
		List players = (List) f.get(null);
		int before = players.size();
		Phone.key(Canvas.FIRE);
		assertEquals(before + 1, players.size());
	}
}
