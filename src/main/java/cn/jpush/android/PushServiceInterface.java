package cn.jpush.android;

// The push service as seen by a connected client.
public interface PushServiceInterface {
}
