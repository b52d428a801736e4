package nl.zenderix.trace.view.envisioncygraph;

import org.jzy3d.colors.Color;
import org.jzy3d.colors.IColorMappable;
import org.jzy3d.colors.colormaps.AbstractColorMap;

/**
 * Ignores coordinates; the colour depends only on where the value lies in the colorable's min/max
 * range.
 */
public class NickyColorMap extends AbstractColorMap {

    /**
     * Position-based lookups always return black.
     */
    public Color getColor(double x, double y, double z, double zMin, double zMax) {
        return Color.BLACK;
    }

    public Color getColor(IColorMappable colorable, double x, double y, double z) {
        return Color.BLACK;
    }

    /**
     * Get the color associated to v according to min/max values range.
     */
    @Override
    public Color getColor(IColorMappable colorable, double v) {
        // For example, with min 0, max 10 and v 2.5, red is 0.25 and green is 0.75.
        float r = (float) getRed(v, colorable.getMin(), colorable.getMax());
        float g = (float) getGreen(v, colorable.getMin(), colorable.getMax());
        float b = (float) getRed(v, colorable.getMin(), colorable.getMax());
        return new Color(r, g, b);
    }

    /**
     * From min to max, return a RED value varying from 0 to 1.
     */
    private double getRed(double v, double min, double max) {
        if (v < min) {
            return 0;
        }
        // v at max gives 1 from the formula too; with min equal to max it would be 0/0.
        if (v >= max) {
            return 1;
        }
        return ((v - min) / (max - min));
    }

    /**
     * From min to max, return a GREEN value varying from 1 to 0.
     */
    private double getGreen(double v, double min, double max) {
        if (v < min) {
            return 1;
        }
        if (v >= max) {
            return 0;
        }
        return 1 - ((v - min) / (max - min));
    }
}
