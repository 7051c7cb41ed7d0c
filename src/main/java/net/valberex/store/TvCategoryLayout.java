/*
 * Builds a screen with a header, a row of five tabs and four titled grid sections, each filled
 * from its own page request and each leading on to another screen. onCreateLayout inflates the
 * views and wires the tab and section callbacks, and setupTabsAndSections must then run to style
 * them and send four requests through the shared SearchCrawler. Responses return through the
 * listener set in the constructor to onDataLoaded, which uses the category number to pick the
 * section to refill. A tap on a section's action button or on a tab opens VideoListActivity with
 * filter extras, and a tap on an item opens VideoSearchResultActivity.
 */
package net.valberex.store;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import hsh.Java.jb.rg_URLbml;
import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_anzhzxgdrq;
import hsh.anzh.jb.rg_chk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_zxgdrq;
import hsh.anzh.jb.rg_zyglq;

import java.util.List;

import app.util.ListConverter;

import evnevan.grshy.ListPanel;
import evnevan.grshy.GoodsItem;
import evnevan.tabs.TabBarController;

public class TvCategoryLayout extends AndroidLayout {
	protected rg_zxgdrq headerView ;
	protected rg_xxbjq linearContainer ;
	protected TabBarController tabBar ;
	protected ListPanel sectionFirst ;
	protected ListPanel sectionSecond ;
	protected ListPanel sectionThird ;
	protected ListPanel sectionFourth ;
	/**
	 * One crawler serves all four section requests, so the category number sent with each request
	 * is the only thing that tells their responses apart.
	 */
	protected SearchCrawler dataLoader = new SearchCrawler() ;
	/**
	 * Set by the first call to setupTabsAndSections, so later calls neither resend the requests
	 * nor redo the section and tab styling.
	 */
	protected boolean contentLoaded = false ;
	public TvCategoryLayout()
	{
		// The listener is registered here, before requestCategories can send anything, so
		// responses to those requests reach onDataLoaded, whose return value is handed back to the
		// crawler.
		dataLoader.setSortListener(new SearchCrawler.SortListener() {

			public int dispatch(SearchCrawler crawler, int tag, List<Object> items, int category) {
				return onDataLoaded(crawler, tag, items, category) ;
			}
		}, 0) ;
	}
	@Override
	protected LinearLayout onCreateLayout() {
		LinearLayout layout = null ;
		try
		{
			// Any exception while inflating is swallowed and reported as a null layout, as is a
			// null result from the inflater; in both cases none of the view fields below are set,
			// so callers must check for null.
			layout = (LinearLayout)LayoutInflater.from(this.m_context).inflate(R.layout.rg_zybjl, null) ;
		}
		catch(Exception ex)
		{
			return null ;
		}
		if( null == layout )
		{
			return null ;
		}
		// init views
if( layout instanceof LinearLayout )
{
  // Each wrapper is built around its view from the inflated layout and initialized at once; these
  // fields stay null until this method succeeds, and setupTabsAndSections and the click handlers
  // use them without checks.
  headerView = new rg_zxgdrq(this.m_context, (rg_anzhzxgdrq)layout.findViewById(R.id.rg_n22097)) ;
  headerView.onInitControlContent(m_context, null) ;
linearContainer = new rg_xxbjq(this.m_context, (LinearLayout)layout.findViewById(R.id.rg_n22098)) ;
  linearContainer.onInitControlContent(m_context, null) ;
tabBar = new TabBarController(this.m_context, (rg_anzhzdychkrqzj)layout.findViewById(R.id.rg_n22099)) ;
  tabBar.onInitControlContent(m_context, null) ;
  // Tab taps reach onTabClick with the position of the tapped tab.
  tabBar.setOnTabSelectListener(new TabBarController.OnTabSelectListener() {

			public int dispatch(TabBarController sender, int tag, int index) {
				return TvCategoryLayout.this.onTabClick(sender, tag, index) ;
			}
		}, 0) ;
sectionFirst = new ListPanel(this.m_context, (rg_anzhzdychkrqzj)layout.findViewById(R.id.rg_n22100)) ;
  sectionFirst.onInitControlContent(m_context, null) ;
  // All four sections get the same two handlers: onSectionMoreClick tells the panels apart by
  // reference, and onSectionItemClick reads from whichever panel it is given.
  sectionFirst.setActionClickHandler(new ListPanel.ActionClickHandler() {

			public int dispatch(ListPanel panel, int tag) {
				return TvCategoryLayout.this.onSectionMoreClick(panel, tag) ;
			}
		}, 0) ;
  sectionFirst.setItemSelectHandler(new ListPanel.ItemSelectHandler() {

			public int dispatch(ListPanel panel, int tag, int index) {
				return TvCategoryLayout.this.onSectionItemClick(panel, tag, index) ;
			}
		}, 0) ;
sectionSecond = new ListPanel(this.m_context, (rg_anzhzdychkrqzj)layout.findViewById(R.id.rg_n22101)) ;
  sectionSecond.onInitControlContent(m_context, null) ;
  sectionSecond.setActionClickHandler(new ListPanel.ActionClickHandler() {

			public int dispatch(ListPanel panel, int tag) {
				return TvCategoryLayout.this.onSectionMoreClick(panel, tag) ;
			}
		}, 0) ;
  sectionSecond.setItemSelectHandler(new ListPanel.ItemSelectHandler() {

			public int dispatch(ListPanel panel, int tag, int index) {
				return TvCategoryLayout.this.onSectionItemClick(panel, tag, index) ;
			}
		}, 0) ;
sectionThird = new ListPanel(this.m_context, (rg_anzhzdychkrqzj)layout.findViewById(R.id.rg_n22102)) ;
  sectionThird.onInitControlContent(m_context, null) ;
  sectionThird.setActionClickHandler(new ListPanel.ActionClickHandler() {

			public int dispatch(ListPanel panel, int tag) {
				return TvCategoryLayout.this.onSectionMoreClick(panel, tag) ;
			}
		}, 0) ;
  sectionThird.setItemSelectHandler(new ListPanel.ItemSelectHandler() {

			public int dispatch(ListPanel panel, int tag, int index) {
				return TvCategoryLayout.this.onSectionItemClick(panel, tag, index) ;
			}
		}, 0) ;
sectionFourth = new ListPanel(this.m_context, (rg_anzhzdychkrqzj)layout.findViewById(R.id.rg_n22103)) ;
  sectionFourth.onInitControlContent(m_context, null) ;
  sectionFourth.setActionClickHandler(new ListPanel.ActionClickHandler() {

			public int dispatch(ListPanel panel, int tag) {
				return TvCategoryLayout.this.onSectionMoreClick(panel, tag) ;
			}
		}, 0) ;
  sectionFourth.setItemSelectHandler(new ListPanel.ItemSelectHandler() {

			public int dispatch(ListPanel panel, int tag, int index) {
				return TvCategoryLayout.this.onSectionItemClick(panel, tag, index) ;
			}
		}, 0) ;
}
		return layout ;
	}
	/**
	 * Must run after onCreateLayout has returned a layout, since every section and the tab bar are
	 * used here; only the first call does anything.
	 */
	public void setupTabsAndSections() {
		if( !this.contentLoaded )
		{
// Each section is set three columns wide with its separator hidden, then given a title and an
// action button before any data is requested for it.
sectionFirst.setSpanCount(3);
sectionFirst.separatorView.rg_n6724(View.GONE) ;
sectionFirst.setTitle("最近更新");
sectionFirst.showActionButton("更多") ;
sectionSecond.setSpanCount(3);
sectionSecond.separatorView.rg_n6724(View.GONE) ;
sectionSecond.setTitle("王牌综艺");
sectionSecond.showActionButton("更多") ;
sectionThird.setSpanCount(3);
sectionThird.separatorView.rg_n6724(View.GONE) ;
sectionThird.setTitle("日韩综艺");
sectionThird.showActionButton("更多") ;
sectionFourth.setSpanCount(3);
sectionFourth.separatorView.rg_n6724(View.GONE) ;
sectionFourth.setTitle("选秀晋级");
sectionFourth.showActionButton("更多") ;
// The requests are sent only after all four sections are configured, so a response cannot land in
// a section that is not yet set up.
requestCategories() ;
contentLoaded = true ;
// Normal and selected tabs get the same text colour and the same background drawable, so a
// selected tab looks like the others.
tabBar.rg_n6948(-1, (int)rg_zyglq.rg_n4300(5.0), -1, -1) ;
	tabBar.linearPanel.rg_n2199(Gravity.CENTER_HORIZONTAL) ;
	tabBar.setItemPaddings((int)rg_zyglq.rg_n4300(16.0), (int)rg_zyglq.rg_n4300(3.0)
			,(int)rg_zyglq.rg_n4300(16.0), (int)rg_zyglq.rg_n4300(3.0)) ;
	tabBar.setItemMargins((int)rg_zyglq.rg_n4300(5.0),(int)rg_zyglq.rg_n4300(3.0)
			,(int)rg_zyglq.rg_n4300(5.0), (int)rg_zyglq.rg_n4300(3.0)) ;
	tabBar.normalTextColor = 0xffffffff ;
	tabBar.selectedTextColor = 0xffffffff ;
	tabBar.selectedBgRes = R.drawable.tab_on_active ;
	tabBar.normalBgRes = R.drawable.tab_on_active ;
	// These labels double as filter values: onTabClick sends the tapped tab's text as the class
	// extra, so changing a label changes what the list screen is asked for.
	String[] tabsTexts = new String[] { "真人秀", "音乐", "旅游", "情感", "全部" } ;
tabBar.setTabs(ListConverter.toList(tabsTexts));		}
	}
	public void requestCategories()
	{
		// The numbers 1 to 4 passed as the second argument are the category values onDataLoaded
		// branches on; each selects one of the four sections, so keep both places in step when
		// adding or reordering sections.
		dataLoader.requestSortPage("https://tv.sogou.com/tvshow/list/?" + "tcc=1&start=0&len=6", 1) ;
		// The zone or style value is URL-encoded as UTF-8 before it goes into the path, and each
		// request asks for six entries starting at position zero.
		dataLoader.requestSortPage("https://tv.sogou.com/tvshow/list/zone-" + rg_URLbml.rg_n13354("内地", "UTF-8") + ".html" + "?tcc=1&start=0&len=6", 2) ;
		dataLoader.requestSortPage("https://tv.sogou.com/tvshow/list/zone-" + rg_URLbml.rg_n13354("日韩", "UTF-8") + ".html" + "?tcc=1&start=0&len=6", 3) ;
		dataLoader.requestSortPage("https://tv.sogou.com/tvshow/list/style-" + rg_URLbml.rg_n13354("选秀", "UTF-8") + ".html" + "?tcc=1&start=0&len=6", 4) ;
	}
	
