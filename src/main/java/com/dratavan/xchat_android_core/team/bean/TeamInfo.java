/*
 * A serializable group-chat record with Lombok-generated accessors. Equality is narrowed to a few
 * identity fields. The group's total amount can be shown with the current family's money name
 * appended. getTotalBean looks up the user's family through ModelHelper each time it is called.
 */
package com.dratavan.xchat_android_core.team.bean;

import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.utils.ScoreFormatUtils;

import java.io.Serializable;
import java.util.Objects;

import lombok.Data;

/**
 * @ClassName: TeamInfo
 * @Description: 群聊信息
 */
@Data
public class TeamInfo implements Serializable {
    /**
     * id
     */
    private String id;
    /**
     * 群Id
     */
    private String tid;
    /**
     * 群名称
     */
    private String name;
    /**
     * 创建者用户Id
     */
    private String uid;
    /**
     * 所属家族Id
     */
    private String familyId;
    /**
     * 头像
     */
    private String icon;
    /**
     * 描述
     */
    private String description;
    /**
     * 管理员数量
     */
    private int managerCount;
    /**
     * 禁言数量
     */
    private int disabledCount;
    /**
     * 成员数量
     */
    private int memberCount;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 家族账户
     */
    private long familyAccount;
    /**
     * 是否存在
     */
    private boolean isExists;
    /**
     * 是否 需要验证
     */
    private boolean isVerify;
    /**
     * 群总金额
     */
    private double totalAmount;
    /**
     * 成员 uid
     */
    private String memberUid;
    /**
     * 用户 所在群角色
     */
    private int role;
    /**
     * 是否提示
     */
    private boolean isPromt;
    /**
     * 是否显示账户
     */
    private boolean isDisplayAccount;

    /**
     * Compares only id, tid, name, uid and familyId, so two records that differ just in counts,
     * amounts, role or flags are equal. The exact-class check keeps subclass instances from ever
     * equalling a TeamInfo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TeamInfo.class != o.getClass()) {
            return false;
        }
        TeamInfo teamInfo = (TeamInfo) o;
        return Objects.equals(id, teamInfo.id) && Objects.equals(tid, teamInfo.tid) &&
                Objects.equals(name, teamInfo.name) && Objects.equals(uid, teamInfo.uid) &&
                Objects.equals(familyId, teamInfo.familyId);

    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal records always share a hash
        // in sets and map keys.
        return Objects.hash(id, tid, name, uid, familyId);
    }

    public String getTotalBean() {
        FamilyInfo familyInfo = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        // When the user has no family, the suffix is empty and only the formatted totalAmount is
        // returned.
        String name = familyInfo != null ? familyInfo.getMoneyName() : "";
        return ScoreFormatUtils.formatAmount(totalAmount) + name;
    }

}
