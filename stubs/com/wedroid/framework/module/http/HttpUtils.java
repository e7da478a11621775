/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * keeps the connections in flight so that they can be cancelled.
 */
package com.wedroid.framework.module.http;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Set;

public class HttpUtils {
    private static final Set<HttpURLConnection> inFlight = new HashSet<HttpURLConnection>();

    static synchronized void opened(HttpURLConnection conn) {
        inFlight.add(conn);
    }

    static synchronized void closed(HttpURLConnection conn) {
        inFlight.remove(conn);
    }

    public static synchronized void clearRequests() {
        for (HttpURLConnection conn : inFlight) {
            conn.disconnect();
        }
        inFlight.clear();
    }
}