	/**
	 * The panel is matched by reference against the four section fields. The second and third
	 * sections pass their filter as "area", the fourth passes its own as "class", and the first
	 * leaves all filters empty.
	 */
	protected int onSectionMoreClick(ListPanel panel, int tag) {
		if( panel == this.sectionFirst )
		{
			// Every branch sends mod 3 and all three filter keys, even when a key is empty, so
			// each key is always present in the extras; a panel matching none of the four opens
			// nothing and still returns 0.
			Bundle params = new Bundle() ;
			params.putInt("mod", 3) ;
			params.putString("class", "") ;
			params.putString("area", "") ;
			params.putString("year", "") ;
			rg_chk.sStartNewActivity(this.rg_n2247().rg_n6996(), VideoListActivity.class, params, 0, 0) ;
		}
		else if( panel == this.sectionSecond )
		{
			Bundle params = new Bundle() ;
			params.putInt("mod", 3) ;
			params.putString("class", "") ;
			params.putString("area", "内地") ;
			params.putString("year", "") ;
			// Each branch differs from the first only in the filter strings; the launch call and
			// its trailing arguments are the same everywhere.
			rg_chk.sStartNewActivity(this.rg_n2247().rg_n6996(), VideoListActivity.class, params, 0, 0) ;
		}
		else if( panel == this.sectionThird )
		{
			Bundle params = new Bundle() ;
			params.putInt("mod", 3) ;
			params.putString("class", "") ;
			params.putString("area", "日韩") ;
			params.putString("year", "") ;
			rg_chk.sStartNewActivity(this.rg_n2247().rg_n6996(), VideoListActivity.class, params, 0, 0) ;
		}
		else if( panel == this.sectionFourth )
		{
			Bundle params = new Bundle() ;
			params.putInt("mod", 3) ;
			params.putString("class", "选秀") ;
			params.putString("area", "") ;
			params.putString("year", "") ;
			rg_chk.sStartNewActivity(this.rg_n2247().rg_n6996(), VideoListActivity.class, params, 0, 0) ;
		}
		return 0;
	}
	
