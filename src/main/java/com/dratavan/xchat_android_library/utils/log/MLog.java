/*
 * Routes the app's log calls into the Logger library and, for throwables, into BuglyLog as well,
 * and finds the app's log directory. setUp registers three Logger adapters, which pick output by
 * priority and the debuggable flag. Each public debug, info, warn or error call derives a tag from
 * its target, formats the message only when arguments are given, and passes the priority to
 * Logger.log. getRecentLogPaths resolves the cached base directory and lists up to ten of the
 * newest entries in its logger subfolder.
 */
package com.dratavan.xchat_android_library.utils.log;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.BuglyLog;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 日志的封装.
 */
public class MLog {

    /**
     * Each member holds the android.util.Log priority that logInternal and logThrowable pass to
     * Logger.log; there is no Assert member.
     */
    public enum LogLevel {
        Verbose(Log.VERBOSE),
        Debug(Log.DEBUG),
        Info(Log.INFO),
        Warn(Log.WARN),
        Error(Log.ERROR);


        LogLevel(int i) {
            this.level = i;
        }

        private int level;

        public int getLevel() {
            return level;
        }
    }

    /**
     * Shared month-day-to-millisecond timestamp pattern, handed to the file strategy in setUp.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");


    /**
     * Filled lazily by getBaseDir and reused afterwards, so the storage choice is made once per
     * process.
     */
    private static File baseDir;

