/*
 * Base Activity. onCreate stores the activity as context and registers it with MyApplication, and
 * onPostCreate calls the initTitleBar hook. The HttpCallback methods forward to onRequestSuccess
 * and onRequestFailed, which subclasses may override and which do nothing by default.
 */
package com.jalvirex.limitup.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalvirex.limitup.android.application.MyApplication;
import com.wedroid.framework.module.http.HttpCallback;

/**
 * 页面基类：注册到应用，子类 onCreate 之后初始化标题栏，请求结果在主线程交给子类
 */
public class BaseActivity extends Activity implements HttpCallback {
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		MyApplication.registerActivity(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// onPostCreate runs after the subclass's onCreate, so the views set by setContentView
		// already exist when initTitleBar looks them up.
		super.onPostCreate(savedInstanceState);
		initTitleBar();
	}

	protected void initTitleBar() {
	}

	protected View findView(int id) {
		return findViewById(id);
	}

	protected int getResColor(int id) {
		return getResources().getColor(id);
	}

	protected void onRequestSuccess(Object result, int actionId) {
	}

	protected void onRequestFailed(Object result, int actionId) {
	}

	@Override
	public void httpRequestSuccess(Object result, int requestCode) {
		onRequestSuccess(result, requestCode);
	}

	@Override
	public void HttpRequestFail(Object result, int requestCode) {
		onRequestFailed(result, requestCode);
	}
}
