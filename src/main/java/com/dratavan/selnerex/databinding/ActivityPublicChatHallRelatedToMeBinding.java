/*
 * Base of a chat hall binding that keeps only an image, the tab strip and the pager as fields. The
 * constructor also receives the title container and the message row, which the implementation
 * fills from its mapped slots, but those two are not kept.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityPublicChatHallRelatedToMeBinding extends ViewDataBinding {

    public final ImageView logoImage;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    protected ActivityPublicChatHallRelatedToMeBinding(Object bindingComponent, View root, int localFieldCount,
                              ConstraintLayout constraintlayout, ImageView imageView, RelativeLayout relativeLayout,
                              SlidingTabLayout tablayout, ViewPager viewpager) {
        super(bindingComponent, root, localFieldCount);
        // The image argument is stored as logoImage; the implementation fills it with the view
        // mapped from the back icon id.
        this.logoImage = imageView;
        this.tabLayout = tablayout;
        this.viewPager = viewpager;
    }
}
