package com.dratavan.selnerex.module_hall.hall.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

/**
 * A hall's members, one row each: avatar, nickname and role. type 0 the member list (edit mode 1
 * shows Remove on every row but the owner's), 2 the managers (a row opens its permissions), 3
 * adding and removing managers (each row's button sets or removes one). A tap on the row, or on
 * Remove, is a child click.
 */
public class GroupMemberListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    private final Context context;
    private int type;
    private int editMode;

    public GroupMemberListAdapter(Context context, List<MemberInfo> data) {
        super(R.layout.item_hall_member, data);
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEditMode() {
        return editMode;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        ImageLoadUtils.loadAvatar(context, item.getAvatar(), helper.getView(R.id.iv_avatar), true);
        helper.setText(R.id.tv_nick, item.getNick() == null ? "" : item.getNick());
        int role = item.getRoleType();
        helper.setText(R.id.tv_role, role == 1 ? R.string.hall_role_owner : role == 2 ? R.string.hall_role_manager : R.string.hall_role_member);
        helper.setGone(R.id.iv_remove, type == 0 && editMode == 1 && role != 1);
        helper.setGone(R.id.tv_operation, type == 3 && role != 1);
        helper.setText(R.id.tv_operation, role == 2 ? R.string.hall_remove_manager : R.string.hall_set_manager);
        helper.addOnClickListener(R.id.ll_member, R.id.iv_remove, R.id.tv_operation);
    }
}
