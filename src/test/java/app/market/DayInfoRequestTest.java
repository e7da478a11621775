/*
 * Checks DayInfoRequest codes 110 to 113 against the test server. Codes 110 and 111 give
 * DayInfoBean lists, 112 a history list and 113 a history detail, both as HistoryBean lists. It
 * also checks the reply cache that CacheUtils keeps in the "dayinfo" group under keys like
 * "110-1", that is code, dash, product id. A later call reads the cache instead of the server
 * unless refreshing is set, and product 22 is never read from it.
 */
package app.market;

import static org.junit.Assert.*;

import br.ServerTest;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.DayInfoBean;
import com.jalvirex.limitup.android.bean.HistoryBean;
import com.jalvirex.limitup.android.bean.PriceInfo;
import com.wedroid.framework.common.CacheUtils;

import java.util.List;

import org.junit.Test;

public class DayInfoRequestTest extends ServerTest {

	@Test
	public void dayInfoIsCachedAndServedFromCacheUnlessRefreshing() throws Exception {
		List<DayInfoBean> l = (List) call(new DayInfoRequest(110, this, p("product_id", "1")));
		assertEquals(2, l.size());
		assertEquals("今日黑马", l.get(0).getTodayTitle());
		assertEquals("昨日黑马", l.get(0).getYesTitle());
		PriceInfo s = (PriceInfo) l.get(0).getStockInfos().get(0);
		assertEquals("平安银行", s.getName());
		assertEquals(10.5, s.getNow(), 0);
		// Parsing also stores a value per stock code as an application attribute; 000002 must hold
		// 8.1.
		assertEquals(8.1, MyApplication.getAttribute("000002"));
		assertEquals("12", l.get(1).getDayinfoId());

		// Editing the cached reply and calling again shows that the second result comes from the
		// cache, not the server.
		String cached = CacheUtils.getString("dayinfo", "110-1", app);
		CacheUtils.putString("dayinfo", "110-1", cached.replace("今日黑马", "缓存"), app);
		l = (List) call(new DayInfoRequest(110, this, p("product_id", "1")));
		assertEquals("缓存", l.get(0).getTodayTitle());
		// refreshing=1 bypasses the cache, so the server's title returns.
		l = (List) call(new DayInfoRequest(110, this, p("product_id", "1", "refreshing", "1")));
		assertEquals("今日黑马", l.get(0).getTodayTitle());

		// A single RecommendStockInfo object and a title split by "|" give one bean whose
		// yesterday title is the second part, 乙, and its reply is cached under "111-1".
		server.add("600201", p("product_id", "1", "type", "2", "title", "甲|乙", "RecommendStockInfo",
				"{\"content\":\"c\",\"dayinfo_id\":\"9\",\"minusSz\":\"1\",\"szUppercent\":\"1\",\"totaluppercent\":\"1\"}"));
		l = (List) call(new DayInfoRequest(111, this, p("product_id", "1")));
		assertEquals(1, l.size());
		assertEquals("9", l.get(0).getDayinfoId());
		assertEquals("乙", l.get(0).getYesTitle());
		assertNotNull(CacheUtils.getString("dayinfo", "111-1", app));
	}

	@Test
	public void product22IsNeverServedFromCacheAndItsDaysSwap() throws Exception {
		// An empty cached reply is planted for product 22; getting two beans back shows the cache
		// was not used.
		CacheUtils.putString("dayinfo", "110-22", "{\"errorNo\":\"0\",\"results\":[]}", app);
		List<DayInfoBean> l = (List) call(new DayInfoRequest(110, this, p("product_id", "22")));
		assertEquals(2, l.size());
		// Product 22 yields id 22 then id 21, with yesterday's content in the first bean and
		// today's title in the second.
		assertEquals("22", l.get(0).getDayinfoId());
		assertEquals("昨日看空", l.get(0).getContent());
		assertEquals("21", l.get(1).getDayinfoId());
		assertEquals("今日多空", l.get(1).getTodayTitle());
	}

	@Test
	public void historyListAndDetailGatheredByDate() throws Exception {
		List<HistoryBean> h = (List) call(new DayInfoRequest(112, this, p("product_id", "1")));
		assertEquals(3, h.size());
		assertEquals("2024-05-10", h.get(0).getDate());
		assertEquals("1.3", h.get(0).getBenifit());
		assertEquals("贵州茅台", ((PriceInfo) h.get(2).getStockList().get(0)).getName());
		assertTrue(h.get(2).getStockKongList().isEmpty());

		// For product 22 each date splits its stocks between stockList and stockKongList.
		h = (List) call(new DayInfoRequest(113, this, p("product_id", "22")));
		assertEquals(2, h.size());
		assertEquals("2024-05-10", h.get(0).getDate());
		assertEquals("600030", ((PriceInfo) h.get(0).getStockList().get(0)).getCode());
		assertEquals("000858", ((PriceInfo) h.get(0).getStockKongList().get(0)).getCode());
		assertEquals("2024-05-09", h.get(1).getDate());
		assertEquals(1, h.get(1).getStockList().size());
		assertEquals("000333", ((PriceInfo) h.get(1).getStockKongList().get(0)).getCode());
		assertEquals("1.3", h.get(1).getBenifitBao());
	}

	@Test
	public void historyDetailOfOneDayGivesThatDayOnce() throws Exception {
		// Two entries share one publish_date and differ only in duokong, "0" and "1".
		String day = "{\"publish_date\":\"2024-05-10\",\"szUppercent\":\"1\",\"totaluppercent\":\"1\","
				+ "\"minusSz\":\"1\",\"stockInfo\":[],\"duokong\":";
		server.add("600205", p("product_id", "7", "RecommendStockInfo", "[" + day + "\"0\"}," + day + "\"1\"}]"));
		List<HistoryBean> h = (List) call(new DayInfoRequest(113, this, p("product_id", "7")));
		// They merge into a single HistoryBean for that date.
		assertEquals(1, h.size());
	}
}
