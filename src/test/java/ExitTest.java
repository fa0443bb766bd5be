/*
 * Drives the MIDlet with its own game threads running, using real key events and sleeps instead of
 * calling calculate() directly, then checks the exit's effects: both threads finish, another
 * MIDlet becomes current, and a collected message names the portal.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** FIRE on the menu's exit item asks for the portal URL, destroys the MIDlet and ends both game loops. */
public class ExitTest {

	@Test
	public void exitAsksForThePortalAndEndsTheGame() throws Exception {
		// A Vector is synchronized, so texts that the emulator adds from its own thread can be
		// read safely here.
		final Vector said = new Vector();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				said.add(text);
			}
		});
		cnv c = Phone.start();
		IronMan2 midlet = c.Mum;
		// DOWN from the first item wraps to item 2, the exit; the sleep gives the running timer
		// time to read the key.
		Phone.hold(Canvas.DOWN);
		Phone.release(Canvas.DOWN);
		Thread.sleep(700);
		assertEquals(2, Phone.get("menu"));
		Phone.hold(Canvas.FIRE);
		Phone.release(Canvas.FIRE);
		// Bounded joins make a hung thread fail the isAlive asserts instead of blocking the test.
		c.gameTimer.join(3000);
		c.gamePainter.join(3000);
		assertFalse(c.gameTimer.isAlive());
		assertFalse(c.gamePainter.isAlive());
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		Thread.sleep(300);
		assertTrue(said.toString(), said.toString().contains("http://wap.example"));
	}
}
