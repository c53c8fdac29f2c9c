/*
 * Holds a family's creation requirements and trial-period countdown; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class FamilyCreateCountDown implements Serializable {

    int createFamilyHowMuchPerson;// 创建家族所需贡献值
    int createFamilyHowMuchWeek;// 创建家族周贡献值
    int familyPersonNum;// 家族人数
    int distanceFewDays;// 练习期的倒计时
}
