/*
 * Base binding for the team management layout. It declares the views a screen works with, plus the
 * teamInfo and clickListener variables that the concrete binding pushes into those views. Several
 * views are reachable under two public names because the constructor copies one argument into two
 * fields, for example dissolveButton and btnOperation. The second names do not follow the
 * parameter names: ownerOnlyLayout is the contentLayout argument and tvJoinVerifyMode is the
 * idText argument. The concrete binding implements both setters.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dratavan.selnerex.base.TitleBar;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public abstract class ActivityTeamManagementBinding extends ViewDataBinding {
    @NonNull
    public final Button dissolveButton;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView ownerText;
    @NonNull
    public final RelativeLayout nameLayout;
    @NonNull
    public final RelativeLayout avatarLayout;
    @NonNull
    public final RelativeLayout announceLayout;
    @NonNull
    public final RelativeLayout manageLayout;
    @NonNull
    public final RelativeLayout inviteLayout;
    @NonNull
    public final RelativeLayout joinLayout;
    @NonNull
    public final RelativeLayout quitLayout;
    @NonNull
    public final RelativeLayout reportLayout;
    @NonNull
    public final RelativeLayout transferLayout;
    @NonNull
    public final IOSSwitchView muteSwitch;
    @NonNull
    public final IOSSwitchView pushSwitch;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView manageArrowText;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @NonNull
    public final View divider5;
    /**
     * Each field from here on refers to a constructor argument, and most of these objects are also
     * held in a field above.
     */
    public final TextView idText;
    public final Button btnOperation;
    public final RoundedImageView ivTeamIcon;
    public final ImageView ivTeamIconArrow;
    public final ImageView ivTeamNameArrow;
    public final RelativeLayout rlGroupStatistics;
    public final RelativeLayout rlSetTeamManagers;
    public final RelativeLayout rlJoinVerify;
    public final LinearLayout ownerOnlyLayout;
    public final IOSSwitchView switchJoinVerify;
    public final IOSSwitchView switchMuteNotification;
    public final TextView tvJoinVerifyMode;
    public final View groupStatisticsDivider;
    public final View joinVerifyDivider;
    public final View ownerOnlyDivider;
    public final View setTeamManagersDivider;

    protected ActivityTeamManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button dissolveButton
        , ImageView ivGotoAnnounce
        , ImageView ivGotoAvatar
        , ImageView ivGotoInvite
        , RoundedImageView avatarImage
        , ImageView ivAvatarArrow
        , ImageView ivGotoManage
        , ImageView ivGotoTransfer
        , LinearLayout contentLayout
        , TextView ownerText
        , RelativeLayout nameLayout
        , RelativeLayout avatarLayout
        , RelativeLayout announceLayout
        , RelativeLayout manageLayout
        , RelativeLayout memberLayout
        , RelativeLayout inviteLayout
        , RelativeLayout joinLayout
        , RelativeLayout quitLayout
        , RelativeLayout reportLayout
        , RelativeLayout transferLayout
        , RelativeLayout visitLayout
        , IOSSwitchView muteSwitch
        , IOSSwitchView pushSwitch
        , TitleBar titleBar
        , TextView nameArrowText
        , TextView nameText
        , TextView idFlagText
        , TextView announceArrowText
        , TextView idText
        , TextView manageArrowText
        , TextView memberCountText
        , TextView labelText
        , View divider1
        , View divider2
        , View divider3
        , View divider4
        , View divider5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Most of these fields receive the same object as a field set below. For example,
        // setTeamManagersDivider and divider2 are one view, as are rlSetTeamManagers and
        // avatarLayout, and rlGroupStatistics and inviteLayout.
        this.setTeamManagersDivider = divider2;
        this.ownerOnlyDivider = divider1;
        this.joinVerifyDivider = divider4;
        this.groupStatisticsDivider = divider5;
        this.tvJoinVerifyMode = idText;
        // switchMuteNotification shares the muteSwitch object and switchJoinVerify the pushSwitch
        // object, so a change made through one name shows through the other.
        this.switchMuteNotification = muteSwitch;
        this.switchJoinVerify = pushSwitch;
        this.ownerOnlyLayout = contentLayout;
        this.rlJoinVerify = joinLayout;
        this.rlSetTeamManagers = avatarLayout;
        this.rlGroupStatistics = inviteLayout;
        // ivTeamNameArrow and ivTeamIconArrow are the ivGotoTransfer and ivAvatarArrow arguments;
        // no other field here holds them.
        this.ivTeamNameArrow = ivGotoTransfer;
        this.ivTeamIconArrow = ivAvatarArrow;
        this.ivTeamIcon = avatarImage;
        this.btnOperation = dissolveButton;
        this.idText = idText;
        this.dissolveButton = dissolveButton;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.ownerText = ownerText;
        this.nameLayout = nameLayout;
        this.avatarLayout = avatarLayout;
        this.announceLayout = announceLayout;
        this.manageLayout = manageLayout;
        this.inviteLayout = inviteLayout;
        this.joinLayout = joinLayout;
        this.quitLayout = quitLayout;
        this.reportLayout = reportLayout;
        this.transferLayout = transferLayout;
        this.muteSwitch = muteSwitch;
        this.pushSwitch = pushSwitch;
        this.titleBar = titleBar;
        this.nameText = nameText;
        this.manageArrowText = manageArrowText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }

    /**
     * The concrete binding stores the value in teamInfo, marks its dirty bit and schedules a
     * rebind.
     */
    public abstract void setTeamInfo(@Nullable TeamInfo teamInfo);
    /**
     * Returns the last value set, or null before any set; the field is written by the subclass
     * setter.
     */
    @Nullable public TeamInfo getTeamInfo() { return teamInfo; }
    @Nullable protected TeamInfo teamInfo;

    /**
     * Like setTeamInfo, the implementation stores into clickListener and schedules a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable protected View.OnClickListener clickListener;
}
