/*
 * Interpolates each 8-bit channel of two ARGB ints separately and packs them back. Alpha is read
 * with >>> so a high alpha byte stays positive.
 */
package com.dratavan.selnerex.ui.widget.magicindicator.common;

/**
 * Blends two ARGB colours: fraction 0 gives the start colour, 1 the end colour.
 */
public final class ColorEvaluator {

    private ColorEvaluator() {
    }

    public static int evaluate(float fraction, int startColor, int endColor) {
        int a = blend(fraction, startColor >>> 24, endColor >>> 24);
        int r = blend(fraction, (startColor >> 16) & 0xff, (endColor >> 16) & 0xff);
        int g = blend(fraction, (startColor >> 8) & 0xff, (endColor >> 8) & 0xff);
        int b = blend(fraction, startColor & 0xff, endColor & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(float fraction, int start, int end) {
        // Truncates toward zero: fraction 0.5 between 0 and 255 gives 127.
        return (int) (start + fraction * (end - start));
    }
}
