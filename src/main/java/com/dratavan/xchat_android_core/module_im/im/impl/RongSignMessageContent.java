/*
 * Check-in notice message under the tag DC:CheckinNoticeMessage (flag 3). Construction from
 * received bytes, a Parcel, or a CustomAttachment via create() all defer to
 * RongCustomMessageContent, so this class only fixes the tag and the concrete type.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

@MessageTag(value = "DC:CheckinNoticeMessage", flag = 3)
public class RongSignMessageContent extends RongCustomMessageContent {

	/**
	 * Returns RongSignMessageContent objects so parcelled check-in notices keep their type, even
	 * though the creator is typed on the base class.
	 */
	public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
		@Override
		public RongSignMessageContent createFromParcel(Parcel source) {
			return new RongSignMessageContent(source);
		}

		@Override
		public RongSignMessageContent[] newArray(int size) {
			return new RongSignMessageContent[size];
		}
	};

	public RongSignMessageContent(byte[] bytes) {
		super(bytes);
	}

	public RongSignMessageContent(Parcel parcel) {
		super(parcel);
	}

	public static RongSignMessageContent create(CustomAttachment attachment) {
		return new RongSignMessageContent(attachment);
	}

	public RongSignMessageContent(CustomAttachment attachment) {
		super(attachment);
	}
}
