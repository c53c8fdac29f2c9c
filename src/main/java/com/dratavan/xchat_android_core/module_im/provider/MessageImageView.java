/*
 * An AppCompatImageView subclass that adds no behaviour of its own; its three constructors pass
 * straight to the parent, so the view can be built in code or inflated from XML, with or without a
 * default style attribute.
 */
package com.dratavan.xchat_android_core.module_im.provider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The thumbnail of an image message row (layout message_item_image).
 */
public class MessageImageView extends AppCompatImageView {

    public MessageImageView(Context context) {
        super(context);
    }

    public MessageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
