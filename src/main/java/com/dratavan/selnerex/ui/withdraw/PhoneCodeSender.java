/*
 * Turns a loaded user profile into a request for an SMS verification code. If the profile has a
 * bound phone, it records the number in the shared buffer and asks the code model to send a code.
 * If not, it returns a failed Single whose message is the no-binding-phone string.
 */
package com.dratavan.selnerex.ui.withdraw;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.code.ICodeModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

class PhoneCodeSender implements Function<UserInfo, SingleSource<String>> {

    /**
     * Shared with the observer that reads the number back. This class appends to it, so the buffer
     * holds just one number only if it starts empty.
     */
    final StringBuffer buffer;
    final BinderAlipayActivity activity;

    PhoneCodeSender(BinderAlipayActivity activity, StringBuffer buffer) {
        this.activity = activity;
        this.buffer = buffer;
    }

    @Override
    public SingleSource<String> apply(UserInfo userInfo) {
        if (userInfo.isBindPhone()) {
            String phone = userInfo.getPhone();
            buffer.append(phone);
            // The stored number and the request use the same phone value, so the tip shown later
            // names the number the code went to.
            return ModelHelper.getModel(ICodeModel.class).sendCode(phone, "+86", 5, "");
        } else {
            return Single.error(new Throwable(activity.getString(R.string.no_binding_phone)));
        }
    }
}
