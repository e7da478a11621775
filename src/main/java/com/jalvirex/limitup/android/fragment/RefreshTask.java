/*
 * Runs LiveFragment.onRefresh each time the fragment's Timer fires, on the Timer's own background
 * thread.
 */
package com.jalvirex.limitup.android.fragment;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    final LiveFragment fragment;

    RefreshTask(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
