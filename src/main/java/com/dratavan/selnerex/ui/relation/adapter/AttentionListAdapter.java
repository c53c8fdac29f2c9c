/*
 * Binds AttentionInfo rows into the attention_item layout and sends taps on a row, its send button
 * and its find button to an OnAttentionActionListener. The mode set through setType decides which
 * controls show and what a row tap does. Modes 1 and 2 show the send button, and mode 4 shows a
 * checkbox. A row tap calls onItemClick in modes 0, 5 and 101 and onSend in mode 4. The adapter
 * keeps its own selection list, and each change to it redraws every row so the checkboxes follow.
 */
package com.dratavan.selnerex.ui.relation.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    /**
     * Display mode, 0 by default. It is read when a row binds and again inside the row-tap lambda,
     * so a change applies to taps at once, before the next redraw.
     */
    private int type = 0;
    /**
     * Created by the first toggleSelected or setSelectedByUid call; while it is null, no row
     * counts as selected.
     */
    private ArrayList<AttentionInfo> selected;
    private OnAttentionActionListener listener;

    public AttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.attention_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        if (item == null)
            return;
        boolean showSend = this.type == 2 || this.type == 1;
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ? item.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc))
                .setVisible(R.id.tv_send, showSend)
                .setOnClickListener(R.id.tv_find_him, v -> {
                    if (listener != null)
                        listener.onFindHim(item);
                })
                .setOnClickListener(R.id.tv_send, v -> {
                    if (listener != null)
                        listener.onSend(item);
                })
                .setOnClickListener(R.id.rly, v -> {
                    if (listener != null) {
                        // Modes with no case here, such as 1, 2 and 3, make a row tap do nothing
                        // even with a listener set.
                        switch (type) {
                            case 0:
                            case 5:
                                listener.onItemClick(item);
                                break;
                            case 4:
                                listener.onSend(item);
                                break;
                            case 101:
                                listener.onItemClick(item);
                                break;
                        }
                    }
                });
        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), (TextView)helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        UserViewHelper.bindNobleInfo(helper, item.nobleUsers);
        UserViewHelper.bindUserLevel(mContext, helper, item.userLevelVo);
        NobleAvatarView nobleAvatarView = (NobleAvatarView) helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.setAvatarSizes(55f, 85f, 15f);
        nobleAvatarView.setAvatarAndNoble(item.avatar, item.nobleUsers);
        // Both branches set the checkbox visibility because holders are reused between rows, and a
        // row must not inherit the checkbox from another row's bind.
        if (type == 4){
            helper.setVisible(R.id.cb, true);
        } else {
            helper.setVisible(R.id.cb, false);
        }
        CheckBox cb = helper.getView(R.id.cb);
        // contains uses the item's equals, so a row shows checked only when an equal object is in
        // selected; the else branch unchecks reused holders.
        if (selected != null && selected.contains(item))
            cb.setChecked(true);
        else
            cb.setChecked(false);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Adds the item when it is absent and removes it when it is present, then redraws all rows;
     * two calls with the same item leave the selection unchanged.
     */
    public void toggleSelected(AttentionInfo item){
        if (selected == null){
            selected = new ArrayList<>();
        }
        if (selected.contains(item)){
            selected.remove(item);
        } else {
            selected.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches on uid rather than equals, so it answers for any selected object that carries this
     * uid.
     */
    public boolean isUidSelected(long uid){
        if (CollectionUtils2.isEmpty(selected))
            return false;
        for (AttentionInfo item : selected){
            if (item.getUid() == uid){
                return true;
            }
        }
        return false;
    }

    public boolean isSelected(AttentionInfo item){
        return !CollectionUtils2.isEmpty(selected) && selected.contains(item);
    }

    /**
     * Finds the first row in the current data with this uid and adds or removes that row object.
     * If no row has the uid, only the redraw happens.
     */
    public void setSelectedByUid(long uid, boolean isSelected){
        if (selected == null){
            selected = new ArrayList<>();
        }
        for (AttentionInfo item : getData()){
            if (item.getUid() == uid){
                if (isSelected){
                    selected.add(item);
                } else {
                    selected.remove(item);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnAttentionActionListener(OnAttentionActionListener listener) {
        this.listener = listener;
    }

    public interface OnAttentionActionListener{
        void onFindHim(AttentionInfo item);
        void onSend(AttentionInfo item);
        void onItemClick(AttentionInfo item);
    }
}
