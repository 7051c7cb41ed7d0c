/*
 * Hosts a three-page main screen made of a swipeable pager with home, category and mine pages,
 * plus a footer tab bar whose clicks move the pager. onInitAndroidActivity inflates the layout and
 * wraps the root, pager and tab bar. onLaunchWithArgs then fills the pager and tabs and wires the
 * mine page's rows, so it must run after init. Every mine-page row click goes through one method,
 * which picks an activity or action by comparing row references. Exiting takes a second back press
 * within one second, timed by a static field that all instances share.
 */
package net.valberex.store;

import android.content.Intent;
import android.widget.LinearLayout;

import hsh.anzh.dsf.zl.ShareCallback;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.ViewUtil;
import app.ui.tabs.ViewPagerHolder;
import app.ui.tabs.ViewPagerView;

import java.util.ArrayList;
import java.util.List;

import evnevan.footbar.FootbarTabs;

public class MainActivity extends BaseActivity 
{
    protected List<AndroidViewGroup> pages;
    protected LinearController rootLayout;
    protected ViewPagerHolder pager; 
    protected FootbarTabs tabBar; 
    /**
     * Backing list for the pager. setupPages fills it through the pages alias, so after that call
     * pages and pageList are the same object.
     */
    protected ArrayList<AndroidViewGroup> pageList = new ArrayList<AndroidViewGroup>();
    
    protected HomeLayout homePage = new HomeLayout();
    protected CategoryLayout categoryPage = new CategoryLayout();
    protected PlaceholderLayout historyPage = new PlaceholderLayout();
    protected MainPageLayout minePage = new MainPageLayout();
	/**
	 * Being static, one double-press window is shared by all instances. It starts at 0, so the
	 * first press always shows the hint, because the current time is far more than 1000 ms past
	 * zero.
	 */
	private static long lastBackPressTime = 0;

	@Override
	public AndroidViewGroup GetAndroidActivityContainer() {
		// Null until onInitAndroidActivity has run.
		return rootLayout;
	}


	@Override
	protected boolean onInitAndroidActivity()
	{
	    // If the base class fails, setup stops here and rootLayout, pager and tabBar stay null.
	    if(!super.onInitAndroidActivity()) return false;
	    setContentView(R.layout.rg_shychk);

	    rootLayout = new LinearController(this,(LinearLayout)findViewById(R.id.rg_shychk));
	    rootLayout.onInitControlContent(this,null);
	    pager = new ViewPagerHolder(this, (ViewPagerView)findViewById(R.id.rg_n21877));
	    pager.onInitControlContent(this,null);
	    // Page changes are forwarded to onPageChanged, which does nothing and returns 0.
	    pager.setPageChangeHandler(new ViewPagerHolder.PageChangeHandler() {
	        @Override
	        public int dispatch(ViewPagerHolder view, int tag, int index)
	        {
	            return onPageChanged(view,tag, index);
	        }
	    }, 0);
	    tabBar = new FootbarTabs(this, (TabBarView)findViewById(R.id.rg_n21878));
	    tabBar.onInitControlContent(this,null);
	    // A tab click reaches onTabClicked, which uses the tab index directly as the pager index.
	    tabBar.setTabClickHandler(new FootbarTabs.TabClickHandler() {
	        @Override
	        public int dispatch(FootbarTabs view, int tag, int idx)
	        {
	            return onTabClicked(view,tag, idx);
	        }
	    }, 0);
	    return true;
	}

	@Override
	public void onLaunchWithArgs(Intent intent, Object[] params, int launchFlags)
	{
	    super.onLaunchWithArgs(intent,params,launchFlags);
	    // Pages are created first because bindMinePageClicks reads row fields of minePage after
	    // its create call.
	    setupPages();
	    bindMinePageClicks();
	} 

	@Override
	public boolean handleBackPress()
	{
	    // Example: a press at t=5000 shows the hint and stores 5000. A press at 5600 gives 600,
	    // which is not above 1000, so the app exits. A press at 6200 instead gives 1200 and shows
	    // the hint again.
	    if(System.currentTimeMillis() - lastBackPressTime > 1000) {
	        AppContext.showMessage("再按一次退出程序",false);
	        lastBackPressTime = System.currentTimeMillis();
	    } 
	    else {
	        exitApp();
	    }
	    // Returns true in both branches, whether it showed the hint or exited.
	    return true;    
	}

	protected void setupPages()
	{
	    pager.setSwipeEnabled(true);
	    pager.setAnimated(false);
	    pages = pageList;
	    // Pages are added in the order home, category, mine. onTabClicked maps tab idx to the same
	    // pager index, so this order has to match tabLabels below.
	    AndroidViewGroup ui = homePage.create(this, false, null, null);
	    ViewUtil.addView(pages, ui);
	    ui = categoryPage.create(this, false, null, null);
	    ViewUtil.addView(pages, ui);
	    ui = minePage.create(this, false, null, null);
	    ViewUtil.addView(pages, ui);

	    pager.setPageList(pages); 

	    // Labels and glyphs are parallel arrays with one entry per page, in page order.
	    String[] tabLabels = new String[] { "首页", "分类","我的" };
	    String[] tabGlyphs= new String[] { "\ue636", "\ue632","\ue628" };
	    tabBar.setItemPadding(10,5,10,5);
	    tabBar.setBackgroundColor(0xFFFFFFFF);
	    tabBar.selectedTextColor = 0xFFFC737B;
	    tabBar.normalTextColor = 0xFF888888;
	    tabBar.tabMode = 2;
	    tabBar.buildTabs(tabLabels, tabGlyphs, iconTypeface, null, null);
	}

