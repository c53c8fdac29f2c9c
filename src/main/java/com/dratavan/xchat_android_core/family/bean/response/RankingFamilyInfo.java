/*
 * Lombok @Data bean for one family's id, name, leader, money, status, verify type, feature flags,
 * charm and creation time.
 */
package com.dratavan.xchat_android_core.family.bean.response;

import lombok.Data;

@Data
public class RankingFamilyInfo {
    private String id;
    private String name;
    private String icon;
    private long leader;
    private String money;
    private  String status;
    private String moneyName;
    private int verifyType;
    private boolean openMoney;
    private boolean openGame;
    private long familyCharm;
    private long createTime;
}
