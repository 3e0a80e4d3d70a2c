/*
 * Renders a value as 34 round dots at fixed spots in a 12-by-18 cell grid. Each pattern string
 * holds one character per dot; '-' leaves that dot unlit and any other character lights it. coords
 * gives each dot's top-left cell, and the patterns cover 0–f plus one final entry. dotsFlags keeps
 * the last painted state so that only changed dots are redrawn unless reDrawAll is set.
 */
import java.awt.Color;
import java.awt.Graphics;

public class HexagonsDigit extends Digit
{
	private static final String[] dots = new String[] {
			"0123456-----CD------KL-----RSTUVWX", // 0
			"------6------DEFGHIJK-------------", // 1
			"0---456---A-CD---H--KL--O--RSTU--X", // 2
			"0----56--9--CD--GH--KL-N-P-RST--WX", // 3
			"01234-----A------H---LMNOPQR--U---", // 4
			"01---56-8---CD--G---KL--O--RS--VWX", // 5
			"0123456--9--CD--G---K---O--R---VWX", // 6
			"0-----6------D--GHIJKL-N----ST----", // 7
			"01--456-8-A-CD--GH--KL-N-P-RST--WX", // 8
			"012---6--9---D---H--KL--O--RSTUVWX", // 9
			"0123456--9---D---H---L--O---STUVWX", // a
			"------6789ABCD--G--J-L-NO-Q-ST-VW-", // b
			"0123456-----CD------KL-----RS----X", // c
			"------6789ABC-E----J--M---Q--TUVW-", // d
			"0123456--9--CD--G---KL-----R------", // e
			"0123456--9---D--G----L------------", // f
			"---------9------GH------O---------" // -
	};

	// status (on-off) pattern
	private boolean[] dotsFlags = new boolean[34];
	// 0..X_MAX,Y_MAX
	private static byte[][] coords = new byte[][] { { 1, 4 }, { 1, 6 }, { 1, 8 }, { 1, 10 }, { 1, 12 }, { 1, 14 },
			{ 3, 3 }, { 3, 5 }, { 3, 7 }, { 3, 9 }, { 3, 11 }, { 3, 13 }, { 3, 15 }, { 5, 2 }, { 5, 4 }, { 5, 6 },
			{ 5, 8 }, { 5, 10 }, { 5, 12 }, { 5, 14 }, { 5, 16 }, { 7, 3 }, { 7, 5 }, { 7, 7 }, { 7, 9 }, { 7, 11 },
			{ 7, 13 }, { 7, 15 }, { 9, 4 }, { 9, 6 }, { 9, 8 }, { 9, 10 }, { 9, 12 }, { 9, 14 }, };

	public HexagonsDigit()
	{
		X_MAX = 12;
		Y_MAX = 18;
	}

	protected void paintDigit(Graphics g, boolean reDrawAll)
	{
		for (int segment = 0; segment < 34; segment++)
		{
			// Position segment in this value's string decides the dot; for value 1 only positions
			// 6 and 13–20 are not '-', so only those nine dots light.
			boolean status = (dots[value].charAt(segment) != '-');
			if (value == 0 && !showZero) {
				status = false;
			}
			// redraw dots that changed status
			if (reDrawAll || (status && !dotsFlags[segment]) || (!status && dotsFlags[segment])) {
				paintDot(g, segment, (status ? colorOn : colorOff));
				dotsFlags[segment] = status;
			}
		}
	}

	protected void paintDot(Graphics g, int seg, Color color)
	{
		// coords are in grid cells scaled by the ratios; dot 0 at {1, 4} with both ratios 10 gets
		// its corner 10 and 40 pixels past the insets.
		int xx = insets.left + (int) (coords[seg][0] * xRatio);
		int yy = insets.top + (int) (coords[seg][1] * yRatio);
		// Each dot spans two cells, so dots whose coords differ by two cells just touch.
		int xr = (int) (xRatio * 2);
		int yr = (int) (yRatio * 2);
		g.setColor(color);
		g.fillOval(xx, yy, xr, yr);
		g.setColor(color.brighter());
		g.fillOval(xx + xr / 4, yy + yr / 4, xr / 3, yr / 3);
		g.setColor(color.darker());
		// The fill and the highlight are always ovals; showRounded only chooses an oval or a
		// square outline.
		if (showRounded)
			g.drawOval(xx, yy, xr, yr);
		else
			g.drawRect(xx, yy, xr, yr);
	}

	protected void paintLightedDigit(Graphics g, boolean reDrawAll)
	{
		paintDigit(g, reDrawAll);
	}
}
