/*
 * Renders a hexadecimal value 0–F as a 5-by-7 grid of dots, each painted in colorOn or colorOff.
 * paintDigit reads the seven row strings for the current value. dotsFlags remembers the state each
 * dot was last painted in, so only dots whose state changed are repainted unless reDrawAll is set.
 * paintLightedDigit has no fade and simply does the same repaint.
 */
import java.awt.Color;
import java.awt.Graphics;

/**
 * Digit as a 5*7 dot matrix
 */
public class DotsDigit extends Digit
{
	// Strings for 5*7 font 0 - F
	protected static final String[][] dots = new String[][] {
			new String[] { "·XXX·", "X···X", "X···X", "X···X", "X···X", "X···X", "·XXX·" },
			new String[] { "··X··", "·XX··", "··X··", "··X··", "··X··", "··X··", "·XXX·" },
			new String[] { "·XXX·", "X···X", "····X", "··XX·", "·X···", "X····", "XXXXX" },
			new String[] { "·XXX·", "X···X", "····X", "··XX·", "····X", "X···X", "·XXX·" },
			new String[] { "···X·", "··XX·", "·X·X·", "X··X·", "XXXXX", "···X·", "··XXX" },
			new String[] { "XXXXX", "X····", "X····", "·XXX·", "····X", "X···X", "·XXX·" },
			new String[] { "·XXX·", "X····", "X····", "XXXX·", "X···X", "X···X", "·XXX·" },
			new String[] { "XXXXX", "····X", "····X", "···X·", "··X··", "··X··", "··X··" },
			new String[] { "·XXX·", "X···X", "X···X", "·XXX·", "X···X", "X···X", "·XXX·" },
			new String[] { "·XXX·", "X···X", "X···X", "·XXXX", "····X", "····X", "·XXX·" },
			new String[] { "··X··", "·X·X·", "X···X", "X···X", "XXXXX", "X···X", "X···X" },
			new String[] { "XXXX·", "X···X", "X···X", "XXXX·", "X···X", "X···X", "XXXX·" },
			new String[] { "·XXX·", "X···X", "X····", "X····", "X····", "X···X", "·XXX·" },
			new String[] { "XXX··", "X··X·", "X···X", "X···X", "X···X", "X··X·", "XXX··" },
			new String[] { "XXXXX", "X····", "X····", "XXXX·", "X····", "X····", "XXXXX" },
			new String[] { "XXXXX", "X····", "X····", "XXXX·", "X····", "X····", "X····" } };

	// status (on-off) pattern
	private boolean[][] dotsFlags = new boolean[7][5];

	/**
	 * Records the grid as 5 columns by 7 rows, matching the width and count of each font string.
	 */
	public DotsDigit()
	{
		X_MAX = 5;
		Y_MAX = 7;
	}

	protected void paintDigit(Graphics g, boolean reDrawAll)
	{
		for (int row = 0; row < 7; row++)
		{
			String dotsline = dots[value][row];
			for (int column = 0; column < 5; column++)
			{
				// A dot is lit only where the font row has 'X', and the '·' filler leaves it
				// unlit; for value 1, row 0 "··X··" lights only column 2.
				boolean status = (dotsline.charAt(column) == 'X');
				// With showZero off, a zero value blanks every dot instead of showing the 0 glyph.
				if (value == 0 && !showZero) {
					status = false;
				}
				// redraw dots that changed status
				if (reDrawAll || (status && !dotsFlags[row][column]) || (!status && dotsFlags[row][column])) {
					// Repaints only when the new state differs from dotsFlags or reDrawAll forces
					// every dot; storing the state afterwards keeps the next pass incremental.
					paintDot(g, row, column, (status ? colorOn : colorOff));
					dotsFlags[row][column] = status;
				}
			}
		}
	}

	private void paintDot(Graphics g, int row, int column, Color color)
	{
		// Positions are shifted by one cell and X_GAP is added unscaled here; with X_GAP 1 and
		// xRatio 10, column 2 gives (int)(1 + 30) = 31 past insets.left.
		int xx = insets.left + (int) (X_GAP + (column + 1) * xRatio);
		int yy = insets.top + (int) (Y_GAP + (row + 1) * yRatio);
		// Each dot fills one cell, truncated to whole pixels.
		int xr = (int) xRatio;
		int yr = (int) yRatio;
		// Both shapes paint a base fill, then a brighter highlight a third of the cell in size and
		// set a quarter in from the corner, then a darker outline.
		if (showRounded)
		{
			g.setColor(color);
			g.fillOval(xx, yy, xr, yr);
			g.setColor(color.brighter());
			g.fillOval(xx + xr / 4, yy + yr / 4, xr / 3, yr / 3);
			g.setColor(color.darker());
			g.drawOval(xx, yy, xr, yr);
		}
		else
		{
			g.setColor(color);
			g.fillRect(xx, yy, xr, yr);
			g.setColor(color.brighter());
			g.fillRect(xx + xr / 4, yy + yr / 4, xr / 3, yr / 3);
			g.setColor(color.darker());
			g.drawRect(xx, yy, xr, yr);
		}
	}

	protected void paintLightedDigit(Graphics g, boolean reDrawAll)
	{
		paintDigit(g, reDrawAll);
	}
}
