/*
 * Holds the invite screen's click listener, its InviteInfo, and the views other code needs, such
 * as the logo, the QR code image, the action rows and the title and description texts.
 * ActivityInviteBindingImpl maps the layout and calls this constructor with every mapped view in
 * slot order. setClickListener and setInviteInfo are implemented there, where they mark the
 * binding dirty and schedule a rebind.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.home.bean.InviteInfo;

public abstract class ActivityInviteBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;
    protected InviteInfo inviteInfo;

    // views
    public final ImageView ivLogo;
    public final LinearLayout llInviteCode;
    public final LinearLayout llShare;
    public final LinearLayout llWechat;
    public final ImageView ivQrCode;
    public final LinearLayout llCopy;
    public final LinearLayout llPoster;
    public final LinearLayout llSave;
    public final LinearLayout llRules;
    public final TextView tvTitle;
    public final TextView tvDesc;

    /**
     * Parameters follow slots 1 to 20, except that flRoot takes slot 0 in the eleventh view
     * position. A reordered parameter list would put views in the wrong fields or fail the
     * subclass's casts.
     */
    protected ActivityInviteBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView ivBanner, ImageView ivLogo, LinearLayout llInviteCode, LinearLayout llShare, LinearLayout llWechat, ImageView ivQrCode, LinearLayout llHeader, LinearLayout llCopy, LinearLayout llPoster, LinearLayout llSave, FrameLayout flRoot, LinearLayout llRules, LinearLayout llListRoot, Toolbar toolbar, TextView tvHint, TextView tvCode, TextView tvTitle, TextView strikethrough, TextView tvDesc, TextView tvTip, NestedScrollView scrollView) {
        super(dataBindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.llInviteCode = llInviteCode;
        this.llShare = llShare;
        this.llWechat = llWechat;
        this.ivQrCode = ivQrCode;
        this.llCopy = llCopy;
        this.llPoster = llPoster;
        this.llSave = llSave;
        this.llRules = llRules;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setInviteInfo(InviteInfo inviteInfo);

    public InviteInfo getInviteInfo() {
        return inviteInfo;
    }

}
