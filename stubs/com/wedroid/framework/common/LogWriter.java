/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * writes a text to a file in a folder of the app's files.
 */
package com.wedroid.framework.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class LogWriter {
    public static void write(String folder, String fileName, String text, Context context) {
        try {
            File dir = new File(context.getFilesDir(), folder);
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            out.write(String.valueOf(text).getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
