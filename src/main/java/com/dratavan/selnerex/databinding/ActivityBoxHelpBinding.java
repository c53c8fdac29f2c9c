/*
 * Abstract binding for the box help screen that exposes the back button as a public field and
 * leaves setting the click listener to the subclass, which stores it in the protected field.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBoxHelpBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    public final ImageButton btnBack;

    protected ActivityBoxHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnBack, View devider, TextView titleText, FrameLayout titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
