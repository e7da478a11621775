/*
 * Base for network requests. The constructor captures the request type, callback and parameter
 * map, and send starts a thread that calls the subclass's run. run fills params and hands this
 * object to HttpClient as its callback. Responses come back through the HttpCallback methods
 * below, which relay them to the caller's callback.
 */
package base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wedroid.framework.module.http.HttpCallback;
import com.wedroid.framework.module.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类：子类在 run() 中填参数并调用 sendRequest(url)。
 * 请求在工作线程执行，结果在工作线程与主线程回调给调用者。
 */
public abstract class BaseHttpRequest implements HttpCallback, Runnable {
    /**
     * Bound to the main looper, so runnables posted from the worker thread run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected int requestType;
    protected HttpCallback callback;
    protected Map params;
    /** 回调者本身（若它是 Context），否则为应用 */
    protected Object context;

    public BaseHttpRequest(int requestType, HttpCallback callback, Map params) {
        this.requestType = requestType;
        this.callback = callback;
        // A null map is replaced by an empty one, so run can always put into it. A supplied map is
        // used as is, and run's additions go into that same map.
        this.params = params == null ? new HashMap() : params;
        this.context = callback instanceof Context ? callback : BaseApplication.context;
    }

    /** 缓存所在的 Context（应用） */
    protected Context getCacheKey() {
        return BaseApplication.context;
    }

    protected void sendRequest(String url) {
        new HttpClient(requestType).request(url, params, null, this);
    }

    /** 在工作线程执行 run()；mode 保留调用者的写法，所有请求都在工作线程 */
    public void send(int mode) {
        // Each call starts a new thread. The subclass's run, and with it sendRequest, executes on
        // that thread rather than the caller's.
        new Thread(this).start();
    }

    @Override
    public void httpRequestSuccessInThread(Object result, int requestCode) {
        // Forwarded on the thread it arrives on, without posting. When callback is null, this
        // result and the two below are dropped.
        if (callback != null) {
            callback.httpRequestSuccessInThread(result, requestCode);
        }
    }

    @Override
    public void httpRequestSuccess(final Object result, final int requestCode) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    callback.httpRequestSuccess(result, requestCode);
                }
            });
        }
    }

    @Override
    public void HttpRequestFail(final Object result, final int requestCode) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    callback.HttpRequestFail(result, requestCode);
                }
            });
        }
    }
}
