/*
 * Gathers runtime context for crash reports sent through CrashReport. reportBuildInfo records
 * install times, the MD5 of the first signing certificate and the process id as user data, and
 * stores the build revision in appSign. wrapException later wraps a throwable in a
 * WrapperException whose message adds the top activity, activity stack state, thread, process and
 * launch-elapsed buckets, plus a reflective dump of registered broadcast receivers for
 * receiver-overflow assertions. Because appSign is shared static state, reportBuildInfo must run
 * before wrapException, or the suffix ends with null instead of the revision.
 */
package com.dratavan.selnerex.tracer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.SystemClock;
import android.util.ArrayMap;

import androidx.core.util.ObjectsCompat;

import com.tencent.bugly.crashreport.CrashReport;
import com.dratavan.selnerex.application.ActivityStackTracker;
import com.dratavan.selnerex.application.AppInitManager;
import com.dratavan.selnerex.application.XChatApplication;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.crypto.Md5Util;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AppRuntimeInfoTracer {
    /**
     * Set by reportBuildInfo and appended as the last item of every wrapException suffix; it reads
     * null until reportBuildInfo has run.
     */
    private static String appSign;

    public static void reportBuildInfo(Application app) {
        // A placeholder is put first so the key already exists while the lookup runs; the combined
        // value further down replaces it.
        CrashReport.putUserData(app, "buildRev", "-1");
        PackageInfo pi;
        try {
            // GET_SIGNATURES is needed for pi.signatures to be filled; a missing package leaves pi
            // null, and every derived value then falls back to unknown.
            pi = BasicConfig.INSTANCE.getAppContext()
                    .getPackageManager()
                    .getPackageInfo(BasicConfig.INSTANCE.getAppContext()
                            .getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pi = null;
        }
        String appSignStr = "unknown";
        if (pi != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // Both times are packed into one entry as 'firstInstall, lastUpdateTime: lastUpdate'
            // in the pattern above; a time that fails to format becomes unknown.
            CrashReport.putUserData(app, "firstInstallTime",
                    String.format("%s, %s: %s",
                            formatTime(sdf, pi.firstInstallTime), // App的安装时间
                            "lastUpdateTime",
                            formatTime(sdf, pi.lastUpdateTime)) // App的升级时间
            );

            Signature[] signs = pi.signatures;
            if (signs != null && signs.length > 0) {
                // Only the first signing certificate is hashed; with no signatures appSignStr
                // stays unknown.
                appSignStr = "MD5: " + Md5Util.md5Bytes(signs[0].toByteArray());
            }
        } else {
            CrashReport.putUserData(app, "firstInstallTime", "unknown");
        }

        String buildRev = "-1";
        // The final value joins the revision and the signature, e.g. '-1, appSign: MD5: <hash>' or
        // '-1, appSign: unknown'.
        CrashReport.putUserData(app, "buildRev", String.format("%s, %s: %s", buildRev, "appSign", appSignStr));
        CrashReport.putUserData(app, "myPid", Integer.toString(android.os.Process.myPid()));

        // Only the revision, not the signature hash, is kept for wrapException, so error suffixes
        // end with -1.
        appSign = buildRev;
    }

    /**
     * Wraps DateFormat.format so that a formatting failure yields unknown instead of aborting the
     * report; the long is boxed and formatted as epoch milliseconds.
     */
    private static String formatTime(SimpleDateFormat sdf, long time) {
        try {
            return sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * Stands in for a caught throwable in reports. It takes over the original's frames and cause,
     * and both toString and getMessage return the original's toString, then the context suffix,
     * then any reduced stack block.
     */
    public static class WrapperException extends Throwable {
        private final Throwable wrapped;
        private final String reducedStackTrace;
        private final String suffix;

        WrapperException(Throwable wrapped, String suffix) {
            this.wrapped = wrapped;
            this.suffix = suffix;

            // The cause is the wrapped throwable's own cause, not the wrapped throwable, so the
            // printed cause chain matches the original's.
            initCause(wrapped.getCause());
            StackTraceElement[] elements = wrapped.getStackTrace();
            setStackTrace(elements);

            // Only these two error types get the reduced block; every other type adds an empty
            // string, as does any stack of 50 frames or fewer.
            if (wrapped instanceof StackOverflowError || wrapped instanceof OutOfMemoryError) {
                reducedStackTrace = reduceStackTrace(elements);
            } else {
                reducedStackTrace = "";
            }
        }

        @Override
        public String toString() {
            // printStackTrace prints toString before the frames, so the header reads: original
            // text, suffix, then the reduced block, whose closing 'Raw:' sits just above the full
            // frame list.
            return wrapped.toString() + suffix + reducedStackTrace;
        }

        @Override
        public String getMessage() {
            return wrapped.toString() + suffix + reducedStackTrace;
        }
    }

    /**
     * Searches the last 50 frames from the bottom up for a frame equal to elements[1] and prints
     * from that frame to the end; with no match it prints the last 20 frames. For 1000 frames, a
     * match at 980 prints frames 980 to 999, and no match starts at max(950, 980) = 980.
     */
    public static String reduceStackTrace(StackTraceElement[] elements) {
        if (elements == null || elements.length <= 50) {
            return "";
        }
        StackTraceElement first = elements[1];
        int itFrame = Math.max(1, elements.length - 50), oFrame = itFrame, sFound;
        for (sFound = elements.length - 1; sFound >= oFrame
                && !ObjectsCompat.equals(first, elements[sFound]); sFound--) {
        }
        if (sFound < oFrame) {
            sFound = Math.max(itFrame, elements.length - 20);
        }
        StringBuilder sb = new StringBuilder(500);
        sb.append("\nReduced:\n");
        for (; sFound < elements.length; sFound++) {
            sb.append("\tat ")
                    .append(elements[sFound])
                    .append("\n");
        }
        sb.append("Raw:\n");
        return sb.toString();
    }

    /**
     * An existing WrapperException is returned unchanged, so wrapping twice never nests. The
     * suffix has the form ' [ctx: top=..., topAct=..., actSt=..., t=..., p=...] appSign'.
     * OutOfMemoryError adds totalAct and drops the thread. eRT and upT are added for
     * OutOfMemoryError and TimeoutException.
     */
    public static WrapperException wrapException(final Context ctx, Thread t, Throwable e) {
        if (e instanceof WrapperException) {
            return (WrapperException) e;
        }
        if (t == null) {
            // A null thread defaults to the calling thread; its name is used only when the error
            // is not out-of-memory.
            t = Thread.currentThread();
        }
        StringBuilder buf = new StringBuilder(" [ctx: top=");
        Activity top = XChatApplication.getInstance()
                .getComponent()
                .getTopActivity();
        buf.append(top);
        String topActName = top == null
                ? "unknown"
                : top.getClass()
                .getSimpleName();
        buf.append(", topAct=")
                .append(topActName);
        boolean oom = e instanceof OutOfMemoryError;
        if (oom) {
            buf.append(", totalAct=")
                    .append(XChatApplication.getInstance()
                            .getComponent()
                            .getAliveActivityCount());
        }
        String actSt;
        if (Build.VERSION.SDK_INT >= 14) {
            actSt = ActivityStackTracker.describeState(oom);
        } else {
            actSt = "(sdk<14)";
        }
        buf.append(", actSt=")
                .append(actSt);
        if (!oom) {
            buf.append(", t=")
                    .append(t.getName());
        }
        buf.append(", p=")
                .append(XChatApplication.getProcessName(ctx.getApplicationContext()));
        if (oom || e instanceof TimeoutException) {
            // eRT uses elapsedRealtime, which keeps counting in deep sleep, and upT uses
            // uptimeMillis, which does not; each is taken against its own launch mark, so 40
            // minutes becomes 30m+.
            long premancCost = SystemClock.elapsedRealtime() - AppInitManager.launchRealtime;
            buf.append(", eRT=")
                    .append(formatElapsed(premancCost));
            premancCost = SystemClock.uptimeMillis() - AppInitManager.launchUptime;
            buf.append(", upT=")
                    .append(formatElapsed(premancCost));
        }
        // Only this assertion text triggers the receiver dump, and only on API 19 and above,
        // matching the TargetApi of dumpReceivers.
        if (e instanceof AssertionError && e.toString()
                .contains("Register too many Broadcast Receivers")) {
            if (Build.VERSION.SDK_INT < 19) {
                // skip
            } else {
                buf.append(", ");
                // A failing reflective dump is swallowed and leaves only the separator, so the
                // rest of the suffix is still built.
                try {
                    buf.append(dumpReceivers(ctx));
                } catch (Throwable ignored) {
                }
            }
        }
        buf.append("] ")
                .append(appSign);
        return new WrapperException(e, buf.toString());
    }

    /**
     * Reads, by reflection, the mPackageInfo field of the application's base context and then that
     * object's mReceivers field, expected to map each registering context to its receivers. The
     * output is 'dumpReceivers:keySize=K,total=N{...}'. A missing field, a non-Application context
     * or a value of another type throws to the caller.
     */
    @TargetApi(19)
    public static StringBuilder dumpReceivers(Context ctx) throws Exception {
        StringBuilder buf = new StringBuilder();
        ctx = ctx.getApplicationContext();
        ctx = ((Application) ctx).getBaseContext();
        ArrayMap<Context, ArrayMap<BroadcastReceiver, Object>> allReceivers =
                (ArrayMap<Context, ArrayMap<BroadcastReceiver, Object>>) getFieldChain(ctx, "mPackageInfo", "mReceivers");
        int keys = allReceivers.size();
        buf.append("dumpReceivers:keySize=")
                .append(keys)
                .append(",total=")
                .append(countReceivers(allReceivers))
                .append('{');
        appendReceiverCounts(buf, allReceivers);
        return buf.append('}');
    }

    /**
     * Appends one 'ContextClass*total{ReceiverClass*count,...},' group per context, ordered from
     * most receivers to fewest; classes inside each group are ordered the same way. Two receivers
     * of class A and one of B give 'X*3{A*2,B*1,},'. A null map or null receiver makes the method
     * return before writing anything.
     */
    private static void appendReceiverCounts(StringBuilder buf, final ArrayMap<Context, ArrayMap<BroadcastReceiver, Object>> allReceivers) {
        Comparator<Context> ctxEntryCmp;
        ctxEntryCmp = new Comparator<Context>() {
            @Override
            public int compare(Context o1, Context o2) {
                // Sizes are re-read from allReceivers, so the ordering agrees with the rvSize
                // stored for each entry; ties fall back to hash codes.
                ArrayMap<BroadcastReceiver, Object> v1 = allReceivers.get(o1), v2 = allReceivers.get(o2);
                int c1 = v1 != null ? v1.size() : 0, c2 = v2 != null ? v2.size() : 0;
                if (c1 != c2) {
                    return c2 - c1; // 由大到小
                }
                return o2.hashCode() - o1.hashCode();
            }
        };
        TreeMap<Context, CountedValue<ArrayList<CountedValue<Class>>>> allEntries =
                new TreeMap<Context, CountedValue<ArrayList<CountedValue<Class>>>>(ctxEntryCmp);
        final int size = allReceivers.size();
        for (int i = 0; i < size; i++) {
            Context key = allReceivers.keyAt(i);
            ArrayMap<BroadcastReceiver, Object> rvMap = allReceivers.valueAt(i);
            if (rvMap == null) {
                return;
            }
            final int rvSize = rvMap.size();
            HashMap<Class, Integer> rvClassMap = new HashMap<Class, Integer>(rvSize);
            for (int j = 0; j < rvSize; ++j) {
                BroadcastReceiver rv = rvMap.keyAt(j);
                if (rv == null) {
                    return;
                }
                Class rvType = rv.getClass();
                Integer classRef = rvClassMap.get(rvType);
                if (classRef == null) {
                    rvClassMap.put(rvType, 1);
                } else {
                    rvClassMap.put(rvType, 1 + classRef);
                }
            }
            ArrayList<CountedValue<Class>> ccList = new ArrayList<CountedValue<Class>>(rvClassMap.size());
            for (Map.Entry<Class, Integer> cce : rvClassMap.entrySet()) {
                ccList.add(new CountedValue<Class>(cce.getValue(), cce.getKey()));
            }
            Collections.sort(ccList, new Comparator<CountedValue<Class>>() {
                @Override
                public int compare(CountedValue<Class> o1, CountedValue<Class> o2) {
                    int c;
                    if (o2.count != o1.count) {
                        c = o2.count - o1.count;
                    } else {
                        c = o2.hashCode() - o1.hashCode();
                    }
                    return c;
                }
            });
            allEntries.put(key, new CountedValue<ArrayList<CountedValue<Class>>>(rvSize, ccList));
        }
        for (Map.Entry<Context, CountedValue<ArrayList<CountedValue<Class>>>> entry : allEntries.entrySet()) {
            buf.append(simpleClassName(entry.getKey()
                            .getClass()))
                    .append('*')
                    .append(entry.getValue().count)
                    .append('{');
            for (CountedValue<Class> cc : entry.getValue().value) {
                buf.append(simpleClassName(cc.value))
                        .append('*')
                        .append(cc.count)
                        .append(',');
            }
            buf.append("},");
        }
    }

    /**
     * Keeps the text after the last dot of the binary name, so nested classes keep their
     * Outer$Inner form, unlike getSimpleName.
     */
    private static String simpleClassName(Class cls) {
        String name = cls.getName();
        int pos = name.lastIndexOf('.');
        if (pos >= 0) {
            name = name.substring(pos + 1);
        }
        return name;
    }

    /**
     * Each field is looked up with getDeclaredField on the current value's runtime class, so a
     * field declared only in a superclass throws NoSuchFieldException, and a null value part way
     * through throws NullPointerException.
     */
    private static Object getFieldChain(Object start, String... fieldNames) throws Exception {
        Object value = start;
        for (String fName : fieldNames) {
            Field field = value.getClass()
                    .getDeclaredField(fName);
            field.setAccessible(true);
            value = field.get(value);
        }
        return value;
    }

    private static int countReceivers(ArrayMap<Context, ArrayMap<BroadcastReceiver, Object>> allReceivers) {
        int count = 0;
        int loops = allReceivers.size();
        for (int i = 0; i < loops; ++i) {
            ArrayMap<BroadcastReceiver, Object> rvMap = allReceivers.valueAt(i);
            if (rvMap == null) {
                continue;
            }
            count += rvMap.size();
        }
        return count;
    }

    /**
     * Returns the largest bucket the duration reaches, from 1d+ down to 15m+, or 15m- below 15
     * minutes; 5 hours gives 3h+.
     */
    private static String formatElapsed(long etMs) {
        if (TimeUnit.DAYS.toMillis(1) <= etMs) {
            return "1d+";
        } else if (TimeUnit.HOURS.toMillis(12) <= etMs) {
            return "12h+";
        } else if (TimeUnit.HOURS.toMillis(6) <= etMs) {
            return "6h+";
        } else if (TimeUnit.HOURS.toMillis(3) <= etMs) {
            return "3h+";
        } else if (TimeUnit.HOURS.toMillis(2) <= etMs) {
            return "2h+";
        } else if (TimeUnit.HOURS.toMillis(1) <= etMs) {
            return "1h+";
        } else if (TimeUnit.MINUTES.toMillis(30) <= etMs) {
            return "30m+";
        } else if (TimeUnit.MINUTES.toMillis(15) <= etMs) {
            return "15m+";
        }
        return "15m-";
    }

    /**
     * Pairs a value with a count for sorting; equals and hashCode use both fields, the hash being
     * 31 times the count plus the value's hash, or 0 for null.
     */
    private static class CountedValue<T> {
        private final T value;
        private final int count;

        private CountedValue(int count, T value) {
            this.count = count;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CountedValue that = (CountedValue) o;

            if (count != that.count) {
                return false;
            }
            if (value != null ? !value.equals(that.value) : that.value != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 * count;
            result = result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }
}
