/*
 * Click listener that finishes the activity passed to its constructor. The detail pages' title
 * bars attach it to their back image.
 */
package com.jalvirex.limitup.android;

import android.app.Activity;
import android.view.View;

/** 返回：关闭页面 */
public class BackClickListener implements View.OnClickListener {
	final Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
