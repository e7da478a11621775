package com.jalvirex.limitup.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.wedroid.framework.module.http.HttpClient;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import server.StandInServer;

/** The stand-in server with its sample data, reached through the proxy settings. */
public abstract class ServerTestBase {
    protected StandInServer server;
    private HttpServer failing;
    /** The queries the failing server answered. */
    protected final List<String> failed = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, "stubs/server/sample-data.json");
        useProxyPort(server.getPort());
    }

    @After
    public void stopServers() throws Exception {
        // no request left in flight
        await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().equals(HttpClient.class.getName()))));
        server.stop();
        if (failing != null) {
            failing.stop(0);
        }
    }

    private static void useProxyPort(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** From now on every request gets HTTP 500. */
    protected void failRequests() throws Exception {
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            failed.add(ex.getRequestURI().getRawQuery());
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        useProxyPort(failing.getAddress().getPort());
    }

    /** Runs the main looper until cond holds: the replies come from worker threads. */
    static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no reply");
    }

    /** A finger drawn down over the list from its top. */
    static void pullDown(ListView lv) {
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** The load-more footer. */
    static View footer(ListView lv) {
        return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
    }

    /** The row the list's adapter draws for item i (position i + 1, below the pull header). */
    static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i + 1, null, lv);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
