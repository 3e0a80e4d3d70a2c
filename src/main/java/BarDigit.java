/*
 * Draws a digit as nine stacked bars, or nine 40-degree pie sectors when rounded, lighting bar i
 * when value exceeds i; barFlags keeps each bar's last state.
 */
import java.awt.Graphics;

public class BarDigit extends Digit {

	private boolean[] barFlags = new boolean[9];

	{
		X_MAX = 4.;
		Y_MAX = 8.;
	}


	protected void paintDigit(Graphics g, boolean all) {
		int angle = 80/2;
		
		int left = insets.left + (int)(X_GAP * xRatio);
		int top = insets.top + (int)(Y_GAP * yRatio);
		int sWidth = (int)(X_MAX * xRatio);
		int sHeight = (int)(Y_MAX * yRatio);
		
		for (int i = 0; i < 9; i++) {
			boolean on = value > i;
			if( value == 0 && ! showZero ) on = false;
			if (!all && ( on && barFlags[i] || !on && !barFlags[i])) continue;
			g.setColor(on ? colorOn : colorOff);
            // Sector i starts at i × 80 degrees (0, 80, ... 320, then 40, 120, ...), so the nine
            // 40-degree sectors tile the circle.
            if(showRounded) g.fillArc(left, top, sWidth, sHeight, i * angle * 2, angle);
            else g.fill3DRect(left, top + (8 - i) * sHeight / 9,
                                            sWidth, sHeight / 9, true);
			barFlags[i] = on;
		}
	}

	protected void paintLightedDigit(Graphics g, boolean all) {
		paintDigit(g, all);
	}
}
