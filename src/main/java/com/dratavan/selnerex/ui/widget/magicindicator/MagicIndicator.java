/*
 * Holds one navigator and passes it the scroll, selection and scroll-state events from a pager.
 * The navigator gets onDetached when it is replaced, and onAttached once it has been added as a
 * full-size child. Events that come while no navigator is set are dropped.
 */
package com.dratavan.selnerex.ui.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dratavan.selnerex.ui.widget.magicindicator.navigator.IndicatorNavigator;

public class MagicIndicator extends FrameLayout {
    private IndicatorNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dispatchPageScrolled(int position, float offset, int offsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, offset, offsetPixels);
        }
    }

    public void dispatchPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void dispatchPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public IndicatorNavigator getNavigator() {
        return navigator;
    }

    /**
     * Passing the current navigator does nothing. Passing null detaches the old one and leaves the
     * frame empty. Only a navigator that is a View is added and gets onAttached, so one that is
     * not a View is stored but never gets onAttached.
     */
    public void setNavigator(IndicatorNavigator navigator) {
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onDetached();
        }
        this.navigator = navigator;
        removeAllViews();
        if (this.navigator instanceof View) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) this.navigator, layoutParams);
            this.navigator.onAttached();
        }

    }
}
