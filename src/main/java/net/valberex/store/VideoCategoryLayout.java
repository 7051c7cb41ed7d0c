/*
 * Builds a page of four video sections (film, drama, variety, anime), each a three-column
 * ListPanel with a title and a more button, and fills them from four web requests. onCreateLayout
 * inflates the view and wires each panel's handlers. bindSectionTitles then styles the panels and
 * sends the requests, once only. The loader hands each result to fillSection tagged with a
 * category from 1 to 4, and that number also matches the mod value in onSectionMoreClicked.
 * Clicking an item opens a search screen with its title and picture, and clicking more opens a
 * filtered list screen.
 */
package net.valberex.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.HeaderController;
import hsh.anzh.jb.HeaderView;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabBarView;

import java.util.List;

import evnevan.grshy.GoodsItem;
import evnevan.grshy.ListPanel;

class VideoCategoryLayout extends AndroidLayout
{
    protected SearchCrawler dataLoader;
    /**
     * Set once bindSectionTitles has styled the panels and sent the requests, so later calls to it
     * do nothing.
     */
    protected boolean loaded;
    protected HeaderController banner;
    protected LinearController spacer;
    protected ListPanel filmSection;
    protected ListPanel dramaSection;
    protected ListPanel varietySection;
    protected ListPanel animeSection;

    public VideoCategoryLayout()
    {
        // The loader and its listener are set up in the constructor, so the listener is in place
        // before any request is sent.
        dataLoader = new SearchCrawler();
        loaded = false;
        // Every finished request is routed to fillSection. It expects category to be the 1 to 4 tag
        // given in requestCategoryData.
        dataLoader.setSortListener(new SearchCrawler.SortListener() {
            @Override
            public int dispatch(SearchCrawler crawler, int tag, List<Object> items, int category)
            {
                return fillSection(crawler, tag,items,category);
            }
        }, 0);
    }

