package com.dratavan.xchat_android_core.upgrade.bean;

import lombok.Data;

/**
 * The newest app version from GET /version/getNewestVersion: where to download it and the MD5 the
 * downloaded file must have.
 */
@Data
public class NewestVersionInfo {
    private String updateDownloadLink;
    private String updateFileMd5;
}
