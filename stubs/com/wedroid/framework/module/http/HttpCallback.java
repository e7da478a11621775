/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * the callbacks of one request.
 */
package com.wedroid.framework.module.http;

public interface HttpCallback {
    void httpRequestSuccessNOJson(Object result, int requestCode);

    void httpRequestSuccessInThread(Object result, int requestCode);

    void httpRequestSuccess(Object result, int requestCode);

    void HttpRequestFail(Object result, int requestCode);

    Object HttpRequestBefore(int requestCode);

    Object HttpRequestBeforeNoHttp(int requestCode);

    Object requestSucessFinished(Object result, int requestCode);
}
