/*
 * Renders a value as a seven-segment display with segments 0–6 (top, top right, bottom right,
 * bottom, bottom left, top left, center). segments maps each value to the ids of its lit segments;
 * index 16 lights only the center and index 17 lights none. showRounded chooses how segments are
 * drawn: as polygons or as rounded bars, in a 5-by-10 cell box scaled by xRatio and yRatio.
 * paintDigit switches segments at once and tracks them in sevenFlags. paintLightedDigit moves each
 * segment's sevenLights value one step per call and sets stopAnimation once all segments settle.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/*
 * Digit as 7-segments
 */
public class SegmentsDigit extends Digit
{

	// segments of each number in 7-segment
	protected static final String[] segments = new String[] { 
			// 0..F
			"012345", "12", "01346", "01236", "1256", "02356", "023456", "012", "0123456", "01256",
			"012456", "23456", "0345", "12346", "03456", "0456", "6", "" };

	// status (on-off) pattern of segments
	protected boolean[] sevenFlags = new boolean[7];

	// lights of segments
	protected int[] sevenLights = new int[7];
	/**
	 * Steps between off (0) and fully on, so a full fade takes seven paintLightedDigit calls.
	 */
	public static int MAX_LIGHT = 7;

	// coordinates of segment polygons
	public static double[][][] sevenPolygons = new double[][][] {
		{{1.1414, 1.0}, {0.1414, 0.0}, {4.8586, 0.0}, {3.8586, 1.0},}, // 0
		{{4.0, 4.375}, {4.0, 1.1414}, {5.0, 0.1414}, {5.0, 4.8882}},   // 1
		{{4.0, 8.8586}, {4.0, 5.625}, {5.0, 5.1118}, {5.0, 9.8586}},   // 2
		{{0.1414, 10.0}, {1.1414, 9.0}, {3.8586, 9.0}, {4.8586, 10.0}},// 3
		{{0.0, 9.8586}, {0.0, 5.1118}, {1.0, 5.625}, {1.0, 8.8586}},   // 4
		{{0.0, 4.8882}, {0.0, 0.1414}, {1.0, 1.1414}, {1.0, 4.375 }},  // 5
		{{1.2236, 5.5}, {0.2236, 5.0}, {1.2236, 4.5}, {3.7764, 4.5}, {4.7764, 5.0}, {3.7764, 5.5}} // 6
	};
	// coordinates of lines
	public static double[][][] sevenLines = new double[][][] {
		{{1.2071, 0.5,}, {3.7929, 0.5}}, // top
		{{4.5, 1.2071,}, {4.5, 4.191}},  // top right
		{{4.5, 5.809,}, {4.5, 8.7929 }}, // bottom right
		{{1.2071, 9.5}, {3.7929, 9.5}},  // bottom
		{{0.5, 5.809}, {0.5, 8.7929 }},  // bottom left
		{{0.5, 1.2071}, {0.5, 4.191 }},  // top left
		{{1.118, 5.0}, {3.882, 5.0}}     // center
	};

	/**
	 * Records the box as 5 by 10 cells, matching the range of the polygon and line coordinates.
	 */
	public SegmentsDigit()
	{
		X_MAX = 5;
		Y_MAX = 10;
	}

	protected void paintDigit(Graphics g, boolean reDrawAll)
	{
		String segmentIds = "0123456";
		for (int segment = 0; segment < 7; segment++)
		{
			char segmentChar = segmentIds.charAt(segment);
			// A segment is lit when its id character appears in the value's string; for 7, "012"
			// lights top, top right and bottom right.
			boolean status = segments[getValue()].indexOf(segmentChar) >= 0;
			// special painting for 0
			if (getValue() == 0 && !showZero)
				status = false;

			// redraw segment that changed status
			if (reDrawAll || (status && !sevenFlags[segment]) || (!status && sevenFlags[segment])) {
				paintSegment(g, segment, (status ? colorOn : colorOff));
				sevenFlags[segment] = status;
			}
		}
	}

