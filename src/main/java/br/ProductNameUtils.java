/*
 * Finds a product's name in the user's cached orders. When nothing is stored under
 * PrefKeys.orderKey, it first loads the orders through AccountUtils.syncMyOrders. The first
 * matching order with a non-null name wins; any other outcome, including an exception, gives an
 * empty string.
 */
package br;

import android.content.Context;

import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.MyOrderBean;

import java.util.List;

public class ProductNameUtils {

	/** 用户定单里该产品的名称，没有则为 "" */
	public static String getProductName(String pid, Context context) {
		try {
			if (MyApplication.getAttribute(PrefKeys.orderKey) == null) {
				AccountUtils.syncMyOrders(context);
			}
			List orders = (List) MyApplication.getAttribute(PrefKeys.orderKey);
			if (orders != null) {
				for (Object order : orders) {
					MyOrderBean bean = (MyOrderBean) order;
					if (pid.equals(bean.getProductId()) && bean.getProductName() != null) {
						return bean.getProductName();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
