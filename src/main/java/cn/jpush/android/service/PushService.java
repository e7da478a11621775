/*
 * Bound service that returns the same LocalBinder to every client. That binder implements
 * PushServiceInterface, so ServiceBinder.asInterface can cast it for callers in the same process.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.jpush.android.PushServiceInterface;

public class PushService extends Service {
    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    private static final class LocalBinder extends Binder implements PushServiceInterface {
    }
}
