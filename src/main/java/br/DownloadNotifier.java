/*
 * Shows one download-progress notification and updates it in place. show must run before
 * updateProgress, which maps 100 to a finished label, 0 to 99 to "n%" and negative values to an
 * error label.
 */
package br;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.jalvirex.sidiinfo.ztb.R;

public class DownloadNotifier {
    Context context;

    NotificationManager notificationManager;

    String savePath;

    private Notification notification;

    public Notification show(Context context, String savePath1) {
        this.context = context;
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification(R.drawable.icon, "下载中..",
                System.currentTimeMillis());
        
        notification.contentView = new RemoteViews(context.getPackageName(),
                R.layout.download);
        // The bar starts at 0 of a maximum of 100, matching the percentages ApkDownloadThread
        // sends.
        notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
        notification.contentView.setTextViewText(R.id.progress, "0%");        
        PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.app_name,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        // Both show and updateProgress use id 0, so each update replaces the same notification
        // instead of adding a new one.
        notificationManager.notify(0, notification);
        return notification;
    }

    public void updateProgress(int progress) {
        notification.contentView.setProgressBar(R.id.pb, 100, progress, false);
        if (progress == 100) {
            notification.contentView.setTextViewText(R.id.progress, "下载完毕");
        } else if (progress >= 0) {
            notification.contentView.setTextViewText(R.id.progress, progress
                    + "%");
        } else {
            notification.contentView.setTextViewText(R.id.progress, "下载异常");
        }
        
        
        // Re-posting is needed because changing the RemoteViews alone does not redraw the shown
        // notification.
        notificationManager.notify(0, notification);
        
    }
}
