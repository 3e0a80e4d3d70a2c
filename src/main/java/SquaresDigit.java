/*
 * Draws a digit as a grid of five rows by three columns of dots, using the pattern picked by the
 * inherited value field. paintDigit decides for each dot whether it is lit and passes changed dots
 * to paintDot, which draws a filled shape, a brighter highlight and a darker outline. dotsFlags
 * records what was last drawn, so a paint without force touches only dots whose state changed.
 */
import java.awt.Color;
import java.awt.Graphics;

public class SquaresDigit extends Digit {

    /**
     * Indexed by value, then by row; 'X' marks a lit dot and any other character a dark one, and
     * only the first three characters of each row are read.
     */
    protected static final String[][] dots = {
        {"XXX",
         "X\u00b7X",
         "X\u00b7X",
         "X\u00b7X",
         "XXX"},

        {"XX\u00b7",
         "\u00b7X\u00b7",
         "\u00b7X\u00b7",
         "\u00b7X\u00b7",
         "\u00b7X\u00b7"},

        {"XXX",
         "\u00b7\u00b7X",
         "XXX",
         "X\u00b7\u00b7",
         "XXX"},

        {"XXX",
         "\u00b7\u00b7X",
         "XXX",
         "\u00b7\u00b7X",
         "XXX"},

        {"X\u00b7X",
         "X\u00b7X\u00b7",
         "XXX",
         "\u00b7\u00b7X",
         "\u00b7\u00b7X"},

        {"XXX",
         "X\u00b7\u00b7",
         "XXX",
         "\u00b7\u00b7X",
         "XXX"},

        {"XX\u00b7",
         "X\u00b7\u00b7",
         "XXX",
         "X\u00b7X",
         "XXX"},

        {"XXX",
         "\u00b7\u00b7X",
         "\u00b7\u00b7X",
         "\u00b7\u00b7X",
         "\u00b7\u00b7X"},

        {"XXX",
         "X\u00b7X",
         "XXX",
         "X\u00b7X",
         "XXX"},

        {"XXX",
         "X\u00b7X",
         "XXX",
         "\u00b7\u00b7X",
         "\u00b7XX"},

        {"XXX",
         "X\u00b7X",
         "XXX",
         "X\u00b7X",
         "X\u00b7X"},

        {"X\u00b7\u00b7",
         "X\u00b7\u00b7",
         "XXX",
         "X\u00b7X",
         "XXX\u00b7"},

        {"XXX",
         "X\u00b7\u00b7",
         "X\u00b7\u00b7",
         "X\u00b7\u00b7",
         "XXX"},

        {"\u00b7\u00b7X",
         "\u00b7\u00b7X",
         "XXX",
         "X\u00b7X",
         "XXX"},

        {"XXX",
         "X\u00b7\u00b7",
         "XXX",
         "X\u00b7\u00b7",
         "XXX"},

        {"XXX",
         "X\u00b7\u00b7",
         "XXX",
         "X\u00b7\u00b7",
         "X\u00b7\u00b7"}
    };

    // Whether each dot was last painted lit
    private boolean dotsFlags[][] = new boolean[5][3];

    /**
     * This grid size matches the 5-row, 3-column loops in paintDigit.
     */
    public SquaresDigit() {
        X_MAX = 3;
        Y_MAX = 5;
    }

    // Paints the digit; with force set, every dot is repainted
    protected void paintDigit(Graphics g, boolean force) {
        for(int y=0; y<5; y++) {
            String ydot = dots[value][y];
            for(int x=0; x<3; x++) {
                boolean lit = ydot.charAt(x) == 'X';
                // A zero with showZero off is drawn fully dark instead of as its pattern.
                if(value == 0 && !showZero) {
                    lit = false;
                }
                // Skip dots whose state is unchanged unless a full repaint is wanted
                if(!force && ((lit && dotsFlags[y][x]) || (!lit && !dotsFlags[y][x])))
                    continue;
                else
                    dotsFlags[y][x] = lit;

                // dotsFlags starts all false, so the first paint without force draws only lit
                // dots, and dark dots are assumed to be painted already.
                paintDot(g, y, x, (lit)? colorOn : colorOff);
            } // for(int x=0;x<3;x++)
        } // for(int y=0;y<5;y++)

    }

    // Paints one dot; row is [0..4], column [0..2]
    private void paintDot(Graphics g, int row, int column, Color dotColor) {
        // Adding one to column and row shifts the grid one ratio step inward, so dot (0,0) starts
        // at X_GAP plus xRatio past the left inset.
        int dotx = insets.left + (int)(X_GAP + (column+1)*xRatio);
        int doty = insets.top + (int)(Y_GAP + (row+1)*yRatio);

        // The dot fills 90 percent of its cell, which leaves a gap between neighbours; with xRatio
        // 10 it is 9 wide, and its highlight is offset 9/4 = 2 and sized 9/3 = 3.
        int dotXsize = (int)(xRatio * 9/10);
        int dotYsize = (int)(yRatio * 9/10);

        if(showRounded) {
            // Draw
            g.setColor(dotColor);
            g.fillOval(dotx, doty, dotXsize, dotYsize);
            // Shine
            g.setColor(dotColor.brighter());
            g.fillOval(dotx+dotXsize/4, doty+dotYsize/4, dotXsize/3, dotYsize/3);
            // Outline
            g.setColor(dotColor.darker());
            g.drawOval(dotx, doty, dotXsize, dotYsize);
        } else {
            // Draw
            g.setColor(dotColor);
            g.fillRect(dotx, doty, dotXsize, dotYsize);
            // Shine
            g.setColor(dotColor.brighter());
            g.fillRect(dotx+dotXsize/4, doty+dotYsize/4, dotXsize/3, dotYsize/3);
            // Outline
            g.setColor(dotColor.darker());
            g.drawRect(dotx, doty, dotXsize, dotYsize);
        }
    }

    // Paints the lighted version of the digit
    protected void paintLightedDigit(Graphics g, boolean force) {
        // This digit style paints its lit version the same way as its normal one.
        paintDigit(g,force);
    }

}
