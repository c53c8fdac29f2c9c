package com.dratavan.xchat_android_core.code;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

/**
 * sendCode emits a ready-to-show message on success and fails with the server message, or a
 * network-error text, otherwise.
 */
public interface ICodeModel extends IModel {

    /**
     * 发送验证码.
     *
     * @param phone       手机号
     * @param countryCode 国家号
     * @param type        类型
     * @param imageCode   图形验证码
     * @return Single<String>
     */
    Single<String> sendCode(String phone, String countryCode, final int type, String imageCode);
}
