/*
 * Times the opening of one page and acts as an Espresso idling resource that becomes idle once
 * content is first shown after inflation. Nothing is recorded until start() sets tracing; after
 * that, onJumpIntent, logTimings, onViewInflated and onShowContent stamp wall-clock times and log
 * them through DumpTrace. The first onShowContent after inflation fixes pageFinishedTime and then
 * either notifies the registered callback or, with none, shows a timing report dialog two seconds
 * later. The static recordLaunchCost and recordMetric send durations as MobclickAgent value
 * events, or only log them in debug mode.
 */
package com.dratavan.selnerex.tracer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.test.espresso.IdlingResource;

import com.umeng.analytics.MobclickAgent;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.selnerex.ui.widget.dialog.CommonDialog;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.HandlerUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.Map;

public class PageTracer implements IdlingResource {
    private final String pageName;
    /**
     * Stamped at construction; most reported intervals are measured from here.
     */
    private final long createTime = System.currentTimeMillis();
    private long contentUpdateTime, viewCreatedTime, inflatedTime, jumpStartTime, dispatchTime, createViewTime;
    private long attentionTime, pageStartedTime, pageFinishedTime;
    private boolean hasAttention;
    private boolean tracing;

    private ResourceCallback callback;
    private Dialog dialog;
    private FailingPrinter fallbackPrinter;

