package com.jalvirex.limitup.android.fragment;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    final LiveFragment fragment;

    RefreshTask(LiveFragment livefragment) {
        fragment = livefragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
