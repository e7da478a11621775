package util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    // The call sites of verbose, debug and trace pass no message: nothing to log.
    public static void verbose() {
    }

    public static void debug() {
    }

    public static void trace() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static void infoWithCause(String tag, String message, Throwable cause) {
        Log.i(tag, message, cause);
    }
}
