/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * the pull-to-refresh list the layouts name.
 */
package com.wedroid.framework.module.ui;

import android.content.Context;
import android.util.AttributeSet;

public class WeDroidListView extends XListView {
    public WeDroidListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
