/*
 * Narrows ProfitItemClickListener to short positions by overriding stocks(). The inherited
 * onItemClick then looks up clicked positions in getStockKongList.
 */
package com.jalvirex.limitup.android;

import com.jalvirex.limitup.android.bean.HistoryBean;

import java.util.List;

/** 点击空头股票：提示股票名称与代码（HistoryBean.getStockKongList） */
public class BaoKongItemClickListener extends ProfitItemClickListener {

	public BaoKongItemClickListener(HistoryOutStandingActivity.HistoryAdapter adapter, HistoryBean bean) {
		super(adapter, bean);
	}

	@Override
	List stocks() {
		return bean.getStockKongList();
	}
}
