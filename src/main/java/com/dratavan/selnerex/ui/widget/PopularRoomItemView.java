/*
 * Renders one room card on a home list from a HomeRoom and opens that room when tapped. The layout
 * can be swapped through a styleable attribute, so the card works with any layout that reuses the
 * same view ids. bindRoom sets the images, texts and corner badges again on each call, so a reused
 * card shows the new room. The sound-wave animation runs only while the card is attached to a
 * window.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class PopularRoomItemView extends ConstraintLayout implements View.OnClickListener {
    private int layoutId;
    private RoundedImageView avatarImage;
    private RoundedImageView countryImage;
    private RoundedImageView topLeftImage;
    private SuperTextView tipText;
    private SuperTextView peopleNumText;
    private SuperTextView titleText;
    private SuperTextView nameText;
    private ImageView topRightImage;
    private HomeRoom room;
    private OnItemClickListener<HomeRoom> itemClickListener;
    private SoundWaveView soundWaveView;
    private ImageView gameImage;

    public PopularRoomItemView(Context context) {
        this(context, null);
    }

    public PopularRoomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopularRoomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the PopularRoomItemView styleable picks the layout to inflate; without it,
        // item_popular_room is used. The array is recycled before initViews runs.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PopularRoomItemView, defStyleAttr, 0);
        layoutId = a.getResourceId(0, R.layout.item_popular_room);
        a.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflation relies on layoutId having been read already, which is why initViews is called
        // last in the constructor.
        inflate(context, layoutId, this);
        avatarImage = findViewById(R.id.riv_avatar);
        countryImage = findViewById(R.id.riv_country);
        topLeftImage = findViewById(R.id.riv_top_left);
        tipText = findViewById(R.id.stv_tip);
        peopleNumText = findViewById(R.id.stv_people_num);
        titleText = findViewById(com.dratavan.allo.R.id.stv_title);
        nameText = findViewById(R.id.stv_name);
        topRightImage = findViewById(R.id.iv_top_right);
        soundWaveView = findViewById(R.id.swv_num);
        gameImage = findViewById(R.id.iv_game_room);
        // The whole card handles clicks through onClick.
        setOnClickListener(this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check lets a layout without the swv_num view still be used.
        if (soundWaveView != null) {
            soundWaveView.startWave();
        }
    }

    public void bindRoom(HomeRoom room) {
        this.room = room;
        // A null room hides the card but keeps its space. It also clears the stored room, so a
        // later tap does nothing.
        if (room == null) {
            setVisibility(View.INVISIBLE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(room.getAvatar())) {
            ImageLoadUtils.loadAvatarSupper(room.getAvatar(), avatarImage, R.drawable.default_cover);
        } else {
            GlideApp.with(getContext()).load(R.drawable.default_cover).placeholder(R.drawable.default_cover).into(avatarImage);
        }
        // The country picture is always loaded, with defalut_icon_country passed as the fallback
        // drawable and 7dp corners.
        ImageLoadUtils.loadRectImage(getContext(), room.getCountryPic(), countryImage, R.drawable.defalut_icon_country, UIUtil.dip2px(getContext(), 7.0));
        if (!TextUtils.isEmpty(room.getRoomTag())) {
            tipText.setText(room.getRoomTag());
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
        // An unparsable colour string makes Color.parseColor throw. The exception is caught and
        // the tag keeps the fill it already had.
        if (!TextUtils.isEmpty(room.getFontColor())) {
            try {
                int color = Color.parseColor(room.getFontColor());
                tipText.setSolid(color);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(room.getTitle())) {
            titleText.setText(room.getTitle());
            titleText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the card keeps the title's space when there is no
            // title.
            titleText.setVisibility(INVISIBLE);
        }

        //房间描述和昵称
        if (!TextUtils.isEmpty(room.getRoomDesc())) {
            nameText.setText(room.getRoomDesc());
        } else {
            // The nickname shows only when the description is empty.
            nameText.setText(room.getNick());
        }

        peopleNumText.setText(String.valueOf(room.getOnlineNum()));

        //标签角标(官方标签、贵族标签、周/详细标签、厅主cp标签)
        if (TextUtils.isEmpty(room.officialTagLink)) {
            topRightImage.setVisibility(GONE);
        } else {
            topRightImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), room.officialTagLink, topRightImage);
        }

        // The top-left corner shows at most one badge, picked by priority: noble, then
        // detail/week, then couple. Example: a room with both a couple link and a noble link shows
        // the noble one.
        String roomTagUrl = null;
        if (!TextUtils.isEmpty(room.nobleTagLink)) {
            roomTagUrl = room.nobleTagLink;
        } else if (!TextUtils.isEmpty(room.detailOrWeekTagLink)) {
            roomTagUrl = room.detailOrWeekTagLink;
        } else if (!TextUtils.isEmpty(room.coupleTagLink)) {
            roomTagUrl = room.coupleTagLink;
        }
        if (TextUtils.isEmpty(roomTagUrl)) {
            topLeftImage.setVisibility(GONE);
        } else {
            topLeftImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), roomTagUrl, topLeftImage);
        }

        if (!TextUtils.isEmpty(room.gameTagLink)) {
            gameImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), room.gameTagLink, gameImage);
        } else {
            gameImage.setVisibility(GONE);
        }
    }

    public void setCountryView(int visibility) {
        if (countryImage != null) {
            countryImage.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        if (room == null) return;
        // The room is opened first and the listener is told afterwards, always with position 0,
        // because the card does not know its place in a list.
        AVRoomActivity.startRoomWithInfo(getContext(), room.getUid(), room);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, 0, room);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<HomeRoom> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with onAttachedToWindow, so the wave stops whenever the card leaves the window.
        if (soundWaveView != null) {
            soundWaveView.stopWave();
        }
    }
}
