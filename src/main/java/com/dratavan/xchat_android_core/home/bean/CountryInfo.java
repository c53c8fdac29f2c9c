/*
 * Country entry that can be serialized and shown as a typed row in a multi-item list.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CountryInfo implements Serializable,MultiItemEntity {
    private int countryId;
    private String countryName;
    private int regionNo;
    private boolean selected = false;
    private String key;
    private String countryPic;
    private String language;
    private boolean hot;
    private boolean isMore;
    /**
     * Lombok's generated getItemType implements MultiItemEntity, so this value picks the row's
     * view type.
     */
    private int itemType;
}
