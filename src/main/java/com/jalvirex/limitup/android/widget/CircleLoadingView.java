/*
 * A spinner kept in indeterminate mode that can be hidden either directly or from any thread.
 */
package com.jalvirex.limitup.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 圆形加载中视图
 */
public class CircleLoadingView extends ProgressBar {

	public CircleLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndeterminate(true);
	}

	public void hiden() {
		setVisibility(View.GONE);
	}

	/** 在主线程隐藏 */
	public void asynHidden() {
		// post queues the hide on the view's UI thread, because Android views may only be changed
		// there.
		post(new Runnable() {
			public void run() {
				hiden();
			}
		});
	}
}
