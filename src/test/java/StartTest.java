/*
 * Uses the shared MIDlet with its threads running, so checks read the emulator's real screen and
 * poll while the painter thread draws.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The phone starts the MIDlet: intro and menu; a pause and resume keep the running game. */
public class StartTest {

	@Test
	public void theIntroAndTheStartItemAreDrawn() throws Exception {
		cnv c = Phone.start();
		assertEquals(0, c.gameState);
		// Polls up to 40 times 50 ms until the painter has drawn the start item.
		for (int i = 0; i < 40 && Phone.screen().getRGB(50, 160) != Phone.colour("menu1"); i++)
			Thread.sleep(50);
		assertEquals(Phone.colour("menu1"), Phone.screen().getRGB(50, 160));
		// The corner pixel comes from the intro image acilis1.
		assertEquals(Phone.colour("acilis1"), Phone.screen().getRGB(230, 310));
	}

	@Test
	public void aResumeShowsTheRunningGameAgain() throws Exception {
		cnv c = Phone.start();
		Thread timer = c.gameTimer;
		// A pause followed by a start must keep the same canvas and timer thread instead of
		// starting a new game.
		MIDletBridge.getMIDletAccess(c.Mum).pauseApp();
		MIDletBridge.getMIDletAccess(c.Mum).startApp();
		assertSame(c, IronMan2.c);
		assertSame(timer, IronMan2.c.gameTimer);
		assertTrue(timer.isAlive());
	}
}
