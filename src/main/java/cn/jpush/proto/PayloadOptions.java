/*
 * Defines the empty payload options message that ConfigMessage carries in field 2. One shared
 * default instance exists, and newBuilder creates PayloadOptionsBuilder instances for it.
 */
package cn.jpush.proto;

import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;

// A message with no named fields: it serializes to zero bytes.
public final class PayloadOptions extends GeneratedMessageLite {
    private static final PayloadOptions DEFAULT_INSTANCE = new PayloadOptions();

    private PayloadOptions() {
    }

    public static PayloadOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PayloadOptionsBuilder newBuilder() {
        return new PayloadOptionsBuilder();
    }

    public static PayloadOptionsBuilder newBuilder(PayloadOptions payloadOptions) {
        // PayloadOptionsBuilder.mergeFrom copies nothing, so this builder behaves the same as one
        // from newBuilder().
        return newBuilder().mergeFrom(payloadOptions);
    }

    @Override
    public final int getSerializedSize() {
        return 0;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
    }
}
