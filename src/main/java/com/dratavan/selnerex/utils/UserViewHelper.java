/*
 * Shared helpers that fill user profile views: the age and gender badge, and worn badge icons
 * appended after a TextView's text. bindAgeAndGender returns without changes when either view is
 * null, and showBadges does the same when the TextView is null or the badge list is empty.
 */
package com.dratavan.selnerex.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.badge.model.BadgeWear;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;

/**
 * 用户状态的公用方法
 */

public class UserViewHelper {

    public static void bindUserLevel(Context context, BaseViewHolder holder, UserLevelVo userLevel) {

    }

    public static void bindNobleInfo(BaseViewHolder holder, NobleInfo nobleInfo) {

    }


    /**
     * 性别和年龄
     */
    public static void bindAgeAndGender(View genderAndAgeLayout, TextView tvAge, long gender, long birth) {
        if (genderAndAgeLayout == null || tvAge == null) {
            return;
        }
        genderAndAgeLayout.setVisibility(View.VISIBLE);
        tvAge.setVisibility(View.VISIBLE);

        // Gender 2 gets the woman background; every other value gets the man background.
        genderAndAgeLayout.setBackgroundResource(gender == 2 ? R.drawable.ic_age_woman : R.drawable.ic_age_man);
        // The age is the time elapsed since birth in whole years, as converted by DateUtils and
        // truncated by the int cast.
        int age = (int) DateUtils.TimeConverter.toYears(System.currentTimeMillis() - birth);
        tvAge.setText(String.valueOf(age));
    }

    public static void showBadges(TextView textView, List<BadgeWear> badges) {
        if (textView == null || CollectionUtils2.isEmpty(badges)) {
            return;
        }
        SpanBuilder spanBuilder = new SpanBuilder();
        // The existing text is kept, and each badge picture is appended after it as a 23 dp square
        // followed by a space.
        spanBuilder.append(textView.getText());
        for (BadgeWear badge : badges) {
            spanBuilder.appendWidget(textView, badge.getBadgeDefPic(), DensityUtils.dipToPx(textView.getContext(), 23f), DensityUtils.dipToPx(textView.getContext(), 23f));
            spanBuilder.append(" ");
        }
        textView.setText(spanBuilder.getText());
    }

}
