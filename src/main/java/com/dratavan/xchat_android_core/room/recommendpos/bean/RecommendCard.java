package com.dratavan.xchat_android_core.room.recommendpos.bean;

import lombok.Data;

/**
 * A recommend-position card in the user's backpack (recommend/backpack), one page row.
 */
@Data
public class RecommendCard {
    private long id;
    private String name;
    private int status;
}
