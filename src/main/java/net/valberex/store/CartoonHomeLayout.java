package net.valberex.store;

import android.os.Bundle;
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

import evnevan.grshy.rg_mkfj_yshlb;
import evnevan.grshy.rg_yshlbkshj;
import evnevan.tabs.rg_tyxxk;

public class CartoonHomeLayout extends AndroidLayout {
    // 声明控件
    protected rg_zxgdrq topBanner;
    protected rg_xxbjq headerView;
    protected rg_tyxxk tabBar; // 分类导航栏
    protected rg_mkfj_yshlb animeRow; // 人气动漫列表
    protected rg_mkfj_yshlb campusRow; // 校园动漫列表
    protected rg_mkfj_yshlb japanRow; // 日本动漫列表
    protected rg_mkfj_yshlb domesticRow; // 国产动漫列表

    // 网络搜索引擎和数据加载状态
    protected SearchCrawler crawler = new SearchCrawler();// 网络搜索请求控制类
    protected boolean dataLoaded = false;

    public CartoonHomeLayout() {
        // 设置请求结果监听器
        crawler.setSortListener(new SearchCrawler.SortListener() {
            @Override
            public int dispatch(SearchCrawler source, int resultCode, List<Object> searchList, int category) {
                // 返回分类结果
                return onLoaderResult(source, resultCode, searchList, category);
            }
            }, 0);
    }
    
    @Override
    protected LinearLayout onCreateLayout() {
        // 初始化结果和视图
        LinearLayout results = null;
        View mainView = null;

        // 尝试加载线性布局
        try {
            // 加载布局
            mainView = LayoutInflater.from(m_context).inflate(R.layout.rg_dmbjl, null);
        } catch (Exception exception) {
            return results;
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
            tabBar = new rg_tyxxk(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22149));
            tabBar.onInitControlContent(m_context, null);
            tabBar.rl_tyxxk_n17961(new rg_tyxxk.re_n17961() {
                @Override
                public int dispatch(rg_tyxxk source, int position, int column) {

                    return onTabClick(source, position, column);
                }
                }, 0);

            // 获取“人气动漫”列表对象，初始化并设置监听器事件
            animeRow = new rg_mkfj_yshlb(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22150));
            animeRow.onInitControlContent(m_context, null);
            animeRow.rl_mkfj_yshlb_n16984(new rg_mkfj_yshlb.re_n16984() {
                @Override
                public int dispatch(rg_mkfj_yshlb source, int position) {

                    return onMoreClick(source, position);
                }
                }, 0);
            animeRow.rl_mkfj_yshlb_n16986(new rg_mkfj_yshlb.re_n16986() {
                @Override
                public int dispatch(rg_mkfj_yshlb source, int position, int offset) {

                    return onItemClick(source, position, offset);
                }
                }, 0);

