package com.jalvirex.limitup.android;

import android.view.View;
import android.widget.AdapterView;

import com.jalvirex.adf.ui.ToastUtil;
import com.jalvirex.limitup.android.bean.HistoryBean;
import com.jalvirex.limitup.android.bean.PriceInfo;

/** 点击股票：提示股票名称与代码（HistoryBean.getStockList） */
public class ProfitItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryOutStandingActivity.HistoryAdapter adapter;
	final HistoryBean bean;

	public ProfitItemClickListener(HistoryOutStandingActivity.HistoryAdapter adapter, HistoryBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PriceInfo info = (PriceInfo) bean.getStockList().get(position);
		new ToastUtil(parent.getContext()).show(info.getName() + " " + info.getCode());
	}
}
