// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.uinfo.UserInfoHelper):
// the title of a chat is the team's name for a team, else the account.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public final class UserInfoHelper {
    private UserInfoHelper() {
    }

    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(id);
            if (team != null && team.getName() != null) {
                return team.getName();
            }
        }
        return id;
    }
}
