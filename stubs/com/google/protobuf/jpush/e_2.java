// Stand-in for the renamed protobuf-lite runtime (CodedInputStream), handing on to protobuf-javalite.
// Read errors come out unchecked (UncheckedIOException); c_2 turns them into j_2.
package com.google.protobuf.jpush;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class e_2 {
    final CodedInputStream in;

    e_2(CodedInputStream in) {
        this.in = in;
    }

    // Reads a tag, 0 at the end.
    public int a() {
        try {
            return this.in.readTag();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Reads a varint64.
    public long b() {
        try {
            return this.in.readInt64();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Skips the field of the tag; false on an end-group tag.
    public boolean b(int tag) {
        try {
            return this.in.skipField(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Reads a length-delimited message into the builder.
    public void a(n_2 builder, i_2 registry) {
        try {
            int length = this.in.readRawVarint32();
            int oldLimit = this.in.pushLimit(length);
            builder.b(this, registry);
            this.in.checkLastTagWas(0);
            this.in.popLimit(oldLimit);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
