/*
 * Holds the views of the user profile layout for ActivityUserInfoBindingImpl, which finds 62 views
 * by id and passes them to the constructor in a fixed order. Several field names do not match the
 * ids they receive, so the comments below give the id each field is filled from in that subclass.
 * The bottom layout is reached only through bindingScope, a ViewStubProxy whose inflated view and
 * binding exist once the stub inflates.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    /**
     * Receives abl_user_info.
     */
    public final com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * Receives the ConstraintLayout with id cl_badge_wall, not the root; the subclass keeps the
     * CoordinatorLayout root in its own field.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Receives icon_praise.
     */
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    /**
     * Receives the view with id imageView.
     */
    public final com.dratavan.selnerex.common.widget.CircleImageView avatarImage;
    /**
     * Receives iv_avatar_head_wear.
     */
    public final com.facebook.drawee.view.SimpleDraweeView coverImage;
    /**
     * badgeImage1 to badgeImage3 receive iv_badge_1 to iv_badge_3, while badgeImage4, badgeImage5
     * and badgeImage6 receive iv_charge, iv_country and iv_edit.
     */
    public final android.widget.ImageView badgeImage1;
    public final android.widget.ImageView badgeImage2;
    public final android.widget.ImageView badgeImage3;
    public final android.widget.ImageView badgeImage4;
    public final android.widget.ImageView badgeImage5;
    public final android.widget.ImageView badgeImage6;
    /**
     * Receives iv_good_number.
     */
    public final androidx.appcompat.widget.AppCompatImageView levelImage;
    /**
     * iconImage1 and iconImage2 receive iv_tag and iv_user_back, and iconImage3 and iconImage4
     * receive iv_user_charm and iv_user_level.
     */
    public final android.widget.ImageView iconImage1;
    public final android.widget.ImageView iconImage2;
    public final androidx.appcompat.widget.AppCompatImageView iconImage3;
    public final androidx.appcompat.widget.AppCompatImageView iconImage4;
    /**
     * frameImage receives iv_user_noble_level and closeImage receives iv_user_time.
     */
    public final com.facebook.drawee.view.SimpleDraweeView frameImage;
    public final androidx.appcompat.widget.AppCompatImageView closeImage;
    /**
     * infoLayout1 to infoLayout9 receive, in order, layout_praise, ll_attention_count,
     * ll_charm_level, ll_duration_level, ll_fans_count, ll_user_noble_level, ll_user_room,
     * ll_wealth_level and ll_where.
     */
    public final android.widget.LinearLayout infoLayout1;
    public final android.widget.LinearLayout infoLayout2;
    public final android.widget.LinearLayout infoLayout3;
    public final android.widget.LinearLayout infoLayout4;
    public final android.widget.LinearLayout infoLayout5;
    public final android.widget.LinearLayout infoLayout6;
    public final android.widget.LinearLayout infoLayout7;
    public final android.widget.LinearLayout infoLayout8;
    public final android.widget.LinearLayout infoLayout9;
    /**
     * Receives tb_user_info; titleText below receives tv_age.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;
    /**
     * nameText, idText, ageText and cityText receive tv_attention_count, tv_charm_level,
     * tv_constellation and tv_duration.
     */
    public final com.dratavan.selnerex.ui.widget.DABTextView nameText;
    public final com.dratavan.selnerex.ui.widget.DABTextView idText;
    public final android.widget.TextView ageText;
    public final android.widget.TextView cityText;
    /**
     * signText, followText, tagText and fansText receive tv_duration_level, tv_selnerex_id,
     * tv_fans_count and tv_intro.
     */
    public final com.dratavan.selnerex.ui.widget.DABTextView signText;
    public final android.widget.TextView followText;
    public final com.dratavan.selnerex.ui.widget.DABTextView tagText;
    public final android.widget.TextView fansText;
    /**
     * followCountText, likeCountText, visitCountText and giftCountText receive tv_nick,
     * tv_user_attention_text, tv_user_fan_text and tv_user_info_title.
     */
    public final android.widget.TextView followCountText;
    public final android.widget.TextView likeCountText;
    public final android.widget.TextView visitCountText;
    public final android.widget.TextView giftCountText;
    /**
     * descText receives tv_wealth_level and moreText receives txt_praise_num.
     */
    public final com.dratavan.selnerex.ui.widget.DABTextView descText;
    public final android.widget.TextView moreText;
    /**
     * Receives user_info_svga_car.
     */
    public final com.dratavan.xchat_android_library.svga.SvgaView svgaView;
    /**
     * Receives the LinearLayout with id v_gender.
     */
    public final android.widget.LinearLayout bottomLayout;
    /**
     * Receives vp_user_info.
     */
    public final androidx.viewpager.widget.ViewPager pager;
    /**
     * Wraps the vs_bottom_layout ViewStub, so its inflated layout and binding can be reached here
     * after inflation.
     */
    public final androidx.databinding.ViewStubProxy bindingScope;

    /**
     * Takes 62 views and stores 47. badgeImage0, genderImage, extraLayout1 to extraLayout6,
     * indicator, relativeLayout, scrollView and divider1 to divider4 are not kept, so views such
     * as iv_101, iv_badge_arrow, mi_user_info and scroll_view have no field here. The parameter
     * order must match the casts in ActivityUserInfoBindingImpl.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.airbnb.lottie.LottieAnimationView lottieView
        , com.dratavan.selnerex.common.widget.CircleImageView avatarImage
        , android.widget.ImageView badgeImage0
        , com.facebook.drawee.view.SimpleDraweeView coverImage
        , android.widget.ImageView badgeImage1
        , android.widget.ImageView badgeImage2
        , android.widget.ImageView badgeImage3
        , android.widget.ImageView genderImage
        , android.widget.ImageView badgeImage4
        , android.widget.ImageView badgeImage5
        , android.widget.ImageView badgeImage6
        , androidx.appcompat.widget.AppCompatImageView levelImage
        , android.widget.ImageView iconImage1
        , android.widget.ImageView iconImage2
        , androidx.appcompat.widget.AppCompatImageView iconImage3
        , androidx.appcompat.widget.AppCompatImageView iconImage4
        , com.facebook.drawee.view.SimpleDraweeView frameImage
        , androidx.appcompat.widget.AppCompatImageView closeImage
        , android.widget.LinearLayout infoLayout1
        , android.widget.LinearLayout infoLayout2
        , android.widget.LinearLayout extraLayout1
        , android.widget.LinearLayout infoLayout3
        , android.widget.LinearLayout infoLayout4
        , android.widget.LinearLayout extraLayout2
        , android.widget.LinearLayout infoLayout5
        , android.widget.LinearLayout extraLayout3
        , android.widget.LinearLayout extraLayout4
        , android.widget.LinearLayout extraLayout5
        , android.widget.LinearLayout extraLayout6
        , android.widget.LinearLayout infoLayout6
        , android.widget.LinearLayout infoLayout7
        , android.widget.LinearLayout infoLayout8
        , android.widget.LinearLayout infoLayout9
        , com.dratavan.selnerex.ui.widget.magicindicator.MagicIndicator indicator
        , android.widget.RelativeLayout relativeLayout
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView titleText
        , com.dratavan.selnerex.ui.widget.DABTextView nameText
        , com.dratavan.selnerex.ui.widget.DABTextView idText
        , android.widget.TextView ageText
        , android.widget.TextView cityText
        , com.dratavan.selnerex.ui.widget.DABTextView signText
        , android.widget.TextView followText
        , com.dratavan.selnerex.ui.widget.DABTextView tagText
        , android.widget.TextView fansText
        , android.widget.TextView followCountText
        , android.widget.TextView likeCountText
        , android.widget.TextView visitCountText
        , android.widget.TextView giftCountText
        , com.dratavan.selnerex.ui.widget.DABTextView descText
        , android.widget.TextView moreText
        , com.dratavan.xchat_android_library.svga.SvgaView svgaView
        , android.view.View divider1
        , android.widget.LinearLayout bottomLayout
        , android.view.View divider2
        , android.view.View divider3
        , android.view.View divider4
        , androidx.viewpager.widget.ViewPager pager
        , androidx.databinding.ViewStubProxy bindingScope
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.lottieView = lottieView;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage1 = badgeImage1;
        this.badgeImage2 = badgeImage2;
        this.badgeImage3 = badgeImage3;
        this.badgeImage4 = badgeImage4;
        this.badgeImage5 = badgeImage5;
        this.badgeImage6 = badgeImage6;
        this.levelImage = levelImage;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.frameImage = frameImage;
        this.closeImage = closeImage;
        this.infoLayout1 = infoLayout1;
        this.infoLayout2 = infoLayout2;
        this.infoLayout3 = infoLayout3;
        this.infoLayout4 = infoLayout4;
        this.infoLayout5 = infoLayout5;
        this.infoLayout6 = infoLayout6;
        this.infoLayout7 = infoLayout7;
        this.infoLayout8 = infoLayout8;
        this.infoLayout9 = infoLayout9;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.nameText = nameText;
        this.idText = idText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.signText = signText;
        this.followText = followText;
        this.tagText = tagText;
        this.fansText = fansText;
        this.followCountText = followCountText;
        this.likeCountText = likeCountText;
        this.visitCountText = visitCountText;
        this.giftCountText = giftCountText;
        this.descText = descText;
        this.moreText = moreText;
        this.svgaView = svgaView;
        this.bottomLayout = bottomLayout;
        this.pager = pager;
        this.bindingScope = bindingScope;
    }
}
