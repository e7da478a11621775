/*
 * Checks OrderRequest codes 30 to 34. Code 30 loads the user's subscriptions, 31 returns an order
 * id, 32 sends an order id back, 33 lists a product's prices and 34 lists product names. The first
 * test also shows AccountUtils.syncMyOrders refilling the "order" attribute after it was removed.
 */
package app.market;

import static org.junit.Assert.*;

import br.AccountUtils;
import br.ServerTest;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.MyOrderBean;
import com.jalvirex.limitup.android.bean.OrderBean;

import java.util.List;

import org.junit.Test;

public class OrderRequestTest extends ServerTest {

	@Test
	public void myOrdersAreCachedForTheUserAndSyncedBack() throws Exception {
		// Adds one subscription for u1 to the test server's 600701 reply.
		server.add("600701", p("user_id", "u1", "product_id", "1", "type", "1", "product_name", "黑马股",
				"begin_date", "2024-05-01", "end_date", "2099-05-01", "subscribe_date", "2024-04-30"));
		MyApplication.currentUser = user("u1", "13800138000", "pw");
		List<MyOrderBean> l = (List) call(new OrderRequest(30, this, null));
		assertEquals(1, l.size());
		assertEquals("2099-05-01", l.get(0).getEndDate());

		MyApplication.removeAttribute("order");
		AccountUtils.syncMyOrders(app);
		List<MyOrderBean> synced = (List) MyApplication.getAttribute("order");
		assertEquals("黑马股", synced.get(0).getProductName());
		assertEquals("u1", synced.get(0).getUserId());
		assertEquals("2024-04-30", synced.get(0).getOrderDate());
	}

	@Test
	public void orderIdDetailPricesAndList() throws Exception {
		assertEquals("1", call(new OrderRequest(31, this, p("product_id", "1"))));
		assertEquals(Boolean.TRUE, call(new OrderRequest(32, this, p("order_id", "1"))));
		// The server must have received the order id that code 32 sent.
		assertEquals("1", server.received().get("600706").get(0).get("order_id"));

		List<OrderBean> prices = (List) call(new OrderRequest(33, this, p("product_id", "22")));
		assertEquals(1, prices.size());
		OrderBean b = prices.get(0);
		assertEquals(22, b.getProductId());
		assertEquals(128, b.getPrice());
		assertEquals(168, b.getOldPrice());
		assertEquals(30, b.getOrderCycle());

		List<MyOrderBean> names = (List) call(new OrderRequest(34, this, null));
		// Index 1 is read, so the name list has more than one product.
		assertEquals("多空组合", names.get(1).getProductName());
	}
}
