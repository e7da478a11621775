/*
 * Builds PayloadOptions messages. The message carries no data, so building never yields anything
 * but the shared default instance.
 */
package cn.jpush.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.jpush.CodedInputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;

// Builder of PayloadOptions, which has no named fields: reading skips every field.
public final class PayloadOptionsBuilder extends GeneratedMessageLite.Builder {
    PayloadOptionsBuilder() {
    }

    @Override
    public final PayloadOptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        while (true) {
            int tag = input.readTag();
            // Stops at the end of input (tag 0), or when skipField returns false on an end-group
            // tag.
            if (tag == 0 || !input.skipField(tag)) {
                return this;
            }
        }
    }

    public final PayloadOptionsBuilder mergeFrom(PayloadOptions payloadOptions) {
        return this;
    }

    /**
     * Returns the shared default instance no matter what was merged.
     */
    public final PayloadOptions buildPartial() {
        return PayloadOptions.getDefaultInstance();
    }
}
