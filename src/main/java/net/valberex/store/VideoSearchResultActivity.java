/*
 * Shows search results for a keyword taken from the launch extras "title" and "pic", and lets the
 * user favorite that keyword. onInitAndroidActivity wraps the layout views and connects their
 * listeners to handleContainerClick, onBarAction, onCloseClick and openSearchUrl. onLaunchWithArgs
 * then stores keyword and picUrl and calls setupContent, which uses those views, so initialization
 * must come first. setupContent builds four pager pages: a SearchPanel that is searched at once,
 * and three BrowserLayout pages that openSearchUrl loads on first display. A search box in the
 * bottom bar opens an input dialog that replaces keyword, and the favorited flag tracks whether
 * table t_fav has a row whose val column equals keyword.
 */
package net.valberex.store;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;

import hsh.Java.jb.rg_URLbml;
import hsh.anzh.gn.txjz.rg_txjzqqgjjchl;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.rg_Sqliteshjk;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_chk;
import hsh.anzh.jb.rg_chkrqzjjgl;
import hsh.anzh.jb.rg_jljl;
import hsh.anzh.jb.rg_shrdhkl;
import hsh.anzh.jb.rg_tpk;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_yychx;
import hsh.anzh.jb.rg_zyglq;
import app.ui.tabs.ViewPagerView;
import app.ui.tabs.SlidingTabView;
import app.ui.tabs.ViewPagerHolder;

import java.util.ArrayList;
import java.util.List;

import evnevan.tydh.TitleBar;

public class VideoSearchResultActivity extends BaseActivity
{

	protected TitleBar topBar;
	protected rg_xxbjq sourceContainerOne;
	protected rg_xxbjq sourceContainerTwo;
	protected rg_xxbjq sourceContainerThree;
	protected rg_tpk coverImage;
	protected rg_xxbjq sourceContainerFour;
	protected rg_wbk titleText;
	protected rg_wbk subtitleText;
	protected rg_wbk infoTextOne;
	protected rg_wbk infoTextTwo;
	protected rg_wbk infoTextThree;
	protected SlidingTabView tabLayout;
	protected rg_xxbjq sourceContainerFive;
	protected ViewPagerHolder pager;
	protected TitleBar bottomBar;
	protected List<AndroidViewGroup> pages;
	protected rg_xxbjq[] pageArray;
	protected rg_xxbjq rootView;
	/**
	 * Starts as an empty Bundle and is replaced by the intent extras in onLaunchWithArgs;
	 * setupContent reads "pic" from it again.
	 */
	protected Bundle extras = new Bundle();
	/**
	 * The current search term. It feeds the resource search, the web tab URLs and the favorite row
	 * key, and onSearchInput overwrites it.
	 */
	protected String keyword = "";
	/**
	 * The order must match pageArray indexes 0 to 3 and the index checks in openSearchUrl.
	 */
	protected String[] tabTitles = {"资源", "神马", "360", "搜狗"};
	protected ArrayList<AndroidViewGroup> pageList = new ArrayList<>();
	/**
	 * Set by checkFavorite from the t_fav lookup, then flipped by onBarAction after a successful
	 * insert or delete.
	 */
	protected boolean favorited = false;
	protected String picUrl = "";

	/**
	 * These are created with the activity so that openSearchUrl can test webInited on the same
	 * objects whose views fill the pager.
	 */
	protected SearchPanel resourcePage = new SearchPanel();
	protected BrowserLayout shenmaPage = new BrowserLayout();
	protected BrowserLayout so360Page = new BrowserLayout();
	protected BrowserLayout sogouPage = new BrowserLayout();

	@Override
	public AndroidViewGroup GetAndroidActivityContainer()
	{
		// Null until onInitAndroidActivity has wrapped the root layout.
		return rootView;
	}

