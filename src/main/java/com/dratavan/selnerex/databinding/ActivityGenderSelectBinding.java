/*
 * Exposes the gender picker's two radio buttons and a shared click handler slot.
 * ActivityGenderSelectBindingImpl supplies the views from slots 1 and 2 of its mapped array and
 * sets the handler on both.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityGenderSelectBinding extends ViewDataBinding {

    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    protected View.OnClickListener clickHandler;

    protected ActivityGenderSelectBinding(Object bindingComponent, View root, int localFieldCount
        , RadioButton radioFirst
        , RadioButton radioSecond
        , TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
    }
    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
