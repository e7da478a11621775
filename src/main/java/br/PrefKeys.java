/*
 * Shared attribute and preference keys, plus the custom key codes that KeyboardActionHandler
 * matches.
 */
package br;

public interface PrefKeys {
	String appIdKey = "YOUR_WECHAT_APP_ID";
	String orderKey = "order";

	String optionStockListKey = "optionStockList";
	String optionStockList1Key = "optionStockList_1";

	String productSortXmlKey = "productSrotXml";

	// 产品
	String productKey = "product";

	String optionStockPriceKey = "optionStockPrice";

	/**
	 * These small codes sit below the printable characters, so they do not clash with keys
	 * inserted as characters.
	 */
	int keyCode600 = 1;
	int keyCode300 = 2;
	int keyCode601 = 5;
	int keyCodeTwentyTwo = 22;
	int keyCode000 = 3;
	
	int keyCodeFourteen = 14;
	int keyCodeTwentyOne = 21;
	// 清除
	int keyCodeClear = 6;
}
