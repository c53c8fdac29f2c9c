/*
 * Abstract data-binding base for a dialog layout. Its constructor hands the binding component,
 * root view and local field count to ViewDataBinding, and keeps one LinearLayout as a public final
 * field that callers can reach directly.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.gift.dialog.PageIndicatorView;
import com.dratavan.selnerex.ui.widget.CommonBanner;
import com.dratavan.selnerex.ui.widget.magicindicator.GiftIndicator;

public abstract class DialogBottomGiftBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and final afterwards, so it always points to the view passed in
     * at construction, or null if null was passed.
     */
    public final LinearLayout radishText2;

    /**
     * Subclasses pass views by position, so the argument order must match this list exactly; views
     * of the same type, such as the LinearLayouts, would compile even if swapped.
     */
    protected DialogBottomGiftBinding(Object bindingComponent, View root, int localFieldCount
        , CircleImageView imageHead
        , RecyclerView recyclerView
        , CommonBanner roomBanner
        , Button helpButton
        , Button returnButton
        , LinearLayout layoutBlankChar
        , LinearLayout layoutCategory
        , EditText contentEdit
        , GiftIndicator tlBaseTab
        , RelativeLayout layoutTabTitle
        , TextView tvCategory
        , ViewPager viewPage
        , PageIndicatorView layoutPagerIndexLayout
        , ImageView ivDelete
        , TextView radishText1
        , ImageView imgLiveBg
        , LinearLayout rechargeLayout
        , RelativeLayout contentLayout
        , LinearLayout textLiveDesc
        , LinearLayout radishText2
        , LinearLayout radishLayout
        , TextView radishText3
        , LinearLayout bottomLayout
        , TextView radishText4
        , TextView spaceView
        , TextView tipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radishText2 = radishText2;
    }
}
