/*
 * Binds one member row per HTeamMember and decides, on every bind, whether the row's single
 * operation button shows and what it says. The list kind and the viewer's role are fixed by the
 * constructor. Remove mode is the only state that changes afterwards. setRemoveMode only stores
 * the flag, so rows pick up a change only when the adapter rebinds them.
 */
package com.dratavan.selnerex.module_hall.team.adapter;

import android.view.View;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.list.BaseViewHolder;
import com.dratavan.selnerex.base.list.CommonAdapter;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMember;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

/**
 * A hall group's members: avatar, nickname, role, and the operation of the list (listType 0
 * Remove while in remove mode, 1 Mute or Unmute, 2 Set or Cancel as manager, 3 none) on the rows
 * the viewer's role reaches: the owner (1) acts on managers and members, a manager (2) on members.
 */
public class HTeamMemberAdapter extends CommonAdapter<HTeamMember, BaseViewHolder> {

    private final int listType;
    private final int role;
    /**
     * Read only by convert for list kind 0. Flipping it does not redraw anything by itself.
     */
    private boolean removeMode;

    public HTeamMemberAdapter(int layoutId, int listType, int role) {
        super(layoutId);
        this.listType = listType;
        this.role = role;
    }

    public boolean isRemoveMode() {
        return removeMode;
    }

    public void setRemoveMode(boolean removeMode) {
        this.removeMode = removeMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, HTeamMember item) {
        ImageLoadUtils.loadAvatar(helper.itemView.getContext(), item.getAvatar(), helper.getView(R.id.iv_avatar), true);
        helper.setText(R.id.tv_nick, item.getNick() == null ? "" : item.getNick());
        int roleType = item.getRoleType();
        TextView tvRole = helper.getView(R.id.tv_role);
        // Owner and manager labels take precedence over the muted one. A banned row with roleType
        // 2 still reads as manager, and only rows outside roles 1 and 2 can show as muted.
        tvRole.setText(roleType == 1 ? R.string.hall_role_owner : roleType == 2 ? R.string.hall_role_manager
                : item.isBannedStatus() ? R.string.hall_muted : R.string.hall_role_member);
        // A row is reachable when its roleType is strictly greater than the viewer's role and it
        // is not the signed-in user. An owner (1) reaches roleType 2 and above. A manager (2)
        // reaches only roleType 3 and above, since 2 > 2 is false. Any other viewer role reaches
        // nothing.
        boolean reachable = (role == 1 || role == 2) && roleType > role
                && item.getUid() != ModelHelper.getModel(IAuthModel.class).getCurrentUid();
        TextView operation = helper.getView(R.id.iv_operation);
        boolean show;
        if (listType == 0) {
            show = removeMode && reachable;
            operation.setText(R.string.hall_remove);
        } else if (listType == 1) {
            show = reachable;
            operation.setText(item.isBannedStatus() ? R.string.hall_unmute : R.string.hall_mute);
        } else if (listType == 2) {
            // Setting a manager ignores reachability. Only an owner sees the button, on every row
            // whose roleType isn't 1. The signed-in user's own row gets it too when that row's
            // roleType isn't 1.
            show = role == 1 && roleType != 1;
            operation.setText(item.isAdmin() ? R.string.hall_remove_manager : R.string.hall_set_manager);
        } else {
            show = false;
        }
        // GONE rather than INVISIBLE, so the row lays out as if the button weren't there.
        operation.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
