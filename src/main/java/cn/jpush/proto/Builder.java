package cn.jpush.proto;

// Builder of PayloadOptions, which has no named fields: reading skips every field.
public final class Builder extends com.google.protobuf.jpush.k_2 {
    Builder() {
    }

    @Override
    public final com.google.protobuf.jpush.c_2 a(com.google.protobuf.jpush.e_2 input, com.google.protobuf.jpush.i_2 registry) {
        while (true) {
            int tag = input.a();
            if (tag == 0 || !input.b(tag)) {
                return this;
            }
        }
    }

    public final Builder mergeFrom(PayloadOptions payloadOptions) {
        return this;
    }

    public final PayloadOptions buildPartial() {
        return PayloadOptions.getDefaultInstance();
    }
}
