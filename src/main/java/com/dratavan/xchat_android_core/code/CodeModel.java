/*
 * Requests an SMS verification code for a phone number and reports the outcome as a user-facing
 * string. The phone is first joined to its country code. Then one of two Retrofit calls to the
 * same sms/code endpoint is chosen, and both send the current uid, type and image code. Either
 * response is mapped the same way: success yields a localized sent message, and anything else
 * fails with the server's message or a generic network-error text. Requests run on an io thread
 * and results arrive on the Android main thread.
 */
package com.dratavan.xchat_android_core.code;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class CodeModel extends BaseModel implements ICodeModel {

    /**
     * Built once per model instance by RxNet from the private Api interface.
     */
    private final Api api;

    public CodeModel() {
        api = RxNet.create(Api.class);
    }

    @Override
    public Single<String> sendCode(String phone, String countryCode, int type, String imageCode) {
        String finalPhone = phone;
        // A dash in phone is taken as a prefix that is already attached. Otherwise a non-empty
        // countryCode is joined on, so 5551234 with 1 becomes 1-5551234. phone must not be null.
        if (!TextUtils.isEmpty(countryCode) && !phone.contains("-")) {
            finalPhone = countryCode + "-" + phone;
        }

        // Only a bare number with an empty country code takes codeWithoutCountryCode, which leaves
        // out the countryCode query. Every other case goes to code, even when the dash came with
        // phone and countryCode is empty.
        if (!finalPhone.contains("-") && TextUtils.isEmpty(countryCode)) {
            return api.codeWithoutCountryCode(finalPhone, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), type, imageCode)
                    .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                        @Override
                        public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                            // A null result or a failed status falls through to the error branch,
                            // and an empty server message keeps the fallback network-error text.
                            if (result != null && result.isSuccess()) {
                                return Single.just(getContext().getString(R.string.sms_code_already_sended));
                            } else {
                                String errorMsg = getContext().getString(R.string.netword_error);
                                if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                                    errorMsg = result.getMessage();
                                }
                                return Single.error(new Throwable(errorMsg));
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Here countryCode also goes out as its own query, even though finalPhone may already
        // carry it.
        return api.code(finalPhone, countryCode, ModelHelper.getModel(IAuthModel.class).getCurrentUid(), type, imageCode)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            return Single.just(getContext().getString(R.string.sms_code_already_sended));
                        } else {
                            String errorMsg = getContext().getString(R.string.netword_error);
                            if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                                errorMsg = result.getMessage();
                            }
                            return Single.error(new Throwable(errorMsg));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both calls POST the same path with every value as a query parameter; they differ only in
     * whether countryCode is sent.
     */
    private interface Api {

        @POST("sms/code")
        Single<ServiceResult<String>> code(@Query("phone") String phone, @Query("countryCode") String countryCode, @Query("uid") long uid, @Query("type") int type, @Query("imageCode") String imageCode);

        @POST("sms/code")
        Single<ServiceResult<String>> codeWithoutCountryCode(@Query("phone") String phone, @Query("uid") long uid, @Query("type") int type, @Query("imageCode") String imageCode);
    }

}
