/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * list checks.
 */
package com.wedroid.framework.common;

import java.util.List;

public class ListUtils {
    public static boolean isNotEmpty(List list) {
        return CollectionUtils.isNotEmpty(list);
    }
}
