/*
 * A group member record. The static constants give the role codes stored in role: owner 1, manager
 * 2, ordinary member 3. getTeamMemberRoleName maps a role code to a label string taken from the
 * app's resources.
 */
package com.dratavan.xchat_android_core.team.bean;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import lombok.Data;

/**
 * @ClassName: TeamMemberInfo
 * @Description: 群成员
 */
@Data
public class TeamMemberInfo {

    // 普通成员身份
    public static final int ROLE_TEAM_MEMBER = 3;
    // 管理员身份
    public static final int ROLE_TEAM_MANAGER = 2;
    // 群主身份
    public static final int ROLE_TEAM_OWNER = 1;

    /**
     * id
     */
    private String id;
    private long uid;

    private long selnerexNo;
    private String nick;
    private String avatar;

    private String account;
    private String teamNick;

    /**
     * 性别
     */
    private int gender;

    /**
     * 生日
     */
    private long birth;

    private String familyId;

    private String chatId;

    private String tid;

    /**
     * 所属者角色
     */
    private int role;

    /**
     * 是否提示
     */
    private boolean isPromt;

    /**
     * 是否禁言
     */
    private boolean isDisable;

    private String createTime;

    /**
     * 等级
     */
    private UserLevelVo userLevelVo;


    /**
     * Reads the label through BasicConfig.INSTANCE on every call, so the text comes from the
     * current string resources.
     */
    public static String getTeamMemberRoleName(int role) {
        switch (role) {
            case ROLE_TEAM_MANAGER:
                return  BasicConfig.INSTANCE.getString(R.string.admin);
            case ROLE_TEAM_OWNER:
                return  BasicConfig.INSTANCE.getString(R.string.group_owner);
            // Any code other than 1 or 2 gets the ordinary member label, including 3, 0 and
            // unknown values.
            default:
                return  BasicConfig.INSTANCE.getString(R.string.group_member);
        }

    }
}
