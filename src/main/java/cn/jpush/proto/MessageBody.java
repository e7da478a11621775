/*
 * Defines the empty body message that PayloadBuilder starts from. A single default instance is
 * shared, and the private constructor means no other instance can be made outside this class.
 */
package cn.jpush.proto;

import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;

// A message with no named fields: it serializes to zero bytes.
public final class MessageBody extends GeneratedMessageLite {
    private static final MessageBody DEFAULT_INSTANCE = new MessageBody();

    private MessageBody() {
    }

    public static MessageBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        return 0;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
    }
}
