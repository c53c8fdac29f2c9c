/*
 * A switch based on IOSSwitchView with no stroke color, the keep-rate option on, and a fixed
 * opaque ARGB value as its selected color.
 */
package com.dratavan.selnerex.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public class TutuSwitchView extends IOSSwitchView {

    public TutuSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setNoStrokeColor(true);
        setmIsKeepRate(true);
    }

    @Override
    public int getSelectedColor() {
        return 0xFF7938FA;
    }

}
