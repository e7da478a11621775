/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * a ListView with a pull header (so item positions start at 1; the header is not clickable) and a
 * load-more footer. Pulling the header down calls onRefresh(); tapping the footer, or pulling up at
 * the end of the list, calls onLoadMore().
 */
package com.wedroid.framework.module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
    public interface OnPullListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface XListViewListener extends OnPullListener {
    }

    private static final int PULL_DISTANCE = 60;

    private final TextView header;
    private final TextView footer;
    private OnPullListener listener;
    private boolean refreshEnabled, loadEnabled;
    private float downY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context, "下拉刷新");
        footer = label(context, "加载更多");
        footer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        header.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        return view;
    }

    public void setXListViewListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        header.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        footer.setText("加载更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float moved = ev.getY() - downY;
            if (moved > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
                startRefresh();
            } else if (-moved > PULL_DISTANCE && getLastVisiblePosition() >= getCount() - 1) {
                startLoadMore();
            }
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        if (refreshEnabled && listener != null) {
            header.setText("正在刷新...");
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (loadEnabled && listener != null) {
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }
}
