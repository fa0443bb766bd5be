import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Test helper: starts IronMan2 in MicroEmulator's headless phone (240x320) and drives its canvas.
 */
class Phone {

	static cnv c;

	/** Starts the MIDlet once per JVM and waits until its menu is up, game threads running. */
	static cnv start() throws Exception {
		if (c == null) {
			Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "IronMan2" });
			for (int i = 0; i < 200 && (IronMan2.c == null || IronMan2.c.gamePainter == null || get("BackGround") == null); i++)
				Thread.sleep(50);
			c = IronMan2.c;
			Thread.sleep(300);
		}
		return c;
	}

	/**
	 * Starts the MIDlet and stops both game threads, so that tests call calculate() themselves; each
	 * call sets a new game in the menu with sound off.
	 */
	static cnv manual() throws Exception {
		start();
		set("loop", true);
		c.gameTimer.join(2000);
		c.gamePainter.join(2000);
		set("sound", false);
		call("beginGame");
		return c;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(c.Mum).getDisplayAccess();
	}

	/** Holds a game key down (a Canvas game action) while ticks run. */
	static void hold(int action) {
		display().keyPressed(c.getKeyCode(action));
	}

	static void release(int action) {
		display().keyReleased(c.getKeyCode(action));
	}

	/** One press and release, read by the next tick. */
	static void key(int action) {
		hold(action);
		release(action);
		tick(1);
	}

	/** Robots always fire when they may (true) or never (false): c.Rnd answers one fixed number. */
	static void robotsFire(final boolean always) {
		c.Rnd = new Random() {
			public int nextInt() {
				return always ? 1 : 9;
			}
		};
	}

	/** From the menu: FIRE on the start item, a key on the "Stage 1" splash once it takes keys; robots never fire. */
	static void play() {
		robotsFire(false);
		key(Canvas.FIRE);
		tick(5);
		key(Canvas.FIRE);
	}

	/** Ends the running stage by five wraps of the scene, then waits out the fly-off to the next splash. */
	static void clearStage() throws Exception {
		for (int i = 0; i < 5; i++) {
			set("framex", 641);
			tick(1);
		}
		until(c.gameState + 1, 200);
	}

	static void tick(int n) {
		for (int i = 0; i < n; i++)
			c.calculate();
	}

	/** Ticks until gameState is s, at most n ticks; returns whether it got there. */
	static boolean until(int s, int n) {
		for (int i = 0; i < n && c.gameState != s; i++)
			c.calculate();
		return c.gameState == s;
	}

	/** The picture paint draws, as ARGB pixels readable with getRGB. */
	static BufferedImage paint() {
		Image img = Image.createImage(c.sWidth, c.sHeight);
		c.paint(img.getGraphics());
		int[] px = new int[c.sWidth * c.sHeight];
		img.getRGB(px, 0, c.sWidth, 0, 0, c.sWidth, c.sHeight);
		BufferedImage b = new BufferedImage(c.sWidth, c.sHeight, BufferedImage.TYPE_INT_ARGB);
		b.setRGB(0, 0, c.sWidth, c.sHeight, px, 0, c.sWidth);
		return b;
	}

	/** What the phone's screen shows now. */
	static BufferedImage screen() {
		return (BufferedImage) ((J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage()).getImage();
	}

	/** The colour of a resource image (each placeholder is one flat colour). */
	static int colour(String name) throws Exception {
		Image img = Image.createImage("/" + name + ".png");
		int[] px = new int[1];
		img.getRGB(px, 0, 1, 0, 0, 1, 1);
		return px[0];
	}

	static Object get(String name) throws Exception {
		Field f = cnv.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(IronMan2.c);
	}

	static void set(String name, Object v) throws Exception {
		Field f = cnv.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(c, v);
	}

	/** The count of white (text) pixels in a picture; splash and end screens draw their text in white. */
	static int white(BufferedImage b) {
		int n = 0;
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if ((b.getRGB(x, y) & 0xffffff) == 0xffffff)
					n++;
		return n;
	}

	static Object call(String name) throws Exception {
		Method m = cnv.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(c);
	}
}
