/*
 * Abstract base for an empty-state layout binding. It keeps the root RelativeLayout and two text
 * views as fields; the image view argument is accepted but not stored.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBgMusicEmptyBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    /**
     * tvTitle becomes titleText and tvContent becomes subtitleText, so the subclass's argument
     * order decides which text each field refers to.
     */
    protected LayoutBgMusicEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout frameLayout, android.widget.ImageView ivRight, android.widget.TextView tvTitle, android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = frameLayout;
        this.titleText = tvTitle;
        this.subtitleText = tvContent;
    }

}
