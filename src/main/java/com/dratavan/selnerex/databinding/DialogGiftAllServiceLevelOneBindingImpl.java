/*
 * Binds one gift-broadcast record, holding the sender, receiver, gift image and count, onto a
 * dialog layout with two avatar-and-name pairs, a badge image and a price line. Setting the record
 * through setVariable or setGiftData sets a dirty bit and requests a rebind. executeBindings later
 * reads and clears the dirty bits under the object lock, then pushes the record's values into the
 * views through image adapters and text setters.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;

public class DialogGiftAllServiceLevelOneBindingImpl extends DialogGiftAllServiceLevelOneBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit value 1 marks a new gift record and bit value 2 marks a full invalidation; starting at
     * -1 sets every bit, so the first pass binds.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    static {
        // Maps views that have ids but no bound values to slots 7 to 14 of the 15-slot bindings
        // array that the constructor reads.
        SparseIntArray sparseArray = new SparseIntArray();
        viewsWithIds = sparseArray;
        sparseArray.put(R.id.benefactor_container, 7);
        viewsWithIds.put(R.id.benefactor_avatar_layout, 8);
        viewsWithIds.put(R.id.benefactor_avatar_background, 9);
        viewsWithIds.put(R.id.give_text, 10);
        viewsWithIds.put(R.id.receiver_container, 11);
        viewsWithIds.put(R.id.receiver_avatar_layout, 12);
        viewsWithIds.put(R.id.receiver_avatar_background, 13);
        viewsWithIds.put(R.id.iv_close_dialog_one, 14);
    }

    public DialogGiftAllServiceLevelOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private DialogGiftAllServiceLevelOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (CircleImageView) bindings[9], (RelativeLayout) bindings[8], (RelativeLayout) bindings[7], (TextView) bindings[2], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[10], (ImageView) bindings[14], (CircleImageView) bindings[3], (CircleImageView) bindings[13], (RelativeLayout) bindings[12], (RelativeLayout) bindings[11], (TextView) bindings[4]);
        // Clearing the tags that marked these views for lookup restores them to their untagged
        // state once they are found.
        this.civAvatar.setTag(null);
        this.tvNameOne.setTag(null);
        this.ivBadge.setTag(null);
        this.tvPrice.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.civAvatarTwo.setTag(null);
        this.tvNameTwo.setTag(null);
        setRootTag(root);
        // Queues a first binding pass for the views just wired up.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 6, the gift record, is accepted; any other id returns false so the
        // caller knows it was not handled.
        if (6 == variableId) {
            setGiftData((AllServiceGiftProtocol.DataBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending gift-data bit is replaced; executeBindings
            // still rebinds because it tests both bits.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setGiftData(AllServiceGiftProtocol.DataBean giftData) {
        this.mGiftData = giftData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners with the same id 6 that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags inside the lock means a setGiftData call that runs during this
            // pass sets a fresh bit and schedules another pass.
            this.mDirtyFlags = 0L;
        }
        int giftNum = 0;
        AllServiceGiftProtocol.DataBean giftData = this.mGiftData;
        String recvUserAvatar = null;
        // Masking with 3 tests both the gift-data bit and the invalidation bit.
        long changedFlags = dirtyFlags & 3L;
        String recvUserNick;
        String sendUserAvatar;
        String sendUserNick;
        String giftUrl;
        String giftNumText;
        if (changedFlags != 0L) {
            if (giftData != null) {
                giftNum = giftData.getGiftNum();
                recvUserAvatar = giftData.getRecvUserAvatar();
                recvUserNick = giftData.getRecvUserNick();
                sendUserAvatar = giftData.getSendUserAvatar();
                sendUserNick = giftData.getSendUserNick();
                giftUrl = giftData.getGiftUrl();
            } else {
                // With no record, the names and images are cleared but giftNum stays 0, so the
                // price text still shows the R.string.x text followed by 0.
                recvUserNick = null;
                sendUserAvatar = null;
                sendUserNick = null;
                giftUrl = null;
            }
            // For a gift count of 5 this is the R.string.x text followed by 5, built by string
            // concatenation of the int.
            giftNumText = this.tvPrice.getResources().getString(R.string.x) + giftNum;
        } else {
            giftNumText = null;
            recvUserNick = null;
            sendUserAvatar = null;
            sendUserNick = null;
            giftUrl = null;
        }
        // Views are updated only when a tracked bit was set, so a pass with no changes leaves them
        // alone.
        if (changedFlags != 0L) {
            ViewAdapter.setAvatarUrl(this.civAvatar, sendUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameOne, sendUserNick);
            ViewAdapter.setNomalUrl(this.ivBadge, giftUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, giftNumText);
            ViewAdapter.setAvatarUrl(this.civAvatarTwo, recvUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameTwo, recvUserNick);
        }
    }
}
