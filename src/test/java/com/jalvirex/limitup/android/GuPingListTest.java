/*
 * Tests the article list of GuPingListActivity against the sample data. It covers opening the list
 * from the three launcher entries, the first page, pull-to-refresh, load-more, opening an article
 * and coming back, and a failing server. Each test opens the list through open(), which waits for
 * the loading spinner to go away. Raw ListView positions include the pull header at 0, so the
 * tests click the first article, row(lv, 0), at position 1.
 */
package com.jalvirex.limitup.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvirex.sidiinfo.ztb.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuPingListTest extends ServerTestBase {
    private ActivityController<GuPingListActivity> list;
    private ListView lv;

    private void open(Intent intent) throws Exception {
        list = Robolectric.buildActivity(GuPingListActivity.class, intent).setup();
        lv = list.get().findViewById(R.id.lv);
        // The spinner going away marks that the first reply, or its failure, has been handled.
        View spinner = list.get().findViewById(R.id.loading_view);
        await(() -> spinner.getVisibility() == View.GONE);
    }

    private void open(String type) throws Exception {
        // The type goes in as a string extra, the same form the launcher entries send.
        open(new Intent(RuntimeEnvironment.getApplication(), GuPingListActivity.class).putExtra("type", type));
    }

    @Test
    public void launcherEntriesOpenTheListOfTheirTypeAndBackCloses() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        int[] entries = {R.id.entry_wu, R.id.entry_shou, R.id.entry_ri};
        String[] titles = {"每日午评", "每日收评", "神牛日评"};
        int[] icons = {R.drawable.ic_calender_wu, R.drawable.ic_calender_close, R.drawable.ic_calender_sn};
        for (int i = 0; i < 3; i++) {
            main.get().findViewById(entries[i]).performClick();
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            // The three entries send types 31, 32 and 33 in order.
            assertEquals(String.valueOf(31 + i), intent.getStringExtra("type"));
            // The started intent is opened as is, so the list sees exactly what the launcher sent.
            open(intent);
            assertEquals(titles[i], text(list.get().getWindow().getDecorView(), R.id.title));
            View icon = row(lv, 0).findViewById(R.id.ll_calender_iv);
            // The row icon's background resource shows which type the list is showing.
            assertEquals(icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
            // left_image acts as back and must finish the list.
            list.get().findViewById(R.id.left_image).performClick();
            assertTrue(list.get().isFinishing());
        }
        main.pause().stop().destroy();
    }

    @Test
    public void firstLoadShowsTheNewestTenArticles() throws Exception {
        open("31");
        // Ten articles plus the pull header and the load-more footer.
        assertEquals(12, lv.getCount());
        View first = row(lv, 0);
        assertEquals("要闻12", text(first, R.id.title));
        // The test expects read to show the click count, pub_time the month-day and hour-minute,
        // time the day alone and date the year and month.
        assertEquals("阅读:112", text(first, R.id.read));
        assertEquals("05-12 10:00", text(first, R.id.pub_time));
        assertEquals("12", text(first, R.id.time));
        assertEquals("2024-05", text(first, R.id.date));
        // Row 9 is the tenth and oldest of the first page, so articles run newest first.
        assertEquals("要闻3", text(row(lv, 9), R.id.title));
    }

    @Test
    public void pullDownPutsNewerArticlesFirstWithoutRepeats() throws Exception {
        open("31");
        // Adds an article newer than any in the sample data, with the id after the first page's
        // newest, 3112.
        server.add("600801", Map.of("article_id", "3113", "title", "要闻13", "click_time", "113",
                "publish_date", "2024-05-13 10:00:00", "type", "31"));
        pullDown(lv);
        // The count grows by exactly one, so no article from the first page appears twice.
        await(() -> lv.getCount() == 13);
        assertEquals("要闻13", text(row(lv, 0), R.id.title));
        assertEquals("要闻12", text(row(lv, 1), R.id.title));
        assertEquals("要闻3", text(row(lv, 10), R.id.title));
    }

    @Test
    public void loadMoreAppendsOlderArticlesAndStopsBelowTen() throws Exception {
        open("31");
        View footer = footer(lv);
        // Clicking the footer asks for the articles older than the last one shown.
        footer.performClick();
        // Only two older articles remain, giving 14 rows.
        await(() -> lv.getCount() == 14);
        assertEquals("要闻2", text(row(lv, 10), R.id.title));
        assertEquals("要闻1", text(row(lv, 11), R.id.title));
        // The test expects a page of fewer than ten articles to hide the footer.
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void tapOpensTheArticleAndCountsTheReadOnReturn() throws Exception {
        open("31");
        // Position 0 is the pull header, and clicking it must open nothing.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        lv.performItemClick(row(lv, 0), 1, 0);
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        // The article's id goes in the extra, here the first row's 3112.
        assertEquals("3112", intent.getStringExtra("id"));
        // The list is paused and stopped as it would be while the article screen covers it.
        list.pause().stop();
        GuPingItemActivity item = Robolectric.buildActivity(GuPingItemActivity.class, intent).setup().get();
        View screen = item.getWindow().getDecorView();
        // The article screen fills its texts after its own reply, so the test waits for the title.
        await(() -> !text(screen, R.id.tv_title).isEmpty());
        assertEquals("要闻12", text(screen, R.id.tv_title));
        assertEquals("2024-05-12 10:00:00", text(screen, R.id.tv_date));
        assertEquals("阅读:112", text(screen, R.id.tv_read));
        assertEquals("正文12", text(screen, R.id.tv_content));
        // On return, the list must show the read count one higher, 112 becoming 113.
        list.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Child 1 is the first article, since child 0 is the header.
        assertEquals("阅读:113", text(lv.getChildAt(1), R.id.read));
    }

    @Test
    public void failedReplyHidesTheSpinnerAndLeavesTheList() throws Exception {
        failRequests();
        open("31");
        // With every request failing, only the header and footer rows remain.
        assertEquals(2, lv.getCount());
        TextView header = (TextView) lv.getChildAt(0);
        pullDown(lv);
        // After a failed pull, the header must return to its idle pull text.
        await(() -> "下拉刷新".equals(header.getText().toString()));
        TextView footer = (TextView) footer(lv);
        footer.performClick();
        // Likewise, the footer must return to its load-more text after a failed load.
        await(() -> "加载更多".equals(footer.getText().toString()));
    }
}
