/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * collection checks.
 */
package com.wedroid.framework.common;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }
}
