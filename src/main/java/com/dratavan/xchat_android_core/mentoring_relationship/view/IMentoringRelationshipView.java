/*
 * Declares callbacks through which results of mentoring requests reach the screen; several
 * successes have a failure counterpart that takes a message, and the list and marquee callbacks
 * also carry an int type so one view can tell requests apart.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.view;

import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringRankingDataInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringResultMarqueeInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringUserInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.PickUpApprenticeInfo;
import com.dratavan.xchat_android_library.base.IMvpBaseView;

import java.util.List;

public interface IMentoringRelationshipView extends IMvpBaseView {

    /**
     * Receives only the masterVos list of a MentoringRankingDataInfo, not the whole object.
     */
    void onGetRankingData(List<MentoringRankingDataInfo.MasterVosBean> masterVos);
    void onGetApprentice(long apprenticeUid
    );
    void onGetRankingDataFail(String message);
    void onGetResultsMarquee(List<MentoringResultMarqueeInfo> masterVos, int type);
    void onGetApprenticeFail(String message, String extra);
    void onGetDataFail(String message);

    void onGetMyMasterAndApprenticeData(List<MentoringUserInfo> data, int type);
    void onGetMyMasterAndApprenticeDataFail(String message, int type);

    void onLoadTitle(PickUpApprenticeInfo data);
}
