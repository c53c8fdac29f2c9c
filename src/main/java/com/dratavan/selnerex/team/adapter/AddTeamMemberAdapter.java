/*
 * Binds family member rows for choosing team members: each row's add control is drawn selected
 * when the item's select flag is set, and a tap on the row reports onSelect or onDeselect to the
 * listener. The adapter never changes the flag itself, so the listener must update the item and
 * refresh the list.
 */
package com.dratavan.selnerex.team.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.bindadapter.BindingViewHolder;
import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

public class AddTeamMemberAdapter extends BaseAdapter<FamilyMemberInfo> {

    public AddTeamMemberAdapter(Context context) {
        // 12: data binding variable id
        this(R.layout.item_add_team_member, 12, context);
    }

    public AddTeamMemberAdapter(int layoutResId, int variableId, Context context) {
        super(layoutResId, variableId);
    }

    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    private OnMemberSelectListener listener;

    @Override
    protected void convert(BindingViewHolder helper, FamilyMemberInfo item) {
        super.convert(helper, item);
        TextView tvAdd = helper.getView(R.id.tv_member_add);
        tvAdd.setSelected(item.isSelect());
        helper.getView(R.id.ll_member_layout).setOnClickListener(v -> {
            if (listener != null) {
                // The flag is read when the tap happens, not when the row was bound, so a row
                // bound as unselected still reports onDeselect once its flag turns true.
                if (item.isSelect()) {
                    listener.onDeselect(item);
                } else {
                    listener.onSelect(item);
                }
            }
        });
    }


    public interface OnMemberSelectListener {
        void onSelect(FamilyMemberInfo info);

        void onDeselect(FamilyMemberInfo info);
    }

    public void setListener(OnMemberSelectListener listener) {
        this.listener = listener;
    }
}
