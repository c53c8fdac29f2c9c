/*
 * Declares the gold wallet screen's binding: the three text views that show amounts and the
 * WalletInfo they display. The subclass copies the wallet's values into those views. The
 * constructor receives twelve views but keeps only these three as fields.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

public abstract class FragmentWalletGoldBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView rechargeText;

  @NonNull
  public final TextView coinText;

  /**
   * Wallet to display, written by the subclass setter. It may be null, and then every amount is
   * formatted from zero.
   */
  @Bindable
  protected WalletInfo mWallet;

  protected FragmentWalletGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerContainer, Button auditWithdrawButton, View authContainer, ImageView avatarView,
      TextView balanceText, TextView balanceUnitText, TextView coinLabelText,
      TextView chargeButton, TextView rechargeText, TextView rechargeLabelText,
      TextView coinText, View tipContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.rechargeText = rechargeText;
    this.coinText = coinText;
  }
}
