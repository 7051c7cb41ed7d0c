/*
 * Builds a film home screen from an inflated layout with a banner, a header, a row of category
 * tabs and four titled film panels. onCreateLayout wraps the views in controllers and routes their
 * clicks to this class. setupViews then configures them once and has the SearchCrawler request one
 * remote list page per panel. Each result comes back through the listener set in the constructor
 * to onSectionLoaded, which uses the request id to pick a panel and turns FilmItem records into
 * GoodsItem rows. Tapping a row, a panel's "更多" button or a tab opens another activity with a
 * Bundle built from that row, panel or tab.
 */
package net.valberex.store;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import hsh.Java.jb.UrlEncoder;
import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.DensityUtils;
import hsh.anzh.jb.HeaderController;
import hsh.anzh.jb.HeaderView;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabBarView;

import java.util.List;

import app.util.ListConverter;

import evnevan.grshy.ListPanel;
import evnevan.grshy.GoodsItem;
import evnevan.tabs.TabBarController;

// 电影首页布局
public class FilmHomeLayout extends AndroidLayout
{
    // ===== 控件 =====
    protected HeaderController bannerView;
    protected LinearController headerLayout;
    protected TabBarController categoryTabs;
    /**
     * The four panels share one set of click handlers, and onMoreClicked tells them apart by
     * reference, so each field must keep the instance that was wired in onCreateLayout.
     */
    protected ListPanel hotList;
    protected ListPanel comedyList;
    protected ListPanel scifiList;
    protected ListPanel mysteryList;

    // ===== 状态 =====
    protected SearchCrawler loader = new SearchCrawler();
    /**
     * Set by setupViews after its first run, so a later call neither requests the data again nor
     * restyles the panels and tabs.
     */
    protected boolean initialized = false;

    /**
     * The loader already exists because its field initializer runs before this body, and this
     * class makes requests only later from setupViews, so the listener is in place before any
     * request is sent.
     */
    public FilmHomeLayout()
    {
        // 注册加载监听器
        loader.setSortListener(new SearchCrawler.SortListener() {
            @Override
            public int dispatch(SearchCrawler crawler, int tag, List<Object> items, int category) {
                // Every crawler result is passed on unchanged, and onSectionLoaded's return value
                // becomes the listener's return value.
                return onSectionLoaded(crawler, tag, items, category);
            }
        }, 0);
    }