	@Override
	protected boolean onInitAndroidActivity()
	{
		// If super fails, the method returns before any view is wrapped, so every field below
		// stays null.
		if (!super.onInitAndroidActivity()) return false;

		setContentView(R.layout.rg_nrchk);
		rootView = new rg_xxbjq(this, (LinearLayout)findViewById(R.id.rg_nrchk));
		rootView.onInitControlContent(this, null);
		topBar = new TitleBar(this, (rg_anzhzdychkrqzj)findViewById(R.id.rg_n22229));
		topBar.onInitControlContent(this, null);
		// Both bars register the same two handlers, which tell the bars apart by comparing sender
		// with topBar or bottomBar.
		topBar.setSecondaryOptionListener(new TitleBar.SecondaryOptionListener(){
			@Override
			public int dispatch(TitleBar sender, int tag, int option)
			{
				return onBarAction(sender, tag, option);
			}
		}, 0);

		topBar.setOptionListener(new TitleBar.OptionListener(){
			@Override
			public int dispatch(TitleBar sender, int tag, int option)
			{
				return onCloseClick(sender, tag, option);
			}
		}, 0);
		// The source containers register with the value 0, while searchBox in setupContent
		// registers with 1. handleContainerClick acts only on tag 1.
		sourceContainerOne = new rg_xxbjq(this, (LinearLayout)findViewById(R.id.rg_n22230));
		sourceContainerOne.onInitControlContent(this, null);
		sourceContainerOne.rl_AndroidView_n6675(new AndroidView.re_n6675(){
			@Override
			public int dispatch(AndroidView view, int tag)
			{
				return handleContainerClick((rg_xxbjq)view, tag);
			}
		}, 0);
		sourceContainerTwo = new rg_xxbjq(this, (LinearLayout)findViewById(R.id.rg_n22231));
		sourceContainerTwo.onInitControlContent(this, null);
		sourceContainerTwo.rl_AndroidView_n6675(new AndroidView.re_n6675(){
			@Override
			public int dispatch(AndroidView view, int tag)
			{
				return handleContainerClick((rg_xxbjq)view, tag);
			}
		}, 0);
		sourceContainerThree = new rg_xxbjq(this, (LinearLayout)findViewById(R.id.rg_n22232));
		sourceContainerThree.onInitControlContent(this, null);
		sourceContainerThree.rl_AndroidView_n6675(new AndroidView.re_n6675(){
			@Override
			public int dispatch(AndroidView view, int tag)
			{
				return handleContainerClick((rg_xxbjq)view, tag);
			}
		}, 0);
		coverImage = new rg_tpk(this, (ImageView)findViewById(R.id.rg_n22233));
		coverImage.onInitControlContent(this, null);
		sourceContainerFour = new rg_xxbjq(this, (LinearLayout)findViewById(R.id.rg_n22234));
		sourceContainerFour.onInitControlContent(this, null);
		sourceContainerFour.rl_AndroidView_n6675(new AndroidView.re_n6675(){
			@Override
			public int dispatch(AndroidView view, int tag)
			{
				return handleContainerClick((rg_xxbjq)view, tag);
			}
		}, 0);
		titleText = new rg_wbk(this, (TextView)findViewById(R.id.rg_n22235));
		titleText.onInitControlContent(this, null);
		subtitleText = new rg_wbk(this, (TextView)findViewById(R.id.rg_n22236));
		subtitleText.onInitControlContent(this, null);
		infoTextOne = new rg_wbk(this, (TextView)findViewById(R.id.rg_n22237));
		infoTextOne.onInitControlContent(this, null);
		infoTextTwo = new rg_wbk(this, (TextView)findViewById(R.id.rg_n22238));
		infoTextTwo.onInitControlContent(this, null);
		infoTextThree = new rg_wbk(this, (TextView)findViewById(R.id.rg_n22239));
		infoTextThree.onInitControlContent(this, null);
		tabLayout = new SlidingTabView(this, (SlidingTabLayout)findViewById(R.id.rg_n22240));
		tabLayout.onInitControlContent(this, null);
		sourceContainerFive = new rg_xxbjq(this, (LinearLayout)findViewById(R.id.rg_n22241));
		sourceContainerFive.onInitControlContent(this, null);
		sourceContainerFive.rl_AndroidView_n6675(new AndroidView.re_n6675(){
			@Override
			public int dispatch(AndroidView view, int tag)
			{
				return handleContainerClick((rg_xxbjq)view, tag);
			}
		}, 0);
		// Every page change passes the new index to openSearchUrl, which loads a web tab the first
		// time it is shown.
		pager = new ViewPagerHolder(this, (ViewPagerView)findViewById(R.id.rg_n22242));
		pager.onInitControlContent(this, null);
		pager.setPageChangeHandler(new ViewPagerHolder.PageChangeHandler(){
			@Override
			public int dispatch(ViewPagerHolder sender, int tag, int index)
			{
				return openSearchUrl(sender, tag, index);
			}
		}, 0);
		bottomBar = new TitleBar(this, (rg_anzhzdychkrqzj)findViewById(R.id.rg_n22243));
		bottomBar.onInitControlContent(this, null);
		bottomBar.setSecondaryOptionListener(new TitleBar.SecondaryOptionListener(){
			@Override
			public int dispatch(TitleBar sender, int tag, int option)
			{
				return onBarAction(sender, tag, option);
			}
		}, 0);

		bottomBar.setOptionListener(new TitleBar.OptionListener(){
			@Override
			public int dispatch(TitleBar sender, int tag, int option)
			{
				return onCloseClick(sender, tag, option);
			}
		}, 0);

		return true;
	}

