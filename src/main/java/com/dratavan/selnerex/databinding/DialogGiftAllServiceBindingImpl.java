/*
 * Binds one gift DataBean to a dialog's views: the sender's avatar and nickname, the gift image, a
 * count line, the receiver's avatar and nickname, and a description holding the room number.
 * setBean or setVariable(6) stores the bean, sets a dirty bit and requests a rebind, and
 * executeBindings later takes the dirty bits and pushes values into the views. The dirty word is
 * shared by these callers and guarded by synchronized(this). mapBindings must run before the super
 * call, which casts every view out of its array.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class DialogGiftAllServiceBindingImpl extends DialogGiftAllServiceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression get array indices 8 to 11 here so mapBindings can place
     * them; indices 0 to 7 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.benefactor_container, 8);
        sViewsWithIds.put(R.id.give_text, 9);
        sViewsWithIds.put(R.id.receiver_container, 10);
        sViewsWithIds.put(R.id.gift_light_container, 11);
    }
    private final android.widget.FrameLayout mboundView0;

    public DialogGiftAllServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The twelve slots cover indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogGiftAllServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings read, since the views are now held in
        // fields.
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.iconView.setTag(null);
        this.levelView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.badgeView.setTag(null);
        this.priceView.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x2, so the first pass fills every view
        // even before a bean is set; a null bean then gives levelView the x string plus "0".
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the lock pairs with the synchronized writes in setBean, invalidateAll
            // and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x2 alone passes the 0x3 test in
                // executeBindings, so a pending 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setBean(com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean Bean) {
        // Only the flag update below is synchronized; the bean reference itself is written outside
        // the lock.
        this.giftData = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the same variable id that setVariable checks.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setBean((com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean) variable);
        }
        else {
            // Any other id leaves all state alone and returns false, telling the caller this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int beanGiftNum = 0;
        long beanRoomSelnerexNo = 0;
        // Copying and zeroing the flags together means a setBean arriving mid-pass sets fresh bits
        // and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean bean = giftData;
        java.lang.String beanSendUserNick = null;
        java.lang.String beanRecvUserAvatar = null;
        java.lang.String beanSendUserAvatar = null;
        java.lang.String beanRecvUserNick = null;
        java.lang.String stringBeanRoomSelnerexNo = null;
        java.lang.String beanGiftUrl = null;
        java.lang.String descText = null;
        java.lang.String clickGoText = null;
        java.lang.String stringX = null;
        java.lang.String stringBeanGiftNum = null;

        // Either bit, 0x1 or 0x2, enters this block, and every value below is then recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null bean the numbers stay 0 and the strings stay null, so descView shows
                // the click_go string, "0", then the circusee string, and the image and name views
                // receive null.
                if (bean != null) {
                    // read bean.sendUserNick
                    beanSendUserNick = bean.getSendUserNick();
                    // read bean.giftNum
                    beanGiftNum = bean.getGiftNum();
                    // read bean.recvUserAvatar
                    beanRecvUserAvatar = bean.getRecvUserAvatar();
                    // read bean.recvUserNick
                    beanRecvUserNick = bean.getRecvUserNick();
                    // read bean.roomSelnerexNo
                    beanRoomSelnerexNo = bean.getRoomSelnerexNo();
                    // read bean.sendUserAvatar
                    beanSendUserAvatar = bean.getSendUserAvatar();
                    // read bean.giftUrl
                    beanGiftUrl = bean.getGiftUrl();
                }


                // read String.valueOf(bean.giftNum)
                stringBeanGiftNum = java.lang.String.valueOf(beanGiftNum);
                // read String.valueOf(bean.roomSelnerexNo)
                stringBeanRoomSelnerexNo = java.lang.String.valueOf(beanRoomSelnerexNo);
                // read levelView.getResources().getString(R.string.x)
                stringX = levelView.getResources().getString(R.string.x);
                // read descView.getResources().getString(R.string.click_go)
                clickGoText = descView.getResources().getString(R.string.click_go);
                // read descView.getResources().getString(R.string.circusee)
                descText = descView.getResources().getString(R.string.circusee);


            // read (descView.getResources().getString(R.string.click_go)) + (String.valueOf(bean.roomSelnerexNo))
            clickGoText = clickGoText + stringBeanRoomSelnerexNo;
            // read (((descView.getResources().getString(R.string.click_go)) + (String.valueOf(bean.roomSelnerexNo)))) + (descView.getResources().getString(R.string.circusee))
            descText = clickGoText + descText;
            // read (levelView.getResources().getString(R.string.x)) + (String.valueOf(bean.giftNum))
            stringX = stringX + stringBeanGiftNum;
        }
        // Example: giftNum 3 and roomSelnerexNo 1024 give levelView the x string followed by "3".
        // They give descView the click_go string, then "1024", then the circusee string.
        if ((dirtyFlags & 0x3L) != 0) {
            // Avatar and icon views go through the app's ViewAdapter, while the text views go
            // through the library's TextViewBindingAdapter.
            com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.avatarView, beanSendUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, beanSendUserNick);
            com.dratavan.selnerex.bindadapter.ViewAdapter.setNomalUrl(this.iconView, beanGiftUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelView, stringX);
            // badgeView and priceView carry the receiver's avatar and nickname, as the sender's
            // did for avatarView and nameView.
            com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.badgeView, beanRecvUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, beanRecvUserNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, descText);
        }
    }
    // dirty flag: 0x1L bean changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
