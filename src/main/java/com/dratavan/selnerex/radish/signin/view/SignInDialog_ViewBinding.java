/*
 * Connects SignInDialog's annotated fields to views found by id in a source view, and routes taps
 * on the close icon to onViewClicked through a debouncing click listener. The constructor fills
 * every field, and Utils.findRequiredView fails when an id is absent. unbind reverses this by
 * clearing the fields and the click listener.
 */
package com.dratavan.selnerex.radish.signin.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public class SignInDialog_ViewBinding implements Unbinder {
  private SignInDialog target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View ivCloseView;

  @UiThread
  public SignInDialog_ViewBinding(SignInDialog target, View source) {
    this.target = target;

    View view;
    target.tvAwardInfo = Utils.findRequiredViewAsType(source, R.id.tv_award_info, "field 'tvAwardInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rtvGoldPool = Utils.findRequiredViewAsType(source, R.id.rtv_gold_pool, "field 'rtvGoldPool'", RollingTextView.class);
    target.stvSignInOp = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_op, "field 'stvSignInOp'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialog target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAwardInfo = null;
    target.ivClose = null;
    target.rtvGoldPool = null;
    target.stvSignInOp = null;

    // Removes the listener so the view no longer holds a reference back to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
