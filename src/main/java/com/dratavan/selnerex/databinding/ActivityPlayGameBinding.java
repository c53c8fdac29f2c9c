/*
 * Declares the WebView reference and the view model slot for a layout whose data is a
 * GameViewModel. The subclass supplies the view through the protected constructor and implements
 * setViewModel.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the game screen, a web view that runs the game page.
 */
public abstract class ActivityPlayGameBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Null until setViewModel runs. getViewModel returns whatever was last set, including null.
     */
    @Nullable
    protected com.dratavan.selnerex.avroom.game.GameViewModel mViewModel;

    protected ActivityPlayGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable com.dratavan.selnerex.avroom.game.GameViewModel viewModel);

    @Nullable
    public com.dratavan.selnerex.avroom.game.GameViewModel getViewModel() {
        return mViewModel;
    }
}
