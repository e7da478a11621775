/*
 * Shows a pull-to-refresh list of LiveBean items. The list is first filled from a JSON cache in
 * shared preferences, then refreshed from the server through RequestTask. Three request codes
 * share requestSuccess: 90 replaces the list with the first page, 91 puts newer items on top, and
 * 92 appends an older page keyed by the last row's time. After a response, UI changes are posted
 * as what-codes to LiveHandler, which reads the same package-visible fields. While the fragment is
 * visible, a Timer fires RefreshTask every 30 seconds; on stop or hide the list is cached, trimmed
 * to ten rows and the timer cancelled.
 */
package com.jalvirex.limitup.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import base.BaseFragment;
import app.market.RequestTask;

import com.alibaba.fastjson.JSON;
import com.jalvirex.limitup.android.LiveItemActivity;
import com.jalvirex.limitup.android.bean.LiveBean;
import com.jalvirex.limitup.android.widget.CircleLoadingView;
import com.jalvirex.sidiinfo.ztb.R;
import com.wedroid.framework.adapter.WeDroidAdapter;
import com.wedroid.framework.common.CollectionUtils;
import com.wedroid.framework.common.LogUtils;
import com.wedroid.framework.common.SharedPreferencesUtils;
import com.wedroid.framework.module.ui.WeDroidListView;
import com.wedroid.framework.module.ui.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LiveFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.XListViewListener {


    WeDroidListView listView;

    /**
     * Shared with LiveHandler, LiveScrollListener and LiveTrimTask. Newest rows come first, since
     * refreshes insert at index 0 and load-more appends.
     */
    List<LiveBean> liveBeans;

    TextView titleView;

    /**
     * Created with the fragment, so it delivers messages on the looper of the thread that built
     * it; requestSuccess routes all its UI work through it.
     */
    Handler handler = new LiveHandler(this);
    /**
     * Timer and task exist only while auto refresh runs; stopAutoRefresh sets both back to null.
     */
    private Timer timer;
    private TimerTask timerTask;
    LiveAdapter adapter;
    private CircleLoadingView loadingView;

    @Override
    protected View initContentView(LayoutInflater inflater) {
        return View.inflate(mContext, R.layout.activity_live_layout, null);
    }

    /**
     * Wires the list to this fragment for pull refresh, load more and item clicks; reinitViews
     * repeats the same wiring with a fresh adapter.
     */
    @Override
    protected void initViewById(View parentView) {
        loadingView = (CircleLoadingView) $(R.id.loading_view);
        listView = (WeDroidListView) $(R.id.lv);
        adapter = new LiveAdapter();
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        titleView = (TextView) $(R.id.title);
        titleView.setText("");


    }


    /**
     * Codes 90 (first page) and 92 (next page) stop the load-more spinner, and 91 (refresh) stops
     * the pull-refresh spinner. A result that isn't a List leaves the data as it was, but the
     * spinner still stops. Exceptions are caught and printed, so a bad cast never reaches the
     * caller.
     */
    @Override
    public void requestSuccess(Object resultBean, int requestCode) {
        try {
            if (liveBeans == null) {
                liveBeans = new ArrayList<>();
            }
            if (requestCode == 90 || requestCode == 92) {
                loadingView.asynHidden();
                handler.sendEmptyMessage(1);
                if (resultBean != null && resultBean instanceof List) {
                    // Code 90 replaces the list outright. It then sets the title from the first
                    // row's date or, when the page is empty, hides the blue view.
                    if (requestCode == 90) {
                        liveBeans.clear();
                        List<LiveBean> beans = (List<LiveBean>) resultBean;
                        liveBeans.addAll(beans);
                        if (!liveBeans.isEmpty()) {
                            Message msg = Message.obtain();
                            msg.obj = liveBeans.get(0).getDate();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                        handler.sendEmptyMessage(0);
                    } else {
                        List<LiveBean> data = (List<LiveBean>) resultBean;
                        // Load-more appends only beans not already present by equals, so an
                        // overlapping page adds no duplicates.
                        for (LiveBean liveBean : data) {

                            if (!liveBeans.contains(liveBean)) {
                                liveBeans.add(liveBean);
                            }
                        }
                        handler.sendEmptyMessage(0);
                    }
                }
            } else if (requestCode == 91) {
                handler.sendEmptyMessage(4);
                if (resultBean != null && resultBean instanceof List) {
                    List<LiveBean> data = (List<LiveBean>) resultBean;
                    // With nothing shown yet, the whole page is taken in its own order.
                    if (liveBeans == null || liveBeans.isEmpty()) {
                        liveBeans = new ArrayList<>();
                        liveBeans.addAll(data);
                    } else {
                        // Walking the page from its end and inserting each missing bean at index 0
                        // keeps the page's order on top. Example: page [A,B,C], list [C,D]: C is
                        // skipped, B gives [B,C,D], A gives [A,B,C,D].
                        for (int i = data.size() - 1; i >= 0; i--) {
                            LiveBean liveBean = data.get(i);

                            if (!liveBeans.contains(liveBean)) {
                                liveBeans.add(0, liveBean);
                            }
                        }
                    }
                    handler.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Any failed request stops both spinners and the loading view, whatever its code.
     */
    @Override
    public void requestFail(Object parameters, int requestCode) {
        listView.stopLoadMore();
        listView.stopRefresh();
        loadingView.hiden();
    }

    @Override
    public void initData(Bundle bundle) {
        // The last saved list is shown at once from the cache, and the first page is requested
        // anyway; its code-90 reply replaces the cached rows.
        String content = SharedPreferencesUtils.getString("live", "live", mContext);
        if (liveBeans == null) {
            liveBeans = new ArrayList<>();
        }
        // parseArray's result replaces the list created just above.
        liveBeans = JSON.parseArray(content, LiveBean.class);
        if (CollectionUtils.isNotEmpty(liveBeans) && adapter != null) {
            adapter.notifyDataSetChanged();
            loadingView.hiden();
        }
        Map params = buildParams(1, 90);
        sendRequest(params, 90);
    }

    /**
     * Also called every 30 seconds from RefreshTask on the Timer's thread. With rows present it
     * asks for newer items as code 91; with an empty list it reloads the first page as code 90.
     */
    @Override
    public void onRefresh() {
        if (liveBeans == null) {
            liveBeans = new ArrayList<>();
        }
        if (liveBeans.size() > 0) {
            Map params = buildParams(1, 91);
            sendRequest(params, 91);
        } else {
            Map params = buildParams(1,90);
            sendRequest(params, 90);
        }
    }

    /**
     * Asks for the page after the last row, passing that row's time as query_time under code 92.
     * An empty list falls back to a first-page load, and a null list throws here and is caught.
     */
    @Override
    public void onLoadMore() {
        try {
            int size = liveBeans.size();
            if (size > 0) {
                Map params = buildParams(2, 92);
                params.put("query_time",liveBeans.get(size - 1).getTime());
                sendRequest(params, 92);
            } else {
                Map params = buildParams(1,90);
                sendRequest(params, 90);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * RequestTask reports back to this fragment's requestSuccess or requestFail with the same
     * request code.
     */
    private void sendRequest(Map params, int requestCode) {
        RequestTask task = new RequestTask(requestCode, this, params);
        task.send(1);
    }

    /**
     * from 1 adds cur_num "1" for a first page, while from 2 leaves it out and relies on
     * query_time added by the caller. Page size is always 10.
     */
    public Map buildParams(int from, int requestCode) {
        Map params = new HashMap();
        if (from == 1) {
            params.put("cur_num", String.valueOf(from));
        }
        params.put("page_num", "10");
        return params;
    }


    /**
     * Re-finds the list and loading view and rebuilds the adapter, as initViewById does. It also
     * colours the two live tab labels with the checked navigation colour.
     */
    public void reinitViews() {
        loadingView = (CircleLoadingView) $(R.id.loading_view);
        TextView tvLive = (TextView) $(R.id.tv_live);
        tvLive.setTextColor(getResources().getColor(R.color.navi_bottom_checked_bg));
        TextView tvLiveXx = (TextView) $(R.id.tv_live_xx);
        tvLiveXx.setTextColor(getResources().getColor(R.color.navi_bottom_checked_bg));
        listView = (WeDroidListView) $(R.id.lv);
        adapter = new LiveAdapter();
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAutoRefresh();
    }

    /**
     * Saves the cache first, so the full list is stored before trimming. Lists longer than ten are
     * cut to their ten newest rows 200 ms later on the UI thread by LiveTrimTask. The timer and
     * task are then cancelled and cleared, and any exception is swallowed.
     */
    private void stopAutoRefresh() {
        try {
            saveCache();
            if (liveBeans != null && liveBeans.size() > 10) {
                if (listView != null) {
                    listView.postDelayed(new LiveTrimTask(this), 200);
                }
            }
            if (timer != null && timerTask != null) {
                timer.purge();
                timer.cancel();
                timerTask.cancel();
                timer = null;
                timerTask = null;

            }
        } catch (Exception ex) {
        }
    }

    public void saveCache() {
        // An empty or null list leaves the previous cache in place rather than overwriting it.
        if (CollectionUtils.isNotEmpty(liveBeans)) {
            String json = JSON.toJSONString(liveBeans);
            SharedPreferencesUtils.putString("live", "live", json, mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment starts no timer on resume; onHiddenChanged starts one when it is
        // shown.
        if (!isHidden()) {
            startAutoRefresh();
        }
    }

    private void startAutoRefresh() {
        // Cancelling any earlier timer keeps a single refresh timer when both onResume and
        // onHiddenChanged start one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new RefreshTask(this);
        // First refresh 3 seconds after start, then every 30 seconds.
        timer.schedule(timerTask, 3000, 30 * 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.info("onHiddenChanged", getClass().getSimpleName() + (hidden ? "" : ""));
        if (hidden) {
            stopAutoRefresh();
        } else {
            startAutoRefresh();
        }
    }

    @Override
    public void initListener() {
        // Keeps the title date in step with the topmost visible row as the list scrolls.
        listView.setOnScrollListener(new LiveScrollListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // List positions run one ahead of liveBeans indexes: position 0 is never a row, and
            // position n opens bean n-1, so position 1 opens the first bean.
            if (liveBeans != null && position <= liveBeans.size() && position > 0) {
                Intent intent = new Intent(mContext, LiveItemActivity.class);
                intent.putExtra("bean",(Serializable) liveBeans.get(position - 1));
                startActivity(intent);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Reads liveBeans on each call, so notifyDataSetChanged after any list change is enough to
     * redraw.
     */
    class LiveAdapter extends WeDroidAdapter {
        @Override
        public int getCount() {
            return liveBeans == null ? 0 : liveBeans.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles row views through a ViewHolder tag. Each row shows the bean's hour and its
            // title with the source in brackets, parsed as HTML.
            ViewHolder viewHolder;
            try {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.item_listview_live_layout, null);
                    viewHolder = new ViewHolder();
                    viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.readView = (TextView) convertView.findViewById(R.id.read);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                LiveBean bean = liveBeans.get(position);
                viewHolder.timeView.setText(bean.getHour());
                viewHolder.titleView.setText(Html.fromHtml(bean.getTitle() + "(" + bean.getFrom() + ")"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView timeView;
        TextView titleView;
        TextView readView;
    }
}
