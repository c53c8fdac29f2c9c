/*
 * Declares seventeen view fields and a click listener for a layout, and leaves the listener setter
 * abstract for the subclass. The constructor takes twenty-nine view arguments by position and
 * stores seventeen of them. The field names differ from the parameter names, so the caller's
 * argument order alone decides which layout view each field holds.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {

    /**
     * Starts null. The subclass sets it in setClickListener and reads it in executeBindings.
     */
    protected View.OnClickListener mClickListener;
    public final android.widget.Button backButton;
    public final android.widget.ImageView avatarEdit;
    public final android.widget.ImageView coverEdit;
    public final android.widget.LinearLayout jobRow;
    public final android.widget.EditText nicknameInput;
    public final android.widget.TextView nicknameLabel;
    public final com.dratavan.selnerex.ui.widget.NullMenuEditText signatureInput;
    public final android.widget.TextView signatureLabel;
    public final android.widget.TextView genderLabel;
    public final android.widget.ImageView genderEdit;
    public final android.widget.TextView birthdayLabel;
    public final android.widget.ImageView birthdayEdit;
    public final android.widget.LinearLayout cityRow;
    public final android.widget.LinearLayout schoolRow;
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    /**
     * Twelve parameters are not stored: clBirth, clGender, clNickname, ivEditTag, linearLayout,
     * titleBar, tvTips, tvTipsNickname, tvTipsSignature, viewLine, viewSevenLine and viewSixLine.
     */
    protected ActivityLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button backButton, androidx.constraintlayout.widget.ConstraintLayout clAvatarContainer, androidx.constraintlayout.widget.ConstraintLayout clBirth, androidx.constraintlayout.widget.ConstraintLayout clGender, androidx.constraintlayout.widget.ConstraintLayout clNickname, android.widget.EditText etNickname, com.dratavan.selnerex.ui.widget.NullMenuEditText etSignature, android.widget.ImageView ivAvatar, android.widget.ImageView ivEditCover, android.widget.TextView ivEditTag, android.widget.ImageView ivGenderArrow, android.widget.ImageView ivRightArrow, android.widget.LinearLayout linearLayout, android.widget.LinearLayout llCityRow, android.widget.LinearLayout llDegreeRow, android.widget.LinearLayout llJobRow, com.dratavan.selnerex.base.TitleBar titleBar, android.widget.TextView tvTips, android.widget.TextView tvBirth, android.widget.TextView tvGender, android.widget.TextView tvNicknameTag, android.widget.TextView tvTipsNickname, android.widget.TextView tvSignatureTag, android.widget.TextView tvTipsSignature, android.view.View viewCityLine, android.view.View viewLine, android.view.View viewLine2, android.view.View viewSevenLine, android.view.View viewSixLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        // Fields do not share names with their parameters. For example, avatarEdit gets ivAvatar,
        // headerLayout gets clAvatarContainer, and divider2 gets viewLine2.
        this.avatarEdit = ivAvatar;
        this.coverEdit = ivEditCover;
        this.jobRow = llJobRow;
        this.nicknameInput = etNickname;
        this.nicknameLabel = tvNicknameTag;
        this.signatureInput = etSignature;
        this.signatureLabel = tvSignatureTag;
        this.genderLabel = tvGender;
        this.genderEdit = ivGenderArrow;
        this.birthdayLabel = tvBirth;
        this.birthdayEdit = ivRightArrow;
        this.cityRow = llCityRow;
        this.schoolRow = llDegreeRow;
        this.divider1 = viewCityLine;
        this.divider2 = viewLine2;
        this.headerLayout = clAvatarContainer;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

}
