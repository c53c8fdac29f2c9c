/*
 * Notification message type under the tag DC:NotificationMessage (flag 16). Unlike most siblings,
 * it has no static create(), so callers use the public attachment constructor. All payload
 * handling is inherited from RongCustomMessageContent.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:NotificationMessage", flag = 16)
public class RongNotificationMessageContent extends RongCustomMessageContent {

	public static final Creator<RongNotificationMessageContent> CREATOR
			= new Creator<RongNotificationMessageContent>() {
		@Override
		public RongNotificationMessageContent createFromParcel(Parcel parcel) {
			return new RongNotificationMessageContent(parcel);
		}

		@Override
		public RongNotificationMessageContent[] newArray(int i) {
			return new RongNotificationMessageContent[i];
		}
	};

	public RongNotificationMessageContent(CustomAttachment attachment) {
		super(attachment);
	}

	public RongNotificationMessageContent(byte[] bytes) {
		super(bytes);
	}

	/**
	 * Protected, so outside this package and its subclasses only the CREATOR above builds
	 * instances from a Parcel.
	 */
	protected RongNotificationMessageContent(Parcel parcel) {
		super(parcel);
	}

}
