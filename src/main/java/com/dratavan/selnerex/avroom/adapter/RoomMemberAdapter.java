/*
 * Binds room member rows for list modes chosen at construction: modes 0 and 1 show a role icon,
 * mode 2 shows an applicant's review state with allow and deny buttons. Each bind fills name, age
 * and gender, avatar, level, charm and online-time icons and badges. It then attaches click
 * handlers that open the member's profile or report to the two listener interfaces the host
 * registers. Rows alternate background color by position.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.IntentNavigator;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.room.member.bean.RoomMemberInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class RoomMemberAdapter extends BaseQuickAdapter<RoomMemberInfo, BaseViewHolder> {

    private OnMemberClickListener memberClickListener;
    private OnAllowDenyListener allowDenyListener;
    /**
     * List mode: 0 and 1 show member roles, 2 shows review status, and other values set neither;
     * mode 1 also changes how a row click is handled.
     */
    private int mode;

    public RoomMemberAdapter(int layoutResId, List<RoomMemberInfo> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    /**
     * Listeners are read only when a click happens, so they may be set after rows are bound; while
     * null, the matching clicks do nothing.
     */
    public void setOnAllowDenyListener(OnAllowDenyListener listener) {
        allowDenyListener = listener;
    }

    public void setOnMemberClickListener(OnMemberClickListener memberClickListener) {
        this.memberClickListener = memberClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMemberInfo item) {
        // The U+200E left-to-right mark keeps the nickname laid out left to right even when its
        // text would otherwise be treated as right-to-left.
        helper.setText(R.id.tv_name, "\u200E" + item.getNick());
        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), helper.getView(com.dratavan.allo.R.id.iv_avatar), true);
        // Each of the three level icons is visible only when the level info exists and has a
        // non-empty URL for it, otherwise it is hidden; setGone with true makes the view visible.
        if (item.getUserLevelVo() != null && !TextUtils.isEmpty(item.getUserLevelVo().getExperUrl())) {
            helper.setGone(R.id.iv_level, true);
            ImageLoadUtils.loadImage(mContext, item.getUserLevelVo().getExperUrl(), helper.getView(R.id.iv_level));
        } else {
            helper.setGone(R.id.iv_level, false);
        }

        if (item.getUserLevelVo() != null && !TextUtils.isEmpty(item.getUserLevelVo().getCharmUrl())) {
            helper.setGone(R.id.iv_charm, true);
            ImageLoadUtils.loadImage(mContext, item.getUserLevelVo().getCharmUrl(), helper.getView(R.id.iv_charm));
        } else {
            helper.setGone(R.id.iv_charm, false);
        }

        if (item.getUserLevelVo() != null && !TextUtils.isEmpty(item.getUserLevelVo().getLevelOnlineUrl())) {
            helper.setGone(R.id.iv_time, true);
            ImageLoadUtils.loadImage(mContext, item.getUserLevelVo().getLevelOnlineUrl(), helper.getView(R.id.iv_time));
        } else {
            helper.setGone(R.id.iv_time, false);
        }
        TextView tvBadges = helper.getView(R.id.tv_badges);
        // Cleared first so text from an earlier bind of a recycled row is not left behind.
        tvBadges.setText("");
        UserViewHelper.showBadges(tvBadges, item.getBadgeUserVo());

        // 根据列表类型显示角色或审核状态
        switch (mode) {
            case 0:
            case 1:
                helper.setGone(R.id.iv_role_status, true);
                helper.setGone(R.id.fl_op_layout, true);
                // Roles 1, 2 and 3 each pick their own icon; any other role hides both the icon
                // and the whole op layout.
                if (item.getMemberRole() == 1) {
                    helper.setImageResource(R.id.iv_role_status, R.mipmap.icon_member_owner);
                } else if (item.getMemberRole() == 2) {
                    helper.setImageResource(R.id.iv_role_status, R.mipmap.icon_member_admin);
                } else if (item.getMemberRole() == 3) {
                    helper.setImageResource(R.id.iv_role_status, R.mipmap.icon_member_member);
                } else {
                    helper.setGone(R.id.iv_role_status, false);
                    helper.setGone(R.id.fl_op_layout, false);
                }
                break;
            case 2:
                helper.setGone(R.id.fl_op_layout, true);
                // Status 1 shows the allow and deny buttons and hides the text; 2 and 3 hide the
                // buttons and show the decided state as text. Other statuses change neither view.
                if (item.getMemberStatus() == 1) {
                    helper.setGone(R.id.ll_allow_deny, true);
                    helper.setGone(R.id.tv_status, false);
                } else if (item.getMemberStatus() == 2) {
                    helper.setGone(R.id.tv_status, true);
                    helper.setGone(R.id.ll_allow_deny, false);
                    helper.setText(R.id.tv_status, mContext.getString(R.string.allow));
                } else if (item.getMemberStatus() == 3) {
                    helper.setGone(R.id.tv_status, true);
                    helper.setGone(R.id.ll_allow_deny, false);
                    helper.setText(R.id.tv_status, mContext.getString(R.string.deny));
                }
                break;
            default:
                break;
        }

        // 点击头像
        helper.getView(com.dratavan.allo.R.id.iv_avatar).setOnClickListener((v -> {
            // A uid of zero or less has no profile to open, so the tap is ignored.
            if (item.getMemberUid() <= 0) {
                return;
            }
            IntentNavigator.openUserInfo(mContext, item.getMemberUid());
        }));

        // 点击整个Item
        helper.itemView.setOnClickListener(v -> {
            // In mode 1, roles 1 and 2 open the profile as in other modes, while every other role
            // is passed to the member listener with the adapter position.
            if (mode == 1) {
                if (item.getMemberRole() == 1 || item.getMemberRole() == 2) {
                    if (item.getMemberUid() <= 0) {
                        return;
                    }
                    IntentNavigator.openUserInfo(mContext, item.getMemberUid());
                } else {
                    if (memberClickListener != null) {
                        memberClickListener.onItemClick(helper.getAdapterPosition(), item);
                    }
                }
            } else {
                if (item.getMemberUid() <= 0) {
                    return;
                }
                IntentNavigator.openUserInfo(mContext, item.getMemberUid());
            }
        });

        // 点击允许
        helper.getView(R.id.tv_allow).setOnClickListener((v) -> {
            if (allowDenyListener != null) {
                // Allow and deny share one callback with the layout position and item, differing
                // only in the flag.
                allowDenyListener.onAllowDeny(helper.getLayoutPosition(), item, true);
            }
        });

        // 点击拒绝
        helper.getView(R.id.tv_deny).setOnClickListener((v) -> {
            if (allowDenyListener != null) {
                allowDenyListener.onAllowDeny(helper.getLayoutPosition(), item, false);
            }
        });

        // Even adapter positions get the white resource color and odd ones a fixed hex color, so
        // neighbouring rows differ.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFAF2"));
        }
    }

    public interface OnMemberClickListener {
        void onItemClick(int position, RoomMemberInfo item);
    }

    public interface OnAllowDenyListener {
        void onAllowDeny(int position, RoomMemberInfo item, boolean isAllow); // isAllow true：允许    false：禁止
    }
}
