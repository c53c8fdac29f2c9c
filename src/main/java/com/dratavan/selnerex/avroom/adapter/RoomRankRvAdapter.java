/*
 * Binds room contribution ranking rows: avatar, a rank icon chosen from the user's ranking, the
 * formatted gold amount, a gender icon, an ID line and the nickname. Every instance uses the
 * list_item_room_consume layout.
 */
package com.dratavan.selnerex.avroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.CircleImageView;
import com.dratavan.selnerex.roommember.RankUtils;
import com.dratavan.selnerex.utils.InvisibleCharUtils;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

public class RoomRankRvAdapter extends BaseQuickAdapter<RoomContributeUserInfo, BaseViewHolder> {
    public RoomRankRvAdapter(String resourceName) {
        super(R.layout.list_item_room_consume);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomContributeUserInfo item) {
        // A null entry leaves the row as it was.
        if (item == null)return;

        CircleImageView circleImageView = helper.getView(R.id.avatar_view);

        ImageLoadUtils.loadAvatar(mContext,item.getAvatar(),circleImageView,true);

        // A 0 means no icon exists for that ranking, so the image is cleared.
        int res = RankUtils.getRankIcon(item.getRanking());
        if (res != 0) {
            helper.setImageResource(R.id.iv_number, res);
        } else {
            helper.setImageDrawable(R.id.iv_number, null);
        }

        String goldAmount = RankUtils.formatCount(item.getGoldAmount());

        // Gender 1 shows the male icon and any other value the female one; the nickname goes
        // through replaceInvisibleChars before it is displayed.
        helper.setText(R.id.tv_selnerex_id,"ID:"+item.getSelnerexNo())
                .setImageResource(R.id.iv_sex,item.getGender()==1?R.drawable.ic_male:R.drawable.ic_female)
                .setText(R.id.coin_text,goldAmount)
                .setText(com.dratavan.allo.R.id.tv_nick,InvisibleCharUtils.replaceInvisibleChars(item.getNick()));
    }
}
