/*
 * Holds two language strings and a flag; Lombok generates isSame().
 */
package com.dratavan.xchat_android_core.home.bean;

import lombok.Data;

@Data
public class HomeUserCountryBean {

    private String currentUserSelLanguage;
    private String positionLanguage;
    private boolean same;

}
