/*
 * Implements SVGACallback with empty onRepeat and onStep bodies, so both callbacks do nothing.
 */
package com.dratavan.selnerex.svga;

import com.opensource.svgaplayer.SVGACallback;

public class SvgaAnimatorAdapter implements SVGACallback {

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }
}
