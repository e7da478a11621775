/*
 * Keeps a Context from construction so callers can show a short toast with one call. Each call to
 * show creates a new Toast.
 */
package com.jalvirex.adf.ui;

import android.content.Context;
import android.widget.Toast;

/** 短提示 */
public class ToastUtil {
    private final Context context;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
