/*
 * Runs a full launch of MainActivity in Robolectric's native graphics mode and waits for the live
 * feed list to fill from its first reply. It then gathers every visible non-empty text in the
 * window, depth first, and renders the decor view into a bitmap. It asserts the row count, a few
 * texts at fixed places in that gathered order and the four tab labels.
 */
package com.jalvirex.limitup.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvirex.sidiinfo.ztb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does (MyApplication, then MainActivity) against the stand-in server
 * and its sample data; prints the texts on screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ServerTestBase {

    @Test
    public void startShowsTheLiveFeed() throws Exception {
        // setup runs create, start, resume and the first layout, so findViewById works at once.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView lv = main.get().findViewById(R.id.lv);
        // More than two rows means items arrived besides the pull header and the load-more footer.
        await(() -> lv.getCount() > 2);
        // Gives posted layout and drawing work 100 ms of looper time before the screen is read and
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View decor = main.get().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Screen texts:\n  " + String.join("\n  ", texts));
        // The decor view is laid out by now, so its width and height give the full screen size for
        // the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs does nothing if target exists; FileOutputStream replaces the image on each run.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/app-start.png");

        // the live feed's first page: 10 items between the pull header and the load-more footer
        assertEquals(12, lv.getCount());
        // These indexes are positions in collectTexts' depth-first order, so a layout change that
        // adds or hides a text shifts them.
        assertEquals("2024-05-10  星期五", texts.get(2));
        assertEquals("15:35", texts.get(4));
        assertEquals("快讯14(新华)", texts.get(5));
        assertTrue(texts.containsAll(List.of("直播", "午评", "收评", "日评")));
        // Takes the activity through the rest of its lifecycle before the test ends.
        main.pause().stop().destroy();
    }

    static void collectTexts(View view, List<String> texts) {
        // GONE and INVISIBLE both return here, so nothing inside a hidden container is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof check sits in the loop condition, so a plain View runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
