package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The sign-up answer.
 */
public class RegisterResult extends ServiceResult<String> {
}
