// Stand-in for the renamed protobuf-lite runtime (InvalidProtocolBufferException), handing on to protobuf-javalite.
package com.google.protobuf.jpush;

import java.io.IOException;

public class j_2 extends IOException {
    public j_2(String message) {
        super(message);
    }
}
