/*
 * Builds and sends article and stock-commentary queries to one common endpoint and turns the
 * replies into InfoBean lists, single InfoBeans or an Object array. run picks a funcid and paging
 * fields from requestType, signs the shared params map and sends it. When a reply succeeds,
 * requestSucessFinished routes it by the same request code to one of five parsers. Every parser
 * reads the reply through AccountUtils.parseResponse, treats element 0 equal to "0" as success and
 * reads the records from the JSONArray at element 2.
 */
package app.market;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvirex.limitup.android.bean.InfoBean;
import br.AccountUtils;
import base.BaseHttpRequest;
import com.wedroid.framework.module.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleRequest extends BaseHttpRequest {

	/**
	 * Request codes 60 to 69 choose both the funcid that run sends and the parser that
	 * requestSucessFinished uses; recentArticles has a branch in neither, so it is sent with only
	 * the caller's params plus signing, and its reply goes to the base class.
	 */
	public static final int latestArticles = 60;
	public static final int recentArticles = 61;
	public static final int hotArticles = 62;
	public static final int pagedArticles = 63;
	public static final int articleDetail = 64;
	public static final int productArticles = 65;
	public static final int guPingList = 66;
	public static final int guPingNewer = 67;
	public static final int guPingOlder = 68;
	public static final int guPingDetail = 69;

	public ArticleRequest(int requestType, HttpCallback callback, Map params) {
		super(requestType, callback, params);
	}

	@Override
	public void run() {
		// The three list codes share funcid 600203 and a page size of 10; no cur_num is set here,
		// so page position comes only from what the caller put in params.
		if (requestType == latestArticles
				|| requestType == hotArticles
				|| requestType == pagedArticles) {
			params.put("funcid", "600203");
			params.put("page_num", "10");
		} else if (requestType == articleDetail) {
			params.put("funcid", "600204");
		} else if (requestType == productArticles) {
			// Product and commentary lists fix cur_num at 1 and page_num at 10, and put overwrites
			// any value the caller gave for those keys.
			params.put("funcid", "600202");
			params.put("cur_num", "1");
			params.put("page_num", "10");
		} else if (requestType == guPingList
				|| requestType == guPingNewer
				|| requestType == guPingOlder) {
			params.put("funcid", "600801");
			params.put("cur_num", "1");
			params.put("page_num", "10");
		} else if (requestType == guPingDetail) {
			params.put("funcid", "600802");
		}

		// Signing runs after the funcid and paging fields are put, so they are already in the map
		// that addSignedParams receives.
		AccountUtils.addSignedParams(params);
		sendRequest("http://www.api.example:6000/cgi-bin/common/Common?");
	}

	/**
	 * Maps each record to an InfoBean with id, title, content, publish time and two stock strings.
	 * Returns an empty list when the status is not "0", the array is absent or parsing fails
	 * before the loop; the list is created before the loop, so a failure midway returns the
	 * records read so far.
	 */
	public List parseArticleList(Object result) {
		List articleList = null;

		try {
			Object[] array = AccountUtils.parseResponse(result);

			// String.valueOf lets a numeric status and a string status compare the same way
			// against "0".
			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {
					articleList = new ArrayList();
					for (int i = 0; i < articleArray.size(); i++) {
						JSONObject article = articleArray.getJSONObject(i);

						InfoBean info = new InfoBean();
						info.setId(article.getString("article_id"));
						info.setTitle(article.getString("title"));
						
						info.setContent(article.getString("content"));
						
						// stock_codes entries look like name(code) or name（code）
						String stocks = article.getString("stock_codes");
						String stockNames = "";
						String stockNameCodes = "";
						if (stocks != null) {
							int pos;
							String name;
							// Each comma-separated entry yields its name and name:code. For
							// "Foo(600000)" pos is 3, substring(4) is "600000)", and cutting that
							// to length 11-3-2=6 drops the closing bracket, giving "Foo:600000".
							// Entries with no bracket, or with the bracket at index 0, are
							// skipped.
							String[] entries = stocks.split(",");
							for (int j = 0; j < entries.length; j++) {
								pos = entries[j].indexOf("(");
								if (pos > 0) {
									name = entries[j].substring(0, pos);
									stockNames += name + ",";
									stockNameCodes += name + ":"
											+ entries[j].substring(pos + 1)
													.substring(0,entries[j].length() - pos - 2) + ",";
								} else {
									// The full-width bracket is tried only when no ASCII bracket
									// is found after index 0; its closing mark is also one
									// character, so the same length-minus-2 cut removes it.
									pos = entries[j].indexOf("（");
									if (pos > 0) {
										name = entries[j].substring(0, pos);
										stockNames += name + ",";
										stockNameCodes += name + ":"
												+ entries[j].substring(pos + 1)
														.substring(0, entries[j].length() - pos - 2) + ",";
									}
								}
							}
						}
						// Both strings keep a trailing comma, e.g. "Foo,Bar," and
						// "Foo:600000,Bar:000001,"; every space is removed after joining,
						// including spaces inside names or codes.
						if (stockNames != null) {
							stockNames = stockNames.replaceAll(" ", "");
						}
						info.setStock(stockNames);
						if (stockNameCodes != null) {
							stockNameCodes = stockNameCodes.replaceAll(" ", "");
						}
						info.setStockCodeMarket(stockNameCodes);
						info.setTime(article.getString("publish_date"));

						articleList.add(info);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return articleList == null ? new ArrayList(1) : articleList;
	}

	/**
	 * Reads only the first record into a six-slot array: content, stock names, name:code pairs,
	 * title, publish date and article id, with the stock strings built by the same rules as
	 * parseArticleList. Returns null on a non-"0" status or a missing array. parseResponse runs
	 * outside the try, so its exceptions reach the caller, where requestSucessFinished catches
	 * them.
	 */
	public Object[] parseArticleDetail(Object result) {
		Object[] detail = null;

		Object[] array = AccountUtils.parseResponse(result);
		try {

			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {
					detail = new Object[6];
					// On an empty array this throws after detail is already allocated, so the
					// caller receives six null slots rather than null.
					JSONObject articleObj = articleArray.getJSONObject(0);
					detail[0] = articleObj.getString("content");

					String stocks = articleObj.getString("stock_codes");
					String stockNames = "";
					String stockNameCodes = "";
					if (stocks != null) {
						int pos;
						String name;
						String[] entries = stocks.split(",");
						for (int i = 0; i < entries.length; i++) {
							pos = entries[i].indexOf("(");
							if (pos > 0) {
								name = entries[i].substring(0, pos);
								stockNames += name + ",";
								stockNameCodes += name + ":"
										+ entries[i].substring(pos + 1).substring(0,
												entries[i].length() - pos - 2) + ",";
							} else {
								pos = entries[i].indexOf("（");
								if (pos > 0) {
									name = entries[i].substring(0, pos);
									stockNames += name + ",";
									stockNameCodes += name + ":"
											+ entries[i].substring(pos + 1)
													.substring(0,entries[i].length() - pos - 2) + ",";
								}
							}
						}
					}
					
					if (stockNames != null) {
						stockNames = stockNames.replaceAll(" ", "");
					}
					detail[1] = stockNames;
					if (stockNameCodes != null) {
						stockNameCodes = stockNameCodes.replaceAll(" ", "");
					}
					detail[2] = stockNameCodes;
					detail[3] = articleObj.getString("title");
					detail[4] = articleObj.getString("publish_date");
					detail[5] = articleObj.getString("article_id");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return detail;
	}

	/**
	 * Like parseArticleList but without content: stock_codes is stored unparsed (null becomes ""),
	 * and product_id is stored as pid.
	 */
	public List parseProductArticles(Object result) {
		List articleList = null;

		try {
			Object[] array = AccountUtils.parseResponse(result);

			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {
					articleList = new ArrayList();

					for (int i = 0; i < articleArray.size(); i++) {
						JSONObject article = articleArray.getJSONObject(i);

						InfoBean info = new InfoBean();
						info.setId(article.getString("article_id"));
						info.setTitle(article.getString("title"));
						String stocks = article.getString("stock_codes");
						if (stocks == null) {
							stocks = "";
						}
						info.setStock(stocks);
						info.setPid(article.getString("product_id"));
						info.setTime(article.getString("publish_date"));

						articleList.add(info);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return articleList == null ? new ArrayList(1) : articleList;
	}

	/**
	 * Handles the commentary list codes, whose reply is first turned into text. The list is
	 * created up front, so it is never null and keeps the records read before any failure. Each
	 * InfoBean gets id, title, product id, click_time as read count, and publish_date as date
	 * rather than time.
	 */
	public List parseArticleListText(String text) {
		List infos = new ArrayList();
		
		try {
			Object[] array = AccountUtils.parseResponse(text);

			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {

					for (int i = 0; i < articleArray.size(); i++) {
						JSONObject article = articleArray.getJSONObject(i);

						InfoBean info = new InfoBean();
						info.setId(article.getString("article_id"));
						info.setTitle(article.getString("title"));
						info.setPid(article.getString("product_id"));
						info.setReadTimes(article.getString("click_time"));
						info.setDate(article.getString("publish_date"));

						infos.add(info);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return infos;
	}

	/**
	 * Reads only the first commentary record into an InfoBean. Returns null when the status is not
	 * "0", the array is missing, or the first record cannot be read; exceptions from parseResponse
	 * escape, because that call is outside the try.
	 */
	public InfoBean parseArticleDetailText(String text) {
		InfoBean info = null;
		
		Object[] array = AccountUtils.parseResponse(text);
		try {

			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {
					JSONObject article = articleArray.getJSONObject(0);

					info = new InfoBean();
					info.setId(article.getString("article_id"));
					info.setTitle(article.getString("title"));
					info.setContent(article.getString("content"));
					info.setDate(article.getString("publish_date"));
					info.setReadTimes(article.getString("click_time"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	@Override
	public Object requestSucessFinished(Object result, int requestCode) {
		try {
			// Unmatched codes break out of the switch, and exceptions from any parser are logged.
			// Both cases fall through to the base class handler, so a parse that throws yields the
			// base result instead of an empty value.
			switch (requestCode) {
			case latestArticles:
			case hotArticles:
			case pagedArticles:
				return parseArticleList(result);
			case articleDetail:
				return parseArticleDetail(result);
			case productArticles:
				return parseProductArticles(result);
			case guPingList:
			case guPingNewer:
			case guPingOlder:
				return parseArticleListText(String.valueOf(result));
			case guPingDetail:
				return parseArticleDetailText(String.valueOf(result));
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.requestSucessFinished(result, requestCode);
	}

}
