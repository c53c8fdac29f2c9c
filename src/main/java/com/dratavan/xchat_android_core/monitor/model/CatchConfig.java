/*
 * Exception-monitoring settings. It holds switches for catching, for lifecycle catching and for
 * log upload, plus the lists of key and class filters. The restart and upload options are
 * inherited from FilterBean.
 */
package com.dratavan.xchat_android_core.monitor.model;

import com.dratavan.xchat_android_library.utils.DontProguardClass;

import java.util.List;

/**
 * 异常监控模块配置
 */
@DontProguardClass
public class CatchConfig extends FilterBean {

    /**
     * 是否开启异常捕获
     */
    private boolean isCatch;

    /**
     * 是否捕获Activity生命周期异常
     */
    private boolean isCatchActivityLife;

    /**
     * 是否上传异常日志
     */
    private boolean uploadLog;

    /**
     * 过滤Key的列表
     */
    private List<FilterErrKeysBean> filterErrKeys;

    /**
     * 过滤异常类型的列表
     */
    private List<FilterErrClassBean> filterErrClass;

    /**
     * The catch switch is the only field here with a setter, so it alone can be changed after
     * creation.
     */
    public void setCatch(boolean aCatch) {
        isCatch = aCatch;
    }

    public List<FilterErrClassBean> getFilterErrClass() {
        return filterErrClass;
    }

    public List<FilterErrKeysBean> getFilterErrKeys() {
        return filterErrKeys;
    }

    public boolean isCatch() {
        return isCatch;
    }

    public boolean isCatchActivityLife() {
        return isCatchActivityLife;
    }

    public boolean isUploadLog() {
        return uploadLog;
    }

}
