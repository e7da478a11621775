package cn.jpush.proto;

import java.io.IOException;

public final class ConfigMessage extends com.google.protobuf.jpush.h_2 {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    int bitField0_;
    long offset;
    PayloadOptions payload;
    long total;
    private int memoizedSize = -1;

    static {
        DEFAULT_INSTANCE.payload = PayloadOptions.getDefaultInstance();
    }

    private ConfigMessage() {
    }

    ConfigMessage(ConfigBuilder builder, byte marker) {
        super((byte) 0);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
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
            d += com.google.protobuf.jpush.g_2.b(1, this.offset);
        }
        if ((this.bitField0_ & 2) == 2) {
            d += com.google.protobuf.jpush.g_2.b(2, this.payload);
        }
        if ((this.bitField0_ & 4) == 4) {
            d += com.google.protobuf.jpush.g_2.b(3, this.total);
        }
        this.memoizedSize = d;
        return d;
    }

    // Writes the offset as field 1, the payload as field 2 and the total as field 3.
    @Override
    public final void a(com.google.protobuf.jpush.g_2 output) throws IOException {
        Q();
        if ((this.bitField0_ & 1) == 1) {
            output.a(1, this.offset);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.a(2, this.payload);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.a(3, this.total);
        }
    }

    public final boolean hasOffset() {
        return (this.bitField0_ & 1) == 1;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final boolean hasPayload() {
        return (this.bitField0_ & 2) == 2;
    }

    public final PayloadOptions getPayload() {
        return this.payload;
    }

    public final boolean hasTotal() {
        return (this.bitField0_ & 4) == 4;
    }

    public final long getTotal() {
        return this.total;
    }

    // No required fields.
    public final boolean isInitialized() {
        return true;
    }
}
