/*
 * Splits countries into a top list and an other list; Lombok generates the accessors.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HomeCountryInfo implements Serializable {

    private List<CountryInfo> topCountryList;
    private List<CountryInfo> otherCountryList;
}
