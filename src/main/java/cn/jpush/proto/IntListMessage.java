/*
 * Protobuf-lite message holding a list of int32 values, each written as its own field-1 entry
 * rather than in packed form. getSerializedSize computes the encoded size once and caches it in
 * memoizedSize, and writeTo calls it before writing the values in list order. The default instance
 * is given an empty list in the static block.
 */
package cn.jpush.proto;

import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class IntListMessage extends GeneratedMessageLite {
    private static final IntListMessage DEFAULT_INSTANCE = new IntListMessage();

    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSize = -1;
    /**
     * Raw list whose elements are cast to Integer when read, so an element of any other type
     * throws ClassCastException during sizing or writing.
     */
    List values;

    static {
        // Runs after the DEFAULT_INSTANCE initializer above, because static initializers run in
        // source order, so the instance already exists here.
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
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        // -1 means not yet computed; the cache assumes values does not change after the first
        // call.
        if (size == -1) {
            size = 0;
            for (int i = 0; i < this.values.size(); i++) {
                size += CodedOutputStream.computeInt32SizeNoTag(((Integer) this.values.get(i)).intValue());
            }
            // Each element costs its varint size plus one tag byte; for example, [1, 300] gives 1
            // + 2 value bytes plus 2 tag bytes, 5 in all, and a negative int32 takes 10 value
            // bytes.
            size = (0 + size) + (this.values.size() * 1);
            this.memoizedSize = size;
        }
        return size;
    }

    // Writes every value as field 1.
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called only for its side effect of filling the size cache before writing.
        getSerializedSize();
        for (int i = 0; i < this.values.size(); i++) {
            output.writeInt32(1, ((Integer) this.values.get(i)).intValue());
        }
    }
}
