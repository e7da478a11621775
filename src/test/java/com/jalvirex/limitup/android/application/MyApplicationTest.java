/*
 * Tests the process-wide static state of MyApplication: restored login data, a string-keyed
 * attribute map, a registry of live activities and the teardown done by exitApp and
 * resetForAccount. The crash report test checks what reaches the test server and what is written
 * to disk.
 */
package com.jalvirex.limitup.android.application;

import static org.junit.Assert.*;

import android.app.Activity;

import br.AccountUtils;
import br.LoginInfoStore;
import br.ServerTest;
import com.jalvirex.limitup.android.LoginActivity;
import com.wedroid.framework.common.PreferenceStore;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyApplicationTest extends ServerTest {

	@Test
	public void loginInfoRestoredOnceLoggedIn() {
		// The first restoreIfNeeded must leave currentUser null, so the stored entries are only
		// restored after onLoginSuccess has recorded a login.
		PreferenceStore.putString("logininfoxml", "userInfo", "{\"userId\":\"u3\"}", app);
		PreferenceStore.putString("logininfoxml", "orderInfo", "[{\"productId\":\"1\"}]", app);
		PreferenceStore.putString("logininfoxml", "optionStock", "000001", app);
		LoginInfoStore.restoreIfNeeded(app);
		assertNull(MyApplication.currentUser);

		LoginInfoStore.onLoginSuccess(app);
		LoginInfoStore.restoreIfNeeded(app);
		assertEquals("u3", MyApplication.currentUser.getUserId());
		// orderInfo is parsed as a JSON array into the order attribute, which holds one element
		// here; optionStock is copied as its raw string.
		assertEquals(1, ((List) MyApplication.getAttribute("order")).size());
		assertEquals("000001", MyApplication.getAttribute("optionStockList"));
	}

	@Test
	public void attributesAndTrackedActivities() {
		MyApplication.setAttribute("k", 1);
		assertEquals(1, MyApplication.getAttribute("k"));
		MyApplication.removeAttribute("k");
		assertNull(MyApplication.getAttribute("k"));

		Activity plain = Robolectric.buildActivity(Activity.class).create().get();
		MyApplication.registerActivity(plain);
		// Only plain is registered by hand; LoginActivity is found under its simple name right
		// after create, so it registers itself.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
		assertSame(login, MyApplication.getActivities().get("LoginActivity"));
		// The name is matched against the simple class name, so Activity reaches plain and not
		// LoginActivity. Both calls finish the activity and drop its entry, which leaves the
		// registry empty.
		MyApplication.finishActivityByName("Activity");
		assertTrue(plain.isFinishing());
		MyApplication.removeActivity(login);
		assertTrue(login.isFinishing());
		assertTrue(MyApplication.getActivities().isEmpty());
	}

	@Test
	public void exitAppAndResetForAccount() {
		Activity plain = Robolectric.buildActivity(Activity.class).create().get();
		MyApplication.registerActivity(plain);
		MyApplication.setAttribute("k", 1);
		MyApplication.publicKey = "key";
		MyApplication.currentUser = user("u1", "13800138000", "secret");
		MyApplication.exitApp();
		assertTrue(plain.isFinishing());
		assertNull(MyApplication.getAttribute("k"));
		assertNull(MyApplication.publicKey);
		assertNull(MyApplication.currentUser);

		plain = Robolectric.buildActivity(Activity.class).create().get();
		MyApplication.registerActivity(plain);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
		MyApplication.currentUser = user("u1", "13800138000", "secret");
		AccountUtils.saveUserToStore(app);
		// The activity passed in is spared while every other one is finished. The credentials
		// saved just above survive as login_id and password.
		MyApplication.resetForAccount(login);
		assertTrue(plain.isFinishing());
		assertFalse(login.isFinishing());
		assertTrue(MyApplication.getActivities().isEmpty());
		assertEquals(p("login_id", "13800138000", "password", "secret"), AccountUtils.getSavedCredentials(app));
		assertNull(MyApplication.currentUser);
	}

	@Test
	public void crashReportIsSentAndLogged() throws Exception {
		CrashReportThread report = new CrashReportThread((MyApplication) app, new IllegalStateException("坏了"));
		report.start();
		report.join(15000);
		// The message is sent as request 600206 in the suggestion field and also makes up the
		// whole first file under files/log.
		Map sent = server.received().get("600206").get(0);
		assertEquals("坏了", sent.get("suggestion"));
		File[] logs = new File(app.getFilesDir(), "log").listFiles();
		assertEquals("坏了", new String(Files.readAllBytes(logs[0].toPath()), "UTF-8"));
	}
}
