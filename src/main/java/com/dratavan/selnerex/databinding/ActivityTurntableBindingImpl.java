/*
 * Binds a layout of 38 indexed views. The public constructor locates them, with root slot 0, slots
 * 1–9 found by tag and slots 10–37 found through the IDs in sViewsWithIds, and passes them
 * positionally to ActivityTurntableBinding. The click listener, variable id 16, is the only
 * binding input. setClickListener and invalidateAll record bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the object's lock and, when either bit
 * is set, attaches the listener to nine views.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityTurntableBindingImpl extends ActivityTurntableBinding {

    // region Class member variable
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps IDs to slots 10–37. Slots 17 and 28 are keyed by IDs from com.dratavan.allo.R rather
     * than com.dratavan.selnerex.R.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds slot 0, the layout root. It is separate from the base class's defaultCoinLayout, which
     * holds slot 15.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to bit 2.
     */
    private long mDirtyFlags = -1L;
    // endregion

    // region Constructor
    static {
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_join_num, 10);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_coin, 11);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_turntable_container, 12);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_go, 13);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.cl_circle, 14);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.vg_coins, 15);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.rl_coins, 16);
        sViewsWithIds.put(com.dratavan.allo.R.id.recycle_view, 17);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_coins, 18);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_start_coin1, 19);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_start_coin2, 20);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_start_coin3, 21);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_start_coin4, 22);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_join, 23);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_tips, 24);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.cl_round_result, 25);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_light, 26);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_winner_wear, 27);
        sViewsWithIds.put(com.dratavan.allo.R.id.iv_avatar, 28);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_winner_wear, 29);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_winner_txt, 30);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.iv_out_face, 31);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_name, 32);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_result_win, 33);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_result_out, 34);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.ll_win_coins, 35);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.tv_win_coins, 36);
        sViewsWithIds.put(com.dratavan.selnerex.R.id.svga_imageview, 37);
    }

    public ActivityTurntableBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots cover root slot 0 through 37, the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private ActivityTurntableBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                             @NonNull Object[] bindings) {
        // Arguments map onto the base constructor by position. For example, bindings[1] is the
        // ninth argument, so it becomes badgeImage6 and therefore also giftIcon. bindings[15], the
        // last argument, becomes defaultCoinLayout through the rootLayout parameter.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[25],
                (com.makeramen.roundedimageview.RoundedImageView) bindings[28],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[23],
                (android.widget.ImageView) bindings[26],
                (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[31],
                (android.widget.ImageView) bindings[29],
                (android.widget.LinearLayout) bindings[18],
                (android.widget.LinearLayout) bindings[9],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[35],
                (android.widget.LinearLayout) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[27],
                (androidx.recyclerview.widget.RecyclerView) bindings[17],
                (android.widget.RelativeLayout) bindings[16],
                (com.opensource.svgaplayer.SVGAImageView) bindings[37],
                (com.dratavan.selnerex.ui.widget.DABTextView) bindings[11],
                (com.dratavan.selnerex.ui.widget.DABTextView) bindings[13],
                (com.dratavan.selnerex.ui.widget.DABTextView) bindings[10],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[33],
                (com.dratavan.selnerex.ui.widget.DABTextView) bindings[19],
                (com.dratavan.selnerex.ui.widget.DABTextView) bindings[20],
                (com.dratavan.selnerex.ui.widget.DABTextView) bindings[21],
                (com.dratavan.selnerex.ui.widget.DABTextView) bindings[22],
                (android.widget.TextView) bindings[24],
                (com.dratavan.selnerex.ui.widget.DABTextView) bindings[36],
                (android.widget.TextView) bindings[30],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]);
        // These tags are cleared through second names: levelBadge is badgeImage3 (slot 3),
        // followIcon is badgeImage4 (slot 23), giftIcon is badgeImage6 (slot 1) and vipIcon is
        // badgeImage2 (slot 4). statsRow2 is slot 9, and statsRow3 and actionRow1 to actionRow3
        // are slots 5 to 8.
        this.levelBadge.setTag(null);
        this.followIcon.setTag(null);
        this.giftIcon.setTag(null);
        this.vipIcon.setTag(null);
        this.statsRow2.setTag(null);
        this.statsRow3.setTag(null);
        this.actionRow1.setTag(null);
        this.actionRow2.setTag(null);
        this.actionRow3.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // endregion

    // region Public interface
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 16, the click listener, is accepted; any other id reports false.
        boolean variableSet = true;
        if (16 == variableId) {
            setClickListener((View.OnClickListener) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 forces a full pass. executeBindings tests mask 3, so the current listener is
            // reapplied even without a setClickListener call.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }
    // endregion

    // region Property

    // region Override for ViewDataBinding
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and clear under the lock, so that a listener set during this pass sets bit 1
            // again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        View.OnClickListener localClickListener = this.mClickListener;
        boolean changed = (dirtyFlags & 3) != 0;

        if (changed) {
            // Because these are second names, the listener also lands on badgeImage3, badgeImage4,
            // badgeImage6, badgeImage2, tagRow2, giftListLayout, giftWallLayout, identityLayout
            // and childLayout, which are the same objects.
            this.levelBadge.setOnClickListener(localClickListener);
            this.followIcon.setOnClickListener(localClickListener);
            this.giftIcon.setOnClickListener(localClickListener);
            this.vipIcon.setOnClickListener(localClickListener);
            this.statsRow2.setOnClickListener(localClickListener);
            this.statsRow3.setOnClickListener(localClickListener);
            this.actionRow1.setOnClickListener(localClickListener);
            this.actionRow2.setOnClickListener(localClickListener);
            this.actionRow3.setOnClickListener(localClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the local field count of 0 passed to the base
        // constructor.
        return false;
    }
    // endregion

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 1 marks a listener change. With invalidateAll's bit 2 it makes up the mask 3
            // checked in executeBindings.
            this.mDirtyFlags |= 1L;
        }

        // Property id 16 is the one setVariable routes to this setter, so observers of it hear
        // about the new listener.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    // endregion
}
