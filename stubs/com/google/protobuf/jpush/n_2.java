// Stand-in for the renamed protobuf-lite runtime (MessageLite.Builder), handing on to protobuf-javalite.
package com.google.protobuf.jpush;

public interface n_2 {
    // Merges fields read from the stream.
    n_2 b(e_2 input, i_2 registry);
}
