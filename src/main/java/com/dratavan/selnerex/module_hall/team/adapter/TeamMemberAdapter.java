/*
 * Binds a pickable member row from a MemberInfo, choosing the checked or unchecked drawable from
 * the item's select flag on every bind. The adapter keeps no selection of its own. Picking a
 * member means changing its flag and rebinding that row.
 */
package com.dratavan.selnerex.module_hall.team.adapter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.list.BaseViewHolder;
import com.dratavan.selnerex.base.list.CommonAdapter;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

/**
 * Hall members to pick: avatar, nickname and a check mark (iv_select) that shows whether the
 * member is picked.
 */
public class TeamMemberAdapter extends CommonAdapter<MemberInfo, BaseViewHolder> {

    public TeamMemberAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        ImageLoadUtils.loadAvatar(helper.itemView.getContext(), item.getAvatar(), helper.getView(R.id.iv_avatar), true);
        helper.setText(R.id.tv_nick, item.getNick() == null ? "" : item.getNick());
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_hall_member_checked : R.drawable.ic_hall_member_unchecked);
    }
}
