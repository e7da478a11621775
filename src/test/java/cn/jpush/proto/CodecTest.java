/*
 * Checks the lite protobuf messages by writing them to exact-size byte arrays and reading them
 * back through their builders or parseFrom. Round trips must keep presence flags and values and
 * reproduce the same bytes. The raw stream is checked tag by tag, unknown fields must be skipped,
 * and input that ends inside a field must throw InvalidProtocolBufferException.
 */
package cn.jpush.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.jpush.CodedOutputStream;
import com.google.protobuf.jpush.GeneratedMessageLite;

import java.util.Arrays;

import org.junit.Test;

public class CodecTest {
    private static byte[] write(GeneratedMessageLite message) throws Exception {
        // The array is sized by getSerializedSize, so a size that disagrees with what writeTo
        // emits shows up as an overflow or as trailing zero bytes.
        byte[] bytes = new byte[message.getSerializedSize()];
        message.writeTo(CodedOutputStream.newInstance(bytes));
        return bytes;
    }

    @Test
    public void configMessageRoundTrip() throws Exception {
        ConfigMessage source = ConfigBuilder.create()
                .setOffset(1234567890123L)
                .setPayload(PayloadOptions.newBuilder().buildPartial())
                .buildPartial();
        // total is set on the built message directly, so its presence bit is set by hand; 4 is the
        // bit that hasTotal checks below.
        source.total = -3L;
        source.bitField0_ |= 4;

        byte[] bytes = write(source);
        // mergeFrom's result is cast back to ConfigBuilder so build can be called on it.
        ConfigMessage read = ((ConfigBuilder) ConfigBuilder.create().mergeFrom(bytes, 0, bytes.length)).build();

        assertTrue(read.hasOffset());
        assertEquals(1234567890123L, read.getOffset());
        assertTrue(read.hasPayload());
        // An empty payload must parse to the shared default instance, checked by identity.
        assertSame(PayloadOptions.getDefaultInstance(), read.getPayload());
        assertTrue(read.hasTotal());
        assertEquals(-3L, read.getTotal());
        // Writing the parsed message again must give identical bytes.
        assertArrayEquals(bytes, write(read));

        CodedInputStream input = CodedInputStream.newInstance(bytes);
        // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 18 is
        // field 2 length-delimited and 24 is field 3 as a varint.
        assertEquals(8, input.readTag());
        assertEquals(1234567890123L, input.readInt64());
        assertEquals(18, input.readTag());
        // The payload is written with length 0 because none of its fields is set.
        assertEquals(0, input.readRawVarint32());
        assertEquals(24, input.readTag());
        // -3 as int64 is a ten-byte varint; readInt64 brings it back unchanged.
        assertEquals(-3L, input.readInt64());
        assertTrue(input.isAtEnd());

        // Unknown fields inside the payload are skipped.
        byte[] unknown = {18, 2, 8, 1, 24, 5};
        // After the skipped content no offset is set, yet the total that follows the payload is
        // still read.
        read = ((ConfigBuilder) ConfigBuilder.create().mergeFrom(unknown, 0, unknown.length)).build();
        assertTrue(read.hasPayload());
        assertFalse(read.hasOffset());
        assertEquals(5L, read.getTotal());
    }

    @Test
    public void payloadMessageRoundTrip() throws Exception {
        PayloadMessage source = new PayloadMessage(PayloadMessage.newBuilder(), (byte) 0);
        source.header = MessageHeader.getDefaultInstance();
        source.body = MessageBody.getDefaultInstance();
        // 3 sets both presence bits, so header and body are written even though both are empty
        // defaults.
        source.bitField0_ = 3;

        byte[] bytes = write(source);
        // Two empty length-delimited fields: tag 10 with length 0, then tag 18 with length 0.
        assertArrayEquals(new byte[] {10, 0, 18, 0}, bytes);
        PayloadMessage read = PayloadMessage.parseFrom(bytes);
        assertTrue(read.hasHeader());
        assertTrue(read.hasBody());

        // Unknown fields inside the header and at the top level are skipped.
        read = PayloadMessage.parseFrom(new byte[] {10, 2, 8, 1, 24, 7});
        assertTrue(read.hasHeader());
        assertFalse(read.hasBody());
    }

    @Test
    public void intListWritesValuesAsField1() throws Exception {
        // values is assigned directly on the message, bypassing the builder.
        IntListMessage message = new IntListMessage(IntListMessage.newBuilder(), (byte) 0);
        message.values = Arrays.asList(1, 300, -5);

        byte[] bytes = write(message);
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        // Each value has its own tag 8 rather than one packed run, so the reader meets a tag
        // before every number; -5 reads back as int32.
        for (int value : new int[] {1, 300, -5}) {
            assertEquals(8, input.readTag());
            assertEquals(value, input.readInt32());
        }
        assertTrue(input.isAtEnd());
    }

    @Test
    public void truncatedPayloadThrows() {
        // Each array stops before a field is complete, so parsing must throw rather than return a
        // partial message.
        byte[][] truncated = {{10, 5, 1}, {18}};
        for (byte[] bytes : truncated) {
            try {
                PayloadMessage.parseFrom(bytes);
                fail("parsed " + Arrays.toString(bytes));
            } catch (InvalidProtocolBufferException expected) {
            }
        }
        byte[] config = {8, 1, 18, 4, 8};
        try {
            // The builder's mergeFrom must reject a cut-short config in the same way.
            ConfigBuilder.create().mergeFrom(config, 0, config.length);
            fail("parsed a truncated config");
        } catch (InvalidProtocolBufferException expected) {
        }
    }
}
