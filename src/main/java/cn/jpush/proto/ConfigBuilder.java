/*
 * Builds ConfigMessage, a protobuf-lite message with three optional fields: offset (int64, field
 * 1), payload (a PayloadOptions message, field 2) and total (int64, field 3). bitField0_ records
 * which fields are set, with bits 1, 2 and 4 in that order. Values come from the setters, from
 * merging another ConfigMessage or from parsing a CodedInputStream. buildPartial copies the values
 * and presence bits into a new message, and build also rejects a result that is not initialized.
 */
package cn.jpush.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.UninitializedMessageException;

public final class ConfigBuilder extends GeneratedMessageLite.Builder {
    /**
     * Presence bits: 1 for offset, 2 for payload, 4 for total.
     */
    private int bitField0_;
    private long offset;
    /**
     * Starts as the default instance, so payload is never null; setPayload rejects null.
     */
    private PayloadOptions payload = PayloadOptions.getDefaultInstance();
    private long total;

    ConfigBuilder() {
    }

    // Reads fields from the stream until the end tag or an unknown field that cannot be skipped.
    private ConfigBuilder readFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Tag 0 means the input has ended; break leaves the switch and reaches return
                    // this.
                    break;
                case 8:
                    this.bitField0_ |= 1;
                    this.offset = input.readInt64();
                    continue;
                case 18: {
                    PayloadOptionsBuilder builder = PayloadOptions.newBuilder();
                    // If a payload is already present, the newly read one is merged into it rather
                    // than replacing it, as protobuf does for a message field that appears more
                    // than once.
                    if ((this.bitField0_ & 2) == 2) {
                        builder.mergeFrom(this.payload);
                    }
                    input.readMessage(builder, registry);
                    setPayload(builder.buildPartial());
                    continue;
                }
                case 24:
                    this.bitField0_ |= 4;
                    this.total = input.readInt64();
                    continue;
                default:
                    // Unknown fields are skipped; when skipField returns false, as at an end-group
                    // tag, reading stops and the builder is returned.
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /**
     * Clones by snapshotting this builder with buildPartial and merging the snapshot into a fresh
     * builder, which copies only the fields that are present.
     */
    private ConfigBuilder copy() {
        return new ConfigBuilder().mergeFrom(buildPartial());
    }

    public final ConfigMessage build() {
        ConfigMessage result = buildPartial();
        // build differs from buildPartial only in this check, which throws
        // UninitializedMessageException.
        if (!result.isInitialized()) {
            throw new UninitializedMessageException();
        }
        return result;
    }

    public final ConfigBuilder setOffset(long j) {
        this.bitField0_ |= 1;
        this.offset = j;
        return this;
    }

    public final ConfigBuilder setPayload(PayloadOptions payloadOptions) {
        if (payloadOptions == null) {
            throw new NullPointerException();
        }
        this.payload = payloadOptions;
        this.bitField0_ |= 2;
        return this;
    }

    public final ConfigBuilder mergeFrom(ConfigMessage configMessage) {
        // Merging the shared default instance changes nothing, so it is skipped.
        if (configMessage != ConfigMessage.getDefaultInstance()) {
            if (configMessage.hasOffset()) {
                setOffset(configMessage.getOffset());
            }
            if (configMessage.hasPayload()) {
                PayloadOptions otherPayload = configMessage.getPayload();
                // Payload is merged field by field only when this builder already has a
                // non-default payload; otherwise the other message's payload reference is taken as
                // it is.
                if ((this.bitField0_ & 2) != 2 || this.payload == PayloadOptions.getDefaultInstance()) {
                    this.payload = otherPayload;
                } else {
                    this.payload = PayloadOptions.newBuilder(this.payload).mergeFrom(otherPayload).buildPartial();
                }
                this.bitField0_ |= 2;
            }
            // Scalar fields that are present in the other message overwrite this builder's values.
            if (configMessage.hasTotal()) {
                long otherTotal = configMessage.getTotal();
                this.bitField0_ |= 4;
                this.total = otherTotal;
            }
        }
        return this;
    }

    @Override
    public final ConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        return readFrom(input, registry);
    }

    @Override
    public final ConfigBuilder clone() {
        return copy();
    }

    /**
     * Values are copied whatever the bits say, and only bits 1, 2 and 4 carry over; for example,
     * bits 5 (offset and total) give the message bits 5. The payload reference is shared between
     * the builder and the message.
     */
    public final ConfigMessage buildPartial() {
        ConfigMessage instance = new ConfigMessage(this, (byte) 0);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        instance.offset = this.offset;
        if ((from & 2) == 2) {
            to |= 2;
        }
        instance.payload = this.payload;
        if ((from & 4) == 4) {
            to |= 4;
        }
        instance.total = this.total;
        instance.bitField0_ = to;
        return instance;
    }
}
