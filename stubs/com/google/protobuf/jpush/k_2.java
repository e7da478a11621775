// Stand-in for the renamed protobuf-lite runtime (GeneratedMessageLite.Builder), handing on to protobuf-javalite.
package com.google.protobuf.jpush;

public abstract class k_2 extends c_2 {
    // Shallow copy.
    public k_2 b() {
        return (k_2) c();
    }
}
