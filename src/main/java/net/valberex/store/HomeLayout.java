/*
 * Builds the home screen. onCreateLayout inflates rg_zhybj and wraps its title bar, sliding tab
 * strip and view pager, and onInitLayout then calls initTabs to fill them. initTabs adds a search
 * box and two secondary options to the title bar, creates five pages from the category layouts and
 * binds them to the pager with five titles in matching order. Page selections, title-bar options
 * and search-box clicks each route to a handler that either runs a page's set-up method or opens
 * another activity.
 */
package net.valberex.store;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_chk;
import hsh.anzh.jb.rg_chkrqzjjgl;
import hsh.anzh.jb.rg_tpk;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_zyglq;
import app.ui.tabs.ViewPagerView;
import app.ui.tabs.SlidingTabView;
import app.ui.tabs.ViewPagerHolder;

import java.util.ArrayList;

import evnevan.tydh.TitleBar;

/**
 * 首页布局：顶部导航栏、分类标签栏与分页内容
 */
class HomeLayout extends AndroidLayout
{
	protected SlidingTabView tabLayout;
    protected ViewPagerHolder contentPager;

    /**
     * Page objects are created with the layout itself; the order in which they enter the pager is
     * set in initTabs, not by this declaration order.
     */
    protected VideoCategoryLayout homeFragment = new VideoCategoryLayout();
    protected TitleBar titleBar;

    protected FilmHomeLayout movieFragment = new FilmHomeLayout();
    protected TvHomeLayout seriesFragment = new TvHomeLayout();
    protected CartoonHomeLayout animeFragment = new CartoonHomeLayout();
    protected TvCategoryLayout varietyFragment = new TvCategoryLayout();

    public HomeLayout()
	{
	} 

	@Override
    protected LinearLayout onCreateLayout()
    {
        // An exception from inflating, a null root or a root that is not a LinearLayout all return
        // null, so the LinearLayout cast at the return cannot fail.
        View root = null;
        try {
            root = LayoutInflater.from(m_context).inflate(R.layout.rg_zhybj, null);
        }
        catch(Exception e) {
            return null;
        }

        if( root == null || !(root instanceof LinearLayout) ) {
            return null;
        }

        // 创建子控件
		titleBar = new TitleBar(m_context, (rg_anzhzdychkrqzj)root.findViewById(R.id.rg_n21917));
		titleBar.onInitControlContent(m_context, null);
		// Registered with tag 0; onTitleBarAction acts on the option value only.
		titleBar.setSecondaryOptionListener(new TitleBar.SecondaryOptionListener() {
			@Override
			public int dispatch(TitleBar sender, int tag, int option) {
				return onTitleBarAction(sender, tag, option);
			}
		}, 0);
		
		tabLayout = new SlidingTabView(m_context, (SlidingTabLayout)root.findViewById(R.id.rg_n21918));
		tabLayout.onInitControlContent(m_context, null);
		
		contentPager = new ViewPagerHolder(m_context, (ViewPagerView)root.findViewById(R.id.rg_n21919));
		contentPager.onInitControlContent(m_context, null);
		// Page changes are forwarded to onContentPageSelected with the index passed by the pager.
		contentPager.setPageChangeHandler(new ViewPagerHolder.PageChangeHandler() {
			@Override
			public int dispatch(ViewPagerHolder sender, int tag, int index) {
				return onContentPageSelected(sender, tag, index);
			}
		}, 0);
    	
        return (LinearLayout)root;
    }

