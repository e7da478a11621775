// Stand-in for the renamed protobuf-lite runtime (AbstractMessageLite.Builder), handing on to protobuf-javalite.
package com.google.protobuf.jpush;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class c_2 implements n_2, Cloneable {
    // Merges fields read from the stream.
    public abstract c_2 a(e_2 input, i_2 registry);

    @Override
    public n_2 b(e_2 input, i_2 registry) {
        return a(input, registry);
    }

    // Shallow copy.
    public c_2 c() {
        try {
            return (c_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // Merges a whole serialized message.
    public c_2 a(byte[] data, int offset, int length) throws j_2 {
        try {
            e_2 input = new e_2(CodedInputStream.newInstance(data, offset, length));
            a(input, new i_2());
            input.in.checkLastTagWas(0);
            return this;
        } catch (UncheckedIOException e) {
            throw invalid(e.getCause());
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    private static j_2 invalid(IOException cause) {
        j_2 error = new j_2(cause.getMessage());
        error.initCause(cause);
        return error;
    }
}
