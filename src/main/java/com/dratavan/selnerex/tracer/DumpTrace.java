/*
 * Logs messages under the DumpTrace tag, each prefixed with the elapsedRealtime milliseconds.
 */
package com.dratavan.selnerex.tracer;

import android.os.SystemClock;
import android.util.Log;

public abstract class DumpTrace {
    public static boolean enabled;
    private static Lock lock = new Lock();

    public static void logDump(String msg){
        Log.i("DumpTrace", SystemClock.elapsedRealtime() + " " + msg);
    }

    private static class Lock {
    }
}
