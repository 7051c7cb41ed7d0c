/*
 * Searches each enabled site row of table t_cj for a keyword and collects the returned videos into
 * a list. search resets the counters and either queues one fetch per enabled row through a
 * VideoApiClient or, when none exist, shows a dialog that can open the site list. Each fetch
 * result comes back through onTaskDone, which bumps finishedCount, reads the row's url and detail
 * template by source id and adds list items. When finishedCount reaches totalCount, onTaskDone
 * chooses between the list and the empty view. The view fields are only assigned in
 * onCreateLayout, so search and onTaskDone need it to have run first.
 */
package net.valberex.store;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.Java.jb.StringUtil;
import hsh.Java.jb.UrlEncoder;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ConfirmDialog;
import hsh.anzh.jb.CursorUtil;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabItem;
import hsh.anzh.jb.TabBarView;

import java.util.ArrayList;

import evnevan.grshy.ItemData;
import evnevan.grshy.ItemListPanel;

class SearchPanel extends AndroidLayout{
	
	protected LinearController	hostBar;
	protected LinearController	searchBar;
	protected LinearController	retryBar;
	protected LinearController	emptyView;
	protected TabItem			statusText;
	protected TabItem			countText;
	protected ItemListPanel		resultList;
	protected LinearController	searchButton;
	
	/**
	 * fetchList is given each row's id, and onTaskDone looks up t_cj by its sourceId argument to
	 * find that row again.
	 */
	protected VideoApiClient	crawlQueue;
	protected String			keyword;
	/**
	 * Running total of items over all fetches of the current search; finishedCount counts
	 * callbacks received so far.
	 */
	protected int				resultCount;
	protected int				finishedCount;
	protected int				totalCount;
	protected SQLiteHelper		database;
	
	public SearchPanel()
	{
		super();
		crawlQueue = new VideoApiClient();
		crawlQueue.setListCallback(new VideoApiClient.ListCallback(){
			@Override
			public int dispatch(VideoApiClient videoApi, int tag, int sourceId, ArrayList<Object> items) {
				return onTaskDone(videoApi,tag,sourceId,items);
			}
		},0);
		// Starts empty, so a search button press before any search runs search(""), and onTaskDone
		// then skips highlighting.
		keyword = "";
		resultCount = 0;
		finishedCount = 0;
		database = new SQLiteHelper();
	}
	
	public void search(String keyword)
	{//开始搜索,清理状态
		this.keyword = keyword;
		// totalCount counts the enabled rows of t_cj, the ones startCrawl fetches, and is the
		// target that onTaskDone compares finishedCount against.
		totalCount = database.count("t_cj", "status=1");
		resultList.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		// With no enabled site the old list is kept and the dialog shows; cancelling calls
		// search("") again, which shows the dialog again while the count stays zero.
		if(totalCount == 0)
		{//没有采集站点,提醒先添加站点
			showFirstRunDialog();
		}else
		{
			resultList.clearItems();
			finishedCount = 0;
			resultCount = 0;
			startCrawl();
		}
	}
	
	protected void startCrawl() {
		// Uses the same filter as the count in search, so the number of queued fetches matches
		// totalCount unless the table changes between the two queries.
		Cursor cursor = database.query("t_cj","*", "status=1");
		if(CursorUtil.getCount(cursor) > 0)
		{
			statusText.setText("开始搜索中0/"+CursorUtil.getCount(cursor));
			while(CursorUtil.moveToNext(cursor))
			{
				// The row's api column gets the query appended; api "A" and keyword "abc" give
				// "A?ac=detail&wd=abc".
				String url = CursorUtil.getString(cursor, "api")+"?ac=detail&wd="+UrlEncoder.encode(keyword, "UTF-8");
				crawlQueue.fetchList(url,CursorUtil.getInt(cursor, "id"));//放入下载队列
			}
		}
		CursorUtil.close(cursor);
		
	}
	
