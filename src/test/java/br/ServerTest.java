/*
 * Base for tests that send BaseHttpRequest objects. A class-wide StandInServer loads the sample
 * data, and the JVM's HTTP proxy properties point at it. call() sends a request and pumps the main
 * looper until this class, acting as the HttpCallback, records the reply. Static MyApplication
 * state is cleared before each test so no user, key or activity carries over.
 */
package br;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import base.BaseHttpRequest;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.UserBean;
import com.wedroid.framework.module.http.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** One stand-in server per class, reached through the proxy settings; requests answered to this callback. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest implements HttpCallback {
	/**
	 * Shared by every test of a subclass; started once in startServer and stopped after the last
	 * test.
	 */
	protected static StandInServer server;
	protected Application app;
	private Object reply;
	/**
	 * Set by the callbacks and read by call(); both are reset at the start of each call.
	 */
	private boolean done, failed;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 picks a free port; getPort gives the bound one for the proxy setting.
		server = StandInServer.start(0, "stubs/server/sample-data.json");
		// URL connections in the JVM read these properties, so the request code needs no change to
		// reach the server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void reset() {
		app = RuntimeEnvironment.getApplication();
		MyApplication.publicKey = null;
		MyApplication.currentUser = null;
		MyApplication.getActivities().clear();
	}

	/** Sends the request on its worker thread and waits for the reply on the main looper. */
	protected Object call(BaseHttpRequest req) throws Exception {
		done = failed = false;
		req.send(1);
		// Polls every 10 ms for up to 15 s, idling the main looper each time so a reply posted
		// there reaches the callbacks.
		for (long end = System.currentTimeMillis() + 15000; !done && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no reply", done);
		assertFalse("failed: " + reply, failed);
		return reply;
	}

	/**
	 * Builds a raw map from key, value pairs: p("a", "1", "b", "2") gives {a=1, b=2}; an odd count
	 * throws ArrayIndexOutOfBoundsException on the last key.
	 */
	protected static Map p(String... kv) {
		Map m = new HashMap();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	protected static UserBean user(String id, String loginId, String pwd) {
		UserBean u = new UserBean();
		u.setUserId(id);
		u.setLoginId(loginId);
		u.setPwd(pwd);
		return u;
	}

	public void httpRequestSuccess(Object result, int code) {
		reply = result;
		done = true;
	}

	/**
	 * Sets failed as well as done, so call() stops waiting and then fails with the reply in its
	 * message.
	 */
	public void HttpRequestFail(Object result, int code) {
		reply = result;
		done = failed = true;
	}
}
