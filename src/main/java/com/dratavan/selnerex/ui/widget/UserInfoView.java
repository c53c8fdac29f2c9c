/*
 * A horizontal row that shows a user's nickname, a gender icon, and optional user-level and
 * charm-level badge images. The constructor inflates the row's layout and then binds the annotated
 * fields to its children. setData fills those fields from a SimpleUserInfo, and each badge is
 * shown only when its image URL is present.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.utils.NickUtils;
import com.dratavan.xchat_android_core.user.bean.SimpleUserInfo;

public class UserInfoView extends LinearLayout {
    @BindView(R.id.iv_charm_level)
    AppCompatImageView ivCharmLevel;
    @BindView(R.id.iv_gender)
    AppCompatImageView ivGender;
    @BindView(R.id.iv_user_level)
    AppCompatImageView ivUserLevel;
    @BindView(R.id.tv_nick)
    TextView tvNick;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.view_user_info, this);
        // Must come after inflate, because the annotated fields are looked up among the children
        // it just added.
        ButterKnife.bind(this);
    }

    public void setData(SimpleUserInfo simpleUserInfo) {
        // Null input leaves whatever the views showed before.
        if (simpleUserInfo == null) {
            return;
        }
        this.tvNick.setText(NickUtils.formatNick(simpleUserInfo.getNick()));
        // Gender 1 gives the male icon; any other value, including 0, gives the female icon.
        this.ivGender.setImageResource(simpleUserInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        // Each badge is hidden first, so a reused view does not keep a previous user's badge when
        // the new user has no URL.
        this.ivUserLevel.setVisibility(GONE);
        if (!(simpleUserInfo.getUserLevelVo() == null || TextUtils.isEmpty(simpleUserInfo.getUserLevelVo().getExperUrl()))) {
            this.ivUserLevel.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), simpleUserInfo.getUserLevelVo().getExperUrl(), this.ivUserLevel);
        }
        this.ivCharmLevel.setVisibility(GONE);
        // The same rule as the level badge: it is shown only when the level object exists and its
        // charm URL is non-empty.
        if (simpleUserInfo.getUserLevelVo() != null && !TextUtils.isEmpty(simpleUserInfo.getUserLevelVo().getCharmUrl())) {
            this.ivCharmLevel.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), simpleUserInfo.getUserLevelVo().getCharmUrl(), this.ivCharmLevel);
        }
    }
}
