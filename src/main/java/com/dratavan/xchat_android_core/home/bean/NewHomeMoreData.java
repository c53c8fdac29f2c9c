/*
 * Serializable wrapper around a NewHomeRoom list; Lombok supplies accessors.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class NewHomeMoreData implements Serializable {

    private List<NewHomeRoom> rooms;

}
