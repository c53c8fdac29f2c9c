/*
 * Shows two integer counts from a UserLikeListResp as text in two text views, and attaches a click
 * listener to an image view. setUserLikeList and setClickListener each OR in their own dirty bit
 * and request a rebind. executeBindings takes and clears the bits under the lock. It converts the
 * counts to strings only when the response bit or the full-rebind bit is set, then updates just
 * the affected views.
 */
package com.dratavan.selnerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.user.bean.UserLikeListResp;

public class ActivityPraiseRecordBindingImpl extends ActivityPraiseRecordBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Five views are found by id into slots 4 to 8. The root at 0 and the views at slots 1 to 3
    // are located through layout tags.
    final SparseIntArray viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tb_user_invite, 4);
    viewsWithIds.put(R.id.tv_invite_title, 5);
    viewsWithIds.put(R.id.v_bottom_divider, 6);
    viewsWithIds.put(R.id.srl_refresh_container, 7);
    viewsWithIds.put(R.id.rv_list, 8);
    sViewsWithIds = viewsWithIds;
  }

  private final LinearLayout rootLayout;

  public ActivityPraiseRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots cover indices 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityPraiseRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order: slot 3 becomes titleView and slot 2 becomes
    // emptyView.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[8]
        , (SwipeRefreshLayout) bindings[7]
        , (Toolbar) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (View) bindings[6]
        );
    // Clears the layout tags that located slots 0 to 3, now that those views are held in fields.
    this.imageView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.emptyView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit. It lies in both masks, 0x5 and 0x6, so the next pass updates
        // all three views.
        mDirtyFlags = 0x4L;
    }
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
    boolean variableSet = true;
    // Id 11 sets the response and id 16 sets the listener. Any other id returns false.
    if (11 == variableId) {
      setUserLikeList((UserLikeListResp) variable);
    }
    else if (16 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserLikeList(UserLikeListResp userLikeList) {
    this.userLikeList = userLikeList;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  public void setClickListener(android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dratavan.xchat_android_core.user.bean.UserLikeListResp userLikeList = this.userLikeList;
    android.view.View.OnClickListener clickListener = this.clickListener;

    java.lang.String userLikeListTodayNum = null;
    java.lang.String userLikeListTotalNum = null;
    int userLikeListTodayNum1 = 0;
    int userLikeListTotalNum1 = 0;

    // 0x5 is the response bit 0x1 plus the full-rebind bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {
                // With a null response both counts stay 0, so the views show "0" rather than empty
                // text. For example, todayNum 7 and totalNum 120 become "7" and "120".
                if (userLikeList != null) {
                    // read userLikeList.todayNum
                    userLikeListTodayNum1 = userLikeList.getTodayNum();
                    // read userLikeList.totalNum
                    userLikeListTotalNum1 = userLikeList.getTotalNum();
                }

                // read String.valueOf(userLikeList.todayNum)
                userLikeListTodayNum = java.lang.String.valueOf(userLikeListTodayNum1);
                // read String.valueOf(userLikeList.totalNum)
                userLikeListTotalNum = java.lang.String.valueOf(userLikeListTotalNum1);
    }
    // 0x6 is the listener bit 0x2 plus 0x4. Setting only the listener leaves the flags at 0x2, so
    // 0x2 & 0x5 is 0 and the text views are not touched.
    if ((dirtyFlags & 0x6L) != 0) {
        this.imageView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // titleView gets the today count and emptyView gets the total count, following the getter
        // each string came from.
        TextViewBindingAdapter.setText(this.titleView, userLikeListTodayNum);
        TextViewBindingAdapter.setText(this.emptyView, userLikeListTotalNum);
    }
  }

  /**
   * The local field count is 0, so no observable is registered and there is no change to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userLikeList
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): null
    flag mapping end*/
}
