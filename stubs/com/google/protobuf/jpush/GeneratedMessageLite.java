// Stand-in for the protobuf-lite runtime that the bundled push SDK (cn.jpush) carries under this package:
// GeneratedMessageLite and its Builder, handing on to protobuf-javalite.
package com.google.protobuf.jpush;

import java.io.IOException;

public abstract class GeneratedMessageLite {
    protected GeneratedMessageLite() {
    }

    protected GeneratedMessageLite(byte marker) {
    }

    public abstract int getSerializedSize();

    // Writes the fields.
    public abstract void writeTo(CodedOutputStream output) throws IOException;

    public abstract static class Builder extends AbstractMessageLite.Builder {
    }
}
