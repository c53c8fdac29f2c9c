/*
 * Concrete badge-screen binding: it maps ids to slots, casts the 25 slots into the abstract
 * class's view fields, and wires one click listener onto seven of them. setClickListener, reached
 * directly or through setVariable with id 16, raises bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock, then hands the current
 * listener, possibly null, to every clickable view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.badge.widget.BadgeHoldView;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.ui.widget.HorizontalProgressView;
import com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator;

public class ActivityBadgeBindingImpl extends ActivityBadgeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids come from two R classes; slots 1 to 7 are absent from this table, so mapBindings
        // fills them from views carrying binding tags, and slot 0 is the tagged root.
        sViewsWithIds.put(com.dratavan.allo.R.id.title_bar, 8);
        sViewsWithIds.put(R.id.iv_left, 9);
        sViewsWithIds.put(R.id.iv_center, 10);
        sViewsWithIds.put(R.id.iv_right, 11);
        sViewsWithIds.put(com.dratavan.allo.R.id.indicator, 12);
        sViewsWithIds.put(com.dratavan.allo.R.id.viewpager, 13);
        sViewsWithIds.put(R.id.ll_badge_intro, 14);
        sViewsWithIds.put(R.id.tv_badge_name, 15);
        sViewsWithIds.put(R.id.iv_badge_big_img, 16);
        sViewsWithIds.put(R.id.tv_badge_desc, 17);
        sViewsWithIds.put(R.id.ll_badge_progress, 18);
        sViewsWithIds.put(R.id.hpv_progress, 19);
        sViewsWithIds.put(R.id.tv_bp_start, 20);
        sViewsWithIds.put(R.id.tv_bp_surplus, 21);
        sViewsWithIds.put(R.id.tv_bp_end, 22);
        sViewsWithIds.put(R.id.badge_view, 23);
        sViewsWithIds.put(R.id.tv_buy, 24);
    }

    private final FrameLayout rootLayout;

    public ActivityBadgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 slots: the root, seven tagged views and the 17 ids above, numbered 0 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BadgeHoldView) bindings[23]
                , (HorizontalProgressView) bindings[19]
                , (MagicIndicator) bindings[12]
                , (ImageView) bindings[16]
                , (ImageView) bindings[10]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[11]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[18]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[5]
                , (TitleBar) bindings[8]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[22]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[24]
                , (ViewPager) bindings[13]
        );
        // These seven are exactly the slot 1 to 7 views and exactly the views that later receive
        // the click listener; clearing the tag mapBindings read leaves them held only through the
        // fields.
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.sixthImage.setTag(null);
        this.eighthImage.setTag(null);
        this.firstRelative.setTag(null);
        this.secondRelative.setTag(null);
        this.thirdRelative.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The listener is stored before the flag is raised, so any pass that sees the bit reads the
     * new value.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickHandler = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 16 is the same variable id setVariable answers to; notifying it tells property listeners
        // the listener changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during the pass raises a
            // fresh bit and schedules its own rebind rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickHandler;
        // 0x3 covers both the listener bit and the invalidateAll bit, so a full invalidate also
        // reapplies the listener; if both ran before a pass, the flags are 0x2 | 0x1 = 0x3 and one
        // pass sets all seven views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.thirdImage.setOnClickListener(clickHandler);
            this.fourthImage.setOnClickListener(clickHandler);
            this.sixthImage.setOnClickListener(clickHandler);
            this.eighthImage.setOnClickListener(clickHandler);
            this.firstRelative.setOnClickListener(clickHandler);
            this.secondRelative.setOnClickListener(clickHandler);
            this.thirdRelative.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping a pending 0x1, but the 0x3 mask treats both
            // bits alike so the listener is still applied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 16 is accepted; a value that is not an OnClickListener throws
        // ClassCastException, and any other id returns false without storing anything.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
