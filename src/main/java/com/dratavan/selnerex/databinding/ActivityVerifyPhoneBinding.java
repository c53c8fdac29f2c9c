/*
 * Holds the views of a phone verification form as public final fields: the phone and code inputs,
 * a code delete icon, a country code text, the get-code and register buttons, a text, a divider
 * and a view stub proxy. The subclass constructor supplies them once and they never change
 * afterwards. No data variables are declared, so the only binding work left to the subclass goes
 * through the stub.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dratavan.selnerex.base.TitleBar;

public abstract class ActivityVerifyPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnRegist;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivCodeDelete;

  @NonNull
  public final TextView tvCodeCountry;

  @NonNull
  public final TextView text;

  @NonNull
  public final View vDivider;

  /**
   * Wraps a ViewStub; its inflated view and binding exist only after the stub inflates.
   */
  @NonNull
  public final ViewStubProxy countryStub;
  public final TextView codeCountryText;
  public final ImageView codeDeleteIcon;
  public final EditText codeEdit;
  public final EditText phoneEdit;
  public final TextView hintText;
  public final View dividerView;
  public final Button getCodeButton;
  public final Button registerButton;

  protected ActivityVerifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetCode, Button btnRegist, EditText etPhone, EditText etCode, ImageView ivCodeDelete,
      TextView tvCodeCountry, TitleBar title_bar, TextView text, View vDivider, ViewStubProxy countryStub) {
    // The buttons, edit texts, icon, texts and divider are each stored in two fields, an id-style
    // one and a descriptive one.
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = btnRegist;
    this.getCodeButton = btnGetCode;
    this.dividerView = vDivider;
    this.hintText = text;
    this.phoneEdit = etCode;
    this.codeEdit = etPhone;
    this.codeDeleteIcon = ivCodeDelete;
    this.codeCountryText = tvCodeCountry;
    this.btnGetCode = btnGetCode;
    this.btnRegist = btnRegist;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.ivCodeDelete = ivCodeDelete;
    this.tvCodeCountry = tvCodeCountry;
    this.text = text;
    this.vDivider = vDivider;
    this.countryStub = countryStub;
  }
}
