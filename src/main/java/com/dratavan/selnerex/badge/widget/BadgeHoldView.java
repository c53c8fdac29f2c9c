/*
 * Lays out badges as circles joined by connector images, the first three in one row and the rest
 * in a second row, each with an ordinal label and, unless compact, a name. setData must run first:
 * it clears both rows, picks the selected-circle and line drawables for the chosen size, and
 * builds itemViews. setItemSelected later uses itemViews to change circle backgrounds according to
 * the select mode. Taps go to the listener with the badge's position in the full list.
 */
package com.dratavan.selnerex.badge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.badge.model.BadgeDetail;
import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Badge勋章持有情况
 */
public class BadgeHoldView extends LinearLayout {
    /**
     * Drawable for a highlighted circle, set by setData to the small or normal variant and reused
     * by addBadges and setItemSelected.
     */
    private int selectedCircleRes;
    private int lineRes;

    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private OnItemClickListener<BadgeDetail> itemClickListener;
    private List<BadgeDetail> badges;
    private boolean compact;
    /**
     * Mode 1 is single selection, with the first item highlighted by setData. Mode 2 is
     * multi-selection, seeded from each badge's own flag. In any other mode circles start
     * unhighlighted and setItemSelected changes nothing.
     */
    private int selectMode;

    /**
     * Badge item views in display order across both rows, with connector views left out, so a
     * position here matches the position in badges; null until the first setData.
     */
    private List<View> itemViews;

    public BadgeHoldView(Context context) {
        super(context);
        compact = false;
        selectMode = 0;
        initViews();
    }

