/*
 * Fills the user page from a UserInfo, a counts response and one click listener. Each setter
 * stores its value, ORs its bit into mDirtyFlags (0x1, 0x2 or 0x4) and requests a rebind.
 * invalidateAll sets 0x8, which every group check in executeBindings also accepts. executeBindings
 * takes and clears the bits under the lock, reads the stored values, turns numbers into strings
 * with String.valueOf, and then writes text, avatar data and listeners only for the groups whose
 * bits are set. A null object skips its reads, so its numbers show as "0" and its strings stay
 * null.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavan.selnerex.R;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 37 to 66 of the bindings array. Slots 0 to 36 are not listed here;
     * every view in them has its tag cleared in the constructor and is written by executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_center_title, 37);
        sViewsWithIds.put(R.id.ll_icon, 38);
        // Example: slot 39 reaches the base constructor as the picture argument, so the base class
        // holds this view as both mPicture and ivNobleLevel.
        sViewsWithIds.put(R.id.iv_user_noble_level, 39);
        sViewsWithIds.put(R.id.iv_user_level, 40);
        sViewsWithIds.put(R.id.iv_user_charm, 41);
        sViewsWithIds.put(R.id.iv_user_time, 42);
        sViewsWithIds.put(R.id.iv_good_number, 43);
        sViewsWithIds.put(R.id.tv_constellation, 44);
        sViewsWithIds.put(R.id.ll_id, 45);
        sViewsWithIds.put(R.id.fl_avatar_head_wear_layout, 46);
        // Slot 47 becomes the avatar argument and is stored as both avatar and ivHeadwear.
        sViewsWithIds.put(R.id.iv_avatar_head_wear, 47);
        sViewsWithIds.put(R.id.icon_praise, 48);
        sViewsWithIds.put(R.id.tv_user_friend_text, 49);
        sViewsWithIds.put(R.id.tv_user_attention_text, 50);
        sViewsWithIds.put(R.id.tv_user_fan_text, 51);
        sViewsWithIds.put(R.id.me_item_noble, 52);
        sViewsWithIds.put(R.id.iv_noble_badge, 53);
        sViewsWithIds.put(R.id.v_iv_space, 54);
        sViewsWithIds.put(R.id.tv_noble_desc, 55);
        sViewsWithIds.put(R.id.tv_item_charge, 56);
        sViewsWithIds.put(R.id.tv_item_silver, 57);
        sViewsWithIds.put(R.id.tv_item_my_level, 58);
        sViewsWithIds.put(R.id.iv_user_level2, 59);
        sViewsWithIds.put(R.id.iv_user_charm2, 60);
        sViewsWithIds.put(R.id.iv_user_time2, 61);
        sViewsWithIds.put(R.id.tv_item_badge, 62);
        sViewsWithIds.put(R.id.tv_badges, 63);
        sViewsWithIds.put(R.id.tv_family, 64);
        sViewsWithIds.put(R.id.tv_feedback, 65);
        sViewsWithIds.put(R.id.tv_item_setting, 66);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slot 14, which shows the follow count; the base class has no field for it.
     */
    @NonNull
    private final com.dratavan.selnerex.ui.widget.DABTextView mboundView14;
    /**
     * Slot 16, which shows the fan count.
     */
    @NonNull
    private final com.dratavan.selnerex.ui.widget.DABTextView mboundView16;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * Creates an array of 67 slots, indexes 0 to 66, which the private constructor reads.
     */
    public FragmentMeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view class at that index, and each argument must sit at the base
     * constructor's matching position. A shift by one slot puts a view into the wrong field or
     * fails with ClassCastException.
     */
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[48]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
            , (com.dratavan.selnerex.common.widget.CircleImageView) bindings[8]
            , (com.dratavan.selnerex.ui.widget.DABTextView) bindings[20]
            , (com.dratavan.selnerex.ui.widget.DABTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (com.dratavan.selnerex.ui.widget.DABTextView) bindings[12]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[49]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[54]
            );
        // Clears the tag on each view in slots 0 to 36, which are the views this class writes to.
        this.bankLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.cloudUserIcon.setTag(null);
        this.avatarView.setTag(null);
        this.mCapturingButton.setTag(null);
        this.mChange.setTag(null);
        this.bankLayout2.setTag(null);
        this.bankLayout3.setTag(null);
        this.birthdayCityLayout.setTag(null);
        this.civActivity.setTag(null);
        this.civCover.setTag(null);
        // Slots 0, 14 and 16 have no base-class parameter, so this class keeps them itself.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (com.dratavan.selnerex.ui.widget.DABTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (com.dratavan.selnerex.ui.widget.DABTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.groupLayout.setTag(null);
        this.marriageLayout.setTag(null);
        this.inviteOtherLayout.setTag(null);
        this.rlOpenCard.setTag(null);
        this.rlLiveFollow.setTag(null);
        this.coupleLayout.setTag(null);
        this.bankLayoutI.setTag(null);
        this.bankLayoutII.setTag(null);
        this.bankLayoutIII.setTag(null);
        this.bankLayoutIV.setTag(null);
        this.birthdayLayoutI.setTag(null);
        this.emotionLayout.setTag(null);
        this.openLayout.setTag(null);
        this.cardLayout.setTag(null);
        this.followLayout.setTag(null);
        this.ageTextLayout.setTag(null);
        this.messageButton.setTag(null);
        this.userRid.setTag(null);
        this.userWalletLayout.setTag(null);
        this.walletLayout.setTag(null);
        this.infoText.setTag(null);
        this.hintText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // The full-rebind mark 0x8 makes the first pass set every text, avatar and listener,
        // including defaults for variables that were never set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a bit set on another
        // thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, because every group check in executeBindings (0x9, 0xa,
            // 0xc) includes 0x8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // These ids match those passed to notifyPropertyChanged in the setters. An unknown id
        // returns false, and a value of the wrong type throws in its cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setUserInfo((com.dratavan.xchat_android_core.user.bean.UserInfo) variable);
        }
        else if (21 == variableId) {
            setFansInterrelatedNum((com.selnerex.main.proto.PbHttpResp.PbFansInterrelatedNumResp) variable);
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
    public void setUserInfo(@Nullable com.dratavan.xchat_android_core.user.bean.UserInfo UserInfo) {
        // The field is stored before the bit is set; the pass reads mUserInfo only after taking
        // the bits, so it sees this value.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFansInterrelatedNum(@Nullable com.selnerex.main.proto.PbHttpResp.PbFansInterrelatedNumResp FansInterrelatedNum) {
        // Same order as setUserInfo, using bit 0x2 and id 21.
        this.mFansInterrelatedNum = FansInterrelatedNum;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Same order, using bit 0x4 and id 16. A null listener is accepted and is installed as
        // null on the next pass.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs after this point adds its bit
        // again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once at the start, so every view written in this pass uses
        // the same values.
        com.dratavan.xchat_android_core.user.bean.UserInfo userInfo = mUserInfo;
        int userInfoUserLevelVoExperLevelSeq = 0;
        java.lang.String userInfoGetAvatar = null;
        com.dratavan.xchat_android_core.user.bean.LiveTagInfo userInfoUserInfoSkillVo = null;
        com.dratavan.xchat_android_core.level.UserLevelVo userInfoUserLevelVo = null;
        int fansInterrelatedNumGetFollowNum = 0;
        boolean userInfoUserInfoSkillVoIsLiveTag = false;
        java.lang.String userInfoUserLevelVoExperLevelSeqStr = null;
        com.selnerex.main.proto.PbHttpResp.PbFansInterrelatedNumResp fansInterrelatedNum = mFansInterrelatedNum;
        android.view.View.OnClickListener clickListener = mClickListener;
        int fansInterrelatedNumGetLikeNum = 0;
        java.lang.String userInfoSelnerexNoStr = null;
        java.lang.String userInfoUserLevelVoCharmLevelSeqStr = null;
        java.lang.String userInfoNick = null;
        int userInfoUserLevelVoCharmLevelSeq = 0;
        int fansInterrelatedNumGetFansNum = 0;
        long userInfoSelnerexNo = 0;
        int fansInterrelatedNumGetFriendNum = 0;

        // 0x9 is userInfo (0x1) or a full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                // With null user info every read here is skipped and the defaults stand. For
                // example, selnerexNo stays 0 and its label becomes "0", while nick and avatar stay
                // null.
                if (userInfo != null) {
                    // read userInfo.avatar
                    userInfoGetAvatar = userInfo.getAvatar();
                    // read userInfo.nick
                    userInfoNick = userInfo.getNick();
                    // read userInfo.selnerexNo
                    userInfoSelnerexNo = userInfo.getSelnerexNo();
                    // read userInfo.userInfoSkillVo
                    userInfoUserInfoSkillVo = userInfo.getUserInfoSkillVo();
                    // read userInfo.userLevelVo
                    userInfoUserLevelVo = userInfo.getUserLevelVo();
                }


                // read String.valueOf(userInfo.selnerexNo)
                userInfoSelnerexNoStr = java.lang.String.valueOf(userInfoSelnerexNo);


                // A missing skill object leaves liveTag false.
                if (userInfoUserInfoSkillVo != null) {
                    // read userInfo.userInfoSkillVo.liveTag
                    userInfoUserInfoSkillVoIsLiveTag = userInfoUserInfoSkillVo.isLiveTag();
                }


                // A missing level object leaves both levels at 0; for example, an experLevelSeq of
                // 12 becomes "12" on mChange.
                if (userInfoUserLevelVo != null) {
                    // read userInfo.userLevelVo.experLevelSeq
                    userInfoUserLevelVoExperLevelSeq = userInfoUserLevelVo.getExperLevelSeq();
                    // read userInfo.userLevelVo.charmLevelSeq
                    userInfoUserLevelVoCharmLevelSeq = userInfoUserLevelVo.getCharmLevelSeq();
                }


                // read String.valueOf(userInfo.userLevelVo.experLevelSeq)
                userInfoUserLevelVoExperLevelSeqStr = java.lang.String.valueOf(userInfoUserLevelVoExperLevelSeq);
                // read String.valueOf(userInfo.userLevelVo.charmLevelSeq)
                userInfoUserLevelVoCharmLevelSeqStr = java.lang.String.valueOf(userInfoUserLevelVoCharmLevelSeq);
        }

        java.lang.String fansInterrelatedNumGetFollowStr = null;
        java.lang.String fansInterrelatedNumGetFansStr = null;
        java.lang.String fansInterrelatedNumGetLikeStr = null;
        java.lang.String fansInterrelatedNumGetFriendStr = null;
        // 0xa is the counts response (0x2) or a full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null response all four counts stay 0, so each label reads "0".
                if (fansInterrelatedNum != null) {
                    // read fansInterrelatedNum.likeNum
                    fansInterrelatedNumGetLikeNum = fansInterrelatedNum.getLikeNum();
                    // read fansInterrelatedNum.fansNum
                    fansInterrelatedNumGetFansNum = fansInterrelatedNum.getFansNum();
                    // read fansInterrelatedNum.friendNum
                    fansInterrelatedNumGetFriendNum = fansInterrelatedNum.getFriendNum();
                    // read fansInterrelatedNum.followNum
                    fansInterrelatedNumGetFollowNum = fansInterrelatedNum.getFollowNum();
                }


                // read String.valueOf(fansInterrelatedNum.followNum)
                fansInterrelatedNumGetFollowStr = java.lang.String.valueOf(fansInterrelatedNumGetFollowNum);
                // read String.valueOf(fansInterrelatedNum.fansNum)
                fansInterrelatedNumGetFansStr = java.lang.String.valueOf(fansInterrelatedNumGetFansNum);
                // read String.valueOf(fansInterrelatedNum.likeNum)
                fansInterrelatedNumGetLikeStr = java.lang.String.valueOf(fansInterrelatedNumGetLikeNum);
                // read String.valueOf(fansInterrelatedNum.friendNum)
                fansInterrelatedNumGetFriendStr = java.lang.String.valueOf(fansInterrelatedNumGetFriendNum);
        }
        // 0xc is the listener (0x4) or a full rebind (0x8). The same listener, null included,
        // replaces any earlier one on all 27 views below, while the text-only views get none.
        if ((dirtyFlags & 0xcL) != 0) {
            this.bankLayout.setOnClickListener(clickListener);
            this.bottomLayout.setOnClickListener(clickListener);
            this.cloudUserIcon.setOnClickListener(clickListener);
            this.avatarView.setOnClickListener(clickListener);
            this.bankLayout2.setOnClickListener(clickListener);
            this.bankLayout3.setOnClickListener(clickListener);
            this.birthdayCityLayout.setOnClickListener(clickListener);
            this.civActivity.setOnClickListener(clickListener);
            this.civCover.setOnClickListener(clickListener);
            this.groupLayout.setOnClickListener(clickListener);
            this.marriageLayout.setOnClickListener(clickListener);
            this.inviteOtherLayout.setOnClickListener(clickListener);
            this.rlOpenCard.setOnClickListener(clickListener);
            this.rlLiveFollow.setOnClickListener(clickListener);
            this.coupleLayout.setOnClickListener(clickListener);
            this.bankLayoutI.setOnClickListener(clickListener);
            this.bankLayoutII.setOnClickListener(clickListener);
            this.bankLayoutIII.setOnClickListener(clickListener);
            this.bankLayoutIV.setOnClickListener(clickListener);
            this.birthdayLayoutI.setOnClickListener(clickListener);
            this.emotionLayout.setOnClickListener(clickListener);
            this.openLayout.setOnClickListener(clickListener);
            this.cardLayout.setOnClickListener(clickListener);
            this.messageButton.setOnClickListener(clickListener);
            this.userRid.setOnClickListener(clickListener);
            this.userWalletLayout.setOnClickListener(clickListener);
            this.walletLayout.setOnClickListener(clickListener);
        }
        // The charm level goes to mCapturingButton, the experience level to mChange, the number to
        // infoText and the nick to hintText.
        if ((dirtyFlags & 0x9L) != 0) {
            // The adapter receives the avatar string, or null when userInfo was null.
            com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.avatarView, userInfoGetAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCapturingButton, userInfoUserLevelVoCharmLevelSeqStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mChange, userInfoUserLevelVoExperLevelSeqStr);
            // The same adapter name is used with a boolean: followLayout receives the liveTag
            // value, which is false when the user or skill object is null.
            com.dratavan.selnerex.bindadapter.ViewAdapter.setAvatarUrl(this.followLayout, userInfoUserInfoSkillVoIsLiveTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, userInfoSelnerexNoStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, userInfoNick);
        }
        // The follow count goes to slot 14, fans to slot 16, friends to ageTextLayout and likes to
        // tipText.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, fansInterrelatedNumGetFollowStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, fansInterrelatedNumGetFansStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageTextLayout, fansInterrelatedNumGetFriendStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, fansInterrelatedNumGetLikeStr);
        }
    }
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): fansInterrelatedNum
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
