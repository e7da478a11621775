// Stand-in for the protobuf-lite runtime that the bundled push SDK (cn.jpush) carries under this package:
// CodedInputStream, handing on to protobuf-javalite.
// Read errors come out unchecked (UncheckedIOException); AbstractMessageLite.Builder turns them into
// InvalidProtocolBufferException.
package com.google.protobuf.jpush;

import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class CodedInputStream {
    final com.google.protobuf.CodedInputStream in;

    CodedInputStream(com.google.protobuf.CodedInputStream in) {
        this.in = in;
    }

    // Reads a tag, 0 at the end.
    public int readTag() {
        try {
            return this.in.readTag();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public long readInt64() {
        try {
            return this.in.readInt64();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Skips the field of the tag; false on an end-group tag.
    public boolean skipField(int tag) {
        try {
            return this.in.skipField(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Reads a length-delimited message into the builder.
    public void readMessage(AbstractMessageLite.Builder builder, ExtensionRegistryLite registry) {
        try {
            int length = this.in.readRawVarint32();
            int oldLimit = this.in.pushLimit(length);
            builder.mergeFrom(this, registry);
            this.in.checkLastTagWas(0);
            this.in.popLimit(oldLimit);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
