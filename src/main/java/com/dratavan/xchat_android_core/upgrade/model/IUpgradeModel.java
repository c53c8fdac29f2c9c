/*
 * Contract for asking the server about a newer app version, downloading it with progress
 * callbacks, and querying or cancelling that download.
 */
package com.dratavan.xchat_android_core.upgrade.model;

import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;

import io.reactivex.Observable;

public interface IUpgradeModel {


    /**
     * 检查更新 版本升级
     */
    Observable<NewestVersionInfo> checkUpgrade();


    Observable<String> downloadNewVersion(UpgradeModel.DownLoadListener listener);

    boolean isDownloading();

    void stopDownload();
}
