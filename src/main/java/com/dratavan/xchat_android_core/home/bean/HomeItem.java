/*
 * Wraps one entry of a multi-type home list: an integer type code, which the list adapter reads
 * through getItemType, plus an optional Serializable payload and a few layout hints. The type
 * codes below are what callers pass as itemType. Parceling carries only itemType, data,
 * dividerDesc and directionType, so isShowRankHalfIcon, secondType and position come back as
 * false, 0 and 0 after a round trip.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates getters, setters, equals and hashCode over every instance field, so two items
 * with equal payloads and equal settings compare equal.
 */
@Data
@EqualsAndHashCode
public class HomeItem<T extends Serializable> implements MultiItemEntity, Parcelable, Serializable {

    public static final transient int TYPE_RECOMMEND = 1; // 推荐
    public static final transient int TYPE_HOT = 2; // 热门列表
    public static final transient int TYPE_CONFIG = 3; // 大赛
    public static final transient int TYPE_BANNER = 4; // 横幅
    public static final transient int TYPE_HOUR = 5; // 一小时
    public static final transient int TYPE_OFFICIAL = 6; // 官方栏目
    public static final transient int TYPE_RANK = 7; // 热门排行
    public static final transient int TYPE_TOP_MESSAGE = 8; // 顶部广播消息
    public static final transient int TYPE_ACTIVITY = 9; // 热门活动
    public static final transient int TYPE_TOP_LINE = 10;
    public static final transient int TYPE_SQUARE_1 = 31; // 群组--广场
    public static final transient int TYPE_SQUARE_2 = 32; // 群组--广场
    public static final transient int TYPE_SQUARE_3 = 33; // 群组--广场
    public static final transient int TYPE_LINE_LIST = 34; // 群组--热榜
    public static final transient int TYPE_SQUARE_3_3 = 35; // 群组--最强厅

    public static final transient int TYPE_NEW_SQUARE_2 = 42; // 群组--广场

    public static final transient int TYPE_FUNCTION = 8;    //功能集合
    public static final int SECOND_TYPE_MANAGE = 2;
    public static final int SECOND_TYPE_MEMBER = 3;
    public static final int SECOND_TYPE_FAMILY = 6;
    public static final int SECOND_TYPE_HISTORY = 7;
    public static final transient int LEFT = 1;
    public static final transient int RIGHT = 2;
    public static final transient int OTHER = 3;
    public static final transient int TYPE_BLOCK_TITLE = 24;
    public static final transient int TYPE_ALLO_ITEM = 25;
    public static final transient int TYPE_DIV_1 = -100;
    public static final transient int TYPE_DIV_2 = -102;
    /**
     * Holds one of the TYPE_ codes, and the adapter uses it to pick a view layout.
     */
    private int itemType;
    /**
     * May be null when the item needs no payload; it must be Serializable so it can be parceled.
     */
    private T data;
    private int dividerDesc;    //分割方式 3为不分割，-100为无大主题,-99为红色，-1为有边距无分割线，-2为透明分割，-3为透明分割无边距，0为顶背景渐变
    private boolean isShowRankHalfIcon = false; // 是否显示前三分之二
    private int secondType;
    private int directionType = OTHER; // 指向
    private int position;

    /**
     * Used for items without a payload, such as dividers or block titles.
     */
    public HomeItem(int itemType) {
        this(itemType, null);
    }

    public HomeItem(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
        // Constructed items start at -3 rather than the int default 0, which the field's own
        // comment maps to a gradient top background.
        this.dividerDesc = -3;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one without the other shifts every
     * later field.
     */
    protected HomeItem(Parcel in) {
        itemType = in.readInt();
        // Unchecked cast: a payload of the wrong type fails only where the value is later used as
        // T.
        data = (T) in.readSerializable();
        dividerDesc = in.readInt();
        directionType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeSerializable((Serializable) data);
        dest.writeInt(dividerDesc);
        dest.writeInt(directionType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Raw type, so items rebuilt from a Parcel lose their generic parameter.
     */
    public static final Creator<HomeItem> CREATOR = new Creator<HomeItem>() {
        @Override
        public HomeItem createFromParcel(Parcel in) {
            return new HomeItem(in);
        }

        @Override
        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };
}
