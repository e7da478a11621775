package cn.jpush.android.service;

public final class PushProtocol {
    private PushProtocol() {
    }

    // Implemented by the native library; UnsatisfiedLinkError while it is not loaded.
    public static native int GetSdkVersion();
}
