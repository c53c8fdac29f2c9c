/*
 * Base settings for a web page screen. Subclasses must supply the URL and the click action from
 * ActionClickListener, and may override the defaults for background, back icon, title color,
 * action icon, action text color and action text.
 */
package com.dratavan.selnerex.event;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.application.XChatApplication;

import java.io.Serializable;

public abstract class WebUIEvent implements Serializable, ActionClickListener {
    public abstract String getUrl();

    public int getBackgroundResource() {
        return 0;
    }

    public int getLeftImageResource() {
        return R.drawable.arrow_left_black;
    }

    public int getTitleColor() {
        return XChatApplication.getInstance().getResources().getColor(R.color.back_font);
    }

    public int getActionResource() {
        return 0;
    }

    public int getActionTextColor() {
        return 0;
    }

    /**
     * An empty string is the default, and DiamondRecordEvent also returns it for users who do not
     * get the bill label.
     */
    public String getTextAction() {
        return "";
    }
}
