package com.dratavan.xchat_android_core.im.custom.bean;

/**
 * 瓜分金币第三阶段卡片 (41/413): the nick and gold amount of a carve-up winner, read like
 * CarveUpGoldAttachment (the sign-in notice casts it to that type).
 */
public class CarveUpGoldThirdLevelAttachment extends CarveUpGoldAttachment {

    public CarveUpGoldThirdLevelAttachment(int first, int second) {
        super(first, second);
    }
}
