/*
 * Exercises request signing, the public key fetch, stock rank codes 20 to 23 and live feed codes
 * 90 to 92 against the test server. Signing needs MyApplication.publicKey, so addSignedParams
 * fetches the key first when none is held. The signed value decrypts on the server to the time in
 * milliseconds and the user id, joined by ";". The stock test follows one stock through being
 * kept, checked and dropped, reading what the server received each time.
 */
package app.market;

import static org.junit.Assert.*;

import br.AccountUtils;
import br.ServerTest;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.LiveBean;
import com.jalvirex.limitup.android.bean.PriceInfo;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MarketRequestTest extends ServerTest {

	@Test
	public void signedValueFetchesTheKeyFirst() throws Exception {
		MyApplication.currentUser = user("u1", null, null);
		Map params = p();
		AccountUtils.addSignedParams(params);
		// After signing, both the key and the market URL are set.
		assertEquals(server.publicKey(), MyApplication.publicKey);
		assertEquals("http://www.stock-info.example:6000/market/json", MyApplication.getMarketUrl());
		assertEquals("u1", params.get("user_id"));
		// value arrives URL-encoded; once decoded and decrypted it reads "millis;userId".
		String[] plain = server.decrypt(URLDecoder.decode((String) params.get("value"), "UTF-8")).split(";");
		assertEquals("u1", plain[1]);
		// The timestamp must be within one minute of now.
		assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(plain[0])) < 60000);

		// Clearing the key shows that code 40 fetches it again and returns TRUE.
		MyApplication.publicKey = null;
		assertEquals(Boolean.TRUE, call(new PublicKeyRequest(40, this, null)));
		assertEquals(server.publicKey(), MyApplication.publicKey);
	}

	@Test
	public void stockRankAndOperations() throws Exception {
		List<PriceInfo> rank = (List) call(new StockRankRequest(20, this, null));
		assertEquals(3, rank.size());
		assertEquals("600519", rank.get(1).getCode());
		assertEquals("SH", rank.get(1).getMarket());
		assertEquals(2, rank.get(1).getStockIndex());

		MyApplication.currentUser = user("u1", null, null);
		// Code 22 sends the stock together with the user id, and the server records it under
		// 600208.
		call(new StockRankRequest(22, this, p("stock_code", "000002", "market", "SZ")));
		Map kept = server.received().get("600208").get(0);
		assertEquals("000002", kept.get("stock_code"));
		assertEquals("u1", kept.get("user_id"));
		// Code 21 answers TRUE for a stock the user keeps.
		assertEquals(Boolean.TRUE, call(new StockRankRequest(21, this, p("stock_code", "000002"))));
		// Code 23 removes the stock, leaving the server's 600208 list empty.
		call(new StockRankRequest(23, this, p("stock_code", "000002")));
		assertTrue(server.received().get("600208").isEmpty());
	}

	@Test
	public void liveFeedFirstPageNewerAndOlder() throws Exception {
		List<LiveBean> l = (List) call(new RequestTask(90, this, p("cur_num", "1", "page_num", "10")));
		assertEquals(10, l.size());
		LiveBean top = l.get(0);
		assertEquals("快讯14", top.getTitle());
		assertEquals("15:35", top.getHour());
		assertEquals("新华", top.getFrom());
		assertEquals("快讯5", l.get(9).getTitle());

		// Code 91 returns items later than query_time, and code 92 returns items earlier than it.
		l = (List) call(new RequestTask(91, this, p("page_num", "10", "query_time", "2024-05-10 15:05:00")));
		assertEquals(1, l.size());
		assertEquals("2024-05-10 15:35:00", l.get(0).getTime());
		l = (List) call(new RequestTask(92, this, p("page_num", "10", "query_time", "2024-05-10 09:35:00")));
		assertEquals(1, l.size());
		assertEquals("快讯1", l.get(0).getTitle());
	}
}
