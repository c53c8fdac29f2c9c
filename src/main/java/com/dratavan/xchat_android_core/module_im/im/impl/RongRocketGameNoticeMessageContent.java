/*
 * Rocket game notice type under the tag DC:RocketGameNoticeMessage (flag 3). It holds no state of
 * its own: the byte, Parcel and CustomAttachment constructors all delegate to
 * RongCustomMessageContent, and create(attachment) is the static entry point for building an
 * outgoing notice.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

import io.rong.imlib.MessageTag;

/**
 * <p> 火箭游戏通知 <p>
 *
 */
@MessageTag(value = "DC:RocketGameNoticeMessage", flag = 3)
public class RongRocketGameNoticeMessageContent extends RongCustomMessageContent {
	/**
	 * The creator is declared on the base type but instantiates
	 * RongRocketGameNoticeMessageContent, so an unparcelled notice is of this class.
	 */
	public static final Creator<RongCustomMessageContent> CREATOR = new Creator<RongCustomMessageContent>() {
		@Override
		public RongRocketGameNoticeMessageContent createFromParcel(Parcel source) {
			return new RongRocketGameNoticeMessageContent(source);
		}

		@Override
		public RongRocketGameNoticeMessageContent[] newArray(int size) {
			return new RongRocketGameNoticeMessageContent[size];
		}
	};

	public RongRocketGameNoticeMessageContent(byte[] bytes) {
		super(bytes);
	}

	public RongRocketGameNoticeMessageContent(Parcel parcel) {
		super(parcel);
	}

	public static RongRocketGameNoticeMessageContent create(CustomAttachment attachment) {
		return new RongRocketGameNoticeMessageContent(attachment);
	}

	public RongRocketGameNoticeMessageContent(CustomAttachment attachment) {
		super(attachment);
	}
}
