/*
 * Fetches the server's public key and a market URL and stores both in static fields on
 * MyApplication, where other code can read them. The fetch can go through run when requestType is
 * 40, with the reply coming back via requestSucessFinished. It can also go through fetchPublicKey,
 * which sends on its own HttpClient and parses in PublicKeyListener.
 */
package app.market;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvirex.limitup.android.application.MyApplication;
import br.AccountUtils;
import base.BaseHttpRequest;
import com.wedroid.framework.module.http.HttpCallback;
import com.wedroid.framework.module.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PublicKeyRequest extends BaseHttpRequest {

	public static final int publicKeyRequestId = 40;

	public PublicKeyRequest(int requestType, HttpCallback callback, Map params) {
		super(requestType, callback, params);
	}

	@Override
	public void run() {
		if(requestType == publicKeyRequestId){
			// A fresh map replaces the caller's params, so only funcid is sent and no signed
			// parameters are added; fetchPublicKey does the same.
			params = new HashMap();
			params.put("funcid", "600001");
			
			sendRequest("http://www.api.example:6000/cgi-bin/common/Common?");
		}
	}
	
	public void fetchPublicKey() {
		params = new HashMap();
		params.put("funcid", "600001");
		
		HttpClient client = new HttpClient(requestType);
		client.request("http://www.api.example:6000/cgi-bin/common/Common?", params, null, new PublicKeyListener(this));
	}

	/**
	 * Returns true only when the status is "0" and the key array is present. In that case both
	 * static fields are overwritten, even with null if a key is absent; a non-String value fails
	 * the cast and leaves the result false.
	 */
	public boolean parsePublicKey(Object result) {
		boolean isFine = false;
		
		Object[] array = AccountUtils.parseResponse(result);
		try {
			
			if("0".equals(String.valueOf(array[0]))){
				JSONArray keyArray = (JSONArray) array[2];
				if(keyArray != null){
					JSONObject keyObj = keyArray.getJSONObject(0);
					String pk = (String) keyObj.get("publicKey");
					String url = (String) keyObj.get("hq_url");
					
					MyApplication.publicKey = pk;
					MyApplication.marketUrlOverride = url;
					
					isFine = true;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isFine;
	}

	@Override
	public Object requestSucessFinished(Object result, int requestCode) {
		try {
			if(requestCode == publicKeyRequestId){
				return parsePublicKey(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return super.requestSucessFinished(result, requestCode);
	}

}
