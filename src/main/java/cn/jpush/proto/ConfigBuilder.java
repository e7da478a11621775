package cn.jpush.proto;

public final class ConfigBuilder extends com.google.protobuf.jpush.k_2 {
    private int bitField0_;
    private long offset;
    private PayloadOptions payload = PayloadOptions.getDefaultInstance();
    private long total;

    ConfigBuilder() {
    }

    // Reads fields from the stream until the end tag or an unknown field that cannot be skipped.
    private ConfigBuilder readFrom(com.google.protobuf.jpush.e_2 input, com.google.protobuf.jpush.i_2 registry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    this.bitField0_ |= 1;
                    this.offset = input.b();
                    continue;
                case 18: {
                    Builder builder = PayloadOptions.newBuilder();
                    if ((this.bitField0_ & 2) == 2) {
                        builder.mergeFrom(this.payload);
                    }
                    input.a(builder, registry);
                    setPayload(builder.buildPartial());
                    continue;
                }
                case 24:
                    this.bitField0_ |= 4;
                    this.total = input.b();
                    continue;
                default:
                    if (!input.b(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    private ConfigBuilder copy() {
        return new ConfigBuilder().mergeFrom(buildPartial());
    }

    public final ConfigMessage build() {
        ConfigMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw new com.google.protobuf.jpush.m_2();
        }
        return result;
    }

    public final ConfigBuilder setOffset(long j) {
        this.bitField0_ |= 1;
        this.offset = j;
        return this;
    }

    public final ConfigBuilder setPayload(PayloadOptions payloadOptions) {
        if (payloadOptions == null) {
            throw new NullPointerException();
        }
        this.payload = payloadOptions;
        this.bitField0_ |= 2;
        return this;
    }

    public final ConfigBuilder mergeFrom(ConfigMessage configMessage) {
        if (configMessage != ConfigMessage.getDefaultInstance()) {
            if (configMessage.hasOffset()) {
                setOffset(configMessage.getOffset());
            }
            if (configMessage.hasPayload()) {
                PayloadOptions e = configMessage.getPayload();
                if ((this.bitField0_ & 2) != 2 || this.payload == PayloadOptions.getDefaultInstance()) {
                    this.payload = e;
                } else {
                    this.payload = PayloadOptions.newBuilder(this.payload).mergeFrom(e).buildPartial();
                }
                this.bitField0_ |= 2;
            }
            if (configMessage.hasTotal()) {
                long g = configMessage.getTotal();
                this.bitField0_ |= 4;
                this.total = g;
            }
        }
        return this;
    }

    @Override
    public final com.google.protobuf.jpush.c_2 a(com.google.protobuf.jpush.e_2 input, com.google.protobuf.jpush.i_2 registry) {
        return readFrom(input, registry);
    }

    @Override
    public final com.google.protobuf.jpush.k_2 b() {
        return copy();
    }

    @Override
    public final com.google.protobuf.jpush.n_2 b(com.google.protobuf.jpush.e_2 input, com.google.protobuf.jpush.i_2 registry) {
        return readFrom(input, registry);
    }

    @Override
    public final com.google.protobuf.jpush.c_2 c() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public final ConfigMessage buildPartial() {
        ConfigMessage instance = new ConfigMessage(this, (byte) 0);
        int from = this.bitField0_;
        int to = 0;
        if ((from & 1) == 1) {
            to |= 1;
        }
        instance.offset = this.offset;
        if ((from & 2) == 2) {
            to |= 2;
        }
        instance.payload = this.payload;
        if ((from & 4) == 4) {
            to |= 4;
        }
        instance.total = this.total;
        instance.bitField0_ = to;
        return instance;
    }
}
