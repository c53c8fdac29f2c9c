/*
 * Checks a national number against a country calling code with libphonenumber. isValidPhone first
 * rejects empty input or input shorter than five characters, then strips leading zeros and all
 * spaces, requires digits only, and passes the parsed pair to PhoneNumberUtil.isValidNumber.
 */
package com.dratavan.selnerex.ui.login;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *         手机号码校验
 */
public class PhoneNumberValidator {

    /**
     * Both strings must parse as numbers. A non-numeric code, or a number too large for a long,
     * raises NumberFormatException, which is caught here and turned into false.
     */
    private static boolean isValidPhoneNumber(String phone, String code) {
        try {
            long phoneNumber = Long.valueOf(phone);
            int countryCode = Integer.valueOf(code);
            Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
            number.setCountryCode(countryCode);
            number.setNationalNumber(phoneNumber);
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            return phoneNumberUtil.isValidNumber(number);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidPhone(String phone, String countryCode) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode)) {
            return false;
        }
        // The minimum length is measured before leading zeros and spaces are removed. So "00000"
        // passes this step, becomes empty below, and the digit check then rejects it.
        if (phone.length() < 5) {
            return false;
        }
        // Strips leading zeros first, then every space. For "0138 0000 0000" this leaves
        // "13800000000".
        phone = phone.replaceAll("^(0+)", "");
        phone = phone.replaceAll(" ", "");

        if (!isDigitsOnly(phone)) {
            return false;
        }

        return isValidPhoneNumber(phone, countryCode);
    }

    private static boolean isDigitsOnly(String number) {
        Pattern pattern = Pattern.compile("^[0-9]+");
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }
}
