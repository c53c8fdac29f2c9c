/*
 * Holds the account screen's phone, Facebook, Google and Instagram rows, the text views in them,
 * and the click listener for the rows. Subclasses store the listener through setClickListener and
 * attach it to the rows when bindings run.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountBindBinding extends ViewDataBinding {

    /**
     * One listener is shared by all four rows; it is set only through setClickListener.
     */
    protected View.OnClickListener mClickListener;
    public final android.widget.RelativeLayout facebookRow;
    public final android.widget.TextView facebookLabel;
    public final android.widget.RelativeLayout googleRow;
    public final android.widget.TextView googleLabel;
    public final android.widget.RelativeLayout instagramRow;
    public final android.widget.TextView instagramLabel;
    public final android.widget.RelativeLayout phoneRow;
    public final android.widget.TextView phoneValue;
    public final android.widget.TextView phoneLabel;

    /**
     * Of the views passed in, only the four rows and their text views are kept as fields, under
     * shorter names; for example, tvFacebookLabel becomes facebookLabel.
     */
    protected ActivityAccountBindBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout facebookRow, android.widget.RelativeLayout googleRow, android.widget.RelativeLayout instagramRow, android.widget.RelativeLayout phoneRow, android.widget.ImageView settingRight1, android.widget.ImageView settingRight2, com.dratavan.selnerex.base.TitleBar titleBar, android.widget.TextView tvFacebookLabel, android.widget.TextView tvGoogleLabel, android.widget.TextView tvInstagramLabel, android.widget.TextView tvPhone, android.widget.TextView tvPhoneLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.facebookRow = facebookRow;
        this.facebookLabel = tvFacebookLabel;
        this.googleRow = googleRow;
        this.googleLabel = tvGoogleLabel;
        this.instagramRow = instagramRow;
        this.instagramLabel = tvInstagramLabel;
        this.phoneRow = phoneRow;
        this.phoneValue = tvPhone;
        this.phoneLabel = tvPhoneLabel;
    }

    /**
     * Implementations store the listener and schedule a rebind that attaches it to the rows.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

}