	@Override
	public void onLaunchWithArgs(Intent intent, Object[] args, int code)
	{
		super.onLaunchWithArgs(intent, args, code);
		extras = intent.getExtras();
		// keyword and picUrl fall back to empty strings when the keys are absent. setupContent
		// runs only after both are set, because every page is built from keyword.
		keyword = extras.getString("title", "");
		picUrl = extras.getString("pic", "");
		setupContent();
	}

	@Override
	public void rg_n10540(int requestCode, int resultCode, Intent data)
	{
		super.rg_n10540(requestCode, resultCode, data);
		// A result for request code 1 reruns the resource search with the current keyword. Other
		// codes are handled only by super.
		if (requestCode == 1) {
			resourcePage.search(keyword);
		}
	}

	protected void setupContent()
	{
		topBar.rg_n6911(0xFFFFFFFF);
		topBar.addPrimaryOption(R.drawable.back, "", 0xFFFFFFFF, 14, true, true);
		// Option 1 on the top bar is the search icon, which onBarAction turns into a
		// SearchActivity launch.
		topBar.addSecondaryOption1(R.drawable.search, "", 0xFFFFFFFF, 14, true, true);

		titleText.rg_n2818(keyword);
		titleText.rg_n2874(Color.BLACK);

		// The cover is loaded only when the "pic" extra is non-empty, and the memory cache is
		// skipped. The same picture is stored with the favorite.
		if(!extras.getString("pic","").equals("")){
			rg_txjzqqgjjchl.rg_n18125(rg_txjzqqgjjchl.rg_n18089(rg_txjzqqgjjchl.rg_n18086(Glide.with(coverImage.rg_n6996()).load(extras.getString("pic","")).skipMemoryCache(true), 1).fallback(0).dontAnimate(), 1), coverImage);
		}
		tabLayout.rg_n6911(0xFFFFFFFF);
		tabLayout.setTextBold(1);
		tabLayout.setTextSize(14.0);

		// The selected text and the indicator share one color, so the active tab reads as a single
		// accent.
		tabLayout.setTextSelectColor(0xFFFC737B);

		tabLayout.setTextUnselectColor(0xFF666666);
		tabLayout.setIndicatorColor(0xFFFC737B);
		tabLayout.setTabSpaceEqual(true);
		tabLayout.setIndicatorWidth(20.0);
		tabLayout.setIndicatorCornerRadius(15.0);
		tabLayout.setIndicatorHeight(2.0);
		tabLayout.setIndicatorMargin(0.0, 0.0, 0.0, 3.0);

		pages = pageList;
		// There are four fixed slots, one per entry in tabTitles.
		pageArray = new rg_xxbjq[4];

		// For each i, the matching page object builds the view that is appended to pages in order,
		// so pager index i shows page i. For example, index 2 is so360Page, which openSearchUrl
		// loads when index 2 appears.
		for(int i = 0; i < 4; i++){
			pageArray[i] = rg_xxbjq.sNewInstance(this, null);
			pageArray[i].rg_n6961(-1, -1);
			if (i == 0) {
				pageArray[i] = resourcePage.rg_n2248(this, false, keyword, null);
			} else if (i == 1) {
				pageArray[i] = shenmaPage.rg_n2248(this, false, keyword, null);
			}else if (i == 2) {
				pageArray[i] = so360Page.rg_n2248(this, false, keyword, null);
			}else if (i == 3) {
				pageArray[i] = sogouPage.rg_n2248(this, false, keyword, null);
			}
			rg_chkrqzjjgl.rg_n7287(pages, pageArray[i]);
		}
		pager.setSwipeEnabled(true);
		// pages must be complete before setPageList and setViewPager, which pairs it with
		// tabTitles by position.
		pager.setPageList(pages);
		tabLayout.setViewPager(pager, tabTitles);

		// The search box is built in code rather than taken from the layout. Its registration with
		// 1 is the only path into the input dialog.
		rg_xxbjq searchBox = new rg_xxbjq(this, new LinearLayout(this));
		searchBox.onInitControlContent(this, null);
		searchBox.rg_n2183(LinearLayout.HORIZONTAL);
		searchBox.rg_n6911(0xFF00FF00);
		searchBox.rg_n6697(true);
		searchBox.rg_n2201(Gravity.CENTER_VERTICAL);
		rg_wbk searchLabel = new rg_wbk(this, new TextView(this));
		searchLabel.onInitControlContent(this, null);
		searchLabel.rg_n2874(0xFF818181);
		// view id used to find this label again in onSearchInput
		searchLabel.rg_n6740(9981);
		searchLabel.rg_n2832(3);
		searchLabel.rg_n2883(Gravity.CENTER_VERTICAL);
		searchLabel.rg_n2881(Gravity.LEFT);
		searchLabel.rg_n2827(true);
		rg_tpk searchIcon = new rg_tpk(this, new ImageView(this));
		searchIcon.onInitControlContent(this, null);
		searchIcon.rg_n3128(2);
		searchIcon.rg_n3122(R.drawable.mini_search);
		searchBox.rg_n7153(searchIcon, null);
		searchBox.rl_AndroidView_n6675(new AndroidView.re_n6675(){
				@Override
				public int dispatch(AndroidView view, int tag)
				{
					return handleContainerClick((rg_xxbjq)view, tag);
				}
			}, 1);
		searchBox.rg_n7153(searchLabel, null);
		// Sizes such as 25.0 pass through rg_zyglq.rg_n4300 and are cast to int, which drops any
		// fraction.
		searchIcon.rg_n6961((int)rg_zyglq.rg_n4300(25.0), (int)rg_zyglq.rg_n4300(25.0));
		searchIcon.rg_n6940((int)rg_zyglq.rg_n4300(5.0), (int)rg_zyglq.rg_n4300(5.0), (int)rg_zyglq.rg_n4300(5.0), (int)rg_zyglq.rg_n4300(5.0));
		searchLabel.rg_n6961(-1, -1);
		searchLabel.rg_n6940((int)rg_zyglq.rg_n4300(3.0), 0, 0, 0);
		searchBox.rg_n6909(R.drawable.search_edittext_shape);
		searchBox.rg_n6961((int)rg_zyglq.rg_n4300(160.0), (int)rg_zyglq.rg_n4300(30.0));
		bottomBar.itemsLayout.rg_n7153(searchBox, null);
		// Secondary option 1 is the favorite button, whose icon checkFavorite and onBarAction
		// switch. Options 2 and 3 get icon 0 and blank text.
		bottomBar.addSecondaryOption1(R.drawable.collection_fill, "收藏", 0xFF666666, 14, true, true);
		bottomBar.addSecondaryOption2(0, "    ", 0xFFFFFFFF, 14, false, false);
		bottomBar.addSecondaryOption3(0, "    ", 0xFFFFFFFF, 14, false, false);
		bottomBar.addTopBar(0xFFE8E8E8);
		bottomBar.itemsLayout.rg_n6948((int)rg_zyglq.rg_n4300(5.0),0xFFFFFFFF,0xFFFFFFFF,0xFFFFFFFF);


		// This sets the starting state: the label shows keyword, the resource search runs and the
		// favorite status is read. onSearchInput repeats the same three steps.
		searchLabel.rg_n2818(keyword);
		resourcePage.search(keyword);
		checkFavorite();
	}

