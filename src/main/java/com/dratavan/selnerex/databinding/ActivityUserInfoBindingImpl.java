/*
 * Binds the user profile layout. The public constructor has mapBindings collect 63 views, the root
 * plus 62 ids, into an array. The private one casts each slot, passes it to
 * ActivityUserInfoBinding in that class's parameter order, and keeps the root itself. No variables
 * or observable fields are bound, so executeBindings only clears the dirty flags and runs the
 * bindings of the bottom layout once its ViewStub has inflated. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the binding's own lock.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.widget.DABTextView;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.xchat_android_library.svga.SvgaView;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot the private constructor reads. Slot 0 is the root, so ids fill
        // slots 1 to 62 and no slot is left for tag lookup. tv_nick and scroll_view come from
        // com.dratavan.allo.R and the rest from com.dratavan.selnerex.R. mapBindings compares the
        // int values, so each must equal the id set on the inflated view, or its slot stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dratavan.selnerex.R.id.abl_user_info, 1);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.rl_avatar, 2);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_duration, 3);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.imageView, 4);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_avatar_head_wear, 5);
        sViewsWithIds.put(com.dratavan.allo.R.id.tv_nick, 6);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_id, 7);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_country, 8);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_charge, 9);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_gender, 10);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_age, 11);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_user_noble_level, 12);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_user_noble_level, 13);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_good_number, 14);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_selnerex_id, 15);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_level, 16);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_101, 17);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_tag, 18);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_user_level, 19);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_user_charm, 20);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_user_time, 21);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_constellation, 22);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_intro, 23);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_fans_attention, 24);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_attention_count, 25);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_attention_count, 26);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_user_attention_text, 27);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.view_line_fan, 28);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_fans_count, 29);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_fans_count, 30);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_user_fan_text, 31);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.view_line_two, 32);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_where, 33);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.view_line_three, 34);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_user_room, 35);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.v_bottom_divider, 36);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.layout_praise, 37);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.txt_praise_num, 38);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.icon_praise, 39);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tb_user_info, 40);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_user_back, 41);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_user_info_title, 42);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_edit, 43);
        sViewsWithIds.put(com.dratavan.allo.R.id.scroll_view, 44);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_wealth_level, 45);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_wealth_level, 46);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_charm_level, 47);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_charm_level, 48);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_duration_level, 49);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_duration_level, 50);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.cl_badge_wall, 51);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_badge_1, 52);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_badge_2, 53);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_badge_3, 54);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_badge_arrow, 55);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_info_container, 56);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_car_container, 57);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_gift_container, 58);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.mi_user_info, 59);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.vp_user_info, 60);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.vs_bottom_layout, 61);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.user_info_svga_car, 62);
    }
    /**
     * The CoordinatorLayout root from slot 0; the superclass has no field for it.
     */
    private final CoordinatorLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 63 is the slot count: the root in slot 0 plus the ids in slots 1 to 62.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter types in order. For example, the fifth
        // view argument, badgeImage0, is slot 17 (iv_101). The last argument is slot 61, the
        // vs_bottom_layout stub, wrapped in a ViewStubProxy rather than passed as a view. A
        // non-null slot cast to the wrong type throws ClassCastException while the binding is
        // built.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ConstraintLayout) bindings[51]
            , (LottieAnimationView) bindings[39]
            , (CircleImageView) bindings[4]
            , (ImageView) bindings[17]
            , (SimpleDraweeView) bindings[5]
            , (ImageView) bindings[52]
            , (ImageView) bindings[53]
            , (ImageView) bindings[54]
            , (ImageView) bindings[55]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[43]
            , (AppCompatImageView) bindings[14]
            , (ImageView) bindings[18]
            , (ImageView) bindings[41]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[19]
            , (SimpleDraweeView) bindings[13]
            , (AppCompatImageView) bindings[21]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[57]
            , (LinearLayout) bindings[47]
            , (LinearLayout) bindings[49]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[58]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[56]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[33]
            , (MagicIndicator) bindings[59]
            , (RelativeLayout) bindings[2]
            , (NestedScrollView) bindings[44]
            , (Toolbar) bindings[40]
            , (TextView) bindings[11]
            , (DABTextView) bindings[26]
            , (DABTextView) bindings[48]
            , (TextView) bindings[22]
            , (TextView) bindings[3]
            , (DABTextView) bindings[50]
            , (TextView) bindings[15]
            , (DABTextView) bindings[30]
            , (TextView) bindings[23]
            , (TextView) bindings[6]
            , (TextView) bindings[27]
            , (TextView) bindings[31]
            , (TextView) bindings[42]
            , (DABTextView) bindings[46]
            , (TextView) bindings[38]
            , (SvgaView) bindings[62]
            , (View) bindings[36]
            , (LinearLayout) bindings[10]
            , (View) bindings[28]
            , (View) bindings[34]
            , (View) bindings[32]
            , (ViewPager) bindings[60]
            , new ViewStubProxy((ViewStub) bindings[61])
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Gives the proxy this binding as its container, which the proxy uses when the stub
        // inflates and a binding for the bottom layout is created.
        bindingScope.setContainingBinding(this);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; any non-zero value makes hasPendingBindings report
                // true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, stores nothing and changes no flag.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: the local field count passed to super is 0.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Flags are cleared without being read, since no step below depends on which bit was set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // the stub's binding exists only once the bottom layout has been inflated
        if (bindingScope.getBinding() != null) {
            // executeBindingsOn runs the bottom layout binding's pending bindings within this
            // pass.
            ViewDataBinding.executeBindingsOn(bindingScope.getBinding());
        }
    }

}
