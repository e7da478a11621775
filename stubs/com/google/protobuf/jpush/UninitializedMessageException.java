// Stand-in for the protobuf-lite runtime that the bundled push SDK (cn.jpush) carries under this package:
// UninitializedMessageException, which the SDK throws with no arguments (protobuf-javalite's takes the
// message or its missing fields).
package com.google.protobuf.jpush;

public class UninitializedMessageException extends RuntimeException {
    public UninitializedMessageException() {
        super("Message was missing required fields.");
    }
}
