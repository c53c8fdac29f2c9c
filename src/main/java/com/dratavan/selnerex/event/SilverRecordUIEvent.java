/*
 * Web page settings for the silver record page: a white title, a white back arrow, a silver
 * background, and a question icon as the action.
 */
package com.dratavan.selnerex.event;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;

import java.io.Serializable;

public class SilverRecordUIEvent extends WebUIEvent implements Serializable {
    /**
     * Opens the silver coin page on every click, with no gate on action text. The view's context
     * is used and the context argument is ignored.
     */
    @Override
    public void actionClick(View view, Context context) {
        CommonWebViewActivity.launch(view.getContext(), UriProvider.getMySilverCoinUri());
    }

    @Override
    public String getUrl() {
        return UriProvider.getMySilverRecordUri();
    }

    @Override
    public int getActionResource() {
        return R.mipmap.question;
    }

    @Override
    public int getBackgroundResource() {
        return R.mipmap.silver_background;
    }

    @Override
    public int getLeftImageResource() {
        return R.drawable.arrow_left_white2;
    }

    @Override
    public int getTitleColor() {
        return Color.WHITE;
    }
}
