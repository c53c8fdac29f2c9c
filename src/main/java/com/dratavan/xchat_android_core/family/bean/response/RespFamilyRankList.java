package com.dratavan.xchat_android_core.family.bean.response;

import java.util.List;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class RespFamilyRankList {
    private List<RankingFamilyInfo> familys;
}
