/*
 * List card for a HomeRoom that shows the cover, country image, tag, title, description or nick,
 * online count and a sound-wave view. bindHomeRoom keeps the room in a field, fills the views and
 * tints the tag with the room's font colour. onClick passes that stored room to
 * AVRoomActivity.startRoomWithInfo. The wave starts when the card is attached and stops when it is
 * detached.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class NewRoomItemView extends LinearLayout implements View.OnClickListener {

    private SoundWaveView soundWaveView;

    private TextView nameText;
    private TextView remarksText;
    private TextView numText;
    private ImageView coverImage;
    private ImageView countryImage;
    private SuperTextView tipText;
    private Context context;
    /**
     * Set by bindHomeRoom (including to null) and read by onClick.
     */
    private HomeRoom room;


    public NewRoomItemView(Context context) {
        this(context, null);
    }

    public NewRoomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRoomItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate(context, R.layout.list_room_item_view_new, this);
        coverImage = findViewById(R.id.iv_cover);
        tipText = findViewById(R.id.tv_tip);
        countryImage = findViewById(R.id.iv_country);
        nameText = findViewById(R.id.tv_name);
        remarksText = findViewById(R.id.tv_remarks);
        soundWaveView = findViewById(R.id.iv_num);
        numText = findViewById(R.id.tv_num);
        setOnClickListener(this);
    }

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

    public void setItemNum(int num) {
    }

    public void bindHomeRoom(HomeRoom room) {
        // Stored before the null check, so binding null clears the room and a later click does
        // nothing.
        this.room = room;
        if (room == null) {
            this.setVisibility(INVISIBLE);
            return;
        }
        this.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(room.getAvatar())) {
            ImageLoadUtils.loadAvatar(room.getAvatar(), coverImage, R.drawable.default_cover);
        } else {
            // The default cover is loaded explicitly, so a reused card does not keep the cover of
            // a previously bound room.
            GlideApp.with(context).load(R.drawable.default_cover).placeholder(R.drawable.default_cover).into(coverImage);
        }

        // The last argument is 8 dp converted to pixels for the device density.
        ImageLoadUtils.loadRectImage(context, room.getCountryPic(), countryImage, R.drawable.defalut_icon_country, DensityUtils.dip2px(context, 8.0));

        if (!TextUtils.isEmpty(room.getRoomTag())) {
            tipText.setText(room.getRoomTag());
            tipText.setVisibility(VISIBLE);
        } else {
            tipText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(room.getTitle())) {
            nameText.setText(room.getTitle());
            nameText.setVisibility(VISIBLE);
        } else {
            nameText.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(room.getRoomDesc())) {
            // Falls back to the room's nick when there is no description.
            remarksText.setText(room.getRoomDesc());
        } else {
            remarksText.setText(room.getNick());
        }

        numText.setText(String.valueOf(this.room.getOnlineNum()));
        int fontColor;
        // Color.parseColor throws for a null string or one it cannot parse, and both cases fall
        // back to the fixed colour below.
        try {
            fontColor = Color.parseColor(room.getFontColor());
        } catch (Exception e) {
            fontColor = Color.parseColor("#36D5C4");
        }
        // The tag's fill colour is applied even when the tag itself is hidden.
        tipText.setSolid(fontColor);
    }

    @Override
    public void onClick(View v) {
        // The whole room object is passed along with its uid.
        if (room != null) {
            AVRoomActivity.startRoomWithInfo(context, room.getUid(), room);
        }
    }

}
