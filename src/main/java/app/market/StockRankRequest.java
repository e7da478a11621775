/*
 * Sends ranking and operate requests to the common CGI endpoint and reads their replies. run()
 * sets funcid 600209 for the rank list, or 600208 with operate_type 0, 1 or 2 for query, set and
 * remove, then signs and sends. requestSucessFinished parses the rank list into PriceInfo entries
 * and turns the query reply into a success flag.
 */
package app.market;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvirex.limitup.android.bean.PriceInfo;

import br.AccountUtils;
import base.BaseHttpRequest;
import com.wedroid.framework.module.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockRankRequest extends BaseHttpRequest {
	public static final int REQUEST_RANK_LIST = 20;
	public static final int REQUEST_OPERATE_QUERY = 21;
	public static final int REQUEST_OPERATE_SET = 22;
	public static final int REQUEST_OPERATE_REMOVE = 23;

	public StockRankRequest(int requestType, HttpCallback callback,
			Map params) {
		super(requestType, callback, params);
	}

	@Override
	public void run() {
		if (requestType == REQUEST_RANK_LIST) {
			// The rank list replaces params with a new map, so nothing the caller supplied is
			// sent; it always asks for page 1 with 100 rows.
			params = new HashMap<String, String>();
			params.put("cur_page", "1");
			params.put("row_num", "100");
			params.put("funcid", "600209");
		} else if (requestType == REQUEST_OPERATE_QUERY) {
			params.put("funcid", "600208");
			params.put("operate_type", "0");
		} else if (requestType == REQUEST_OPERATE_SET) {
			params.put("funcid", "600208");
			params.put("operate_type", "1");
		} else if (requestType == REQUEST_OPERATE_REMOVE) {
			params.put("funcid", "600208");
			params.put("operate_type", "2");
		}
		AccountUtils.addSignedParams(params);
		sendRequest("http://www.stock-info.example:6000/cgi-bin/common/Common?");
	}

	public boolean isSuccess(Object response) {
		Object[] result = AccountUtils.parseResponse(response);
		return "0".equals(String.valueOf(result[0]));
	}

	/**
	 * Never returns null. A status other than "0" or a missing array gives an empty list, and an
	 * exception after the list exists returns the entries read so far.
	 */
	public List parseStockList(Object source) {
		Object[] result = AccountUtils.parseResponse(source);
		List list = null;
		try {
			if ("0".equals(String.valueOf(result[0]))) {
				JSONArray array = (JSONArray) result[2];
				if (array == null) {
					return new ArrayList();
				}
				list = new ArrayList<PriceInfo>(array.size());
				for (int k = 0; k < array.size(); k++) {
					JSONObject json = array.getJSONObject(k);
					PriceInfo info = new PriceInfo();
					info.setMarket(json.getString("market"));
					info.setCode(json.getString("stock_code"));
					info.setStockIndex(json.getIntValue("my_index"));
					list.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(list==null){
			return new ArrayList();
		}else{
			return list;
		}
	}

	/**
	 * Set and remove replies are not parsed here and go to the superclass handler.
	 */
	@Override
	public Object requestSucessFinished(Object response, int requestType) {
		try {
			if (requestType == REQUEST_RANK_LIST) {
				return parseStockList(response);
			} else if (requestType == REQUEST_OPERATE_QUERY) {
				return isSuccess(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.requestSucessFinished(response, requestType);
	}

}
