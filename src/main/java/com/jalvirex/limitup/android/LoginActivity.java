/*
 * Login screen that can prefill the account and password from the login_id and pwd extras.
 */
package com.jalvirex.limitup.android;

import android.os.Bundle;
import android.widget.EditText;

import com.jalvirex.sidiinfo.ztb.R;

/**
 * 登录页：带入本地保存的账号与密码
 */
public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The first extra defaults to true, so the fields are prefilled only when a caller passes
		// first as false.
		if (!getIntent().getBooleanExtra("first", true)) {
			((EditText) findView(R.id.login_id)).setText(getIntent().getStringExtra("login_id"));
			((EditText) findView(R.id.pwd)).setText(getIntent().getStringExtra("pwd"));
		}
	}
}
