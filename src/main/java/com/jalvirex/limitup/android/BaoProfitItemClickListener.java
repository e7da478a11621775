/*
 * Adds nothing to ProfitItemClickListener, so clicks resolve against getStockList exactly as in
 * the parent.
 */
package com.jalvirex.limitup.android;

import com.jalvirex.limitup.android.bean.HistoryBean;

/** 点击多头股票：提示股票名称与代码（HistoryBean.getStockList） */
public class BaoProfitItemClickListener extends ProfitItemClickListener {

	public BaoProfitItemClickListener(HistoryOutStandingActivity.HistoryAdapter adapter, HistoryBean bean) {
		super(adapter, bean);
	}
}
