/*
 * Main screen. A bottom bar switches between the live fragment, created in onCreate, and the
 * dark-horse fragment, created on its first tap; both are hosted in main_content. Three entries
 * open GuPingListActivity with a type extra. showTab records the shown fragment in current and
 * highlights the tab whose id matches.
 */
package com.jalvirex.limitup.android;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvirex.limitup.android.fragment.DrakHorseFragment;
import com.jalvirex.limitup.android.fragment.LiveFragment;
import com.jalvirex.sidiinfo.ztb.R;

/**
 * 启动页：底部栏切换直播等栏目，午评、收评、日评打开文章列表
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	private Fragment current;
	private LiveFragment liveFragment;
	private DrakHorseFragment drakHorseFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findView(R.id.tab_live).setOnClickListener(this);
		findView(R.id.tab_dark_horse).setOnClickListener(this);
		findView(R.id.entry_wu).setOnClickListener(this);
		findView(R.id.entry_shou).setOnClickListener(this);
		findView(R.id.entry_ri).setOnClickListener(this);
		liveFragment = new LiveFragment();
		showTab(liveFragment, R.id.tab_live);
	}

	/** 显示一个栏目并隐藏当前栏目 */
	private void showTab(Fragment fragment, int tabId) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// On the first call there is no current fragment to hide.
		if (current != null) {
			transaction.hide(current);
		}
		// A fragment that is already added is only shown again, so it is never added twice and
		// keeps its views.
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(R.id.main_content, fragment);
		}
		transaction.commit();
		// Tapping the tab that is already shown hides and shows the same fragment in one
		// transaction, so it stays visible.
		current = fragment;
		ViewGroup bar = (ViewGroup) findView(R.id.bottom_bar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			// Every child of bottom_bar is cast to TextView, so the bar may hold only TextView
			// tabs.
			TextView tab = (TextView) bar.getChildAt(i);
			tab.setTextColor(getResColor(tab.getId() == tabId ? R.color.navi_bottom_checked_bg : R.color.navi_bottom_normal));
		}
	}

	private void openGuPing(String type) {
		Intent intent = new Intent(context, GuPingListActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_live:
			showTab(liveFragment, R.id.tab_live);
			break;
		case R.id.tab_dark_horse:
			// Created on the first tap, then reused.
			if (drakHorseFragment == null) {
				drakHorseFragment = new DrakHorseFragment();
			}
			showTab(drakHorseFragment, R.id.tab_dark_horse);
			break;
		case R.id.entry_wu:
			openGuPing("31");
			break;
		case R.id.entry_shou:
			openGuPing("32");
			break;
		case R.id.entry_ri:
			openGuPing("33");
			break;
		}
	}
}
