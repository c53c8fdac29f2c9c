/*
 * Shared options for handling a caught exception: the upload strategy, automatic restart, and
 * whether to show a restart dialog and with what text.
 */
package com.dratavan.xchat_android_core.monitor.model;

import com.dratavan.xchat_android_library.utils.DontProguardClass;

/**
 * 过滤器
 */
@DontProguardClass
public class FilterBean {

    /**
     * 配置的上传策略
     */
    private String uploadLogStrategy;
    /**
     * 是否自动重启
     */
    private boolean isRestartApp;
    /**
     * 是否弹窗提示
     */
    private boolean showRestartDialog;
    /**
     * 弹窗提示的文案
     */
    private String restartDialogMsg;

    public String getRestartDialogMsg() {
        return restartDialogMsg;
    }

    public String getUploadLogStrategy() {
        return uploadLogStrategy;
    }

    public boolean isRestartApp() {
        return isRestartApp;
    }

    public boolean isShowRestartDialog() {
        return showRestartDialog;
    }

    /**
     * Only the restart flag and the upload strategy can be changed after creation; the dialog
     * settings have getters only.
     */
    public void setRestartApp(boolean restartApp) {
        isRestartApp = restartApp;
    }

    public void setUploadLogStrategy(String uploadLogStrategy) {
        this.uploadLogStrategy = uploadLogStrategy;
    }

}
