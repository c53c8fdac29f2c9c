package com.dratavan.selnerex.svga;

import com.opensource.svgaplayer.b;

/**
 * Both callbacks are empty, so a subclass overrides only the one it needs.
 */
public class SvgaAnimatorAdapter implements b {

    @Override
    public void b() {

    }

    @Override
    public void a(int i, double v) {

    }
}