	/**
	 * Each category from 1 to 4 fills one section; any other value is ignored and 0 is returned.
	 * Every element of items must be a FilmItem, or the cast throws.
	 */
	protected int onDataLoaded(SearchCrawler crawler, int tag, List<Object> items, int category) {
		// Example: a response sent with category 3 clears and refills only sectionThird; the other
		// branches apply the same copy steps to their own section.
		if( category == 1 )
		{
			// The section is emptied before the items are added, and notifyDataChanged runs
			// once after the loop, so the list refreshes a single time per response.
			this.sectionFirst.listView.adapter.clearItems(true) ;
			for( int i = 0 ; i < items.size() ; i++ )
			{
				GoodsItem item = new GoodsItem() ;
				FilmItem film = (FilmItem)items.get(i) ;
				// Each result becomes a fresh GoodsItem, with the title copied over, the link kept
				// in extra1 and the picture in imageUrl.
				item.title = film.title ;
				item.extra1 = film.link ;
				item.imageUrl = film.picUrl ;
				// Rating goes in label2 and the tags in label4; other code reading GoodsItem
				// depends on these slots.
				item.label2 = film.rating ;
				item.label4 = film.tags ;
				// Index -1 appends to the section emptied above, so a repeated response for the
				// same category replaces the existing rows. With an empty list, the section stays
				// empty and the notify still runs.
				this.sectionFirst.listView.adapter.insertItem(item, -1, false) ;
			}
			this.sectionFirst.listView.adapter.notifyDataChanged() ;
		}
		else if( category == 2 )
		{
			this.sectionSecond.listView.adapter.clearItems(true) ;
			for( int i = 0 ; i < items.size() ; i++ )
			{
				GoodsItem item = new GoodsItem() ;
				FilmItem film = (FilmItem)items.get(i) ;
				item.title = film.title ;
				item.extra1 = film.link ;
				item.imageUrl = film.picUrl ;
				item.label2 = film.rating ;
				item.label4 = film.tags ;
				this.sectionSecond.listView.adapter.insertItem(item, -1, false) ;
			}
			this.sectionSecond.listView.adapter.notifyDataChanged() ;
		}
		else if( category == 3 )
		{
			this.sectionThird.listView.adapter.clearItems(true) ;
			for( int i = 0 ; i < items.size() ; i++ )
			{
				GoodsItem item = new GoodsItem() ;
				FilmItem film = (FilmItem)items.get(i) ;
				item.title = film.title ;
				item.extra1 = film.link ;
				item.imageUrl = film.picUrl ;
				item.label2 = film.rating ;
				item.label4 = film.tags ;
				this.sectionThird.listView.adapter.insertItem(item, -1, false) ;
			}
			this.sectionThird.listView.adapter.notifyDataChanged() ;
		}
		else if( category == 4 )
		{
			this.sectionFourth.listView.adapter.clearItems(true) ;
			for( int i = 0 ; i < items.size() ; i++ )
			{
				GoodsItem item = new GoodsItem() ;
				FilmItem film = (FilmItem)items.get(i) ;
				item.title = film.title ;
				item.extra1 = film.link ;
				item.imageUrl = film.picUrl ;
				item.label2 = film.rating ;
				item.label4 = film.tags ;
				this.sectionFourth.listView.adapter.insertItem(item, -1, false) ;
			}
			this.sectionFourth.listView.adapter.notifyDataChanged() ;
		}
		// The return value is 0 in every case and goes back to the crawler through the listener.
		return 0;
	}
	
