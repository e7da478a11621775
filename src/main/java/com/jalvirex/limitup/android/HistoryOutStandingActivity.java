/*
 * Shows a product's past performance reports, with the product id from the "pid" intent extra
 * choosing both the request and the row layout. loadData clears the list and asks for the history
 * list, or the history detail for product 22, and onRequestSuccess swaps in the returned list and
 * stops the spinner and the refresh animation. Each report row holds its own nested stock list
 * through StockListAdapter, and every percentage, in report rows and stock rows alike, is
 * formatted and colored by bindPercent. Product 22 rows carry a second stock list with its own
 * figures and labels, while products 3 and 6 use fixed five-day labels.
 */
package com.jalvirex.limitup.android;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.market.DayInfoRequest;
import br.ProductNameUtils;
import com.jalvirex.limitup.android.bean.HistoryBean;
import com.jalvirex.limitup.android.bean.PriceInfo;
import com.jalvirex.limitup.android.widget.CircleLoadingView;
import com.jalvirex.sidiinfo.ztb.R;
import com.wedroid.framework.adapter.WeDroidAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryOutStandingActivity extends BaseActivity {

	private ListView listView;
	private HistoryAdapter adapter;
	private List items;

	CircleLoadingView loadingView;
	private ImageView refreshIcon;

	int spareCount;
	int productId;
	/**
	 * Day count of the first row. Row n is labeled dayBase + n days, so with 3 the rows read 3, 4,
	 * 5 days and so on.
	 */
	int dayBase = 3;

	private int downColor;
	private int upColor;
	private int normalColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_outstanding_activity);

		listView = (ListView) findView(R.id.lv);
		loadingView = (CircleLoadingView) findView(R.id.loading_view);

		productId = getIntent().getIntExtra("pid", 0);
		normalColor = getResColor(R.color.stock_normal_color);
		upColor = getResColor(R.color.stock_up_color);
		downColor = getResColor(R.color.stock_down_color);
		// loadData runs before the adapter exists, and its null check skips the notify. The
		// adapter reads items once it is attached below.
		loadData();

		adapter = new HistoryAdapter();
		listView.setAdapter(adapter);
	}

	public void loadData() {
		// Each load first swaps in a fresh empty list. The count drops to 0 at once, before any
		// reply arrives.
		items = new ArrayList();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		Map map = new HashMap();
		map.put("product_id", String.valueOf(productId));
		// Product 22 uses the history detail and its own two-list layout. All others use the history
		// list, and the reply handling is the same for both.
		if (productId == 22) {
			new DayInfoRequest(DayInfoRequest.REQUEST_HISTORY_DETAIL, this, map).send(1);
		} else {
			new DayInfoRequest(DayInfoRequest.REQUEST_HISTORY_LIST, this, map).send(1);
		}
	}

	@Override
	protected void onRequestSuccess(Object result, int actionId) {
		// Both reply types end the spinner and any refresh animation before the result is checked,
		// so a reply that is not a List still ends the loading state.
		loadingView.hiden();
		stopRefreshAnimation();
		if (actionId == DayInfoRequest.REQUEST_HISTORY_LIST
                || actionId == DayInfoRequest.REQUEST_HISTORY_DETAIL) {
			if (result instanceof List) {
				// An empty list also replaces items, and the adapter is notified either way.
				items = (List) result;
				if (items != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onRequestFailed(Object result, int actionId) {
		stopRefreshAnimation();
		loadingView.hiden();
	}

	/**
	 * Builds a row label from dayBase plus position: type 1 is the combination return, 2 the index
	 * change and any other value the excess return. With dayBase 3, position 2 gives the 5-day
	 * label.
	 */
	public String buildDayLabel(int position, int type) {
		return type == 1 ? (dayBase + position) + "日组合收益"
				: type == 2 ? (dayBase + position) + "日上证涨幅"
						: (dayBase + position) + "日超额收益";
	}

	/**
	 * Empty or null values show as "0.0%". A value containing "-" is shown as is in the down
	 * color, and "0.0" or "0" use the normal color. Anything else gets a "+" and the up color, so
	 * "1.5" becomes "+1.5%". The empty-string check cannot throw on null, so a null value is
	 * caught by the second test before contains is reached.
	 */
	public void bindPercent(String value, TextView tv) {

		if ("".equals(value) || value == null) {
			value = "0.0";
		}
		if (value.contains("-")) {
			tv.setTextColor(downColor);
			tv.setText(value + "%");
		} else {
			if (!(("0.0").equals(value) || "0".equals(value))) {
				tv.setTextColor(upColor);
				tv.setText("+" + value + "%");
			} else {
				tv.setTextColor(normalColor);
				tv.setText(value + "%");
			}
		}
	}

	@Override
	protected void initTitleBar() {
		TextView titleTV = (TextView) findView(R.id.title);
		titleTV.setText("历史业绩");
		ImageView backIV = (ImageView) findViewById(R.id.left_image);
		backIV.setVisibility(View.VISIBLE);
		backIV.setOnClickListener(new BackClickListener(this));
		refreshIcon = (ImageView) findViewById(R.id.right_image_2);
		refreshIcon.setBackgroundResource(R.drawable.ic_fresh);
		refreshIcon.setVisibility(View.VISIBLE);
		refreshIcon.setOnClickListener(new RefreshClickListener(this));

		ImageView shareIV = (ImageView) findView(R.id.right_image);
		shareIV.setImageResource(R.drawable.ic_share_blue);
		shareIV.setVisibility(View.VISIBLE);
		shareIV.setOnClickListener(new ShareClickListener(this));
	}

	/**
	 * Swaps the icon's background to the animation list and starts it only if the resulting
	 * drawable is an AnimationDrawable.
	 */
	public void startRefreshAnimation() {
		if (refreshIcon != null) {
			refreshIcon
					.setBackgroundResource(R.drawable.fresh_animation_list);
			Drawable drawable = refreshIcon
					.getBackground();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).start();
			}

		}
	}

	/**
	 * Only an icon currently showing an AnimationDrawable is stopped and reset to the static icon,
	 * so calling this when no animation ran changes nothing.
	 */
	public void stopRefreshAnimation() {
		if (refreshIcon != null) {
			Drawable drawable = refreshIcon.getBackground();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).stop();
				refreshIcon.setBackgroundResource(R.drawable.ic_fresh);
			}
		}
	}

	/**
	 * Rows are laid out by productId, which stays fixed for the activity, so a recycled view
	 * always carries the holder fields its layout needs.
	 */
	class HistoryAdapter extends WeDroidAdapter {

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryHolder holder;
			View view = null;
			try {
				if (convertView != null) {
					view = convertView;
					holder = (HistoryHolder) view.getTag();
				} else {
					holder = new HistoryHolder();
					// Product 22 inflates the two-list layout. Only there are the bao fields
					// filled, and in other layouts they stay null.
					if (productId != 22) {
						view = View.inflate(context, R.layout.item_listview_history_outstanding, null);
					} else {
						view = View
								.inflate(
										context,
										R.layout.item_listview_bao_history_outstanding,
										null);
					}
					holder.nameText = (TextView) view.findViewById(R.id.tv_pname);
					holder.dateText = (TextView) view.findViewById(R.id.tv_date);
					holder.stockList = (ListView) view.findViewById(R.id.lv);
					holder.comboChange = (TextView) view.findViewById(R.id.tv_zh);
					holder.indexChange = (TextView) view.findViewById(R.id.tv_zz);
					holder.benefitText = (TextView) view.findViewById(R.id.tv_benifit);
					if (productId == 22) {
						holder.baoStockList = (ListView) view.findViewById(R.id.lv_bao);

						holder.baoComboChange = (TextView) view.findViewById(R.id.tv_zh_bao);
						holder.baoIndexChange = (TextView) view.findViewById(R.id.tv_zz_bao);
						holder.baoBenefitText = (TextView) view
								.findViewById(R.id.tv_benifit_bao);

						holder.comboLabel = (TextView) view
								.findViewById(R.id.tv_zh_text);
						holder.indexLabel = (TextView) view
								.findViewById(R.id.tv_zz_text);
						holder.benefitLabel = (TextView) view
								.findViewById(R.id.tv_benifit_text);

						holder.baoComboLabel = (TextView) view
								.findViewById(R.id.tv_zh_text_bao);
						holder.baoIndexLabel = (TextView) view
								.findViewById(R.id.tv_zz_text_bao);
						holder.baoBenefitLabel = (TextView) view
								.findViewById(R.id.tv_benifit_text_bao);

						holder.priceLabel = (TextView) view.findViewById(R.id.hight_tv);
						holder.baoPriceLabel = (TextView) view
								.findViewById(R.id.hight_tv_bao);
					} else {
						holder.comboLabel = (TextView) view
								.findViewById(R.id.tv_zh_text);
						holder.indexLabel = (TextView) view
								.findViewById(R.id.tv_zz_text);
						holder.benefitLabel = (TextView) view
								.findViewById(R.id.tv_benifit_text);
						holder.priceLabel = (TextView) view.findViewById(R.id.hight_tv);
					}
					view.setTag(holder);
				}
				HistoryBean bean = (HistoryBean) items.get(position);
				// Products 6 and 3 always name a five-day report. Others name position + 3 days,
				// which matches dayBase.
				if (productId == 6 || productId == 3) {
					holder.nameText.setText(("5日收益率报表") + " " + ProductNameUtils.getProductName(productId + "", context));
				} else {
					holder.nameText.setText((position + 3) + "日收益率报表" + " "
							+ ProductNameUtils.getProductName(productId + "", context));
				}
				holder.dateText.setText(bean.getDate());
				// Non-22 rows bind a single set of figures and return here, so the code below runs
				// only for product 22.
				if (productId != 22) {
					bindPercent(bean.getZhZf(), holder.comboChange);
					bindPercent(bean.getSzZf(), holder.indexChange);
					bindPercent(bean.getBenifit(), holder.benefitText);
					if (productId == 6 || productId == 3) {
						holder.comboLabel.setText("5日组合收益");
						holder.indexLabel.setText("5日上涨涨幅");
						holder.priceLabel.setText("5日最高价");
						holder.benefitLabel.setText("5日超额收益");
					} else {
						holder.comboLabel.setText(buildDayLabel(position, 1));
						holder.indexLabel.setText(buildDayLabel(position, 2));
						holder.benefitLabel.setText(buildDayLabel(position, 3));
						holder.priceLabel.setText((dayBase + position) + "日最高价");
					}
					// A recycled row keeps its nested adapter and only receives the new bean's
					// stocks through setStocks, while a fresh row gets a new adapter. The click
					// listener is replaced on every bind so it refers to the bean now shown.
					ListAdapter adapter = holder.stockList.getAdapter();
					if (adapter == null) {
						holder.stockList.setAdapter(new StockListAdapter(bean
								.getStockList()));
					} else {
						((StockListAdapter) adapter).setStocks(bean
								.getStockList());
					}
					holder.stockList.setOnItemClickListener(new ProfitItemClickListener(
							this, bean));
					return view;
				}
				// For product 22 the first nested list shows getStockList with
				// BaoProfitItemClickListener, and the second shows getStockKongList with
				// BaoKongItemClickListener.
				ListAdapter adapter = holder.stockList.getAdapter();
				if (adapter == null) {
					holder.stockList.setAdapter(new StockListAdapter(bean
							.getStockList()));
				} else {
					((StockListAdapter) adapter)
							.setStocks(bean.getStockList());
				}
				holder.stockList.setOnItemClickListener(new BaoProfitItemClickListener(
						this, bean));

				ListAdapter baoAdapter = holder.baoStockList.getAdapter();
				if (adapter == null) {
					holder.baoStockList.setAdapter(new StockListAdapter(bean
							.getStockKongList()));
				} else {
					((StockListAdapter) baoAdapter).setStocks(bean
							.getStockKongList());
				}
				holder.baoStockList.setOnItemClickListener(new BaoKongItemClickListener(
						this, bean));

				bindPercent(bean.getZhZf(), holder.comboChange);
				bindPercent(bean.getSzZf(), holder.indexChange);
				bindPercent(bean.getBenifit(), holder.benefitText);

				bindPercent(bean.getZhZfBao(), holder.baoComboChange);
				bindPercent(bean.getSzZfBao(), holder.baoIndexChange);
				bindPercent(bean.getBenifitBao(), holder.baoBenefitText);

				holder.comboLabel.setText(buildDayLabel(position, 1));

				holder.indexLabel.setText(buildDayLabel(position, 2));

				holder.benefitLabel.setText(buildDayLabel(position, 3));

				holder.baoComboLabel.setText(buildDayLabel(position, 1));

				holder.baoIndexLabel.setText(buildDayLabel(position, 2));

				holder.baoBenefitLabel.setText(buildDayLabel(position, 3));

				// In the two-list layout the first price label reads as a lowest price and the
				// second as a highest price, both over dayBase + position days.
				holder.priceLabel.setText((dayBase + position) + "日最低价");
				holder.baoPriceLabel.setText((dayBase + position) + "日最高价");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}
	}

	/**
	 * Lists the PriceInfo entries of one report row. The list is held by reference and can be
	 * swapped with setStocks, and a null list counts as zero rows.
	 */
	class StockListAdapter extends WeDroidAdapter {

		List stocks;

		public StockListAdapter(List stocks) {
			super();
			this.stocks = stocks;
		}

		public List getStocks() {
			return stocks;
		}

		public void setStocks(List stocks) {
			this.stocks = stocks;
		}

		@Override
		public int getCount() {
			return stocks == null ? 0 : stocks.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StockHolder holder;
			View view = null;
			try {
				if (convertView != null) {
					view = convertView;
					holder = (StockHolder) view.getTag();
				} else {
					holder = new StockHolder();
					view = View
							.inflate(
									context,
									R.layout.item_listview_history_outstanding_listview,
									null);
					holder.name = (TextView) view
							.findViewById(R.id.tv_stock_name);
					holder.open = (TextView) view
							.findViewById(R.id.tv_stock_open);
					holder.high = (TextView) view
							.findViewById(R.id.tv_stock_high);
					holder.changePercent = (TextView) view
							.findViewById(R.id.tv_stock_zdf);
					view.setTag(holder);
				}
				PriceInfo info = (PriceInfo) stocks.get(position);

				holder.name.setText(info.getName());
				holder.open.setText(String.valueOf(info.getOpenT()));
				holder.high.setText(String.valueOf(info.getHigh()));
				// The change percent is turned into a string so bindPercent gives it the same
				// sign-based color and "+" prefix as the report figures.
				bindPercent(String.valueOf(info.getUppercent()), holder.changePercent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

	}

	/**
	 * Holds the views of one report row. The bao fields and baoPriceLabel are set only in the
	 * product-22 layout.
	 */
	class HistoryHolder {
		// 名称
		TextView nameText;
		// 日期
		TextView dateText;

		ListView stockList;
		// 组合涨幅
		TextView comboChange;
		// 上证涨幅
		TextView indexChange;
		// 组合收益标签
		TextView comboLabel;
		// 上证涨幅标签
		TextView indexLabel;
		// 超额收益标签
		TextView benefitLabel;
		// 最高价/最低价标签
		TextView priceLabel;
		// 最高价标签
		TextView baoPriceLabel;
		// 超额收益
		TextView benefitText;

		ListView baoStockList;
		// 组合涨幅
		TextView baoComboChange;
		// 上证涨幅
		TextView baoIndexChange;
		// 空收益
		TextView baoBenefitText;

		// 组合收益标签
		TextView baoComboLabel;
		// 上证涨幅标签
		TextView baoIndexLabel;
		// 超额收益标签
		TextView baoBenefitLabel;
	}

	/**
	 * Views of one nested stock row, found once on inflate and reused through the view tag.
	 */
	class StockHolder {
		TextView name;
		TextView open;
		TextView high;
		TextView changePercent;
	}

}
