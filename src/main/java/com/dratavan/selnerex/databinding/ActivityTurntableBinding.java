/*
 * Declares the view fields of the layout bound by ActivityTurntableBindingImpl and the click
 * listener that class attaches. The constructor receives views in a fixed parameter order and
 * stores each one into one or two fields. Many fields are second names for a view already held
 * under another name. For example, chatIcon and avatarImage are the same object, as are joinerList
 * and recyclerView. Setting a listener, tag or visibility through one name therefore also changes
 * it under the other.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Profile page views. The fields and constructor match ViewTurntableBinding exactly, but the two
 * types are unrelated. A view added to one layout is not reachable through the other, and one
 * can't be passed where the other is expected.
 */
public abstract class ActivityTurntableBinding extends ViewDataBinding {

    /**
     * Set through setClickListener in ActivityTurntableBindingImpl, whose executeBindings attaches
     * it to nine of the views below.
     */
    protected View.OnClickListener mClickListener;
    /**
     * Each field from headerLayout down to actionButton is filled from the constructor parameter
     * of the same name.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    public final com.makeramen.roundedimageview.RoundedImageView avatarImage;
    public final android.widget.ImageView badgeImage1;
    public final android.widget.ImageView badgeImage2;
    public final android.widget.ImageView badgeImage3;
    public final android.widget.ImageView badgeImage4;
    public final android.widget.ImageView badgeImage5;
    public final android.widget.ImageView badgeImage6;
    public final android.widget.ImageView badgeImage7;
    public final android.widget.ImageView badgeImage8;
    public final android.widget.LinearLayout tagRow1;
    public final android.widget.LinearLayout tagRow2;
    public final android.widget.LinearLayout giftListLayout;
    public final android.widget.LinearLayout giftWallLayout;
    public final android.widget.LinearLayout identityLayout;
    public final android.widget.LinearLayout childLayout;
    public final android.widget.LinearLayout headMedalsLayout;
    public final android.widget.LinearLayout nameTagLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout bannerLayout;
    public final com.opensource.svgaplayer.SVGAImageView svgaGift;
    public final com.dratavan.selnerex.ui.widget.DABTextView followButton;
    public final com.dratavan.selnerex.ui.widget.DABTextView messageButton;
    public final com.dratavan.selnerex.ui.widget.DABTextView giftButton;
    public final android.widget.TextView nameText;
    public final android.widget.TextView ageText;
    public final android.widget.TextView signature;
    public final com.dratavan.selnerex.ui.widget.DABTextView fansButton;
    public final com.dratavan.selnerex.ui.widget.DABTextView followingButton;
    public final com.dratavan.selnerex.ui.widget.DABTextView visitorButton;
    public final com.dratavan.selnerex.ui.widget.DABTextView shareButton;
    public final android.widget.TextView ridNo;
    public final com.dratavan.selnerex.ui.widget.DABTextView actionButton;
    /**
     * Second names for badgeImage1 to badgeImage8 in order: medalIcon is badgeImage1, vipIcon is
     * badgeImage2, and so on through crownIcon, which is badgeImage8.
     */
    public final android.widget.ImageView medalIcon;
    public final android.widget.ImageView vipIcon;
    public final android.widget.ImageView levelBadge;
    public final android.widget.ImageView followIcon;
    public final android.widget.ImageView winnerLightImage;
    public final android.widget.ImageView giftIcon;
    public final android.widget.ImageView joinSwitchIcon;
    public final android.widget.ImageView crownIcon;
    /**
     * chatIcon is the same view as avatarImage, and moreIcon is the same view as svgaGift.
     */
    public final com.makeramen.roundedimageview.RoundedImageView chatIcon;
    public final com.opensource.svgaplayer.SVGAImageView moreIcon;
    /**
     * signatureText holds signature, idText holds ridNo, totalFeeText holds followButton, and
     * reportButton holds actionButton.
     */
    public final android.widget.TextView signatureText;
    public final android.widget.TextView idText;
    public final android.widget.TextView totalFeeText;
    public final com.dratavan.selnerex.ui.widget.DABTextView reportButton;
    /**
     * Second names for the layouts above: statsRow1 and statsRow2 are tagRow1 and tagRow2, and
     * statsRow3 is giftListLayout. actionRow1 to actionRow4 are giftWallLayout, identityLayout,
     * childLayout and nameTagLayout, and tagRow is headMedalsLayout.
     */
    public final android.widget.LinearLayout statsRow1;
    public final android.widget.LinearLayout statsRow2;
    public final android.widget.LinearLayout statsRow3;
    public final android.widget.LinearLayout actionRow1;
    public final android.widget.LinearLayout actionRow2;
    public final android.widget.LinearLayout actionRow3;
    public final android.widget.LinearLayout actionRow4;
    public final android.widget.LinearLayout tagRow;
    /**
     * defaultCoinLayout takes the rootLayout parameter and startOptionLayout takes the
     * contentLayout parameter. Neither parameter has a field of its own name.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout defaultCoinLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout startOptionLayout;
    /**
     * The same RecyclerView as recyclerView.
     */
    public final androidx.recyclerview.widget.RecyclerView joinerList;

