/*
 * Binds FansInfo rows into fans_list_item and reports taps to an OnFansActionListener, with a mode
 * from setType choosing what shows. Modes 1 and 2 show the send button, mode 0 shows an attention
 * icon whose image follows the friend flag, and mode 4 shows a checkbox in its place. Tapping the
 * attention icon asks IMFriendModel whether the fan is already a friend and hands the answer to
 * FansFriendCheckConsumer. That consumer reads this adapter's package-private listener and type
 * fields. The adapter keeps its own selection list, and every change to it redraws all rows.
 */
package com.dratavan.selnerex.ui.relation.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class FansViewAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> {

    /**
     * Package-private together with type so that FansFriendCheckConsumer can read both when the
     * friend check returns.
     */
    OnFansActionListener listener;
    int type = 0;
    private ArrayList<FansInfo> selected;

    public FansViewAdapter(List<FansInfo> data) {
        super(R.layout.fans_list_item, data);
    }

    public void setOnFansActionListener(OnFansActionListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansInfo item) {

        if (item == null)
            return;
        boolean showSend = this.type == 1 || this.type == 2;
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ? item.getUserDesc() : mContext.getString(R.string.msg_no_user_desc))
                .setVisible(R.id.tv_send, showSend)
                .setOnClickListener(R.id.tv_send, v -> {
                    if (listener != null)
                        listener.onSend(item);
                })
                .setOnClickListener(R.id.rly, v -> {
                    if (listener != null) {
                        // A row tap sends in mode 4, the checkbox mode, and opens the item in
                        // modes 0 and 5. Any other mode ignores the tap.
                        switch (type) {
                            case 4:
                                listener.onSend(item);
                                break;
                            case 0:
                            case 5:
                                listener.onItemClick(item);
                                break;
                        }
                    }
                })
                .setOnClickListener(R.id.attention_img, v -> {
                    // The uid is sent as a string. The answer arrives later, so the consumer reads
                    // the adapter's mode as it is then, not as it was at tap time.
                    IMFriendModel.get().isMyFriend(String.valueOf(item.getUid())).compose(RxHelper.bindContext(mContext))
                            .subscribe(new FansFriendCheckConsumer(this, item));
                });

        // Shown only in mode 0, so a recycled row never keeps it visible elsewhere. The branches
        // below only pick its image, and only in mode 0.
        helper.setVisible(R.id.attention_img, this.type == 0);
        if (this.type == 0 && item.isFriend()) {
            helper.setImageResource(R.id.attention_img, R.drawable.ic_added_attention);
        } else if (this.type == 0 && !item.isFriend()) {
            helper.setImageResource(R.id.attention_img, R.drawable.ic_add_attention);
        }
        // Mode 4 hides the icon again and shows the checkbox. Every other mode hides the checkbox,
        // so reused holders do not carry it over.
        if (type == 4){
            helper.setVisible(R.id.attention_img, false);
            helper.setVisible(R.id.cb, true);
        } else {
            helper.setVisible(R.id.cb, false);
        }
        NobleAvatarView nobleAvatarView = (NobleAvatarView) helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.setAvatarSizes(55f, 85f, 15f);
        nobleAvatarView.setAvatarAndNoble(item.getAvatar(), item.getNobleUsers());
        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), (TextView)helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        UserViewHelper.bindNobleInfo(helper, item.getNobleUsers());
        UserViewHelper.bindUserLevel(mContext, helper, item.getUserLevelVo());
        CheckBox cb = helper.getView(R.id.cb);
        // contains relies on FansInfo equals. The else branch clears a checked state left in a
        // reused holder.
        if (selected != null && selected.contains(item))
            cb.setChecked(true);
        else
            cb.setChecked(false);
    }

    public void toggleSelected(FansInfo item){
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
     * Matches on uid, not equals, so it finds a selected object even when it is not the same
     * instance as the row.
     */
    public boolean isUidSelected(long uid){
        if (CollectionUtils2.isEmpty(selected))
            return false;
        for (FansInfo item : selected){
            if (item.getUid() == uid){
                return true;
            }
        }
        return false;
    }

    public boolean isSelected(FansInfo item){
        return !CollectionUtils2.isEmpty(selected) && selected.contains(item);
    }

    /**
     * Finds the row by uid in the current data. Adding skips an item already selected, so repeated
     * calls with true keep one entry. If no row has the uid, only the redraw happens.
     */
    public void setSelectedByUid(long uid, boolean isSelected){
        if (selected == null){
            selected = new ArrayList<>();
        }
        for (FansInfo item : getData()){
            if (item.getUid() == uid){
                if (isSelected){
                    if (!selected.contains(item))
                        selected.add(item);
                } else {
                    selected.remove(item);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    public interface OnFansActionListener {
        void onFindHim(FansInfo item);

        void onSend(FansInfo item);

        void onItemClick(FansInfo item);
    }
}