	protected int onSectionItemClick(ListPanel panel, int tag,
			int index) {
		// index must be a valid position in the panel's adapter, and the item there must be a
		// GoodsItem, as onDataLoaded adds them.
		GoodsItem item = (GoodsItem)panel.listView.adapter.getItem(index) ;
		// Only the title and picture go into the extras; the link stored in extra1 is not passed
		// on.
		Bundle params = new Bundle() ;
		params.putString("title", item.title) ;
		params.putString("pic", item.imageUrl) ;
		rg_chk.sStartNewActivity(this.rg_n2247().rg_n6996(), VideoSearchResultActivity.class, params, 0, 0) ;
		return 0;
	}
	
	protected int onTabClick(TabBarController sender, int tag, int index) {
		Bundle params = new Bundle() ;
		params.putInt("mod", 3) ;
		// The class filter is the tapped tab's visible text, read back from the view; index must
		// lie inside sender.tabs or the array access throws.
		params.putString("class", String.valueOf(sender.tabs[index].GetTextView().getText())) ;
		params.putString("area", "") ;
		params.putString("year", "") ;
		rg_chk.sStartNewActivity(this.rg_n2247().rg_n6996(), VideoListActivity.class, params, 0, 0) ;
		return 0;
	}
	@Override
	public void onInitLayout(AndroidViewGroup layout, Object value,
			Object extra) {
		// Defers entirely to the parent; the views are created in onCreateLayout, not here.
		super.onInitLayout(layout, value, extra);
	}
}
