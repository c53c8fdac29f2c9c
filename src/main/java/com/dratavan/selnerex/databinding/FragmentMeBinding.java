/*
 * Holds the views and three variables of a user page layout for a subclass that implements the
 * setters and applies the values. The constructor receives each view as a positional argument and
 * stores it in a final field. Twenty-two views are stored under two field names, so each such pair
 * refers to one view object. mUserInfo, mFansInterrelatedNum and mClickListener are written by the
 * subclass setters and read in its binding pass. setOnClickHandler and setFriendListNumber forward
 * to the abstract setters, so either name has the same effect.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selnerex.main.proto.PbHttpResp;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

public abstract class FragmentMeBinding extends ViewDataBinding {

    /**
     * Last value given to setUserInfo and read by the binding pass; null is allowed and leaves the
     * defaults in place.
     */
    protected UserInfo mUserInfo;
    /**
     * Friend, follow, fan and like counts for the binding pass; in the shown subclass a null value
     * shows each count as "0".
     */
    protected PbHttpResp.PbFansInterrelatedNumResp mFansInterrelatedNum;
    /**
     * A single listener is installed on every clickable view, so the handler has to tell the views
     * apart by the View passed to onClick.
     */
    protected View.OnClickListener mClickListener;
    public final android.widget.LinearLayout bankLayout;
    public final android.widget.LinearLayout bottomLayout;
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    public final androidx.appcompat.widget.AppCompatImageView cloudUserIcon;
    public final com.facebook.drawee.view.SimpleDraweeView cover;
    public final androidx.appcompat.widget.AppCompatImageView male;
    public final androidx.appcompat.widget.AppCompatImageView mChatbubbleOval;
    public final com.dratavan.selnerex.common.widget.CircleImageView avatarView;
    public final com.dratavan.selnerex.ui.widget.DABTextView mCapturingButton;
    public final com.dratavan.selnerex.ui.widget.DABTextView mChange;
    public final androidx.appcompat.widget.AppCompatImageView mCoinIc;
    public final androidx.appcompat.widget.AppCompatImageView mMinus;
    public final com.facebook.drawee.view.SimpleDraweeView mPicture;
    public final androidx.appcompat.widget.AppCompatImageView identity1;
    public final androidx.appcompat.widget.AppCompatImageView ivIc;
    public final android.widget.LinearLayout bankLayout2;
    public final android.widget.LinearLayout bankLayout3;
    public final android.widget.LinearLayout birthdayCityLayout;
    public final android.widget.LinearLayout civActivity;
    public final android.widget.LinearLayout civCover;
    public final android.widget.LinearLayout groupLayout;
    public final android.widget.RelativeLayout marriageLayout;
    public final android.widget.LinearLayout inviteOtherLayout;
    public final android.widget.RelativeLayout rlOpenCard;
    public final android.widget.RelativeLayout rlLiveFollow;
    public final android.widget.RelativeLayout coupleLayout;
    public final android.widget.LinearLayout bankLayoutI;
    public final android.widget.LinearLayout bankLayoutII;
    public final android.widget.LinearLayout bankLayoutIII;
    public final android.widget.LinearLayout bankLayoutIV;
    public final android.widget.LinearLayout birthdayLayoutI;
    public final android.widget.LinearLayout emotionLayout;
    public final android.widget.LinearLayout openLayout;
    public final android.widget.RelativeLayout cardLayout;
    public final android.widget.TextView ageTextLayout;
    public final android.widget.TextView cityStatus;
    public final android.widget.TextView noDisturbTextLayout;
    public final android.widget.TextView ridCapturing;
    public final com.dratavan.selnerex.ui.widget.DABTextView messageButton;
    public final android.widget.TextView spouseStatus;
    public final android.widget.TextView tvNorthernStar;
    public final android.widget.TextView priceText;
    public final android.widget.TextView userName;
    public final android.widget.TextView userRid;
    public final android.widget.LinearLayout userWalletLayout;
    public final android.widget.LinearLayout walletLayout;
    public final android.widget.LinearLayout followLayout;
    public final android.widget.TextView infoText;
    public final android.widget.TextView hintText;
    public final android.widget.TextView tipText;
    public final android.view.View divider;
    /**
     * The avatar argument; the same object as avatar.
     */
    public final com.facebook.drawee.view.SimpleDraweeView ivHeadwear;
    /**
     * The cover argument; the same object as cover.
     */
    public final com.facebook.drawee.view.SimpleDraweeView ivNobleBadge;
    /**
     * The picture argument; the same object as mPicture.
     */
    public final com.facebook.drawee.view.SimpleDraweeView ivNobleLevel;
    /**
     * The coinIc argument; the same object as mCoinIc.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivExperLevel;
    /**
     * The minus argument; the same object as mMinus.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivExperLevelAlt;
    /**
     * The male argument; the same object as male.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivCharmLevel;
    /**
     * The chatbubbleOval argument; the same object as mChatbubbleOval.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivCharmLevelAlt;
    /**
     * The identity1 argument; the same object as identity1.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivOnlineLevel;
    /**
     * The ivIc argument; the same object as ivIc.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivOnlineLevelAlt;
    /**
     * The noDisturbTextLayout argument; the same object as noDisturbTextLayout.
     */
    public final android.widget.TextView tvConstellation;
    /**
     * The cityStatus argument; the same object as cityStatus.
     */
    public final android.widget.TextView tvBadges;
    /**
     * The userName argument; the same object as userName.
     */
    public final android.widget.TextView tvNobleDesc;
    /**
     * The bankLayoutI argument, so it receives the shared click listener through bankLayoutI.
     */
    public final android.widget.LinearLayout meItemCheckIn;
    /**
     * The bankLayoutII argument; the same object as bankLayoutII.
     */
    public final android.widget.LinearLayout meItemEarnCoin;
    /**
     * The bankLayoutIII argument; the same object as bankLayoutIII.
     */
    public final android.widget.LinearLayout rtlStartFirst;
    /**
     * The bankLayoutIV argument; the same object as bankLayoutIV.
     */
    public final android.widget.LinearLayout rtlStartSecond;
    /**
     * The birthdayLayoutI argument; the same object as birthdayLayoutI.
     */
    public final android.widget.LinearLayout rtlStartThird;
    /**
     * The emotionLayout argument; the same object as emotionLayout.
     */
    public final android.widget.LinearLayout rtlStartFourth;
    /**
     * The openLayout argument; the same object as openLayout.
     */
    public final android.widget.LinearLayout marketCheckHiddenView;
    /**
     * The cardLayout argument; the same object as cardLayout, which gets the click listener.
     */
    public final android.widget.RelativeLayout clickBlockerView;
    /**
     * The coupleLayout argument; the same object as coupleLayout.
     */
    public final android.widget.RelativeLayout noNobleView;
    /**
     * The tvLid argument, which the shown subclass fills from slot 65.
     */
    public final android.widget.TextView tvNobleOp;

    /**
     * Arguments are positional and their order differs from the field order above, so a subclass
     * must pass each view at its exact position. A shift of one moves a view into the wrong field
     * or fails a cast.
     */
    protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout bottom, android.widget.LinearLayout bankLayout, android.widget.LinearLayout bottomLayout, com.airbnb.lottie.LottieAnimationView lottieCollect, com.facebook.drawee.view.SimpleDraweeView avatar, androidx.appcompat.widget.AppCompatImageView cloudUserIcon, androidx.appcompat.widget.AppCompatImageView coinDeficiency, com.facebook.drawee.view.SimpleDraweeView cover, androidx.appcompat.widget.AppCompatImageView male, androidx.appcompat.widget.AppCompatImageView chatbubbleOval, com.dratavan.selnerex.common.widget.CircleImageView avatarView, com.dratavan.selnerex.ui.widget.DABTextView capturingButton, com.dratavan.selnerex.ui.widget.DABTextView change, androidx.appcompat.widget.AppCompatImageView coinIc, androidx.appcompat.widget.AppCompatImageView minus, com.facebook.drawee.view.SimpleDraweeView picture, androidx.appcompat.widget.AppCompatImageView identity1, androidx.appcompat.widget.AppCompatImageView ivIc, android.widget.LinearLayout bankLayout2, android.widget.LinearLayout bankLayout3, android.widget.LinearLayout birthdayCityLayout, android.widget.LinearLayout cashLayout, android.widget.LinearLayout cityLayout, android.widget.LinearLayout civActivity, android.widget.LinearLayout civCover, android.widget.LinearLayout groupLayout, android.widget.RelativeLayout marriageLayout, android.widget.LinearLayout inviteOtherLayout, android.widget.RelativeLayout rlOpenCard, android.widget.RelativeLayout rlLiveFollow, android.widget.RelativeLayout coupleLayout, android.widget.LinearLayout bankLayoutI, android.widget.LinearLayout bankLayoutII, android.widget.LinearLayout bankLayoutIII, android.widget.LinearLayout constellationLayout, android.widget.LinearLayout bankLayoutIV, android.widget.LinearLayout birthdayLayoutI, android.widget.LinearLayout emotionLayout, android.widget.LinearLayout openLayout, android.widget.RelativeLayout cardLayout, android.widget.TextView ageTextLayout, android.widget.TextView cityStatus, android.widget.TextView tvAge, android.widget.TextView noDisturbTextLayout, android.widget.TextView ridCapturing, android.widget.TextView tvLid, com.dratavan.selnerex.ui.widget.DABTextView messageButton, android.widget.TextView spouseStatus, android.widget.TextView tvNoDisturb, android.widget.TextView tvNorthernStar, android.widget.TextView priceText, android.widget.TextView tvSpouse, android.widget.TextView userName, android.widget.TextView userRid, android.widget.TextView tvStar, android.widget.LinearLayout userWalletLayout, android.widget.TextView tvWallet, android.widget.LinearLayout walletLayout, android.widget.TextView tvFollow, android.widget.LinearLayout followLayout, android.widget.TextView infoText, android.widget.TextView hintText, android.widget.TextView tipText, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        // This block gives a second field name to a view that is also stored below under its own
        // name. For example, meItemCheckIn and bankLayoutI hold the same LinearLayout, so a change
        // made through either field shows on one view.
        this.tvNobleOp = tvLid;
        this.noNobleView = coupleLayout;
        this.clickBlockerView = cardLayout;
        this.marketCheckHiddenView = openLayout;
        this.rtlStartFourth = emotionLayout;
        this.rtlStartThird = birthdayLayoutI;
        this.rtlStartSecond = bankLayoutIV;
        this.rtlStartFirst = bankLayoutIII;
        this.meItemEarnCoin = bankLayoutII;
        this.meItemCheckIn = bankLayoutI;
        this.tvNobleDesc = userName;
        this.tvBadges = cityStatus;
        this.tvConstellation = noDisturbTextLayout;
        this.ivOnlineLevelAlt = ivIc;
        this.ivOnlineLevel = identity1;
        this.ivCharmLevelAlt = chatbubbleOval;
        this.ivCharmLevel = male;
        this.ivExperLevelAlt = minus;
        this.ivExperLevel = coinIc;
        this.ivNobleLevel = picture;
        this.ivNobleBadge = cover;
        this.ivHeadwear = avatar;
        // From here each field takes the argument of the same name.
        this.bankLayout = bankLayout;
        this.bottomLayout = bottomLayout;
        this.avatar = avatar;
        this.cloudUserIcon = cloudUserIcon;
        this.cover = cover;
        this.male = male;
        this.mChatbubbleOval = chatbubbleOval;
        this.avatarView = avatarView;
        this.mCapturingButton = capturingButton;
        this.mChange = change;
        this.mCoinIc = coinIc;
        this.mMinus = minus;
        this.mPicture = picture;
        this.identity1 = identity1;
        this.ivIc = ivIc;
        this.bankLayout2 = bankLayout2;
        this.bankLayout3 = bankLayout3;
        this.birthdayCityLayout = birthdayCityLayout;
        this.civActivity = civActivity;
        this.civCover = civCover;
        this.groupLayout = groupLayout;
        this.marriageLayout = marriageLayout;
        this.inviteOtherLayout = inviteOtherLayout;
        this.rlOpenCard = rlOpenCard;
        this.rlLiveFollow = rlLiveFollow;
        this.coupleLayout = coupleLayout;
        this.bankLayoutI = bankLayoutI;
        this.bankLayoutII = bankLayoutII;
        this.bankLayoutIII = bankLayoutIII;
        this.bankLayoutIV = bankLayoutIV;
        this.birthdayLayoutI = birthdayLayoutI;
        this.emotionLayout = emotionLayout;
        this.openLayout = openLayout;
        this.cardLayout = cardLayout;
        this.ageTextLayout = ageTextLayout;
        this.cityStatus = cityStatus;
        this.noDisturbTextLayout = noDisturbTextLayout;
        this.ridCapturing = ridCapturing;
        this.messageButton = messageButton;
        this.spouseStatus = spouseStatus;
        this.tvNorthernStar = tvNorthernStar;
        this.priceText = priceText;
        this.userName = userName;
        this.userRid = userRid;
        this.userWalletLayout = userWalletLayout;
        this.walletLayout = walletLayout;
        this.followLayout = followLayout;
        this.infoText = infoText;
        this.hintText = hintText;
        this.tipText = tipText;
        this.divider = divider;
    }

    /**
     * In the shown subclass this stores the value, ORs bit 0x1 into the dirty flags, raises
     * property id 1 and requests a rebind.
     */
    public abstract void setUserInfo(UserInfo userInfo);

    /**
     * In the shown subclass this uses bit 0x2 and property id 21.
     */
    public abstract void setFansInterrelatedNum(PbHttpResp.PbFansInterrelatedNumResp fansInterrelatedNum);

    /**
     * In the shown subclass this uses bit 0x4 and property id 16. The next pass installs the
     * listener on every clickable view, replacing the one set before.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    /** The Me screen sets the click listener under this name. */
    public void setOnClickHandler(android.view.View.OnClickListener clickListener) {
        // A plain forward, so dirty marking and the rebind behave exactly as with
        // setClickListener.
        setClickListener(clickListener);
    }

    /** The Me screen hands the friend, follow and fan counts over under this name. */
    public void setFriendListNumber(PbHttpResp.PbFansInterrelatedNumResp fansInterrelatedNum) {
        // A plain forward to setFansInterrelatedNum, which marks bit 0x2 and schedules the rebind.
        setFansInterrelatedNum(fansInterrelatedNum);
    }

}