    public static void setUp(String tag) {
        // Removing the existing adapters first stops a second setUp call from registering every
        // adapter twice and printing each line twice.
        Logger.clearLogAdapters();

        // 控制台的输出
        PrettyFormatStrategy.Builder consoleStrategyBuilder = PrettyFormatStrategy.newBuilder();
        consoleStrategyBuilder.showThreadInfo(true);
        consoleStrategyBuilder.methodCount(3);
        consoleStrategyBuilder.methodOffset(2);
        PrettyFormatStrategy formatStrategy = consoleStrategyBuilder.build();
        // When BasicConfig reports debuggable, WARN, ERROR and ASSERT are printed here with thread
        // info, three stack frames and a method offset of two.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BasicConfig.INSTANCE.isDebuggable() && priority >= Log.WARN;
            }
        });

        // log cat的输出
        PrettyFormatStrategy.Builder plainConsoleStrategyBuilder = PrettyFormatStrategy.newBuilder();
        plainConsoleStrategyBuilder.showThreadInfo(false);
        plainConsoleStrategyBuilder.methodCount(0);
        plainConsoleStrategyBuilder.methodOffset(0);
        PrettyFormatStrategy plainFormatStrategy = plainConsoleStrategyBuilder.build();
        // This is the complement of the adapter above: in debuggable builds VERBOSE, DEBUG and
        // INFO print here without thread info or frames, so each priority reaches exactly one
        // console adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(plainFormatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BasicConfig.INSTANCE.isDebuggable() && priority < Log.WARN;
            }
        });

        LogFormatStrategy.Builder fileStrategyBuilder = LogFormatStrategy.newBuilder();
        fileStrategyBuilder.dateFormat(timeFormat);
        LogFormatStrategy fileStrategy = fileStrategyBuilder.build();
        // The third adapter uses the file strategy and accepts INFO and above whatever the
        // debuggable flag is, so VERBOSE and DEBUG calls never reach it.
        Logger.addLogAdapter(new FormattedLogger(fileStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return priority >= Log.INFO;
            }
        });

    }

    public static void setUp() {

    }

    public static void tearDown() {
    }

    @Deprecated
    public static void debugDefaultTag(String message, Object... args) {
        debug("allo", message, args);
    }

    public static void debug(Object target, String message, Object... args) {
        logInternal(LogLevel.Debug, target, message, args);
    }

    /**
     * The message goes through String.valueOf, so a null logs as the text null, under the fixed
     * tag allo.
     */
    public static void debug(Object message) {
        debug("allo", String.valueOf(message));
    }

    public static void info(Object target, String message, Object... args) {
        logInternal(LogLevel.Info, target, message, args);
    }

    public static void info(Object message) {
        info("allo", String.valueOf(message));
    }

    @Deprecated
    public static void infoDefaultTag(String message, Object... args) {
        info("allo", message, args);
    }

    public static void error(Object target, String message, Object... args) {
        logInternal(LogLevel.Error, target, message, args);
    }

    public static void error(Object message) {
        error("allo", String.valueOf(message));
    }

    @Deprecated
    public static void errorDefaultTag(String message, Object... args) {
        error("allo", message, args);
    }


    public static void logError(Object target, Throwable t) {
        logErrorWithMessage(target, t, "");
    }

    public static void logErrorWithMessage(Object target, Throwable t, String message) {
        logThrowable(LogLevel.Error, target, t, message);
    }

    public static void warn(Object target, String message, Object... args) {
        logInternal(LogLevel.Warn, target, message, args);
    }

    /**
     * A String target is used verbatim as the tag; any other object gives its class's simple name,
     * so an MLog instance yields MLog. A null target throws NullPointerException.
     */
    private static String getTag(Object target) {
        return target instanceof String
                ? (String) target
                : target.getClass().getSimpleName();
    }

    private static void logInternal(LogLevel logLevel, Object target, String message, Object... args) {
        String tag = getTag(target);
        String logText = String.format("[%s]: %s", tag, formatMessage(message, args));

        // Logger receives the tag and the formatted message separately, with no bracketed prefix
        // and no throwable.
        Logger.log(logLevel.getLevel(), tag, formatMessage(message, args), null);
    }

    private static void logThrowable(LogLevel logLevel, Object target, Throwable t, String message) {
        String tag = getTag(target);
        String logMsg = String.format("[%s]:%s %s", tag, message, t.toString());
        // The throwable goes to Logger at the given level and to BuglyLog at error level, which
        // receives the tag, the message and the throwable's text combined.
        Logger.log(logLevel.getLevel(), tag, message, t);
        BuglyLog.e(tag, logMsg, t);
    }

    private static String formatMessage(String message, Object[] args) {
        // With no arguments the message is returned untouched, so text like 50% is logged as
        // written; with arguments it must be a valid format string, so ("%d items", 3) gives 3
        // items.
        return args == null || args.length == 0
                ? message
                : String.format(message, args);
    }

    public static List<String> getRecentLogPaths() {
        return listRecentLogs(getLogDirPath());
    }

    public static String getLogDirPath() {
        return getBaseDir().getAbsolutePath() + File.separator + "logger";
    }

    public static File getBaseDir() {
        try {
            if (null == baseDir) {
                // External app storage is preferred when it is mounted; if getExternalFilesDir
                // returns null or anything here throws, the check below falls back to internal
                // files storage.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    baseDir = BasicConfig.INSTANCE.getAppContext().getExternalFilesDir(null);
                } else {
                    baseDir = BasicConfig.INSTANCE.getAppContext().getFilesDir();
                }
            }
        } catch (Exception e) {
        }
        if (null == baseDir) {
            baseDir = BasicConfig.INSTANCE.getAppContext().getFilesDir();
        }
        return baseDir;
    }

    public static List<String> listRecentLogs(String logDirPath) {
        List<String> pathList = new ArrayList<>();
        // listFiles returns null for a missing or unreadable directory, and that leaves the result
        // empty.
        File[] files = new File(logDirPath).listFiles();
        if (files != null && files.length > 0) {
            // Sorts oldest first by last-modified time, so the loop below walks from the end to
            // take the newest entries first.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1 == null || o2 == null) {
                        return 0;
                    }
                    long diff = o1.lastModified() - o2.lastModified();
                    if (diff > 0) {
                        //如果 o1 时间比 o2 大
                        return 1;
                    } else if (diff == 0) {
                        //如果时间相等
                        return 0;
                    } else {
                        //如果 o1 时间比 o2 小
                        return -1;
                    }
                }

                @Override
                public boolean equals(Object obj) {
                    return true;
                }
            });
            //最后十个文件
            for (int i = files.length - 1; i > -1; i--) {
                // Adding stops at ten, so fifteen entries yield the ten most recently modified,
                // newest first.
                if (null != files[i] && pathList.size() < 10) {
                    pathList.add(files[i].getAbsolutePath());
                }
            }
        }
        return pathList;
    }
}
