/*
 * Builder for PayloadMessage, which has a header and a body. mergeFrom reads a stream and records
 * which of the two fields it saw, buildPartial copies that state into a new message, and
 * buildParsed adds an initialization check. The header and body stay the shared empty defaults
 * because their bytes are skipped.
 */
package cn.jpush.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;
import com.google.protobuf.jpush.UninitializedMessageException;

public final class PayloadBuilder extends GeneratedMessageLite.Builder {
    private int bitField0_;
    private MessageHeader header = MessageHeader.getDefaultInstance();
    private MessageBody body = MessageBody.getDefaultInstance();

    private PayloadBuilder() {
    }

    static PayloadBuilder create() {
        return new PayloadBuilder();
    }

    /**
     * Throws InvalidProtocolBufferException when the built message reports itself uninitialized;
     * otherwise it returns the message.
     */
    static PayloadMessage buildParsed(PayloadBuilder builder) throws InvalidProtocolBufferException {
        PayloadMessage result = builder.buildPartial();
        if (!result.isInitialized()) {
            throw new InvalidProtocolBufferException(new UninitializedMessageException().getMessage());
        }
        return result;
    }

    // Reads the header (field 1) and the body (field 2); having no named fields, their contents are skipped.
    @Override
    public final PayloadBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input.
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). Tag 18 below
                // is field 2 with the same wire type (2 << 3 | 2).
                case 10:
                    this.bitField0_ |= 1;
                    input.skipField(tag);
                    continue;
                case 18:
                    this.bitField0_ |= 2;
                    input.skipField(tag);
                    continue;
                default:
                    // Unknown fields are skipped. skipField returns false on an end-group tag, and
                    // that ends the merge.
                    if (!input.skipField(tag)) {
                        return this;
                    }
            }
        }
    }

    public final PayloadMessage buildPartial() {
        PayloadMessage result = new PayloadMessage(this, (byte) 0);
        result.header = this.header;
        result.body = this.body;
        result.bitField0_ = this.bitField0_;
        return result;
    }
}
