/*
 * Binds a gift DataBean to the views of a constraint-layout dialog: setGift or setVariable stores
 * the bean and marks it dirty, and the data binding framework later calls executeBindings. That
 * pass copies sender and receiver avatars and nicknames, the gift image, the message and a count
 * line into the views. The setters and executeBindings share mDirtyFlags, guarded by synchronizing
 * on this: bit 1 means the gift changed and bit 2 means a full rebind. Construction maps the 14
 * views, clears their tags and calls invalidateAll, so the first pass writes every view.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;
import com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol;

public class DialogGiftAllServiceLevelThreeBindingImpl extends DialogGiftAllServiceLevelThreeBinding {

    // region Class member variable
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    // endregion

    // region Constructor
    static {
        // Views listed here have ids but no binding expressions; each is stored at the given index
        // of the bindings array handed to the private constructor, e.g. gift_close lands at index
        // 8.
        sViewsWithIds.put(R.id.gift_close, 8);
        sViewsWithIds.put(R.id.benefactor_container, 9);
        sViewsWithIds.put(R.id.guideline1, 10);
        sViewsWithIds.put(R.id.give_text, 11);
        sViewsWithIds.put(R.id.receiver_container, 12);
        sViewsWithIds.put(R.id.tv_room_id, 13);
    }

    public DialogGiftAllServiceLevelThreeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 14 slots, with index 0 holding the root
        // layout, before delegating.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogGiftAllServiceLevelThreeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                              @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.dratavan.selnerex.common.widget.CircleImageView) bindings[1],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[6],
                (android.widget.ImageView) bindings[11],
                (androidx.constraintlayout.widget.Guideline) bindings[10],
                (com.dratavan.selnerex.common.widget.CircleImageView) bindings[3],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[13]);
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.levelBadge.setTag(null);
        this.priceText.setTag(null);
        this.tvRoomName1.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the first executeBindings fills every view even before a
        // gift is set.
        invalidateAll();
    }
    // endregion

    // region Public interface
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 6 is the gift variable; any other id is reported as not handled by returning false.
        if (6 == variableId) {
            setGift((com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing; value 2 is the full-rebind bit, which the mask 3 in
            // executeBindings still catches.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }
    // endregion

    // region Property
    public void setGift(@Nullable AllServiceGiftProtocol.DataBean Gift) {
        this.mNobleData = Gift;
        synchronized(this) {
            // Bit 1 records that the gift changed; the lock matches executeBindings, which reads
            // and clears the flags.
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners of property id 6 before scheduling the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // region Override for ViewDataBinding
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing under the lock means a setGift arriving during a binding pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int tmpGiftNum0 = 0;
        AllServiceGiftProtocol.DataBean localData = mNobleData;
        String txtDescText = "";
        boolean changed = (dirtyFlags & 3) != 0;

        String tmpRecvUserAvatar1 = null;
        String tmpRecvUserNick2 = null;
        String tmpSendUserAvatar3 = null;
        String tmpSendUserNick4 = null;
        String tmpMsg5 = null;
        String tmpGiftUrl6 = null;

        if (changed) {
            // With a null bean all strings stay null and the count stays 0, so the views are
            // cleared and the count line shows the resource text followed by 0.
            if (localData != null) {
                tmpGiftNum0 = localData.getGiftNum();
                tmpRecvUserAvatar1 = localData.getRecvUserAvatar();
                tmpRecvUserNick2 = localData.getRecvUserNick();
                tmpSendUserAvatar3 = localData.getSendUserAvatar();
                tmpSendUserNick4 = localData.getSendUserNick();
                tmpMsg5 = localData.getMsg();
                tmpGiftUrl6 = localData.getGiftUrl();
            }

            // E.g. a gift count of 3 yields the resource string with 3 appended directly, with no
            // separator.
            txtDescText = tvRoomName1.getResources().getString(R.string.x) + tmpGiftNum0;
        }

        // Sender avatar and nick go to avatarView and nameText, and receiver avatar and nick go to
        // iconView and countText.
        if (changed) {
            ViewAdapter.setAvatarUrl(avatarView, tmpSendUserAvatar3);
            TextViewBindingAdapter.setText(nameText, tmpSendUserNick4);
            ViewAdapter.setNomalUrl(levelBadge, tmpGiftUrl6);
            TextViewBindingAdapter.setText(priceText, tmpMsg5);
            TextViewBindingAdapter.setText(tvRoomName1, txtDescText);
            ViewAdapter.setAvatarUrl(iconView, tmpRecvUserAvatar1);
            TextViewBindingAdapter.setText(countText, tmpRecvUserNick2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
    // endregion
    // endregion
}
