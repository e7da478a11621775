/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * the callbacks of one request; those a caller may leave out do nothing, ask for no cached
 * answer, or pass the result on as it came.
 */
package com.wedroid.framework.module.http;

public interface HttpCallback {
    default void httpRequestSuccessNOJson(Object result, int requestCode) {
    }

    default void httpRequestSuccessInThread(Object result, int requestCode) {
    }

    void httpRequestSuccess(Object result, int requestCode);

    void HttpRequestFail(Object result, int requestCode);

    default Object HttpRequestBefore(int requestCode) {
        return null;
    }

    default Object HttpRequestBeforeNoHttp(int requestCode) {
        return null;
    }

    default Object requestSucessFinished(Object result, int requestCode) {
        return result;
    }
}