    public PageTracer(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String getName() {
        return pageName;
    }

    /**
     * Idle once the page has shown its content.
     */
    @Override
    public boolean isIdleNow() {
        // Stays false until onShowContent records a finish, which needs tracing on and the view
        // inflated first.
        return pageFinishedTime != 0;
    }

    @Override
    public void registerIdleTransitionCallback(ResourceCallback callback) {
        this.callback = callback;
    }

    /**
     * All three marks are stamped here back to back, so the intervals between them are near zero.
     */
    public void onJumpIntent(Intent intent){
        if (!tracing) {
            return;
        }
        this.jumpStartTime = System.currentTimeMillis();
        this.dispatchTime = System.currentTimeMillis();
        createViewTime = System.currentTimeMillis();
    }

    public void start(){
        tracing = true;
        attentionTime = System.currentTimeMillis();
        hasAttention = true;
    }

    /**
     * Stamps viewCreatedTime and logs three lines. 'pass' counts from jumpStartTime, which stays 0
     * if onJumpIntent never ran, making pass equal the raw timestamp.
     */
    public void logTimings() {
        if (!tracing) {
            return;
        }
        viewCreatedTime = System.currentTimeMillis();
        DumpTrace.logDump("Jump " + pageName + " added at: " + createTime
                + ", pass: " + (createTime - jumpStartTime)
                + ", it - dispatch= " + (createTime - dispatchTime)
        );

        DumpTrace.logDump("Jump " + pageName + " onCreateView at: " + createViewTime
                + ", pass: " + (createViewTime - jumpStartTime)
                + ", it - add= " + (createViewTime - createTime)
        );

        DumpTrace.logDump("Jump " + pageName + " viewCreated at: " + viewCreatedTime
                + ", pass: " + (viewCreatedTime - jumpStartTime)
                + ", it - add= " + (viewCreatedTime - createTime)
        );
    }

    public void onViewInflated(){
        if (!tracing) {
            return;
        }
        inflatedTime = System.currentTimeMillis();
        DumpTrace.logDump("Jump " + pageName + " view inflated at: " + inflatedTime);
    }

    /**
     * Needs a live Activity context; a dialog still showing from an earlier call is dismissed
     * first, so only one report is on screen.
     */
    public void showSlowDialog(final Context ctx){
        if (!tracing) {
            return;
        }
        if (!(ctx instanceof Activity) || !ActivityUtils.isActivityAlive(((Activity) ctx))) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        String msg = buildReport();
        final CommonDialog mDialog = new CommonDialog(ctx, 0);
        mDialog.setTitle(String.format("页面耗时（%s）", pageName));
        mDialog.setContent(msg);
        mDialog.setPositiveButton("了解",v->{
            if(mDialog != null) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        dialog = mDialog;
    }

    /**
     * Logs every call, but only the first call after onViewInflated sets pageFinishedTime; earlier
     * calls return after logging, and later ones change nothing.
     */
    public void onShowContent(Context context, boolean empty){
        if (!tracing) {
            return;
        }
        long now = System.currentTimeMillis();
        DumpTrace.logDump("Jump " + pageName + " onShowContent(isEmpty=" + empty + ") at: "
                + System.currentTimeMillis()
                + ", pass: " + (now - jumpStartTime)
                + ", it - add= " + (now - createTime)
        );

        if (inflatedTime == 0) {
            return;
        }

        if (pageFinishedTime == 0) {
            pageFinishedTime = now;
            // start() sets attentionTime, so this holds whenever tracing is on; a registered
            // callback takes precedence, and without one the dialog is scheduled.
            if (attentionTime > 0) {
                if (callback != null) {
                    callback.onTransitionToIdle();
                } else {
                    scheduleSlowDialog(context);
                }
            }
            if (fallbackPrinter != null) {
                if (contentUpdateTime == 0 && !empty) {
                    fallbackPrinter.abort();
                }
            }
        }
    }

    private void scheduleSlowDialog(final Context ctx) {
        // Delayed two seconds on the handler; showSlowDialog then checks again that the context is
        // a live Activity.
        HandlerUtil.postDelayed(() -> showSlowDialog(ctx), 2000);
    }

    /**
     * Returns placeholder text until both a finish time and an attention time exist. Each line is
     * a difference of stored marks, e.g. createTime 1000 and createViewTime 1150 give 'AddFragment
     * cost: 150ms'. The text is also logged through DumpTrace.
     */
    public String buildReport() {
        final StringBuilder report;
        long pageFinish = pageFinishedTime;
        if (pageFinish <= 0 || attentionTime <= 0) {
            return "记录未完成";
        }
        report = new StringBuilder();
        report.append("# 页面采集（").append(pageName).append("）：").append('\n');

        // The jump line appears only when these two marks differ.
        if (dispatchTime != jumpStartTime) {
            report.append("JumpUrl cost: ").append(dispatchTime - jumpStartTime).append(", ");
        }
        report.append("start->onCreate cost: ").append(createTime - dispatchTime).append('\n');
        report.append("AddFragment cost: ").append(createViewTime - createTime)
                .append("ms, total pass: ").append(createViewTime - jumpStartTime)
                .append('\n');
        report.append("* ContentView Inflated: ~").append(inflatedTime - createTime)
                .append("ms\n");
        report.append("CreateView cost: ").append(viewCreatedTime - createViewTime)
                .append("ms, total pass:").append(viewCreatedTime - jumpStartTime).append('\n');

        report.append("* On Page Started: ~").append(pageStartedTime - createTime)
                .append("ms\n");
        report.append("* On Page Finished: ~").append(pageFinish - createTime)
                .append("ms");
        report.append(", cost from start: ").append(pageFinish - pageStartedTime).append("ms\n");

        if (hasAttention) {
            report.append("* On Attention: ~").append(attentionTime - createTime).append("ms\n");
        }
        if (contentUpdateTime > 0) {
            report.append("* On Content Update: ~").append(contentUpdateTime - createTime).append("ms\n");
        }
        report.append("\n# 接口采集：\n");
        String ret = report.toString();
        DumpTrace.logDump(ret);
        return ret;
    }

    /**
     * Always records the onCreate cost since startAt, so startAt must come from elapsedRealtime.
     * If the app started under 10 seconds ago, the since-boot cost is recorded too. With a live
     * activity and a view, a runnable posted to the view's queue later records the since-create
     * cost, and the since-boot cost under the same 10-second rule.
     */
    public static void recordLaunchCost(final String label, final long startAt, Activity act, View view){
        long cost = SystemClock.elapsedRealtime() - startAt;
        long sinceLaunch = SystemClock.elapsedRealtime() - XChatApplication.getInstance().getStartTime();
        recordMetric(label + "_onCreateCost", null, (int) cost);
        boolean withLaunchCost = sinceLaunch < 10000;
        if (withLaunchCost) {
            recordMetric(label + "_onCreateSinceBootCost", null, (int) sinceLaunch);
        }
        if (!ActivityUtils.isActivityAlive(act) || view == null) {
            return;
        }
        view.post(() -> {
            recordMetric(label + "_uiLaidOutSinceCreateCost", null,
                    (int) (SystemClock.elapsedRealtime() - startAt));
            if (withLaunchCost) {
                recordMetric(label + "_uiLaidOutSinceBootCost", null,
                        (int) (SystemClock.elapsedRealtime() - XChatApplication.getInstance().getStartTime()));
            }
        });
    }

    /**
     * In debug mode the metric is only logged. Otherwise a name gains the android_ prefix unless
     * it already starts with android, so Home_onCreateCost becomes android_Home_onCreateCost;
     * nothing is sent without an app context.
     */
    public static void recordMetric(String name, Map<String, String> params, int value) {
        if (XChatApplication.isDebugMode()) {
            Log.i("AppPageTracingHelper", "recordMetric - " + name + ": " + value);
            return;
        }
        if (!name.startsWith("android")) {
            name = "android_" + name;
        }
        Context ctx = BasicConfig.INSTANCE.getAppContext();
        if(ctx == null){
            return;
        }
        MobclickAgent.onEventValue(ctx, name, params, value);
    }

}
