/*
 * Declares the fields of a layout with an input field, fifteen item rows, two sections and eight
 * value labels, plus a click listener for subclasses. The constructor takes 42 views in a fixed
 * order and keeps 29 of them in public final fields. The banner and icon images, arrows, title bar
 * and several text views are received but not stored. Each subclass supplies its own
 * setClickListener.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Set only in the constructor, like every view field here, so each stays bound to the view
     * passed in for the whole life of the binding.
     */
    public final android.widget.TextView titleText;
    public final android.widget.EditText inputText;
    public final android.widget.LinearLayout contentLayout;
    /**
     * Rows 1 to 14 arrive as one consecutive run of parameters, while row 15 follows the two
     * section layouts; a subclass must keep that order.
     */
    public final android.widget.RelativeLayout itemLayout1;
    public final android.widget.RelativeLayout itemLayout2;
    public final android.widget.RelativeLayout itemLayout3;
    public final android.widget.RelativeLayout itemLayout4;
    public final android.widget.RelativeLayout itemLayout5;
    public final android.widget.RelativeLayout itemLayout6;
    public final android.widget.RelativeLayout itemLayout7;
    public final android.widget.RelativeLayout itemLayout8;
    public final android.widget.RelativeLayout itemLayout9;
    public final android.widget.RelativeLayout itemLayout10;
    public final android.widget.RelativeLayout itemLayout11;
    public final android.widget.RelativeLayout itemLayout12;
    public final android.widget.RelativeLayout itemLayout13;
    public final android.widget.RelativeLayout itemLayout14;
    /**
     * The section layouts are LinearLayouts, unlike the RelativeLayout rows around them.
     */
    public final android.widget.LinearLayout sectionLayout1;
    public final android.widget.LinearLayout sectionLayout2;
    public final android.widget.RelativeLayout itemLayout15;
    /**
     * The eight value labels arrive as one run, after subtitleText and before labelText1 and
     * labelText2, which are not stored.
     */
    public final android.widget.TextView valueText1;
    public final android.widget.TextView valueText2;
    public final android.widget.TextView valueText3;
    public final android.widget.TextView valueText4;
    public final android.widget.TextView valueText5;
    public final android.widget.TextView valueText6;
    public final android.widget.TextView valueText7;
    public final android.widget.TextView valueText8;
    /**
     * footerText is the last constructor parameter.
     */
    public final android.widget.TextView footerText;
    /**
     * Protected and never assigned in this class, so it is left to a subclass to hold the listener
     * passed to setClickListener.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Arguments are matched by position only. Many neighbours share a type, so passing two
     * RelativeLayouts or TextViews in swapped order compiles and puts views in the wrong fields
     * without any error.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bannerImage1
        , android.widget.ImageView bannerImage2
        , android.widget.TextView titleText
        , android.widget.EditText inputText
        , android.widget.ImageView iconImage1
        , android.widget.ImageView iconImage2
        , android.widget.ImageView iconImage3
        , android.widget.TextView descText
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView iconImage4
        , android.widget.RelativeLayout itemLayout1
        , android.widget.RelativeLayout itemLayout2
        , android.widget.RelativeLayout itemLayout3
        , android.widget.RelativeLayout itemLayout4
        , android.widget.RelativeLayout itemLayout5
        , android.widget.RelativeLayout itemLayout6
        , android.widget.RelativeLayout itemLayout7
        , android.widget.RelativeLayout itemLayout8
        , android.widget.RelativeLayout itemLayout9
        , android.widget.RelativeLayout itemLayout10
        , android.widget.RelativeLayout itemLayout11
        , android.widget.RelativeLayout itemLayout12
        , android.widget.RelativeLayout itemLayout13
        , android.widget.RelativeLayout itemLayout14
        , android.widget.LinearLayout sectionLayout1
        , android.widget.LinearLayout sectionLayout2
        , android.widget.RelativeLayout itemLayout15
        , android.widget.ImageView valueArrow1
        , android.widget.ImageView valueArrow2
        , com.dratavan.selnerex.base.TitleBar titleBar
        , android.widget.TextView subtitleText
        , android.widget.TextView valueText1
        , android.widget.TextView valueText2
        , android.widget.TextView valueText3
        , android.widget.TextView valueText4
        , android.widget.TextView valueText5
        , android.widget.TextView valueText6
        , android.widget.TextView valueText7
        , android.widget.TextView valueText8
        , android.widget.TextView labelText1
        , android.widget.TextView labelText2
        , android.widget.TextView footerText
        ) {
        // _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observable
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.inputText = inputText;
        this.contentLayout = contentLayout;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.itemLayout6 = itemLayout6;
        this.itemLayout7 = itemLayout7;
        this.itemLayout8 = itemLayout8;
        this.itemLayout9 = itemLayout9;
        this.itemLayout10 = itemLayout10;
        this.itemLayout11 = itemLayout11;
        this.itemLayout12 = itemLayout12;
        this.itemLayout13 = itemLayout13;
        this.itemLayout14 = itemLayout14;
        this.sectionLayout1 = sectionLayout1;
        this.sectionLayout2 = sectionLayout2;
        this.itemLayout15 = itemLayout15;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.footerText = footerText;
    }
    /**
     * Abstract, so every concrete binding decides how the listener reaches the clickable views.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
