/*
 * Holds one digit image entry from the number game server: a numeric id, its image URL, and a
 * price kept as text.
 */
package com.dratavan.xchat_android_core.numbergame.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class NumberGameBean implements Serializable {

    /**
     * id : 0
     * numUrl : 图片地址
     * price : 花费的价格
     */

    private long id;
    private String numUrl;
    private String price;
}
