/*
 * Shows a paged grid of videos for one of four categories, narrowed by up to three rows of tabs:
 * style, area and year. onInitAndroidActivity binds the widgets. onLaunchWithArgs then reads the
 * category and any preset filters from the launch extras, builds the tab rows and asks for the
 * first page. buildUrl turns the category, the tab indexes and the page number into a request, and
 * SearchCrawler calls back onPageLoaded, which appends rows and advances pageNumber. loadPage,
 * onTabSelected and onPageLoaded share the loading flag and filterChanges, so only one request
 * runs per filter and replies for an older filter are ignored.
 */
package net.valberex.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ControlFrame;
import hsh.anzh.jb.ControlLayout;
import hsh.anzh.jb.DensityUtils;
import hsh.anzh.jb.HintTextView;
import hsh.anzh.jb.TabBarView;

import java.util.List;

import evnevan.tydh.TitleBar;
import evnevan.grshy.GoodsItem;
import evnevan.grshy.GroupedOutlineView;
import evnevan.tabs.TabBarController;

public class VideoListActivity extends BaseActivity {
    protected ControlLayout rootView;
    protected ControlLayout headerLayout;
    protected ControlLayout filterPanel;
    protected HintTextView selectedFilterText;
    protected ControlLayout bottomLayout;
    protected ControlFrame contentFrame;
    protected TitleBar titleBar;
    protected GroupedOutlineView listView;
    protected TabBarController styleTabs;
    protected TabBarController areaTabs;
    protected TabBarController yearTabs;
    /**
     * Holds the launch extras once onLaunchWithArgs replaces it; until then it is an empty Bundle.
     */
    protected Bundle params = new Bundle();
    /**
     * Set by the category branch in onLaunchWithArgs; it stays empty for a category outside 1 to
     * 4.
     */
    protected String title = "";
    protected int category = 1; // 1-电影,2-剧集,3-综艺,4-动漫
    /**
     * Each index points into the matching name list. Index 0, the first entry, means no filter:
     * buildUrl adds no segment for it, and updateFilterText adds no area or year part.
     */
    protected int styleIndex = 0;
    protected int areaIndex = 0;
    protected int yearIndex = 0;
    /**
     * Together these give the request offset (pageNumber - 1) * pageSize. With 24 per page, page 3
     * starts at 48. pageNumber is 1-based and only grows when a non-empty page arrives.
     */
    protected int pageSize = 24;
    protected int pageNumber = 1;
    /**
     * A list stays null when the category defines no such filter, for example yearNames for
     * category 3. The matching tab row is then never built.
     */
    protected List<String> styleNames;
    protected List<String> areaNames;
    protected List<String> yearNames;

    /**
     * One loader serves every page request; its replies reach onPageLoaded through the listener
     * set in the constructor.
     */
    protected SearchCrawler loader = new SearchCrawler();

    /**
     * The listener is registered at construction, so every reply, including one for an abandoned
     * filter, reaches onPageLoaded together with the filterChanges value it was requested under.
     */
    public VideoListActivity() {
        loader.setSortListener(new SearchCrawler.SortListener(){
            @Override
            public int dispatch(SearchCrawler crawler, int tag, List<Object> list, int requestFilterChanges) {
                return onPageLoaded(crawler, tag, list, requestFilterChanges);
            }
        }, 0);
    }

    /**
     * True from the moment loadPage sends a request until onPageLoaded handles a current reply or
     * onTabSelected starts a new filter.
     */
    protected boolean loading = false;
    /**
     * Counts filter changes. Each page request carries it, so a page asked for under an older
     * filter is dropped.
     */
    protected int filterChanges = 0;
    protected int pendingCount = 0;
    /**
     * While false, onPageLoaded resizes the header row to fit the filter panel.
     */
    protected boolean reachedEnd = false;

    @Override
    public AndroidViewGroup GetAndroidActivityContainer() {
        // Null until onInitAndroidActivity has run.
        return rootView;
    }

