/*
 * Abstract data binding for a layout with a confirm button, a circular avatar image, two text
 * inputs, several text views and three constraint-layout sections, kept as ten public final view
 * fields. The constructor receives twenty-seven views from a generated subclass and keeps ten of
 * them. A protected click listener field is shared with the subclass, which applies it when
 * bindings run.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddinfoBinding extends ViewDataBinding {
    public final android.widget.Button confirmButton;
    public final com.dratavan.selnerex.common.widget.CircleImageView avatarView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final android.widget.EditText nameEdit;
    public final android.widget.EditText ageEdit;
    public final android.widget.TextView statusText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView countText;
    /**
     * Null until setClickListener is called.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Arguments are matched by position: the subclass passes casts of its binding slots in exactly
     * this order, so reordering or inserting a parameter here shifts every view that follows.
     */
    protected ActivityAddinfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button confirmButton
        , com.dratavan.selnerex.common.widget.CircleImageView avatarView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout1
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout2
        , android.widget.EditText nameEdit
        , android.widget.EditText ageEdit
        , com.dratavan.selnerex.base.TitleBar titleBar
        , android.widget.TextView titleText
        , android.widget.ImageView valueArrow1
        , android.widget.TextView statusText
        , android.widget.TextView statusTip
        , android.widget.TextView subtitleText
        , android.widget.TextView valueText1
        , android.widget.TextView valueText2
        , android.widget.TextView countText
        , android.widget.TextView countTip
        , android.widget.TextView labelText1
        , android.view.View line1
        , android.view.View line2
        , android.view.View line3
        , android.view.View line4
        , android.view.View line5
        , android.view.View line6
        , android.view.View line7
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.nameEdit = nameEdit;
        this.ageEdit = ageEdit;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }
    /**
     * Implementations store the listener, mark it dirty and request a rebind so the views pick it
     * up.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
