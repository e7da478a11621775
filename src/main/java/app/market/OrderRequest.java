/*
 * Builds signed order and subscription requests to the common CGI endpoint and parses each kind of
 * reply into beans or a single value. run() picks a funcid for the request type, signs the params
 * map and sends it; requestSucessFinished sends the response to the matching parser. The user's
 * subscription-list reply is also cached under "myOrderList", keyed by user_id plus "list".
 */
package app.market;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.MyOrderBean;
import com.jalvirex.limitup.android.bean.OrderBean;
import com.wedroid.framework.common.CacheUtils;
import com.wedroid.framework.common.LogUtils;

import br.AccountUtils;
import br.PrefKeys;
import base.BaseHttpRequest;
import com.wedroid.framework.module.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderRequest extends BaseHttpRequest {
	public static final int REQUEST_MY_ORDERS = 30;
	public static final int REQUEST_ORDER_ID = 31;
	public static final int REQUEST_ORDER_DETAIL = 32;
	public static final int REQUEST_ORDER_PRICES = 33;
	public static final int REQUEST_ORDER_LIST = 34;

	public OrderRequest(int requestType, HttpCallback callback,
			Map params) {
		super(requestType, callback, params);
	}

	@Override
	public void run() {
		// Only REQUEST_ORDER_PRICES adds a type, "1". An unknown request type adds nothing before
		// signing and sending.
		if (requestType == REQUEST_MY_ORDERS) {
			params.put("funcid", "600701");
		} else if (requestType == REQUEST_ORDER_ID) {
			params.put("funcid", "600705");
		} else if (requestType == REQUEST_ORDER_DETAIL) {
			params.put("funcid", "600706");
		} else if (requestType == REQUEST_ORDER_PRICES) {
			params.put("funcid", "600702");
			params.put("type", "1");
		} else if (requestType == REQUEST_ORDER_LIST) {
			params.put("funcid", "600708");
		}
		AccountUtils.addSignedParams(params);
		LogUtils.d("params", params.toString());
		sendRequest("http://www.stock-info.example:6000/cgi-bin/common/Common?");
	}

	/**
	 * Returns null, not an empty list, when the status is not "0", so callers must handle null.
	 * The raw reply is cached for the user before parsing, and a failure there is caught on its
	 * own so parsing still goes ahead.
	 */
	private List parseMyOrders(Object originResult) {
		List list = new ArrayList();
		Object[] result = AccountUtils.parseResponse(originResult);
		try {
			if (!"0".equals(String.valueOf(result[0]))) {
				return null;
			}
			try {
				// 缓存我的订阅列表
				CacheUtils.putString("myOrderList", params.get("user_id") + "list",
						String.valueOf(originResult), (Context) context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONArray array = (JSONArray) result[2];
			if (array != null) {
				// Each row becomes a MyOrderBean; subscribe_date is stored as the order date and
				// begin_date as the begin date.
				for (int k = 0; k < array.size(); k++) {
					JSONObject json = array.getJSONObject(k);
					String product_id = (String) json.get("product_id");
					String type = (String) json.get("type");
					String user_id = (String) json.get("user_id");
					String end_date = (String) json.get("end_date");
					String date = (String) json.get("begin_date");
					String subscr_date = (String) json.get("subscribe_date");
					String product_name = (String) json.get("product_name");

					MyOrderBean orderBean = new MyOrderBean();
					orderBean.setProductId(product_id);
					orderBean.setType(type);
					orderBean.setEndDate(end_date);
					orderBean.setOrderDate(subscr_date);
					orderBean.setBeginDate(date);
					orderBean.setUserId(user_id);
					orderBean.setProductName(product_name);
					list.add(orderBean);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(list!=null&&!list.isEmpty()){
			MyApplication.setAttribute(PrefKeys.orderKey, list);
		}
		return list;
	}

	/**
	 * Returns order_id from the first payload element. The result is null when the status is not
	 * "0" or when the array is missing or empty, because the exception this raises is caught.
	 */
	public Object parseOrderId(Object originResult) {
		Object[] result = AccountUtils.parseResponse(originResult);
		Object orderId = null;
		try {
			if ("0".equals(String.valueOf(result[0]))) {
				JSONArray array = (JSONArray) result[2];
				JSONObject json = (JSONObject) array.get(0);
				orderId = json.get("order_id");
				return orderId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderId;
	}

	// 获得相应商品的价格
	public List parseOrderList(Object originResult) {
		// price_sales becomes the current price and price the old price. Both sit in their own
		// try, so an unparsable value leaves them unset. A bad product_id or price_cycle, or a
		// missing array, ends parsing and returns the beans built so far.
		List list = new ArrayList();
		Object[] result;
		try {
			result = AccountUtils.parseResponse(originResult);
			if ("0".equals(String.valueOf(result[0]))) {
				JSONArray array = (JSONArray) result[2];
				for (int k = 0; k < array.size(); k++) {
					JSONObject json = (JSONObject) array.get(k);
					OrderBean bean = new OrderBean();
					bean.setProductId(Integer.parseInt(json.getString("product_id")));
					try {
						bean.setPrice(Integer.parseInt(json.getString("price_sales")));
						bean.setOldPrice(Integer.parseInt(json.getString("price")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					bean.setOrderCycle(Integer.parseInt(json.getString("price_cycle")));
					list.add(bean);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Keeps only the product id and name, caches nothing, and returns an empty list rather than
	 * null when the status is not "0".
	 */
	public List parseMyOrderList(Object originResult) {
		List list = new ArrayList();
		Object[] result = AccountUtils.parseResponse(originResult);
		try {
			if ("0".equals(String.valueOf(result[0]))) {
				JSONArray array = (JSONArray) result[2];
				if (array == null) {
					return list;
				}
				for (int k = 0; k < array.size(); k++) {
					JSONObject json = array.getJSONObject(k);
					MyOrderBean orderBean = new MyOrderBean();
					orderBean.setProductId((String) json.get("product_id"));
					orderBean.setProductName((String) json.get("product_name"));
					list.add(orderBean);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * REQUEST_ORDER_DETAIL yields Boolean true on status "0". Otherwise it falls back to the
	 * superclass result, as unknown types and exceptions do.
	 */
	@Override
	public Object requestSucessFinished(Object response, int requestType) {
		try {
			if (requestType == REQUEST_MY_ORDERS) {
				return parseMyOrders(response);
			} else if (requestType == REQUEST_ORDER_ID) {
				LogUtils.d("orderInfo", "" + response);
				return parseOrderId(response);
			} else if (requestType == REQUEST_ORDER_PRICES) {
				return parseOrderList(response);
			} else if (requestType == REQUEST_ORDER_LIST) {
				return parseMyOrderList(response);
			} else if (requestType == REQUEST_ORDER_DETAIL) {
				Object[] result = AccountUtils.parseResponse(response);
				if ("0".equals(String.valueOf(result[0]))) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.requestSucessFinished(response, requestType);
	}
}
