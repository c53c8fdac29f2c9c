package com.dratavan.xchat_android_core.noble;

import lombok.Data;

/**
 * The look of one noble level (resource names in the noble resource pack, or colours and urls).
 */
@Data
public class NobleConfig {
    private int level;
    private String badge;
    private String banner;
    private String bubble;
    private String cardBg;
    private String halo;
    private String headWear;
    private String openEffect;
    private String zoneBg;
}
