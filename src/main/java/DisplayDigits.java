import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

/**	This class is a grouper of digits.
 *	@see Digit
 */
public class DisplayDigits extends Container implements Runnable {
 
	// Characteristics of the digits displayed.
	protected int value;
	protected int numDigits;
	protected String nameClassDigit;
	protected boolean hideLeftZeros = false;
	protected int step = 1;
	volatile private Thread counter = null;
	protected Color color;

	/** Create a DisplayDigits object with default parameters.
	 * 	5 digits, SegmentsDigit archive class, orange color and don't show left zeros.
	 */
	public DisplayDigits() {
		this (5, "SegmentsDigit", Color.orange, false);
	}

	/** Create a DisplayDigits object with given parameters. */
	public DisplayDigits(int numDigits, String nameClassDigit, Color color, boolean hideLeftZeros) {
		this.nameClassDigit = nameClassDigit;
		// The class name must be set first because setNumDigits creates the digits from it.
		// setColor must follow because it recolors the existing digits.
		setNumDigits(numDigits);
		setColor(color);
		this.hideLeftZeros = hideLeftZeros;
	}
	/**
	 *	Return current color.
	 */
	public Color getColor() {
		return color;
	}

	/**
	 *	Return number of digits in this object.
	 */
	public int getNumDigits() {
		return numDigits;
	}

	/**
	 *	Return step value.
	 */
	public int getStep() {
		return step;
	}

	/**
	 *	Return current value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * The class needs an accessible no-argument constructor. Any failure prints a message and
	 * exits the process, so callers never get null.
	 */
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
		System.exit(1);
		return null;
	}

	public void run() {
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		// Adds step every 50 ms until step is 0, stop() clears counter or a new start() replaces it.
		while (step != 0 && counter == Thread.currentThread()) {
			setValue(value + step);
			try {
				Thread.sleep(50);
			}
			catch (InterruptedException e) {}
		}
	}

	/**	Change color to this group of digits.
	 *	@param color The new color.
	 */
	public void setColor(Color color) {
		// The comparison is by reference, and color is null until the first call.
		if (this.color == color) return;
		this.color = color;
		// Hidden while every digit changes, so they reappear together.
		setVisible(false);
		for (int i = 0; i < numDigits; i++)
			((Digit)this.getComponent(i)).setColor(color);
		setVisible(true);
	}

	/**	Set the number of digits in this DisplayDigits object.
	 *	The range of values to apply is from 1 to 10, or the default value to apply, which is 5
	 */
	public void setNumDigits(int numDigits) {
		// Counts outside 1 to 10 fall back to 5, e.g. 0 or 11 both give 5.
		if (numDigits >= 1 && numDigits <= 10)
			this.numDigits = numDigits;
		else this.numDigits = 5;

		// All digits are recreated in the current color; their other per-digit settings start
		// from defaults again.
		removeAll();
		setLayout(new GridLayout(1,this.numDigits));
		for(int i = 0; i < this.numDigits; i++) {
			add((Component)newInstanceForClassName(nameClassDigit));
			if (color != null) ((Digit)getComponent(i)).setColor(color);
		}
		// Show last value with current the number of digits
		setValue(value);
	}

	/**	Set popup menu to each digit in this object, to change value manually by use of mouse.
	 *	@param enabled <em>true</em> to enabled the popup menu on each digit;
	 *		otherwise, to disable.
	 */
	public void setPopup(boolean enabled) {
		// Reads the digits back left to right, so 1, 2, 3 give 123.
		if(! enabled) value = 0;
		for (int i = 0; i < numDigits; i++) {
			Digit d = ((Digit)this.getComponent(i));
			d.setPopup(enabled);
			if( ! enabled) value = value * 10 + d.getValue();
		}
	}

	/**
	 *	Set step used to change the value repeatedly.
	 */
	public void setStep(int step) {
		this.step = step;
	}

	/**
	 *	Set a new value for this group of digits.
	 *	<em>setValue()</em> method manages each digit to do this.
	 */
	public void setValue( int value) {
		this.value = value;
		boolean showZero = true;
		// Fills from the rightmost digit, so 2024 in four digits gives 2, 0, 2, 4. Only the low
		// digits fit: 123 in two digits shows 23. With hideLeftZeros, 7 in two digits leaves the
		// left digit blank.
		for (int i = numDigits-1; i >= 0; i--) {
			Digit d = ((Digit)this.getComponent(i));
			d.showZero = showZero;
			d.setValue(value % 10);
			value /= 10;
			if( hideLeftZeros && value == 0 ) showZero = false;
		}
		repaint();
	}

	/**	Show digits ligthed to simulate a multiplex visualization.
	 *	@param flag <em>true</em> to show the lighted effect on digits; otherwise, to disable.
	 */
	public void showLighted(boolean flag) {
		// Los digitos se actualizan sincronicamente
		setVisible(false);
		for (int i = 0; i < numDigits; i++)
			((Digit)this.getComponent(i)).showLighted(flag);
		setVisible(true);
	}

	/**	Show digits with rounded edge.
	 *	@param flag <em>true</em> to show the rounded edge on digits; otherwise, to disable.
	 */
	public void showRounded(boolean flag) {
		// Los digitos se actualizan sincronicamente
		setVisible(false);
		for (int i = 0; i < numDigits; i++)
			((Digit)this.getComponent(i)).showRounded(flag);
		setVisible(true);
	}

	/**	Start the counter
	 */
	public void start() {
		if (counter == null) {
			counter = new Thread(this);
			counter.start();
		}
	}

	/**
	 * Clearing counter makes the run loop end at its next check.
	 */
	public void stop() {
		counter = null;
	}
}
