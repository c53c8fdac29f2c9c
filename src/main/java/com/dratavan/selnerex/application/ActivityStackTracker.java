/*
 * Follows every activity through the Android lifecycle callbacks, keeping one list of created but
 * not yet destroyed activities and one of resumed but not yet paused activities. Resume and pause
 * update the visible list first and then log whether the app is in the foreground; getTopActivity
 * reads that list. Static fields record the class of the most recently created activity, whether
 * it has since started, stopped or been destroyed, and the peak number of live activities, which
 * describeState formats. The finish and count methods walk the alive list under LOCK, while the
 * callbacks change the lists without taking it.
 */
package com.dratavan.selnerex.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_library.utils.EmptyUtils;
import com.dratavan.xchat_android_library.utils.log.MLog;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Live activity count, raised in onActivityCreated and lowered in onActivityDestroyed with no
     * floor; being static, it is shared by every tracker instance.
     */
    static int aliveCount;
    /**
     * Peak value of aliveCount, updated only in onActivityCreated.
     */
    static int maxDepth;
    /**
     * Volatile so describeState, on any thread, sees the latest class and flags set by the
     * callbacks; the three flags describe that one class and are reset whenever a new activity is
     * created.
     */
    static volatile Class<?> lastActivityClass;
    static volatile Class<?> deepestActivityClass;
    static volatile boolean lastStarted;
    static volatile boolean lastStopped;
    static volatile boolean lastDestroyed;

    /**
     * Guards aliveActivities in finishAllExcept, finishActivity, countActivities and
     * getAliveActivityCount.
     */
    private static final Object LOCK = new Object();

    /**
     * Activities started minus activities stopped, clamped at zero in onActivityStopped.
     */
    private int startedCount = 0;
    // 页面打开个数
    private List<Activity> visibleActivities = new LinkedList<>();
    // 页面个数
    private List<Activity> aliveActivities = new LinkedList<>();

    public static String describeState(boolean showNumbers) {
        // Each volatile field is copied to a local once so the null check and the formatting use
        // the same value; before any activity has been created the result is "unknown".
        Class<?> last = lastActivityClass;
        if (last == null) {
            return "unknown";
        }

        // With numbers the text also carries the live count and the deepest class with its peak,
        // e.g. ", total=3, deepest=...(deep=4)".
        if (showNumbers) {
            Class<?> deepest = deepestActivityClass;
            return String.format("%s(started=%s, stopped=%s, destroyed=%s), total=%s, deepest=%s(deep=%s)",
                    last.getSimpleName(), lastStarted, lastStopped, lastDestroyed,
                    aliveCount, deepest == null ? null : deepest.getSimpleName(), maxDepth);
        }

        return String.format("%s(started=%s, stopped=%s, destroyed=%s)",
                last.getSimpleName(), lastStarted, lastStopped, lastDestroyed);
    }

    private void onForegroundState(boolean isForeground) {
    }

    /**
     * Must run after the visible list is updated: the foreground test is simply whether any
     * resumed activity remains unpaused, so pausing the last one reports background.
     */
    private void handleForegroundChange(Activity activity) {
        if (hasVisibleActivities()) {
            MLog.info(this, "onActivityChanged is foreground=" + activity);
            onForegroundState(true);
        } else {
            MLog.info(this, "onActivityChanged is background=" + activity);
            onForegroundState(false);
        }
        logActivityCounts();
    }

    private void logActivityCounts() {
        // Each size is logged only when that list is non-empty.
        if (!EmptyUtils.isEmpty(aliveActivities)) {
            MLog.debug(this, "aliveActivities size:%d", aliveActivities.size());
        }
        if (!EmptyUtils.isEmpty(visibleActivities)) {
            MLog.debug(this, "visibleActivities size:%d", visibleActivities.size());
        }
    }

    /**
     * 当前显示的Activity
     *
     * @return null if no visible activities
     */
    public Activity getTopActivity() {
        // Resumed activities are appended, so index 0 is the earliest-resumed one not yet paused,
        // not necessarily the one resumed last.
        if (!EmptyUtils.isEmpty(visibleActivities)) {
            return visibleActivities.get(0);
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        aliveActivities.add(activity);
        // A new activity resets the started, stopped and destroyed flags, which from now on
        // describe its class.
        lastActivityClass = activity.getClass();
        lastStarted = false;
        lastStopped = false;
        lastDestroyed = false;

        aliveCount++;
        // Ties also move deepestActivityClass to the newer class: create A then B (count 2,
        // deepest B), destroy B, create C, and 2 >= 2 makes C the deepest.
        if (aliveCount >= maxDepth) {
            maxDepth = aliveCount;
            deepestActivityClass = lastActivityClass;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        aliveCount--;
        // Matched by class, not instance, so destroying any activity of the same class as the last
        // created one sets the flag.
        if (activity.getClass().equals(lastActivityClass)) {
            lastDestroyed = true;
        }

        aliveActivities.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Removed before the check so pausing the only visible activity is reported as background.
        visibleActivities.remove(activity);
        handleForegroundChange(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        visibleActivities.add(activity);
        handleForegroundChange(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount == 0 && ModelHelper.getModel(IAuthModel.class).isImLogin()) {
            boolean isAppCompatActivity = activity instanceof AppCompatActivity;
        }
        // Counts every start; a start seen while the count is zero is the first after none were
        // started.
        startedCount++;
        if (activity.getClass().equals(lastActivityClass)) {
            lastStarted = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Clamped so a stop with no matching start cannot drive the count negative.
        if (startedCount < 0) {
            startedCount = 0;
        }
        if (activity.getClass().equals(lastActivityClass)) {
            lastStopped = true;
        }
    }

    /**
     * Compares by identity, finishing and removing every other entry through the iterator so the
     * list is not changed behind it; null does nothing, and an activity absent from the list
     * leaves every entry finished.
     */
    public final void finishAllExcept(Activity activity) {
        synchronized (LOCK) {
            if (activity == null) {
                return;
            }

            final ListIterator<Activity> li = aliveActivities.listIterator();
            while (li.hasNext()) {
                Activity a = li.next();
                if (activity != a) {
                    a.finish();
                    // Removed at once; the later onActivityDestroyed removal then finds nothing,
                    // which List.remove handles by returning false.
                    li.remove();
                }
            }
        }
    }

    public boolean hasVisibleActivities() {
        return visibleActivities.size() > 0;
    }

    /**
     * Finishes and removes every entry identical to the given activity; null, or an activity not
     * in the list, changes nothing.
     */
    public final void finishActivity(Activity activity) {
        synchronized (LOCK) {
            if (activity == null) {
                return;
            }

            final ListIterator<Activity> li = aliveActivities.listIterator();
            while (li.hasNext()) {
                Activity a = li.next();
                if (activity == a) {
                    a.finish();
                    li.remove();
                }
            }
        }
    }

    /**
     * Finds number of specific type of activites in activity stack.
     */
    public final int countActivities(Class<?> clazz) {
        synchronized (LOCK) {
            if (clazz == null) {
                return 0;
            }
            int count = 0;
            final ListIterator<Activity> li = aliveActivities.listIterator();
            while (li.hasNext()) {
                Activity a = li.next();
                // Exact class match with ==, so subclasses of clazz are not counted; null entries
                // are skipped.
                if (a != null && a.getClass() == clazz) {
                    ++count;
                }
            }
            return count;
        }
    }

    /**
     * Size of the alive list, read under LOCK.
     */
    public final int getAliveActivityCount() {
        synchronized (LOCK) {
            if (aliveActivities == null) {
                return 0;
            }
            return aliveActivities.size();
        }
    }
}
