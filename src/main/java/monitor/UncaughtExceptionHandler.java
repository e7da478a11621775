/*
 * Installs itself once as the process-wide default handler and wraps whatever default was set
 * before. Repeated register calls change nothing, because the current default is first checked for
 * an instance of this class. The method is synchronized, so two threads cannot both wrap the
 * handler.
 */
package monitor;

import android.app.Application;
import android.util.Log;

// Logs an uncaught exception, then hands it on to the handler that was installed before.
public final class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static boolean enabled;

    private final Thread.UncaughtExceptionHandler previous;

    private UncaughtExceptionHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static synchronized void register(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof UncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Logs under the class's simple name, with the thread name as the message and the full
        // stack trace.
        Log.e(UncaughtExceptionHandler.class.getSimpleName(), thread.getName(), throwable);
        // With no earlier handler, the exception goes no further than this log.
        if (this.previous != null) {
            this.previous.uncaughtException(thread, throwable);
        }
    }
}
