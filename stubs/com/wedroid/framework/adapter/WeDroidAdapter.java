/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * a BaseAdapter whose subclasses give only getCount and getView.
 */
package com.wedroid.framework.adapter;

import android.widget.BaseAdapter;

public abstract class WeDroidAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
