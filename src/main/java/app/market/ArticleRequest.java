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

	public ArticleRequest(int requestId, HttpCallback httpCallback, Map httpDaoExtra) {
		super(requestId, httpCallback, httpDaoExtra);
	}

	@Override
	public void run() {
		if (requestType == latestArticles
				|| requestType == hotArticles
				|| requestType == pagedArticles) {
			params.put("funcid", "600203");
			params.put("page_num", String.valueOf(10));
		} else if (requestType == articleDetail) {
			params.put("funcid", "600204");
		} else if (requestType == productArticles) {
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

		AccountUtils.addSignedParams(params);
		sendRequest("http://www.api.example:6000/cgi-bin/common/Common?");
	}

	public List parseArticleList(Object result) {
		List articleList = null;

		try {
			Object[] array = AccountUtils.parseResponse(result);

			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {
					articleList = new ArrayList();
					for (int i = 0; i < articleArray.size(); i++) {
						JSONObject goods = articleArray.getJSONObject(i);

						InfoBean info = new InfoBean();
						info.setId(goods.getString("article_id"));
						info.setTitle(goods.getString("title"));
						
						info.setContent(goods.getString("content"));
						
						// stock_codes entries look like name(code) or name（code）
						String stocks = goods.getString("stock_codes");
						String staticData = "";
						String staticData2 = "";
						if (stocks != null) {
							int pos_1;
							String name;
							String[] strs = stocks.split(",");
							for (int j = 0; j < strs.length; j++) {
								pos_1 = strs[j].indexOf("(");
								if (pos_1 > 0) {
									name = strs[j].substring(0, pos_1);
									staticData += name + ",";
									staticData2 += name + ":"
											+ strs[j].substring(pos_1 + 1)
													.substring(0,strs[j].length() - pos_1 - 2) + ",";
								} else {
									pos_1 = strs[j].indexOf("（");
									if (pos_1 > 0) {
										name = strs[j].substring(0, pos_1);
										staticData += name + ",";
										staticData2 += name + ":"
												+ strs[j].substring(pos_1 + 1)
														.substring(0, strs[j].length() - pos_1 - 2) + ",";
									}
								}
							}
						}
						if (staticData != null) {
							staticData = staticData.replaceAll(" ", "");
						}
						info.setStock(staticData);
						if (staticData2 != null) {
							staticData2 = staticData2.replaceAll(" ", "");
						}
						info.setStockCodeMarket(staticData2);
						info.setTime(goods.getString("publish_date"));

						articleList.add(info);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return articleList == null ? new ArrayList(1) : articleList;
	}

	public Object[] parseArticleDetail(Object result) {
		Object[] detail = null;

		Object[] array = AccountUtils.parseResponse(result);
		try {

			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {
					detail = new Object[6];
					JSONObject articleObj = articleArray.getJSONObject(0);
					detail[0] = articleObj.getString("content");

					String stocks = articleObj.getString("stock_codes");
					String staticData = "";
					String staticData2 = "";
					if (stocks != null) {
						int pos_1;
						String name;
						String[] strs = stocks.split(",");
						for (int i = 0; i < strs.length; i++) {
							pos_1 = strs[i].indexOf("(");
							if (pos_1 > 0) {
								name = strs[i].substring(0, pos_1);
								staticData += name + ",";
								staticData2 += name + ":"
										+ strs[i].substring(pos_1 + 1).substring(0,
												strs[i].length() - pos_1 - 2) + ",";
							} else {
								pos_1 = strs[i].indexOf("（");
								if (pos_1 > 0) {
									name = strs[i].substring(0, pos_1);
									staticData += name + ",";
									staticData2 += name + ":"
											+ strs[i].substring(pos_1 + 1)
													.substring(0,strs[i].length() - pos_1 - 2) + ",";
								}
							}
						}
					}
					
					if (staticData != null) {
						staticData = staticData.replaceAll(" ", "");
					}
					detail[1] = staticData;
					if (staticData2 != null) {
						staticData2 = staticData2.replaceAll(" ", "");
					}
					detail[2] = staticData2;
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

	public List parseProductArticles(Object result) {
		List articleList = null;

		try {
			Object[] array = AccountUtils.parseResponse(result);

			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {
					articleList = new ArrayList();

					for (int i = 0; i < articleArray.size(); i++) {
						JSONObject goods = articleArray.getJSONObject(i);

						InfoBean info = new InfoBean();
						info.setId(goods.getString("article_id"));
						info.setTitle(goods.getString("title"));
						String stocks = goods.getString("stock_codes");
						if (stocks == null) {
							stocks = "";
						}
						info.setStock(stocks);
						info.setPid(goods.getString("product_id"));
						info.setTime(goods.getString("publish_date"));

						articleList.add(info);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return articleList == null ? new ArrayList(1) : articleList;
	}

	public List parseArticleListText(String text) {
		List infos = new ArrayList();
		
		try {
			Object[] array = AccountUtils.parseResponse(text);

			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {

					for (int i = 0; i < articleArray.size(); i++) {
						JSONObject goods = articleArray.getJSONObject(i);

						InfoBean info = new InfoBean();
						info.setId(goods.getString("article_id"));
						info.setTitle(goods.getString("title"));
						info.setPid(goods.getString("product_id"));
						info.setReadTimes(goods.getString("click_time"));
						info.setDate(goods.getString("publish_date"));

						infos.add(info);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return infos;
	}

	public InfoBean parseArticleDetailText(String text) {
		InfoBean info = null;
		
		Object[] array = AccountUtils.parseResponse(text);
		try {

			if ("0".equals(String.valueOf(array[0]))) {
				JSONArray articleArray = (JSONArray) array[2];
				if (articleArray != null) {
					JSONObject goods = articleArray.getJSONObject(0);

					info = new InfoBean();
					info.setId(goods.getString("article_id"));
					info.setTitle(goods.getString("title"));
					info.setContent(goods.getString("content"));
					info.setDate(goods.getString("publish_date"));
					info.setReadTimes(goods.getString("click_time"));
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
