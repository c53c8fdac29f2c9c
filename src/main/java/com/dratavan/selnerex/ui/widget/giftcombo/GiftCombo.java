package com.dratavan.selnerex.ui.widget.giftcombo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The room's gift-combo area: holds the combo button over the room.
 */
public class GiftCombo extends FrameLayout {

    public GiftCombo(Context context) {
        this(context, null);
    }

    public GiftCombo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
