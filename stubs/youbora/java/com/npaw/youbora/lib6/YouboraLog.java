// Stand-in for NPAW Youbora (com.npaw.youbora.lib6, artifact com.nicepeopleatwork:youboralib), which the
// registry does not serve. The analytics service is not rebuilt: only the members the app calls,
// and they send nothing anywhere.
package com.npaw.youbora.lib6;

import android.util.Log;

public final class YouboraLog {
    public enum Level { SILENT, ERROR, WARNING, NOTICE, DEBUG, VERBOSE }

    private static final String TAG = "YouboraStandIn";

    private YouboraLog() {
    }

    public static void debug(String message) {
        reportLogMessage(Level.DEBUG, message);
    }

    public static void info(String message) {
        reportLogMessage(Level.NOTICE, message);
    }

    public static void error(String message) {
        reportLogMessage(Level.ERROR, message);
    }

    /** Written to logcat only: the stand-in has no log listeners. */
    public static void reportLogMessage(Level level, String message) {
        Log.d(TAG, level + " " + message);
    }
}
