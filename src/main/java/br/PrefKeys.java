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

	int keyCodeOne = 1;
	int keyCodeTwo = 2;
	int keyCodeFive = 5;
	int keyCodeTwentyTwo = 22;
	int keyCodeThree = 3;
	
	int keyCodeFourteen = 14;
	int keyCodeTwentyOne = 21;
	// 清除
	int keyCodeSix = 6;
}
