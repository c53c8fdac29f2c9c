package com.dratavan.xchat_android_core.im.custom.bean;

/**
 * 瓜分金币第二阶段 (41/412): the room's public screen shows it as a CarveUpGoldAttachment.
 */
public class CarveUpGoldSecondLevelAttachment extends CarveUpGoldAttachment {

    public CarveUpGoldSecondLevelAttachment(int first, int second) {
        super(first, second);
    }
}
