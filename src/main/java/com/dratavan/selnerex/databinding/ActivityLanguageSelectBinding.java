/*
 * Exposes the five language radio buttons and a click listener slot.
 * ActivityLanguageSelectBindingImpl passes the buttons in, stores the listener through
 * setClickListener, and then puts it on all five.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityLanguageSelectBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mClickListener;

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    @NonNull
    public final RadioButton tabFive;
    @NonNull
    public final RadioButton tabFour;
    @NonNull
    public final RadioButton tabOne;
    @NonNull
    public final RadioButton tabThree;
    @NonNull
    public final RadioButton tabTwo;
    /**
     * The parameter order is not tab order: the subclass passes slots 3, 2, 5, 1 and 4. So tabOne
     * is slot 5 and tabThree is slot 1.
     */
    protected ActivityLanguageSelectBinding(Object bindingComponent, View root, int localFieldCount
            , RadioButton tabFive
            , RadioButton tabFour
            , RadioButton tabOne
            , RadioButton tabThree
            , RadioButton tabTwo
            , TitleBar text2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabFive = tabFive;
        this.tabFour = tabFour;
        this.tabOne = tabOne;
        this.tabThree = tabThree;
        this.tabTwo = tabTwo;
    }
}
