package cn.jpush.proto;

// A message with no named fields: it serializes to zero bytes.
public final class MessageHeader extends com.google.protobuf.jpush.h_2 {
    private static final MessageHeader DEFAULT_INSTANCE = new MessageHeader();

    private MessageHeader() {
    }

    public static MessageHeader getDefaultInstance() {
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
