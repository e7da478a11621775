/*
 * Checks the AccountUtils helpers: saving and clearing login credentials, prefilling the login
 * screen, and restoring a stored user together with cached orders. It also checks the phone and
 * price helpers, the channel code, payment names and the record of read ids. Credentials flow from
 * saveOrClearCredentials to getSavedCredentials and getLoginCredentials, then into the
 * LoginActivity fields through the intent that buildLoginIntent makes.
 */
package br;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import app.market.PayType;
import com.jalvirex.limitup.android.LoginActivity;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.MyOrderBean;
import com.jalvirex.limitup.android.bean.UserBean;
import com.jalvirex.sidiinfo.ztb.R;
import com.wedroid.framework.common.PreferenceStore;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountUtilsTest extends ServerTest {

	@Test
	public void credentialsSavedShownAndCleared() {
		assertNull(AccountUtils.getSavedCredentials(app));
		// With nothing saved, the login intent marks a first login.
		assertTrue(AccountUtils.buildLoginIntent(app).getBooleanExtra("first", false));

		UserBean u = user("u1", "13800138000", "secret");
		// Mode 0 keeps both the login id and the password.
		AccountUtils.saveOrClearCredentials(u, app, 0);
		Map saved = AccountUtils.getSavedCredentials(app);
		assertEquals(p("login_id", "13800138000", "password", "secret"), saved);
		assertEquals(saved, AccountUtils.getLoginCredentials(app));
		Intent i = AccountUtils.buildLoginIntent(app);
		assertFalse(i.getBooleanExtra("first", true));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
		assertEquals("13800138000", ((EditText) login.findViewById(R.id.login_id)).getText().toString());
		assertEquals("secret", ((EditText) login.findViewById(R.id.pwd)).getText().toString());

		MyApplication.currentUser = u;
		AccountUtils.saveUserToStore(app);
		// Mode 1 keeps only the login id, so getLoginCredentials is null, and it clears the stored
		// user.
		AccountUtils.saveOrClearCredentials(u, app, 1);
		assertEquals(p("login_id", "13800138000"), AccountUtils.getSavedCredentials(app));
		assertNull(AccountUtils.getLoginCredentials(app));
		assertNull(PreferenceStore.getString("loginUserStore", "login", app));
	}

	@Test
	public void storedUserIsRestoredWithCachedOrders() {
		MyApplication.currentUser = user("u2", "13900139000", null);
		PreferenceStore.putString("myOrderList", "u2list",
				"{\"errorNo\":\"0\",\"results\":[{\"product_id\":\"22\",\"product_name\":\"多空组合\"}]}", app);
		AccountUtils.saveUserToStore(app);
		// With currentUser null, getCurrentUser restores the stored user and reloads its orders
		// from the myOrderList cache, keyed by user id plus "list".
		MyApplication.currentUser = null;
		MyApplication.removeAttribute(PrefKeys.orderKey);
		assertEquals("13900139000", MyApplication.getCurrentUser().getLoginId());
		List<MyOrderBean> orders = (List) MyApplication.getAttribute(PrefKeys.orderKey);
		assertEquals("多空组合", orders.get(0).getProductName());
	}

	@Test
	public void phonePriceChannelAndPayNames() {
		assertTrue(AccountUtils.isValidPhone("13800138000"));
		// A valid phone starts with 1 and has eleven digits, so a number starting with 2 fails,
		// and so does a ten-digit one.
		assertFalse(AccountUtils.isValidPhone("23800138000"));
		assertFalse(AccountUtils.isValidPhone("1380013800"));
		// Rounds to two decimals: 10.456 becomes 10.46 and 0.5 stays 0.5.
		assertEquals(10.46, AccountUtils.formatPrice(10.456), 0);
		assertEquals(0.5, AccountUtils.formatPrice(0.5), 0);
		Locale locale = Locale.getDefault();
		// A German default locale writes decimals with a comma; the result must still be 10.46, so
		// the rounding must not depend on locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(10.46, AccountUtils.formatPrice(10.456), 0);
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals("23", AccountUtils.getChannelCode(app));
		assertEquals("支付宝支付", PayType.getPayName(PayType.alipay));
		assertEquals("银联支付", PayType.getPayName(PayType.bank));
		// An unknown pay type gives an empty name.
		assertEquals("", PayType.getPayName(9));
	}

	@Test
	public void readIdsKeptWithoutRepeats() throws Exception {
		// Reads are kept as ",id," entries, so "1,2" becomes ",1,,2," and the repeated 2 in "2,3,"
		// is not added again.
		AccountUtils.appendReads("1,2", app);
		waitFor(",1,,2,");
		AccountUtils.appendReads("2,3,", app);
		waitFor(",1,,2,,3,");
	}

	/**
	 * appendReads completes later, so this polls up to 500 times at 10 ms, about five seconds,
	 * before asserting.
	 */
	private void waitFor(String reads) throws Exception {
		for (int n = 0; n < 500 && !reads.equals(AccountUtils.getReads(app)); n++) {
			Thread.sleep(10);
		}
		assertEquals(reads, AccountUtils.getReads(app));
	}
}