    @Override
    protected LinearLayout onCreateLayout()
    {
        LinearLayout root = null;

        try {
            // Any inflation failure returns null instead of throwing, and the panels stay null.
            // bindSectionTitles dereferences them, so it must not run after a failed create.
            root = (LinearLayout)(LayoutInflater.from(m_context).inflate(R.layout.rg_shybjl,null));
        } catch(Exception e) {
            return root;
        }
        if(root == null) return root;
        if(!(root instanceof LinearLayout)) return root;

        // banner and spacer are only wrapped and initialised. No handlers are set on them.
        banner = new HeaderController(m_context,(HeaderView)root.findViewById(R.id.rg_n21946));
        banner.onInitControlContent(m_context,null);
        spacer = new LinearController(m_context,(LinearLayout)root.findViewById(R.id.rg_n21947));
        spacer.onInitControlContent(m_context,null);
        filmSection = new ListPanel(m_context,(TabBarView)root.findViewById(R.id.rg_n21948));
        filmSection.onInitControlContent(m_context,null);
        // All four panels get the same two handlers. onSectionMoreClicked and onSectionItemClicked
        // tell panels apart by comparing the reference with the section fields.
        filmSection.setActionClickHandler(new ListPanel.ActionClickHandler() {
            @Override
            public int dispatch(ListPanel panel, int tag)
            {
                return onSectionMoreClicked(panel,tag);
            }
        },0);
        filmSection.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
            @Override
            public int dispatch(ListPanel panel, int tag, int index)
            {
                return onSectionItemClicked(panel,tag, index);
            }
        },0);
        dramaSection = new ListPanel(m_context,(TabBarView)root.findViewById(R.id.rg_n21949));
        dramaSection.onInitControlContent(m_context,null);
        dramaSection.setActionClickHandler(new ListPanel.ActionClickHandler() {
            @Override
            public int dispatch(ListPanel panel, int tag)
            {
                return onSectionMoreClicked(panel,tag);
            }
        },0);
        dramaSection.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
            @Override
            public int dispatch(ListPanel panel, int tag, int index)
            {
                return onSectionItemClicked(panel,tag, index);
            }
        },0);
        varietySection = new ListPanel(m_context,(TabBarView)root.findViewById(R.id.rg_n21950));
        varietySection.onInitControlContent(m_context,null);
        varietySection.setActionClickHandler(new ListPanel.ActionClickHandler() {
            @Override
            public int dispatch(ListPanel panel, int tag)
            {
                return onSectionMoreClicked(panel,tag);
            }
        },0);
        varietySection.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
            @Override
            public int dispatch(ListPanel panel, int tag, int index)
            {
                return onSectionItemClicked(panel,tag, index);
            }
        },0);
        animeSection = new ListPanel(m_context,(TabBarView)root.findViewById(R.id.rg_n21951));
        animeSection.onInitControlContent(m_context,null);
        animeSection.setActionClickHandler(new ListPanel.ActionClickHandler() {
            @Override
            public int dispatch(ListPanel panel, int tag)
            {
                return onSectionMoreClicked(panel,tag);
            }
        },0);
        animeSection.setItemSelectHandler(new ListPanel.ItemSelectHandler() {
            @Override
            public int dispatch(ListPanel panel, int tag, int index)
            {
                return onSectionItemClicked(panel,tag, index);
            }
        },0);
        return root;
    }

    public void bindSectionTitles()
    {
        // Needs a successful onCreateLayout, because every panel is dereferenced here.
        if(!loaded) {
            filmSection.setSpanCount(3);
            filmSection.separatorView.setVisibility(View.GONE);
            filmSection.setTitle("热门电影");
            filmSection.showActionButton("更多");

            dramaSection.setSpanCount(3);
            dramaSection.separatorView.setVisibility(View.GONE);
            dramaSection.setTitle("剧集连载");
            dramaSection.showActionButton("更多");
            
            varietySection.setSpanCount(3);
            varietySection.separatorView.setVisibility(View.GONE);
            varietySection.setTitle("综艺节目");
            varietySection.showActionButton("更多");

            animeSection.setSpanCount(3);
            animeSection.separatorView.setVisibility(View.GONE);
            animeSection.setTitle("动漫新番");
            animeSection.showActionButton("更多");

            // loaded is set only after the requests are sent. If requestCategoryData throws,
            // loaded stays false and a later call redoes the whole setup.
            requestCategoryData();
            loaded = true;
        }
    }

    public void requestCategoryData()
    {
        // The second argument is the category tag that fillSection receives: 1 film, 2 drama, 3
        // variety, 4 anime. fillSection does not depend on the order in which results come back,
        // since each carries its tag.
        dataLoader.requestSortPage("https://tv.sogou.com/film/list/?tcc=1&start=0&len=6",1);
        dataLoader.requestSortPage("https://tv.sogou.com/teleplay/list/?tcc=1&start=0&len=6", 2);
        dataLoader.requestSortPage("https://tv.sogou.com/tvshow/list/?tcc=1&start=0&len=6", 3);
        dataLoader.requestSortPage("https://tv.sogou.com/cartoon/list/?tcc=1&start=0&len=6", 4);       
    }


    /**
     * Every element of items must be a FilmItem, or the cast throws ClassCastException. Rows
     * are inserted without per-item notification, and one notifyDataChanged after the loop
     * refreshes the list once. An empty list leaves the section empty. Each section is emptied
     * first, so a second delivery for the same category replaces its entries. An unknown
     * category is ignored, and 0 is always returned.
     */
    protected int fillSection(SearchCrawler crawler, int tag, List<Object> items, int category)
    {
        if(category == 1) {
            filmSection.listView.adapter.clearItems(true);
            for(int i = 0; i < items.size(); i++) {
                FilmItem film = (FilmItem)items.get(i);
                GoodsItem item = new GoodsItem();
                // Field mapping is title, link to extra1, picUrl to imageUrl, rating to
                // label2, tags to label4. onSectionItemClicked reads title and imageUrl back, so
                // those two must stay mapped.
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                filmSection.listView.adapter.insertItem(item,-1, false);
            }
            filmSection.listView.adapter.notifyDataChanged();
        } else if (category == 2) {
            dramaSection.listView.adapter.clearItems(true);
            for(int i = 0; i < items.size(); i++) {
                FilmItem film = (FilmItem)items.get(i);
                GoodsItem item = new GoodsItem();
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                dramaSection.listView.adapter.insertItem(item,-1, false);
            }
            dramaSection.listView.adapter.notifyDataChanged();
        } else if(category == 3) {
            varietySection.listView.adapter.clearItems(true);
            for(int i = 0; i < items.size(); i++) {
                FilmItem film = (FilmItem)items.get(i);
                GoodsItem item = new GoodsItem();
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                varietySection.listView.adapter.insertItem(item,-1, false);
            }
            varietySection.listView.adapter.notifyDataChanged();
        } else if(category == 4) {
            animeSection.listView.adapter.clearItems(true);
            for(int i = 0; i < items.size(); i++) {
                FilmItem film = (FilmItem)items.get(i);
                GoodsItem item = new GoodsItem();
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                animeSection.listView.adapter.insertItem(item,-1, false);
            }
            animeSection.listView.adapter.notifyDataChanged();
        }
        return 0;
    }

    protected int onSectionMoreClicked(ListPanel panel, int tag)
    {
        // Panels are matched by reference. mod carries the same 1 to 4 number as the section's
        // category tag.
        if(panel == filmSection) {
            Bundle args = new Bundle();
            args.putInt("mod", 1);
            // Each section presets its own filters. Film sets a class value, drama sets an area
            // value, and every other filter is an empty string.
            args.putString("class","动作");
            args.putString("area","");
            args.putString("year","");
            ActivityLauncher.sStartNewActivity(getHost().getContext(), VideoListActivity.class, args, 0, 0);
        } else if(panel == dramaSection) {
            Bundle args = new Bundle();
            args.putInt("mod", 2);
            args.putString("class","");
            args.putString("area","香港");
            args.putString("year","");
            ActivityLauncher.sStartNewActivity(getHost().getContext(), VideoListActivity.class, args, 0, 0);
        } else if(panel == varietySection) {
            Bundle args = new Bundle();
            args.putInt("mod", 3);
            args.putString("class","");
            args.putString("area","");
            args.putString("year","");
            ActivityLauncher.sStartNewActivity(getHost().getContext(), VideoListActivity.class, args, 0, 0);
        } else if(panel == animeSection) {
            Bundle args = new Bundle();
            args.putInt("mod", 4);
            args.putString("class","");
            args.putString("area","");
            args.putString("year","");
            ActivityLauncher.sStartNewActivity(getHost().getContext(), VideoListActivity.class, args, 0, 0);
        }
        // An unknown panel starts nothing, and 0 is returned either way.
        return 0;
    }

    protected int onSectionItemClicked(ListPanel panel, int tag, int index)
    {
        // The cast holds because fillSection inserts only GoodsItem. index is a position in the
        // clicked panel's own data source.
        GoodsItem item = (GoodsItem) panel.listView.adapter.getItem(index);
        // Only the title and image URL are passed on. The link kept in extra1, the rating and the
        // tags are not sent.
        Bundle args = new Bundle();
        args.putString("title", item.title);
        args.putString("pic", item.imageUrl);
        ActivityLauncher.sStartNewActivity(getHost().getContext(), VideoSearchResultActivity.class, args, 0, 0);
        return 0;

    }

    @Override
    public void onInitLayout(AndroidViewGroup layout, Object value, Object extra)
    {
        // Only delegates to the base class. Section setup happens in bindSectionTitles instead.
        super.onInitLayout(layout,value,extra);
    }
}
