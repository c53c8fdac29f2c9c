package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.util.List;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it: the masters of one ranking page.
 */
@Data
public class MentoringRankingDataInfo {

    private List<MasterVosBean> masterVos;

    @Data
    public static class MasterVosBean {
    }
}
