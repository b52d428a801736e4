/* Part of the stand-in for the modified JFreeChart: own code written from the
 * callers, built on stock JFreeChart 1.0.19. */
package org.jfree.chart.axis;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.IllegalFormatException;

/**
 * A number axis whose tick labels are
 * <code>String.format(printfFormat, value / multiplier)</code>.
 */
public class DisplayFormatAxis extends NumberAxis {

    private String printfFormat;

    private double multiplier = 1.0;

    public DisplayFormatAxis(String label) {
        super(label);
    }

    /**
     * @param printfFormat  a printf format for one double
     *     (<code>null</code>: the standard labels).
     */
    public void setNumberFormatOverride(String printfFormat) {
        this.printfFormat = printfFormat;
        setNumberFormatOverride(printfFormat == null ? (NumberFormat) null
                : new PrintfFormat());
    }

    /**
     * @param multiplier  the values are divided by this before formatting.
     */
    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
        fireChangeEvent();
    }

    private class PrintfFormat extends NumberFormat {

        @Override
        public StringBuffer format(double v, StringBuffer b, FieldPosition p) {
            try {
                return b.append(String.format(printfFormat, v / multiplier));
            } catch (IllegalFormatException e) {
                return b.append(v / multiplier);
            }
        }

        @Override
        public StringBuffer format(long v, StringBuffer b, FieldPosition p) {
            return format((double) v, b, p);
        }

        @Override
        public Number parse(String s, ParsePosition p) {
            return null;
        }
    }
}
