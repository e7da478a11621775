package cn.jpush.proto;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class IntListMessage extends com.google.protobuf.jpush.h_2 {
    private static final IntListMessage DEFAULT_INSTANCE = new IntListMessage();

    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSize = -1;
    List values;

    static {
        DEFAULT_INSTANCE.values = Collections.emptyList();
    }

    private IntListMessage() {
    }

    private IntListMessage(IntListBuilder builder) {
        super((byte) 0);
    }

    IntListMessage(IntListBuilder builder, byte marker) {
        this(builder);
    }

    public static IntListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IntListBuilder newBuilder() {
        return IntListBuilder.create();
    }

    public static IntListBuilder toBuilder(IntListMessage intListMessage) {
        return IntListBuilder.create().mergeFrom(intListMessage);
    }

    // Serialized size, computed once and cached.
    @Override
    public final int Q() {
        int d = this.memoizedSize;
        if (d == -1) {
            d = 0;
            for (int i = 0; i < this.values.size(); i++) {
                d += com.google.protobuf.jpush.g_2.a(((Integer) this.values.get(i)).intValue());
            }
            d = (0 + d) + (this.values.size() * 1);
            this.memoizedSize = d;
        }
        return d;
    }

    // Writes every value as field 1.
    @Override
    public final void a(com.google.protobuf.jpush.g_2 output) throws IOException {
        Q();
        for (int i = 0; i < this.values.size(); i++) {
            output.a(1, ((Integer) this.values.get(i)).intValue());
        }
    }
}
