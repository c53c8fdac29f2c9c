/*
 * Binds a room's consumption ranking, where each item's type picks how it is drawn. Type 2 items
 * are single ranking rows filled by bindRankItem and bindUserInfo. Type 3 items are left unbound.
 * Every other type is a podium row whose data is a list filled into fixed first, second and third
 * slots. Taps on podium slots that are neither placeholders nor hidden report the user's uid
 * through the UserClickListener set with setUserClickListener.
 */
package com.dratavan.selnerex.avroom.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.roommember.RankUtils;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.selnerex.utils.NickUtils;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankMultiItem;

import java.util.ArrayList;

/**
 * <p> 房间消费榜单
 *
 */
public class RoomConsumerListAdapter extends BaseMultiItemQuickAdapter<RoomRankMultiItem, BaseViewHolder> {


    /**
     * Callback that receives the uid of a tapped podium user; ranking rows below the podium never
     * call it.
     */
    public interface UserClickListener {

        void onUserClick(long uid);
    }
    /**
     * This may be null. It is read when a tap happens, so a listener set after binding still
     * receives later taps.
     */
    private UserClickListener userClickListener;

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }


    /**
     * Starts with no data list; items are supplied later through the base adapter.
     */
    protected RoomConsumerListAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRankMultiItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, RoomRankMultiItem item) {
        // A null item leaves the row's views as they were.
        if (item == null) return;
        // 类型2为单条排名，类型3不绑定，其余为前三名
        if (item.getItemType() == 2) {
            bindRankItem(helper, item);
        } else if (item.getItemType() != 3) {
            bindTopThree(helper, item);
        }
    }

    private void bindTopThree(BaseViewHolder helper, RoomRankMultiItem item) {
        // Unchecked cast: podium items must carry an ArrayList of RoomContributeUserInfo.
        ArrayList<RoomContributeUserInfo> infoList = (ArrayList<RoomContributeUserInfo>) item.getData();
        final View contentView = helper.itemView;
        // 第一名
        RelativeLayout oneLayout = contentView.findViewById(R.id.layout_room_rank_top_1);
        CircleImageView oneCircleImageView = contentView.findViewById(R.id.iv_room_rank_top_1_avatar);
        ImageView iv_gender_one = contentView.findViewById(R.id.iv_room_rank_gender_one);
        ImageView ivTopOneAvatar = contentView.findViewById(R.id.iv_room_rank_top_1_avatar_default);
        TextView tvNoOneId = contentView.findViewById(R.id.tv_number_one_id);
        TextView tvTopOneTitle = contentView.findViewById(R.id.tv_label_no_1);
        TextView tvLabelOne = contentView.findViewById(R.id.tv_label_number_one);
        // 第二名
        RelativeLayout mLayoutRankTopTwo = contentView.findViewById(R.id.layout_room_rank_top_2);
        CircleImageView twoCircleImageView = contentView.findViewById(R.id.iv_room_rank_top_2_avatar);
        ImageView iv_gender_two = contentView.findViewById(R.id.iv_room_rank_gender_two);
        ImageView ivTopTwoAvatar = contentView.findViewById(R.id.iv_room_rank_top_2_avatar_default);
        TextView tvTwoId = contentView.findViewById(R.id.tv_number_two_id);
        TextView tvTopTwoTitle = contentView.findViewById(R.id.tv_two_to_last);
        TextView tvLabelTwo = contentView.findViewById(R.id.tv_label_number_two);

        // 第三名
        RelativeLayout mLayoutRankTopThree = contentView.findViewById(R.id.layout_room_rank_top_3);
        CircleImageView threeCircleImageView = contentView.findViewById(R.id.iv_room_rank_top_3_avatar);
        ImageView iv_gender_three = contentView.findViewById(R.id.iv_room_rank_gender_three);
        ImageView ivTopThreeAvatar = contentView.findViewById(R.id.iv_room_rank_top_3_avatar_default);
        TextView tvThreeId = contentView.findViewById(R.id.tv_number_three_id);
        TextView tvTopThreeTitle = contentView.findViewById(R.id.tv_three_to_last);
        TextView tvLabelThree = contentView.findViewById(R.id.tv_label_number_three);

        // The loop index picks the slot: 0 is first, 1 is second, 2 is third, and entries past
        // index 2 are ignored. With a two-entry list, only the first two slots are updated and the
        // third keeps whatever it showed before. A null list updates nothing.
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                RoomContributeUserInfo info = infoList.get(i);
                // A null entry leaves its slot unchanged but still uses up its index.
                if (info == null) continue;
                // A placeholder entry hides the avatar and gender icon, blanks the ID and
                // nickname, shows the empty frame image and removes the slot's click listener.
                boolean isEmpty = info.isEmptyBean();
                if (i == 0) {
                    // With an empty avatar URL nothing is loaded, so the view keeps its previous
                    // image.
                    if (!TextUtils.isEmpty(info.getAvatar()))
                        ImageLoadUtils.loadAvatar(mContext, info.getAvatar(), oneCircleImageView, true);
                    iv_gender_one.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    int gender = info.getGender();
                    // Gender 1 shows the male icon; any other value shows the female icon.
                    iv_gender_one.setImageResource(gender == 1 ? R.drawable.ic_male : R.drawable.ic_female);
                    oneCircleImageView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    // In the first slot, a placeholder gets a blank amount text. The second and
                    // third slots hide their amount view instead and always set the formatted
                    // amount.
                    tvTopOneTitle.setText(isEmpty ? "" : RankUtils.formatCount(info.getGoldAmount()));
                    ivTopOneAvatar.setImageResource(isEmpty ? R.drawable.icon_consume_first_empty : R.drawable.icon_consume_first);
                    tvNoOneId.setText(isEmpty ? "" : "ID:" + info.getSelnerexNo());
                    tvLabelOne.setText(isEmpty ? "" : info.getNick());
                    oneLayout.setOnClickListener(isEmpty ? null :new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flags are checked again at tap time, so hidden users never reach
                            // the listener even though their slot stays clickable.
                            if (info.isHide()){
                                return;
                            }
                            if (info.isEmptyBean()){
                                return;
                            }
                            if (userClickListener != null) {
                                userClickListener.onUserClick(info.getUid());
                            }
                        }
                    });
                } else if (i == 1) {
                    if (!TextUtils.isEmpty(info.getAvatar()))
                        ImageLoadUtils.loadAvatar(mContext, info.getAvatar(), twoCircleImageView, true);
                    iv_gender_two.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    int gender = info.getGender();
                    iv_gender_two.setImageResource(gender == 1 ? R.drawable.ic_male : R.drawable.ic_female);
                    twoCircleImageView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    // The amount view is hidden for placeholders, yet its text is still set below.
                    tvTopTwoTitle.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    ivTopTwoAvatar.setImageResource(isEmpty ? R.drawable.icon_consume_second_empty : R.drawable.icon_consume_second);
                    tvTwoId.setText(isEmpty ? "" : "ID:" + info.getSelnerexNo());
                    tvLabelTwo.setText(isEmpty ? "" : info.getNick());
                    tvTopTwoTitle.setText(RankUtils.formatCount(info.getGoldAmount()));
                    mLayoutRankTopTwo.setOnClickListener(isEmpty ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (info.isHide()){
                                return;
                            }
                            if (info.isEmptyBean()){
                                return;
                            }
                            if (userClickListener != null) {
                                userClickListener.onUserClick(info.getUid());
                            }
                        }
                    });
                } else if (i == 2) {
                    if (!TextUtils.isEmpty(info.getAvatar()))
                        ImageLoadUtils.loadAvatar(mContext, info.getAvatar(), threeCircleImageView, true);
                    iv_gender_three.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    int gender = info.getGender();
                    iv_gender_three.setImageResource(gender == 1 ? R.drawable.ic_male : R.drawable.ic_female);
                    threeCircleImageView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    tvTopThreeTitle.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    ivTopThreeAvatar.setImageResource(isEmpty ? R.drawable.icon_consume_third_empty : R.drawable.icon_consume_third);
                    tvThreeId.setText(isEmpty ? "" : "ID:" + info.getSelnerexNo());
                    tvLabelThree.setText(isEmpty ? "" : info.getNick());
                    tvTopThreeTitle.setText(RankUtils.formatCount(info.getGoldAmount()));
                    mLayoutRankTopThree.setOnClickListener(isEmpty ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (info.isHide()){
                                return;
                            }
                            if (info.isEmptyBean()){
                                return;
                            }
                            if (userClickListener != null) {
                                userClickListener.onUserClick(info.getUid());
                            }
                        }
                    });
                }
            }
        }
    }

    private void bindRankItem(BaseViewHolder helper, RoomRankMultiItem item) {
        // Type 2 items must carry a single RoomContributeUserInfo.
        RoomContributeUserInfo userInfo = (RoomContributeUserInfo) item.getData();
        CircleImageView mRankAvatar = helper.getView(R.id.avatar_view);
        // Unlike the podium slots, the avatar load here is not skipped for an empty URL.
        ImageLoadUtils.loadAvatar(mContext, userInfo.getAvatar(), mRankAvatar, true);
        // 贵族
        AppCompatImageView ivNobleLevel = helper.getView(R.id.iv_noble_level);
        // In this list the noble, room level and mic number images are always hidden.
        ivNobleLevel.setVisibility(View.GONE);
        // 房内等级
        AppCompatImageView ivRoomMemberLevel = helper.getView(R.id.iv_user_level);
        ivRoomMemberLevel.setVisibility(View.GONE);
        // 排麦号
        ImageView ivNumber = helper.getView(R.id.auction_number_image);
        ivNumber.setVisibility(View.GONE);
        // 排名
        int rankingIconRes = RankUtils.getRankIcon(userInfo.getRanking());
        // A 0 from RankUtils means no icon for that ranking, so the image is cleared.
        if (rankingIconRes != 0) {
            helper.setImageResource(R.id.iv_number, rankingIconRes);
        } else {
            helper.setImageDrawable(R.id.iv_number, null);
        }
        // ID 金币 昵称信息
        bindUserInfo(helper, userInfo);
    }

    /**
     * 排名ID收益等信息绑定
     */
    private void bindUserInfo(BaseViewHolder helper, RoomContributeUserInfo userInfo) {
        // Amounts go through RankUtils.formatCount, the same as on the podium.
        String coinTxt = RankUtils.formatCount(userInfo.getGoldAmount());
        // The ID gets an "ID:" prefix. The nickname goes through NickUtils.formatNick here, while
        // the podium shows the raw nickname.
        helper.setText(R.id.tv_selnerex_id, "ID:" + userInfo.getSelnerexNo())
                .setImageResource(R.id.iv_sex, userInfo.getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female)
                .setText(R.id.coin_text, coinTxt)
                .setText(R.id.tv_nick, NickUtils.formatNick(userInfo.getNick()));

    }
}
