/*
 * Butter Knife view binding for MyRecommendCardActivity. It assigns the pager and indicator fields
 * from the inflated view and sets them back to null on unbind. Both views are required, so a
 * missing id fails at bind time rather than later.
 */
package com.dratavan.selnerex.avroom.recommendcard;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public class MyRecommendCardActivity_ViewBinding implements Unbinder {
    private MyRecommendCardActivity target;

    @UiThread
    public MyRecommendCardActivity_ViewBinding(MyRecommendCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRecommendCardActivity target = this.target;
        // A second unbind call throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.indicator = null;
    }
}
