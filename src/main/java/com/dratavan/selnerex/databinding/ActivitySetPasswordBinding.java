/*
 * Declares the views of a two-field password form, a confirm button, and a click listener that
 * ActivitySetPasswordBindingImpl fills in. The constructor stores several views under two field
 * names each, so each pair below refers to the same object. The pairs are button and
 * confirmButton, editText1 and inputOne, editText2 and inputTwo, ll_container and container,
 * ll_container2 and containerTwo, vLine and dividerTwo, and vLine2 and dividerView.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.ui.widget.NullMenuEditText;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {

    /**
     * Written by ActivitySetPasswordBindingImpl.setOnClickListener and read in its
     * executeBindings, which attaches it to three views.
     */
    protected android.view.View.OnClickListener onClickListener;
    public final Button button;
    public final NullMenuEditText editText1;
    public final NullMenuEditText editText2;
    public final LinearLayout llContainer;
    public final LinearLayout llContainer2;
    public final TextView tv2;
    public final View vLine;
    public final View vLine2;
    public final android.widget.TextView titleView;
    public final NullMenuEditText inputOne;
    public final NullMenuEditText inputTwo;
    public final Button confirmButton;
    public final LinearLayout container;
    public final LinearLayout containerTwo;
    public final View dividerTwo;
    public final View dividerView;

    /**
     * The two ConstraintLayouts and titleBar are accepted but not kept in fields; tv1 becomes
     * titleView.
     */
    protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , androidx.constraintlayout.widget.ConstraintLayout cl_parent
        , androidx.constraintlayout.widget.ConstraintLayout cl_parent2
        , NullMenuEditText editText1
        , NullMenuEditText editText2
        , LinearLayout ll_container
        , LinearLayout ll_container2
        , com.dratavan.selnerex.base.TitleBar titleBar
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.view.View vLine
        , android.view.View vLine2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The names cross here: dividerView takes vLine2 and dividerTwo takes vLine.
        this.dividerView = vLine2;
        this.dividerTwo = vLine;
        this.containerTwo = ll_container2;
        this.container = ll_container;
        this.confirmButton = button;
        this.inputTwo = editText2;
        this.inputOne = editText1;
        this.titleView = tv1;
        this.button = button;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.llContainer = ll_container;
        this.llContainer2 = ll_container2;
        this.tv2 = tv2;
        this.vLine = vLine;
        this.vLine2 = vLine2;
    }
    /**
     * ActivitySetPasswordBindingImpl stores the listener, sets its dirty bit and requests a
     * rebind.
     */
    public abstract void setOnClickListener(android.view.View.OnClickListener onClickListener);

}
