/*
 * Validates phone input for the login screens and hands the digit and number-plan checks to
 * PhoneNumberValidator. On failure, the validate methods return false and store a localized
 * message, which getErrorMessage returns. Read the message right after a false result: a later
 * success does not clear it, and it is null before any failure.
 */
package com.dratavan.selnerex.ui.login;

import android.text.TextUtils;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 *         登录账号校验
 */
public class AccountValidator {

    /**
     * Holds the last failure message, loaded from app string resources. It keeps this value across
     * calls until another failure overwrites it.
     */
    private String errorMessage;

    public boolean checkPhoneWithCode(String phone, String countryCode) {
        return PhoneNumberValidator.isValidPhone(phone, countryCode);
    }

    /**
     * 是否是带-的手机号
     */
    public boolean isCountryPhone(String phone) {
        if (TextUtils.isEmpty(phone) || !phone.contains("-")) {
            return false;
        }
        // For "86-13800000000" this gives country code "86" and number "13800000000". More dashes
        // produce more parts, and only the first two are used. For "-123" the country code part is
        // empty, so validation returns false.
        String[] phoneInfo = phone.split("-");
        if (phoneInfo.length < 2) {
            return false;
        }

        return PhoneNumberValidator.isValidPhone(phoneInfo[1], phoneInfo[0]);
    }


    public boolean validateAccount(CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.account_not_null);
            return false;
        }
        if (isCountryPhone(phone.toString())) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.phone_not_right);
            return false;
        }
        return true;
    }

    /**
     * 验证手机号是否正确
     */
    public boolean validatePhoneWithCode(CharSequence phone, CharSequence countryCode) {
        // Both parts are required. An empty country code produces the same "account not null"
        // message as an empty phone.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode)) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.account_not_null);
            return false;
        }

        if (!checkPhoneWithCode(phone.toString(), countryCode.toString())) {
            errorMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.phone_not_right);
            return false;
        }
        return true;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
