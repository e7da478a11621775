/*
 * Tests the live feed LiveFragment shows in MainActivity against sample items 快讯1 to 快讯14. It
 * covers the title date that follows the top visible item, pull-to-refresh, load-more, a reply
 * reaching the list only through the main looper, and the fragment's refresh timer as it is shown,
 * hidden, stopped and restarted. It also covers saving and trimming on stop and opening an item.
 * launch() builds the activity, start() also waits for the first page, and stopMain ends whichever
 * activity main last held.
 */
package com.jalvirex.limitup.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import app.market.RequestTask;
import com.jalvirex.limitup.android.fragment.LiveFragment;
import com.jalvirex.sidiinfo.ztb.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiveFeedTest extends ServerTestBase {
    /**
     * Replaced by launch, so a test that relaunches leaves the newer activity for stopMain to end.
     */
    private ActivityController<MainActivity> main;
    private ListView lv;

    private void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        lv = main.get().findViewById(R.id.lv);
    }

    private void start() throws Exception {
        launch();
        // 12 rows: ten items between the pull header and the load-more footer.
        await(() -> lv.getCount() == 12);
    }

    @After
    public void stopMain() {
        main.pause().stop().destroy();
    }

    private String title(int i) {
        return text(row(lv, i), R.id.title);
    }

    private void addItem(String time, String title) {
        // Splits a full date-time string: characters 0 to 10 give the date and 11 to 16 the hours
        // and minutes, so a time ending 16:05:00 gets hour 16:05.
        server.add("600207", Map.of("date", time.substring(0, 10), "time", time, "hour", time.substring(11, 16),
                "title", title, "from", "新华"));
    }

    /**
     * Reads a private LiveFragment field from the fragment in main_content, so the tests can see
     * its timer state.
     */
    private Object field(String name) throws Exception {
        Field f = LiveFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(main.get().getFragmentManager().findFragmentById(R.id.main_content));
    }

    private void scrollTo(int position) {
        // setSelection takes effect on layout, so the looper is idled before the first visible
        // position is checked.
        lv.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(position, lv.getFirstVisiblePosition());
    }

    @Test
    public void titleShowsTheDateOfTheTopItem() throws Exception {
        // Six items from the day before, at hours 10 to 15, so they sort after every sample item.
        for (int i = 0; i < 6; i++) {
            addItem("2024-05-09 1" + i + ":00:00", "旧闻" + i);
        }
        start();
        footer(lv).performClick();
        // Load-more brings the last four sample items and the six added ones: 20 items in all,
        // plus header and footer.
        await(() -> lv.getCount() == 22);
        // Position 14 is the 14th item, the oldest sample item; position 15 is the first item of
        // the day before.
        scrollTo(14);
        // The title shows the top visible item's date and weekday, and must change as soon as an
        // item of the earlier day reaches the top.
        assertEquals("2024-05-10  星期五", text(main.get().getWindow().getDecorView(), R.id.title));
        scrollTo(15);
        assertEquals("2024-05-09  星期四", text(main.get().getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void pullDownPutsNewerItemsFirstWithoutRepeats() throws Exception {
        start();
        addItem("2024-05-10 16:05:00", "快讯15");
        pullDown(lv);
        // Only the one new item is added, so nothing from the first page repeats.
        await(() -> lv.getCount() == 13);
        assertEquals("快讯15(新华)", title(0));
        assertEquals("快讯14(新华)", title(1));
        assertEquals("快讯5(新华)", title(10));
    }

    @Test
    public void loadMoreAppendsOlderItems() throws Exception {
        start();
        footer(lv).performClick();
        // The four remaining sample items are appended, 快讯4 through 快讯1.
        await(() -> lv.getCount() == 16);
        assertEquals("快讯4(新华)", title(10));
        assertEquals("快讯1(新华)", title(13));
    }

    @Test
    public void aReplyChangesTheListOnlyOnTheMainThread() throws Exception {
        start();
        LiveFragment live = (LiveFragment) main.get().getFragmentManager().findFragmentById(R.id.main_content);
        // buildParams gives a mutable map for page 1; with page_num 14 the reply holds 14 items,
        // giving 16 rows below.
        Map params = live.buildParams(1, RequestTask.REQUEST_LIVE_FIRST);
        params.put("page_num", "14");
        // The task runs on a plain thread and is joined, so its reply is complete before any
        // check.
        Thread request = new Thread(new RequestTask(RequestTask.REQUEST_LIVE_FIRST, live, params));
        request.start();
        request.join();
        // ListView keeps its own item count, so a change made to the adapter's data off the main
        // thread would make the two counts differ here.
        assertEquals(lv.getCount(), lv.getAdapter().getCount());
        // Idling runs the change posted to the main looper, and only then does the list grow.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, lv.getCount());
        assertEquals("快讯1(新华)", title(13));
    }

    @Test
    public void refreshesItselfWhileShownAndStopsWhenHiddenOrStopped() throws Exception {
        start();
        addItem("2024-05-10 16:05:00", "快讯15");
        ((TimerTask) field("timerTask")).run();
        await(() -> lv.getCount() == 13);
        Fragment live = main.get().getFragmentManager().findFragmentById(R.id.main_content);
        main.get().getFragmentManager().beginTransaction().hide(live).commitNow();
        // A pause and resume while hidden must not start a timer.
        main.pause().resume();
        assertNull(field("timer"));
        // Showing the fragment again must start a new timer.
        main.get().getFragmentManager().beginTransaction().show(live).commitNow();
        Timer shown = (Timer) field("timer");
        assertNotNull(shown);
        // Stopping the activity must clear the field and cancel the timer it held.
        main.pause().stop();
        assertNull(field("timer"));
        assertCancelled(shown);
        // After stop the state is saved, so these transactions need commitNowAllowingStateLoss;
        // showing the fragment while stopped may create a timer before the activity starts.
        main.get().getFragmentManager().beginTransaction().hide(live).commitNowAllowingStateLoss();
        main.get().getFragmentManager().beginTransaction().show(live).commitNowAllowingStateLoss();
        Timer early = (Timer) field("timer");
        // Starting again must cancel that early timer.
        main.start().resume();
        assertCancelled(early);
    }

    private static void assertCancelled(Timer timer) {
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so this proves the
        // cancel, while a live timer would accept the fresh task.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 1000));
    }

    @Test
    public void stopSavesTheFeedAndTrimsItAndTheNextStartShowsTheSavedFeed() throws Exception {
        start();
        footer(lv).performClick();
        await(() -> lv.getCount() == 16);
        main.pause().stop();
        // Gives the stop handling 250 ms of looper time to save and trim.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The list on screen must be trimmed back to the first page of ten items.
        assertEquals(12, lv.getCount());
        main.destroy();

        // With requests failing, any items after relaunch can only come from what was saved.
        failRequests();
        launch();
        // All 14 items come back, so what was saved is the full feed, not the trimmed one.
        assertEquals(16, lv.getCount());
        // The saved feed is shown without the loading spinner.
        assertEquals(View.GONE, main.get().findViewById(R.id.loading_view).getVisibility());
        // Waiting until the feed's 600207 request has been refused shows that the refresh ran and
        // failed without clearing the saved items.
        await(() -> failed.stream().anyMatch(q -> q.contains("funcid=600207")));
        assertEquals("快讯14(新华)", title(0));
        assertEquals("快讯1(新华)", title(13));
    }

    @Test
    public void tapOpensTheItemWithItsBean() throws Exception {
        start();
        // Row 1 is at list position 2, after the header; it is the second item, 快讯13.
        lv.performItemClick(row(lv, 1), 2, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        View screen = Robolectric.buildActivity(LiveItemActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("快讯13", text(screen, R.id.tv_title));
        assertEquals("来源：新华", text(screen, R.id.tv_from));
        // The item screen shows the values carried by the bean in the intent, with the seconds
        // left off the time.
        assertEquals("2024-05-10 15:05", text(screen, R.id.tv_date));
    }
}
