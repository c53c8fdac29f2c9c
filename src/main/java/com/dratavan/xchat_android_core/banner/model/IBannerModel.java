/*
 * Declares the contract for fetching common banners by key; BannerModel implements it by posting
 * the keys and emitting the returned banner list.
 */
package com.dratavan.xchat_android_core.banner.model;

import com.selnerex.main.proto.PbCommonBannerOuterClass;
import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

import java.util.List;

public interface IBannerModel extends IModel {

    /**
     * 获取banner
     *
     * @param keys 请求banner的key
     * @return Single<List<PbCommonBanner>>
     */
    Single<List<PbCommonBannerOuterClass.PbCommonBanner>> getCommonBanner(String keys);
}