    public void setOnItemClickListener(OnItemClickListener<BadgeDetail> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_badge_level, this);
        firstRow = findViewById(R.id.ll_row1);
        secondRow = findViewById(R.id.ll_row2);
    }

    public BadgeHoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 设置数据。
     *
     * @param compact 是否紧凑形式；
     * @param mode    选择模式；
     */
    public void setData(List<BadgeDetail> badges, boolean compact, int mode) {
        // These fields are stored and the rows cleared before the empty check, so an empty or
        // null list leaves no badge of the previous call shown.
        this.badges = badges;
        this.compact = compact;
        this.selectMode = mode;
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        itemViews = new ArrayList<>();

        if (CollectionUtils2.isEmpty(badges)) return;
        if (compact) {
            selectedCircleRes = R.mipmap.ic_badge_circle_sel_smallview;
            lineRes = R.mipmap.ic_badge_line_smallview;
        } else {
            selectedCircleRes = R.mipmap.ic_badge_circle_sel;
            lineRes = R.mipmap.ic_badge_line;
        }
        // Example: five badges put items 0..2 in the first row and 3..4 in the second; exactly
        // three stay in one row and leave the second row empty.
        if (badges.size() > 3) {
            addBadges(firstRow, badges.subList(0, 3));
            addBadges(secondRow, badges.subList(3, badges.size()));
        } else {
            addBadges(firstRow, badges);
        }
        // The list is non-empty here, so item 0 exists and becomes the initial single selection.
        if (mode == 1) {
            itemViews.get(0).findViewById(R.id.ll_circle).setBackgroundResource(selectedCircleRes);
        }
    }

    public BadgeHoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void addBadges(LinearLayout row, List<BadgeDetail> badges) {
        for (int i = 0; i < badges.size(); i++) {
            BadgeDetail entry = badges.get(i);
            //设定badge 大小
            int badgeHeight = 64;
            int badgeWidth = 64;
            // Sizes are in dp: 64 normally, 25 when compact; they are converted to pixels below.
            if (compact) {
                badgeHeight = 25;
                badgeWidth = 25;
            }
            //连接线。
            if (i != 0) {
                // Every badge but the first in a row gets a connector before it, so a row of n
                // badges holds n-1 lines; i restarts at 0 for the second row.
                View lineView = inflate(getContext(), R.layout.layout_badge_line, null);
                // The spacer above the line is half the badge height (32dp, or 12.5dp compact),
                // which sets the line's vertical offset in the row.
                lineView.findViewById(R.id.v_top_margin).setLayoutParams(new LayoutParams(1, DensityUtils.dip2px(getContext(), (float) badgeHeight / 2)));
                ImageView iv_line = lineView.findViewById(R.id.iv_line);
                iv_line.setImageResource(lineRes);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, replaced next by a 4dp height and a
                // 46dp (16dp compact) width.
                LayoutParams layoutParams = new LayoutParams(-1, -2);
                layoutParams.height = DensityUtils.dip2px(getContext(), 4.0F);
                int lineWidth;
                if (compact) lineWidth = 16;
                else lineWidth = 46;
                layoutParams.width = DensityUtils.dip2px(getContext(), lineWidth);
                iv_line.setLayoutParams(layoutParams);
                row.addView(lineView);
            }

            View holder = inflate(getContext(), R.layout.layout_badge_item, null);
            View ll_circle = holder.findViewById(R.id.ll_circle);
            ImageView iv_badge = holder.findViewById(R.id.iv_badge);
            TextView tv_name = holder.findViewById(R.id.tv_name);
            View ll_badge_name = holder.findViewById(R.id.ll_honor_name);
            /**
             * 判断名字显示方式
             * 紧凑形式下，不显示名称。
             */

            int x = badgeWidth;
            int y = badgeHeight;
            ViewGroup.LayoutParams layoutParams = ll_circle.getLayoutParams();
            // Creates params when the circle has none, so the size below can still be applied.
            if (layoutParams == null) {
                layoutParams = new ConstraintLayout.LayoutParams(-1, -1);
            }
            layoutParams.width = DensityUtils.dip2px(getContext(), (float) x);
            layoutParams.height = DensityUtils.dip2px(getContext(), (float) y);
            ll_circle.setLayoutParams(layoutParams);

            ImageLoadUtils.loadImage(getContext(), entry.getBadgePicMin(), iv_badge, R.mipmap.ic_badge_default_holder);

            // Compact items show no text; otherwise, for any badge type, the name goes in tv_name
            // and ll_honor_name stays hidden.
            if (compact) {
                tv_name.setVisibility(GONE);
                ll_badge_name.setVisibility(GONE);
            } else {
                if (entry.getBadgeType() == 1) {
                    tv_name.setVisibility(VISIBLE);
                    ll_badge_name.setVisibility(GONE);
                    tv_name.setText(entry.getBadgeName());
                } else {
                    tv_name.setVisibility(VISIBLE);
                    ll_badge_name.setVisibility(GONE);
                    tv_name.setText(entry.getBadgeName());
                }
            }

            // Backgrounds are set on every build: multi-select starts from each badge's own flag,
            // and other modes start with nothing highlighted.
            if (selectMode == 2) {//多选模式；
                if (entry.isOwn()) ll_circle.setBackgroundResource(selectedCircleRes);
                else ll_circle.setBackground(null);
            } else {//非多选模式。
                ll_circle.setBackground(null);
            }

            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is looked up in the whole list at click time, not in the
                        // row's sublist, so a second-row badge reports 3 or more; with equal
                        // entries indexOf returns the first match.
                        itemClickListener.onItemClick(v, BadgeHoldView.this.badges.indexOf(entry), entry);
                    }
                }
            });

            TextView tv_num_seq = holder.findViewById(R.id.tv_seq);
            TextView tv_num_seq_end = holder.findViewById(R.id.tv_seq_suffix);

            // The count of items already built, across both rows, gives the ordinal: the first
            // badge of the second row is fourth overall and gets "4" and "th". Only positions 1 to
            // 5 get text here.
            int index = itemViews.size();
            switch (index + 1) {
                case 1:
                    tv_num_seq.setText("1");
                    tv_num_seq_end.setText("st");
                    break;
                case 2:
                    tv_num_seq.setText("2");
                    tv_num_seq_end.setText("nd");
                    break;
                case 3:
                    tv_num_seq.setText("3");
                    tv_num_seq_end.setText("rd");
                    break;
                case 4:
                    tv_num_seq.setText("4");
                    tv_num_seq_end.setText("th");
                    break;
                case 5:
                    tv_num_seq.setText("5");
                    tv_num_seq_end.setText("th");
                    break;
            }

            itemViews.add(holder);
            row.addView(holder);
        }

    }

    /**
     * 设置勋章是否选中
     */
    public void setItemSelected(int index, boolean checked) {
        // Returns when setData has not yet built items or built none, and ignores indexes past the
        // end.
        if (CollectionUtils2.isEmpty(itemViews)) return;

        if (index >= itemViews.size()) return;
        View item = itemViews.get(index);
        // In multi-select only this item changes; in single-select every circle is cleared first,
        // so at most one stays highlighted.
        if (selectMode == 2) {
            if (checked) item.findViewById(R.id.ll_circle).setBackgroundResource(selectedCircleRes);
            else item.findViewById(R.id.ll_circle).setBackground(null);
        } else if (selectMode == 1) {
            for (View childItem : itemViews) {
                childItem.findViewById(R.id.ll_circle).setBackground(null);
            }
            if (checked) item.findViewById(R.id.ll_circle).setBackgroundResource(selectedCircleRes);
            else item.findViewById(R.id.ll_circle).setBackground(null);
        }

    }

}
