/*
 * Draws a decimal digit 0–9 as strokes (lines, arcs and ovals) inside a 4-by-8 cell box.
 * paintDigit clears the box to colorOff and draws the whole glyph in colorOn. It does this only
 * when the value changed since the last paint or reDrawAll is set, and lastValue holds the value
 * last drawn. Without showRounded, the glyph is drawn nine times at one-pixel offsets to thicken
 * its strokes.
 */
import java.awt.Graphics;

/*
 * Digit as lines
 */
public class LinesDigit extends Digit
{

	/**
	 * -1 matches no digit, so the first paintDigit always draws.
	 */
	int lastValue = -1;

	public LinesDigit()
	{
		X_MAX = 4;
		Y_MAX = 8;
	}

	/**
	 * Coordinates are relative to the box corner x,y and its size xr by yr; values outside 0–9
	 * draw nothing, and zero draws only when showZero is set.
	 */
	private void drawDigit(Graphics g, int value, int x, int y, int xr, int yr)
	{
		switch (value)
		{
			case 0:
				if (showZero)
					g.drawOval(x, y, xr, yr);
				break;
			case 1:
				g.drawLine(x + xr / 2, y, x + xr / 2, y + yr);
				g.drawLine(x, y + yr / 4, x + xr / 2, y);
				break;
			case 2:
				g.drawArc(x, y, xr, yr / 2, 0, 180);
				g.drawLine(x + xr, y + yr / 4, x, y + yr);
				g.drawLine(x, y + yr, x + xr, y + yr);
				break;
			case 3:
				g.drawLine(x, y, x + xr, y);
				g.drawLine(x + xr, y, x, y + yr / 2);
				// The arc is twice the box width and starts one width left of it, so the right
				// half it draws, from 90 to -90 degrees, spans the box as the lower bowl.
				g.drawArc(x - xr, y + yr / 2, xr * 2, yr / 2, 90, -180);
				break;
			case 4:
				g.drawLine(x + xr, y, x + xr, y + yr);
				g.drawLine(x + xr, y, x, y + 3 * yr / 4);
				g.drawLine(x, y + 3 * yr / 4, x + xr, y + 3 * yr / 4);
				break;
			case 5:
				g.drawLine(x, y, x + xr, y);
				g.drawLine(x, y, x, y + yr / 2);
				g.drawArc(x - xr, y + yr / 2, xr * 2, yr / 2, 90, -180);
				break;
			case 6:
				g.drawArc(x, y, xr, yr / 2, 0, 180);
				g.drawLine(x, y + yr / 4, x, y + 3 * yr / 4);
				g.drawOval(x, y + yr / 2, xr, yr / 2);
				break;
			case 7:
				g.drawLine(x, y, x + xr, y);
				g.drawLine(x + xr, y, x, y + yr);
				break;
			case 8:
				g.drawOval(x, y, xr, yr / 2);
				g.drawOval(x, y + yr / 2, xr, yr / 2);
				break;
			case 9:
				g.drawOval(x, y, xr, yr / 2);
				g.drawLine(x + xr, y + yr / 4, x + xr, y + 3 * yr / 4);
				g.drawArc(x, y + yr / 2, xr, yr / 2, 0, -180);
				break;
		}
	}

	protected void paintDigit(Graphics g, boolean reDrawAll)
	{
		int x = insets.left + (int) (X_GAP * xRatio);
		int y = insets.top + (int) (Y_GAP * yRatio);
		int xr = (int) (xRatio * X_MAX);
		int yr = (int) (yRatio * Y_MAX);
		// Any change clears the whole box, because strokes of the old glyph cannot be removed one
		// by one.
		if (lastValue != value || reDrawAll)
		{
			g.setColor(colorOff);
			g.fillRect(x, y, xr + 1, yr + 1);
			g.setClip(x, y, xr + 1, yr + 1);
			g.setColor(colorOn);
			// The non-rounded path draws a 3-by-3 set of copies shifted by 0–2 pixels, shrunk by 3
			// so the shifted copies stay in the box.
			if (!showRounded)
				for (int i = 0; i < 3; i++)
					for (int j = 0; j < 3; j++)
						drawDigit(g, value, x + j, y + i, xr - 3, yr - 3);
			else
				drawDigit(g, value, x, y, xr, yr);
			lastValue = value;
		}
	}

	protected void paintLightedDigit(Graphics g, boolean reDrawAll)
	{
		paintDigit(g, reDrawAll);
	}
}
