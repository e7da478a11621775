/*
 * Protobuf-lite message with an optional MessageHeader in field 1 and an optional MessageBody in
 * field 2; presence is tracked in bitField0_ with bit 1 for the header and bit 2 for the body.
 * parseFrom reads a whole byte array through PayloadBuilder. getSerializedSize caches its result,
 * and writeTo emits only the fields that are present, in field order. isInitialized checks no
 * fields and reports true every time.
 */
package cn.jpush.proto;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;

import java.io.IOException;

public final class PayloadMessage extends GeneratedMessageLite {
    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
    /**
     * Package-private so that PayloadBuilder, in the same package, can set the presence bits.
     */
    int bitField0_;
    MessageBody body;
    MessageHeader header;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSize = -1;

    static {
        // The default instance gets default sub-messages, so its getters never return null.
        DEFAULT_INSTANCE.header = MessageHeader.getDefaultInstance();
        DEFAULT_INSTANCE.body = MessageBody.getDefaultInstance();
    }

    private PayloadMessage() {
    }

    private PayloadMessage(PayloadBuilder payloadBuilder) {
        super((byte) 0);
    }

    PayloadMessage(PayloadBuilder payloadBuilder, byte marker) {
        this(payloadBuilder);
    }

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PayloadMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Parses the entire array from offset 0; malformed input raises
        // InvalidProtocolBufferException.
        return PayloadBuilder.buildParsed((PayloadBuilder) PayloadBuilder.create().mergeFrom(data, 0, data.length));
    }

    public static PayloadBuilder newBuilder() {
        return PayloadBuilder.create();
    }

    // Serialized size, computed once and cached.
    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // For example, a header whose own encoding is 3 bytes costs 1 tag byte plus 1 length
            // byte plus 3 bytes, 5 in all.
            size = CodedOutputStream.computeMessageSize(1, this.header) + 0;
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.body);
        }
        this.memoizedSize = size;
        return size;
    }

    // Writes the header as field 1 and the body as field 2.
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, this.header);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, this.body);
        }
    }

    public final boolean hasHeader() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns the stored header even when hasHeader is false.
     */
    public final MessageHeader getHeader() {
        return this.header;
    }

    public final boolean hasBody() {
        return (this.bitField0_ & 2) == 2;
    }

    public final MessageBody getBody() {
        return this.body;
    }

    public final boolean isInitialized() {
        // The cached value starts at -1 and is only ever set to 1, so this method returns true on
        // every call.
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }
}
