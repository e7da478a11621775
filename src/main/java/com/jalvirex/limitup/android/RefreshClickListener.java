/*
 * Tied to HistoryOutStandingActivity itself. Each tap starts its refresh animation first and then
 * calls its loadData.
 */
package com.jalvirex.limitup.android;

import android.view.View;

/** 刷新：启动刷新动画并重新加载 */
public class RefreshClickListener implements View.OnClickListener {
	final HistoryOutStandingActivity activity;

	public RefreshClickListener(HistoryOutStandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startRefreshAnimation();
		activity.loadData();
	}
}
