/*
 * Entity for one custom item entry: a key plus position, label, value, link and a hidden flag. The
 * key is set only by the constructor and has no setter. Every other setter returns the same
 * instance so calls can be chained.
 */
package com.dratavan.xchat_android_core.customer_server.bean;

/**
 * <p> 自定义条目商品实体 </p>
 */
public class CustomerItemInfo {

    private String key;
    private int index;
    private String label;
    private String value;
    private String href;
    private boolean hidden;

    public CustomerItemInfo(String key) {
        this.key = key;
    }

    public CustomerItemInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    public CustomerItemInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public CustomerItemInfo setValue(String value) {
        this.value = value;
        return this;
    }

    public CustomerItemInfo setHref(String href) {
        this.href = href;
        return this;
    }

    public CustomerItemInfo setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }
}
