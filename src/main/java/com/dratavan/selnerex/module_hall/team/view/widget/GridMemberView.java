/*
 * Rebuilds a horizontal row of circular avatars from a list of avatar addresses, one view per
 * entry, each time setData is called.
 */
package com.dratavan.selnerex.module_hall.team.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.ui.widget.magicindicator.buildins.UIUtil;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

/**
 * A row of members' avatars.
 */
public class GridMemberView extends LinearLayout {

    public GridMemberView(Context context) {
        this(context, null);
    }

    public GridMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<String> avatars) {
        // Clearing first makes setData a full replacement. A null list leaves the row empty
        // instead of keeping the previous avatars.
        removeAllViews();
        if (avatars == null) return;
        // Each avatar is 32dp square with a 6dp right margin, and the last one gets the margin
        // too. Three avatars take 3 × (32 + 6) = 114dp of width.
        int size = UIUtil.dip2px(getContext(), 32);
        int gap = UIUtil.dip2px(getContext(), 6);
        for (String avatar : avatars) {
            CircleImageView view = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = gap;
            addView(view, params);
            ImageLoadUtils.loadAvatar(getContext(), avatar, view, true);
        }
    }
}
