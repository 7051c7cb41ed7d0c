/*
 * Builds a TV-series home screen. onCreateLayout inflates a layout resource, wraps its child views
 * in controllers, and routes every tab, row-action and row-item event to one handler per kind.
 * setupContent styles the five rows and two tab bars, then starts five list-page requests through
 * the SearchCrawler made in the constructor; it must follow onCreateLayout because it dereferences
 * the controllers created there. The crawler's sort listener passes results to onDataLoaded, which
 * picks a row by the category number and rebuilds that row's adapter contents. Taps open
 * VideoListActivity with mod 2 and class/area/year filters, or VideoSearchResultActivity with a
 * film's title and image URL.
 */
package net.valberex.store;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import hsh.Java.jb.UrlEncoder;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.DensityUtils;
import hsh.anzh.jb.HeaderController;
import hsh.anzh.jb.HeaderView;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabBarView;

import java.util.List;

import app.util.ListConverter;

import evnevan.grshy.GoodsItem;
import evnevan.grshy.ListPanel;
import evnevan.tabs.TabBarController;

public class TvHomeLayout extends AndroidLayout
{
	/**
	 * These controllers are assigned only in onCreateLayout, after its inflation checks pass, so
	 * they stay null if that method returns early or has not run yet.
	 */
	protected HeaderController heroBanner;
	protected LinearController topSection;
	protected TabBarController genreTabs;
	protected TabBarController moreGenreTabs;
	protected LinearController bottomSection;
	/**
	 * Five content rows. Each is filled by one category branch of onDataLoaded and mapped to its
	 * own filters in onRowMoreClick, and both mappings compare the row objects by identity.
	 */
	protected ListPanel hotRow;
	protected ListPanel youthRow;
	protected ListPanel costumeRow;
	protected ListPanel hkRow;
	protected ListPanel usRow;
	/**
	 * This is the only loader. Its sort listener is fixed in the constructor, so every result of
	 * every request arrives at onDataLoaded.
	 */
	protected SearchCrawler dataLoader;
	/**
	 * Set once setupContent has finished loading, so a later call does not restyle the rows or
	 * send the five requests again.
	 */
	protected boolean initialized;

	public TvHomeLayout()
	{
		// The loader is built here, not in onCreateLayout, so the listener is in place before
		// setupContent can issue any request.
		dataLoader = new SearchCrawler();
		initialized = false;
		// The anonymous listener forwards all four arguments unchanged and returns onDataLoaded's
		// result.
		dataLoader.setSortListener(new SearchCrawler.SortListener() {

			@Override
			public int dispatch(SearchCrawler crawler, int tag, List<Object> items, int category)
			{
				return TvHomeLayout.this.onDataLoaded(crawler, tag, items, category);
			}
		}

		, 0);
	}