    @Override
    protected boolean onInitAndroidActivity() {
        // If the base setup fails, nothing below runs and every widget field stays null.
        if (! super.onInitAndroidActivity()) return false;

        // The layout must be set first, because every findViewById below looks up views inside it.
        setContentView(R.layout.rg_lbychk);

        //default root view group
        {
            // Each wrapper is built around a view from the layout and gets onInitControlContent
            // before any other call on it.
            rootView = new ControlLayout(this, (LinearLayout) findViewById(R.id.rg_lbychk));
            rootView.onInitControlContent(this, null);
        }
        titleBar = new TitleBar(this, (TabBarView) findViewById(R.id.rg_n22290));
        titleBar.onInitControlContent(this, null);
        // Option clicks go to onTitleBarClicked, which closes the screen for id 1.
        titleBar.setOptionListener(new TitleBar.OptionListener(){
            @Override
            public int dispatch(TitleBar sender, int tag, int id) {
                return onTitleBarClicked(sender, tag, id);
            }
        }, 0);


        contentFrame = new ControlFrame(this, (FrameLayout) findViewById(R.id.rg_n22291));
        contentFrame.onInitControlContent(this, null);
        {
            listView = new GroupedOutlineView(this, (TabBarView) findViewById(R.id.rg_n22292));
            listView.onInitControlContent(this, null);
            // Scroll events toggle between the full filter panel and the compact filter text; see
            // onListScrolled.
            listView.setScrollListener(new GroupedOutlineView.ScrollListener(){
                @Override
                public int dispatch(GroupedOutlineView sender, int tag, int totalDx, int totalDy) {
                    return onListScrolled(sender, tag, totalDx, totalDy);
                }
            }, 0);
            // Reaching the bottom asks for the next page through loadPage, which ignores the call
            // while a request is running.
            listView.setBottomReachedListener(new GroupedOutlineView.BottomReachedListener(){
                @Override
                public int dispatch(GroupedOutlineView sender, int tag) {
                    return onListRefresh(sender, tag);
                }
            }, 0);
            listView.setItemClickListener(new GroupedOutlineView.ItemClickListener(){
                @Override
                public int dispatch(GroupedOutlineView sender, int tag, int itemIndex) {
                    return onItemClicked(sender, tag, itemIndex);
                }
            }, 0);


            headerLayout = new ControlLayout(this, (LinearLayout) findViewById(R.id.rg_n22293));
            headerLayout.onInitControlContent(this, null);
            {
                filterPanel = new ControlLayout(this, (LinearLayout) findViewById(R.id.rg_n22294));
                filterPanel.onInitControlContent(this, null);
                {
                    selectedFilterText = new HintTextView(this, (TextView) findViewById(R.id.rg_n22295));
                    selectedFilterText.onInitControlContent(this, null);
                    // The compact text is a translucent strip with accent-coloured text. It starts
                    // hidden and only appears while the list is in grid mode.
                    selectedFilterText.setBackgroundColor(0xcfffffff);
                    selectedFilterText.setTextColor(0xfffc737b);
                    selectedFilterText.setClickable(true);
                    selectedFilterText.setVisibility(View.GONE);
                    selectedFilterText.setOnViewClickListener(new AndroidView.ViewClickListener() {
                        @Override
                        public int dispatch(AndroidView view, int tag) {
                            return onFilterTextClicked((HintTextView)view, tag);
                        }
                    }, 0);
                }
            }
            bottomLayout = new ControlLayout(this, (LinearLayout) findViewById(R.id.rg_n22296));
            bottomLayout.onInitControlContent(this, null);

        }

        return true;
    }


