/*
 * Holds the five views of a match screen as public final fields, along with the MatchModel it
 * shows. How the model reaches the views is left to a subclass. The subclass constructor passes in
 * the views it finds in the inflated layout, and after that the fields never change. getViewModel
 * returns whatever the subclass setter last stored, and null before that.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the user match screen: the two avatars that slide apart, the match status and the show
 * button row.
 */
public abstract class ActivityUserMatchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView leftView;
    @NonNull
    public final android.widget.ImageView rightView;
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaImageView;
    @NonNull
    public final android.widget.TextView tvMatchStatus;
    @NonNull
    public final android.widget.LinearLayout showLayout;

    @Nullable
    protected com.dratavan.selnerex.home.model.MatchModel mViewModel;

    protected ActivityUserMatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftView
        , android.widget.ImageView rightView
        , com.opensource.svgaplayer.SVGAImageView svgaImageView
        , android.widget.TextView tvMatchStatus
        , android.widget.LinearLayout showLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftView = leftView;
        this.rightView = rightView;
        this.svgaImageView = svgaImageView;
        this.tvMatchStatus = tvMatchStatus;
        this.showLayout = showLayout;
    }

    public abstract void setViewModel(@Nullable com.dratavan.selnerex.home.model.MatchModel viewModel);

    @Nullable
    public com.dratavan.selnerex.home.model.MatchModel getViewModel() {
        return mViewModel;
    }
}
