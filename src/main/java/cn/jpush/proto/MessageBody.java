package cn.jpush.proto;

// A message with no named fields: it serializes to zero bytes.
public final class MessageBody extends com.google.protobuf.jpush.h_2 {
    private static final MessageBody DEFAULT_INSTANCE = new MessageBody();

    private MessageBody() {
    }

    public static MessageBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int Q() {
        return 0;
    }

    @Override
    public final void a(com.google.protobuf.jpush.g_2 output) {
    }
}