	protected void paintLightedDigit(Graphics g, boolean reDrawAll)
	{
		String segmentIds = "0123456";
		// Cleared while any segment is mid-fade, so the animation stops only once each segment
		// sits at 0 or MAX_LIGHT.
		boolean allDone = true;
		for (int segment = 0; segment < 7; segment++)
		{
			char segmentChar = segmentIds.charAt(segment);
			boolean status = segments[value].indexOf(segmentChar) >= 0;
			if (value == 0 && !showZero)
				status = false;

			// recalculate each segment light
			int light = sevenLights[segment];
			// A full redraw snaps each segment to its end level; otherwise segments already at
			// their target are skipped without repainting, and the rest move one step toward it.
			if (reDrawAll) {
				if (status)
					light = MAX_LIGHT;
				else
					light = 0;
			}
			else if (status && light == MAX_LIGHT)
				continue;
			else if (!status && light == 0)
				continue;
			else if (status) {
				if (light < MAX_LIGHT)
					light++;
			}
			else {
				if (light > 0)
					light--;
			}
			sevenLights[segment] = light;
			if (light != 0 && light != MAX_LIGHT) 
				allDone = false;
			// For a segment turning on at light 3, rate is 3/7 ≈ 0.43, passed to fade with colorOn
			// and colorOff.
			double rate = (double)light/MAX_LIGHT;
			Color fadeColor = fade(colorOn, colorOff, rate);
			paintSegment(g, segment, fadeColor);
		}
		// A full redraw never sets stopAnimation, even when every segment is settled.
		if (allDone && !reDrawAll) 
			stopAnimation = true;
	}

	// Paint segment line
	protected void paintLine(Graphics g, Point p1, Point p2, Color color)
	{
		// The bar is one cell thick and reaches half a cell past each endpoint; its size is
		// measured from p1, so p2 must lie right of or below p1, as every sevenLines entry does.
		int xr = (int) xRatio;
		int yr = (int) yRatio;
		int xx = p1.x - xr / 2;
		int yy = p1.y - yr / 2;
		int xxx = Math.abs(p2.x - p1.x) + xr;
		int yyy = Math.abs(p2.y - p1.y) + yr;
		g.setColor(color);
		g.fillRoundRect(xx, yy, xxx, yyy, xr, yr);
		g.setColor(color.darker());
		g.drawRoundRect(xx, yy, xxx, yyy, xr, yr);
	}

	// Paint A segment
	protected void paintPolygon(Graphics g, int[] x, int[] y, int n, Color color)
	{
		g.setColor(color);
		g.fillPolygon(x, y, n);
		g.setColor(color.darker());
		g.drawPolygon(x, y, n);
	}

	// Set state of one segment of the 7-segment
	protected void paintSegment(Graphics g, int segment, Color color)
	{
		// simple straight-line segments
		if (!showRounded)
		{
			// The center segment is a six-point hexagon; the others are four-point trapezoids.
			int trapeze = (segment == 6 ? 6 : 4);
			// compute trapeze coordinates
			int[] x1 = new int[trapeze];
			int[] y1 = new int[trapeze];
			for (int i = 0; i < trapeze; i++)
			{
				// Points are in cells, offset by the gaps and then scaled; with X_GAP 1 and xRatio
				// 10, the top segment point {1.1414, 1.0} lands 21 pixels right of insets.left.
				x1[i] = insets.left + (int) ((X_GAP + sevenPolygons[segment][i][0]) * xRatio);
				y1[i] = insets.top + (int) ((Y_GAP + sevenPolygons[segment][i][1]) * yRatio);
			}

			paintPolygon(g, x1, y1, trapeze, color);
		}
		else
		{
			// create points for rounded segments
			Point p1 = new Point(0, 0);
			Point p2 = new Point(0, 0);
			// Rounded mode uses the centerline endpoints from sevenLines in place of the polygons.
			p1.x = insets.left + (int) ((X_GAP + sevenLines[segment][0][0]) * xRatio);
			p1.y = insets.top + (int) ((Y_GAP + sevenLines[segment][0][1]) * yRatio);
			p2.x = insets.left + (int) ((X_GAP + sevenLines[segment][1][0]) * xRatio);
			p2.y = insets.top + (int) ((Y_GAP + sevenLines[segment][1][1]) * yRatio);

			paintLine(g, p1, p2, color);
		}
	}
}
