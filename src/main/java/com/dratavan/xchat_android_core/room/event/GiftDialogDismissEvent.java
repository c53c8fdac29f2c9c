package com.dratavan.xchat_android_core.room.event;

//房间的礼物dialog消失的事件
public class GiftDialogDismissEvent {
}
