/*
 * Binds each friend's UserInfo into a row whose behaviour depends on an integer mode. Mode 0 opens
 * the profile from the avatar and a private chat from the row, and mode 5 opens a room private
 * chat from the row. Mode 4 shows a checkbox and hands row taps to the select listener, and modes
 * 1 and 2 show a send button that calls the same listener. The chosen users live in selectedUsers,
 * shared by toggleSelect, setSelected and the two query methods. Each change calls
 * notifyDataSetChanged, so convert runs again and redraws every checkbox from that list.
 */
package com.dratavan.selnerex.ui.im.friend;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.im.avtivity.P2pMessageActivity;
import com.dratavan.selnerex.ui.im.avtivity.RoomP2pMessageActivity;
import com.dratavan.selnerex.ui.user.UserInfoActivity;
import com.dratavan.selnerex.ui.widget.NobleAvatarView;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;

import java.util.ArrayList;

public class FriendListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * Stays 0 unless setMode is called before rows are bound.
     */
    private int mode = 0;
    private Activity activity;

    private OnFriendSelectListener listener;
    /**
     * Stays null until toggleSelect or setSelected first runs, so every reader checks for null or
     * empty. contains and remove match entries by UserInfo.equals, while isSelectedUid matches by
     * uid.
     */
    private ArrayList<UserInfo> selectedUsers;

    public FriendListAdapter(Activity activity) {
        super(R.layout.list_item_friend);
        this.activity = activity;
    }

    public void setOnFriendSelectListener(OnFriendSelectListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserInfo item) {
        if (item == null) {
            return;
        }

        // A null description falls back to the msg_no_user_desc string, while an empty string is
        // shown as it is.
        helper.setText(R.id.tv_userName, item.getNick())
                .setText(R.id.tv_user_desc, item.getUserDesc() != null ? item.getUserDesc() : helper.itemView.getContext().getResources().getString(R.string.msg_no_user_desc));

        NobleAvatarView avatarView = helper.getView(R.id.noble_avatar_view);
        avatarView.setAvatarSizes(55, 85, 15);
        avatarView.setAvatarAndNoble(item.getAvatar(), item.getNobleUsers());

        // The listener is attached in every mode, but it acts only in mode 0.
        avatarView.setOnClickListener(v -> {
            if (mode == 0) {
                UserInfoActivity.IntentLauncher.start(activity, item.getUid());
            }
        });

        helper.getView(R.id.v_gender).setVisibility(View.GONE);
        UserViewHelper.bindNobleInfo(helper, item.getNobleUsers());
        UserViewHelper.bindUserLevel(mContext, helper, item.getUserLevelVo());

        helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes 1, 2 and any other value not listed fall through, so a tap on the row does
                // nothing.
                switch (mode) {
                    case 0:
                        String account = String.valueOf(item.getUid());
                        P2pMessageActivity.start(activity, account);
                        break;
                    case 5:
                        RoomP2pMessageActivity.start(activity, String.valueOf(item.getUid()), item.getNick());
                        break;
                    case 4:
                        if (listener != null) {
                            listener.onFriendSelected(item);
                        }
                        break;
                }
            }
        });

        // In these modes, selection goes through the send button rather than the row, and the
        // button reports to the same listener that mode 4 uses for row taps.
        if (mode == 1 || mode == 2) {
            helper.getView(R.id.tv_send).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFriendSelected(item);
                    }
                }
            });
        }

        if (mode == 4) {
            helper.setVisible(R.id.cb, true);
        } else {
            helper.setVisible(R.id.cb, false);
        }

        CheckBox checkBox = helper.getView(R.id.cb);
        // The checked state is set on every bind in both branches, so a recycled row view cannot
        // keep the check mark of the user it showed before.
        if (selectedUsers != null && selectedUsers.contains(item)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Flips membership. For example, toggling user A on an empty selection gives [A], and toggling
     * A again gives an empty list. A null argument changes nothing and triggers no redraw.
     */
    public void toggleSelect(UserInfo info) {
        if (info == null) {
            return;
        }
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        if (selectedUsers.contains(info)) {
            selectedUsers.remove(info);
        } else {
            selectedUsers.add(info);
        }
        notifyDataSetChanged();
    }

    /**
     * Compares uids rather than objects, so a different UserInfo instance with the same uid still
     * counts as selected. Returns false when nothing is selected.
     */
    public boolean isSelectedUid(long uid) {
        if (CollectionUtils2.isEmpty(selectedUsers)) {
            return false;
        }
        for (UserInfo userInfo : selectedUsers) {
            if (userInfo.getUid() == uid) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelected(UserInfo info) {
        return !CollectionUtils2.isEmpty(selectedUsers) && selectedUsers.contains(info);
    }

    /**
     * Finds the first loaded row with this uid and adds or removes that row's object. Passing true
     * adds it even if it is already there, and false removes only one occurrence. If the uid is
     * not in the loaded data, the selection stays the same, but the list is still redrawn.
     */
    public void setSelected(long uid, boolean selected) {
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        for (UserInfo info : getData()) {
            if (info.getUid() == uid) {
                if (selected) {
                    selectedUsers.add(info);
                } else {
                    selectedUsers.remove(info);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    public interface OnFriendSelectListener {
        void onFriendSelected(UserInfo userInfo);
    }
}
