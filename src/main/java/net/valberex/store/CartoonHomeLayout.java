/*
 * Builds an anime home screen from an inflated layout: a banner, a header, a category tab bar and
 * four rows, each filled from one SearchCrawler request. The constructor registers onLoaderResult
 * as the crawler's listener, and onCreateLayout creates the controls and wires their click
 * handlers. setupRows must run after onCreateLayout, because it uses the fields that method
 * assigns. Results arrive with a category number from 1 to 4 that picks the row to refill. A tap
 * on a row's button, a row item or a tab starts VideoListActivity or VideoSearchResultActivity
 * with a Bundle holding the filter or the title.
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

public class CartoonHomeLayout extends AndroidLayout {
    // 声明控件
    protected rg_zxgdrq topBanner;
    protected rg_xxbjq headerView;
    protected TabBarController tabBar; // 分类导航栏
    protected ListPanel animeRow; // 人气动漫列表
    protected ListPanel campusRow; // 校园动漫列表
    protected ListPanel japanRow; // 日本动漫列表
    protected ListPanel domesticRow; // 国产动漫列表

    // 网络搜索引擎和数据加载状态
    protected SearchCrawler crawler = new SearchCrawler();// 网络搜索请求控制类
    /**
     * Set to true by the first setupRows call, so row titles, tab styling and the four network
     * requests happen only once per instance; nothing in this class resets it.
     */
    protected boolean dataLoaded = false;

    /**
     * The result listener is attached here, before setupRows can issue any request through
     * requestCategoryLists, so no result can arrive without a handler.
     */
    public CartoonHomeLayout() {
        // 设置请求结果监听器
        crawler.setSortListener(new SearchCrawler.SortListener() {
            @Override
            public int dispatch(SearchCrawler crawler, int tag, List<Object> items, int category) {
                // 返回分类结果
                return onLoaderResult(crawler, tag, items, category);
            }
            }, 0);
    }
    
    /**
     * Returns null if inflation throws or the root view is not a LinearLayout. In both cases none
     * of the control fields are assigned, so setupRows must not be called afterwards.
     */
    @Override
    protected LinearLayout onCreateLayout() {
        // 初始化结果和视图
        LinearLayout layout = null;
        View mainView = null;

        // 尝试加载线性布局
        try {
            // 加载布局
            mainView = LayoutInflater.from(m_context).inflate(R.layout.rg_dmbjl, null);
        } catch (Exception exception) {
            // An inflation failure gives null instead of passing the exception on.
            return layout;
        }

        // 确认视图对象可以强转到线性布局类型
        if (mainView != null && mainView instanceof LinearLayout) {
            topBanner = new rg_zxgdrq(m_context,
                    (rg_anzhzxgdrq) mainView.findViewById(R.id.rg_n22147));
            topBanner.onInitControlContent(m_context, null);

            headerView = new rg_xxbjq(m_context,
                    (LinearLayout) mainView.findViewById(R.id.rg_n22148));
            headerView.onInitControlContent(m_context, null);

            // 获取切换选项卡对象，初始化并设置监听器事件
            tabBar = new TabBarController(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22149));
            tabBar.onInitControlContent(m_context, null);
            // Tab taps go to onTabClick, which uses the tapped tab's label as the list filter.
            tabBar.setOnTabSelectListener(new TabBarController.OnTabSelectListener() {
                @Override
                public int dispatch(TabBarController sender, int tag, int index) {

                    return onTabClick(sender, tag, index);
                }
                }, 0);

            // 获取“人气动漫”列表对象，初始化并设置监听器事件
            animeRow = new ListPanel(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22150));
            animeRow.onInitControlContent(m_context, null);
            // All four rows share the same two handlers; onMoreClick tells the rows apart by
            // comparing the panel reference with these fields, while onItemClick reads the item
            // from whichever panel it is given.
            animeRow.setActionClickHandler(new ListPanel.ActionClickHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag) {

                    return onMoreClick(panel, tag);
                }
                }, 0);
            animeRow.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag, int index) {

                    return onItemClick(panel, tag, index);
                }
                }, 0);

            // 获取“校园动漫”列表对象，初始化并设置监听器事件
            campusRow = new ListPanel(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22151));
            campusRow.onInitControlContent(m_context, null);
            campusRow.setActionClickHandler(new ListPanel.ActionClickHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag) {

                    return onMoreClick(panel, tag);
                }
                }, 0);
            campusRow.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag, int index) {

                    return onItemClick(panel, tag, index);
                }
                }, 0);

            // 获取“日本动漫”列表对象，初始化并设置监听器事件
            japanRow = new ListPanel(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22152));
            japanRow.onInitControlContent(m_context, null);
            japanRow.setActionClickHandler(new ListPanel.ActionClickHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag) {

                    return onMoreClick(panel, tag);
                }
                }, 0);
            japanRow.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag, int index) {

                    return onItemClick(panel, tag, index);
                }
                }, 0);

            // 获取“国产动漫”列表对象，初始化并设置监听器事件
            domesticRow = new ListPanel(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22153));
            domesticRow.onInitControlContent(m_context, null);
            domesticRow.setActionClickHandler(new ListPanel.ActionClickHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag) {

                    return onMoreClick(panel, tag);
                }
                }, 0);
            domesticRow.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
                @Override
                public int dispatch(ListPanel panel, int tag, int index) {

                    return onItemClick(panel, tag, index);
                }
                }, 0);

            // 设置返回值
            layout = (LinearLayout) mainView;
        }

        // 返回结果
        return layout;
    }

    // 设置各列表标题和按钮，加载网络数据
    public void setupRows() {
        // 避免重复加载数据
        if (!dataLoaded) {
            // 配置“人气动漫”列表
            animeRow.setSpanCount(3);
            // Each row gets the same setup: three columns, rg_n6724 called on its separatorView
            // with View.GONE, a title and a button labelled the same way for all rows.
            animeRow.separatorView.rg_n6724(View.GONE);
            animeRow.setTitle("人气动漫");
            animeRow.showActionButton("更多");

            // 配置“校园动漫”列表
            campusRow.setSpanCount(3);
            campusRow.separatorView.rg_n6724(View.GONE);
            campusRow.setTitle("校园动漫");
            campusRow.showActionButton("更多");

            // 配置“日本动漫”列表
            japanRow.setSpanCount(3);
            japanRow.separatorView.rg_n6724(View.GONE);
            japanRow.setTitle("日本动漫");
            japanRow.showActionButton("更多");

            // 配置“国产动漫”列表
            domesticRow.setSpanCount(3);
            domesticRow.separatorView.rg_n6724(View.GONE);
            domesticRow.setTitle("国产动漫");
            domesticRow.showActionButton("更多");

            // 请求获取各分类的网络数据
            requestCategoryLists();

            // 更新数据加载状态
            dataLoaded = true;

            // 设置分类导航栏边距和间距
            tabBar.rg_n6948(-1, (int) rg_zyglq.rg_n4300(5.0), -1, -1);
            tabBar.linearPanel.rg_n2199(Gravity.CENTER_HORIZONTAL);
            // Every spacing value goes through rg_zyglq.rg_n4300 and is then cast to int, which
            // drops any fractional part of the result.
            tabBar.setItemPaddings((int) rg_zyglq.rg_n4300(16.0),
                    (int) rg_zyglq.rg_n4300(3.0),
                    (int) rg_zyglq.rg_n4300(16.0),
                    (int) rg_zyglq.rg_n4300(3.0));
            tabBar.setItemMargins((int) rg_zyglq.rg_n4300(5.0),
                    (int) rg_zyglq.rg_n4300(3.0),
                    (int) rg_zyglq.rg_n4300(5.0),
                    (int) rg_zyglq.rg_n4300(3.0));

            // 配置分类导航栏颜色和背景
            tabBar.normalTextColor = 0xFFFFFFFF;
            // Selected and normal tabs get the same text colour and the same background drawable.
            tabBar.selectedTextColor = 0xFFFFFFFF;
            tabBar.selectedBgRes = R.drawable.tab_on_active;
            tabBar.normalBgRes = R.drawable.tab_on_active;
            
            // 设置分类标签列表
            String[] items = { "冒险", "校园", "神魔", "热血", "全部" };
            // toList returns null only if something in its loop throws; in that case setTabs
            // receives null. The labels set here are read back by onTabClick as the class filter,
            // so renaming a tab changes the query it opens.
            tabBar.setTabs(ListConverter.toList(items));
        }
    }

    /**
     * requestCategoryLists
     * 请求各分类的网页与数据
     */
    public void requestCategoryLists() {
        // 请求网站内的各分类聚合列表
        crawler.requestSortPage
                ("https://tv.sogou.com/cartoon/list/?tcc=1&start=0&len=6", 1);
        // The second argument of each request (1 to 4) matches a category branch in
        // onLoaderResult, which refills the row for that category. Changing a number here means
        // changing it there too. Requests 2 to 4 insert a style or zone name encoded by
        // rg_URLbml.rg_n13354 with "UTF-8".
        crawler.requestSortPage
                ("https://tv.sogou.com/cartoon/list/style-" +
                        rg_URLbml.rg_n13354("校园", "UTF-8") +
                        ".html?tcc=1&start=0&len=6", 2);
        crawler.requestSortPage
                ("https://tv.sogou.com/cartoon/list/zone-" +
                        rg_URLbml.rg_n13354("日本", "UTF-8") +
                        ".html?tcc=1&start=0&len=6", 3);
        crawler.requestSortPage
                ("https://tv.sogou.com/cartoon/list/zone-" +
                        rg_URLbml.rg_n13354("国产", "UTF-8") +
                        ".html?tcc=1&start=0&len=6", 4);
    }

    /**
     * onMoreClick
     * 列表更多按钮的响应方法
     * 
     * @params ListPanel panel, int tag
     */
    protected int onMoreClick(ListPanel panel, int tag) {
        // 根据点击的不同列表跳转到相应的动漫列表页面
        if (panel == animeRow) {
            // 跳转到人气动漫列表页面
            Bundle bundle = new Bundle();
            // Every branch sends the same keys, with mod 4 and empty strings for the filters it
            // leaves unset. Only class or area differs, and the popular row leaves all filters
            // empty. A panel that matches none of the four fields starts nothing and still returns
            // 0.
            bundle.putInt("mod", 4);
            bundle.putString("class", "");
            bundle.putString("area", "");
            bundle.putString("year", "");
            rg_chk.sStartNewActivity
                    (rg_n2247().rg_n6996(), VideoListActivity.class, bundle, 0, 0);
        } else if (panel == campusRow) {
            // 跳转到校园动漫列表页面
            Bundle bundle = new Bundle();
            bundle.putInt("mod", 4);
            bundle.putString("class", "校园");
            bundle.putString("area", "");
            bundle.putString("year", "");
            rg_chk.sStartNewActivity
                    (rg_n2247().rg_n6996(), VideoListActivity.class, bundle, 0, 0);
        } else if (panel == japanRow) {
            // 跳转到日本动漫列表页面
            Bundle bundle = new Bundle();
            bundle.putInt("mod", 4);
            bundle.putString("class", "");
            bundle.putString("area", "日本");
            bundle.putString("year", "");
            rg_chk.sStartNewActivity
                    (rg_n2247().rg_n6996(), VideoListActivity.class, bundle, 0, 0);
        } else if (panel == domesticRow) {
            // 跳转到国产动漫列表页面
            Bundle bundle = new Bundle();
            bundle.putInt("mod", 4);
            bundle.putString("class", "");
            bundle.putString("area", "国产");
            bundle.putString("year", "");
            rg_chk.sStartNewActivity
                    (rg_n2247().rg_n6996(), VideoListActivity.class, bundle, 0, 0);
        }

        // 返回0表示成功处理
        return 0;
    }

    /**
     * onLoaderResult
     * 根据不同分类将加载的动漫数据显示在对应列表中
     * 
     * @param crawler  搜索引擎对象
     * @param tag      监听器标记
     * @param items    结果列表
     * @param category 类别数字
     */
    protected int onLoaderResult(SearchCrawler crawler, int tag, List<Object> items, int category) {
        // 根据不同分类将加载的动漫数据显示在对应列表中
        if (category == 1) {
            // 将加载的人气动漫数据显示在列表中
            animeRow.listView.adapter.clearItems(true); // 清空原有列表中内容
            // Each category wipes its row before inserting, so an empty items list leaves that row
            // empty. Every element must be a FilmItem, or a ClassCastException is thrown midway
            // after the row was already cleared. A category outside 1 to 4 changes nothing and
            // returns 0.
            for (int i = 0; i < items.size(); i = i + 1) {
                // Film fields map as follows: title goes to title, link to extra1, picUrl to
                // imageUrl, rating to label2 and tags to label4. Later, onItemClick reads back
                // only title and imageUrl.
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem) items.get(i);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                animeRow.listView.adapter.insertItem(item, -1, false);
            }
            // The row is refreshed once here, after all inserts.
            animeRow.listView.adapter.notifyDataChanged();
        } else if (category == 2) {
            // 将加载的校园动漫数据显示在列表中
            campusRow.listView.adapter.clearItems(true); // 清空原有列表中内容
            for (int i = 0; i < items.size(); i = i + 1) {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem) items.get(i);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                campusRow.listView.adapter.insertItem(item, -1, false);
            }
            campusRow.listView.adapter.notifyDataChanged();
        } else if (category == 3) {
            // 将加载的日本动漫数据显示在列表中
            japanRow.listView.adapter.clearItems(true); // 清空原有列表中内容
            for (int i = 0; i < items.size(); i = i + 1) {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem) items.get(i);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                japanRow.listView.adapter.insertItem(item, -1, false);
            }
            japanRow.listView.adapter.notifyDataChanged();
        } else if (category == 4) {
            // 将加载的国产动漫数据显示在列表中
            domesticRow.listView.adapter.clearItems(true); // 清空原有列表中内容
            for (int i = 0; i < items.size(); i = i + 1) {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem) items.get(i);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                domesticRow.listView.adapter.insertItem(item, -1, false);
            }
            domesticRow.listView.adapter.notifyDataChanged();
        }

        // 返回0表示成功处理
        return 0;
    }

    /**
     * onItemClick
     * 列表项点击处理，根据动漫条目跳转详情页
     * 
     * @param panel          列表控件对象
     * @param index          列表项索引
     */
    protected int onItemClick(ListPanel panel, int tag, int index) {
        // 获取点击的动漫条目
        GoodsItem item = (GoodsItem) panel.listView.adapter.getItem(index);

        // 创建Bundle并传递动漫标题和图片URL
        Bundle bundle = new Bundle();
        // Only the title and picture URL are handed on; the link stored in extra1 by
        // onLoaderResult is not used here. An index beyond the adapter's items depends on
        // getItem's handling.
        bundle.putString("title", item.title);
        bundle.putString("pic", item.imageUrl);

        // 跳转到VideoSearchResultActivity
        rg_chk.sStartNewActivity(rg_n2247().rg_n6996(),VideoSearchResultActivity.class, bundle, 0, 0);

        // 返回0表示成功处理
        return 0;
    }

    /**
     * onTabClick
     * 导航栏点击处理，根据动漫分类跳转动漫列表
     * 
     * @param sender         切换选项卡对象
     * @param index          分类序号
     */
    protected int onTabClick(TabBarController sender, int tag, int index) {
        // 创建Bundle并传递获取到的动漫分类信息
        Bundle bundle = new Bundle();
        // Uses the same mod 4 and empty area and year as the row buttons. The class value is the
        // visible text of sender.tabs[index], so index must lie within tabs or the lookup throws.
        bundle.putInt("mod", 4);
        bundle.putString("class", String.valueOf(sender.tabs[index].GetTextView().getText()));
        bundle.putString("area", "");
        bundle.putString("year", "");

        // 跳转到VideoListActivity
        rg_chk.sStartNewActivity
                (rg_n2247().rg_n6996(), VideoListActivity.class, bundle, 0, 0);

        // 返回0表示成功处理
        return 0;
    }

    /**
     * Only delegates to AndroidLayout, with no extra setup.
     */
    @Override
    public void onInitLayout(AndroidViewGroup layout, Object value, Object extra) {
        // 执行父类的默认操作
        super.onInitLayout(layout, value, extra);
    }
}