            // 获取“校园动漫”列表对象，初始化并设置监听器事件
            campusRow = new rg_mkfj_yshlb(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22151));
            campusRow.onInitControlContent(m_context, null);
            campusRow.rl_mkfj_yshlb_n16984(new rg_mkfj_yshlb.re_n16984() {
                @Override
                public int dispatch(rg_mkfj_yshlb source, int position) {

                    return onMoreClick(source, position);
                }
                }, 0);
            campusRow.rl_mkfj_yshlb_n16986(new rg_mkfj_yshlb.re_n16986() {
                @Override
                public int dispatch(rg_mkfj_yshlb source, int position, int offset) {

                    return onItemClick(source, position, offset);
                }
                }, 0);

            // 获取“日本动漫”列表对象，初始化并设置监听器事件
            japanRow = new rg_mkfj_yshlb(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22152));
            japanRow.onInitControlContent(m_context, null);
            japanRow.rl_mkfj_yshlb_n16984(new rg_mkfj_yshlb.re_n16984() {
                @Override
                public int dispatch(rg_mkfj_yshlb source, int position) {

                    return onMoreClick(source, position);
                }
                }, 0);
            japanRow.rl_mkfj_yshlb_n16986(new rg_mkfj_yshlb.re_n16986() {
                @Override
                public int dispatch(rg_mkfj_yshlb source, int position, int offset) {

                    return onItemClick(source, position, offset);
                }
                }, 0);

            // 获取“国产动漫”列表对象，初始化并设置监听器事件
            domesticRow = new rg_mkfj_yshlb(m_context,
                    (rg_anzhzdychkrqzj) mainView.findViewById(R.id.rg_n22153));
            domesticRow.onInitControlContent(m_context, null);
            domesticRow.rl_mkfj_yshlb_n16984(new rg_mkfj_yshlb.re_n16984() {
                @Override
                public int dispatch(rg_mkfj_yshlb source, int position) {

                    return onMoreClick(source, position);
                }
                }, 0);
            domesticRow.rl_mkfj_yshlb_n16986(new rg_mkfj_yshlb.re_n16986() {
                @Override
                public int dispatch(rg_mkfj_yshlb source, int position, int offset) {

                    return onItemClick(source, position, offset);
                }
                }, 0);

            // 设置返回值
            results = (LinearLayout) mainView;
        }

        // 返回结果
        return results;
    }

    // 设置各列表标题和按钮，加载网络数据
    public void setupRows() {
        // 避免重复加载数据
        if (!dataLoaded) {
            // 配置“人气动漫”列表
            animeRow.rg_n16964(3);
            animeRow.rg_n16958.rg_n6724(View.GONE);
            animeRow.rg_n16975("人气动漫");
            animeRow.rg_n16977("更多");

            // 配置“校园动漫”列表
            campusRow.rg_n16964(3);
            campusRow.rg_n16958.rg_n6724(View.GONE);
            campusRow.rg_n16975("校园动漫");
            campusRow.rg_n16977("更多");

            // 配置“日本动漫”列表
            japanRow.rg_n16964(3);
            japanRow.rg_n16958.rg_n6724(View.GONE);
            japanRow.rg_n16975("日本动漫");
            japanRow.rg_n16977("更多");

            // 配置“国产动漫”列表
            domesticRow.rg_n16964(3);
            domesticRow.rg_n16958.rg_n6724(View.GONE);
            domesticRow.rg_n16975("国产动漫");
            domesticRow.rg_n16977("更多");

            // 请求获取各分类的网络数据
            requestCategoryLists();

            // 更新数据加载状态
            dataLoaded = true;

            // 设置分类导航栏边距和间距
            tabBar.rg_n6948(-1, (int) rg_zyglq.rg_n4300(5.0), -1, -1);
            tabBar.rg_n17920.rg_n2199(1);
            tabBar.rg_n17947((int) rg_zyglq.rg_n4300(16.0),
                    (int) rg_zyglq.rg_n4300(3.0),
                    (int) rg_zyglq.rg_n4300(16.0),
                    (int) rg_zyglq.rg_n4300(3.0));
            tabBar.rg_n17942((int) rg_zyglq.rg_n4300(5.0),
                    (int) rg_zyglq.rg_n4300(3.0),
                    (int) rg_zyglq.rg_n4300(5.0),
                    (int) rg_zyglq.rg_n4300(3.0));

            // 配置分类导航栏颜色和背景
            tabBar.rg_n17925 = 0xFFFFFFFF;
            tabBar.rg_n17924 = 0xFFFFFFFF;
            tabBar.rg_n17928 = R.drawable.tab_on_active;
            tabBar.rg_n17929 = R.drawable.tab_on_active;
            
            // 设置分类标签列表
            String[] items = { "冒险", "校园", "神魔", "热血", "全部" };
            tabBar.rg_n17958(ListConverter.toList(items));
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
     * @params rg_mkfj_yshlb source, int position
     */
    protected int onMoreClick(rg_mkfj_yshlb source, int position) {
        // 根据点击的不同列表跳转到相应的动漫列表页面
        if (source == animeRow) {
            // 跳转到人气动漫列表页面
            Bundle bundle = new Bundle();
            bundle.putInt("mod", 4);
            bundle.putString("class", "");
            bundle.putString("area", "");
            bundle.putString("year", "");
            rg_chk.sStartNewActivity
                    (rg_n2247().rg_n6996(), VideoListActivity.class, bundle, 0, 0);
        } else if (source == campusRow) {
            // 跳转到校园动漫列表页面
            Bundle bundle = new Bundle();
            bundle.putInt("mod", 4);
            bundle.putString("class", "校园");
            bundle.putString("area", "");
            bundle.putString("year", "");
            rg_chk.sStartNewActivity
                    (rg_n2247().rg_n6996(), VideoListActivity.class, bundle, 0, 0);
        } else if (source == japanRow) {
            // 跳转到日本动漫列表页面
            Bundle bundle = new Bundle();
            bundle.putInt("mod", 4);
            bundle.putString("class", "");
            bundle.putString("area", "日本");
            bundle.putString("year", "");
            rg_chk.sStartNewActivity
                    (rg_n2247().rg_n6996(), VideoListActivity.class, bundle, 0, 0);
        } else if (source == domesticRow) {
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
     * @param source     搜索引擎对象
     * @param resultCode 结果代码
     * @param searchList 结果列表
     * @param category   类别数字
     */
    protected int onLoaderResult(SearchCrawler source, int resultCode, List<Object> searchList, int category) {
        // 根据不同分类将加载的动漫数据显示在对应列表中
        if (category == 1) {
            // 将加载的人气动漫数据显示在列表中
            animeRow.rg_n16953.rg_n16791.rg_n19227().rg_n19340(true); // 清空原有列表中内容
            for (int i = 0; i < searchList.size(); i = i + 1) {
                FilmItem hashItem = new FilmItem();
                rg_yshlbkshj goodsItem = new rg_yshlbkshj();
                hashItem = (FilmItem) (searchList.get(i));
                goodsItem.rg_n16828 = hashItem.title;
                goodsItem.rg_n16837 = hashItem.subtitle;
                goodsItem.rg_n16829 = hashItem.picUrl;
                goodsItem.rg_n16832 = hashItem.rating;
                goodsItem.rg_n16834 = hashItem.url;
                animeRow.rg_n16953.rg_n16791.rg_n19227().rg_n19342(goodsItem, -1, false);
            }
            animeRow.rg_n16953.rg_n16791.rg_n19227().rg_n19348();
        } else if (category == 2) {
            // 将加载的校园动漫数据显示在列表中
            campusRow.rg_n16953.rg_n16791.rg_n19227().rg_n19340(true); // 清空原有列表中内容
            for (int i = 0; i < searchList.size(); i = i + 1) {
                FilmItem hashItem = new FilmItem();
                rg_yshlbkshj goodsItem = new rg_yshlbkshj();
                hashItem = (FilmItem) (searchList.get(i));
                goodsItem.rg_n16828 = hashItem.title;
                goodsItem.rg_n16837 = hashItem.subtitle;
                goodsItem.rg_n16829 = hashItem.picUrl;
                goodsItem.rg_n16832 = hashItem.rating;
                goodsItem.rg_n16834 = hashItem.url;
                campusRow.rg_n16953.rg_n16791.rg_n19227().rg_n19342(goodsItem, -1, false);
            }
            campusRow.rg_n16953.rg_n16791.rg_n19227().rg_n19348();
        } else if (category == 3) {
            // 将加载的日本动漫数据显示在列表中
            japanRow.rg_n16953.rg_n16791.rg_n19227().rg_n19340(true); // 清空原有列表中内容
            for (int i = 0; i < searchList.size(); i = i + 1) {
                FilmItem hashItem = new FilmItem();
                rg_yshlbkshj goodsItem = new rg_yshlbkshj();
                hashItem = (FilmItem) (searchList.get(i));
                goodsItem.rg_n16828 = hashItem.title;
                goodsItem.rg_n16837 = hashItem.subtitle;
                goodsItem.rg_n16829 = hashItem.picUrl;
                goodsItem.rg_n16832 = hashItem.rating;
                goodsItem.rg_n16834 = hashItem.url;
                japanRow.rg_n16953.rg_n16791.rg_n19227().rg_n19342(goodsItem, -1, false);
            }
            japanRow.rg_n16953.rg_n16791.rg_n19227().rg_n19348();
        } else if (category == 4) {
            // 将加载的国产动漫数据显示在列表中
            domesticRow.rg_n16953.rg_n16791.rg_n19227().rg_n19340(true); // 清空原有列表中内容
            for (int i = 0; i < searchList.size(); i = i + 1) {
                FilmItem hashItem = new FilmItem();
                rg_yshlbkshj goodsItem = new rg_yshlbkshj();
                hashItem = (FilmItem) (searchList.get(i));
                goodsItem.rg_n16828 = hashItem.title;
                goodsItem.rg_n16837 = hashItem.subtitle;
                goodsItem.rg_n16829 = hashItem.picUrl;
                goodsItem.rg_n16832 = hashItem.rating;
                goodsItem.rg_n16834 = hashItem.url;
                domesticRow.rg_n16953.rg_n16791.rg_n19227().rg_n19342(goodsItem, -1, false);
            }
            domesticRow.rg_n16953.rg_n16791.rg_n19227().rg_n19348();
        }

        // 返回0表示成功处理
        return 0;
    }

    /**
     * onItemClick
     * 列表项点击处理，根据动漫条目跳转详情页
     * 
     * @param source         列表控件对象
     * @param moduleType     列表项索引
     */
    protected int onItemClick(rg_mkfj_yshlb source, int placementGroup, int moduleType) {
        // 获取点击的动漫条目
        rg_yshlbkshj goodsItem = new rg_yshlbkshj();
        goodsItem = (rg_yshlbkshj) source.rg_n16953.rg_n16791.rg_n19227().rg_n19346(moduleType);

        // 创建Bundle并传递动漫标题和图片URL
        Bundle bundle = new Bundle();
        bundle.putString("title", goodsItem.rg_n16828);
        bundle.putString("pic", goodsItem.rg_n16829);

        // 跳转到VideoSearchResultActivity
        rg_chk.sStartNewActivity(rg_n2247().rg_n6996(),VideoSearchResultActivity.class, bundle, 0, 0);

        // 返回0表示成功处理
        return 0;
    }

    /**
     * onTabClick
     * 导航栏点击处理，根据动漫分类跳转动漫列表
     * 
     * @param source         切换选项卡对象
     * @param columnIndex    分类序号
     */
    protected int onTabClick(rg_tyxxk source, int placementGroup, int columnIndex) {
        // 创建Bundle并传递获取到的动漫分类信息
        Bundle bundle = new Bundle();
        bundle.putInt("mod", 4);
        bundle.putString("class", String.valueOf(source.rg_n17922[columnIndex].GetTextView().getText()));
        bundle.putString("area", "");
        bundle.putString("year", "");

        // 跳转到VideoListActivity
        rg_chk.sStartNewActivity
                (rg_n2247().rg_n6996(), VideoListActivity.class, bundle, 0, 0);

        // 返回0表示成功处理
        return 0;
    }

    @Override
    public void rg_n2241(AndroidViewGroup blockView, Object layoutParam, Object excessLength) {
        // 执行父类的默认操作
        super.rg_n2241(blockView, layoutParam, excessLength);
    }
}
