/*
 * Plain-text chat message under the tag DC:PublicChatRoomTextMessage that, unlike its siblings,
 * does its own serialization directly on MessageContent. encode() writes a UTF-8 JSON object
 * holding the content (with [/uHEX] tokens expanded), an optional extra, user and mention info,
 * and burn-after-read settings, and the byte[] constructor reads the same keys back. writeToParcel
 * and the Parcel constructor carry the same fields in one fixed order. obtain() or the String
 * constructor build outgoing messages.
 */
package com.dratavan.xchat_android_core.module_im.im.impl;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "DC:PublicChatRoomTextMessage", flag = 3)
public class RongPublicTextMessageContent extends MessageContent {
	private static final String TAG = "RongPublicTextMessageContent";
	private String content;
	/**
	 * Optional side data. encode() omits it when empty, so an empty string decodes back as null.
	 */
	protected String extra;
	public static final Creator<RongPublicTextMessageContent> CREATOR = new Creator<RongPublicTextMessageContent>() {

		@Override
		public RongPublicTextMessageContent createFromParcel(Parcel source) {
			return new RongPublicTextMessageContent(source);
		}

		@Override
		public RongPublicTextMessageContent[] newArray(int size) {
			return new RongPublicTextMessageContent[size];
		}
	};

	/**
	 * Called only by obtain(), which sets content afterwards.
	 */
	protected RongPublicTextMessageContent() {
	}

	public String getContent() {
		return content;
	}

	public String getExtra() {
		return this.extra;
	}

	/**
	 * Replaces each [/uHEX] token with the character for that code point. For example "a[/u41]"
	 * becomes "aA", and "[/u1F600]" becomes a two-char surrogate pair. A token whose hex names no
	 * valid code point (above 10FFFF) stays as typed. content must not be null.
	 */
	private String getEmotion(String content) {

		Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
		Matcher m = p.matcher(content);
		StringBuffer sb = new StringBuffer();

		while (m.find()) {
			String emotion = m.group();
			try {
				emotion = String.valueOf(Character.toChars(Integer.parseInt(m.group(1), 16)));
			} catch (IllegalArgumentException e) {
				// no code point: the token stays as typed
			}
			// quoteReplacement keeps decoded characters literal: "[/u24]" yields "$", which
			// appendReplacement would otherwise read as a group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(emotion));
		}
		m.appendTail(sb);
		return sb.toString();
	}
	public static RongPublicTextMessageContent obtain(String content) {
		RongPublicTextMessageContent model = new RongPublicTextMessageContent();
		model.setContent(content);
		return model;
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();

		try {
			// Only the encoded copy is converted. The content field keeps the raw tokens, so
			// getSearchableWord and toString still see them unexpanded.
			jsonObj.put("content", getEmotion(this.getContent()));

			if (!TextUtils.isEmpty(getExtra())) {
				jsonObj.put("extra", this.getExtra());
			}

			if (this.getJSONUserInfo() != null) {
				jsonObj.putOpt("user", this.getJSONUserInfo());
			}

			if (this.getJsonMentionInfo() != null) {
				jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());
			}
			// Both burn fields are written even when burn-after-read is off, so the decoder's
			// has() checks find them in every payload from this encoder.
			jsonObj.put("isBurnAfterRead",isDestruct());
			jsonObj.put("burnDuration", getDestructTime());

		} catch (JSONException e) {
			// A failed put is only logged, and the bytes are still produced from whatever keys
			// were already added.
			RLog.e(TAG, "JSONException " + e.getMessage());
		}

		try {
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			RLog.e(TAG, "UnsupportedEncodingException ", e);
			return null;
		}

	}

	@Override
	public List<String> getSearchableWord() {
		List<String> words = new ArrayList<>();
		// The raw content, unexpanded and possibly null, is the only searchable word.
		words.add(content);
		return words;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, this.getExtra());
		ParcelUtils.writeToParcel(dest, content);
		ParcelUtils.writeToParcel(dest, this.getUserInfo());
		ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
		ParcelUtils.writeToParcel(dest, this.isDestruct() ? 1 : 0);
		ParcelUtils.writeToParcel(dest, this.getDestructTime());
	}

	/**
	 * 构造文本消息内容。
	 *
	 * @param content 文本消息内容。
	 */
	public RongPublicTextMessageContent(String content) {
		setContent(content);
	}
	public void setContent(String content) {
		this.content = content;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public RongPublicTextMessageContent(byte[] data) {
		String jsonStr = null;

		try {
			// 40 * 1024 = 40960 bytes. A payload at or over that size is only logged, and decoding
			// still goes ahead.
			if(data != null && data.length >= 40*1024) {
				RLog.e(TAG, "RongPublicTextMessageContent length is larger than 40KB, length :" + data.length);
			}
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			RLog.e(TAG, "UnsupportedEncodingException ", e);
		}

		// Keys are read in order, and the first JSONException ends parsing. For example, a "user"
		// value that is not an object leaves mentionedInfo and the burn settings at their
		// defaults, while content and extra stay set.
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			if (jsonObj.has("content")) {
				setContent(jsonObj.optString("content"));
			}

			if (jsonObj.has("extra")) {
				setExtra(jsonObj.optString("extra"));
			}

			if (jsonObj.has("user")) {
				setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
			}

			if (jsonObj.has("mentionedInfo")) {
				setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
			}
			if (jsonObj.has("isBurnAfterRead")) {
				this.setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
			}
			if (jsonObj.has("burnDuration")) {
				this.setDestructTime(jsonObj.getLong("burnDuration"));
			}
		} catch (JSONException e) {
			RLog.e(TAG, "JSONException " + e.getMessage());
		}
	}
	/**
	 * Reads the fields in writeToParcel's order. Reordering either side would shift every later
	 * field.
	 */
	public RongPublicTextMessageContent(Parcel in) {

		this.setExtra(ParcelUtils.readFromParcel(in));
		this.setContent(ParcelUtils.readFromParcel(in));
		this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
		this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
		this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
		this.setDestructTime(ParcelUtils.readLongFromParcel(in));
	}

	@Override
	public String toString() {
		// Only content and extra are printed; user, mention and burn fields are left out.
		return "RongPublicTextMessageContent{" +
				"content='" + content + '\'' +
				", extra='" + extra + '\'' +
				'}';
	}
}
