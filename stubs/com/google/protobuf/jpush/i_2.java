// Stand-in for the renamed protobuf-lite runtime (ExtensionRegistryLite), handing on to protobuf-javalite.
// No extensions are used: it is only passed along.
package com.google.protobuf.jpush;

public final class i_2 {
    i_2() {
    }
}
