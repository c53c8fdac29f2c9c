/*
 * Holds a single IMMessage in a Lombok data object created through the static factory newInstance.
 */
package com.dratavan.xchat_android_core.module_im.bean.event;

import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor(staticName = "newInstance")
@Data
public class ImMessageEvent {
	private IMMessage imMessage;
}
