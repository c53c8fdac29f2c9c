/*
 * Receives the people picked in the selection dialog for the left side and rebuilds the activity's
 * red member list from the selected entries only, giving each one group type 2. It then redraws
 * the red seat row from that list.
 */
package com.dratavan.selnerex.avroom.activity;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.micqueue.PkSelectPeopleDialog;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

class CreatePKLeftTeamCallback implements PkSelectPeopleDialog.OnSelectListener {
    final CreatePKActivity activity;

    CreatePKLeftTeamCallback(CreatePKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(List<PkSelectPeopleDialog.SelectItem> items) {
        List<UserInfo> userInfo = new ArrayList<>();
        for (PkSelectPeopleDialog.SelectItem item : items) {
            if (!item.selected) continue;
            UserInfo info = new UserInfo();
            // A uid that isn't a decimal long throws NumberFormatException here, before redMembers
            // is replaced.
            info.setUid(Long.parseLong(item.uid));
            info.setAvatar(item.avatarUrl);
            info.setNick(item.nick);
            info.setGender(item.gender);
            info.setGroupType(2);
            userInfo.add(info);
        }
        activity.redMembers = userInfo;
        // The loop runs over the avatar slots, not the members. With 4 slots and 2 picks, slots 0
        // and 1 load avatars and nicknames, and slots 2 and 3 reset to the red seat icon and
        // waiting text. Picks beyond the slot count stay in redMembers but aren't drawn.
        for (int i = 0; i < activity.redAvatars.size(); i++) {
            if (i < userInfo.size()) {
                GlideApp.with(activity)
                        .load(userInfo.get(i).getAvatar())
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .into(activity.redAvatars.get(i));
                activity.redNames.get(i).setText(userInfo.get(i).getNick());
            } else {
                activity.redAvatars.get(i).setImageResource(R.mipmap.ic_red_seat);
                activity.redNames.get(i).setText(R.string.wait_for_mic);
            }
        }
    }
}
