/*
 * Cuts the shared list down to its first ten beans, the newest ones, and redraws the adapter. It
 * is posted from stopAutoRefresh only when there are more than ten.
 */
package com.jalvirex.limitup.android.fragment;

import java.util.ArrayList;
import java.util.List;

class LiveTrimTask implements Runnable {
    final LiveFragment fragment;

    LiveTrimTask(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List list = new ArrayList();
        // Needs at least ten beans, or get(i) throws.
        for (int i = 0; i < 10; i++) {
            list.add(fragment.liveBeans.get(i));
        }

        fragment.liveBeans.clear();
        fragment.liveBeans.addAll(list);
        list.clear();
        fragment.adapter.notifyDataSetChanged();
    }
}
