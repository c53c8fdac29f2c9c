/*
 * Checks a password for presence and length and stores a localized message for the first rule that
 * fails. Length counts every character as typed, spaces included. Lengths 8 through 18 pass, so 7
 * or 19 characters fail with the length message.
 */
package com.dratavan.selnerex.ui.login;

import android.text.TextUtils;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class PasswordValidator {

    private String errorMessage;

    public boolean validatePassword(CharSequence password){
        if(TextUtils.isEmpty(password)){
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.password_null_tip);;
            return false;
        }
        if(18 < password.length() || password.length() < 8){
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.password_num_tip);;
            return false;
        }
        return true;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
