// Stand-in for the renamed protobuf-lite runtime (GeneratedMessageLite), handing on to protobuf-javalite.
package com.google.protobuf.jpush;

import java.io.IOException;

public abstract class h_2 {
    protected h_2() {
    }

    protected h_2(byte marker) {
    }

    // Serialized size.
    public abstract int Q();

    // Writes the fields.
    public abstract void a(g_2 output) throws IOException;
}
