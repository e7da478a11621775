package cn.jpush.proto;

public final class PayloadBuilder extends com.google.protobuf.jpush.k_2 {
    private int bitField0_;
    private MessageHeader header = MessageHeader.getDefaultInstance();
    private MessageBody body = MessageBody.getDefaultInstance();

    private PayloadBuilder() {
    }

    static PayloadBuilder create() {
        return new PayloadBuilder();
    }

    static PayloadMessage buildParsed(PayloadBuilder builder) throws com.google.protobuf.jpush.j_2 {
        PayloadMessage result = builder.buildPartial();
        if (!result.isInitialized()) {
            throw new com.google.protobuf.jpush.j_2(new com.google.protobuf.jpush.m_2().getMessage());
        }
        return result;
    }

    // Reads the header (field 1) and the body (field 2); having no named fields, their contents are skipped.
    @Override
    public final com.google.protobuf.jpush.c_2 a(com.google.protobuf.jpush.e_2 input, com.google.protobuf.jpush.i_2 registry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.bitField0_ |= 1;
                    input.b(tag);
                    continue;
                case 18:
                    this.bitField0_ |= 2;
                    input.b(tag);
                    continue;
                default:
                    if (!input.b(tag)) {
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
