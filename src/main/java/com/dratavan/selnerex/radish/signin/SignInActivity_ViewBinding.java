/*
 * Connects SignInActivity to its layout. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity. Four of those views get click listeners that all
 * forward to onViewClicked, and the binding keeps references to the clickable views so unbind can
 * later detach their listeners. unbind nulls every view field on the activity and may be called
 * only once.
 */
package com.dratavan.selnerex.radish.signin;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.selnerex.common.widget.TutuSwitchView;
import com.dratavan.selnerex.ui.widget.marqueeview.BetterMarqueeView;
import com.yy.mobile.rollingtextview.RollingTextView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private SignInActivity target;
  /**
   * Clickable views are held so unbind can remove their listeners.
   */
  private View viewSignInOp;
  private View viewRewardAnimContainer;
  private View viewActivityRule;
  private View viewNormalShare;

  /**
   * Each ButterKnife lookup throws an exception naming the field or method if the id is missing or
   * the view has another type, so a layout change fails at bind time rather than leaving a null
   * for later.
   */
  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    View view;
    target.bmvSignIn = Utils.findRequiredViewAsType(source, R.id.bmv_sign_in, "field 'bmvSignIn'", BetterMarqueeView.class);
    target.switchSignInNotice = Utils.findRequiredViewAsType(source, R.id.switch_sign_in_notice, "field 'switchSignInNotice'", TutuSwitchView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in_op, "field 'stvSignInOp' and method 'onViewClicked'");
    target.stvSignInOp = Utils.castView(view, R.id.tv_sign_in_op, "field 'stvSignInOp'", SuperTextView.class);
    viewSignInOp = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps before forwarding to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivHorn = Utils.findRequiredViewAsType(source, R.id.iv_horn, "field 'ivHorn'", ImageView.class);
    target.sclTop = Utils.findRequiredViewAsType(source, R.id.scl_top, "field 'sclTop'", ConstraintLayout.class);
    target.viewContentLine = Utils.findRequiredView(source, R.id.view_content_line, "field 'viewContentLine'");
    target.viewBgContent = Utils.findRequiredView(source, R.id.view_bg_content, "field 'viewBgContent'");
    target.tvPoolTips = Utils.findRequiredViewAsType(source, R.id.tv_pool_tips, "field 'tvPoolTips'", TextView.class);
    target.rtvGoldPool = Utils.findRequiredViewAsType(source, R.id.rtv_gold_pool, "field 'rtvGoldPool'", RollingTextView.class);
    target.tvAwardInfo = Utils.findRequiredViewAsType(source, R.id.tv_award_info, "field 'tvAwardInfo'", TextView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    target.ivRewardBg = Utils.findRequiredViewAsType(source, R.id.iv_reward_bg, "field 'ivRewardBg'", ImageView.class);
    target.ivRewardContent = Utils.findRequiredViewAsType(source, R.id.iv_reward_content, "field 'ivRewardContent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_reward_anim_container, "field 'clRewardAnimContainer' and method 'onViewClicked'");
    target.clRewardAnimContainer = Utils.castView(view, R.id.cl_reward_anim_container, "field 'clRewardAnimContainer'", ConstraintLayout.class);
    viewRewardAnimContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRewardList = Utils.findRequiredViewAsType(source, R.id.rv_reward_list, "field 'rvRewardList'", RecyclerView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_label_sign_day, "field 'tvSignDay'", TextView.class);
    target.mRewardTotal = Utils.findRequiredView(source, R.id.layout_total_reward, "field 'mRewardTotal'");
    // The rule and share views have no field on the activity, so only their listener and the
    // reference kept for unbind are set.
    view = Utils.findRequiredView(source, R.id.tv_activity_rule, "method 'onViewClicked'");
    viewActivityRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in_normal_share, "method 'onViewClicked'");
    viewNormalShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Afterwards, any activity code reading the
   * view fields sees null, which is why showAwardInfo checks tvAwardInfo.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmvSignIn = null;
    target.switchSignInNotice = null;
    target.stvSignInOp = null;
    target.titleBar = null;
    target.ivHorn = null;
    target.sclTop = null;
    target.viewContentLine = null;
    target.viewBgContent = null;
    target.tvPoolTips = null;
    target.rtvGoldPool = null;
    target.tvAwardInfo = null;
    target.svContainer = null;
    target.ivRewardBg = null;
    target.ivRewardContent = null;
    target.clRewardAnimContainer = null;
    target.rvRewardList = null;
    target.tvSignDay = null;
    target.mRewardTotal = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewSignInOp.setOnClickListener(null);
    viewSignInOp = null;
    viewRewardAnimContainer.setOnClickListener(null);
    viewRewardAnimContainer = null;
    viewActivityRule.setOnClickListener(null);
    viewActivityRule = null;
    viewNormalShare.setOnClickListener(null);
    viewNormalShare = null;
  }
}
