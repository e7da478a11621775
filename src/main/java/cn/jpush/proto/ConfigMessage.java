/*
 * Protocol buffer lite message with three optional fields: offset, payload and total. Each field's
 * presence is a bit in bitField0_, which getSerializedSize and writeTo both test, so only fields
 * that are set reach the wire. The size is computed once and then cached.
 */
package cn.jpush.proto;

import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;

import java.io.IOException;

public final class ConfigMessage extends GeneratedMessageLite {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    /**
     * Bit 1 marks offset, bit 2 marks payload and bit 4 marks total.
     */
    int bitField0_;
    long offset;
    PayloadOptions payload;
    long total;
    /**
     * -1 means the size has not been computed yet. Nothing here resets the cache, so the fields
     * need to be settled before the first size call.
     */
    private int memoizedSize = -1;

    static {
        // Runs after DEFAULT_INSTANCE is built, so the default message has an empty payload
        // instead of null.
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
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: an offset of 5 costs one tag byte plus one varint byte, 2 in all. A
            // negative value takes a ten-byte varint, 11 in all.
            size += CodedOutputStream.computeInt64Size(1, this.offset);
        }
        if ((this.bitField0_ & 2) == 2) {
            // The empty PayloadOptions adds one tag byte and one zero-length byte, 2 in all.
            size += CodedOutputStream.computeMessageSize(2, this.payload);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(3, this.total);
        }
        this.memoizedSize = size;
        return size;
    }

    // Writes the offset as field 1, the payload as field 2 and the total as field 3.
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before any bytes are written; the returned value is not used here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt64(1, this.offset);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, this.payload);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt64(3, this.total);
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
