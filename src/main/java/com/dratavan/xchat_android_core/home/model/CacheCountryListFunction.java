/*
 * An RxJava mapping step bound to one keyword: each apply call first stores the given country-list
 * result in HomeModel's hot-country cache under that keyword, then returns the same object for the
 * next stage.
 */
package com.dratavan.xchat_android_core.home.model;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Hands the result on unchanged after HomeModel has cached it under the keyword.
 */
public final class CacheCountryListFunction implements Function<ServiceResult<List<CountryInfo>>, ServiceResult<List<CountryInfo>>> {
    private final String keyword;

    public CacheCountryListFunction(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final ServiceResult<List<CountryInfo>> apply(ServiceResult<List<CountryInfo>> listServiceResult) throws Exception {
        // Caching runs before the return, so any exception thrown here replaces the value with an
        // error in the stream.
        HomeModel.cacheHotCountryList(keyword, listServiceResult);
        return listServiceResult;
    }
}