	protected int handleContainerClick(rg_xxbjq sender, int tag)
	{

		// Only tag 1 opens the input dialog. Any other value is ignored.
		if (tag == 1) {
			// The text entered in the dialog is passed to onSearchInput.
			rg_shrdhkl.rg_n2572(this, 0x00000011, "请输入搜索词:").rl_shrdhkl_n2583(new rg_shrdhkl.re_n2583(){
				@Override
				public int dispatch(rg_shrdhkl dialog, int tag, String text)
				{
					return onSearchInput(dialog, tag, text);
				}
			}, 0);
		}
		// Returns 0 whatever the tag.
		return 0;
	}

	protected int onSearchInput(rg_shrdhkl dialog, int tag, String text)
	{
		rg_yychx.rg_n32("在输入对话框中输入的内容: "+text, false);

		// The new keyword refreshes the label, the resource page and the favorite button only. Web
		// tabs that have already loaded keep their first query, because openSearchUrl skips pages
		// whose webInited is set.
		keyword = text;
		// This relies on the id 9981 that setupContent gave the label, so setupContent must have
		// run first.
		rg_wbk searchLabel = (rg_wbk) AndroidView.sSafeGetVolView(findViewById(9981));
		searchLabel.rg_n2818(keyword);
		resourcePage.search(keyword);
		// Favorite rows are keyed by keyword, so the flag and icon must be reread after the
		// keyword changes.
		checkFavorite();
		return 0;
	}

