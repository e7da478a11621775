package cn.jpush.proto;

// A message with no named fields: it serializes to zero bytes.
public final class PayloadOptions extends com.google.protobuf.jpush.h_2 {
    private static final PayloadOptions DEFAULT_INSTANCE = new PayloadOptions();

    private PayloadOptions() {
    }

    public static PayloadOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(PayloadOptions payloadOptions) {
        return newBuilder().mergeFrom(payloadOptions);
    }

    @Override
    public final int Q() {
        return 0;
    }

    @Override
    public final void a(com.google.protobuf.jpush.g_2 output) {
    }
}
