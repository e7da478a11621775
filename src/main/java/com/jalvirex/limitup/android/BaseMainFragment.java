/*
 * Abstract product page; subclasses give the product id and the text shown to users without a
 * valid order. initData asks for the day's info and, for a logged-in user, the user's orders. Each
 * success updates state and calls showStocks, which uses hasOrder to choose between the stock list
 * and the no-order text. Orders are stored as a MyApplication attribute under PrefKeys.orderKey,
 * which hasOrder reads back.
 */
package com.jalvirex.limitup.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.market.DayInfoRequest;
import app.market.OrderRequest;
import base.BaseFragment;
import br.PrefKeys;

import com.jalvirex.adf.ui.ToastUtil;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.DayInfoBean;
import com.jalvirex.limitup.android.bean.MyOrderBean;
import com.jalvirex.limitup.android.bean.PriceInfo;
import com.jalvirex.limitup.android.widget.CircleLoadingView;
import com.jalvirex.sidiinfo.ztb.R;
import com.wedroid.framework.adapter.WeDroidAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品页：今日标题与今日股票；用户没有该产品的有效定单时显示 getUnOrderPName() 代替股票
 */
public abstract class BaseMainFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView titleView;
	private ListView stockListView;
	private TextView unOrderView;
	private CircleLoadingView loadingView;
	/**
	 * Reads stocks at draw time, so replacing stocks and calling notifyDataSetChanged is enough to
	 * refresh the list.
	 */
	private StockAdapter adapter = new StockAdapter();
	List stocks;

	protected abstract String getUnOrderPName();

	public abstract int getProductId();

	@Override
	protected View initContentView(LayoutInflater inflater) {
		return View.inflate(mContext, R.layout.fragment_base_main, null);
	}

	@Override
	protected void initViewById(View parentView) {
		titleView = (TextView) $(R.id.tv_today_title);
		stockListView = (ListView) $(R.id.lv_stocks);
		unOrderView = (TextView) $(R.id.tv_unorder);
		loadingView = (CircleLoadingView) $(R.id.loading_view);
		stockListView.setAdapter(adapter);
	}

	@Override
	public void initListener() {
		stockListView.setOnItemClickListener(this);
		$(R.id.tv_history).setOnClickListener(this);
	}

	@Override
	public void initData(Bundle bundle) {
		Map params = new HashMap();
		params.put("product_id", String.valueOf(getProductId()));
		// Both requests run on worker threads. Their results come back on the main thread through
		// requestSuccess or requestFail.
		new DayInfoRequest(DayInfoRequest.REQUEST_DAY_INFO_SZ, this, params).send(1);
		if (MyApplication.getCurrentUser() != null) {
			new OrderRequest(OrderRequest.REQUEST_MY_ORDERS, this, new HashMap()).send(1);
		}
		// Runs before any response arrives, so the view first reflects whatever orders are already
		// cached.
		showStocks();
	}

	@Override
	public void requestSuccess(Object result, int requestCode) {
		if (requestCode == DayInfoRequest.REQUEST_DAY_INFO_SZ) {
			loadingView.hiden();
			List list = (List) result;
			if (list != null && !list.isEmpty()) {
				// Only the first element is used as today's info. A null or empty list leaves the
				// title and the previous stocks unchanged.
				DayInfoBean today = (DayInfoBean) list.get(0);
				titleView.setText(today.getTodayTitle());
				stocks = today.getStockInfos();
			}
		} else if (requestCode == OrderRequest.REQUEST_MY_ORDERS && result instanceof List) {
			// Cached app-wide, where hasOrder and ProductNameUtils.getProductName both read it.
			MyApplication.setAttribute(PrefKeys.orderKey, result);
		}
		// Called after every success, so visibility follows the latest orders and stocks.
		showStocks();
	}

	@Override
	public void requestFail(Object result, int requestCode) {
		// Hides the loading view whichever request failed.
		loadingView.hiden();
	}

	/** 有有效定单显示股票，否则显示未订阅说明 */
	void showStocks() {
		boolean ordered = hasOrder();
		stockListView.setVisibility(ordered ? View.VISIBLE : View.GONE);
		unOrderView.setVisibility(ordered ? View.GONE : View.VISIBLE);
		unOrderView.setText(getUnOrderPName());
		adapter.notifyDataSetChanged();
	}

	/** 当前用户有该产品的定单，且到期日不早于今天 */
	boolean hasOrder() {
		if (MyApplication.getCurrentUser() == null) {
			return false;
		}
		List orders = (List) MyApplication.getAttribute(PrefKeys.orderKey);
		if (orders == null) {
			return false;
		}
		// Today is formatted and then parsed again to drop the time of day. Both dates are
		// therefore midnight, before returns false, and an end date equal to today counts as
		// valid.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		for (Object order : orders) {
			MyOrderBean bean = (MyOrderBean) order;
			try {
				// Ids are compared as strings: product id 7 matches "7" but not "07".
				if (String.valueOf(getProductId()).equals(bean.getProductId())
						&& !format.parse(bean.getEndDate()).before(format.parse(format.format(new Date())))) {
					return true;
				}
			} catch (Exception e) {
				// 没有或无法识别的到期日不算有效定单
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_history) {
			Intent intent = new Intent(mContext, HistoryOutStandingActivity.class);
			intent.putExtra("pid", getProductId());
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows exist only while stocks is non-null, as getCount shows, so a click always has a
		// list to index.
		PriceInfo info = (PriceInfo) stocks.get(position);
		new ToastUtil(mContext).show(info.getName() + " " + info.getCode());
	}

	class StockAdapter extends WeDroidAdapter {
		@Override
		public int getCount() {
			return stocks == null ? 0 : stocks.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused and only its text is rebound, so every field must be set
			// for each position.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_listview_main_stock, null);
			}
			PriceInfo info = (PriceInfo) stocks.get(position);
			((TextView) convertView.findViewById(R.id.tv_stock_name)).setText(info.getName());
			((TextView) convertView.findViewById(R.id.tv_stock_open)).setText(String.valueOf(info.getOpenT()));
			((TextView) convertView.findViewById(R.id.tv_stock_now)).setText(String.valueOf(info.getNow()));
			TextView change = (TextView) convertView.findViewById(R.id.tv_stock_zdf);
			double p = info.getUppercent();
			// Example: 1.5 shows "+1.5%" in the up color, -2.0 shows "-2.0%" in the down color,
			// and 0 shows "0.0%" in the normal color.
			change.setText((p > 0 ? "+" : "") + p + "%");
			change.setTextColor(getResources().getColor(p > 0 ? R.color.stock_up_color
					: p < 0 ? R.color.stock_down_color : R.color.stock_normal_color));
			return convertView;
		}
	}
}
