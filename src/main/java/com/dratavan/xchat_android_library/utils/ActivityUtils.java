/*
 * Checks whether an Activity can still be used, and whether a given activity class is at the top
 * of the foremost running task. isActivityAlive reports an activity as not alive when it is null,
 * finishing or, from API 17, destroyed. Both isTopActivity overloads get one RunningTaskInfo
 * through ActivityManager.getRunningTasks(1) and compare the fully qualified class name of its top
 * activity.
 */
package com.dratavan.xchat_android_library.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.List;
import java.util.Objects;

/**
 * 用来操作Activity的工具类
 */

public class ActivityUtils {
    /**
     * 在不同android版本下判断activity是否已经销毁
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // This stays true, and only the early returns below give false, so an exception thrown by
        // the checks is logged and the activity is reported alive.
        boolean isAlive = true;
        try {
            // isFinishing is checked first on every API level. isDestroyed exists only from API
            // 17, hence the SDK guard before it is called.
            if (activity.isFinishing()) {
                MLog.warn(activity, "activity is finishing");
                return false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activity.isDestroyed()) {
                MLog.warn(activity, "activity is isDestroyed");
                return false;
            }
        } catch (Exception e) {
            MLog.logError(ActivityUtils.class, e);
        }
        return isAlive;
    }
    /**
     *判断topActivity是否为指定自定义Activity
     */
    public static boolean isTopActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested. If the list is null or empty, the result is false.
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
        // The top activity's fully qualified class name is compared with this activity's component
        // class name, so two instances of the same class also match.
        String className = runningTasks != null && !runningTasks.isEmpty()
                ? runningTasks.get(0).topActivity.getClassName()
                : null;
        if (className == null) {
            return false;
        }
        return Objects.equals(className, activity.getComponentName().getClassName());
    }

    /**
     * 判断topActivity是否为指定自定义Activity
     */
    public static boolean isTopActivity(Context context, String name) {
        // A null name returns false before the system service is queried. Otherwise the name must
        // equal ComponentName.getClassName of the top activity, which is a fully qualified class
        // name.
        if (name == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
        String className = runningTasks != null && !runningTasks.isEmpty()
                ? runningTasks.get(0).topActivity.getClassName()
                : null;
        if (className == null) {
            return false;
        }
        return Objects.equals(className, name);
    }
}
