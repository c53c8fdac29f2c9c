/*
 * Concrete binding for the room fragment layout. The public constructor lets mapBindings fill 36
 * slots from the root. The private constructor casts each slot into the base constructor, clears
 * tags on the root and six clickable views, and links the ViewStub proxy to this binding. Only the
 * click listener is tracked, with bit 0x2 for listener changes and 0x4 for full invalidation.
 * executeBindings attaches the listener to the six views and then runs any inflated stub binding.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jude.rollviewpager.RollPagerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.allo.pk.view.PkPanelView;
import com.dratavan.allo.room_rocket.WaveLoadingView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.widget.BottomView;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.avroom.widget.MicroView;
import com.dratavan.selnerex.avroom.widget.PKBoardView;
import com.dratavan.selnerex.ui.widget.giftcombo.GiftCombo;
import com.dratavan.selnerex.ui.widget.giftcombo.GiftComboButton;
import com.dratavan.selnerex.ui.widget.textview.NumToImgTextView;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public class FragmentAvRoomGameBindingImpl extends FragmentAvRoomGameBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids here fill slots 7 to 35. Slots 0 to 6 are the root and six views with no entry, which
    // the constructor reads by index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_micro_view, 7);
    sViewsWithIds.put(R.id.micro_view, 8);
    sViewsWithIds.put(R.id.message_view, 9);
    sViewsWithIds.put(R.id.layout_gift_combo, 10);
    sViewsWithIds.put(R.id.ll_activity, 11);
    sViewsWithIds.put(R.id.v_cp_activity_null, 12);
    sViewsWithIds.put(R.id.activity_img, 13);
    sViewsWithIds.put(R.id.pk_view, 14);
    sViewsWithIds.put(R.id.ll_circle_item, 15);
    sViewsWithIds.put(R.id.ll_rocket_duration_boom, 16);
    sViewsWithIds.put(R.id.tv_rocket_duration_boom, 17);
    sViewsWithIds.put(R.id.wlv_rocket, 18);
    sViewsWithIds.put(R.id.iv_rocket, 19);
    sViewsWithIds.put(R.id.svga_rocket, 20);
    sViewsWithIds.put(R.id.iv_dot, 21);
    sViewsWithIds.put(R.id.room_member_redTip, 22);
    sViewsWithIds.put(R.id.iv_notice, 23);
    sViewsWithIds.put(R.id.layout_pk_board, 24);
    sViewsWithIds.put(R.id.ll_room_online_number, 25);
    sViewsWithIds.put(R.id.tv_room_online_number, 26);
    sViewsWithIds.put(R.id.space_right_of_online, 27);
    sViewsWithIds.put(R.id.vs_music_player, 28);
    sViewsWithIds.put(R.id.bottom_view, 29);
    sViewsWithIds.put(R.id.input_layout, 30);
    sViewsWithIds.put(R.id.input_edit, 31);
    sViewsWithIds.put(R.id.iv_send_image, 32);
    sViewsWithIds.put(R.id.input_send, 33);
    sViewsWithIds.put(R.id.btn_gift_combo, 34);
    sViewsWithIds.put(R.id.tv_amount, 35);
  }

  private final RelativeLayout mRootView;

  /**
   * All bits are set until the constructor's invalidateAll reduces the flags to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentAvRoomGameBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 36 is the array size, slots 0 through 35.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  private FragmentAvRoomGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers pair with base constructor parameters in order. For example, slot 3 goes to
    // ivLeft, stored as avatarView; slot 2 goes to ivVoice, stored as closeView; slot 6 goes to
    // ivGift, stored as giftIcon.
    super(bindingComponent, root, 0
        , (RollPagerView) bindings[13]
        , (BottomView) bindings[29]
        , (GiftComboButton) bindings[34]
        , (EditText) bindings[31]
        , (RelativeLayout) bindings[30]
        , (AppCompatImageView) bindings[33]
        , (ImageView) bindings[21]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[23]
        , (ImageView) bindings[19]
        , (AppCompatImageView) bindings[32]
        , (AppCompatImageView) bindings[2]
        , (GiftCombo) bindings[10]
        , (PKBoardView) bindings[24]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[25]
        , (LinearLayout) bindings[4]
        , (MessageView) bindings[9]
        , (MicroView) bindings[8]
        , (LinearLayout) bindings[5]
        , (PkPanelView) bindings[14]
        , (AppCompatImageView) bindings[6]
        , (RelativeLayout) bindings[7]
        , (AppCompatImageView) bindings[22]
        , (Space) bindings[27]
        , (SVGAImageView) bindings[20]
        , (NumToImgTextView) bindings[35]
        , (TextView) bindings[17]
        , (TextView) bindings[26]
        , (View) bindings[12]
        , new ViewStubProxy((ViewStub) bindings[28])
        , (WaveLoadingView) bindings[18]
    );
    // Clears the tags on the six views that get the click listener.
    this.avatarView.setTag(null);
    this.closeView.setTag(null);
    this.layoutOne.setTag(null);
    this.mRootView = (RelativeLayout) bindings[0];
    this.mRootView.setTag(null);
    this.layoutFour.setTag(null);
    this.layoutFive.setTag(null);
    this.giftIcon.setTag(null);
    // Links the proxy to this binding before any inflation happens.
    this.viewStubProxy.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the invalidation bit, distinct from the listener bit 0x2.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 4 goes to setRoomInfo and id 16 goes to setClickListener, and both return true; any other
    // id returns false.
    if (4 == variableId) {
      setRoomInfo((RoomInfo) variable);
    } else if (16 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      // OR keeps a pending 0x4, so a queued full pass still runs.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setRoomInfo(RoomInfo roomInfo) {}

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.mClickListener;

    // Mask 0x6 tests both bits. After construction the flags are 0x4, and 0x4 & 0x6 is nonzero, so
    // the six views get the current listener, even when it is null.
    if ((dirtyFlags & 0x6L) != 0) {
      this.avatarView.setOnClickListener(clickListener);
      this.closeView.setOnClickListener(clickListener);
      this.layoutOne.setOnClickListener(clickListener);
      this.layoutFour.setOnClickListener(clickListener);
      this.layoutFive.setOnClickListener(clickListener);
      this.giftIcon.setOnClickListener(clickListener);
    }
    // If the stub has been inflated, its binding runs now so it updates in the same pass. Before
    // inflation getBinding is null and this step is skipped.
    if (viewStubProxy.getBinding() != null) {
      ViewDataBinding.executeBindingsOn(viewStubProxy.getBinding());
    }
  }
  /* flag mapping
      flag 1 (0x2L): clickListener
  */
}
