/*
 * Declares the mentoring operations a model exposes, each returning an RxJava Single that emits
 * one result or an error: ranking pages, binding and releasing master and apprentice pairs,
 * invitation checks and greetings, marquee entries, reporting the third mission, gift sending,
 * relationship lists, and the apprentice pick-up check and request. Callers subscribe to each
 * Single, and the interface itself sets no order between the calls.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringRankingDataInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringResultMarqueeInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringUserInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.PickUpApprenticeInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * @desc 师徒关系相关
 */
public interface IMentoringRelationshipModel extends IModel {

    /**
     * 获取师徒排行榜数据
     */
    Single<MentoringRankingDataInfo> getMentoringRankingData(int rankingType, int page);

    /**
     * 绑定关系
     */
    Single<String> buildMentoringRelationship(long masterUid, long apprenticeUid, int apprenticeLevel);

    /**
     * 是否可以发出邀请
     */
    Single<String> inviteEnable(long masterUid, long apprenticeUid);

    /**
     * 直接打个招呼
     */
    Single<String> sayHi(long masterUid, long apprenticeUid);

    /**
     * 发送邀请
     */
    Single<String> sendInvitation(long masterUid, long apprenticeUid);
    /**
     * 悬浮氛围展示消息
     */
    Single<List<MentoringResultMarqueeInfo>> resultDisplay(int rankingType);

    /**
     * 师徒契约释放
     */
    Single<String> releaseMentoringRelationship(long masterUid, long apprenticeUid);

    /**
     * 上报任务三
     */
    Single<String> reportMissionThree(long masterUid, long apprenticeUid);

    /**
     * Unlike the other methods, emits the ServiceResult wrapper around GiftReceiveInfo rather than
     * a bare value.
     */
    Single<ServiceResult<GiftReceiveInfo>> sendGift(int giftId, long targetUid, int giftNum, String giftType);

    /**
     * Takes an int type, which IMentoringRelationshipView's list callbacks also carry.
     */
    Single<List<MentoringUserInfo>> getMyMasterAndApprenticesList(int type);

    /**
     * 是否可以去收徒
     */
    Single<PickUpApprenticeInfo> canPickUpApprentice();

    /**
     * 请求去收徒
     */
    Single<Long> requestToPickUpApprentice();
}
