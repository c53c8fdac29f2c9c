/*
 * Carries a room's contribution rankings and passes them between Android components as a
 * Parcelable. Depending on the constructor it holds separate day, week and total lists or a single
 * rankings list, always alongside the room info. The parcel constructor reads fields in the order
 * writeToParcel writes them, and CREATOR links the two. Equality and hashing cover the room and
 * the three period lists, but not rankings.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RoomContributeDataInfo implements Parcelable {

    /**
     * Ranking period keys for day, week and total; this class itself never reads them.
     */
    public static final String TYPE_ROOM_DAY_RANKING = "day";
    public static final String TYPE_ROOM_WEEK_RANKING = "week";
    public static final String TYPE_ROOM_TOTAL_RANKING = "total";

    /**
     * Static field Parcelable requires; createFromParcel delegates to the protected parcel
     * constructor.
     */
    public static final Creator<RoomContributeDataInfo> CREATOR = new Creator<RoomContributeDataInfo>() {
        @Override
        public RoomContributeDataInfo createFromParcel(Parcel in) {
            return new RoomContributeDataInfo(in);
        }

        @Override
        public RoomContributeDataInfo[] newArray(int size) {
            return new RoomContributeDataInfo[size];
        }
    };

    private RoomContributeRoomInfo room;
    private ArrayList<RoomContributeUserInfo> dayRankings;
    private ArrayList<RoomContributeUserInfo> weekRankings;
    private ArrayList<RoomContributeUserInfo> totalRankings;

    /**
     * Single ranking list set by the two-argument constructor in place of the period lists; it is
     * parcelled and printed but ignored by equals and hashCode.
     */
    private ArrayList<RoomContributeUserInfo> rankings;

    public RoomContributeDataInfo() {
    }

    /**
     * Period form: the three lists are kept as given and rankings stays null.
     */
    public RoomContributeDataInfo(RoomContributeRoomInfo room, ArrayList<RoomContributeUserInfo> dayRankings, ArrayList<RoomContributeUserInfo> weekRankings, ArrayList<RoomContributeUserInfo> totalRankings) {
        this.room = room;
        this.dayRankings = dayRankings;
        this.weekRankings = weekRankings;
        this.totalRankings = totalRankings;
    }

    /**
     * Single-list form: the day, week and total lists stay null.
     */
    public RoomContributeDataInfo(RoomContributeRoomInfo room, ArrayList<RoomContributeUserInfo> rankings) {
        this.room = room;
        this.rankings = rankings;
    }

    /**
     * Reads room, day, week, total, rankings in exactly the order writeToParcel writes them;
     * reordering either side would put lists into the wrong fields. A list written as null comes
     * back as null.
     */
    protected RoomContributeDataInfo(Parcel in) {
        room = in.readParcelable(RoomContributeRoomInfo.class.getClassLoader());
        dayRankings = in.createTypedArrayList(RoomContributeUserInfo.CREATOR);
        weekRankings = in.createTypedArrayList(RoomContributeUserInfo.CREATOR);
        totalRankings = in.createTypedArrayList(RoomContributeUserInfo.CREATOR);
        rankings = in.createTypedArrayList(RoomContributeUserInfo.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoomContributeDataInfo)) return false;

        RoomContributeDataInfo that = (RoomContributeDataInfo) o;

        // Each field is compared null-safely, two nulls matching; list equality goes element by
        // element through ArrayList.equals, so it relies on RoomContributeUserInfo's equals.
        if (getRoom() != null ? !getRoom().equals(that.getRoom()) : that.getRoom() != null) return false;
        if (getDayRankings() != null ? !getDayRankings().equals(that.getDayRankings()) : that.getDayRankings() != null)
            return false;
        if (getWeekRankings() != null ? !getWeekRankings().equals(that.getWeekRankings()) : that.getWeekRankings() != null)
            return false;
        return getTotalRankings() != null ? getTotalRankings().equals(that.getTotalRankings()) : that.getTotalRankings() == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual 31 multiplier, so equal objects
        // hash alike; a null field adds 0.
        int result = getRoom() != null ? getRoom().hashCode() : 0;
        result = 31 * result + (getDayRankings() != null ? getDayRankings().hashCode() : 0);
        result = 31 * result + (getWeekRankings() != null ? getWeekRankings().hashCode() : 0);
        result = 31 * result + (getTotalRankings() != null ? getTotalRankings().hashCode() : 0);
        return result;
    }

    public ArrayList<RoomContributeUserInfo> getDayRankings() {
        return dayRankings;
    }

    public ArrayList<RoomContributeUserInfo> getRankings() {
        return rankings;
    }

    public RoomContributeRoomInfo getRoom() {
        return room;
    }

    public ArrayList<RoomContributeUserInfo> getTotalRankings() {
        return totalRankings;
    }

    public ArrayList<RoomContributeUserInfo> getWeekRankings() {
        return weekRankings;
    }

    public void setDayRankings(ArrayList<RoomContributeUserInfo> dayRankings) {
        this.dayRankings = dayRankings;
    }

    public void setRankings(ArrayList<RoomContributeUserInfo> rankings) {
        this.rankings = rankings;
    }

    public void setRoom(RoomContributeRoomInfo room) {
        this.room = room;
    }

    public void setTotalRankings(ArrayList<RoomContributeUserInfo> totalRankings) {
        this.totalRankings = totalRankings;
    }

    public void setWeekRankings(ArrayList<RoomContributeUserInfo> weekRankings) {
        this.weekRankings = weekRankings;
    }

    @Override
    public String toString() {
        return "RoomContributeDataInfo{" +
                "room=" + room +
                ", dayRankings=" + dayRankings +
                ", weekRankings=" + weekRankings +
                ", totalRankings=" + totalRankings +
                ", rankings=" + rankings +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Room is written through writeParcelable, which stores its class name, and each list
        // through writeTypedList, which marks a null list so the reader restores it as null.
        dest.writeParcelable(room, flags);
        dest.writeTypedList(dayRankings);
        dest.writeTypedList(weekRankings);
        dest.writeTypedList(totalRankings);
        dest.writeTypedList(rankings);
    }
}
