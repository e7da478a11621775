/*
 * Shows one live item from the LiveBean passed as a Serializable extra, with no network request.
 * The title and back button are set up in initTitleBar, which runs after onCreate.
 */
package com.jalvirex.limitup.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvirex.limitup.android.bean.LiveBean;
import com.jalvirex.sidiinfo.ztb.R;

/**
 * 直播详情：extra bean
 */
public class LiveItemActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_item);
		// The bean extra must be present; without it, the first setText fails with a
		// NullPointerException.
		LiveBean bean = (LiveBean) getIntent().getSerializableExtra("bean");
		((TextView) findView(R.id.tv_title)).setText(bean.getTitle());
		((TextView) findView(R.id.tv_from)).setText("来源：" + bean.getFrom());
		((TextView) findView(R.id.tv_date)).setText(bean.getDate() + " " + bean.getHour());
	}

	@Override
	protected void initTitleBar() {
		((TextView) findView(R.id.title)).setText("直播");
		ImageView backIV = (ImageView) findView(R.id.left_image);
		backIV.setVisibility(View.VISIBLE);
		backIV.setOnClickListener(new BackClickListener(this));
	}
}
