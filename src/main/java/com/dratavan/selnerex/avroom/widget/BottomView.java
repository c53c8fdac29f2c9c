package com.dratavan.selnerex.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar at the foot of the room screen (bottom_view in fragment_av_room_game): the chat button
 * (iv_notice), the gift combo and the gift button, laid out in the layout.
 */
public class BottomView extends LinearLayout {

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
