package com.dratavan.xchat_android_core.home.bean;

import java.util.List;

import lombok.Data;

/**
 * A page of rooms (a country's rooms), as the backend sends it.
 */
@Data
public class HomeMoreData {
    private List<HomeRoom> rooms;
}
