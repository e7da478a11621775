// Stand-in for the protobuf-lite runtime that the bundled push SDK (cn.jpush) carries under this package:
// AbstractMessageLite.Builder, handing on to protobuf-javalite.
package com.google.protobuf.jpush;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class AbstractMessageLite {
    public abstract static class Builder implements Cloneable {
        // Merges fields read from the stream.
        public abstract Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry);

        // Shallow copy.
        @Override
        public Builder clone() {
            try {
                return (Builder) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        // Merges a whole serialized message.
        public Builder mergeFrom(byte[] data, int offset, int length) throws InvalidProtocolBufferException {
            try {
                CodedInputStream input = new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(data, offset, length));
                mergeFrom(input, ExtensionRegistryLite.getEmptyRegistry());
                input.in.checkLastTagWas(0);
                return this;
            } catch (UncheckedIOException e) {
                throw invalid(e.getCause());
            } catch (IOException e) {
                throw invalid(e);
            }
        }

        private static InvalidProtocolBufferException invalid(IOException cause) {
            InvalidProtocolBufferException error = new InvalidProtocolBufferException(cause.getMessage());
            error.initCause(cause);
            return error;
        }
    }
}
