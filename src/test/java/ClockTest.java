/*
 * Drives Clock through three entry points: main, which opens a window; the applet life cycle init,
 * start and stop, fed by a stub; and actionPerformed, fed synthetic events as menu clicks would.
 * Assertions read the six DisplayDigits in clock.display, indexed by the Clock constants, and the
 * Digit components inside them, checking style, value and showZero. The helper refreshed detects
 * whether the update thread is running, because no other state shows it.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Clock as main and the applet host start it. Needs a display (xvfb-run): an Applet cannot be
 * created headless.
 */
public class ClockTest {

	/**
	 * Component 0 is the leftmost digit, as the order built in DisplayDigitsTest.shown confirms.
	 */
	private static Digit digit(DisplayDigits d, int i) {
		return (Digit) d.getComponent(i);
	}

	private static void click(Clock clock, MenuItem item) {
		// An AWT MenuItem without an explicit action command returns its label, so Clock receives
		// the visible label as the command.
		clock.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
	}

	/** The running thread writes the seconds again after a foreign value is put there. */
	private static boolean refreshed(Clock clock) throws InterruptedException {
		// 99 can never be a real seconds value (0 to 59), so any other reading after the pause
		// means the running thread wrote the time again.
		clock.display[Clock.SECS].setValue(99);
		Thread.sleep(400);
		return clock.display[Clock.SECS].getValue() != 99;
	}

	@Test
	public void mainShowsTheWindowWithTheChosenDigitClassAndMenus() throws Exception {
		// main returns no reference, so the window is found among all frames by its title and
		// visibility.
		Clock.main(new String[] { "DotsDigit" });
		Frame frame = null;
		for (Frame f : Frame.getFrames())
			if ("Reloj digital".equals(f.getTitle()) && f.isVisible()) frame = f;
		assertNotNull(frame);
		Clock clock = (Clock) frame.getComponent(0);
		try {
			assertEquals(500, frame.getWidth());
			assertEquals(250, frame.getHeight());
			MenuBar bar = frame.getMenuBar();
			assertEquals("DigitClass", bar.getMenu(0).getLabel());
			assertEquals(6, bar.getMenu(0).getItemCount());
			assertEquals("Options", bar.getMenu(1).getLabel());
			for (DisplayDigits d : clock.display)
				assertTrue(d.getComponent(0) instanceof DotsDigit);
			// Only the year is compared, because seconds or minutes can roll over between reading
			// the clock and asserting.
			assertEquals(new GregorianCalendar().get(Calendar.YEAR), clock.display[Clock.YEARS].getValue());
			assertTrue(refreshed(clock));
		}
		finally {
			// Stopping the thread and disposing the frame keeps this window from being found by
			// later tests and its thread from outliving the test.
			clock.stop();
			frame.dispose();
		}
	}

	@Test
	public void setValueSplitsTheDateAndHidesLeadingZerosOfYearAndHours() {
		Clock clock = new Clock();
		clock.init();
		// Calendar months are zero-based, so JANUARY is 0, yet the expected month is 1: the
		// display shows months counted from 1. The expected array follows display index order,
		// from seconds at 0 to years at 5.
		clock.setValue(new GregorianCalendar(2026, Calendar.JANUARY, 5, 15, 7, 9).getTime());
		int[] expected = { 9, 7, 15, 5, 1, 2026 };
		for (int i = 0; i < 6; i++)
			assertEquals(expected[i], clock.display[i].getValue());

		// With year 26 the year digits read as blank, blank, 2, 6, so digit 1 is hidden and digit
		// 2 is shown. Hour 5 hides its leading zero, but minutes 07 and day 05 keep theirs.
		clock.setValue(new GregorianCalendar(26, Calendar.JANUARY, 5, 5, 7, 9).getTime());
		assertFalse(digit(clock.display[Clock.YEARS], 1).showZero);
		assertTrue(digit(clock.display[Clock.YEARS], 2).showZero);
		assertFalse(digit(clock.display[Clock.HOURS], 0).showZero);
		assertTrue(digit(clock.display[Clock.MINS], 0).showZero);
		assertTrue(digit(clock.display[Clock.DAYS], 0).showZero);
	}

