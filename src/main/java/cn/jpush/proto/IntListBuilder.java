/*
 * Builder that collects the values of IntListMessage objects. Merging the shared default instance
 * adds nothing. Any other message's values are appended after those already held, and duplicates
 * are kept.
 */
package cn.jpush.proto;

import java.util.ArrayList;
import java.util.List;

public final class IntListBuilder {
    private final List values = new ArrayList();

    private IntListBuilder() {
    }

    static IntListBuilder create() {
        return new IntListBuilder();
    }

    public final IntListBuilder mergeFrom(IntListMessage intListMessage) {
        if (intListMessage != IntListMessage.getDefaultInstance()) {
            this.values.addAll(intListMessage.values);
        }
        return this;
    }
}
