package com.dratavan.xchat_android_core.noble;

import java.util.List;

import lombok.Data;

/**
 * The look of one noble level: for each kind, the resource names (in the noble resource pack, or
 * colours and urls) it may take.
 */
@Data
public class NobleConfig {
    private int level;
    private List<String> badge;
    private List<String> banner;
    private List<String> bubble;
    private List<String> cardBg;
    private List<String> halo;
    private List<String> headWear;
    private List<String> openEffect;
    private List<String> zoneBg;
}
