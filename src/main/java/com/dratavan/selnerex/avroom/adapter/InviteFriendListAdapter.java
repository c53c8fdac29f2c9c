/*
 * Binds friends into checkbox rows and lets the user pick at most twenty of them, posting an
 * AitFriendEvent on the default EventBus for each change. The selection lives on each FriendItem,
 * not on the view. convert reads that flag back into the recycled checkbox. toggleSelection counts
 * the flags across the whole data list to enforce the limit.
 */
package com.dratavan.selnerex.avroom.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.event.chathall.AitFriendEvent;
import com.dratavan.selnerex.public_chat_hall.bean.FriendItem;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class InviteFriendListAdapter extends BaseQuickAdapter<FriendItem, BaseViewHolder>{

    /**
     * Used only to resolve the toast text shown when the selection limit is hit.
     */
    private Activity activity;

    public InviteFriendListAdapter(Activity activity) {
        super(R.layout.item_public_chat_hall_friend_list);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FriendItem item) {
        // A null item returns early, so the row keeps whatever a previous bind left in it.
        if (item == null)
            return;
        final UserInfo userInfo = item.getUserInfo();

        final CheckBox checkBox = helper.getView(R.id.cb_friend);

        helper.setText(R.id.tv_userName, userInfo.getNick());
        // Only a null description falls back to the placeholder string; an empty description is
        // shown as an empty line.
        helper.setText(R.id.tv_user_desc, userInfo.getUserDesc() != null ?
                userInfo.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc));


        NobleAvatarView nobleAvatarView = helper.getView(R.id.noble_avatar_view);
        nobleAvatarView.setAvatarSizes(55.f, 75.f, 15f);
        nobleAvatarView.setAvatarAndNoble(userInfo.getAvatar(), userInfo.getNobleUsers());

        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age),
                userInfo.getGender(),userInfo.getBirth());

        UserViewHelper.bindNobleInfo(helper, userInfo.getNobleInfo());

        UserViewHelper.bindUserLevel(mContext,helper,userInfo.getUserLevelVo());

        // Restores the checked state from the item, because a recycled row may still show another
        // friend's state.
        checkBox.setChecked(item.isSelected());

        helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkBox, item and userInfo are captured per bind, so each click acts on the
                // friend bound at that moment.
                toggleSelection(checkBox, item, userInfo);
            }
        });
    }

    private void toggleSelection(CheckBox checkBox, FriendItem item, UserInfo mUserInfo) {
        // Counts selected friends by scanning all data on every click, so the cost grows with the
        // list length.
        int checkedItemsCount = 0;
        for (FriendItem items : getData()) {
            if (items.isSelected()) {
                checkedItemsCount++;
            }
        }

        // The limit only blocks new selections. With 20 already selected, clicking an unselected
        // friend shows the toast and changes nothing, while clicking a selected one unselects it
        // and leaves 19.
        if (checkedItemsCount == 20 && !item.isSelected()) {
            ToastUtils.show(activity.getString(R.string.choose_friend_error_max));
            return;
        }

        // The checkbox and the item flag are flipped separately. They stay in step only because
        // convert set the checkbox from the flag.
        checkBox.setChecked(!checkBox.isChecked());
        item.setSelected(!item.isSelected());

        AitFriendEvent event = new AitFriendEvent();
        // Read after the flip: "0" means the friend is now selected, "1" means now unselected.
        event.withType(item.isSelected() ? "0" : "1");
        event.withUid(String.valueOf(mUserInfo.getUid()));
        event.withNick(mUserInfo.getNick());
        EventBus.getDefault().post(event);
    }

}