    @Override
    public void onLaunchWithArgs(Intent intent, Object[] args, int code) {
        // A white status bar with dark icons is only set on Android 6.0 (API level M) and later.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            setStatusBarColor(Color.WHITE);
            setStatusBarLightMode(true);
        }
        params = intent.getExtras();
        titleBar.setBackgroundColor(Color.WHITE);
        // The "mod" extra picks the category, and 1 is used when it is absent. Each branch below
        // sets the title and the name lists. Category 3 sets no year list, so yearIndex stays 0
        // for it.
        category = params.getInt("mod", 1);
        if (category == 1) {
            title = "电影";
            styleNames = app.util.ListConverter.toList(new String[] {
                    "全部", "喜剧", "爱情", "动作", "恐怖", "科幻", "惊悚", "犯罪"
                    , "奇幻", "战争", "悬疑", "动画", "文艺", "纪录", "传记"
                    , "歌舞", "古装", "警匪", "其他"});
            areaNames = app.util.ListConverter.toList(new String[] {
                    "全部", "内地", "香港", "台湾", "韩国", "泰国"
                    , "日本", "美国", "英国", "新加坡", "其他"});
            yearNames = app.util.ListConverter.toList(new String[] {
                    "全部", "2019", "2018", "2017", "2016", "2015"
                    , "2014", "2013", "2012", "2011", "2010"
                    , "2009", "2008", "2007", "更早"});
        } else if (category == 2) {
            title = "剧集";
            styleNames = app.util.ListConverter.toList(new String[]{
                    "全部", "喜剧", "爱情", "都市", "青春", "悬疑", "古装", "偶像", "犯罪"
                    , "历史", "战争", "武侠", "警匪", "科幻", "奇幻"
                    , "谍战", "农村", "家庭", "小说改编", "热血", "励志"
                    , "剧情", "其他"});
            areaNames = app.util.ListConverter.toList(new String[] {
                    "全部", "内地", "香港", "台湾", "韩国", "泰国"
                    , "日本", "美国", "英国", "新加坡", "其他"});
            yearNames = app.util.ListConverter.toList(new String[] {
                    "全部", "2019", "2018", "2017", "2016", "2015"
                    , "2014", "2013", "2012", "2011", "2010"
                    , "2009", "2008", "2007", "更早"});
        } else if (category == 3) {
            title = "综艺";
            styleNames = app.util.ListConverter.toList(new String[]{
                    "全部", "真人秀", "生活", "搞笑", "访谈", "时尚"
                    , "音乐", "选秀", "美食"
                    , "游戏", "纪实", "旅游", "情感", "歌舞", "其他"});
            areaNames = app.util.ListConverter.toList(new String[] {
                    "全部", "内地", "台湾", "日韩", "欧美", "其他"});
        } else if (category == 4) {
            title = "动漫";
            styleNames = app.util.ListConverter.toList(new String[]{
                    "全部", "搞笑", "热血", "冒险", "美少女", "科幻", "校园", "恋爱", "神魔", "机战", "益智", "亲子", "励志"
                            , "童话", "青春", "动作", "魔幻", "其他"});
            areaNames = app.util.ListConverter.toList(new String[] {
                    "全部", "国产", "日本", "欧美", "其他"});
            yearNames = app.util.ListConverter.toList(new String[] {
                    "全部", "2019", "2018", "2017", "2016", "2015"
                    , "2014", "2013", "2012", "2011", "2010", "更早"});
        }
        // The back option and the title are added after the category branch, so the title text is
        // already chosen.
        titleBar.addPrimaryOption(R.drawable.back, "", Color.WHITE, 14, true, true);
        titleBar.addMessage(title, Color.BLACK, 14, false, 999);
        // Each tab row is built only when its name list exists, and rows are added to filterPanel
        // in the order style, area, year. All three share onTabSelected, which tells them apart by
        // sender.
        if (styleNames != null) {
            styleTabs = TabBarController.sNewInstance(this, null);
            styleTabs.setItemMargins((int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(3), (int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(3));
            styleTabs.setItemPaddings((int) DensityUtils.dpToPx(8), (int) DensityUtils.dpToPx(2), (int) DensityUtils.dpToPx(8), (int) DensityUtils.dpToPx(2));
            styleTabs.setBackgroundColor(0xffffffff);
            styleTabs.selectedBgRes = R.drawable.tab_on_active;
            styleTabs.selectedTextColor = 0xffffffff;
            styleTabs.normalTextColor = 0xff666666;
            styleTabs.scrollToCenter = true;
            styleTabs.setTabs(styleNames);
            styleTabs.setPaddingStart((int) DensityUtils.dpToPx(5));
            styleTabs.setPaddingEnd((int) DensityUtils.dpToPx(5));
            styleTabs.setOnTabSelectListener(new TabBarController.OnTabSelectListener() {
                @Override
                public int dispatch(TabBarController tabBar, int action, int id) {
                    return onTabSelected(tabBar, action, id);
                }
            }, 0);
            // Adding the row before clickTab puts it on screen before its preset tab is selected.
            filterPanel.addView(styleTabs, null);
            // The preselected value comes from the "class" extra; a value not in the list keeps
            // "全部". The index is stored before clickTab, so if clickTab fires the listener,
            // onTabSelected sees an unchanged index and does not reload.
            if (params.getString("class", "").length() > 0) {
                // indexOf returns -1 for an unknown name, and Math.max turns that into 0. For
                // example, a "class" extra not in the list leaves the first tab selected.
                styleIndex = Math.max(0, styleNames.indexOf(params.getString("class", "")));
                styleTabs.clickTab(styleIndex);
            }
        }
        if (areaNames != null) {
            areaTabs = TabBarController.sNewInstance(this, null);
            areaTabs.setItemMargins((int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(3), (int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(3));
            areaTabs.setItemPaddings((int) DensityUtils.dpToPx(8), (int) DensityUtils.dpToPx(2), (int) DensityUtils.dpToPx(8), (int) DensityUtils.dpToPx(2));
            areaTabs.setBackgroundColor(0xffffffff);
            areaTabs.selectedBgRes = R.drawable.tab_on_active;
            areaTabs.selectedTextColor = 0xffffffff;
            areaTabs.normalTextColor = 0xff666666;
            areaTabs.scrollToCenter = true;
            areaTabs.setTabs(areaNames);
            areaTabs.setPaddingStart((int) DensityUtils.dpToPx(5));
            areaTabs.setPaddingEnd((int) DensityUtils.dpToPx(5));
            areaTabs.setOnTabSelectListener(new TabBarController.OnTabSelectListener() {
                @Override
                public int dispatch(TabBarController tabBar, int action, int id) {
                    return onTabSelected(tabBar, action, id);
                }
            }, 0);
            filterPanel.addView(areaTabs, null);
            if (params.getString("area", "").length() > 0) {
                // Same rule as for style: an unknown "area" value falls back to index 0.
                areaIndex = Math.max(0, areaNames.indexOf(params.getString("area", "")));
                areaTabs.clickTab(areaIndex);
            }
        }
        if (yearNames != null) {
            yearTabs = TabBarController.sNewInstance(this, null);
            yearTabs.setItemMargins((int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(3), (int) DensityUtils.dpToPx(5), (int) DensityUtils.dpToPx(3));
            yearTabs.setItemPaddings((int) DensityUtils.dpToPx(8), (int) DensityUtils.dpToPx(2), (int) DensityUtils.dpToPx(8), (int) DensityUtils.dpToPx(2));
            yearTabs.setBackgroundColor(0xffffffff);
            yearTabs.selectedBgRes = R.drawable.tab_on_active;
            yearTabs.selectedTextColor = 0xffffffff;
            yearTabs.normalTextColor = 0xff666666;
            yearTabs.scrollToCenter = true;
            yearTabs.setTabs(yearNames);
            yearTabs.setPaddingStart((int) DensityUtils.dpToPx(5));
            yearTabs.setPaddingEnd((int) DensityUtils.dpToPx(5));
            filterPanel.addView(yearTabs, null);
            yearTabs.setOnTabSelectListener(new TabBarController.OnTabSelectListener() {
                @Override
                public int dispatch(TabBarController tabBar, int action, int id) {
                    return onTabSelected(tabBar, action, id);
                }
            }, 0);
            if (params.getString("year", "").length() > 0) {
                // Same rule as for style: an unknown "year" value falls back to index 0.
                yearIndex = Math.max(0, yearNames.indexOf(params.getString("year", "")));
                yearTabs.clickTab(yearIndex);
            }
        }
        // The header row sits at index 0 of the adapter. onTabSelected keeps it when clearing, and
        // onPageLoaded sizes it to the filter panel.
        listView.setHeaderEnabled(true);
        // The first request uses the indexes preset above, and the compact text is filled to match
        // them.
        loadPage();
        updateFilterText();
    }

    /**
     * Does nothing while a request is in flight; onPageLoaded clears the flag, and a filter change
     * lets the new filter's request go at once.
     */
    protected void loadPage() {
        // The flag is set before the request goes out, so further bottom-reached events add no
        // second request for the same page.
        if (! loading) {
            loading = true;
            String link = buildUrl();
            // The current filterChanges travels with the request and comes back in onPageLoaded,
            // where it is compared to decide whether the reply is still wanted.
            loader.requestSortPage(link, filterChanges);
        }
    }

    /**
     * Builds the compact summary shown while the panel is hidden. The style part is always
     * present, and area and year are appended only when their index is above 0. For example,
     * styleIndex 0, areaIndex 2, yearIndex 0 gives the first style entry, then "  -  ", then
     * areaNames.get(2).
     */
    protected void updateFilterText() {
        if (styleIndex == 0) {
            selectedFilterText.setText("全部");
        } else {
            selectedFilterText.setText(styleNames.get(styleIndex));
        }
        if (areaIndex > 0) {
            selectedFilterText.setText(selectedFilterText.GetTextView().getText() + "  -  " + areaNames.get(areaIndex));
        }
        if (yearIndex > 0) {
            selectedFilterText.setText(selectedFilterText.GetTextView().getText() + "  -  " + yearNames.get(yearIndex));
        }
    }

    /**
     * Builds the request from a fixed base path per category plus one encoded segment per active
     * filter. For example, category 1 with styleIndex 2 on page 2 gives base + "style-" + the
     * encoded name + ".html?tcc=1&start=24&len=24". With no filters on page 1 it gives base +
     * "?tcc=1&start=0&len=24".
     */
    protected String buildUrl() {
        String resUrl = "";
        if (category == 1) {
            resUrl = "https://tv.sogou.com/film/list/";
        } else if (category == 2){
            resUrl = "https://tv.sogou.com/teleplay/list/";
        } else if (category == 3){
            resUrl = "https://tv.sogou.com/tvshow/list/";
        } else if (category == 4){
            resUrl = "https://tv.sogou.com/cartoon/list/";
        }
        if (styleIndex != 0)
            resUrl += "style-" + hsh.Java.jb.UrlEncoder.encode(styleNames.get(styleIndex), "UTF-8");
        if (areaIndex != 0) {
            // Segments are joined with "+" once an earlier segment is already in the string. Style
            // goes first, then zone, then year.
            if (resUrl.contains("style") || resUrl.contains("year")) {
                resUrl += "+zone-" + hsh.Java.jb.UrlEncoder.encode(areaNames.get(areaIndex), "UTF-8");
            } else {
                resUrl += "zone-" + hsh.Java.jb.UrlEncoder.encode(areaNames.get(areaIndex), "UTF-8");
            }
        }
        if (yearIndex != 0) {
            if (resUrl.contains("style") || resUrl.contains("zone")) {
                resUrl += "+year-" + hsh.Java.jb.UrlEncoder.encode(yearNames.get(yearIndex), "UTF-8");
            } else {
                resUrl += "year-" + hsh.Java.jb.UrlEncoder.encode(yearNames.get(yearIndex), "UTF-8");
            }
        }
        // With no filter, the query is added straight after the base path; any active filter adds
        // ".html" first. Category 3 has no year row, so its test leaves yearIndex out.
        if ((category == 1 && styleIndex == 0 && areaIndex == 0 && yearIndex == 0)
                || (category == 2 && styleIndex == 0 && areaIndex == 0 && yearIndex == 0)
                || (category == 3 && styleIndex == 0 && areaIndex == 0)
                || (category == 4 && styleIndex == 0 && areaIndex == 0 && yearIndex == 0)){
            resUrl += "?tcc=1" + "&start=" + String.valueOf((pageNumber - 1) * pageSize)
                    + "&len=" + String.valueOf(pageSize);
        } else {
            resUrl += ".html?tcc=1" + "&start=" + String.valueOf((pageNumber - 1) * pageSize)
                    + "&len=" + String.valueOf(pageSize);
        }
        return resUrl;
    }

    /**
     * Handles a tap in any of the three tab rows. If the index is already selected, it returns
     * without reloading; this also absorbs a listener call caused by the clickTab preselection in
     * onLaunchWithArgs.
     */
    protected int onTabSelected(evnevan.tabs.TabBarController sender, int tag, int index) {
        if (sender == styleTabs) {
            if (index == styleIndex) return 0;
            styleIndex = index;
        } else if (sender == areaTabs) {
            if (index == areaIndex) return 0;
            areaIndex = index;
        } else if (sender == yearTabs) {
            if (index == yearIndex) return 0;
            yearIndex = index;
        }
        // A new filter starts again from offset 0.
        pageNumber = 1;
        // A page still in flight was asked for under the old filter; onPageLoaded drops it.
        filterChanges++;
        // Clearing the flag lets loadPage send the new filter's request at once, even if an older
        // one is still running.
        loading = false;
        // keep the header item at index 0, drop the loaded results
        listView.adapter.removeItems(1, listView.adapter.size() - 1, true);
        // The list is cleared before loading, so rows from the old filter never mix with the new
        // ones.
        loadPage();
        updateFilterText();
        return 0;
    }
    protected int onTitleBarClicked(TitleBar sender, int tag, int id) {
        // Only option id 1 closes the screen; other ids are ignored.
        if(id == 1) finish();
        return 0;
    }

    /**
     * Receives one loaded page. Every element of the list must be a FilmItem, because each one is
     * cast and then copied into a GoodsItem row.
     */
    protected int onPageLoaded(SearchCrawler crawler, int tag, List<Object> list, int requestFilterChanges) {
        // A stale reply returns without touching loading, because onTabSelected has already
        // cleared it and a newer request now owns it.
        if (requestFilterChanges != filterChanges) return 0;
        // The header row exists only once the list has been drawn; a page that arrives sooner
        // leaves its height as bound.
        if (!reachedEnd && listView.adapter.headerView != null)
            listView.adapter.headerView.getRootLayout().setHeight(filterPanel.GetView().getMeasuredHeight() + (int) DensityUtils.dpToPx(10));
        // An empty page leaves pageNumber as it was, so the next bottom-reached event asks for the
        // same offset again.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                GoodsItem row = new GoodsItem();
                FilmItem filmItem = (FilmItem) list.get(i);
                // Each row keeps the title, link, picture address, rating and tags, which are the
                // fields a later tap and the row view read.
                row.title = filmItem.title;
                row.extra1 = filmItem.link;
                row.imageUrl = filmItem.picUrl;
                row.label2 = filmItem.rating;
                row.label4 = filmItem.tags;
                listView.listView.getAdapter().insertItem(row, -1, true);
            }
            // Advances once per non-empty page, not once per row. For example, after two full
            // pages of 24, the next request starts at 48.
            pageNumber++;
        }
        // Clearing the flag after a current reply allows the next bottom-reached event to send a
        // request.
        loading = false;
        return 0;
    }

    /**
     * Depends only on the layout manager's span count, not on the scroll distances. A grid of more
     * than one column hides the full filter panel and shows the compact text; a single column does
     * the reverse.
     */
    protected int onListScrolled(evnevan.grshy.GroupedOutlineView sender, int tag, int totalDx, int totalDy){
        if (sender.layoutManager.getSpanCount() > 1) {
            filterPanel.setVisibility(View.GONE);
            selectedFilterText.setVisibility(View.VISIBLE);
        } else {
            filterPanel.setVisibility(View.VISIBLE);
            selectedFilterText.setVisibility(View.GONE);
        }
        return 0;
    }

    protected int onListRefresh(evnevan.grshy.GroupedOutlineView sender, int tag) {
        // Any call while loading is true is ignored inside loadPage.
        loadPage();
        return 0;
    }

    /**
     * Tapping the compact text brings back the full panel. The next scroll event may hide it again
     * if the list is still a grid.
     */
    protected int onFilterTextClicked(HintTextView v, int tag) {
        if (v == selectedFilterText) {
            if (filterPanel.GetView().getVisibility() == View.GONE) {
                filterPanel.setVisibility(View.VISIBLE);
                selectedFilterText.setVisibility(View.GONE);
            }
        }
        return 0;
    }

    protected int onItemClicked(evnevan.grshy.GroupedOutlineView sender, int tag, int itemIndex) {
        // The row is read back from the adapter as a GoodsItem filled in onPageLoaded.
        GoodsItem item = (GoodsItem)sender.listView.getAdapter().getItem(itemIndex);
        Bundle extras = new Bundle();
        // Only the title and image address are passed on; the stored link is not included in the
        // extras.
        extras.putString("title", item.title);
        extras.putString("pic", item.imageUrl);
        ActivityLauncher.sStartNewActivity(this, VideoSearchResultActivity.class, extras, 0, 0);
        return 0;
    }

}
