/*
 * Card for one room in a popular-rooms list, filled either from a NewHomeRoom by bindNewHomeRoom
 * or from a HomeRoom by bindHomeRoom. Each bind method stores the room uid and sets the cover,
 * country image, tag, title, count and several optional overlay images. Each overlay is shown only
 * when its link is non-empty. Clicking the card opens the room stored in roomUid and then notifies
 * the optional item listener. A sound-wave view in the layout runs only while the card is attached
 * to a window.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.NewHomeRoom;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.List;

public class NewPopularRoomItemView extends ConstraintLayout implements View.OnClickListener {

    private RoundedImageView avatarImage;
    private RoundedImageView countryImage;
    private SuperTextView tipText;
    private ImageView gameRoomImage;
    private SuperTextView peopleNumText;
    private SuperTextView titleText;
    private ImageView topLabelImage;
    private LinearLayout rankTopLayout;
    private CircleImageView rankTopAvatar;
    private ImageView badgeView1;
    private ImageView badgeView2;
    private ImageView badgeView3;
    private ImageView topRightImage;
    private ImageView pkJoinImage;

    /**
     * Written only by the bind methods, and onClick opens a room only when it is positive. Binding
     * a null room leaves the previous value in place.
     */
    private long roomUid;
    /**
     * Placeholder that is shown whenever the game-room image is hidden and hidden when it is
     * shown, so after bindNewHomeRoom exactly one of the two is visible.
     */
    private View pkJoinNullView;

    public NewPopularRoomItemView(Context context) {
        this(context, null);
    }

    public NewPopularRoomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPopularRoomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_popular_room_new, this);
        avatarImage = findViewById(R.id.riv_avatar);
        countryImage = findViewById(R.id.riv_country);
        tipText = findViewById(R.id.stv_tip);
        peopleNumText = findViewById(R.id.stv_people_num);
        // The title id comes from com.dratavan.allo.R, not this module's R.
        titleText = findViewById(com.dratavan.allo.R.id.stv_title);
        soundWaveView = findViewById(R.id.swv_num);
        gameRoomImage = findViewById(R.id.iv_game_room);
        rankTopLayout = findViewById(R.id.ll_room_rank_top);
        rankTopAvatar = findViewById(R.id.cl_room_rank_top);
        topLabelImage = findViewById(R.id.iv_top_label);
        badgeView1 = findViewById(R.id.iv_badge1);
        badgeView2 = findViewById(R.id.iv_badge2);
        badgeView3 = findViewById(R.id.iv_badge3);
        topRightImage = findViewById(R.id.iv_top_right);
        pkJoinImage = findViewById(R.id.iv_pk_join);
        pkJoinNullView = findViewById(R.id.v_pk_join_null);
        setOnClickListener(this);
    }

    /**
     * On every click it receives position 0 and a null item, so it carries no room data.
     */
    private OnItemClickListener<HomeRoom> itemClickListener;

    public void setOnItemClickListener(OnItemClickListener<HomeRoom> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Found in init. It is started on attach and stopped on detach, so the wave does not keep
     * running for a detached card.
     */
    private SoundWaveView soundWaveView;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (soundWaveView != null) {
            soundWaveView.startWave();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundWaveView != null) {
            soundWaveView.stopWave();
        }
    }

    /**
     * The argument is a visibility constant (VISIBLE, INVISIBLE or GONE) applied straight to the
     * country image.
     */
    public void setCountryView(int country) {
        if (countryImage != null) {
            countryImage.setVisibility(country);
        }
    }

    public void bindNewHomeRoom(NewHomeRoom room, boolean isShowSoundItemNum) {
        if (room == null) {
            // INVISIBLE rather than GONE, so an empty card keeps its size in the layout.
            this.setVisibility(INVISIBLE);
            return;
        }
        roomUid = room.getUid();
        this.setVisibility(VISIBLE);

        // An empty avatar still loads the default cover explicitly, which replaces any image left
        // from an earlier bind of this view.
        if (!TextUtils.isEmpty(room.getAvatar())) {
            ImageLoadUtils.loadAvatarSupper(room.getAvatar(), avatarImage, R.drawable.default_cover);
        } else {
            GlideApp.with(getContext()).load(R.drawable.default_cover).placeholder(R.drawable.default_cover).into(avatarImage);
        }

        // The last argument is 7 dp converted to pixels for the device density.
        ImageLoadUtils.loadRectImage(getContext(), room.getCountryPic(), countryImage, R.drawable.defalut_icon_country, DensityUtils.dip2px(getContext(), 7.0));

        if (!TextUtils.isEmpty(room.getRoomTag())) {
            tipText.setText(room.getRoomTag());
            tipText.setVisibility(VISIBLE);
        } else {
            tipText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(room.getTitle())) {
            // U+200E is the left-to-right mark. Placing it first makes the first strong character
            // left-to-right, so first-strong direction detection lays the title out left to right
            // even when it begins with right-to-left script.
            titleText.setText("\u200E" + room.getTitle());
            titleText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the title's space in the layout when there is no title.
            titleText.setVisibility(INVISIBLE);
        }

        // The flag selects the online count; otherwise the member count is shown.
        if (isShowSoundItemNum) {
            peopleNumText.setText(String.valueOf(room.getOnlineNum()));
        } else {
            peopleNumText.setText(String.valueOf(room.getMemberNum()));
        }

        if (!TextUtils.isEmpty(room.getGameTagLink())) {
            gameRoomImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), room.getGameTagLink(), gameRoomImage);
            pkJoinNullView.setVisibility(GONE);
        } else {
            gameRoomImage.setVisibility(GONE);
            pkJoinNullView.setVisibility(VISIBLE);
        }
        /**
         * PK 加入提示
         */
        if (TextUtils.isEmpty(room.getRoomPkingUrl())) {
            pkJoinImage.setVisibility(GONE);
        } else {
            pkJoinImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), room.getRoomPkingUrl(), pkJoinImage);
        }

        // The top label appears only when the room has a tag link.
        if (!TextUtils.isEmpty(room.getTagLink())) {
            topLabelImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), room.getTagLink(), topLabelImage);
        } else {
            topLabelImage.setVisibility(GONE);
        }

        // The day-rank value is loaded as an avatar into the circular image inside rankTopLayout,
        // and the whole layout is hidden when the value is empty.
        if (!TextUtils.isEmpty(room.getDayRankFirstUser())) {
            rankTopLayout.setVisibility(VISIBLE);
            ImageLoadUtils.loadAvatar(getContext(), room.getDayRankFirstUser(), rankTopAvatar);
        } else {
            rankTopLayout.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(room.getOfficialTagLink())) {
            topRightImage.setVisibility(GONE);
        } else {
            topRightImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), room.getOfficialTagLink(), topRightImage);
        }

        // Up to three badges are shown in list order. A slot whose URL is empty, or which has no
        // list entry, is hidden, and entries after the third are ignored. For example, [a, "", c,
        // d] shows a in the first slot, hides the second, shows c in the third and drops d.
        List<String> picList = room.getBadgePic();
        if (CollectionUtils2.isEmpty(picList)) {
            badgeView1.setVisibility(GONE);
            badgeView2.setVisibility(GONE);
            badgeView3.setVisibility(GONE);

        } else {
            if (picList.size() == 1) {
                if (!TextUtils.isEmpty(picList.get(0))) {
                    badgeView1.setVisibility(VISIBLE);
                    ImageLoadUtils.loadImage(getContext(), picList.get(0), badgeView1);
                } else {
                    badgeView1.setVisibility(GONE);
                }
                badgeView2.setVisibility(GONE);
                badgeView3.setVisibility(GONE);

            } else if (picList.size() == 2) {

                if (!TextUtils.isEmpty(picList.get(0))) {
                    badgeView1.setVisibility(VISIBLE);
                    ImageLoadUtils.loadImage(getContext(), picList.get(0), badgeView1);
                } else {
                    badgeView1.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(picList.get(1))) {
                    badgeView2.setVisibility(VISIBLE);
                    ImageLoadUtils.loadImage(getContext(), picList.get(1), badgeView2);
                } else {
                    badgeView2.setVisibility(GONE);
                }

                badgeView3.setVisibility(GONE);

            } else if (picList.size() >= 3) {

                if (!TextUtils.isEmpty(picList.get(0))) {
                    badgeView1.setVisibility(VISIBLE);
                    ImageLoadUtils.loadImage(getContext(), picList.get(0), badgeView1);
                } else {
                    badgeView1.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(picList.get(1))) {
                    badgeView2.setVisibility(VISIBLE);
                    ImageLoadUtils.loadImage(getContext(), picList.get(1), badgeView2);
                } else {
                    badgeView2.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(picList.get(2))) {
                    badgeView3.setVisibility(VISIBLE);
                    ImageLoadUtils.loadImage(getContext(), picList.get(2), badgeView3);
                } else {
                    badgeView3.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * HomeRoom carries fewer fields, so this variant always shows the online count and no game,
     * top-label, rank or badge images.
     */
    public void bindHomeRoom(HomeRoom room) {
        if (room == null) {
            this.setVisibility(INVISIBLE);
            return;
        }
        roomUid = room.getUid();
        this.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(room.getAvatar())) {
            ImageLoadUtils.loadAvatarSupper(room.getAvatar(), avatarImage, R.drawable.default_cover);
        } else {
            GlideApp.with(getContext()).load(R.drawable.default_cover).placeholder(R.drawable.default_cover).into(avatarImage);
        }

        ImageLoadUtils.loadRectImage(getContext(), room.getCountryPic(), countryImage, R.drawable.defalut_icon_country, DensityUtils.dip2px(getContext(), 7.0));

        if (!TextUtils.isEmpty(room.getRoomTag())) {
            tipText.setText(room.getRoomTag());
            tipText.setVisibility(VISIBLE);
        } else {
            tipText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(room.getTitle())) {
            titleText.setText("\u200E" + room.getTitle());
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(INVISIBLE);
        }

        peopleNumText.setText(String.valueOf(room.getOnlineNum()));

        // These views are reset explicitly because this view may have been bound by
        // bindNewHomeRoom before. Without the reset, its earlier images and visibility would
        // remain.
        gameRoomImage.setVisibility(GONE);
        pkJoinNullView.setVisibility(VISIBLE);
        topLabelImage.setVisibility(GONE);
        rankTopLayout.setVisibility(GONE);
        badgeView1.setVisibility(GONE);
        badgeView2.setVisibility(GONE);
        badgeView3.setVisibility(GONE);

        // Reads the officialTagLink field directly instead of through a getter.
        if (TextUtils.isEmpty(room.officialTagLink)) {
            topRightImage.setVisibility(GONE);
        } else {
            topRightImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), room.officialTagLink, topRightImage);
        }

        if (TextUtils.isEmpty(room.getRoomPkingUrl())) {
            pkJoinImage.setVisibility(GONE);
        } else {
            pkJoinImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), room.getRoomPkingUrl(), pkJoinImage);
        }
    }

    @Override
    public void onClick(View v) {
        // A uid of 0 or less skips opening a room, but the listener below is still notified.
        if (roomUid > 0) {
            AVRoomActivity.startRoom(getContext(), roomUid);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, 0, null);
        }
    }
}
