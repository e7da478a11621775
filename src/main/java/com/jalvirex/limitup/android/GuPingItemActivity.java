/*
 * Shows one article. onCreate sends an ArticleRequest for the id extra. When a guPingDetail
 * success arrives carrying an InfoBean, it fills the title, date, read count and body.
 * initTitleBar runs after onCreate, so the title-bar views already exist.
 */
package com.jalvirex.limitup.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.market.ArticleRequest;
import com.jalvirex.limitup.android.bean.InfoBean;
import com.jalvirex.sidiinfo.ztb.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章详情：extras id（文章 id）、type、push
 */
public class GuPingItemActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guping_item);
		Map params = new HashMap();
		// A missing id extra puts null as article_id.
		params.put("article_id", getIntent().getStringExtra("id"));
		new ArticleRequest(ArticleRequest.guPingDetail, this, params).send(1);
	}

	@Override
	protected void onRequestSuccess(Object result, int actionId) {
		// Other request codes, and results that are not an InfoBean (null included), leave the
		// views untouched.
		if (actionId == ArticleRequest.guPingDetail && result instanceof InfoBean) {
			InfoBean bean = (InfoBean) result;
			((TextView) findView(R.id.tv_title)).setText(bean.getTitle());
			((TextView) findView(R.id.tv_date)).setText(bean.getDate());
			((TextView) findView(R.id.tv_read)).setText("阅读:" + bean.getReadTimes());
			((TextView) findView(R.id.tv_content)).setText(bean.getContent());
		}
	}

	@Override
	protected void initTitleBar() {
		((TextView) findView(R.id.title)).setText("正文");
		ImageView backIV = (ImageView) findView(R.id.left_image);
		backIV.setVisibility(View.VISIBLE);
		backIV.setOnClickListener(new BackClickListener(this));
	}
}
