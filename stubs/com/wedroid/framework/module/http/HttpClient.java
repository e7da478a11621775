/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * one synchronous HTTP GET on the caller's thread, reported through an HttpCallback.
 */
package com.wedroid.framework.module.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpClient {
    private final int requestCode;

    public HttpClient(int requestCode) {
        this.requestCode = requestCode;
    }

    public void request(String url, Map params, Map extra, HttpCallback callback) {
        Object before = callback == null ? null : callback.HttpRequestBefore(requestCode);
        if (before != null) {
            succeed(before, callback);
            return;
        }
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder(url);
            if (params != null) {
                for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object value = entry.getValue();
                    query.append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"))
                            .append(it.hasNext() ? "&" : "");
                }
            }
            conn = (HttpURLConnection) new URL(query.toString()).openConnection();
            conn.setConnectTimeout(7000);
            conn.setReadTimeout(7000);
            HttpUtils.opened(conn);
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            in.close();
            HttpUtils.closed(conn);
            succeed(out.toString("UTF-8"), callback);
        } catch (Exception e) {
            HttpUtils.closed(conn);
            if (callback != null) {
                callback.HttpRequestFail(e, requestCode);
            }
        }
    }

    private void succeed(Object body, HttpCallback callback) {
        if (callback != null) {
            Object parsed = callback.requestSucessFinished(body, requestCode);
            callback.httpRequestSuccessInThread(parsed, requestCode);
            callback.httpRequestSuccess(parsed, requestCode);
        }
    }
}
