package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.auth.entity.AccountInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The login answer; a banned account or device also carries the reason and the ban's end date.
 */
public class LoginResult extends ServiceResult<AccountInfo> {
    private String reason;
    private long date;

    public String getReason() {
        return reason;
    }

    public long getDate() {
        return date;
    }
}