    /**
     * The Impl fills these parameters positionally from its bindings array. Adding, removing or
     * reordering one parameter shifts every later view into a different field.
     */
    protected ActivityTurntableBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout headerLayout, androidx.constraintlayout.widget.ConstraintLayout bodyLayout, com.makeramen.roundedimageview.RoundedImageView avatarImage, android.widget.ImageView badgeImage1, android.widget.ImageView badgeImage2, android.widget.ImageView badgeImage3, android.widget.ImageView badgeImage4, android.widget.ImageView badgeImage5, android.widget.ImageView badgeImage6, android.widget.ImageView badgeImage7, android.widget.ImageView badgeImage8, android.widget.LinearLayout tagRow1, android.widget.LinearLayout tagRow2, android.widget.LinearLayout giftListLayout, android.widget.LinearLayout giftWallLayout, android.widget.LinearLayout identityLayout, android.widget.LinearLayout childLayout, android.widget.LinearLayout headMedalsLayout, android.widget.LinearLayout nameTagLayout, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RelativeLayout bannerLayout, com.opensource.svgaplayer.SVGAImageView svgaGift, com.dratavan.selnerex.ui.widget.DABTextView followButton, com.dratavan.selnerex.ui.widget.DABTextView messageButton, com.dratavan.selnerex.ui.widget.DABTextView giftButton, android.widget.TextView nameText, android.widget.TextView ageText, android.widget.TextView signature, com.dratavan.selnerex.ui.widget.DABTextView fansButton, com.dratavan.selnerex.ui.widget.DABTextView followingButton, com.dratavan.selnerex.ui.widget.DABTextView visitorButton, com.dratavan.selnerex.ui.widget.DABTextView shareButton, android.widget.TextView ridNo, com.dratavan.selnerex.ui.widget.DABTextView actionButton, android.widget.TextView labelText, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The second names are assigned first, from the same parameters the same-named assignments
        // below use, so once the constructor returns both names refer to one view.
        this.joinerList = recyclerView;
        this.startOptionLayout = contentLayout;
        this.defaultCoinLayout = rootLayout;
        this.tagRow = headMedalsLayout;
        this.actionRow4 = nameTagLayout;
        this.actionRow3 = childLayout;
        this.actionRow2 = identityLayout;
        this.actionRow1 = giftWallLayout;
        this.statsRow3 = giftListLayout;
        this.statsRow2 = tagRow2;
        this.statsRow1 = tagRow1;
        this.reportButton = actionButton;
        this.totalFeeText = followButton;
        this.idText = ridNo;
        this.signatureText = signature;
        this.moreIcon = svgaGift;
        this.chatIcon = avatarImage;
        this.crownIcon = badgeImage8;
        this.joinSwitchIcon = badgeImage7;
        this.giftIcon = badgeImage6;
        this.winnerLightImage = badgeImage5;
        this.followIcon = badgeImage4;
        this.levelBadge = badgeImage3;
        this.vipIcon = badgeImage2;
        this.medalIcon = badgeImage1;
        // Each field whose name matches a parameter now takes that parameter directly.
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.avatarImage = avatarImage;
        this.badgeImage1 = badgeImage1;
        this.badgeImage2 = badgeImage2;
        this.badgeImage3 = badgeImage3;
        this.badgeImage4 = badgeImage4;
        this.badgeImage5 = badgeImage5;
        this.badgeImage6 = badgeImage6;
        this.badgeImage7 = badgeImage7;
        this.badgeImage8 = badgeImage8;
        this.tagRow1 = tagRow1;
        this.tagRow2 = tagRow2;
        this.giftListLayout = giftListLayout;
        this.giftWallLayout = giftWallLayout;
        this.identityLayout = identityLayout;
        this.childLayout = childLayout;
        this.headMedalsLayout = headMedalsLayout;
        this.nameTagLayout = nameTagLayout;
        this.recyclerView = recyclerView;
        this.bannerLayout = bannerLayout;
        this.svgaGift = svgaGift;
        this.followButton = followButton;
        this.messageButton = messageButton;
        this.giftButton = giftButton;
        this.nameText = nameText;
        this.ageText = ageText;
        this.signature = signature;
        this.fansButton = fansButton;
        this.followingButton = followingButton;
        this.visitorButton = visitorButton;
        this.shareButton = shareButton;
        this.ridNo = ridNo;
        this.actionButton = actionButton;
    }

    /**
     * Implementations store the listener, mark it dirty and request a rebind, so that
     * executeBindings reattaches it.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

}
