/*
 * Runs ArticleRequest against the test server for each request code and checks what comes back.
 * Codes 60, 62 and 63 give article lists, 64 a six-element detail array, and 65 a product's
 * articles. Codes 66 to 68 give column lists paged by flag and query time, and 69 gives one
 * article as an InfoBean. Each call's result is cast to the type that its code produces.
 */
package app.market;

import static org.junit.Assert.*;

import br.ServerTest;
import com.jalvirex.limitup.android.bean.InfoBean;

import java.util.List;

import org.junit.Test;

public class ArticleRequestTest extends ServerTest {

	@Test
	public void listsSplitStockNamesAndCodes() throws Exception {
		// The three list codes are expected to give the same list.
		for (int code : new int[] {60, 62, 63}) {
			List<InfoBean> l = (List) call(new ArticleRequest(code, this, p("cur_num", "1")));
			assertEquals(3, l.size());
			InfoBean a = l.get(0);
			assertEquals("101", a.getId());
			assertEquals("银行板块走强，平安银行领涨。", a.getContent());
			assertEquals("平安银行,万科A,", a.getStock());
			assertEquals("平安银行:000001,万科A:000002,", a.getStockCodeMarket());
			assertEquals("2024-05-10 09:30:00", a.getTime());
		}
	}

	@Test
	public void detailAndProductArticles() throws Exception {
		Object[] d = (Object[]) call(new ArticleRequest(64, this, p("article_id", "102")));
		// The detail array holds the content, stock names, name:code pairs, title, time and id, in
		// that order.
		assertArrayEquals(new Object[] {"万科A午后拉升。", "万科A,", "万科A:000002,", "地产股午后异动",
				"2024-05-09 10:00:00", "102"}, d);

		List<InfoBean> l = (List) call(new ArticleRequest(65, this, p("product_id", "22")));
		assertEquals(1, l.size());
		assertEquals("上证指数(000001)", l.get(0).getStock());
		assertEquals("22", l.get(0).getPid());
	}

	@Test
	public void columnListsByFlagAndQueryTimeThenDetail() throws Exception {
		// flag 1 with a far-future query_time gives a full page of ten, running from id 3112 down
		// to 3103.
		List<InfoBean> first = (List) call(new ArticleRequest(66, this,
				p("type", "31", "flag", "1", "query_time", "2030-01-01 00:00:00")));
		assertEquals(10, first.size());
		assertEquals("3112", first.get(0).getId());
		InfoBean last = first.get(9);
		assertEquals("3103", last.getId());
		assertEquals("103", last.getReadTimes());
		assertEquals("2024-05-03 10:00:00", last.getDate());

		// flag 0 returns items later than query_time: only 3112 and 3111, newest first.
		List<InfoBean> newer = (List) call(new ArticleRequest(67, this,
				p("type", "31", "flag", "0", "query_time", "2024-05-10 10:00:00")));
		assertEquals("[3112, 3111]", ids(newer));
		// flag 1 returns items earlier than query_time, here only 3201 in column 32.
		List<InfoBean> older = (List) call(new ArticleRequest(68, this,
				p("type", "32", "flag", "1", "query_time", "2024-05-02 11:00:00")));
		assertEquals("[3201]", ids(older));

		InfoBean d = (InfoBean) call(new ArticleRequest(69, this, p("article_id", "3105")));
		assertEquals("要闻5", d.getTitle());
		assertEquals("正文5", d.getContent());
		assertEquals("105", d.getReadTimes());
	}

	/**
	 * Formats ids the way List.toString would, such as "[3112, 3111]", so a whole list is checked
	 * in one comparison.
	 */
	private static String ids(List<InfoBean> l) {
		StringBuilder s = new StringBuilder();
		for (InfoBean i : l) {
			s.append(s.length() == 0 ? "" : ", ").append(i.getId());
		}
		return "[" + s + "]";
	}
}
