/*
 * Base for payment requests: it defines four payment kinds (0 to 3) and two order request codes
 * (70 and 71), and leaves query and pay to subclasses, which send through BaseHttpRequest.
 */
package app.market;

import base.BaseHttpRequest;
import com.wedroid.framework.module.http.HttpCallback;

import java.util.Map;

public abstract class PayType extends BaseHttpRequest {
	
	public static final int alipay = 0;
	public static final int wechat = 1;
	public static final int points = 2;
	public static final int bank = 3;
	
	public static final int orderCreate = 70;
	public static final int orderQuery = 71;

	public PayType(int requestType, HttpCallback callback, Map params) {
		super(requestType, callback, params);
	}
	
	/**@description get pay type name by type */
	public static String getPayName(int type){
		if(type==alipay){
			return "支付宝支付";
		}else if(type==wechat){
			return "微信支付";
		}else if(type==points){
			return "积分支付";
		}else if(type==bank){
			return "银联支付";
		}
		// Values outside 0 to 3 get an empty label rather than an error.
		return "";
	}
	
	public abstract void query();
	
	public abstract void pay();
	

}
