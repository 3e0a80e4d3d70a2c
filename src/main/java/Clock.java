/*
 * Runs a date-and-time display, either as an applet or standalone in a window with a menu bar.
 * createComponents builds six DisplayDigits groups in two rows separated by Dots canvases, and
 * every group uses the digit class named by the menu, a parameter or an argument. A thread started
 * by start() reads the time every 100 ms, and setValue splits it through a GregorianCalendar into
 * the six groups. Menu actions either toggle the lighted and rounded options on all groups or
 * rebuild every group with another digit class. init must run before start because setValue needs
 * the groups.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Clock extends Applet implements Runnable, ActionListener {


	/**
	 * Simple class name loaded by reflection for every digit; the DigitClass applet parameter or
	 * the first command-line argument replaces it.
	 */
	String nameDigitClass =	"SegmentsDigit";
    /**
     * Current option states, reapplied to each newly built group so that changing the digit class
     * keeps them.
     */
    boolean showLighted = false; 
    boolean showRounded = true; 
    


    /**
     * Labels of the DigitClass menu; each must be a loadable class name because the chosen label
     * goes straight to createComponents.
     */
    private static final String[] arrayDigitClass = {
	"SegmentsDigit", "DotsDigit", "HexagonsDigit", "LinesDigit",
	"BarDigit", "SquaresDigit"
	};

	/**
	 * The update thread; run() loops only while this field still refers to it.
	 */
	volatile private Thread timer = null;
	private Calendar calendar = new GregorianCalendar();
	/**
	 * Milliseconds added to the system time by getCurrentTime.
	 */
	private long millisOffset = 0;
	
	
    



	/**
	 * Indexed by the SECS to YEARS constants, so display[HOURS] is the hour group.
	 */
	protected DisplayDigits display[] = new DisplayDigits[6];

    public static final byte SECS = 0;
	public static final byte MINS = 1;
	public static final byte HOURS = 2;
	public static final byte DAYS = 3;
	public static final byte MONTHS = 4;
	public static final byte YEARS = 5;
	public int unit = Clock.SECS;
	/**
	 * Seconds in a second, minute, hour, day, 7-day week, 30-day month and 365-day year; for
	 * example 604800 = 7 × 86400.
	 */
	public static final long secondsPerUnit[] = { 1L, 60L, 3600L, 86400L, 604800L, 2592000L, 31536000L };


	/**
	 *	Gestiona los eventos de los menús
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof MenuItem) {
			MenuItem it = (MenuItem) o;
			String l = it.getLabel();
			// Each option item's label names the action it performs and is flipped after use, so
			// one item toggles between on and off.
			if (l.equals("showLighted on")) {
				it.setLabel("showLighted off");
				for (int i = 0; i < 6; i++) display[i].showLighted(true);
				showLighted = true;
			}
			else if (l.equals("showLighted off")) {
				it.setLabel("showLighted on");
				for (int i = 0; i < 6; i++) display[i].showLighted(false);
				showLighted = false;
			}
			else if (l.equals("showRounded on")) {
				it.setLabel("showRounded off");
				for (int i = 0; i < 6; i++) display[i].showRounded(true);
				showRounded = true;
			}
			else if (l.equals("showRounded off")) {
				it.setLabel("showRounded on");
				for (int i = 0; i < 6; i++) display[i].showRounded(false);
				showRounded = false;
			}
			else {
				// Any other label is a digit class name: all groups are rebuilt and then filled at
				// once, instead of waiting for the next tick.
				createComponents(l);
				setValue(getCurrentTime());
			}
		}
	}

	/**
	 *	Add one component with GridBagLayout.
	 */
	private void addOne(Component c, Container container,
		int x, int y, int w, int h, double wx, double wy,
		GridBagLayout gl, GridBagConstraints gbc) {

		// The shared gbc is changed on every call and copied into the layout by setConstraints, so
		// one instance can serve every component.
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gl.setConstraints(c, gbc);
		container.add(c);
	}

	/**
	 *	Create components on this container and install them.
	 *	@param nameDigitClass name of class digit to install
	 */
	protected synchronized void createComponents(String nameDigitClass) {
		// Drops the old panels and groups before building new ones, so repeated calls do not stack
		// extra rows.
		this.removeAll();
		// Years and hours blank their leading zeros; hour 7 shows as a blank and a 7, while
		// minutes keep 07.
		display[YEARS] = new DisplayDigits(4, nameDigitClass, Color.pink, true);
		display[MONTHS] = new DisplayDigits(2, nameDigitClass, Color.pink, false);
		display[DAYS] = new DisplayDigits(2, nameDigitClass, Color.pink, false);

		display[HOURS] = new DisplayDigits(2, nameDigitClass, Color.orange, true);
		display[MINS] = new DisplayDigits(2, nameDigitClass, Color.orange, false);
		display[SECS] = new DisplayDigits(2, nameDigitClass, Color.orange, false);

        // New digits start with default options, so the current flags are pushed to every group.
        display[YEARS].showLighted(showLighted);
        display[MONTHS].showLighted(showLighted);
        display[DAYS].showLighted(showLighted);
        display[HOURS].showLighted(showLighted);
        display[MINS].showLighted(showLighted);
        display[SECS].showLighted(showLighted);
        
        display[YEARS].showRounded(showRounded);
        display[MONTHS].showRounded(showRounded);
        display[DAYS].showRounded(showRounded);
        display[HOURS].showRounded(showRounded);
        display[MINS].showRounded(showRounded);
        display[SECS].showRounded(showRounded);

		Dots p1 = new Dots(this, Color.pink);
		Dots p2 = new Dots(this, Color.pink);
		Dots p3 = new Dots(this, Color.orange);
		Dots p4 = new Dots(this, Color.orange);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(2, 2, 2, 2);

		Container c1 = new Panel();
		Container c2 = new Panel();
		GridBagLayout gl1 = new GridBagLayout();
		GridBagLayout gl2 = new GridBagLayout();

		// Two equal rows, with the date on top and the time below.
		this.setLayout(new GridLayout(2, 1));
		this.add(c1);
		this.add(c2);
		c1.setLayout(gl1);
		c2.setLayout(gl2);

		// Each group spans two grid columns and each Dots one column with weight 0.25; years get
		// weight 2, so they take twice the spare width of months or days.
		addOne(display[YEARS], c1, 0, 0, 2, 1, 2, 1, gl1, gbc);
		addOne(    p1, c1, 2, 0, 1, 1, 0.25, 1, gl1, gbc);
       	addOne(display[MONTHS], c1, 3, 0, 2, 1, 1, 1, gl1, gbc);
		addOne(    p2, c1, 5, 0, 1, 1, 0.25, 1, gl1, gbc);
		addOne(display[DAYS], c1, 6, 0, 2, 1, 1, 1, gl1, gbc);

		addOne(display[HOURS], c2, 0, 0, 2, 1, 1, 1, gl2, gbc);
		addOne(    p3, c2, 2, 0, 1, 1, 0.25, 1, gl2, gbc);
		addOne(display[MINS], c2, 3, 0, 2, 1, 1, 1, gl2, gbc);
		addOne(    p4, c2, 5, 0, 1, 1, 0.25, 1, gl2, gbc);
		addOne(display[SECS], c2, 6, 0, 2, 1, 1, 1, gl2, gbc);
		// Lays out the new children, which is needed after adding components to a container that
		// may already be shown.
		this.validate();
	}

	/**	Create the menu bar with the digit classes and the display options.
	 *	@param applet Clock instance that listens to the menu items.
	 */
	private static MenuBar createMenu(Applet applet) {
		MenuBar menuBar = new MenuBar();
		Menu sm = new Menu("DigitClass");
		for (int i = 0; i < arrayDigitClass.length; i++)
			sm.add(createMenuItem(arrayDigitClass[i], applet));
		menuBar.add(sm);
		sm = new Menu("Options");
		        // Option labels start opposite the defaults (showLighted false, showRounded true)
		        // because a label names what clicking it will do.
		        sm.add(createMenuItem("showLighted on", applet));
		        sm.add(createMenuItem("showRounded off", applet));
		menuBar.add(sm);
		return menuBar;
	}

	/**
	 *	Create one MenuItem for the menu bar.
	 */
	private static MenuItem createMenuItem(String msgText, Applet applet) {
		MenuItem mi = new MenuItem(msgText);
		// The cast requires a Clock; any other Applet throws ClassCastException.
		mi.addActionListener((Clock)applet);
		return mi;
	}

	/**	See {@link java.applet.Applet}.
	 */
	public String getAppletInfo() {
		return "Digital Clock 1.5 (C) 1999 by Jane Doe<jane@mail.example>";

	}

	public Date  getCurrentTime() {
		// System time shifted by millisOffset, read by init, by menu rebuilds and on every tick.
		return new Date(System.currentTimeMillis() + millisOffset);
	}
	/**	See {@link java.applet.Applet}.
	 */
	public String[][]	getParameterInfo() {
		// Builds "SegmentsDigit, DotsDigit, ... SquaresDigit, " with a trailing separator.
		String s = "";
		for (int i = 0; i < arrayDigitClass.length; i++)
			s += arrayDigitClass[i] + ", ";
		String info[][] = {
			{"DigitClass", "string", "One of this class archives: " + s}
		};
		return info;
	}

	private static Point getScreenCenter(Dimension d) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Top-left corner that centers a window of size d; on a 1920×1080 screen a 500×250 window
		// goes to (710, 415).
		return new Point((screenSize.width-d.width)/2, (screenSize.height-d.height)/2);
	}

	public Date getValue() {
        return calendar.getTime();
	}

	/**	See {@link java.applet.Applet}.
	 */
	public void init() {
		setBackground(Color.black);
		// Standalone, the applet has no stub and getParameter throws NullPointerException; it is
		// swallowed, so the class chosen in main stays.
		try {
			String s = getParameter("DigitClass");
			if ( s!= null ) nameDigitClass = s;
		}
		catch (NullPointerException e) {}

		// Zone plus daylight offset of the default time zone in milliseconds; it is printed in
		// minutes (3600000 prints 60) and then set back to zero.
		millisOffset = calendar.get(calendar.ZONE_OFFSET) + calendar.get(calendar.DST_OFFSET);
		
        System.out.println("MINUTES OFFSET=" + millisOffset / 1000 / 60);
		millisOffset = 0;
        
		// Builds the groups before the first setValue, which indexes display.
		createComponents(nameDigitClass);
        setValue(getCurrentTime());
		setBackground(Color.black);

	}

	/**
	 *	Obliged method to run this program standalone
	 */
	public static void main(String args[]) {
		Frame app = new Frame("Reloj digital");

		app.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			System.exit(0);
		 }
		});
		app.setSize(500, 250);

		Clock clock = new Clock();
		app.setLayout(new BorderLayout());
		app.add("Center", clock);

		// The argument must be stored before init, which builds the groups from nameDigitClass.
		if (args.length >= 1) clock.nameDigitClass = args[0];
		// init precedes start because the update thread calls setValue on display at once.
		clock.init();
		clock.start();
		app.setMenuBar(createMenu(clock));

		// Uses the frame's set size, 500×250, to center it before it is shown.
		Point screenCenter = Clock.getScreenCenter(app.getSize());
		app.setLocation(screenCenter.x, screenCenter.y);
		app.setVisible(true);
	}

	private Object newInstanceForClassName(String nameClass) {
		try {
		    return (Class.forName(nameClass).newInstance());
		}
		catch (ClassNotFoundException e) {
			System.out.println("Clase " + nameClass + " no encontrada.");
		}
		catch (InstantiationException e) {
			System.out.println("Error al instanciar " + nameClass);
		}
		catch (IllegalAccessException e) {
			System.out.println("Acceso ilegal a " + nameClass);
		}
		// Each of the three failures is printed and then ends the JVM with status 1.
		System.exit(1);
		return null;
	}

	public void run() {
		Thread thisThread = Thread.currentThread();

        thisThread.setPriority(Thread.MIN_PRIORITY);

		// Polling every 100 ms shows a new second within about a tenth of a second; the loop ends
		// once stop() clears timer or timer refers to another thread.
		while (timer == thisThread) {
			setValue(getCurrentTime());

			try {
				thisThread.sleep(100);
			}
			catch (Exception e) { }
		}
	}

	protected void setValue(Date d) {
        if( calendar.getTime() == d ) return;
        calendar.setTime(d);

		display[YEARS].setValue(calendar.get(calendar.YEAR));
        // Calendar months count from 0, so January, which is 0, becomes 1.
        display[MONTHS].setValue(calendar.get(calendar.MONTH) + 1);
        display[DAYS].setValue(calendar.get(calendar.DAY_OF_MONTH));
        // HOUR is 0–11 and AM_PM is 0 or 1, so 3 PM gives 3 + 1 × 12 = 15 and midnight gives 0.
        display[HOURS].setValue(calendar.get(calendar.HOUR) +
            calendar.get(calendar.AM_PM) * 12);
        display[MINS].setValue(calendar.get(calendar.MINUTE));
        display[SECS].setValue(calendar.get(calendar.SECOND));
	}

	public void start() {
		// A second call while the thread runs does nothing; after stop() a fresh thread is
		// created.
		if (timer == null) {
			timer = new Thread(this);
			timer.start();
		}
	}

	public void stop() {
        // The running thread checks this field and ends when it no longer matches.
        timer = null;
	}

	/**
	 *	This class is a Canvas that draws two dots separating groups of digits.
	 */
	static class Dots extends Canvas {

		final private Clock clock;
		Color color;

		Dots(Clock clock, Color color) {
			this.clock = clock;
			this.color = color;
			this.setForeground(Color.black);
		}

		public void paint(Graphics g) {
			Dimension di = getSize();
			g.clearRect(0, 0, di.width, di.height);
			// Dots are one third of the width across and centered on the 1/3 and 2/3 height lines;
			// a 30×90 canvas gets 10-pixel dots at y 25 and 55.
			int          width = di.width / 3;
			int          height = di.height / 3;

			g.setColor(color);
			g.fillOval(width, height - width / 2, width, width);
			g.fillOval(width, height * 2 - width / 2, width, width);
		}

		/**
		 * Calls paint directly, without the default background clear; paint clears the whole area
		 * itself.
		 */
		public void update(Graphics g) {
            paint(g);
        }
	}
}
