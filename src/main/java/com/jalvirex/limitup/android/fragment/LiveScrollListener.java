/*
 * On every scroll callback, posts the date of the bean at the top of the list as a what-3 message
 * so LiveHandler can update the title.
 */
package com.jalvirex.limitup.android.fragment;

import android.os.Message;
import android.widget.AbsListView;

class LiveScrollListener implements AbsListView.OnScrollListener {
    final LiveFragment fragment;

    LiveScrollListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.liveBeans != null && !fragment.liveBeans.isEmpty()) {
            Message msg = Message.obtain();
            // Subtracting one and flooring at 0 matches the one-position offset in onItemClick, so
            // items 0 and 1 both give the first bean.
            msg.obj = fragment.liveBeans.get(Math.max(firstVisibleItem - 1, 0)).getDate();
            msg.what = 3;
            fragment.handler.sendMessage(msg);
        }
    }
}