	protected int onTaskDone(VideoApiClient client,int tag,int sourceId,ArrayList<Object> items){
		// Counted first so the progress text includes this fetch; the second of three callbacks
		// shows 2/3.
		finishedCount++;
		statusText.setText("开始搜索中"+String.valueOf(finishedCount)+"/"+String.valueOf(totalCount));
		String url = "";
		String detailTemplate = "";
		Cursor cursor = database.query("t_cj", "*", "id='"+String.valueOf(sourceId)+"'");
		if(CursorUtil.getCount(cursor) > 0)
		{
			// If several rows matched, the values of the last one win.
			while(CursorUtil.moveToNext(cursor))
			{
				url = CursorUtil.getString(cursor, "url");
				detailTemplate = CursorUtil.getString(cursor, "detail");
			}
		}
		CursorUtil.close(cursor);
		// Each item is cast to VideoItem; an empty result adds nothing but still counts toward
		// finishedCount.
		if(items.size() > 0)
		{
			resultCount+=items.size();
			for(int i=0;i<items.size();i++)
			{
				ItemData data = new ItemData();
				VideoItem video = (VideoItem)items.get(i);
				// Every occurrence of the keyword in the name is wrapped in red for the HTML text; an
				// empty keyword leaves the name as it is.
				data.htmlText = (keyword.equals("") ? video.name : video.name.replace(keyword, "<font color=\"red\">"+keyword+"</font>"))+"     "+video.note;
				data.subtitle = video.typeName;
				data.extraText1 = keyword;
				data.extraText3 = video.id;
				data.extraText5 = String.valueOf(sourceId);
				data.detail = url;
				// Drops a whitespace-led h:mm:ss time from lastUpdate, so "day 12:30:45" becomes
				// "day"; the lazy ".*?" matches nothing, so any text after the time remains.
				data.footer = StringUtil.replaceRegex(video.lastUpdate, "\\s\\d+:\\d+:\\d+.*?", "", false);
				// The row's detail template has "$$$" replaced by the video id and is appended to
				// the site url; a template "/v/$$$.html" with id "42" gives url + "/v/42.html".
				// With no matching row, url and detailTemplate stay empty.
				data.extraText2 = url+detailTemplate.replace("$$$", video.id);
				resultList.addItem(data);
			}
		}
		// Only the callback that brings finishedCount up to totalCount writes the summary and
		// picks the list or the empty view; until then the progress text stays.
		if(finishedCount == totalCount)
		{
			statusText.setText("共搜索到"+String.valueOf(resultCount)+"条数据");
			if(resultCount == 0)
			{
				resultList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}else
			{
				resultList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		}
		
		return 0;
	}
	
	protected int onItemClick(ItemListPanel panel,int tag,int index)
	{
		ItemData data = panel.getItem(index);
		Bundle bundle = new Bundle();
		// The keys read the fields set in onTaskDone: cid is the source id, url the built detail
		// url, id the video id and title the keyword.
		bundle.putString("cid", data.extraText5);
		bundle.putString("url", data.extraText2);
		bundle.putString("id", data.extraText3);
		bundle.putString("title", data.extraText1);
		ActivityLauncher.sStartNewActivity(panel.getContext(), VideoActivity.class, bundle, 0, 0);
		return 0;
	}
	
	protected void showFirstRunDialog()
	{
		ConfirmDialog dlg = ConfirmDialog.create(getActivity().getContext());
		// With both off, the dialog closes only through one of its two buttons.
		dlg.setCancelable(false);
		dlg.setCanceledOnTouchOutside(false);
		dlg.setResultListener(new ConfirmDialog.ResultListener() {
			@Override
			public int dispatch(ConfirmDialog dialog, int tag, int which) {
				return onFirstRunDialogResult(dialog,tag,which);
			}
		}, 0);
		dlg.setMessage("首次使用请先添加资源站");
		dlg.addButton("取消", DialogInterface.BUTTON_NEGATIVE);
		dlg.addButton("确认", DialogInterface.BUTTON_POSITIVE);
		dlg.show();
	}
	
	protected int onFirstRunDialogResult(ConfirmDialog dialog,int tag,int which)
	{
		if(which == DialogInterface.BUTTON_POSITIVE)
		{//跳转到站点列表
			// No bundle is passed and search is not re-run here.
			ActivityLauncher.sStartNewActivity(getActivity().getContext(), SiteListActivity.class, null, 1, 0);
		}else
		{
			search("");
		}
		return 0;
	}
	
	@Override
	protected LinearLayout onCreateLayout() {
		LinearLayout content = null;
		View view = null;
		try {
			// Any inflation error makes the method return null instead of throwing.
			LayoutInflater inflater = LayoutInflater.from(m_context);
			view = inflater.inflate(R.layout.rg_nrbj_zy, null);
		} catch (Exception e) {
			return content;
		}
		// Controls are wired only for a LinearLayout root; otherwise null is returned and every
		// view field stays null.
		if(view != null && view instanceof LinearLayout)
		{
			hostBar = new LinearController(m_context,(LinearLayout)view.findViewById(R.id.rg_n22369));
			hostBar.onInitControlContent(m_context, null);
			hostBar.setBackgroundColor(0xfff2f2f2);
			// hostBar, searchBar, retryBar, emptyView and searchButton all share
			// onSearchButtonClick, which acts only for searchButton, so taps on the other four do
			// nothing.
			hostBar.setClickListener(new AndroidView.ClickListener(){
				@Override
				public int dispatch(AndroidView sender, int tag) {
					return onSearchButtonClick((LinearController)sender,tag);
				}

			}, 0);
			
			searchBar = new LinearController(m_context,(LinearLayout)view.findViewById(R.id.rg_n22370));
			searchBar.onInitControlContent(m_context, null);
			searchBar.setClickListener(new AndroidView.ClickListener(){
				@Override
				public int dispatch(AndroidView sender, int tag) {
					return onSearchButtonClick((LinearController)sender,tag);
				}

			}, 0);
			
			statusText = new TabItem(m_context,(TextView)view.findViewById(R.id.rg_n22371));
			statusText.onInitControlContent(m_context, null);
			
			retryBar = new LinearController(m_context,(LinearLayout)view.findViewById(R.id.rg_n22372));
			retryBar.onInitControlContent(m_context, null);
			retryBar.setClickListener(new AndroidView.ClickListener(){
				@Override
				public int dispatch(AndroidView sender, int tag) {
					return onSearchButtonClick((LinearController)sender,tag);
				}

			}, 0);
			
			emptyView = new LinearController(m_context,(LinearLayout)view.findViewById(R.id.rg_n22373));
			emptyView.onInitControlContent(m_context, null);
			emptyView.setClickListener(new AndroidView.ClickListener(){
				@Override
				public int dispatch(AndroidView sender, int tag) {
					return onSearchButtonClick((LinearController)sender,tag);
				}

			}, 0);
			
			searchButton = new LinearController(m_context,(LinearLayout)view.findViewById(R.id.rg_n22374));
			searchButton.onInitControlContent(m_context, null);
			searchButton.setEnabled(true);
			searchButton.setClickListener(new AndroidView.ClickListener(){
				@Override
				public int dispatch(AndroidView sender, int tag) {
					return onSearchButtonClick((LinearController)sender,tag);
				}

			}, 0);
			
			countText = new TabItem(m_context,(TextView)view.findViewById(R.id.rg_n22375));
			countText.onInitControlContent(m_context, null);
			
			resultList = new ItemListPanel(m_context,(TabBarView)view.findViewById(R.id.rg_n22376));
			resultList.onInitControlContent(m_context, null);
			// The selected index is passed to onItemClick, which reads the ItemData built in
			// onTaskDone.
			resultList.setOnItemSelectedListener(new ItemListPanel.OnItemSelectedListener(){

				@Override
				public int dispatch(ItemListPanel sender,int tag, int index) {
					return onItemClick(sender,tag,index);
				}}, 0);
			
			
			content = (LinearLayout) view;
		}
		return content;
	}

	
	@Override
	public void onInitLayout(AndroidViewGroup sender, Object savedInstanceState,
			Object persistentState) {
		super.onInitLayout(sender, savedInstanceState, persistentState);
		// resultList is used here, so onCreateLayout must have assigned it; the database is opened
		// here, before any search queries it.
		resultList.setBackgroundColor(0xffffffff);
		database.openOrCreate();
	}
	
	protected int onSearchButtonClick(LinearController controller,int tag)
	{
		if(controller == searchButton)
		{
			// search repeats this reset when enabled sites exist; the stored keyword is searched
			// again.
			finishedCount = 0;
			resultList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			search(this.keyword);
		}
		return 0;
	}
}
