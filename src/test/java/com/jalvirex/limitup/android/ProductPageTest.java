/*
 * Tests the 黑马股 product tab in MainActivity and HistoryOutStandingActivity against the sample
 * data. signIn sets a current user and adds an order record with a chosen end date, so the tab
 * shows today's stocks only while that order is current. history() opens the history screen for a
 * product id and waits until its rows are drawn. The tests check stock rows and their toasts, the
 * label shown without an order, per-day history rows with their N-day labels and percentages,
 * product 22's second stock list, and the history screen's refresh, share and back buttons.
 */
package com.jalvirex.limitup.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.PrefKeys;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.UserBean;
import com.jalvirex.sidiinfo.ztb.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ProductPageTest extends ServerTestBase {

    @Before
    public void signOut() {
        // Both are static and would otherwise carry a user or a stored order into the next test.
        MyApplication.currentUser = null;
        MyApplication.removeAttribute(PrefKeys.orderKey);
    }

    /**
     * The end date decides whether the order counts as current: one far ahead shows the stocks,
     * one long past shows the label.
     */
    void signIn(String endDate) {
        UserBean user = new UserBean();
        user.setUserId("u1");
        MyApplication.currentUser = user;
        Map order = new HashMap();
        order.put("user_id", "u1");
        order.put("product_id", "1");
        order.put("end_date", endDate);
        order.put("product_name", "黑马股");
        // The record is added under 600701 with user u1, matching the signed-in user, and product
        // 1, which the history button later sends as pid.
        server.add("600701", order);
    }

    /** The launcher's 黑马股 tab, once today's title is shown. */
    MainActivity openTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's views are created after the click, so the title may not exist yet; the wait
        // checks for null before reading it.
        main.findViewById(R.id.tab_dark_horse).performClick();
        await(() -> main.findViewById(R.id.tv_today_title) != null
                && "今日黑马".equals(textView(main.getWindow().getDecorView(), R.id.tv_today_title).getText().toString()));
        return main;
    }

    static TextView textView(View v, int id) {
        return v.findViewById(id);
    }

    /**
     * Checks the text and its color; the resource's color is the one the row should use for that
     * sign.
     */
    static void assertPercent(String expected, int colorId, TextView tv) {
        assertEquals(expected, tv.getText().toString());
        assertEquals(tv.getResources().getColor(colorId), tv.getCurrentTextColor());
    }

    static HistoryOutStandingActivity history(int pid, int rows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryOutStandingActivity.class).putExtra("pid", pid);
        HistoryOutStandingActivity h = Robolectric.buildActivity(HistoryOutStandingActivity.class, intent).setup().get();
        ListView lv = h.findViewById(R.id.lv);
        // Waits for both the adapter count and laid-out children, because the tests read child
        // views, not just data.
        await(() -> lv.getAdapter().getCount() == rows && lv.getChildCount() > 0);
        return h;
    }

    static void tapFirst(ListView lv, String toast) {
        // Clicks child 0 at position 0, the first stock of that list.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderedUserSeesTodaysStocksAndTheirHistory() throws Exception {
        signIn("2099-12-31");
        MainActivity main = openTab();
        ListView stocks = main.findViewById(R.id.lv_stocks);
        // Visible with one child means the order was taken as current and the day's stock list
        // arrived.
        await(() -> stocks.getVisibility() == View.VISIBLE && stocks.getChildCount() == 1);
        assertEquals(View.GONE, main.findViewById(R.id.tv_unorder).getVisibility());
        View row = stocks.getChildAt(0);
        assertEquals("平安银行", textView(row, R.id.tv_stock_name).getText().toString());
        // Open and current prices are shown as given; the change carries a sign and a percent and
        // takes the rise color.
        assertEquals("10.4", textView(row, R.id.tv_stock_open).getText().toString());
        assertEquals("10.5", textView(row, R.id.tv_stock_now).getText().toString());
        assertPercent("+2.1%", R.color.stock_up_color, textView(row, R.id.tv_stock_zdf));
        // A tap toasts the stock's name and code.
        tapFirst(stocks, "平安银行 000001");

        main.findViewById(R.id.tv_history).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryOutStandingActivity.class.getName(), next.getComponent().getClassName());
        // The history button passes the ordered product id as the int extra pid.
        assertEquals(1, next.getIntExtra("pid", 0));
    }

    @Test
    public void noCurrentOrderShowsLabelInPlaceOfStocks() throws Exception {
        MainActivity main = openTab();
        // With no user signed in, the stock list stays hidden and the label shows instead.
        assertEquals(View.GONE, main.findViewById(R.id.lv_stocks).getVisibility());
        assertEquals("黑马股专享", textView(main.getWindow().getDecorView(), R.id.tv_unorder).getText().toString());

        signIn("2000-01-01");
        MainActivity again = openTab();
        // The stored order key is set once the order reply is handled, so waiting for it ensures
        // the expired order was read before the checks.
        await(() -> MyApplication.getAttribute(PrefKeys.orderKey) != null);
        assertEquals(View.GONE, again.findViewById(R.id.lv_stocks).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_unorder).getVisibility());
    }

    @Test
    public void historyShowsOneRowPerDayWithTheProductName() throws Exception {
        signIn("2099-12-31");
        openTab();
        await(() -> MyApplication.getAttribute(PrefKeys.orderKey) != null);
        // Product 1 has three history rows in the sample data.
        HistoryOutStandingActivity h = history(1, 3);
        ListView lv = h.findViewById(R.id.lv);
        // Child 1 is a row whose period is 4 days, and every label on it takes that number.
        View row = lv.getChildAt(1);
        // The product name matches the stored order's, which is why the test signs in and waits
        // for the order first.
        assertEquals("4日收益率报表 黑马股", textView(row, R.id.tv_pname).getText().toString());
        assertEquals("2024-05-09", textView(row, R.id.tv_date).getText().toString());
        assertPercent("+1.8%", R.color.stock_up_color, textView(row, R.id.tv_zh));
        assertPercent("+0.5%", R.color.stock_up_color, textView(row, R.id.tv_zz));
        assertPercent("+1.3%", R.color.stock_up_color, textView(row, R.id.tv_benifit));
        assertEquals("4日组合收益", textView(row, R.id.tv_zh_text).getText().toString());
        assertEquals("4日上证涨幅", textView(row, R.id.tv_zz_text).getText().toString());
        assertEquals("4日超额收益", textView(row, R.id.tv_benifit_text).getText().toString());
        assertEquals("4日最高价", textView(row, R.id.hight_tv).getText().toString());
        // Each history row holds its own nested ListView of stocks.
        ListView stocks = row.findViewById(R.id.lv);
        View stock = stocks.getChildAt(0);
        assertEquals("万科A", textView(stock, R.id.tv_stock_name).getText().toString());
        assertEquals("8.1", textView(stock, R.id.tv_stock_open).getText().toString());
        // For this product the third column is the period's highest price.
        assertEquals("8.4", textView(stock, R.id.tv_stock_high).getText().toString());
        assertPercent("+2.1%", R.color.stock_up_color, textView(stock, R.id.tv_stock_zdf));
        tapFirst(stocks, "万科A 000002");
    }

    @Test
    public void product22ShowsLongAndShortLists() throws Exception {
        // No order is stored here, so the product name is empty and the header keeps its trailing
        // space.
        HistoryOutStandingActivity h = history(22, 2);
        View row = ((ListView) h.findViewById(R.id.lv)).getChildAt(0);
        assertEquals("3日收益率报表 ", textView(row, R.id.tv_pname).getText().toString());
        assertEquals("2024-05-10", textView(row, R.id.tv_date).getText().toString());
        // Product 22 rows have two lists: the first is labelled with the period's lowest price,
        // the second, lv_bao, with its highest price and its own combined return.
        assertEquals("3日最低价", textView(row, R.id.hight_tv).getText().toString());
        assertEquals("3日最高价", textView(row, R.id.hight_tv_bao).getText().toString());
        assertEquals("3日组合收益", textView(row, R.id.tv_zh_text_bao).getText().toString());
        assertPercent("+1.8%", R.color.stock_up_color, textView(row, R.id.tv_zh_bao));
        // Each nested list toasts its own stock on tap.
        tapFirst(row.findViewById(R.id.lv), "中信证券 600030");
        tapFirst(row.findViewById(R.id.lv_bao), "五粮液 000858");
    }

    @Test
    public void historyRefreshesSharesAndCloses() throws Exception {
        HistoryOutStandingActivity h = history(1, 3);
        View refresh = h.findViewById(R.id.right_image_2);
        // While it refreshes, the button has an animation as its background; its removal marks the
        // end of the reload.
        refresh.performClick();
        assertTrue(refresh.getBackground() instanceof AnimationDrawable);
        await(() -> !(refresh.getBackground() instanceof AnimationDrawable));
        assertEquals(3, ((ListView) h.findViewById(R.id.lv)).getAdapter().getCount());
        // productId is set directly to an id with no data, so the next refresh empties the list.
        h.productId = 99;
        refresh.performClick();
        await(() -> !(refresh.getBackground() instanceof AnimationDrawable));
        assertEquals(0, ((ListView) h.findViewById(R.id.lv)).getCount());

        h.findViewById(R.id.right_image).performClick();
        // Share opens a chooser wrapping an ACTION_SEND whose text is the history title followed
        // by the app's share URL.
        Intent chooser = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("历史业绩 " + MyApplication.shareUrl, send.getStringExtra(Intent.EXTRA_TEXT));

        h.findViewById(R.id.left_image).performClick();
        // left_image acts as back and must finish the history screen.
        assertTrue(h.isFinishing());
    }
}
