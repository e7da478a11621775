/*
 * Item-click listener for a history row's stock list. It keeps the HistoryBean, and onItemClick
 * takes the stock at the clicked position from stocks() and toasts its name and code. Subclasses
 * override stocks() to point at another list.
 */
package com.jalvirex.limitup.android;

import android.view.View;
import android.widget.AdapterView;

import com.jalvirex.adf.ui.ToastUtil;
import com.jalvirex.limitup.android.bean.HistoryBean;
import com.jalvirex.limitup.android.bean.PriceInfo;

import java.util.List;

/** 点击股票：提示股票名称与代码（HistoryBean.getStockList） */
public class ProfitItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryBean bean;

	public ProfitItemClickListener(HistoryOutStandingActivity.HistoryAdapter adapter, HistoryBean bean) {
		this.bean = bean;
	}

	/** 被点击的股票所在的列表 */
	List stocks() {
		return bean.getStockList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PriceInfo info = (PriceInfo) stocks().get(position);
		// The toast uses the list view's own context, so no activity needs to be stored.
		new ToastUtil(parent.getContext()).show(info.getName() + " " + info.getCode());
	}
}
