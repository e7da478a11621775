// Stand-in for the protobuf-lite runtime that the bundled push SDK (cn.jpush) carries under this package:
// CodedOutputStream, handing on to protobuf-javalite.
package com.google.protobuf.jpush;

import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Only int32, int64 and nested-message fields can be written, unlike protobuf's CodedOutputStream,
 * which also writes strings, bytes and the other field types.
 */
public final class CodedOutputStream {
    private final com.google.protobuf.CodedOutputStream out;

    private CodedOutputStream(byte[] buffer) {
        this.out = com.google.protobuf.CodedOutputStream.newInstance(buffer);
    }

    // Writes into the array.
    public static CodedOutputStream newInstance(byte[] buffer) {
        return new CodedOutputStream(buffer);
    }

    public static int computeInt32SizeNoTag(int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32SizeNoTag(value);
    }

    public static int computeInt64Size(int field, long value) {
        return com.google.protobuf.CodedOutputStream.computeInt64Size(field, value);
    }

    public static int computeMessageSize(int field, GeneratedMessageLite message) {
        int size = message.getSerializedSize();
        return com.google.protobuf.CodedOutputStream.computeTagSize(field)
                + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public void writeInt32(int field, int value) throws IOException {
        this.out.writeInt32(field, value);
    }

    public void writeInt64(int field, long value) throws IOException {
        this.out.writeInt64(field, value);
    }

    public void writeMessage(int field, GeneratedMessageLite message) throws IOException {
        this.out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        this.out.writeUInt32NoTag(message.getSerializedSize());
        message.writeTo(this);
    }
}
