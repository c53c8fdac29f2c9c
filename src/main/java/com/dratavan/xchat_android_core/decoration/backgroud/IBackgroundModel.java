/*
 * Declares the background decoration operations: buy, give, apply and cancel for a room, plus
 * three list queries. Buy and give resolve to a message string or fail; the others return the
 * server's ServiceResult for the caller to check.
 */
package com.dratavan.xchat_android_core.decoration.backgroud;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.backgroud.bean.BgInfo;

import io.reactivex.Single;

import java.util.List;

/**
 * In BackgroundModel, methods without a uid parameter act for the signed-in user, while the list
 * queries use whichever uid they are given.
 */
public interface IBackgroundModel extends IModel {

    /**
     * 购买背景
     */
    Single<String> buyBg(String backgroundId);

    /**
     * 取消使用背景
     *
     * @param roomUid 当前使用房间房主ID
     * @param backgroundId 当前使用背景ID
     */
    Single<ServiceResult<String>> cancelBg(String roomUid, String backgroundId);

    /**
     * 获取所有背景列表
     */
    Single<ServiceResult<List<BgInfo>>> getBgList(String uid, String pageIndex, String pageSize);

    /**
     * 获取当前用户可获得的背景列表
     */
    Single<ServiceResult<List<BgInfo>>> getBgListByUser(String uid);

    /**
     * 获取当前用户可以使用的背景列表
     */
    Single<ServiceResult<List<BgInfo>>> getBgListCanUse(String uid);

    /**
     * 赠送背景
     */
    Single<String> sendBg(String backgroundId, String targetUid);

    /**
     * 使用背景
     *
     * @param roomUid 房主uid
     * @param backgroundId 将要使用背景ID
     */
    Single<ServiceResult<String>> userBg(String roomUid, String backgroundId);
}
