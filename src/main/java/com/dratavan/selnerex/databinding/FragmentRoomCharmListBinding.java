/*
 * Holds the room charm list views, a MagicIndicator and a ViewPager, as final fields. The
 * generated subclass locates them and passes them to the constructor.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public abstract class FragmentRoomCharmListBinding extends ViewDataBinding {

    protected FragmentRoomCharmListBinding(Object bindingComponent, View root, int localFieldCount
            , MagicIndicator magicIndicator
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        // The only place these final fields are assigned.
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;
}
