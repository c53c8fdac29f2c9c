/*
 * Binds team member rows with avatar, nick, id text, age and gender, a role badge, and an
 * operation button. The member's role decides whether the button shows, and the adapter's mode
 * decides its icon. A tap on the button passes the row position, the member and the mode to the
 * listener, which carries out the action. The level, charm and wealth images are hidden on every
 * bind.
 */
package com.dratavan.selnerex.team.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

public class TeamMemberListAdapter extends BaseAdapter<TeamMemberInfo> {

    private Context context;
    private OnMemberOperationListener listener;
    /**
     * Fixed at construction. It picks the button icons and travels back to the listener with each
     * tap.
     */
    private int mode;

    public TeamMemberListAdapter(Context context, int mode) {
        // 12: data binding variable id
        this(R.layout.item_team_member_list, 12, context, mode);
    }

    public TeamMemberListAdapter(int layoutResId, int variableId, Context context, int mode) {
        super(layoutResId, variableId);
        this.context = context;
        this.mode = mode;
    }

    public void setListener(OnMemberOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BindingViewHolder helper, TeamMemberInfo item) {
        helper.getBinding();
        HeadImageView ivAvatar = helper.getView(com.dratavan.allo.R.id.iv_avatar);
        ImageView userOffice = helper.getView(R.id.iv_user_office_position);
        TextView tvNick = helper.getView(R.id.tv_name);
        TextView tvUserId = helper.getView(R.id.tv_selnerex_id);
        TextView tvCustom = helper.getView(R.id.tv_member_remove);

        // An empty avatar string loads the default drawable directly. The default also serves as
        // placeholder and error image.
        GlideApp.with(context)
                .load(TextUtils.isEmpty(item.getAvatar()) ? R.drawable.default_avatar : item.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(ivAvatar);
        tvNick.setText(item.getNick());
        // The string resource takes the member's number as text.
        tvUserId.setText(context.getString(R.string.family_member_selnerex_id, String.valueOf(item.getSelnerexNo())));
        ImageButton btnFamilyOperation = helper.getView(R.id.btn_member_operation);
        //性别&年龄
        View llUserGender = helper.getView(R.id.v_gender);
        TextView tvAge = helper.getView(R.id.tv_age);
        int gender = item.getGender();
        Long birthday = item.getBirth();
        UserViewHelper.bindAgeAndGender(llUserGender, tvAge, gender, birthday);
        item.getUserLevelVo();

        //等级&魅力值&财富值
        ImageView ivLevel = helper.getView(R.id.iv_user_level);
        ImageView ivCharm = helper.getView(R.id.iv_user_charm);
        ImageView ivWealth = helper.getView(R.id.iv_user_time);
        // All three images are hidden on every bind, so nothing from a reused row shows through.
        ivLevel.setVisibility(View.GONE);
        ivCharm.setVisibility(View.GONE);
        ivWealth.setVisibility(View.GONE);

        // role 1: patriarch, 2: admin, 3: member
        switch (item.getRole()) {
            case 1:
                userOffice.setVisibility(View.VISIBLE);
                userOffice.setImageResource(R.mipmap.ic_patriarch_tag);
                btnFamilyOperation.setVisibility(View.GONE);
                break;
            case 2:
                userOffice.setVisibility(View.VISIBLE);
                userOffice.setImageResource(R.mipmap.ic_family_admin_tag);
                btnFamilyOperation.setVisibility(item.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid() ? View.GONE : View.VISIBLE);
                break;
            case 3:
                userOffice.setVisibility(View.GONE);
                btnFamilyOperation.setVisibility(item.getUid() == ModelHelper.getModel(IAuthModel.class).getCurrentUid() ? View.GONE : View.VISIBLE);
                break;
        }

        // mode 1: member management, 2: assign managers, 3: mute list management
        switch (mode) {
            case 1:
                btnFamilyOperation.setImageResource(R.drawable.ic_family_remove_person);
                break;
            case 2:
                if (item.getRole() == 2) {
                    btnFamilyOperation.setImageResource(R.drawable.ic_family_remove_manager);
                } else {
                    btnFamilyOperation.setImageResource(R.drawable.ic_family_add_manager);
                }
                break;
            case 3:
                // A muted member gets the unmute icon and any other member gets the mute icon.
                if (item.isDisable()) {
                    btnFamilyOperation.setImageResource(R.drawable.ic_family_remove_mute);
                } else {
                    btnFamilyOperation.setImageResource(R.drawable.ic_family_add_mute);
                }

                break;
            default:
                btnFamilyOperation.setVisibility(View.GONE);
                break;

        }

        // Only the last row drops its divider. With 5 items, the item at index 4 hides it and
        // indexes 0 to 3 show it. indexOf uses equals and scans the list on each bind.
        if (mData != null && mData.size() > 0 && mData.indexOf(item) == mData.size() - 1) {
            helper.getView(R.id.diver).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.diver).setVisibility(View.VISIBLE);
        }

        // Position is read at tap time, so it reflects moves made after binding. setListener must
        // have been called before any tap.
        btnFamilyOperation.setOnClickListener(v -> {
            listener.onOperation(helper.getAdapterPosition(), item, mode);
        });
    }

    public interface OnMemberOperationListener {
        void onOperation(int position, TeamMemberInfo info, int mode);
    }
}
