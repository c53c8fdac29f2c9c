/*
 * Shows one promoted room on the home page: a cover avatar, a country flag, an optional tag and
 * title, and a headcount. A sound-wave animation runs only while the view is attached to a window.
 * bindActivity fills the views, or hides the item when given null. A tap anywhere on the item
 * opens the room and logs an analytics event chosen by the slot index from setPosition.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_core.home.bean.HomeActivityBean;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.IntUtils;

/**
 * <p> 主页运营活动item </p>
 */
public class HomeActivityItemView extends ConstraintLayout implements View.OnClickListener {
    private RoundedImageView countryFlag;
    private TextView peopleNum;
    private TextView titleView;
    private SoundWaveView soundWave;
    private CircleImageView avatar;
    private TextView tipView;
    private HomeActivityBean activity;
    /**
     * Slot index used only for analytics in onClick; it stays 0 unless setPosition is called.
     */
    private int position;


    public HomeActivityItemView(Context context) {
        this(context, null);
    }

    public HomeActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain into this one, so inflation and view lookup happen once per
     * instance.
     */
    public HomeActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ViewGroup.inflate(context, R.layout.item_home_acticity, this);
        countryFlag = findViewById(R.id.riv_country);
        peopleNum = findViewById(R.id.stv_people_num);
        titleView = findViewById(R.id.tv_title);
        soundWave = findViewById(R.id.swv_num);
        avatar = findViewById(R.id.cl_avatar);
        tipView = findViewById(R.id.stv_tip);
        // The whole item is the click target, not a child view.
        setOnClickListener(this);
    }

    public void bindActivity(HomeActivityBean activity) {
        this.activity = activity;
        if (activity == null) {
            // INVISIBLE keeps the item's space in the layout. The stored null also makes later
            // taps do nothing.
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(activity.getAvatar())) {
            ImageLoadUtils.loadAvatar(activity.getAvatar(), avatar, R.drawable.default_cover);
        } else {
            // With no avatar URL the default cover is loaded, replacing any image left from a
            // previous bind.
            GlideApp.with(getContext()).load(R.drawable.default_cover).placeholder(R.drawable.default_cover).into(avatar);
        }

        ImageLoadUtils.loadRectImage(getContext(), activity.getCountryPic(), countryFlag, R.drawable.defalut_icon_country, DensityUtils.dip2px(getContext(), 7));
        if (!TextUtils.isEmpty(activity.getRoomTag())) {
            tipView.setText(activity.getRoomTag());
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(activity.getTitle())) {
            titleView.setText(activity.getTitle());
            titleView.setVisibility(VISIBLE);
        } else {
            // An empty title hides the text but keeps its space, unlike the tag, which collapses.
            titleView.setVisibility(INVISIBLE);
        }
        // Shows the larger of the two counts: online 12 and members 30 shows 30, and equal counts
        // show the member number.
        if (activity.getOnlineNum() > activity.getMemberNum()) {
            peopleNum.setText(String.valueOf(activity.getOnlineNum()));
        } else {
            peopleNum.setText(String.valueOf(activity.getMemberNum()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The wave animates only while attached; onDetachedFromWindow stops it.
        if (soundWave != null)
            soundWave.startWave();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundWave != null)
            soundWave.stopWave();
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            // The uid string is converted with IntUtils.parse before the room is opened.
            AVRoomActivity.startRoom(getContext(), IntUtils.parse(activity.getUid()));
            // Only slots 0 to 3 log an event; other positions open the room without one.
            if (position == 0) {
                StatisticManager.Instance().umengEvent("HomePage_Popular_ActivityRoom1Click", "A040801-活动房间1点击数量");
            } else if (position == 1) {
                StatisticManager.Instance().umengEvent("HomePage_Popular_ActivityRoom2Click", "A040802-活动房间2点击数量");
            } else if (position == 2) {
                StatisticManager.Instance().umengEvent("HomePage_Popular_ActivityRoom3Click", "A040803-活动房间3点击数量");
            } else if (position == 3) {
                StatisticManager.Instance().umengEvent("HomePage_Popular_ActivityRoom4Click", "A040804-活动房间4点击数量");
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
