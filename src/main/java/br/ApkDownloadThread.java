/*
 * Downloads the file at url on its own thread and writes it as "sng_android.apk" inside savePath.
 * While bytes arrive it reports the percentage to DownloadNotifier no more than about every 500
 * ms, then reports 100 on success or -1 on an exception. A completed download of known length is
 * handed to ApkInstaller.installApk.
 */
package br;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadThread extends Thread {
    private final DownloadNotifier notifier;
    private final Context context;
    private final String url;
    private final String savePath;

    ApkDownloadThread(DownloadNotifier notifier, String url, String savePath,
            Context context) {
        super();
        this.notifier = notifier;
        this.url = url;
        this.savePath = savePath;
        this.context = context;
    }

    @Override
    public void run() {
        int progress = 0;
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // The length is -1 when the server sends no size; then no intermediate progress is
            // shown and the install step is skipped.
            int length = conn.getContentLength();

            InputStream ins = conn.getInputStream();
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }
            // The name must match ApkInstaller.APK_FILE_NAME, which installApk looks up.
            File apkFile = new File(savePath, "sng_android.apk");
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            }
            // Opening the stream truncates any earlier download with the same name.
            FileOutputStream fos = new FileOutputStream(apkFile);
            int count = 0;
            byte buf[] = new byte[50];
            long start = System.currentTimeMillis(), end;
            do {
                int numread = ins.read(buf);
                if (numread < 0) {
                    break;
                }
                fos.write(buf, 0, numread);
                count += numread;
                
                end = System.currentTimeMillis();
                if(end - start > 500 && length > 0) {
                    // Multiplying by 100L keeps the product in long range before dividing:
                    // 2,500,000 of 5,000,000 bytes gives 50.
                    progress = (int) (count * 100L / length);
                    notifier.updateProgress(progress);
                    start = end;
                }
                
            } while (true);

            // 100 is reported even when the length was unknown, since reaching the end of the
            // stream counts as finished.
            notifier.updateProgress(100);
            fos.flush();
            fos.close();
            ins.close();
            if (length > 0) {
                ApkInstaller.installApk(savePath, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A negative value makes DownloadNotifier show its error label instead of a
            // percentage.
            notifier.updateProgress(-1);
        }
    }

}
