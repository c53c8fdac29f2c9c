package com.dratavan.xchat_android_core.monitor;

import com.dratavan.xchat_android_core.monitor.model.FilterBean;

/**
 * <p> 程序重启监听 </p>
 */

public interface IRestartAppListener {
    /**
     * 程序重启
     * @param filter 过滤配置
     */
    void onRestartApp(FilterBean filter);
}
