/*
 * Receives the people picked in the selection dialog for the right side and rebuilds the
 * activity's blue member list from the selected entries only, giving each one group type 1. It
 * then redraws the blue seat row from that list.
 */
package com.dratavan.selnerex.avroom.activity;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.micqueue.PkSelectPeopleDialog;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

class CreatePKRightTeamCallback implements PkSelectPeopleDialog.OnSelectListener {
    final CreatePKActivity activity;

    CreatePKRightTeamCallback(CreatePKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(List<PkSelectPeopleDialog.SelectItem> items) {
        List<UserInfo> userInfo = new ArrayList<>();
        for (PkSelectPeopleDialog.SelectItem item : items) {
            if (!item.selected) continue;
            UserInfo info = new UserInfo();
            // A uid that isn't a decimal long throws NumberFormatException here, before
            // blueMembers is replaced.
            info.setUid(Long.parseLong(item.uid));
            info.setAvatar(item.avatarUrl);
            info.setNick(item.nick);
            info.setGender(item.gender);
            info.setGroupType(1);
            userInfo.add(info);
        }
        activity.blueMembers = userInfo;
        // The loop runs over the avatar slots, not the members. With 4 slots and 3 picks, slots 0
        // to 2 show avatars and nicknames, and slot 3 resets to the blue seat icon and waiting
        // text. Extra picks stay in blueMembers but aren't drawn.
        for (int i = 0; i < activity.blueAvatars.size(); i++) {
            if (i < userInfo.size()) {
                GlideApp.with(activity)
                        .load(userInfo.get(i).getAvatar())
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .into(activity.blueAvatars.get(i));
                activity.blueNames.get(i).setText(userInfo.get(i).getNick());
            } else {
                activity.blueAvatars.get(i).setImageResource(R.mipmap.ic_blue_seat);
                activity.blueNames.get(i).setText(R.string.wait_for_mic);
            }
        }
    }
}
