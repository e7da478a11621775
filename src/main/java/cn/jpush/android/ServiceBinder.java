package cn.jpush.android;

import android.os.IBinder;

public final class ServiceBinder {
    private ServiceBinder() {
    }

    // The service's interface when the binder is local, else null.
    public static PushServiceInterface asInterface(IBinder binder) {
        if (binder instanceof PushServiceInterface) {
            return (PushServiceInterface) binder;
        }
        return null;
    }
}
