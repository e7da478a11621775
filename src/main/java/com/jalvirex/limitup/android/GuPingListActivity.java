/*
 * Shows a pull-to-refresh list of articles of one category, taken from the "type" intent extra,
 * which is sent with every request and picks the title and calendar icon. Each load goes through
 * loadData, which sends a flag and a query_time anchor, and onRequestSuccess routes the reply by
 * action id: the first load replaces the list, a refresh puts new entries on top and a load-more
 * appends older ones. The items list is shared by the adapter, the click handler and the loader,
 * so each change to it is followed by notifyDataSetChanged.
 */
package com.jalvirex.limitup.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.market.ArticleRequest;
import com.jalvirex.limitup.android.bean.InfoBean;
import com.jalvirex.limitup.android.widget.CircleLoadingView;
import com.jalvirex.sidiinfo.ztb.R;
import com.wedroid.framework.common.CollectionUtils;
import com.wedroid.framework.common.TimeUtils;
import com.wedroid.framework.module.ui.WeDroidListView;
import com.wedroid.framework.module.ui.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuPingListActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.OnPullListener  {

	private WeDroidListView listView;
	private GuPingAdapter adapter;
	private List items;
	private String type;
	private CircleLoadingView loadingView;
	/**
	 * Set when an article is opened; onResume consumes it to redraw once with the updated read
	 * count.
	 */
	private boolean needsRefresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guping_list_layout);
		
		loadingView = (CircleLoadingView) findView(R.id.loading_view);
		listView = (WeDroidListView) findView(R.id.lv);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		listView.setOnItemClickListener(this);
		adapter = new GuPingAdapter();
		items = new ArrayList();
		type = getIntent().getStringExtra("type");
		listView.setAdapter(adapter);
		// Flag "2" matches neither anchor case in loadData, so the first page is queried from the
		// current time.
		loadData("2", ArticleRequest.guPingList);
	}


	@Override
    protected void onRequestSuccess(Object result,int actionId) {
        try{
			// The first load replaces the list, and a result under 10 entries turns pull-to-load
			// off.
			if(actionId == ArticleRequest.guPingList){
				if(result != null && result instanceof List){
					items.clear();
					items.addAll((List) result);
					
					if(items.size()  < 10){
						listView.setPullLoadEnable(false);
					}
					
					adapter.notifyDataSetChanged();
				}
				loadingView.hiden();
			}else if(actionId == ArticleRequest.guPingNewer){
				listView.stopRefresh();
				if(result == null || !(result instanceof List)){
					return ;
				}
					
				List lists = (List) result;
					
				if(lists.isEmpty())
					return;
					//如果是刷新，则将接收到的数据放在前面
					//和原有数据重复的不添加
				for(int i = lists.size()-1; i >=0 ; i--){
					InfoBean bean = (InfoBean) lists.get(i);
						if(!items.contains(bean)){
							items.add(0, bean);
						}
					}
					
					adapter.notifyDataSetChanged();
				}
				else if(actionId == ArticleRequest.guPingOlder){
					listView.stopLoadMore();
					if(result == null || !(result instanceof List))
						return;
					List lists = (List) result;
					
					if(lists.isEmpty())
						return;
					//如果是加载更多则将收到的数据放在后面即可
					items.addAll(lists);
					adapter.notifyDataSetChanged();
					
					// A batch under 10 entries is the last one.
					if(lists.size()  < 10){
						listView.setPullLoadEnable(false);
					}
				}
        }catch(Exception e){
            e.printStackTrace();
        }
    }
	
	@Override
	protected void onRequestFailed(Object result,int actionId) {
		// The list is left as it was. The spinner is hidden and the pull header and footer reset.
		loadingView.hiden();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is offset by one for the list header; the header and footer open nothing
		if(items == null || position < 1 || position > items.size())
			return;
		Intent intent = new Intent(context,GuPingItemActivity.class);
		InfoBean bean = (InfoBean) items.get(position-1);
		intent.putExtra("id", bean.getId());
		needsRefresh = true;
		// The read count is raised locally before the article opens. A count that is not an
		// integer string makes parseInt throw NumberFormatException before startActivity is
		// reached.
		bean.setReadTimes(String.valueOf(Integer.parseInt(bean.getReadTimes()) + 1 ));
		intent.putExtra("type", String.valueOf(type));
		startActivity(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(needsRefresh){
			// Rows are redrawn only when there are any; the flag is cleared either way.
			if(adapter != null && CollectionUtils.isNotEmpty(items)){
				adapter.notifyDataSetChanged();
			}
			needsRefresh = false;
		}
	}

	@Override
	protected void initTitleBar() {
		TextView titleTV = (TextView) findViewById(R.id.title);
		// "31" and "32" select two fixed titles; every other type gets the third.
		titleTV.setText(type.equals("31") ? "每日午评" : type.equals("32") ? "每日收评" : "神牛日评");
		ImageView backIV = (ImageView) findViewById(R.id.left_image);
		backIV.setVisibility(View.VISIBLE);
		backIV.setOnClickListener(new BackClickListener(this));
	}
	
	class GuPingAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView == null){
				convertView = View.inflate(context, R.layout.item_listview_guping_layout, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.readCount  = (TextView) convertView.findViewById(R.id.read);
				holder.pubTime = (TextView) convertView.findViewById(R.id.pub_time);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.calendarIcon = convertView.findViewById(R.id.ll_calender_iv);
				// The icon is picked only when a row is inflated. Recycled rows still show the
				// right one because type does not change for the activity's lifetime.
				if("31".equals(type)){
					holder.calendarIcon.setBackgroundResource(R.drawable.ic_calender_wu);
				}else if("32".equals(type)){
					holder.calendarIcon.setBackgroundResource(R.drawable.ic_calender_close);
				}else{
					holder.calendarIcon.setBackgroundResource(R.drawable.ic_calender_sn);
				}
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			 InfoBean bean = (InfoBean) items.get(position);
			 holder.title.setText(bean.getTitle());
			 holder.readCount.setText("阅读:" + bean.getReadTimes());
			 holder.pubTime.setText(TimeUtils.formatTime(bean.getDate(), GuPingListActivity.this, false));
			 // The date is expected in the "yyyy-MM-dd HH:mm:ss" shape that loadData also sends:
			 // characters 0 to 7 give the "yyyy-MM" part and 8 to 10 the "dd" part. A string
			 // shorter than 10 characters makes substring throw.
			 holder.date.setText(bean.getDate().substring(0, 7));
			 holder.time.setText(bean.getDate().substring(8,10));
			 
			 return convertView;
		}
		
	}
	class ViewHolder{
		TextView title;
		TextView readCount;
		TextView pubTime;
		TextView time;
		TextView date;
		View calendarIcon;
	}

	@Override
	public void onRefresh() {
		loadData("0", ArticleRequest.guPingNewer);
	}

	@Override
	public void onLoadMore() {
		loadData("1" , ArticleRequest.guPingOlder);
	}

	/**
	 * Flag "1" anchors query_time at the last entry's date and "0" at the first entry's. Any other
	 * flag, or an empty list, falls back to the current time. The action id is passed through so
	 * onRequestSuccess can tell the replies apart.
	 */
	public void loadData(String flag ,int actionId){
		Map params = new HashMap();
		params.put("flag", flag);
		params.put("type", this.type);
		
		String time = null;
		if("1".equals(flag)){
			if(CollectionUtils.isNotEmpty(items)){
				time = ((InfoBean) items.get(items.size()-1)).getDate();
			}
		}else if("0".equals(flag)){
			if(CollectionUtils.isNotEmpty(items))
				time = ((InfoBean) items.get(0)).getDate();
		}
		
		if(time == null){
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		}
		
		params.put("query_time",time);
		new ArticleRequest(actionId, this, params).send(1);
	}
}
