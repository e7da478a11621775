/*
 * Builds a plain-text share for the history activity: on a click it reads the page's title view
 * and offers the title plus the application's share link through the system chooser.
 */
package com.jalvirex.limitup.android;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.sidiinfo.ztb.R;

/** 分享：页面标题与分享链接 */
public class ShareClickListener implements View.OnClickListener {
	final HistoryOutStandingActivity activity;

	public ShareClickListener(HistoryOutStandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String title = String.valueOf(((TextView) activity.findViewById(R.id.title)).getText());
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		// The text sent is the title, one space, then the share URL held statically on
		// MyApplication, and the chooser uses the title as its heading.
		send.putExtra(Intent.EXTRA_TEXT, title + " " + MyApplication.shareUrl);
		activity.startActivity(Intent.createChooser(send, title));
	}
}
