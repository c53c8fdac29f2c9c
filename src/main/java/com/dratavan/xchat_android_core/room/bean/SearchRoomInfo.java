/*
 * A search result entry that adds the owner's profile fields to a RoomInfo, serializes part of
 * them through Parcel and renders the nick as colored text. writeToParcel and the protected Parcel
 * constructor must handle the same fields in the same order, after the RoomInfo fields handled by
 * super.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import lombok.Data;

@Data
public class SearchRoomInfo extends RoomInfo implements Parcelable, MultiItemEntity {
	public static final int BANNER = 1;

	public static final int NORMAL = 2;

	/**
	 * Rebuilds instances through the protected Parcel constructor.
	 */
	public static final Creator<SearchRoomInfo> CREATOR = new Creator<SearchRoomInfo>() {
		@Override
		public SearchRoomInfo createFromParcel(Parcel in) {
			return new SearchRoomInfo(in);
		}

		@Override
		public SearchRoomInfo[] newArray(int size) {
			return new SearchRoomInfo[size];
		}
	};

	private int gender;
	private String nick;
	private int defUser;
	private long selnerexNo;
	public String badge;
	public boolean hasPrettySelnerexNo;
	public NobleInfo nobleUsers;
	public UserLevelVo userLevelVo;
	public boolean newUser;
	private long birth;

	public SearchRoomInfo() {
	}

	/**
	 * Never returns null; an unset nick is reported as an empty string.
	 */
	public String getNick() {
		return TextUtils.isEmpty(nick) ? "" : nick;
	}

	@Override
	public int getItemType() {
		return 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Colors the whole nick, or returns an empty span when nick is null or empty.
	 */
	public SpannableString getNick(int color) {
		if (TextUtils.isEmpty(nick)) {
			return new SpannableString("");
		}

		SpannableString ss = new SpannableString(nick);
		// A set hasPrettySelnerexNo overrides the caller's color with the fixed parsed color.
		if (hasPrettySelnerexNo) {
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#EB5335")), 0, nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			ss.setSpan(new ForegroundColorSpan(color), 0, nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.gender);
		dest.writeString(this.nick);
		dest.writeInt(this.defUser);
		dest.writeLong(this.selnerexNo);
		dest.writeString(this.badge);
		// The boolean travels as one byte, 1 or 0, and reads back as true for any non-zero byte.
		dest.writeByte(this.hasPrettySelnerexNo ? (byte) 1 : (byte) 0);
	}

	/**
	 * nobleUsers, userLevelVo, newUser and birth are not read here, so they keep their Java
	 * defaults after unparceling.
	 */
	protected SearchRoomInfo(Parcel in) {
		super(in);
		this.gender = in.readInt();
		this.nick = in.readString();
		this.defUser = in.readInt();
		this.selnerexNo = in.readLong();
		this.badge = in.readString();
		this.hasPrettySelnerexNo = in.readByte() != 0;
	}
}
