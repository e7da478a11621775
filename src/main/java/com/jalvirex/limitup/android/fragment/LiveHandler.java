/*
 * Turns numeric what-codes from LiveFragment and LiveScrollListener into updates of the fragment's
 * views. 0 redraws the list, 1 and 4 stop the load-more and pull-refresh spinners, 2 hides the
 * blue view, and 3 sets the title from a date.
 */
package com.jalvirex.limitup.android.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalvirex.sidiinfo.ztb.R;
import com.wedroid.framework.common.DateUtils;

class LiveHandler extends Handler {
    final LiveFragment fragment;

    LiveHandler(LiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Overrides dispatchMessage itself, so every message is routed by its what here; unknown codes
     * do nothing.
     */
    @Override
    public void dispatchMessage(Message message) {
        if (message.what == 0) {
            fragment.adapter.notifyDataSetChanged();
        } else if (message.what == 1) {
            fragment.listView.stopLoadMore();
        } else if (message.what == 2) {
            fragment.$(R.id.blue_view).setVisibility(View.GONE);
        } else if (message.what == 3) {
            String date = (String) message.obj;
            // The title is rewritten only when it lacks the date, which avoids a setText on every
            // scroll event. The title reads as the date, two spaces, then its DateUtils
            // description.
            if (!fragment.titleView.getText().toString().contains(date)) {
                fragment.titleView.setText(date + "  " + DateUtils.getDateDescription(date, fragment.mContext));
            }
        } else if (message.what == 4) {
            fragment.listView.stopRefresh();
        }
    }
}
