/*
 * Base canvas for one displayed digit. Subclasses draw it in a grid of (X_MAX + 2·X_GAP) by (Y_MAX
 * + 2·Y_GAP) units, which xRatio and yRatio scale to the component size. update clears the
 * background and recomputes the ratios only when paintAll is set, then passes that flag to
 * paintDigit or paintLightedDigit so they can redraw only what changed. In lighted mode setValue
 * also starts a thread that repaints every 50 ms until stopAnimation is set or timer moves on. An
 * optional popup menu sets the value to 0–9 by mouse.
 */
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public abstract class Digit extends Canvas implements Runnable {

	private PopupMenu popup;

	protected int value = 0; // En esta clase value es un valor entero.
	public static final int VALUE_MINUS = 16; // Símbolo menos
	public static final int VALUE_EMPTY = 17; // Símbolo vacio


	protected Color colorOn;
	protected Color colorOff;
	protected Color colorBack;
	protected boolean showZero = true;
	protected boolean showRounded = true;
	protected boolean showLighted = false;
	protected Insets insets = new Insets(0, 0, 0, 0);
	protected double X_GAP = 1.;
	protected double Y_GAP = 1.;
	protected double X_MAX = 5.;
	protected double Y_MAX = 10.;
	protected static final byte X=0, Y=1;
	protected double xRatio=1., yRatio=1.;
	private Image imgOff;
	private Graphics gOff;
	private Dimension dimOff = null;
	private boolean paintAll = true;
	volatile private Thread timer;
	protected boolean stopAnimation = false;

	{
        // Random light colour, with each channel between 150 and 249.
        setColor(new Color((int)(150+Math.random()*100), (int)(150+Math.random()*100), (int)(150+Math.random()*100)));
		value = 0;
		paintAll = false;
		showZero = true;
		showRounded = true;
		showLighted = false;
		// Starts with mouse events disabled and no popup.
		setPopup(false);
	}

	private final void calculateRatio(Dimension d) {
		// Pixels per grid unit after insets; a 60-pixel width with X_MAX 5 and X_GAP 1 gives 60 /
		// 7 ≈ 8.57.
		xRatio = (d.width - insets.left - insets.right) / (X_MAX + X_GAP * 2);
		yRatio = (d.height - insets.top - insets.bottom) / (Y_MAX + Y_GAP * 2);
	}

	protected final void createOffScreen() {
		// create the offscreen buffer and associated Graphics
		Dimension d = getSize();
		// The buffer is kept while the size is unchanged; a new buffer forces a full redraw.
		if( dimOff == null || dimOff.width != d.width || dimOff.height != d.height) {
			dimOff = d;
			imgOff = createImage(d.width, d.height);
			gOff = imgOff.getGraphics();
			paintAll = true;
		}
	}

	private PopupMenu createPopupMenu() {
		final PopupMenu popup = new PopupMenu();
		ActionListener menuListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setValue(Integer.parseInt(e.getActionCommand()));
			}
		};
		for (int i = 0; i < 10; i++) {
			MenuItem mi = new MenuItem(Integer.toString(i));
			mi.addActionListener(menuListener);
			popup.add(mi);
		}
		return popup;
	}

	/**
	 * Takes factor of c1 plus (1 - factor) of c2 per channel and clamps the result to 0..255; a
	 * factor of 0.5 between white and black gives 127.
	 */
	protected static final Color fade(Color c1, Color c2, double factor) {
		int r1 = (int) (c1.getRed() * factor);
		int g1 = (int) (c1.getGreen() * factor);
		int b1 = (int) (c1.getBlue() * factor);
		int r2 = (int) (c2.getRed() * (1 - factor));
		int g2 = (int) (c2.getGreen() * (1 - factor));
		int b2 = (int) (c2.getBlue() * (1 - factor));
		int r = Math.min(255, Math.max(0, r1 + r2));
		int g = Math.min(255, Math.max(0, g1 + g2));
		int b = Math.min(255, Math.max(0, b1 + b2));
		return new Color(r, g, b);
	}

	public final int getValue() {
		return value;
	}

	public final void paint(Graphics g) {
		// AWT calls paint after damage, so everything is redrawn, unlike the partial updates that
		// follow repaint.
		paintAll = true;
		update(g);
	}

	protected abstract void paintDigit(Graphics g, boolean all);

	protected abstract void paintLightedDigit(Graphics g, boolean all);

	public void processMouseEvent(MouseEvent event) {
		// Without a popup the event is not passed to super, so registered mouse listeners get
		// nothing.
		if (popup == null) return;
		if( event.isPopupTrigger()) popup.show(event.getComponent(), event.getX(), event.getY());
		super.processMouseEvent(event);
	}

	public final void run() {
		Thread thisThread = Thread.currentThread();
		thisThread.setPriority(Thread.MIN_PRIORITY);

		stopAnimation = false;

		while ( !stopAnimation && timer == thisThread ) {
			repaint();
			try {
				thisThread.sleep(50);
			} catch (InterruptedException e) { }
		}
		// Clears timer only if no newer thread has replaced it.
		if (timer == thisThread) timer = null;
	}

	public final void setColor(Color c) {
		// Off segments use a very dark grey, and the background is black.
		setColor(c, Color.darkGray.darker().darker(), Color.black);
	}

	/**	Set three default colors.
	 *	@param colorOn Color for digit illuminated
	 *	@param colorOff Color for digit turned off
	 *	@param colorBack Color for the background component
	 */
	public final void setColor(Color colorOn, Color colorOff, Color colorBack) {
		this.colorOn = colorOn;
		this.colorOff = colorOff;
		this.colorBack = colorBack;
		setBackground(colorBack);
		paintAll = true;
		repaint();
	}

	public void setPopup(boolean enabled) {
		if( enabled ) {
			if( popup == null ) add(popup = createPopupMenu());
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}
		else {
			disableEvents(AWTEvent.MOUSE_EVENT_MASK);
			if( popup != null ) {
				remove(popup);
				popup = null;
			}
		}
	}

	public final void setValue(int newValue) {
		// Values outside 0..15 are ignored.
		if (newValue >= 0 && newValue < VALUE_MINUS) {
			value = newValue;
			if (showLighted) {
				// Each call starts a new thread; the previous one exits at its next check because
				// timer no longer points to it.
				start();
			}
			repaint();
		}
	}

	public void showLighted(boolean flag) {
		showLighted = flag;
		// Ends any lighted animation thread before the mode changes.
		stop();
		paintAll = true;
		repaint();
	}

	public void showRounded(boolean flag) {
		showRounded = flag;
		paintAll = true;
		repaint();
	}

	public void showZero(boolean flag) {
		showZero = flag;
		paintAll = true;
		repaint();
	}

	public final void start() {
		timer = new Thread(this);
		timer.start();
	}

	public final void stop() {
		timer = null;
	}

	public final void update(Graphics g) {
		if (paintAll) {
			Dimension d = getSize();
			calculateRatio(d);
			g.setColor(colorBack);
			g.fillRect(0, 0, d.width, d.height);
		}
		if (showLighted) paintLightedDigit(g, paintAll);
		else paintDigit(g, paintAll);
		// Later repaints draw over the old picture unless something sets paintAll again.
		paintAll = false;
	}
}
