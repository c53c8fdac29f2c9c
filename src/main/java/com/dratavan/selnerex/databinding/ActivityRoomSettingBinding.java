/*
 * Holds typed references to the settings screen's rows, labels, arrows, dividers, switch and view
 * stub for androidx data binding, plus a click-listener variable whose setter subclasses
 * implement. The constructor takes the views in the layout order and copies a subset of them into
 * fields with different names. Some fields end up sharing one view, so changing one changes what
 * the other shows.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityRoomSettingBinding extends ViewDataBinding {

    /**
     * The setter is abstract here, so the implementing class decides where this listener is stored
     * and applied.
     */
    protected View.OnClickListener mClickListener;
    public final com.dratavan.selnerex.ui.widget.SquareImageView avatarImage;
    public final android.widget.ImageView coverImage;
    public final android.widget.ImageView badgeImage;
    public final android.widget.RelativeLayout notifyRow;
    public final android.widget.RelativeLayout cacheRow;
    public final android.widget.RelativeLayout accountRow;
    public final android.widget.LinearLayout blockRow;
    public final android.widget.RelativeLayout privacyRow;
    public final android.view.View dividerTop;
    public final android.view.View dividerMiddle;
    public final android.view.View dividerBottom;
    public final android.widget.RelativeLayout aboutRow;
    public final android.widget.RelativeLayout logoutRow;
    public final android.widget.Switch notifySwitch;
    public final android.widget.ImageView arrowOne;
    public final android.widget.ImageView arrowTwo;
    public final android.widget.ImageView arrowThree;
    public final android.widget.ImageView arrowFour;
    public final android.widget.TextView accountSubtitle;
    public final android.widget.TextView cacheValue;
    public final android.widget.TextView aboutTitle;
    public final android.widget.TextView privacyTitle;
    public final android.widget.TextView versionTitle;
    /**
     * ViewStubProxy wraps a ViewStub, so the stubbed layout exists only after inflation; check
     * isInflated, or use getBinding once it has been inflated.
     */
    public final androidx.databinding.ViewStubProxy viewStub;
    public final android.widget.TextView accountLabel;
    public final android.widget.TextView cacheLabel;
    public final android.widget.TextView notifyLabel;
    public final android.widget.TextView countryLabel;
    public final android.widget.TextView versionLabel;

    /**
     * Parameters map to fields by position under new names, for example llGroup1 to notifyRow and
     * settingLine3 to dividerMiddle. Five text views are each stored twice: tvAccount in
     * accountLabel and accountSubtitle, tvCacheSize in countryLabel and cacheValue, tvContact in
     * notifyLabel and aboutTitle, tvCoupon in cacheLabel and privacyTitle, and tvVersion in
     * versionLabel and versionTitle.
     */
    protected ActivityRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlAccount, android.widget.RelativeLayout rlContact, android.widget.RelativeLayout rlCoupon, android.widget.ImageView settingArrow4, com.dratavan.selnerex.ui.widget.SquareImageView ivAvatar, android.widget.ImageView ivCover, android.widget.ImageView ivSetting, android.widget.ImageView ivSettingIcon, android.widget.RelativeLayout llGroup1, android.widget.RelativeLayout llGroup2, android.widget.RelativeLayout llGroup3, android.widget.LinearLayout llGroup4, android.widget.RelativeLayout llGroup5, android.view.View settingLine1, android.view.View settingLine2, android.view.View settingLine3, android.view.View settingLine4, android.widget.RelativeLayout rlNotice, android.widget.TextView tvLoginOut, android.widget.EditText etVersion, android.widget.TextView tvValue, android.widget.RelativeLayout rlAbout, android.widget.RelativeLayout rlLogout, android.widget.RelativeLayout rlVersion, androidx.constraintlayout.widget.ConstraintLayout cl13, android.widget.RelativeLayout rlHelp, android.widget.Switch switchButton, android.widget.ImageView arrowOne, android.widget.ImageView arrowTwo, android.widget.ImageView arrowThree, android.widget.ImageView arrowFour, com.dratavan.selnerex.base.TitleBar commonTitle, android.widget.TextView tvAccount, android.widget.TextView tvCacheSize, android.widget.TextView tvContact, android.widget.TextView tvCoupon, android.widget.TextView tvPrivacy, android.widget.TextView tvVersion, androidx.databinding.ViewStubProxy viewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionLabel = tvVersion;
        this.countryLabel = tvCacheSize;
        this.notifyLabel = tvContact;
        this.cacheLabel = tvCoupon;
        this.accountLabel = tvAccount;
        this.avatarImage = ivAvatar;
        this.coverImage = ivCover;
        this.badgeImage = ivSettingIcon;
        this.notifyRow = llGroup1;
        this.cacheRow = llGroup2;
        this.accountRow = llGroup3;
        this.blockRow = llGroup4;
        this.privacyRow = llGroup5;
        this.dividerTop = settingLine1;
        this.dividerMiddle = settingLine3;
        this.dividerBottom = settingLine4;
        this.aboutRow = rlAbout;
        this.logoutRow = rlLogout;
        this.notifySwitch = switchButton;
        this.arrowOne = arrowOne;
        this.arrowTwo = arrowTwo;
        this.arrowThree = arrowThree;
        this.arrowFour = arrowFour;
        this.accountSubtitle = tvAccount;
        this.cacheValue = tvCacheSize;
        this.aboutTitle = tvContact;
        this.privacyTitle = tvCoupon;
        this.versionTitle = tvVersion;
        this.viewStub = viewStub;
    }

    /**
     * Subclasses supply the body; this base only provides the mClickListener field for them to
     * keep the listener in.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

}
