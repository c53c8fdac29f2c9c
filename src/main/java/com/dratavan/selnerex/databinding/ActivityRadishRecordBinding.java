/*
 * Base binding for a record screen that keeps three of its five views as fields: the magic
 * indicator, the total text and the pager. The constructor also receives the frame and the title
 * bar, which the implementation fills from its mapped slots, but those two are not kept.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivityRadishRecordBinding extends ViewDataBinding {

    public final MagicIndicator miRadishRecord;
    public final TextView tvTotalRadish;
    public final ViewPager vpRadishRecord;

    protected ActivityRadishRecordBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout flMi
        , MagicIndicator miRadishRecord
        , TitleBar titleBar
        , TextView tvTotalRadish
        , ViewPager vpRadishRecord
    ) {
        super(bindingComponent, root, localFieldCount);
        this.miRadishRecord = miRadishRecord;
        this.tvTotalRadish = tvTotalRadish;
        this.vpRadishRecord = vpRadishRecord;
    }
}
