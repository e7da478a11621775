/*
 * Calls each parser directly, once on an error reply and once on a successful reply with no
 * results, using requests built with null listeners and null params. List parsers must give empty
 * lists, and single-value parsers null or false. Only parseArticleDetail and requestSucessFinished
 * answer the two replies differently.
 */
package app.market;

import static org.junit.Assert.*;

import br.AccountUtils;
import br.ServerTest;

import java.util.List;

import org.junit.Test;

/** Replies with an error number or no results give each parser's empty result. */
public class ErrorReplyTest extends ServerTest {
	static final String ERROR = "{\"errorNo\":\"1\",\"errorInfo\":\"失败\",\"results\":[]}";
	static final String EMPTY = "{\"errorNo\":\"0\",\"errorInfo\":\"\",\"results\":[]}";

	@Test
	public void parsersGiveTheirEmptyResults() {
		// parseResponse splits a reply into the error number, the error text and the results
		// array.
		assertArrayEquals(new Object[] {"1", "失败", new com.alibaba.fastjson.JSONArray()},
				AccountUtils.parseResponse(ERROR));
		ArticleRequest a = new ArticleRequest(60, null, null);
		DayInfoRequest d = new DayInfoRequest(110, null, null);
		OrderRequest o = new OrderRequest(30, null, null);
		StockRankRequest s = new StockRankRequest(20, null, null);
		for (String t : new String[] {ERROR, EMPTY}) {
			assertEmpty(a.parseArticleList(t), a.parseProductArticles(t), a.parseArticleListText(t),
					d.parseHistoryList(t, 112), d.parseHistoryDetail(t, 113),
					d.parseDayInfoList(AccountUtils.parseResponse(t), 110),
					o.parseOrderList(t), o.parseMyOrderList(t), s.parseStockList(t),
					new RequestTask(90, null, null).parseLiveList(t));
			assertNull(a.parseArticleDetailText(t));
			assertNull(o.parseOrderId(t));
			assertFalse(new PublicKeyRequest(40, null, null).parsePublicKey(t));
		}
		assertNull(a.parseArticleDetail(ERROR));
		// An empty success still gives a six-slot array of nulls, while an error gives null.
		assertArrayEquals(new Object[6], a.parseArticleDetail(EMPTY));
		assertNull(o.requestSucessFinished(ERROR, 30));
		assertEmpty((List) o.requestSucessFinished(EMPTY, 30));
		// isSuccess is false when errorNo is "1".
		assertFalse(s.isSuccess(ERROR));
	}

	private static void assertEmpty(List... lists) {
		for (List l : lists) {
			assertTrue(l.isEmpty());
		}
	}
}