	@Override
	protected LinearLayout onCreateLayout()
	{
		LinearLayout layout = null;
		View view;
		try
		{
			view = LayoutInflater.from(m_context).inflate(R.layout.rg_jjbjl, null);
		}
		catch (Exception exception)
		{
			// layout is still null at this point, so a failed inflation returns null just like the
			// type checks below.
			return layout;
		}
		if (view == null)
			return null;
		if (!(view instanceof LinearLayout))
			return null;
		layout = (LinearLayout)view;
		// Each findViewById result is cast to the view type its controller expects, and a view of
		// another type makes the cast throw ClassCastException. Every controller gets
		// onInitControlContent straight after construction, before any listener or setter is
		// applied to it.
		heroBanner = new HeaderController(m_context, (HeaderView)layout.findViewById(R.id.rg_n22039));
		heroBanner.onInitControlContent(m_context, null);
		topSection = new LinearController(m_context, (LinearLayout)layout.findViewById(R.id.rg_n22040));
		topSection.onInitControlContent(m_context, null);
		genreTabs = new TabBarController(m_context, (TabBarView)layout.findViewById(R.id.rg_n22041));
		genreTabs.onInitControlContent(m_context, null);
		// Both tab bars register the same handler, and onGenreTabClick tells them apart only
		// through the sender argument.
		genreTabs.setOnTabSelectListener(new TabBarController.OnTabSelectListener() {

			@Override
			public int dispatch(TabBarController sender, int tag, int index)
			{
				return TvHomeLayout.this.onGenreTabClick(sender, tag, index);
			}
		}

		, 0);
		moreGenreTabs = new TabBarController(m_context, (TabBarView)layout.findViewById(R.id.rg_n22042));
		moreGenreTabs.onInitControlContent(m_context, null);
		moreGenreTabs.setOnTabSelectListener(new TabBarController.OnTabSelectListener() {

			@Override
			public int dispatch(TabBarController sender, int tag, int index)
			{
				return TvHomeLayout.this.onGenreTabClick(sender, tag, index);
			}
		}

		, 0);
		bottomSection = new LinearController(m_context, (LinearLayout)layout.findViewById(R.id.rg_n22043));
		bottomSection.onInitControlContent(m_context, null);
		// The rows wrap TabBarView instances. All five register the same two handlers, which find
		// the tapped row by comparing the panel against these fields.
		hotRow = new ListPanel(m_context, (TabBarView)layout.findViewById(R.id.rg_n22044));
		hotRow.onInitControlContent(m_context, null);
		hotRow.setActionClickHandler(new ListPanel.ActionClickHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag)
			{
				return TvHomeLayout.this.onRowMoreClick(panel, tag);
			}
		}

