/*
 * Abstract data binding base for an activity layout whose constructor receives a frame, an image
 * view and a TitleBar from the subclass; only the TitleBar is kept, as a public final field.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityWithdrawBillsBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;

    protected ActivityWithdrawBillsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameView
        , ImageView ivLoading
        , TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
}
