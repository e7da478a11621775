/*
 * Sends an uncaught error's message as a signed request to the common endpoint, then writes the
 * message to a local log file. MyApplication starts this thread from its crash handler and waits
 * up to requestTimeout for it. If the send or the log write throws, the app's activities are
 * closed and the process exits right away.
 */
package com.jalvirex.limitup.android.application;

import br.AccountUtils;

import com.wedroid.framework.common.LogWriter;
import com.wedroid.framework.module.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

class CrashReportThread extends Thread {
    private final Throwable error;
    final MyApplication application;

    CrashReportThread(MyApplication application, Throwable ex) {
        this.application = application;
        error = ex;
    }

    @Override
    public void run() {
        try {
            Map params = new HashMap();
            // The message may be null, which HashMap accepts as a value.
            params.put("suggestion", error.getMessage());
            params.put("funcid", "600206");
            AccountUtils.addSignedParams(params);
            params.put("user_id", "98");
            new HttpClient(0).request(MyApplication.commonUrl, params, null, null);
            LogWriter.write(
                    "log",
                    System.currentTimeMillis() + "",
                    error.getMessage(), application.getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
            //系统退出
            MyApplication.exitApp();
            System.exit(-1);
        }

    }
}
