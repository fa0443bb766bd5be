/*
 * Stand-in for MicroEmulator 2.0.4's Sprite, whose pixel-level collision reads the wrong frame of a
 * sheet (row f of a one-row sheet instead of column f) and throws. Written from the MIDP 2.0 javadoc
 * with only the members the game calls; position, size (the frame's: a mirror keeps it) and
 * visibility stay the host's Layer. The build compiles it into target/classes, ahead of the host's
 * jar on the class path.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR = 2;

	private final Image image;
	/** Frames in one row of the sheet, and in the whole sheet; frame f is at column f % cols, row f / cols. */
	private final int cols, frames;
	private int[] sequence;
	/** The current place in sequence. */
	private int index;
	/** The reference pixel, in the untransformed frame. */
	private int refX, refY;
	private int transform = TRANS_NONE;

	/** One frame, the whole image. */
	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	/** Frames of the given size, cut left to right and top to bottom; the default sequence shows them in that order. */
	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		if (image.getWidth() % frameWidth != 0 || image.getHeight() % frameHeight != 0)
			throw new IllegalArgumentException();
		this.image = image;
		cols = image.getWidth() / frameWidth;
		frames = cols * (image.getHeight() / frameHeight);
		setFrameSequence(null);
	}

	public void defineReferencePixel(int x, int y) {
		refX = x;
		refY = y;
	}

	/** Moves the sprite so that its reference pixel, as drawn, is at x, y. */
	public void setRefPixelPosition(int x, int y) {
		setPosition(x - drawnRefX(), y - refY);
	}

	/** The reference pixel's column in the frame as drawn: a mirror flips it with the frame. */
	private int drawnRefX() {
		return transform == TRANS_MIRROR ? getWidth() - 1 - refX : refX;
	}

	/** TRANS_NONE or TRANS_MIRROR; the reference pixel stays where it was on the screen. */
	public void setTransform(int transform) {
		if (transform != TRANS_NONE && transform != TRANS_MIRROR)
			throw new IllegalArgumentException();
		int x = getX() + drawnRefX();
		this.transform = transform;
		setPosition(x - drawnRefX(), getY());
	}

	/** A copy of the given frame numbers, or all frames in order for null; the first of them is shown. */
	public void setFrameSequence(int[] sequence) {
		int[] copy = new int[sequence == null ? frames : sequence.length];
		if (copy.length == 0)
			throw new IllegalArgumentException();
		for (int i = 0; i < copy.length; i++) {
			copy[i] = sequence == null ? i : sequence[i];
			if (copy[i] < 0 || copy[i] >= frames)
				throw new ArrayIndexOutOfBoundsException(copy[i]);
		}
		this.sequence = copy;
		index = 0;
	}

	/** The next frame of the sequence, back to its first after the last. */
	public void nextFrame() {
		index = (index + 1) % sequence.length;
	}

	/** Draws the current frame, with the transform, at the sprite's position if it is visible. */
	public final void paint(Graphics g) {
		if (isVisible())
			g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), transform, getX(), getY(), Graphics.TOP | Graphics.LEFT);
	}

	private int frameX() {
		return sequence[index] % cols * getWidth();
	}

	private int frameY() {
		return sequence[index] / cols * getHeight();
	}

	/**
	 * Whether both sprites are visible and their frames overlap; pixel-level, whether an opaque pixel
	 * of one lies on an opaque pixel of the other there, each frame as drawn.
	 */
	public final boolean collidesWith(Sprite s, boolean pixelLevel) {
		if (!isVisible() || !s.isVisible())
			return false;
		int left = Math.max(getX(), s.getX());
		int top = Math.max(getY(), s.getY());
		int w = Math.min(getX() + getWidth(), s.getX() + s.getWidth()) - left;
		int h = Math.min(getY() + getHeight(), s.getY() + s.getHeight()) - top;
		if (w <= 0 || h <= 0)
			return false;
		if (!pixelLevel)
			return true;
		int[] mine = pixels(left, top, w, h);
		int[] theirs = s.pixels(left, top, w, h);
		for (int i = 0; i < mine.length; i++)
			if (mine[i] >>> 24 == 0xff && theirs[i] >>> 24 == 0xff)
				return true;
		return false;
	}

	/** The ARGB pixels of the current frame as drawn, in a w x h part of the screen at x, y inside the sprite. */
	private int[] pixels(int x, int y, int w, int h) {
		int[] px = new int[w * h];
		int column = x - getX();
		// a mirrored frame shows source column width-1-c at column c
		if (transform == TRANS_MIRROR)
			column = getWidth() - column - w;
		image.getRGB(px, 0, w, frameX() + column, frameY() + y - getY(), w, h);
		if (transform == TRANS_MIRROR)
			for (int row = 0; row < h; row++)
				for (int i = 0; i < w / 2; i++) {
					int t = px[row * w + i];
					px[row * w + i] = px[row * w + w - 1 - i];
					px[row * w + w - 1 - i] = t;
				}
		return px;
	}
}
