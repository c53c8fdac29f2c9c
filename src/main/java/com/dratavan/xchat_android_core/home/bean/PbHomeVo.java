/*
 * Describes one home-page section: its type, title, icon, list limits and tag, plus the section's
 * items in data. getItemType returns type so a multi-item list adapter can choose the row layout.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selnerex.main.proto.PbHome;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PbHomeVo implements MultiItemEntity , Serializable {
    private int type;
    private String title;
    private String icon;
    private List data;
    private int maxNum;
    private int listNum;
    private String tagId;

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Returns null for null input; it copies only the header fields, leaving data null for the
     * caller to fill.
     */
    public static PbHomeVo BuildPbHomeVoFromPb(PbHome.PbHomeInfo info){
        if (info == null){
            return null;
        }
        PbHomeVo result = new PbHomeVo();
        result.setListNum(info.getListNum());
        result.setIcon(info.getIcon());
        result.setMaxNum(info.getMaxNum());
        result.setTagId(info.getTagId());
        result.setTitle(info.getTitle());
        result.setType(info.getType());
        return result;
    }
}
