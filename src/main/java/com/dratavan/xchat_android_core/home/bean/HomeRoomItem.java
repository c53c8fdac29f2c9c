package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

/**
 * One row of a home room list: its view type (1 room, 2 banners, 3 featured rooms, 4 header) and the data it shows.
 * bannerInTop marks a banner row that opens the list.
 */
@Data
public class HomeRoomItem implements MultiItemEntity {
    private int itemType;
    private Object data;
    private boolean bannerInTop;

    public HomeRoomItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }
}
