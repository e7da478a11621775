/*
 * Relays a push-notification launch: it reads the pid, type and push extras, opens the main screen
 * when type is "0" and the article detail screen otherwise, then finishes so it leaves no screen
 * of its own.
 */
package com.jalvirex.limitup.android;

import android.content.Intent;
import android.os.Bundle;

/**
 * 推送通知打开的透明页：extras pid、push、type；type 为 "0" 打开首页，其余打开文章详情
 */
public class SplashTransparentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = getIntent();
		// A missing pid becomes 0 and is passed on as the string "0".
		int pid = data.getIntExtra("pid", 0);
		String type = data.getStringExtra("type");
		Intent intent;
		// A null type goes to the detail branch, because the constant-first equals accepts null.
		if ("0".equals(type)) {
			intent = new Intent(this, MainActivity.class);
		} else {
			intent = new Intent(this, GuPingItemActivity.class);
			intent.putExtra("id", String.valueOf(pid));
			intent.putExtra("type", type);
		}
		intent.putExtra("push", data.getBooleanExtra("push", false));
		startActivity(intent);
		finish();
	}
}
