// Stand-in for the renamed protobuf-lite runtime (CodedOutputStream), handing on to protobuf-javalite.
package com.google.protobuf.jpush;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

public final class g_2 {
    private final CodedOutputStream out;

    // Writes into the array.
    public g_2(byte[] buffer) {
        this.out = CodedOutputStream.newInstance(buffer);
    }

    // Size of an int32 without its tag.
    public static int a(int value) {
        return CodedOutputStream.computeInt32SizeNoTag(value);
    }

    // Size of an int64 field.
    public static int b(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    // Size of a message field.
    public static int b(int field, h_2 message) {
        int size = message.Q();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    // Writes an int32 field.
    public void a(int field, int value) throws IOException {
        this.out.writeInt32(field, value);
    }

    // Writes an int64 field.
    public void a(int field, long value) throws IOException {
        this.out.writeInt64(field, value);
    }

    // Writes a message field.
    public void a(int field, h_2 message) throws IOException {
        this.out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        this.out.writeUInt32NoTag(message.Q());
        message.a(this);
    }
}