    protected void initTabs()
    {
    	// Titles are matched to pages by position. This order must therefore equal the order in
    	// which pages are added below and the index checks in onContentPageSelected: 0 home, 1
    	// movie, 2 series, 3 variety, 4 anime.
    	String[] titles = {"首页", "电影", "剧集", "综艺", "动漫"};
		ArrayList<AndroidViewGroup> pages = new ArrayList<AndroidViewGroup>();
		
		// Depends on titleBar, tabLayout and contentPager, which are assigned only in
		// onCreateLayout.
		titleBar.rg_n6911(0xffffffff);
		
        rg_xxbjq searchBox = new rg_xxbjq(m_context, new LinearLayout(m_context));
        searchBox.onInitControlContent(m_context, null);
        searchBox.rg_n2183(LinearLayout.HORIZONTAL);
        searchBox.rg_n6911(Color.GREEN);      
        searchBox.rg_n6697(true);
        searchBox.rg_n2201(Gravity.CENTER_VERTICAL);
        
        // Search
        rg_wbk label = new rg_wbk(m_context, new TextView(m_context));
        label.onInitControlContent(m_context, null);
        label.rg_n2874(0xff818181);
        label.rg_n2832(3);
        label.rg_n2883(Gravity.CENTER_VERTICAL);
        label.rg_n2881(Gravity.LEFT);
        label.rg_n2827(true);
        label.rg_n2818("搜索");
        
        // Search
        rg_tpk searchIcon = new rg_tpk(m_context, new ImageView(m_context));
        searchIcon.onInitControlContent(m_context, null);
        searchIcon.rg_n3128(2);
        searchIcon.rg_n3122(R.drawable.mini_search);

        // searchIcon is passed to rg_n7153 before label, and the click listener is registered with
        // tag 1, the only tag onSearchClick acts on.
        searchBox.rg_n7153(searchIcon, null);
        searchBox.rl_AndroidView_n6675(new AndroidView.re_n6675() {
			@Override
			public int dispatch(AndroidView sender, int tag) {
				return onSearchClick((rg_xxbjq)sender, tag);
			}
        }, 1);
        
        searchBox.rg_n7153(label, null);
        
        // Sizes go through rg_zyglq.rg_n4300, and the int cast drops any fraction, so a result of
        // 62.5 becomes 62.
        searchIcon.rg_n6961( (int)rg_zyglq.rg_n4300(25.0), (int)rg_zyglq.rg_n4300(25.0) );
        searchIcon.rg_n6940( (int)rg_zyglq.rg_n4300(5.0), (int)rg_zyglq.rg_n4300(5.0), (int)rg_zyglq.rg_n4300(5.0), (int)rg_zyglq.rg_n4300(5.0) );
        
        label.rg_n6961(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        label.rg_n6940( (int)rg_zyglq.rg_n4300(3.0), 0, 0, 0 );
      
        searchBox.rg_n6909(R.drawable.search_edittext_shape);
        searchBox.rg_n6961( (int)rg_zyglq.rg_n4300(200.0), (int)rg_zyglq.rg_n4300(35.0));         
        titleBar.itemsLayout.rg_n7153(searchBox, null);
	    titleBar.itemsLayout.rg_n6724(View.VISIBLE);

        titleBar.addSecondaryOption1(R.drawable.collection, "", 0xffffffff, 14, true, true);
        titleBar.addSecondaryOption2(R.drawable.time, "", 0xffffffff, 14, true, true);
        
        contentPager.setSwipeEnabled(true);
        tabLayout.enableTabSelect(true);
        tabLayout.rg_n6911(0xffffffff);
        
    	tabLayout.setTextBold(1);
		tabLayout.setTextSize(13.0);
		tabLayout.setTextSelectColor(0xfffc737b);
		tabLayout.setTextUnselectColor(0xff666666);
		tabLayout.setIndicatorColor(0xfffc737b);
		tabLayout.setTabSpaceEqual(true);
		tabLayout.setIndicatorWidth(20.0);
        tabLayout.setIndicatorCornerRadius(15.0);        
		tabLayout.setIndicatorHeight(2.0);
		tabLayout.setIndicatorMargin(0.0,0.0,0.0,3.0);
	
		// 创建子fragment
		rg_chkrqzjjgl.rg_n7287(pages, homeFragment.rg_n2248(rg_n2247().rg_n6996(), false, null, null));               
		rg_chkrqzjjgl.rg_n7287(pages, movieFragment.rg_n2248(rg_n2247().rg_n6996(), false, 1, null));		
		rg_chkrqzjjgl.rg_n7287(pages, seriesFragment.rg_n2248(rg_n2247().rg_n6996(), false, 2, null));
		rg_chkrqzjjgl.rg_n7287(pages, varietyFragment.rg_n2248(rg_n2247().rg_n6996(), false, 3, null));
		rg_chkrqzjjgl.rg_n7287(pages, animeFragment.rg_n2248(rg_n2247().rg_n6996(), false, 4, null));
	
		// Pages are handed to contentPager before tabLayout.setViewPager links the pager to the
		// five titles, keeping both lists aligned by index.
		contentPager.setPageList(pages);
		tabLayout.setViewPager(contentPager, titles);

		tabLayout.setUnderlineHeight(1.0);
		tabLayout.setUnderlineColor(0x1a000000);
		
		// Runs the same set-up that selecting index 0 triggers in onContentPageSelected, so the
		// home page also gets it during initialisation.
		homeFragment.bindSectionTitles();
    }

    /**
     * index is the page index, and values outside 0 to 4 are ignored. Each page's set-up call
     * runs every time that page is selected, not only the first time.
     */
    protected int onContentPageSelected(ViewPagerHolder sender, int tag, int index) {
    	if(index == 0) {
    		homeFragment.bindSectionTitles();
    	} else if(index == 1) {
            movieFragment.setupViews();
        } else if(index == 2) {
            seriesFragment.setupContent();
        } else if(index == 3) {
            varietyFragment.setupTabsAndSections();
        } else if(index == 4) {
            animeFragment.setupRows();
        }
    	return 0;
    }
    
    /**
     * Option 1 opens favourites and 2 opens history; any other value does nothing.
     */
    protected int onTitleBarAction(TitleBar sender, int tag, int option) {
		// Both options start an activity through rg_chk.sStartNewActivity, with null and two zeros
		// as the last three arguments.
		if(option == 1) {
        	rg_chk.sStartNewActivity(rg_n2247().rg_n6996(), FavoritesActivity.class, null, 0, 0);
        }
		else if(option == 2) {
			rg_chk.sStartNewActivity(rg_n2247().rg_n6996(), HistoryActivity.class, null, 0, 0);
		} 
		
		return 0;
	}
    
    /**
     * Only tag 1, the value registered with the search box listener, opens search.
     */
    protected int onSearchClick(rg_xxbjq sender, int tag) {
    	if(tag == 1) {
    		// 搜索
    		rg_chk.sStartNewActivity(rg_n2247().rg_n6996(), SearchActivity.class, null, 0, 0);
    	}
    	
    	return 0;
    }

    @Override
    public void onInitLayout(AndroidViewGroup owner, Object content, Object cookie)
    {
        // The base initialisation runs first; initTabs then uses the title bar, tabs and pager
        // created in onCreateLayout.
        super.onInitLayout(owner, content, cookie);
        initTabs();
    }
}
