/*
 * Builds and parses the live-feed request. run fills funcid and, for the newer or older variants,
 * a flag, then adds signed parameters and sends the request to MyApplication.commonUrl.
 * requestSucessFinished turns the response into a LiveBean list through parseLiveList.
 */
package app.market;

import com.alibaba.fastjson.JSONArray;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.LiveBean;
import com.wedroid.framework.module.http.HttpCallback;

import br.AccountUtils;
import base.BaseHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播：90 第一页，91 更新的条目，92 早于 query_time 的条目
 */
public class RequestTask extends BaseHttpRequest {
	public static final int REQUEST_LIVE_FIRST = 90;
	public static final int REQUEST_LIVE_NEWER = 91;
	public static final int REQUEST_LIVE_OLDER = 92;

	public RequestTask(int requestType, HttpCallback callback, Map params) {
		super(requestType, callback, params);
	}

	@Override
	public void run() {
		params.put("funcid", "600207");
		// Type 90 sends no flag at all, and so does any other value besides 91 and 92.
		if (requestType == REQUEST_LIVE_NEWER) {
			params.put("flag", "0");
		} else if (requestType == REQUEST_LIVE_OLDER) {
			params.put("flag", "1");
		}
		AccountUtils.addSignedParams(params);
		sendRequest(MyApplication.commonUrl);
	}

	public List<LiveBean> parseLiveList(Object response) {
		List<LiveBean> list = new ArrayList<LiveBean>();
		try {
			Object[] result = AccountUtils.parseResponse(response);
			// String.valueOf lets a numeric 0 and a string "0" both pass. Any other code, or null
			// data at index 2, leaves the list empty.
			if ("0".equals(String.valueOf(result[0])) && result[2] != null) {
				list.addAll(((JSONArray) result[2]).toJavaList(LiveBean.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public Object requestSucessFinished(Object response, int requestType) {
		return parseLiveList(response);
	}
}