		, 0);
		hotRow.setItemSelectHandler(new ListPanel.ItemSelectHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag, int index)
			{
				return TvHomeLayout.this.onRowItemClick(panel, tag, index);
			}
		}

		, 0);
		youthRow = new ListPanel(m_context, (TabBarView)layout.findViewById(R.id.rg_n22045));
		youthRow.onInitControlContent(m_context, null);
		youthRow.setActionClickHandler(new ListPanel.ActionClickHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag)
			{
				return TvHomeLayout.this.onRowMoreClick(panel, tag);
			}
		}

		, 0);
		youthRow.setItemSelectHandler(new ListPanel.ItemSelectHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag, int index)
			{
				return TvHomeLayout.this.onRowItemClick(panel, tag, index);
			}
		}

		, 0);
		costumeRow = new ListPanel(m_context, (TabBarView)layout.findViewById(R.id.rg_n22046));
		costumeRow.onInitControlContent(m_context, null);
		costumeRow.setActionClickHandler(new ListPanel.ActionClickHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag)
			{
				return TvHomeLayout.this.onRowMoreClick(panel, tag);
			}
		}

		, 0);
		costumeRow.setItemSelectHandler(new ListPanel.ItemSelectHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag, int index)
			{
				return TvHomeLayout.this.onRowItemClick(panel, tag, index);
			}
		}

		, 0);
		hkRow = new ListPanel(m_context, (TabBarView)layout.findViewById(R.id.rg_n22047));
		hkRow.onInitControlContent(m_context, null);
		hkRow.setActionClickHandler(new ListPanel.ActionClickHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag)
			{
				return TvHomeLayout.this.onRowMoreClick(panel, tag);
			}
		}

		, 0);
		hkRow.setItemSelectHandler(new ListPanel.ItemSelectHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag, int index)
			{
				return TvHomeLayout.this.onRowItemClick(panel, tag, index);
			}
		}

		, 0);
		usRow = new ListPanel(m_context, (TabBarView)layout.findViewById(R.id.rg_n22048));
		usRow.onInitControlContent(m_context, null);
		usRow.setActionClickHandler(new ListPanel.ActionClickHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag)
			{
				return TvHomeLayout.this.onRowMoreClick(panel, tag);
			}
		}

		, 0);
		usRow.setItemSelectHandler(new ListPanel.ItemSelectHandler() {

			@Override
			public int dispatch(ListPanel panel, int tag, int index)
			{
				return TvHomeLayout.this.onRowItemClick(panel, tag, index);
			}
		}

		, 0);
		return layout;
	}

	@Override
	public void onInitLayout(AndroidViewGroup layout, Object value, Object extra)
	{
		// Adds nothing to the base behaviour. setupContent is not called from here, so the caller
		// must invoke it separately.
		super.onInitLayout(layout, value, extra);
	}

	public void setupContent()
	{
		// The guard makes repeat calls return at once after the first complete run.
		if (initialized)
			return;
		
		// A span of 3 together with the len=6 in each request gives at most two lines of three
		// items per row.
		hotRow.setSpanCount(3);
		// The separator of each row is hidden. Its field is reached directly, so the row must
		// already exist from onCreateLayout.
		hotRow.separatorView.setVisibility(View.GONE);
		hotRow.setTitle("\u6B63\u5728\u70ED\u64AD");
		// The action button shown on each row is what leads to onRowMoreClick for that row.
		hotRow.showActionButton("\u66F4\u591A");
		youthRow.setSpanCount(3);
		youthRow.separatorView.setVisibility(View.GONE);
		youthRow.setTitle("\u9752\u6625\u5267\u573A");
		youthRow.showActionButton("\u66F4\u591A");
		costumeRow.setSpanCount(3);
		costumeRow.separatorView.setVisibility(View.GONE);
		costumeRow.setTitle("\u53E4\u88C5\u6B66\u4FA0");
		costumeRow.showActionButton("\u66F4\u591A");
		hkRow.setSpanCount(3);
		hkRow.separatorView.setVisibility(View.GONE);
		hkRow.setTitle("\u7ECF\u5178TVB");
		hkRow.showActionButton("\u66F4\u591A");
		usRow.setSpanCount(3);
		usRow.separatorView.setVisibility(View.GONE);
		usRow.setTitle("\u7F8E\u5267");
		usRow.showActionButton("\u66F4\u591A");
		// Loading runs before the flag is set. If a request throws, initialized stays false and
		// the next call redoes the styling and the loading.
		loadCategoryData();
		initialized = true;
		
		// Each (int) cast drops the fraction of what dpToPx returns; for example, a return of 7.5
		// becomes 7 pixels.
		genreTabs.rg_n6948(-1, (int)DensityUtils.dpToPx(5D), -1, -1);
		genreTabs.linearPanel.rg_n2199(Gravity.CENTER_HORIZONTAL);
		genreTabs.setItemPaddings((int)DensityUtils.dpToPx(16D), (int)DensityUtils.dpToPx(3D), (int)DensityUtils.dpToPx(16D), (int)DensityUtils.dpToPx(3D));
		genreTabs.setItemMargins((int)DensityUtils.dpToPx(5D), (int)DensityUtils.dpToPx(3D), (int)DensityUtils.dpToPx(5D), (int)DensityUtils.dpToPx(3D));
		// Both states share the same colour and background.
		genreTabs.normalTextColor = 0xFFFFFFFF;
		genreTabs.selectedTextColor = 0xFFFFFFFF;
		genreTabs.selectedBgRes = R.drawable.tab_on_active;
		genreTabs.normalBgRes = R.drawable.tab_on_active;
		// These labels double as data. onGenreTabClick sends the tapped tab's visible text as the
		// class filter, so changing a label changes the list that opens.
		String genreNames[] = new String[5];
		genreNames[0] = "\u7231\u60C5";
		genreNames[1] = "\u90FD\u5E02";
		genreNames[2] = "\u53E4\u88C5";
		genreNames[3] = "\u5BB6\u5EAD";
		genreNames[4] = "\u5168\u90E8";
		genreTabs.setTabs(ListConverter.toList(genreNames));
		
		// Uses the same spacing, colours and backgrounds as genreTabs, so the two bars look
		// identical.
		moreGenreTabs.rg_n6948(-1, (int)DensityUtils.dpToPx(5D), -1, -1);
		moreGenreTabs.linearPanel.rg_n2199(Gravity.CENTER_HORIZONTAL);
		moreGenreTabs.setItemPaddings((int)DensityUtils.dpToPx(16D), (int)DensityUtils.dpToPx(3D), (int)DensityUtils.dpToPx(16D), (int)DensityUtils.dpToPx(3D));
		moreGenreTabs.setItemMargins((int)DensityUtils.dpToPx(5D), (int)DensityUtils.dpToPx(3D), (int)DensityUtils.dpToPx(5D), (int)DensityUtils.dpToPx(3D));
		moreGenreTabs.normalTextColor = 0xFFFFFFFF;
		moreGenreTabs.selectedTextColor = 0xFFFFFFFF;
		moreGenreTabs.selectedBgRes = R.drawable.tab_on_active;
		moreGenreTabs.normalBgRes = R.drawable.tab_on_active;
		// Like genreTabs, this bar draws no indicator and styles both states alike, so each tap
		// acts only as a link.
		String moreGenreNames[] = new String[5];
		moreGenreNames[0] = "\u8C0D\u6218";
		moreGenreNames[1] = "\u6218\u4E89";
		moreGenreNames[2] = "\u72AF\u7F6A";
		moreGenreNames[3] = "\u60AC\u7591";
		moreGenreNames[4] = "\u519C\u6751";
		moreGenreTabs.setTabs(ListConverter.toList(moreGenreNames));
	}

	public void loadCategoryData()
	{
		// The second argument numbers the requests 1 to 5 in the same order as the row branches of
		// onDataLoaded. Each URL asks for six entries starting at 0.
		dataLoader.requestSortPage("https://tv.sogou.com/teleplay/list/?tcc=1&start=0&len=6", 1);
		// The filter word is encoded as UTF-8 before it goes into the path. The same literals
		// return unencoded as class or area values in onRowMoreClick.
		dataLoader.requestSortPage("https://tv.sogou.com/teleplay/list/style-" + UrlEncoder.encode("\u9752\u6625", "UTF-8") + ".html?tcc=1&start=0&len=6", 2);
		dataLoader.requestSortPage("https://tv.sogou.com/teleplay/list/style-" + UrlEncoder.encode("\u53E4\u88C5", "UTF-8") + ".html?tcc=1&start=0&len=6", 3);
		dataLoader.requestSortPage("https://tv.sogou.com/teleplay/list/zone-" + UrlEncoder.encode("\u9999\u6E2F", "UTF-8") + ".html?tcc=1&start=0&len=6", 4);
		dataLoader.requestSortPage("https://tv.sogou.com/teleplay/list/zone-" + UrlEncoder.encode("\u7F8E\u56FD", "UTF-8") + ".html?tcc=1&start=0&len=6", 5);
	}

	protected int onRowMoreClick(ListPanel panel, int tag)
	{
		// A panel that matches none of the five rows starts no activity, and the method still
		// returns 0.
		if (panel == hotRow)
		{
			// The hot row sends class, area and year all empty; the other rows each fill exactly
			// one of class or area.
			Bundle bundle = new Bundle();
			bundle.putInt("mod", 2);
			bundle.putString("class", "");
			bundle.putString("area", "");
			bundle.putString("year", "");
			ActivityLauncher.sStartNewActivity(getHostActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
		} else
		if (panel == youthRow)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("mod", 2);
			// The youth and costume rows filter by class, using the style words of their load
			// requests.
			bundle.putString("class", "\u9752\u6625");
			bundle.putString("area", "");
			bundle.putString("year", "");
			ActivityLauncher.sStartNewActivity(getHostActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
		} else
		if (panel == costumeRow)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("mod", 2);
			bundle.putString("class", "\u53E4\u88C5");
			bundle.putString("area", "");
			bundle.putString("year", "");
			ActivityLauncher.sStartNewActivity(getHostActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
		} else
		if (panel == hkRow)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("mod", 2);
			bundle.putString("class", "");
			// The HK and US rows filter by area, using the zone words of their load requests.
			bundle.putString("area", "\u9999\u6E2F");
			bundle.putString("year", "");
			ActivityLauncher.sStartNewActivity(getHostActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
		} else
		if (panel == usRow)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("mod", 2);
			bundle.putString("class", "");
			bundle.putString("area", "\u7F8E\u56FD");
			bundle.putString("year", "");
			ActivityLauncher.sStartNewActivity(getHostActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
		}
		return 0;
	}

    /**
     * Adds the loaded films to the row chosen by category. Any other value is ignored. Every list
     * element must be a FilmItem, or the cast throws.
     */
    protected int onDataLoaded(SearchCrawler crawler, int tag, List<Object> items, int category)
    {
        // A null items list throws NullPointerException at items.size(). Categories 1 to 5 map in
        // order to the hot, youth, costume, HK and US rows.
        if(category == 1)
        {
            // The row is emptied first and refreshed once by notifyDataChanged. An empty list
            // leaves the row empty.
            hotRow.listView.adapter.clearItems(true);
            for(int index = 0; index < items.size(); index++)
            {
                GoodsItem item = new GoodsItem();
                // Film fields map as title to title, link to extra1, picUrl to imageUrl, rating to
                // label2 and tags to label4.
                FilmItem film = (FilmItem)items.get(index);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                // Items are appended to the row emptied above, so a reload replaces its contents.
                hotRow.listView.adapter.insertItem(item, -1, false);
            }

            // Inserts pass false and a single notify follows the loop, so six films cause one
            // refresh instead of six.
            hotRow.listView.adapter.notifyDataChanged();
        } else
        if(category == 2)
        {
            youthRow.listView.adapter.clearItems(true);
            for(int index = 0; index < items.size(); index++)
            {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem)items.get(index);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                youthRow.listView.adapter.insertItem(item, -1, false);
            }

            youthRow.listView.adapter.notifyDataChanged();
        } else
        if(category == 3)
        {
            costumeRow.listView.adapter.clearItems(true);
            for(int index = 0; index < items.size(); index++)
            {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem)items.get(index);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                costumeRow.listView.adapter.insertItem(item, -1, false);
            }

            costumeRow.listView.adapter.notifyDataChanged();
        } else
        if(category == 4)
        {
            hkRow.listView.adapter.clearItems(true);
            for(int index = 0; index < items.size(); index++)
            {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem)items.get(index);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                hkRow.listView.adapter.insertItem(item, -1, false);
            }

            hkRow.listView.adapter.notifyDataChanged();
        } else
        if(category == 5)
        {
            usRow.listView.adapter.clearItems(true);
            for(int index = 0; index < items.size(); index++)
            {
                GoodsItem item = new GoodsItem();
                FilmItem film = (FilmItem)items.get(index);
                item.title = film.title;
                item.extra1 = film.link;
                item.imageUrl = film.picUrl;
                item.label2 = film.rating;
                item.label4 = film.tags;
                usRow.listView.adapter.insertItem(item, -1, false);
            }

            usRow.listView.adapter.notifyDataChanged();
        }
        return 0;
    }

	/**
	 * index is the tapped position in the row's adapter. Only the title and image URL go to the search
	 * screen; the page URL stored in label4 is not passed on.
	 */
	protected int onRowItemClick(ListPanel panel, int tag, int index)
	{
		// The cast holds for items added by onDataLoaded, since it inserts only GoodsItem objects.
		// Only title and imageUrl are read here, while the film link stays in extra1.
		GoodsItem item = (GoodsItem)panel.listView.adapter.getItem(index);
		Bundle bundle = new Bundle();
		bundle.putString("title", item.title);
		bundle.putString("pic", item.imageUrl);
		ActivityLauncher.sStartNewActivity(getHostActivity().getContext(), VideoSearchResultActivity.class, bundle, 0, 0);
		return 0;
	}

	protected int onGenreTabClick(TabBarController sender, int tag, int index)
	{
		// mod 2 and the empty area and year match the bundles built in onRowMoreClick; only class
		// varies with the tab.
		Bundle bundle = new Bundle();
		bundle.putInt("mod", 2);
		// Uses the tab's visible text at index as the "class" filter for whichever tab bar
		// called this.
		bundle.putString("class", String.valueOf(sender.tabs[index].GetTextView().getText()));
		bundle.putString("area", "");
		bundle.putString("year", "");
		ActivityLauncher.sStartNewActivity(getHostActivity().getContext(), VideoListActivity.class, bundle, 0, 0);
		return 0;
	}
}
