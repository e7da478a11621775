/*
 * Starts an update download when external storage is mounted, otherwise shows a toast. The
 * notification is created before ApkDownloadThread starts, and the thread calls installApk when it
 * finishes.
 */
package br;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jalvirex.adf.ui.ToastUtil;

import java.io.File;

public class ApkInstaller {
    private static final String APK_FILE_NAME = "sng_android.apk";

    /**
     * 开始下载程序
     * 
     * @param context
     */
    public static void startDownload(Context context, String url) {
        boolean sdCardMounted = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardMounted) {
            DownloadNotifier notifier = new DownloadNotifier();
            // 初始化创建apk文件保存的路径
            String savePath;
            // The save folder is the "download" directory under external storage, which
            // ApkDownloadThread creates if it is missing.
            savePath = Environment.getExternalStorageDirectory() + "/";
            savePath += "download";
            // show must come first, because the thread calls updateProgress, which uses the
            // notification that show creates.
            notifier.show(context, savePath);
            ApkDownloadThread apkDownloadThread = new ApkDownloadThread(
                    notifier, url, savePath, context);
            apkDownloadThread.start();
        } else {
            ToastUtil toaster = new ToastUtil(context.getApplicationContext());
            toaster.show("检测到您的手机没有SD卡或者SD卡没有加载...");
        }
    }

    public static void installApk(String savePath, Context context) {
        File apkfile = new File(savePath, APK_FILE_NAME);
        // Does nothing if the file is missing.
        if (apkfile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
            // NEW_TASK is required to start an Activity from a Context that is not an Activity,
            // such as the one the download thread holds.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