    @Override
    protected LinearLayout onCreateLayout()
    {
        // Stays null when inflation throws or the root is not a LinearLayout; in both cases no
        // controller is created, and the control fields stay null for later callers such as
        // setupViews.
        LinearLayout layout = null;
        View rootView;
        try {
            // Any exception from inflation is caught and turned into a null result instead of
            // propagating.
            rootView = LayoutInflater.from(m_context).inflate(R.layout.rg_dybjl, null);
        } catch (Exception e) {
            return layout;
        }
        if (rootView != null && rootView instanceof LinearLayout)
        {
            // 找到 banner 并初始化
            bannerView = new HeaderController(m_context, (HeaderView)rootView.findViewById(R.id.rg_n21989));
            bannerView.onInitControlContent(m_context, null);

            // 找到 header
            headerLayout = new LinearController(m_context, (LinearLayout)rootView.findViewById(R.id.rg_n21990));
            headerLayout.onInitControlContent(m_context, null);

            // 找到 tabBar
            categoryTabs = new TabBarController(m_context, (TabBarView)rootView.findViewById(R.id.rg_n21991));
            categoryTabs.onInitControlContent(m_context, null);

            // 设置选项卡点击事件
            categoryTabs.setOnTabSelectListener(new TabBarController.OnTabSelectListener() {
                @Override
                public int dispatch(TabBarController sender, int tag, int index) {
                    return onTabClicked(sender, tag, index);
                }
            }, 0);

            // 找到 hotList
            hotList = new ListPanel(m_context, (TabBarView)rootView.findViewById(R.id.rg_n21992));
            hotList.onInitControlContent(m_context, null);
            // 添加操作（“更多”）点击事件
            hotList.setActionClickHandler(new ListPanel.ActionClickHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag) {
                    return onMoreClicked(panel, tag);
                }
            }, 0);
            // 添加列表项点击事件
            hotList.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag, int index) {
                    return onItemClicked(panel, tag, index);
                }
            }, 0);
            // 找到 comedyList
            comedyList = new ListPanel(m_context, (TabBarView)rootView.findViewById(R.id.rg_n21993));
            comedyList.onInitControlContent(m_context, null);
            // 添加操作（“更多”）点击事件
            comedyList.setActionClickHandler(new ListPanel.ActionClickHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag) {
                    return onMoreClicked(panel, tag);
                }
            }, 0);
            // 添加列表项点击事件
            comedyList.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag, int index) {
                    return onItemClicked(panel, tag, index);
                }
            }, 0);
            // 找到 scifiList
            scifiList = new ListPanel(m_context, (TabBarView)rootView.findViewById(R.id.rg_n21994));
            scifiList.onInitControlContent(m_context, null);
            // 添加操作（“更多”）点击事件
            scifiList.setActionClickHandler(new ListPanel.ActionClickHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag) {
                    return onMoreClicked(panel, tag);
                }
            }, 0);
            // 添加列表项点击事件
            scifiList.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag, int index) {
                    return onItemClicked(panel, tag, index);
                }
            }, 0);
            // 找到 mysteryList
            mysteryList = new ListPanel(m_context, (TabBarView)rootView.findViewById(R.id.rg_n21995));
            mysteryList.onInitControlContent(m_context, null);
            // 添加操作（“更多”）点击事件
            mysteryList.setActionClickHandler(new ListPanel.ActionClickHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag) {
                    return onMoreClicked(panel, tag);
                }
            }, 0);
            // 添加列表项点击事件
            mysteryList.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag, int index) {
                    return onItemClicked(panel, tag, index);
                }
            }, 0);

            // The root is returned only here, after every controller and handler above has been
            // set up.
            layout = (LinearLayout)rootView;
        }
        return layout;
    }

    // 初始化控件内容
    public void setupViews()
    {
        // Makes the whole setup run at most once per instance; every control field is used
        // unchecked, so onCreateLayout must have succeeded first.
        if (!initialized)
        {
            // Every request in loadSectionData uses len=6, and six entries divide evenly across a
            // span count of 3.
            hotList.setSpanCount(3);
            hotList.separatorView.setVisibility(View.GONE);
            hotList.setTitle("热播推荐");
            hotList.showActionButton("更多");

            comedyList.setSpanCount(3);
            comedyList.separatorView.setVisibility(View.GONE);
            comedyList.setTitle("轻松电影");
            comedyList.showActionButton("更多");

            scifiList.setSpanCount(3);
            scifiList.separatorView.setVisibility(View.GONE);
            scifiList.setTitle("科幻大片");
            scifiList.showActionButton("更多");

            mysteryList.setSpanCount(3);
            mysteryList.separatorView.setVisibility(View.GONE);
            mysteryList.setTitle("悬疑剧场");
            mysteryList.showActionButton("更多");

            // 加载数据
            loadSectionData();

            // Set only after the requests are issued, so if loadSectionData throws the flag stays
            // false and a later call repeats the whole setup.
            initialized = true;

            // rg_n6948 gets -1 for three arguments and, for the second, 5 dp converted to pixels
            // and cast to int.
            categoryTabs.rg_n6948(-1, (int)DensityUtils.dpToPx(5.0), -1, -1);

            // 内边距与外边距
            categoryTabs.linearPanel.setLayoutMode(Gravity.CENTER_HORIZONTAL);
            // Each dp value goes through dpToPx and the int cast truncates it, so a fractional
            // pixel result is dropped rather than rounded.
            categoryTabs.setItemPaddings((int)DensityUtils.dpToPx(16.0), (int)DensityUtils.dpToPx(3.0), (int)DensityUtils.dpToPx(16.0), (int)DensityUtils.dpToPx(3.0));
            categoryTabs.setItemMargins((int)DensityUtils.dpToPx(5.0), (int)DensityUtils.dpToPx(3.0), (int)DensityUtils.dpToPx(5.0), (int)DensityUtils.dpToPx(3.0));

            // 白字；选中与未选中使用同一 drawable 背景
            categoryTabs.normalTextColor = 0xFFFFFFFF;
            categoryTabs.selectedTextColor = 0xFFFFFFFF;
            categoryTabs.selectedBgRes = R.drawable.tab_on_active;
            categoryTabs.normalBgRes = R.drawable.tab_on_active;

            // The labels double as query values, because onTabClicked sends the tapped label as
            // the class, the last label included as it is.
            String[] firstCategories = {"喜剧", "动作", "科幻", "爱情", "全部"};
            categoryTabs.setTabs(ListConverter.toList(firstCategories));
        }
    }

    // 加载数据 - 使用加载器分别加载每个板块的数据
    // type: 1=热播推荐, 2=轻松电影, 3=科幻大片, 4=悬疑剧场
    public void loadSectionData()
    {
        // The ids 1 to 4 must match the category branches in onSectionLoaded; a result with any
        // other id is dropped there.
        loader.requestSortPage("https://tv.sogou.com/film/list/?tcc=1&start=0&len=6", 1);
        // Each Chinese term is percent-encoded as UTF-8 before it goes into the path, and all four
        // requests carry the same start=0&len=6 query.
        loader.requestSortPage("https://tv.sogou.com/film/list/style-" + UrlEncoder.encode("喜剧", "UTF-8") + ".html?tcc=1&start=0&len=6", 2);
        // The sci-fi request combines a style filter with a zone filter, and onMoreClicked sends
        // the same pair (科幻 as class, 美国 as area), so the full list uses the same filters as this
        // section.
        loader.requestSortPage("https://tv.sogou.com/film/list/style-" + UrlEncoder.encode("科幻", "UTF-8") + "+zone-" + UrlEncoder.encode("美国", "UTF-8") + ".html?tcc=1&start=0&len=6", 3);
        loader.requestSortPage("https://tv.sogou.com/film/list/style-" + UrlEncoder.encode("悬疑", "UTF-8") + ".html?tcc=1&start=0&len=6", 4);
    }

    // 添加“更多”按钮的点击事件
    protected int onMoreClicked(ListPanel panel, int tag)
    {
        Bundle bundle;
        // Panels are matched by reference; a panel that is not one of the four falls through every
        // branch, opens nothing and still returns 0.
        if (panel == hotList) {
            bundle = new Bundle();
            // mod is 1 and year is empty in every branch; only class and area change, mirroring
            // the filters of that section's request in loadSectionData, so the hot list sends an
            // empty class.
            bundle.putInt("mod", 1);
            bundle.putString("class", "");
            bundle.putString("area", "");
            bundle.putString("year", "");
            // getActivity() must return an activity here, because its context is used to start the
            // new screen.
            ActivityLauncher.sStartNewActivity(getActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
        }
        else {
            if (panel == comedyList) {
                bundle = new Bundle();
                bundle.putInt("mod", 1);
                bundle.putString("class", "喜剧");
                bundle.putString("area", "");
                bundle.putString("year", "");
                ActivityLauncher.sStartNewActivity(getActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
            }
            else {
                if (panel == scifiList) {
                    bundle = new Bundle();
                    bundle.putInt("mod", 1);
                    bundle.putString("class", "科幻");
                    bundle.putString("area", "美国");
                    bundle.putString("year", "");
                    ActivityLauncher.sStartNewActivity(getActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
                }
                else {
                    if (panel == mysteryList) {
                        bundle = new Bundle();
                        bundle.putInt("mod", 1);
                        bundle.putString("class", "悬疑");
                        bundle.putString("area", "");
                        bundle.putString("year", "");
                        ActivityLauncher.sStartNewActivity(getActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
                    }
                }
            }
        }
        return 0;
    }

    // 某个板块数据加载完成的回调
    protected int onSectionLoaded(SearchCrawler crawler, int tag, List<Object> items, int category)
    {
        // The section is emptied first, so a second delivery for the same id replaces its rows
        // rather than adding them again. Every element must be a FilmItem or the cast throws
        // ClassCastException.
        if (category == 1) // 热播推荐
        {
            hotList.listView.adapter.clearItems(true);
            // An empty result list leaves the section cleared and empty, since the loop body never
            // runs.
            for (int i = 0; i < items.size(); i++)
            {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem)items.get(i);
                // Fields map as title to title, link to extra1, picUrl to imageUrl, rating to
                // label2 and tags to label4; summary is not copied, so it never reaches the panel.
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                hotList.listView.adapter.insertItem(item, -1, false);
            }
            // One notifyDataChanged after the loop refreshes the panel once, after the whole
            // batch is added.
            hotList.listView.adapter.notifyDataChanged();
        }
        else if (category == 2) // 轻松电影
        {
            // Same steps as category 1, applied to the comedy panel for the request sent with id
            // 2.
            comedyList.listView.adapter.clearItems(true);
            for (int i = 0; i < items.size(); i++)
            {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem)items.get(i);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                comedyList.listView.adapter.insertItem(item, -1, false);
            }
            comedyList.listView.adapter.notifyDataChanged();
        }
        else if (category == 3) // 科幻大片
        {
            // Same steps, applied to the sci-fi panel for the request sent with id 3.
            scifiList.listView.adapter.clearItems(true);
            for (int i = 0; i < items.size(); i++)
            {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem)items.get(i);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                scifiList.listView.adapter.insertItem(item, -1, false);
            }
            scifiList.listView.adapter.notifyDataChanged();
        }
        else if (category == 4) // 悬疑剧场
        {
            // Same steps, applied to the mystery panel for the request sent with id 4.
            mysteryList.listView.adapter.clearItems(true);
            for (int i = 0; i < items.size(); i++)
            {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem)items.get(i);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                mysteryList.listView.adapter.insertItem(item, -1, false);
            }
            mysteryList.listView.adapter.notifyDataChanged();
        }
        // Returns 0 for every category, including ids outside 1 to 4 that changed nothing.
        return 0;
    }

    // 获取列表项的点击事件
    protected int onItemClicked(ListPanel panel, int tag, int index)
    {
        // 设置详情信息
        Bundle previewBundle = new Bundle();
        // Only title and picture reach VideoSearchResultActivity; the tags in label4 and the rating
        // in label2 are not passed on.
        GoodsItem item = (GoodsItem)panel.listView.adapter.getItem(index);
        // The row is read from the panel that was tapped, and index must be a valid position in
        // its adapter; title and imageUrl hold film.title and film.picUrl as onSectionLoaded
        // copied them.
        previewBundle.putString("title", item.title);
        previewBundle.putString("pic", item.imageUrl);
        ActivityLauncher.sStartNewActivity(getActivity().getContext(), VideoSearchResultActivity.class, previewBundle, 0, 0);
        return 0;
    }

    // 选项卡点击事件
    protected int onTabClicked(TabBarController sender, int tag, int index)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("mod", 1);
        // class is the text of the tapped tab, so with the tabs from setupViews index 0 gives 喜剧
        // and index 4 gives 全部; an index outside sender.tabs makes the array access throw.
        bundle.putString("class", String.valueOf(sender.tabs[index].GetTextView().getText()));
        bundle.putString("area", "");
        bundle.putString("year", "");
        ActivityLauncher.sStartNewActivity(getActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
        return 0;
    }

    @Override
    public void onInitLayout(AndroidViewGroup layout, Object value, Object extra)
    {
        // Adds nothing to the base behaviour.
        super.onInitLayout(layout, value, extra);
    }
}
