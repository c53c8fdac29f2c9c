/*
 * A FrameLayout that adds nothing of its own. Its three constructors pass the context, XML
 * attributes and default style straight to FrameLayout, so subclasses can be inflated from layouts
 * or built in code.
 */
package com.dratavan.xchat_android_library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the library's frame-layout views.
 */
public class BaseFrameLayout extends FrameLayout {

    public BaseFrameLayout(Context context) {
        super(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
