/*
 * Draws a user avatar inside a square frame and decorates it with noble status: either a head-wear
 * image covering the whole frame or, when there is none, a level badge. Callers fill it through
 * one of the setData overloads or setAvatarAndNoble. Each of these loads the avatar image and then
 * hands a NobleInfo to setNobleData, which decides which decoration shows. setAvatarSizes resizes
 * the inner avatar, its background, the head-wear frame and the badge in dp. setNobleDataVisible
 * lets a caller hide or show both decorations afterwards.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.StringUtils2;

public class NobleAvatarView extends RelativeLayout {
    private SimpleDraweeView avatarView;
    private ImageView backgroundView;
    private SimpleDraweeView headWearView;
    private SimpleDraweeView nobleLevelView;
    private Context context;

    public NobleAvatarView(Context context) {
        this(context, null);
    }

    public NobleAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.noble_avatar_layout, this);
        backgroundView = findViewById(R.id.iv_bg);
        avatarView = findViewById(com.dratavan.allo.R.id.iv_avatar);
        headWearView = findViewById(R.id.iv_avatar_head_wear);
        nobleLevelView = findViewById(R.id.iv_user_noble_level);
    }

    /**
     * Head wear wins over the badge. If either the static url or the webp is non-blank, the badge
     * is made INVISIBLE and the head wear is loaded from both. Otherwise the head wear is hidden
     * and the badge is shown only for a level above zero. A null NobleInfo hides both but keeps
     * their space.
     */
    private void setNobleData(NobleInfo nobleInfo) {
        if (nobleInfo != null) {
            headWearView.setVisibility(VISIBLE);
            nobleLevelView.setVisibility(View.VISIBLE);
            String url = nobleInfo.getHeadWear();
            String webp = nobleInfo.getWebp();
            if (StringUtils2.isAnyNotBlank(url, webp)) {
                nobleLevelView.setVisibility(View.INVISIBLE);
                NobleUtil.loadHeadWear(webp, url, headWearView);
            } else {
                headWearView.setVisibility(INVISIBLE);
                nobleLevelView.setVisibility(nobleInfo.getLevel() <= 0 ? GONE : VISIBLE);
                // The badge for the level is still loaded when the level is zero or less; it just
                // sits in a GONE view.
                NobleUtil.loadResource(NobleUtil.getBadgeByLevel(nobleInfo.getLevel()), nobleLevelView);
            }
        } else {
            headWearView.setVisibility(INVISIBLE);
            nobleLevelView.setVisibility(INVISIBLE);
        }
    }

    /**
     * The avatar and its background are sized avatarSizeDp square. They are pushed right and down
     * by half the spare room, so they sit centred in the totalSizeDp square that the head wear
     * fills. Example: avatar 50 and total 70 give a 10dp left and top margin, and the head wear
     * becomes 70dp square.
     */
    public void setAvatarSizes(float avatarSizeDp, float totalSizeDp, float nobleSizeDp) {
        int avatarSize = DensityUtils.dip2px(context, avatarSizeDp);
        LayoutParams avatarLp = (LayoutParams) avatarView.getLayoutParams();
        avatarLp.width = avatarSize;
        avatarLp.height = avatarSize;
        avatarLp.leftMargin = DensityUtils.dip2px(context, (totalSizeDp - avatarSizeDp) / 2);
        avatarLp.topMargin = DensityUtils.dip2px(context, (totalSizeDp - avatarSizeDp) / 2);
        LayoutParams backgroundLp = (LayoutParams) backgroundView.getLayoutParams();
        backgroundLp.width = avatarSize;
        backgroundLp.height = avatarSize;
        backgroundLp.leftMargin = DensityUtils.dip2px(context, (totalSizeDp - avatarSizeDp) / 2);
        backgroundLp.topMargin = DensityUtils.dip2px(context, (totalSizeDp - avatarSizeDp) / 2);
        int totalSize = DensityUtils.dip2px(context, totalSizeDp);
        LayoutParams headLp = (LayoutParams) headWearView.getLayoutParams();
        headLp.width = totalSize;
        headLp.height = totalSize;
        int nobleSize = DensityUtils.dip2px(context, nobleSizeDp);
        LayoutParams nobleLp = (LayoutParams) nobleLevelView.getLayoutParams();
        nobleLp.width = nobleSize;
        nobleLp.height = nobleSize;
    }

    public void setData(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // The avatar is loaded before the noble data, so a user with no NobleInfo still shows an
        // avatar and ends with both decorations hidden.
        ImageLoadUtils.loadImage(context, userInfo.getAvatar(), avatarView, 100);
        setNobleData(userInfo.getNobleInfo());
    }

    /**
     * Sets both decorations to the same state regardless of which one setNobleData chose; a later
     * setData or setAvatarAndNoble call applies that choice again.
     */
    public void setNobleDataVisible(boolean show) {
        headWearView.setVisibility(show ? VISIBLE : INVISIBLE);
        nobleLevelView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setData(OnlineChatMember onlineChatMember) {
        if (onlineChatMember == null) {
            return;
        }
        // Three avatar cases: an empty url shows the icon_room_up_micro drawable, a url equal to
        // the url_mystery_man string shows the secret_gay mipmap, and any other value is passed to
        // the image loader.
        if (TextUtils.isEmpty(onlineChatMember.avatar)) {
            avatarView.setActualImageResource(R.drawable.icon_room_up_micro);
        } else {
            if (onlineChatMember.avatar.equals(context.getString(R.string.url_mystery_man))) {
                avatarView.setActualImageResource(R.mipmap.secret_gay);
            } else {
                ImageLoadUtils.loadImage(context, onlineChatMember.avatar, avatarView, 100);
            }
        }
        // The member's nobleUsers field goes through the same head-wear or badge decision as a
        // UserInfo's NobleInfo.
        setNobleData(onlineChatMember.nobleUsers);
    }

    /**
     * Unlike the setData overloads, there is no null check here. url and nobleInfo go straight to
     * the loader and to setNobleData, where a null NobleInfo hides both decorations.
     */
    public void setAvatarAndNoble(String url, NobleInfo nobleInfo) {
        ImageLoadUtils.loadImage(context, url, avatarView, 100);
        setNobleData(nobleInfo);
    }
}
