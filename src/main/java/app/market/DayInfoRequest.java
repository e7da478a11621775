/*
 * Builds signed requests to a common CGI endpoint for daily stock recommendations and their
 * history, and turns the JSON replies into bean lists. run() puts a funcid (and a type for the two
 * daily variants) into the shared params map, signs it and sends it. requestSucessFinished later
 * routes the reply by request type to one of the parse methods. Daily replies whose status is "0"
 * are stored in CacheUtils under "<requestType>-<product_id>", and HttpRequestBefore reads that
 * entry back on a later call that is not refreshing. Parse failures inside the parsers' try blocks
 * are caught, and the list built so far is returned.
 */
package app.market;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.DayInfoBean;
import com.jalvirex.limitup.android.bean.HistoryBean;
import com.jalvirex.limitup.android.bean.PriceInfo;
import com.wedroid.framework.common.CacheUtils;
import com.wedroid.framework.common.ListUtils;
import com.wedroid.framework.common.LogUtils;

import br.AccountUtils;
import base.BaseHttpRequest;
import com.wedroid.framework.module.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DayInfoRequest extends BaseHttpRequest {
	/**
	 * Both daily types send funcid 600201; the type value "1" or "2" set in run() is the only
	 * difference between them.
	 */
	public static final int REQUEST_DAY_INFO_SZ = 110;
	public static final int REQUEST_DAY_INFO_ZH = 111;
	/**
	 * History list and history detail send the same funcid, 600205; they differ only in which
	 * parser requestSucessFinished picks.
	 */
	public static final int REQUEST_HISTORY_LIST = 112;
	public static final int REQUEST_HISTORY_DETAIL = 113;

	public DayInfoRequest(int requestType, HttpCallback callback, Map params) {
		super(requestType, callback, params);
	}

	@Override
	public void run() {
		if (requestType == REQUEST_DAY_INFO_SZ) {
			params.put("type", "1");
			params.put("funcid", "600201");
		} else if (requestType == REQUEST_DAY_INFO_ZH) {
			params.put("type", "2");
			params.put("funcid", "600201");
		} else if (requestType == REQUEST_HISTORY_LIST || requestType == REQUEST_HISTORY_DETAIL) {
			params.put("funcid", "600205");
		}
		// Signing runs after funcid and type are put, so both are in the map it receives; run()
		// changes the caller's params map in place.
		AccountUtils.addSignedParams(params);
		sendRequest("http://www.stock-info.example:6000/cgi-bin/common/Common?");
	}

	/**
	 * Takes the first payload element, parses its RecommendStockInfo string as JSON and makes a
	 * HistoryBean from each object. A single object gives a one-element list and an array gives
	 * one bean per item. A status other than "0", a null or empty array, or a caught exception
	 * returns the list as built so far.
	 */
	public List parseHistoryList(Object source, int type) {
		LogUtils.d("dayInfoProcess", source.toString());
		List list = new ArrayList();
		Object[] result = AccountUtils.parseResponse(source);
		try {
			if ("0".equals(String.valueOf(result[0]))) {
				JSONArray array = (JSONArray) result[2];
				if (array == null || array.isEmpty()) {
					return list;
				}
				JSONObject jsonObject = (JSONObject) array.get(0);
				Object jsonType = JSON.parse((String) jsonObject.get("RecommendStockInfo"));
				// toJSON turns the parsed value into fastjson's JSON types for the instanceof
				// checks below; any other kind of value adds nothing.
				jsonType = JSONObject.toJSON(jsonType);
				if (jsonType instanceof JSONObject) {
					JSONObject json = (JSONObject) jsonType;
					HistoryBean bean = parseHistoryBean(json, type);
					list.add(bean);
				} else if (jsonType instanceof JSONArray) {
					JSONArray infoArray = (JSONArray) jsonType;
					if (infoArray != null) {
						for (int i = 0; i < infoArray.size(); i++) {
							JSONObject item = infoArray.getJSONObject(i);
							HistoryBean bean = parseHistoryBean(item, type);
							list.add(bean);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Groups the rows of RecommendStockInfo into one HistoryBean for each run of consecutive rows
	 * that share a publish_date. A row with duokong "0" sets SzZf, ZhZf and Benifit and adds its
	 * stocks to the stock list. Any other duokong sets the Bao fields and fills the kong list. The
	 * parsed value is cast straight to JSONArray, so a single-object payload throws here and the
	 * empty list is returned.
	 */
	public List parseHistoryDetail(Object source, int requestType) {
		LogUtils.d("dayInfoProcess", source.toString());
		List list = new ArrayList();
		Object[] result;
		try {
			result = AccountUtils.parseResponse(source);
			if ("0".equals(String.valueOf(result[0]))) {
				JSONArray array = (JSONArray) result[2];
				if (array == null || array.isEmpty()) {
					return list;
				}
				JSONObject jsonObject = (JSONObject) array.get(0);
				Object jsonType = JSON.parse((String) jsonObject.get("RecommendStockInfo"));
				jsonType = JSONObject.toJSON(jsonType);
				JSONArray infoArray;
				HistoryBean bean = new HistoryBean();
				JSONObject json;
				List stockList = new ArrayList();
				List stockKongList = new ArrayList();
				infoArray = (JSONArray) jsonType;
				if (infoArray != null) {
					for (int i = 0; i < infoArray.size(); i++) {
						json = infoArray.getJSONObject(i);
						String duokong = json.getString("duokong");
						String publishDate = json.getString("publish_date");
						// The first row adds the bean once, and the second row adds the same bean
						// again, so after two rows the list holds [bean, bean]. The check after
						// the loop removes that duplicate.
						if (list.size() == 0) {
							bean.setStockList(stockList);
							bean.setStockKongList(stockKongList);
							list.add(bean);
						} else if (list.size() >= 1) {
							if (list.size() == 1) {
								bean.setStockList(stockList);
								bean.setStockKongList(stockKongList);
								list.add(bean);
							}
							// The last element is always the current bean. A matching publish_date
							// keeps filling it, and a new date starts a fresh bean with its own
							// lists.
							HistoryBean last = (HistoryBean) list.get(list.size() - 1);
							if (last != null && last.getDate().equals(publishDate)) {
								for (Object object : stockKongList) {
									if(!last.getStockKongList().contains(object)){
										last.getStockKongList().add((PriceInfo) object);
									}
								}
								for (Object object : stockList) {
									if(!last.getStockList().contains(object)){
										last.getStockList().add((PriceInfo) object);
									}
								}
							} else {
								bean = new HistoryBean();
								stockList = new ArrayList();
								stockKongList = new ArrayList();
								bean.setStockList(stockList);
								bean.setStockKongList(stockKongList);
								list.add(bean);
							}
						} 
						// The date is set only after grouping, so the comparison above sees the
						// previous row's date.
						bean.setDate(publishDate);
						JSONArray jsonArray = (JSONArray) json.get("stockInfo");
						if ("0".equals(duokong)) {
							bean.setSzZf(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json.getString("szUppercent")))));
							bean.setZhZf(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json.getString("totaluppercent")))));
							bean.setBenifit(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json.getString("minusSz")))));
							for (int j = 0; j < jsonArray.size(); j++) {
								JSONObject stockJson = (JSONObject) jsonArray.get(j);
								PriceInfo info = new PriceInfo();
								info.setCode(stockJson.getString("code"));
								info.setHigh(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("high"))));
								info.setMarket(stockJson.getString("market"));
								info.setName(stockJson.getString("name"));
								// A missing or non-numeric low leaves low unset and keeps the
								// stock. The other numeric fields have no such guard and end the
								// whole parse. Only duokong "0" rows read low.
								try {
									info.setLow(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("low"))));
								} catch (Exception e) {
									e.printStackTrace();
								}
								info.setNow(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("now"))));
								info.setUppercent(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("uppercent"))));
								info.setOpenT(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("open"))));
								info.setOpenSzindexT(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("openSzindexT"))));
								// An entry that PriceInfo.equals matches is removed first, so a
								// repeated stock appears once, at the end, with the newest values.
								if (stockList.contains(info)) {
									stockList.remove(info);
								}
								stockList.add(info);
							}
						} else {
							bean.setSzZfBao(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json.getString("szUppercent")))));
							bean.setZhZfBao(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json.getString("totaluppercent")))));
							bean.setBenifitBao(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json.getString("minusSz")))));
							for (int k = 0; k < jsonArray.size(); k++) {
								JSONObject stockJson = (JSONObject) jsonArray.get(k);
								PriceInfo info = new PriceInfo();
								info.setCode(stockJson.getString("code"));
								info.setHigh(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("high"))));
								info.setMarket(stockJson.getString("market"));
								info.setName(stockJson.getString("name"));
								info.setNow(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("now"))));
								info.setUppercent(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("uppercent"))));
								info.setOpenT(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("open"))));
								info.setOpenSzindexT(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("openSzindexT"))));
								if (stockKongList.contains(info)) {
									stockKongList.remove(info);
								}
								stockKongList.add(info);
							}
						}

					}
				} else {
					return list;
				}
			}
			// Example: dates A, A, B leave [b1, b1, b2] after the loop. The first two entries are
			// the same bean, so index 0 is dropped, leaving [b1, b2]. A single row leaves size 1
			// and skips this step.
			if(list.size()>1){
				String date = ((HistoryBean)list.get(0)).getDate();
				String date1 = ((HistoryBean)list.get(1)).getDate();
				if(date.equals(date1)){
					list.remove(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Fills one HistoryBean from a history object and sorts its stockInfo entries by each stock's
	 * own duokong: null or "0" goes to the stock list, "1" to the kong list, and any other value
	 * is dropped. A parse error is caught, and the bean comes back with the fields set before it.
	 * If stockInfo is absent, the lists stay unset.
	 */
	private HistoryBean parseHistoryBean(JSONObject json, int requestType) {
		HistoryBean bean = new HistoryBean();
		try {
			bean.setDate(json.getString("publish_date"));
			bean.setSzZf(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json.getString("szUppercent")))));
			bean.setZhZf(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json.getString("totaluppercent")))));
			bean.setBenifit(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json.getString("minusSz")))));

			JSONArray infosArray = (JSONArray) json.get("stockInfo");
			if (infosArray != null) {
				List<PriceInfo> stockList = new ArrayList<PriceInfo>();
				List<PriceInfo> stockKongList = new ArrayList<PriceInfo>();
				for (int i = 0; i < infosArray.size(); i++) {
					JSONObject stockJson = (JSONObject) infosArray.get(i);
					PriceInfo info = new PriceInfo();
					info.setCode(stockJson.getString("code"));
					info.setHigh(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("high"))));
					info.setOpenT(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("open"))));
					info.setNow(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("now"))));
					info.setMarket(stockJson.getString("market"));
					info.setName(stockJson.getString("name"));
					info.setUppercent(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("uppercent"))));
					info.setOpenSzindexT(AccountUtils.formatPrice(Double.parseDouble(stockJson.getString("openSzindexT"))));
					String stockInfoStr = stockJson.getString("duokong");
					if ((stockInfoStr == null) || ("0".equals(stockInfoStr))) {
						stockList.add(info);
					} else if ("1".equals(stockInfoStr)) {
						stockKongList.add(info);
					}
				}
				bean.setStockList(stockList);
				bean.setStockKongList(stockKongList);
			}
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Maps one day-info object to a DayInfoBean with its stocks. It also stores opening prices as
	 * MyApplication attributes: each stock's open under its code, and the index open under both
	 * "000001" and "t_sz_open". Every stock rewrites those two keys, so the last stock's
	 * openSzindexT is the value left. Only low is guarded; any other bad number propagates to the
	 * caller's catch.
	 */
	private DayInfoBean parseDayInfoBean(JSONObject json, int type) {
		DayInfoBean bean = new DayInfoBean();
		bean.setContent(json.getString("content"));
		bean.setDayinfoId(json.getString("dayinfo_id"));
		bean.setMinusSz(String.valueOf(AccountUtils.formatPrice(Double.valueOf(json
				.getString("minusSz")))));
		bean.setSzUppercent(String.valueOf(AccountUtils.formatPrice(Double
				.valueOf(json.getString("szUppercent")))));
		bean.setTotaluppercent(String.valueOf(AccountUtils.formatPrice(Double
				.valueOf(json.getString("totaluppercent")))));
		bean.setDayinfoId(json.getString("dayinfo_id"));
		JSONArray infosArray = (JSONArray) json.get("stockInfo");
		if (infosArray != null) {
			List<PriceInfo> stockInfos = new ArrayList<PriceInfo>();
			for (int i = 0; i < infosArray.size(); i++) {
				JSONObject stockJson = (JSONObject) infosArray.get(i);
				PriceInfo info = new PriceInfo();
				info.setCode(stockJson.getString("code"));
				info.setNow(AccountUtils.formatPrice(Double.parseDouble(stockJson
						.getString("now"))));
				info.setHigh(AccountUtils.formatPrice(Double.parseDouble(stockJson
						.getString("high"))));
				info.setMarket(stockJson.getString("market"));
				info.setName(stockJson.getString("name"));
				try {
					info.setLow(AccountUtils.formatPrice(Double.parseDouble(stockJson
							.getString("low"))));
				} catch (Exception e) {
					e.printStackTrace();
				}
				info.setUppercent(AccountUtils.formatPrice(Double.parseDouble(stockJson
						.getString("uppercent"))));
				info.setId(Integer.parseInt(stockJson.getString("id")));
				info.setOpenT(AccountUtils.formatPrice(Double.parseDouble(stockJson
						.getString("open"))));

				info.setOpenSzindexT(AccountUtils.formatPrice(Double.parseDouble(stockJson
						.getString("openSzindexT"))));
				MyApplication.setAttribute(info.getCode(), Double.valueOf(info
						.getOpenT()));
				MyApplication.setAttribute("000001", Double.valueOf(info.getOpenSzindexT()));
				MyApplication.setAttribute("t_sz_open", Double.valueOf(info.getOpenSzindexT()));
				stockInfos.add(info);
			}
			bean.setStockInfos(stockInfos);
		}

		return bean;
	}

	/**
	 * Takes an already parsed response array and builds one DayInfoBean per RecommendStockInfo
	 * object. It then attaches the split title and, for product_id 22, reorders the result. A
	 * status other than "0" or an empty payload gives an empty list.
	 */
	public List parseDayInfoList(Object[] result, int type) {
		List list = new ArrayList();
		String title = null;
		try {
			if ("0".equals(String.valueOf(result[0]))) {
				JSONArray array = (JSONArray) result[2];
				if (array == null || array.isEmpty()) {
					return list;
				}
				JSONObject jsonObject = (JSONObject) array.get(0);
				// 解析标题
				title = (String) jsonObject.get("title");

				// 解析行情返回数据
				Object jsonType = JSON.parse((String) jsonObject.get("RecommendStockInfo"));
				jsonType = JSONObject.toJSON(jsonType);
				if (jsonType instanceof JSONObject) {
					JSONObject json = (JSONObject) jsonType;
					DayInfoBean bean = parseDayInfoBean(json, type);
					list.add(bean);
				} else if (jsonType instanceof JSONArray) {
					JSONArray infoArray = (JSONArray) jsonType;
					if (infoArray != null) {
						for (int i = 0; i < infoArray.size(); i++) {
							JSONObject item = infoArray.getJSONObject(i);
							DayInfoBean bean = parseDayInfoBean(item, type);
							list.add(bean);
						}
					}
				}
			}
			// 根据标题拆分，当天和昨天标题用|分开
			if (ListUtils.isNotEmpty(list) && title != null) {
				// The title holds today's and yesterday's text joined by "|". With no "|", the
				// index 1 access throws, which leaves only todayTitle set and skips the product 22
				// step.
				String[] titleStrs = title.split("\\|");
				((DayInfoBean) list.get(0)).setTodayTitle(titleStrs[0]);
				((DayInfoBean) list.get(0)).setYesTitle(titleStrs[1]);
			}
			String productId = (String) params.get("product_id");
			// For product 22 with exactly two beans, a bean whose content is null or empty takes
			// the other bean's content, and then the two beans swap places. Example: [a("x"),
			// b("")] gives b the content "x" and returns [b, a]. A non-numeric product_id throws
			// here, and the list is returned unswapped.
			if (productId != null && (Integer.parseInt(productId) == 22) && list.size() == 2) {
				List reordered = new ArrayList();
				String content1 = ((DayInfoBean)list.get(1)).getContent();
				String content2 = ((DayInfoBean)list.get(0)).getContent();
				if(content1==null||"".equals(content1)){
					((DayInfoBean)list.get(1)).setContent(content2);
				}
				if(content2==null||"".equals(content2)){
					((DayInfoBean)list.get(0)).setContent(content1);
				}
				reordered.add(list.get(1));
				reordered.add(list.get(0));
				list.clear();
				list.addAll(reordered);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Supplies a cached daily reply before the network call. For the two daily types, when
	 * refreshing is not "1" and the product is not 22, it returns the JSON that
	 * requestSucessFinished stored under "<requestType>-<product_id>" (for example "110-5"). If
	 * nothing is stored it returns null, and every other case also returns null.
	 */
	@Override
	public Object HttpRequestBefore(int requestType){
		// 从缓存里面读数据
		if(requestType==REQUEST_DAY_INFO_SZ||requestType==REQUEST_DAY_INFO_ZH){
			Object refreshing = params.get("refreshing");
			if(!"1".equals(refreshing)){
				String productId = (String) params.get("product_id");
				if(Integer.parseInt(productId)==22){
					return null;
				}
				String json = CacheUtils.getString("dayinfo", requestType + "-" + params.get("product_id"), getCacheKey());
				if (json != null) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return json;
				} else {
					return null;
				}
			}else{
				return null;
			}
		}else{
			return null;
		}
	}
	
	/**
	 * For the daily types, the raw response is cached only when the status element is itself the
	 * String "0". The response is then parsed by parseDayInfoList, and the history types go to
	 * their own parsers. Unknown types and thrown exceptions fall back to the superclass handler.
	 */
	@Override
	public Object requestSucessFinished(Object response, int requestType) {
		try {
			if (requestType == REQUEST_DAY_INFO_SZ) {
				Object[] result = AccountUtils.parseResponse(response);
				if (result != null && "0".equals(result[0])) {
					CacheUtils.putString("dayinfo", requestType + "-" + params.get("product_id"),
							String.valueOf(response), getCacheKey());
				}
				return parseDayInfoList(result, REQUEST_DAY_INFO_SZ);
			} else if (requestType == REQUEST_DAY_INFO_ZH) {
				Object[] result = AccountUtils.parseResponse(response);
				if (result != null && "0".equals(result[0])) {
					CacheUtils.putString("dayinfo", requestType + "-" + params.get("product_id"),
							String.valueOf(response), getCacheKey());
				}
				return parseDayInfoList(result, REQUEST_DAY_INFO_ZH);
			} else if (requestType == REQUEST_HISTORY_LIST) {
				return parseHistoryList(response, REQUEST_HISTORY_LIST);
			} else if (requestType == REQUEST_HISTORY_DETAIL) {
				return parseHistoryDetail(response, REQUEST_HISTORY_DETAIL);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.requestSucessFinished(response, requestType);
	}

}
