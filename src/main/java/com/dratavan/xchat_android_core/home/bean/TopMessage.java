/*
 * Describes one pinned message (tip type, a parameter pair, a timestamp, and gift sender,
 * receiver, name and count) as a list item whose itemType lets a multi-type adapter from the chad
 * adapter library pick its layout.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * <p> 置顶信息
 */
@Data
public class TopMessage implements Serializable, MultiItemEntity {
    public transient static final int TIP_TYPE_ABOUT_ME = 1;
    public transient static final int TIP_TYPE_NEW      = 2;
    public transient static final int TIP_TYPE_MONSTER  = 3;

    public transient static final int TYPE_LAYOUT_1 = 0;

    private String id;

    private String title;

    private String giftPic;
    /** 提示类型，见 TIP_TYPE_* */
    private int tipType;

    private int paramType;

    private String param;

    private long time;

    private int itemType;

    private String sendName;

    private String receiveName;

    private String giftName;

    private int giftNum;


    /**
     * Only the layout type is set here; the other fields are filled afterwards through the
     * Lombok-generated setters.
     */
    public TopMessage(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
