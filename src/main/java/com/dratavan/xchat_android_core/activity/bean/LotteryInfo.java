package com.dratavan.xchat_android_core.activity.bean;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class LotteryInfo {
}
