/*
 * Wraps one room ranking row for the BRVAH MultiItemEntity adapter, where itemType picks the row's
 * view type and data holds the row's payload.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 房间排行榜列表item
 */

public class RoomRankMultiItem implements MultiItemEntity{

    private int itemType;
    /**
     * Typed as Object, so a reader must cast it to the class that matches itemType.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