	@Test
	public void appletTakesItsDigitClassFromTheHostAndRunsBetweenStartAndStop() throws Exception {
		Clock clock = new Clock();
		clock.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			// The stub supplies HexagonsDigit for DigitClass and null for every other parameter.
			public String getParameter(String name) { return "DigitClass".equals(name) ? "HexagonsDigit" : null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		clock.init();
		assertTrue(digit(clock.display[Clock.SECS], 0) instanceof HexagonsDigit);
		// init alone starts no thread, so the planted 99 survives until start is called.
		assertFalse(refreshed(clock));
		clock.start();
		assertTrue(refreshed(clock));
		clock.stop();
		// The pause lets the thread finish any last write before the probe, so that write is not
		// taken for a refresh.
		Thread.sleep(200);
		assertFalse(refreshed(clock));

		assertTrue(clock.getAppletInfo().startsWith("Digital Clock"));
		String[] info = clock.getParameterInfo()[0];
		assertEquals("DigitClass", info[0]);
		assertTrue(info[2].contains("SquaresDigit"));
	}

	@Test
	public void digitClassMenuRebuildsTheDisplaysHoldingTheCurrentTime() {
		Clock clock = new Clock();
		clock.init();
		// Choosing a digit class replaces all displays; the checks below require the new ones to
		// show the current time rather than zero.
		click(clock, new MenuItem("LinesDigit"));
		Calendar shown = new GregorianCalendar();
		shown.setTime(clock.getValue());
		assertTrue(Math.abs(System.currentTimeMillis() - shown.getTimeInMillis()) < 2000);
		int[] fields = { Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH,
			Calendar.MONTH, Calendar.YEAR };
		for (int i = 0; i < 6; i++) {
			assertTrue(digit(clock.display[i], 0) instanceof LinesDigit);
			// One is added for months because Calendar.MONTH is zero-based while the display
			// counts from 1.
			assertEquals(shown.get(fields[i]) + (i == Clock.MONTHS ? 1 : 0), clock.display[i].getValue());
		}
		// The leading hour digit is shown only when it is nonzero: hour 9 hides it, hour 14 shows
		// it.
		assertEquals(shown.get(Calendar.HOUR_OF_DAY) >= 10, digit(clock.display[Clock.HOURS], 0).showZero);
	}

	@Test
	public void optionsMenuSwapsItsLabelsAndKeepsTheOptionsAcrossRebuilds() {
		Clock clock = new Clock();
		clock.init();
		// Each label names an option and the state a click switches it to. Clicking "showLighted
		// on" turns lighting on and relabels the item "showLighted off".
		MenuItem lighted = new MenuItem("showLighted on");
		MenuItem rounded = new MenuItem("showRounded off");
		click(clock, lighted);
		click(clock, rounded);
		assertEquals("showLighted off", lighted.getLabel());
		assertEquals("showRounded on", rounded.getLabel());
		// Rebuilding with another digit class must carry the chosen options into the new digits.
		click(clock, new MenuItem("DotsDigit"));
		for (DisplayDigits d : clock.display) {
			assertTrue(digit(d, 0).showLighted);
			assertFalse(digit(d, 0).showRounded);
		}
		click(clock, lighted);
		click(clock, rounded);
		assertEquals("showLighted on", lighted.getLabel());
		assertEquals("showRounded off", rounded.getLabel());
		for (DisplayDigits d : clock.display) {
			// Digit 1 is checked here, after digit 0 above, to show that the toggles reach digits
			// past the first.
			assertFalse(digit(d, 1).showLighted);
			assertTrue(digit(d, 1).showRounded);
		}
	}
}
