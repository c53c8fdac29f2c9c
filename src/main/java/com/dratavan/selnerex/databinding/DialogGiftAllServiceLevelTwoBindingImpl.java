/*
 * Binds gift data to the gift dialog's views. The constructor maps the inflated layout into a
 * 17-slot view array and hands those views to the base class. setGiftData, also reached through
 * setVariable, stores a bean and marks it dirty. executeBindings later copies the sender,
 * receiver, gift image, count and message into the views. One dirty-flag word, read and written
 * under the instance lock, links the setters to the binding pass.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.selnerex.R;

public class DialogGiftAllServiceLevelTwoBindingImpl extends DialogGiftAllServiceLevelTwoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 8 to 16 to views that have ids but no bound data; slots 0 to 7 hold the root and
   * the seven bound views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.benefactor_container, 8);
    sViewsWithIds.put(R.id.benefactor_avatar_layout, 9);
    sViewsWithIds.put(R.id.benefactor_avatar_background, 10);
    sViewsWithIds.put(R.id.give_text, 11);
    sViewsWithIds.put(R.id.receiver_container, 12);
    sViewsWithIds.put(R.id.receiver_avatar_layout, 13);
    sViewsWithIds.put(R.id.receiver_avatar_background, 14);
    sViewsWithIds.put(R.id.ivCloseDialogTwo, 15);
    sViewsWithIds.put(R.id.tv_room_id, 16);
  }

  // views
  private final LinearLayout rootLayout;


  public DialogGiftAllServiceLevelTwoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 17 is the slot count, one more than the highest index used (16).
    this(bindingComponent, root,ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private DialogGiftAllServiceLevelTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[1]
        , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[15]
        , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[3]
        , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[14]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[16]
        );
    // Clears the binding markers that mapBindings used to find these views.
    this.benefactorAvatar.setTag(null);
    this.benefactorName.setTag(null);
    this.giftImage.setTag(null);
    this.giftCountText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.receiverAvatar.setTag(null);
    this.receiverName.setTag(null);
    this.giftMessage.setTag(null);

    setRootTag(root);
    // Forces a first pass so the views are filled even before any bean is set.
    invalidateAll();
  }
  /**
   * Bit 1 means the bean changed and bit 2 means a full rebind. The start value -1 sets every bit,
   * and invalidateAll in the constructor then narrows it to 2.
   */
  private long mDirtyFlags = -1L;
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Id 6 is the gift data; any other id returns false as not handled.
      if (6 == variableId) {
        setGiftData((com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean) variable);
      }

    else {
      variableSet = false;
    }
    return variableSet;
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0L;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, replacing any pending bean bit; both bits fall inside the mask 3
      // tested by executeBindings.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  public void setGiftData(com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean giftData) {
    this.bean = giftData;
    synchronized(this) {
      // Locked to match executeBindings, which reads and clears the flags together.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never trigger a rebind.
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing in one locked step means a setter that runs mid-pass sets a fresh bit
    // and gets another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean giftData = bean;
    java.lang.String sendUserNick = null;
    int giftData_giftNum = 0;
    java.lang.String giftDataSendUserAvatar = null;
    java.lang.String giftDataGiftUrl = null;
    java.lang.String giftCountTextXGiftNum = null;
    java.lang.String giftDataRecvUserNick = null;
    java.lang.String giftDataMsg = null;
    java.lang.String giftDataRecvUserAvatar = null;

    // Mask 3 covers both the bean bit and the full-rebind bit, so either one refreshes all seven
    // views.
    if ((dirtyFlags & 3) != 0) {

      if ((dirtyFlags & 3) != 0) {
        // With a null bean every string stays null and giftNum stays 0, so the count shows the
        // R.string.x text followed by "0"; giftNum 5 gives that text followed by "5".
        if(giftData != null) {
          // read giftData.sendUserNick
          sendUserNick = giftData.getSendUserNick();
          // read giftData.msg
          giftDataMsg = giftData.getMsg();
          // read giftData.giftNum
          giftData_giftNum = giftData.getGiftNum();
          // read giftData.recvUserAvatar
          giftDataRecvUserAvatar = giftData.getRecvUserAvatar();
          // read giftData.recvUserNick
          giftDataRecvUserNick = giftData.getRecvUserNick();
          // read giftData.sendUserAvatar
          giftDataSendUserAvatar = giftData.getSendUserAvatar();
          // read giftData.giftUrl
          giftDataGiftUrl = giftData.getGiftUrl();
        }
        // read (x) + (giftData.giftNum)
        giftCountTextXGiftNum = giftCountText.getResources().getString(R.string.x) + giftData_giftNum;
      }
    }
    if ((dirtyFlags & 3) != 0) {

      // Avatars go through setAvatarUrl and the gift picture through setNomalUrl, with null urls
      // passed through as they are.
      com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.benefactorAvatar, giftDataSendUserAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.benefactorName, sendUserNick);
      com.dratavan.selnerex.bindadapter.ViewAdapter.setNomalUrl(this.giftImage, giftDataGiftUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftCountText, giftCountTextXGiftNum);
      com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.receiverAvatar, giftDataRecvUserAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiverName, giftDataRecvUserNick);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftMessage, giftDataMsg);
    }
  }
}
