// Stand-in for the renamed protobuf-lite runtime (UninitializedMessageException), handing on to protobuf-javalite.
package com.google.protobuf.jpush;

public class m_2 extends RuntimeException {
    public m_2() {
        super("Message was missing required fields.");
    }
}