	protected void bindMinePageClicks()
	{
	    // All seven rows use the same target method, which tells them apart by reference, so a new
	    // row needs both a handler here and a branch there.
	    minePage.collectionClickRow.setClickHandler(new AndroidView.ClickHandler() {
	        @Override
	        public int dispatch(AndroidView view, int tag)
	        {
	            return onMinePageItemClicked((LinearController)view, tag);
	        }
	    }, 0);
	    minePage.flagClickRow.setClickHandler(new AndroidView.ClickHandler() {
	        @Override
	        public int dispatch(AndroidView view, int tag)
	        {
	            return onMinePageItemClicked((LinearController)view, tag);
	        }
	    }, 0);
	    minePage.historyClickRow.setClickHandler(new AndroidView.ClickHandler() {
	        @Override
	        public int dispatch(AndroidView view, int tag)
	        {
	            return onMinePageItemClicked((LinearController)view, tag);
	        }
	    }, 0);
	    minePage.shareClickRow.setClickHandler(new AndroidView.ClickHandler() {
	        @Override
	        public int dispatch(AndroidView view, int tag)
	        {
	            return onMinePageItemClicked((LinearController)view, tag);
	        }
	    }, 0);
	    minePage.mailClickRow.setClickHandler(new AndroidView.ClickHandler() {
	        @Override
	        public int dispatch(AndroidView view, int tag)
	        {
	            return onMinePageItemClicked((LinearController)view, tag);
	        }
	    }, 0);
	    minePage.refreshClickRow.setClickHandler(new AndroidView.ClickHandler() {
	        @Override
	        public int dispatch(AndroidView view, int tag)
	        {
	            return onMinePageItemClicked((LinearController)view, tag);
	        }
	    }, 0);
	    minePage.promptClickRow.setClickHandler(new AndroidView.ClickHandler() {
	        @Override
	        public int dispatch(AndroidView view, int tag)
	        {
	            return onMinePageItemClicked((LinearController)view, tag);
	        }
	    }, 0);
	}

	protected int onMinePageItemClicked(LinearController row, int tag)
	{
	    // Rows are matched by reference. A row that matches no branch does nothing, and 0 is
	    // returned in every case.
	    if(row == minePage.collectionClickRow) {
	            ActivityLauncher.sStartNewActivity(this, FavoritesActivity.class, null, 0, 0);
	    } else if (row == minePage.historyClickRow) {
	        ActivityLauncher.sStartNewActivity(this, HistoryActivity.class, null, 0, 0);
	    } else if (row == minePage.shareClickRow) {
	            shareText("星影搜索-您的追剧小助手 http://app.xingying.example","星影搜索-您的追剧小助手 http://app.xingying.example","星影搜索-您的追剧小助手");
	    } else if (row == minePage.mailClickRow) {
	        ActivityLauncher.sStartNewActivity(this, FeedbackActivity.class, null, 0, 0);
	    } else if(row == minePage.refreshClickRow) {
	        // The refresh row runs the update check in place instead of opening an activity.
	        minePage.updateChecker.checkUpdate();
	    } else if(row == minePage.promptClickRow) {
	    	ActivityLauncher.sStartNewActivity(this, DisclaimerActivity.class, null, 0, 0);
	    } else if(row == minePage.flagClickRow) {
	        ActivityLauncher.sStartNewActivity(this, SiteListActivity.class, null, 0, 0);
	    }
	    return 0;
	}

	protected int onShareSuccess(ShareCallback callback, int requestCode,Object data)
	{
		// String.valueOf turns null data into the text "null" instead of throwing.
		showToast(String.valueOf(data));
		return 0;
	}

	protected int onShareFailed(ShareCallback callback, int requestCode,int errCode, String errorInfo, String data)
	{
		// Only the numeric code is shown. errorInfo and data are not used.
		showToast("分享失败,错误代码："+ String.valueOf(errCode));
		return 0;
	}
	
	protected int onShareCancelled(ShareCallback callback, int requestCode)
	{
		AppContext.showMessage("已取消分享！",false);
		return 0;
	}
	
	protected int onTabClicked(FootbarTabs view, int tag, int idx)
	{
	    // idx is used unchanged, so tabs 0, 1 and 2 select home, category and mine.
	    pager.setCurrentItem(idx, false);
	    return 0;
	}

	protected int onPageChanged(ViewPagerHolder view, int tag, int index)
	{
	    // Does no work. It only gives the pager handler registered in onInitAndroidActivity
	    // something to call.
	    return 0;
	}
	
	
}
