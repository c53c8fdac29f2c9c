package com.dratavan.xchat_android_core.family.bean.response;

import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;

import java.util.List;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class RespFamilyGameList {
    private List<FamilyGameInfo> games;
}
