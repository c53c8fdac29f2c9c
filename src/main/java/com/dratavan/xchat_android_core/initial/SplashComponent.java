/*
 * Holds one splash entry (picture, link and an int type) copied from a PbInit.PbSplashVo message
 * by the static factory. After that it is a plain Serializable value with getters, setters and
 * toString.
 */
package com.dratavan.xchat_android_core.initial;

import com.selnerex.main.proto.PbInit;

import java.io.Serializable;

/**
 * <p> 初始化的splash </p>
 */

public class SplashComponent implements Serializable {
    public SplashComponent() {

    }

    private String pict;//图片 地址
    private String link;//点击图片 的内链或者外链
    private int type;

    /**
     * Yields null for a null message. Otherwise it copies link, pict and type in one pass, so
     * later reads see the values from call time.
     */
    public static SplashComponent BuildSplashComponentFormPb(PbInit.PbSplashVo info) {
        if (info == null) return null;
        SplashComponent s = new SplashComponent();
        s.setLink(info.getLink());
        s.setPict(info.getPict());
        s.setType(info.getType());
        return s;
    }

    public String getLink() {
        return link;
    }

    public String getPict() {
        return pict;
    }

    public int getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SplashComponent{" +
                "pict='" + pict + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                '}';
    }
}
