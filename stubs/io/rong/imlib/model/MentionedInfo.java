// Stand-in for RongCloud IMLib (io.rong.imlib.model.MentionedInfo): who a message mentions.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the mention kind, user ids and text, writing them to a Parcel and reading them back in
 * that same order.
 */
public class MentionedInfo implements Parcelable {
    public enum MentionedType {
        NONE, ALL, PART
    }

    private MentionedType type = MentionedType.NONE;
    private List<String> userIdList = new ArrayList<>();
    private String mentionedContent;

    public MentionedInfo() {
    }

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.userIdList = userIdList == null ? new ArrayList<>() : userIdList;
        this.mentionedContent = mentionedContent;
    }

    protected MentionedInfo(Parcel in) {
        type = MentionedType.values()[in.readInt()];
        in.readStringList(userIdList);
        mentionedContent = in.readString();
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return userIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeStringList(userIdList);
        dest.writeString(mentionedContent);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel source) {
            return new MentionedInfo(source);
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