	protected int onBarAction(TitleBar sender, int tag, int option)
	{
		if (sender == topBar) {
			if (option == 1) {
				// On the top bar, option 1 opens SearchActivity. On the bottom bar, option 1 toggles
				// the favorite.
				rg_chk.sStartNewActivity(this, SearchActivity.class, null, 0, 0);
			}
		}else if (sender == bottomBar) {
			if (option == 1) {
				if(!favorited){
					// name and val both hold keyword, and sid is the constant "2". picUrl comes
					// only from the launch extras, so a favorite saved for a typed keyword stores
					// the launch picture. time is epoch milliseconds.
					ContentValues cv = new ContentValues();
					cv.put("name", keyword);
					cv.put("val", keyword);
					cv.put("pic", picUrl);
					cv.put("sid", "2");
					cv.put("time", System.currentTimeMillis());
					// An insert result of -1 leaves the flag and icon unchanged and shows no
					// message.
					if (rg_Sqliteshjk.rg_n6094(database.database, "t_fav", cv, null) != -1) {
						rg_yychx.rg_n32("收藏成功",false);
						bottomBar.secondaryIcon1.rg_n3122(R.drawable.collection_fill);
						favorited = true;
					}
				}else if(favorited){
					String[] where = {keyword};
					// This deletes every row whose val equals keyword, with keyword bound as a
					// parameter. If no row is deleted, favorited stays true and the failure
					// message is shown.
					if (rg_Sqliteshjk.rg_n6118(database.database, "t_fav", "val = ?", where) > 0) {
						rg_yychx.rg_n32("取消成功",false);
						favorited = false;
						bottomBar.secondaryIcon1.rg_n3122(R.drawable.collection);
					} else {
						rg_yychx.rg_n32("删除失败",false);
					}
				}
			}
		}

		return 0;
	}

	protected int onCloseClick(TitleBar sender, int tag, int option)
	{
		// Option 1 closes the activity, and any other option is ignored.
		if (option == 1) {
			finish();
		}
		return 0;
	}

	protected void checkFavorite()
	{
		// keyword is written into the where text with each single quote doubled, so it's becomes
		// 'it''s'.
		Cursor cursor = database.query("t_fav", "*", "val = '"+String.valueOf(keyword).replace("'", "''")+"'");
		// A matching row marks this keyword as favorited and shows the filled icon. Otherwise the
		// flag is cleared and the outline icon is shown.
		if(rg_jljl.rg_n6219(cursor) > 0){
			favorited = true;
			rg_jljl.rg_n6238(cursor);
			bottomBar.secondaryIcon1.rg_n3122(R.drawable.collection_fill);
		}else {
			favorited = false;
			bottomBar.secondaryIcon1.rg_n3122(R.drawable.collection);
		}
		// The cursor is closed on both branches.
		rg_jljl.close(cursor);
	}

	protected int openSearchUrl(ViewPagerHolder sender, int tag, int index)
	{
		// Each web tab is given a URL only while its webInited is false. The query is keyword plus
		// a fixed suffix, encoded as UTF-8 by rg_URLbml.rg_n13354. Index 0 needs nothing here,
		// because resourcePage is searched directly.
		if(index == 1 && !shenmaPage.webInited){
			shenmaPage.loadUrl("https://m.sm.cn/s?q="+rg_URLbml.rg_n13354(keyword+" 在线播放", "UTF-8"));
		}else if(index == 2 && !so360Page.webInited){
			so360Page.loadUrl("https://m.so.com/s?q="+rg_URLbml.rg_n13354(keyword+" 在线播放", "UTF-8"));
		}else if(index == 3 && !sogouPage.webInited){
			sogouPage.loadUrl("https://wap.sogou.com/web/searchList.jsp?keyword="+rg_URLbml.rg_n13354(keyword+" 在线播放", "UTF-8"));
		}
		// Returns 0 for every index.
		return 0;
	}

}
