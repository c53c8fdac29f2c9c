/*
 * Checks that a verification code was entered. On empty input, validateCode returns false and
 * getErrorMessage returns the localized "code not null" text, which stays set until overwritten.
 */
package com.dratavan.selnerex.ui.login;

import android.text.TextUtils;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class CodeValidator {

    private String errorMessage;

    public boolean validateCode(CharSequence verifyCode){
        if (TextUtils.isEmpty(verifyCode)){
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.code_not_null);
            return false;
        }
        return true;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
