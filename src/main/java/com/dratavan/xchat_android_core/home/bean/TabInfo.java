package com.dratavan.xchat_android_core.home.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A tab: its id and title (home room tags, wallet and decoration pages).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TabInfo {
    private int id;
    private String name;
}
