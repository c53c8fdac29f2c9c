package com.dratavan.xchat_android_core.activity.event;

import com.dratavan.xchat_android_core.activity.bean.LotteryInfo;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted on the EventBus when a lottery result of an activity arrives as a system message.
 */
@Data
@Accessors(chain = true)
public class ActivityEvent {
    private LotteryInfo lotteryInfo;
}
