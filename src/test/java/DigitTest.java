/*
 * Creates each of the six Digit styles by class name, sized 40 by 70 and colored orange, paints it
 * into an off-screen image and compares the pixels. Counting colorOn and colorOff pixels tells lit
 * parts from unlit ones. Comparing whole pixel arrays tells whether two values or options render
 * differently. Two tests also step into SegmentsDigit fields for its hex letters and its fade-in.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

/** The six digit styles, painted into an image as AWT paints them on screen. */
public class DigitTest {

	private static final String[] STYLES = {
		"SegmentsDigit", "DotsDigit", "HexagonsDigit", "LinesDigit", "BarDigit", "SquaresDigit"
	};

	private static Digit create(String style) throws Exception {
		// The bare class name works only for classes in the default package, and newInstance needs
		// a public no-argument constructor.
		Digit d = (Digit) Class.forName(style).newInstance();
		d.setSize(40, 70);
		d.setColor(Color.orange);
		return d;
	}

	private static int[] paint(Digit d, int value) {
		// The image matches the digit's size, so getRGB returns the whole picture as 2800
		// row-major pixels.
		BufferedImage img = new BufferedImage(40, 70, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		d.setValue(value);
		d.paint(g);
		g.dispose();
		return img.getRGB(0, 0, 40, 70, null, 0, 40);
	}

	private static int count(int[] pixels, Color c) {
		int n = 0;
		for (int p : pixels)
			if (p == c.getRGB()) n++;
		return n;
	}

	@Test
	public void everyStyleDrawsDistinctValuesLitAgainstUnlitParts() throws Exception {
		for (String style : STYLES) {
			Digit d = create(style);
			int[][] pictures = new int[16][];
			for (int v = 0; v < 16; v++) {
				pictures[v] = paint(d, v);
				// LinesDigit draws nothing lit for 10 to 15, and BarDigit draws nothing lit for 0.
				boolean drawn = !(style.equals("LinesDigit") && v > 9) && !(style.equals("BarDigit") && v == 0);
				assertEquals(style + " " + v, drawn, count(pictures[v], d.colorOn) > 0);
			}
			// Value 1 leaves parts unlit, so the unlit color must appear.
			assertTrue(style, count(pictures[1], d.colorOff) > 0);
			// Those two styles are only required to tell apart the values 0 to 9.
			int distinct = style.equals("LinesDigit") || style.equals("BarDigit") ? 10 : 16;
			for (int a = 0; a < distinct; a++)
				for (int b = a + 1; b < distinct; b++)
					assertFalse(style + " " + a + "=" + b, Arrays.equals(pictures[a], pictures[b]));
		}
	}

	@Test
	public void everyStyleHidesZeroWithoutShowZeroAndDrawsRoundedOrSquare() throws Exception {
		for (String style : STYLES) {
			Digit d = create(style);
			int[] rounded = paint(d, 8);
			d.showRounded(false);
			assertFalse(style, Arrays.equals(rounded, paint(d, 8)));
			// With showZero off, a 0 must paint no lit pixel at all.
			d.showZero(false);
			assertEquals(style, 0, count(paint(d, 0), d.colorOn));
		}
	}

	@Test
	public void segmentsDigitDrawsBWithTheTopLeftSegmentAndDWithTheTopRight() throws Exception {
		SegmentsDigit d = (SegmentsDigit) create("SegmentsDigit");
		// 11 and 13 are the hex letters b and d. Flag 5 lit alone marks b, and flag 1 lit alone
		// marks d.
		int[] b = paint(d, 11);
		assertTrue(d.sevenFlags[5]);
		assertFalse(d.sevenFlags[1]);
		int[] dd = paint(d, 13);
		assertTrue(d.sevenFlags[1]);
		assertFalse(d.sevenFlags[5]);
		assertFalse(Arrays.equals(b, dd));
	}

	@Test
	public void segmentsDigitFadesToFullLightInMaxLightStepsAndStops() throws Exception {
		SegmentsDigit d = (SegmentsDigit) create("SegmentsDigit");
		// The value is set directly and paintLightedDigit is called by hand. After call k, segment
		// 6's light equals k, until call MAX_LIGHT brings every segment to MAX_LIGHT and sets
		// stopAnimation.
		d.value = 8;
		Graphics g = new BufferedImage(40, 70, BufferedImage.TYPE_INT_RGB).getGraphics();
		for (int step = 1; step < SegmentsDigit.MAX_LIGHT; step++) {
			d.paintLightedDigit(g, false);
			assertEquals(step, d.sevenLights[6]);
			assertFalse(d.stopAnimation);
		}
		d.paintLightedDigit(g, false);
		for (int light : d.sevenLights)
			assertEquals(SegmentsDigit.MAX_LIGHT, light);
		assertTrue(d.stopAnimation);
	}
}
