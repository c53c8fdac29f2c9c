/*
 * Holds a single CustomMessage in a Lombok data object whose only constructor is reached through
 * the static factory newInstance.
 */
package com.dratavan.xchat_android_core.module_im.bean.event;

import com.dratavan.xchat_android_core.module_im.bean.message.impl.CustomMessage;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor(staticName = "newInstance")
@Data
public class CustomMessageEvent {
	private CustomMessage customMessage; //自定义消息
}
