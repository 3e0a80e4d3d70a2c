/*
 * Builds DisplayDigits from a digit count, a style name, a color and a flag that hides leading
 * zeros, then reads the result back. It reads getValue and the state of each Digit. shown turns
 * the digits into text, for example "   7". Later tests cover the counting thread started by
 * start, and the per-digit popup menus, which are reached by reflection on Digit's private popup
 * field.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;

import org.junit.Test;

/** DisplayDigits as Clock or another program uses it (README's example). */
public class DisplayDigitsTest {

	private static String shown(DisplayDigits d) {
		String s = "";
		for (int i = 0; i < d.getNumDigits(); i++) {
			Digit digit = (Digit) d.getComponent(i);
			// A zero digit whose showZero is off renders as a space.
			s += digit.showZero || digit.getValue() != 0 ? Integer.toString(digit.getValue()) : " ";
		}
		return s;
	}

	@Test
	public void showsTheLowDigitsOfTheValueAndHidesLeftZeros() {
		DisplayDigits d = new DisplayDigits(4, "DotsDigit", Color.pink, true);
		d.setValue(2024);
		assertEquals("2024", shown(d));
		// Only the low four digits fit, so 123456 shows as 3456.
		d.setValue(123456);
		assertEquals("3456", shown(d));
		d.setValue(7);
		assertEquals("   7", shown(d));
		d.setColor(Color.green);
		assertEquals(Color.green, ((Digit) d.getComponent(0)).colorOn);

		// A false flag keeps leading zeros: 7 in two digits shows 07.
		DisplayDigits zeros = new DisplayDigits(2, "DotsDigit", Color.pink, false);
		zeros.setValue(7);
		assertEquals("07", shown(zeros));
	}

	@Test
	public void digitCountOutsideOneToTenGivesFiveAndKeepsTheValue() {
		// A count of 0 falls back to five digits. A count of 11 also gives five while keeping the
		// value 42, and one digit keeps only its last digit, 2.
		DisplayDigits d = new DisplayDigits(0, "BarDigit", Color.pink, false);
		assertEquals(5, d.getComponentCount());
		d.setValue(42);
		d.setNumDigits(11);
		assertEquals("00042", shown(d));
		d.setNumDigits(10);
		assertEquals(10, d.getComponentCount());
		d.setNumDigits(1);
		assertEquals("2", shown(d));
	}

	@Test
	public void defaultDisplayHasFiveOrangeSegmentsDigits() {
		DisplayDigits d = new DisplayDigits();
		assertEquals(5, d.getComponentCount());
		assertTrue(d.getComponent(4) instanceof SegmentsDigit);
		assertEquals(Color.orange, d.getColor());
		// The default display shows leading zeros, so 42 fills five digits as 00042.
		d.setValue(42);
		assertEquals("00042", shown(d));
	}

	@Test
	public void counterAddsTheStepUntilStopped() throws Exception {
		DisplayDigits d = new DisplayDigits(4, "SegmentsDigit", Color.orange, false);
		d.setStep(3);
		d.start();
		Thread.sleep(300);
		d.stop();
		Thread.sleep(100);
		int value = d.getValue();
		// Each tick adds the step, so the value is a nonzero multiple of 3. The 100 ms pause
		// before reading lets the counter settle after stop.
		assertTrue(value >= 3 && value % 3 == 0);
		Thread.sleep(200);
		assertEquals(value, d.getValue());

		// A start soon after stop leaves one counter, at the same rate as before.
		d.setStep(1);
		d.start();
		Thread.sleep(100);
		value = d.getValue();
		Thread.sleep(500);
		int before = d.getValue() - value;
		d.stop();
		d.start();
		Thread.sleep(100);
		value = d.getValue();
		Thread.sleep(500);
		d.stop();
		// A second, leftover counter would roughly double the rate; the 1.5 bound leaves room for
		// timing jitter.
		assertTrue(d.getValue() - value < before * 3 / 2);
	}

	@Test
	public void popupMenuSetsEachDigitAndIsReadBackIntoTheValue() throws Exception {
		DisplayDigits d = new DisplayDigits(3, "SquaresDigit", Color.orange, false);
		d.setPopup(true);
		Field popup = Digit.class.getDeclaredField("popup");
		popup.setAccessible(true);
		for (int i = 0; i < 3; i++) {
			// Digit i takes item i + 4, so the three digits are set to 4, 5 and 6.
			MenuItem item = ((PopupMenu) popup.get(d.getComponent(i))).getItem(i + 4);
			item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
		}
		// Popup choices change only the digits; the display value stays 0 until setPopup(false)
		// reads them back as 456.
		assertEquals(0, d.getValue());
		d.setPopup(false);
		assertEquals(456, d.getValue());
		assertNull(popup.get(d.getComponent(0)));
	}
}
