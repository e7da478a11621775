/*
 * Handles any incoming message, whatever its contents, by passing the current user to
 * saveOrClearCredentials with mode 1 and showing a toast that the account logged in elsewhere;
 * forceLogout sends it.
 */
package com.jalvirex.limitup.android.application;

import android.os.Handler;
import android.os.Message;

import br.AccountUtils;

class LoginConflictHandler extends Handler {
    @Override
    public void dispatchMessage(Message msg) {
        try {
            AccountUtils.saveOrClearCredentials(MyApplication.getCurrentUser(),
                    MyApplication.context, 1);
            MyApplication.showToast("您的账号已经在别处登录,2s后将退出应用");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
