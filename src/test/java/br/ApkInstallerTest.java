/*
 * Runs the APK download end to end inside Robolectric. setUp serves a fixed 3000-byte body from a
 * local JDK HttpServer. download() starts ApkInstaller, joins its ApkDownloadThread, then drains
 * the main looper so the notification and install intent exist before the tests read them. The
 * tests check the saved file, the notification's progress text and the started activity for a
 * served path, an unserved path and unmounted storage.
 */
package br;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvirex.sidiinfo.ztb.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {
	/**
	 * Every byte is set to 7 in setUp, so the saved file can be compared byte for byte with this
	 * array.
	 */
	static final byte[] APK = new byte[3000];
	Application app = RuntimeEnvironment.getApplication();
	HttpServer server;
	String base;

	@Before
	public void setUp() throws Exception {
		Arrays.fill(APK, (byte) 7);
		// Port 0 lets the system pick a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only this path has a handler; any other path, such as /missing.apk, gets HttpServer's
		// default 404 reply.
		server.createContext("/sng.apk", ex -> {
			// The declared length equals the body size, so the client sees a fixed-length
			// 3000-byte response.
			ex.sendResponseHeaders(200, APK.length);
			ex.getResponseBody().write(APK);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the server at once and frees its port before the next test binds a
		// new one.
		server.stop(0);
	}

	/** Starts the download and waits for its thread to end. */
	Notification download(String url) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ApkInstaller.startDownload(app, url);
		// Only live threads are listed, so a download that already ended is skipped; each one
		// found gets up to 10 s to finish and must not still be running.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof ApkDownloadThread) {
				t.join(10000);
				assertFalse(t.isAlive());
			}
		}
		// Runs the UI work the download thread posted to the main looper, so the final
		// notification and any started activity are in place.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The installer's notification is read under id 0.
		return shadowOf(nm).getNotification(0);
	}

	String progressText(Notification n) {
		FrameLayout parent = new FrameLayout(app);
		// The notification uses custom RemoteViews; applying them into a throwaway parent inflates
		// real views whose progress TextView holds the status text.
		return ((TextView) n.contentView.apply(app, parent).findViewById(R.id.progress)).getText().toString();
	}

	@Test
	public void downloadSavesFileAndStartsInstall() throws Exception {
		Notification n = download(base + "/sng.apk");
		assertEquals(R.drawable.icon, n.icon);
		// The test expects a fixed file name under download/, not the name from the URL.
		File apk = new File(Environment.getExternalStorageDirectory(), "download/sng_android.apk");
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		assertEquals("下载完毕", progressText(n));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void failedDownloadStartsNoInstall() throws Exception {
		// No handler serves this path, so the server replies 404 and the test expects the error
		// text.
		Notification n = download(base + "/missing.apk");
		assertEquals("下载异常", progressText(n));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void noStorageShowsToast() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// No download thread is started here, so there is nothing to join; idling the looper only
		// lets the toast appear.
		ApkInstaller.startDownload(app, base + "/sng.apk");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("检测到您的手机没有SD卡或者SD卡没有加载...", ShadowToast.getTextOfLatestToast());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Zero notifications shows that the storage check happens before any notification is
		// posted.
		assertEquals(0, shadowOf(nm).size());
	}
}
