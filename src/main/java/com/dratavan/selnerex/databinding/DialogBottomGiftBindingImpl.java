/*
 * Maps the layout's views to typed fields in the superclass and tracks pending work in a
 * synchronized dirty flag. The public constructor fills a 26-entry array from the root view with
 * mapBindings, and the private constructor hands each slot to the superclass. invalidateAll sets
 * the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is non-zero.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.gift.dialog.PageIndicatorView;
import com.dratavan.selnerex.ui.widget.CommonBanner;
import com.dratavan.selnerex.ui.widget.magicindicator.GiftIndicator;

public class DialogBottomGiftBindingImpl extends DialogBottomGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
     * ids take 1 through 25. For example, R.id.btn_send goes to slot 23, which the private
     * constructor passes on as a Button. Two entries use ids from com.dratavan.allo.R rather than
     * this package's R.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.desc_layout, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.nick, 4);
        sViewsWithIds.put(R.id.desc_list_layout, 5);
        sViewsWithIds.put(R.id.avatar_list, 6);
        sViewsWithIds.put(R.id.iv_user_info, 7);
        sViewsWithIds.put(R.id.ll_tabs, 8);
        sViewsWithIds.put(R.id.gift_indicator, 9);
        sViewsWithIds.put(R.id.iv_open_noble, 10);
        sViewsWithIds.put(com.dratavan.allo.R.id.gridView, 11);
        sViewsWithIds.put(R.id.layout_empty, 12);
        sViewsWithIds.put(com.dratavan.allo.R.id.indicator, 13);
        sViewsWithIds.put(R.id.et_gift_message, 14);
        sViewsWithIds.put(R.id.layout_recharge, 15);
        sViewsWithIds.put(R.id.tv_noble, 16);
        sViewsWithIds.put(R.id.iv_coin, 17);
        sViewsWithIds.put(R.id.tv_text_gold, 18);
        sViewsWithIds.put(R.id.tv_recharge, 19);
        sViewsWithIds.put(R.id.send_container, 20);
        sViewsWithIds.put(R.id.gift_number_layout, 21);
        sViewsWithIds.put(R.id.gift_number_text, 22);
        sViewsWithIds.put(R.id.btn_send, 23);
        sViewsWithIds.put(R.id.layout_send_magic, 24);
        sViewsWithIds.put(R.id.btn_sendMagic, 25);
    }

    /**
     * Bits of the bindings that still have to be executed
     */
    private long mDirtyFlags = -1L;

    public DialogBottomGiftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 26 is one more than the highest slot in sViewsWithIds, so the root at slot 0
        // and all 25 mapped views fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private DialogBottomGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout, or a ClassCastException is
        // thrown here. bindings[0], the root, is passed as a LinearLayout.
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[3]
                , (RecyclerView) bindings[6]
                , (CommonBanner) bindings[1]
                , (Button) bindings[23]
                , (Button) bindings[25]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (EditText) bindings[14]
                , (GiftIndicator) bindings[9]
                , (RelativeLayout) bindings[21]
                , (TextView) bindings[22]
                , (ViewPager) bindings[11]
                , (PageIndicatorView) bindings[13]
                , (ImageView) bindings[17]
                , (TextView) bindings[10]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[12]
                , (RelativeLayout) bindings[15]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
        );
        // Clears the view tag of radishText2, tags the root for this binding, then marks
        // everything dirty so the first rebind runs.
        this.radishText2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Checks if any view has pending updates
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinds all UI elements
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit this class uses; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Sets variable to dataBinding by id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Called by dataBinding when variables have changed on UI
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the dirty bits, since no variable or observed field feeds any view.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Update mDirtyFlags by child state
     */
    @Override
    protected boolean onFieldChange(int localFieldId
            , @Nullable Object object, int fieldId) {
        // No observable fields are registered, so a change never marks anything dirty.
        return false;
    }
}
