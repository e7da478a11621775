package cn.jpush.proto;

import java.io.IOException;

public final class PayloadMessage extends com.google.protobuf.jpush.h_2 {
    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
    int bitField0_;
    MessageBody body;
    MessageHeader header;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSize = -1;

    static {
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

    public static PayloadMessage parseFrom(byte[] bArr) throws com.google.protobuf.jpush.j_2 {
        return PayloadBuilder.buildParsed((PayloadBuilder) PayloadBuilder.create().a(bArr, 0, bArr.length));
    }

    public static PayloadBuilder newBuilder() {
        return PayloadBuilder.create();
    }

    // Serialized size, computed once and cached.
    @Override
    public final int Q() {
        int d = this.memoizedSize;
        if (d != -1) {
            return d;
        }
        d = 0;
        if ((this.bitField0_ & 1) == 1) {
            d = com.google.protobuf.jpush.g_2.b(1, this.header) + 0;
        }
        if ((this.bitField0_ & 2) == 2) {
            d += com.google.protobuf.jpush.g_2.b(2, this.body);
        }
        this.memoizedSize = d;
        return d;
    }

    // Writes the header as field 1 and the body as field 2.
    @Override
    public final void a(com.google.protobuf.jpush.g_2 output) throws IOException {
        Q();
        if ((this.bitField0_ & 1) == 1) {
            output.a(1, this.header);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.a(2, this.body);
        }
    }

    public final boolean hasHeader() {
        return (this.bitField0_ & 1) == 1;
    }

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
        byte b = this.memoizedIsInitialized;
        if (b != (byte) -1) {
            return b == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }
}
