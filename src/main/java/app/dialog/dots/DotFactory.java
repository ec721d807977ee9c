/*
 * Computes the geometry and the colours for a ring of dots: createDots places one segment on each
 * evenly spaced spoke, and createColors interpolates a ramp with one colour per entry. Both
 * methods take every input as an argument and return new objects.
 */
package app.dialog.dots;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the dots out around the ring and gives them their colours.
 */
public class DotFactory {

    /**
     * The dot count is given again to each method, so the factory keeps nothing.
     */
    public DotFactory(int dotCount) {
    }

    /**
     * Spokes spread evenly clockwise from twelve o'clock, each from the inner circle to the outer
     * one (both given as diameters). The ring is centred across totalSize and down the diameter.
     */
    public List<Dot> createDots(int diameter, int outerDiameter, int innerDiameter, int count, int totalSize) {
        List<Dot> dots = new ArrayList<>();
        float centreX = totalSize / 2f, centreY = diameter / 2f;
        for (int i = 0; i < count; i++) {
            // Subtracting π/2 starts at twelve o'clock, and because screen y grows downwards,
            // rising angles go clockwise: with count 4 the spokes point up, right, down, left. A
            // count of zero or less skips the loop and gives an empty list.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
            // Diameters are halved into radii: centre (50, 50), inner 20 and outer 40 give the
            // first dot from (50, 40) to (50, 30).
            dots.add(new Dot(centreX + cos * innerDiameter / 2f, centreY + sin * innerDiameter / 2f,
                    centreX + cos * outerDiameter / 2f, centreY + sin * outerDiameter / 2f));
        }
        return dots;
    }

    /**
     * A ramp of count colours from start to end, each with the given alpha (0 to 255).
     */
    public int[] createColors(int start, int end, int count, int alpha) {
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            // The guard for count 1 avoids dividing by zero and gives the start colour. Count 3
            // from red 0 to red 255 gives f of 0, 0.5 and 1, so 0, 128 and 255 after rounding.
            float f = count > 1 ? i / (float) (count - 1) : 0;
            // The alpha passed in replaces the alpha of both end colours.
            colors[i] = Color.argb(alpha,
                    Math.round(Color.red(start) + (Color.red(end) - Color.red(start)) * f),
                    Math.round(Color.green(start) + (Color.green(end) - Color.green(start)) * f),
                    Math.round(Color.blue(start) + (Color.blue(end) - Color.blue(start)) * f));
        }
        return colors;
    }
}
