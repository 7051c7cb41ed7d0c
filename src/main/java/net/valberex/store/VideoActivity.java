/*
 * Shows the detail page for one video and records what the user does with it. The launch extras
 * supply the source id, page URL, video id and title. The source id selects a site row in t_cj,
 * whose api column is used to ask VideoApiClient for the video's detail. onDetailLoaded then fills
 * the labels, the poster and the episode grid. Favorite and play-history state live in t_fav and
 * t_history, keyed by vid. A history row also supplies typeId and playIndex, and
 * refreshHistoryState runs before loadSiteInfo, so the detail request is sent after typeId has
 * been set. Tapping an episode writes the history row and opens VideoPlayActivity.
 */
package net.valberex.store;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hsh.anzh.gn.txjz.ImageLoader;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.CursorUtil;
import hsh.anzh.jb.DatabaseUtil;
import hsh.anzh.jb.DensityUtils;
import hsh.anzh.jb.FrameController;
import hsh.anzh.jb.FrameView;
import hsh.anzh.jb.HeaderController;
import hsh.anzh.jb.HeaderView;
import hsh.anzh.jb.ImageController;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.TabItem;
import app.ui.tabs.CardViewLayout;
import app.ui.tabs.CardViewWrapper;

import java.util.List;

import evnevan.grshy.DiyGridListView;
import evnevan.grshy.GridItem;
import evnevan.tydh.TitleBar;
import evnevan.tabs.TabBarController;

/**
 * Widgets are wrapped in controllers once in onInitAndroidActivity and filled in later by
 * onLaunchWithArgs and onDetailLoaded. Group clicks go to onGroupClicked and text clicks go to
 * onTextClicked, and each handler compares the sender by identity to decide what to do.
 */
public class VideoActivity extends BaseActivity {
    /**
     * Replaced by the launching intent's extras in onLaunchWithArgs, so the empty Bundle only
     * exists until launch.
     */
    protected Bundle intentExtras = new Bundle();
	protected TitleBar topBar;
	protected HeaderController headerBar;
	protected LinearController actionBarGroup;
	protected LinearController bottomGroup;
	protected LinearController shareGroup;
	protected CardViewWrapper coverView;
	protected ImageController posterImage;
	protected LinearController favGroup;
	protected TabItem titleText;
	protected TabItem statusText;
	protected TabItem categoryText;
	protected TabItem actorText;
	protected TabItem yearText;
	protected LinearController episodeGroup;
	protected TabItem sourceText;
	protected TabItem copyUrlText;
	protected LinearController historyGroup;
	protected TabItem lastPlayedText;
	protected TabBarController introView;
	protected LinearController introGroup;
	protected LinearController playGroup;
	protected TabItem playlistText;
	protected LinearController downloadGroup;
	protected FrameController episodeListFrame;
	protected DiyGridListView episodeListView;
	protected FrameController sourceListFrame;
	protected LinearController commentGroup;
	protected LinearController reportGroup;
	protected LinearController webGroup;
	protected TabItem relatedText;
	protected TabItem siteNameText;
	protected LinearController aboutGroup;
	protected LinearController favoriteGroup;
	protected ImageController favoriteIcon;
	protected TabItem moreText;
    protected List<Object> pendingItems;
	protected List<String> pendingUrls;
	protected LinearController rootGroup;
    /**
     * Constructed with the activity, so the constructor can attach the detail callback before any
     * request is made.
     */
    protected VideoApiClient playlistParser = new VideoApiClient();
	/**
	 * The four string fields start as "" and are filled from the extras cid, url, id and title;
	 * videoId is the key for every t_fav and t_history lookup.
	 */
	protected String sourceId = "";
	protected String playUrl = "";
	protected String videoId = "";
	protected String videoTitle = "";
	/**
	 * Both flags mirror whether a t_fav or t_history row exists for videoId, and they choose
	 * between insert and delete or update in the click handlers.
	 */
	protected boolean isFavorite = false;
	protected boolean hasHistory = false;
	/**
	 * Index of the play line inside VideoDetail.episodes, stored as tid in history; it stays 0
	 * unless a history row overrides it.
	 */
	protected int typeId = 0;
	/**
	 * Position of the last chosen episode, stored as pid and restored into the grid's
	 * selectedIndex.
	 */
	protected int playIndex = 0;
	/**
	 * Until onDetailLoaded runs, favorite and history inserts take name and picture from this
	 * freshly constructed VideoDetail.
	 */
	protected VideoDetail currentItem = new VideoDetail();
    protected Cursor siteCursor;

	/**
	 * Returns null until onInitAndroidActivity has assigned rootGroup, and onLaunchWithArgs
	 * dereferences it.
	 */
	@Override
	public AndroidViewGroup GetAndroidActivityContainer() {
		return rootGroup;
	}

	public VideoActivity() {
		// The detail callback is registered in the constructor, so it is already in place before
		// loadSiteInfo calls fetchDetail. Every detail result arrives through
		// onDetailLoaded.
		playlistParser.setDetailCallback(new VideoApiClient.DetailCallback() {
					@Override
					public int dispatch(VideoApiClient parser, int tag, VideoDetail item) {
						return onDetailLoaded(parser, tag, item);
					}
				}, 0);
	}

	/**
	 * If the base class refuses to initialise, the method returns false before the layout is
	 * inflated, so none of the controller fields get assigned. Otherwise each view is looked up,
	 * wrapped, and given onInitControlContent straight after construction, before any other
	 * setter.
	 */
	@Override
	protected boolean onInitAndroidActivity() {
		if(!super.onInitAndroidActivity()){
			return false;
		}
		// The layout must be set before any findViewById call below, or those lookups have no
		// views to find.
		setContentView(R.layout.rg_zynrchk);
        rootGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_zynrchk));
		rootGroup.onInitControlContent(this, null);
        topBar = new TitleBar(this, (TabBarView)findViewById(R.id.rg_n22416));
        topBar.onInitControlContent(this, null);
		// The primary option, which is the back icon added at launch, reaches onTopBarAction; the
		// secondary option reaches onSearchClicked.
		topBar.setOptionListener(new TitleBar.OptionListener() {
		    @Override
            public int dispatch(TitleBar sender, int tag, int option) {
		        return onTopBarAction(sender, tag, option);
            }
        }, 0);
		topBar.setSecondaryOptionListener(new TitleBar.SecondaryOptionListener() {
            @Override
            public int dispatch(TitleBar sender, int tag, int option) {
                return onSearchClicked(sender, tag, option);
            }
        }, 0);
		headerBar = new HeaderController(this, (HeaderView)findViewById(R.id.rg_n22417));
		headerBar.onInitControlContent(this, null);
		actionBarGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22418));
		actionBarGroup.onInitControlContent(this, null);
		// Many groups share onGroupClicked, but only favoriteGroup and webGroup are handled there;
		// clicks on the rest return 0 with no effect.
		actionBarGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
		bottomGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22419));
		bottomGroup.onInitControlContent(this, null);
		bottomGroup.setBackgroundColor(Color.WHITE);
		bottomGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
		shareGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22420));
		shareGroup.onInitControlContent(this, null);
		shareGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        coverView = new CardViewWrapper(this, (CardViewLayout)findViewById(R.id.rg_n22421));
		coverView.onInitControlContent(this, null);
		posterImage = new ImageController(this, (ImageView)findViewById(R.id.rg_n22422));
		posterImage.onInitControlContent(this, null);
		favGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22423));
		favGroup.onInitControlContent(this, null);
		favGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        titleText = new TabItem(this, (TextView)findViewById(R.id.rg_n22424));
		titleText.onInitControlContent(this, null);
		// Title and info lines are capped at three lines with an ellipsis, so long actor lists or
		// notes do not push the layout down.
		titleText.setEllipsize(true);
        titleText.setMaxLines(3);
		titleText.setTextColor(-13421773);
		// Every TabItem routes to onTextClicked, which acts only for copyUrlText.
		titleText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        statusText = new TabItem(this, (TextView)findViewById(R.id.rg_n22425));
		statusText.onInitControlContent(this, null);
		statusText.setEllipsize(true);
        statusText.setMaxLines(3);
		statusText.setTextColor(-10066330);
		statusText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        categoryText = new TabItem(this, (TextView)findViewById(R.id.rg_n22426));
		categoryText.onInitControlContent(this, null);
		categoryText.setEllipsize(true);
        categoryText.setMaxLines(3);
		categoryText.setTextColor(-10066330);
		categoryText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        actorText = new TabItem(this, (TextView)findViewById(R.id.rg_n22427));
		actorText.onInitControlContent(this, null);
		actorText.setEllipsize(true);
        actorText.setMaxLines(3);
		actorText.setTextColor(-10066330);
		actorText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        yearText = new TabItem(this, (TextView)findViewById(R.id.rg_n22428));
		yearText.onInitControlContent(this, null);
		yearText.setEllipsize(true);
        yearText.setMaxLines(3);
		yearText.setTextColor(-10066330);
		yearText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        episodeGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22429));
		episodeGroup.onInitControlContent(this, null);
		episodeGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        sourceText = new TabItem(this, (TextView)findViewById(R.id.rg_n22430));
		sourceText.onInitControlContent(this, null);
		sourceText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        copyUrlText = new TabItem(this, (TextView)findViewById(R.id.rg_n22431));
		copyUrlText.onInitControlContent(this, null);
		copyUrlText.setEllipsize(true);
		// Underlined and clickable so it reads as a link; onLaunchWithArgs gives it the playUrl
		// text that a click opens.
		copyUrlText.setClickable(true);
        copyUrlText.setMaxLines(3);
		copyUrlText.setTextColor(-14575885);
		copyUrlText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		copyUrlText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        historyGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22432));
		historyGroup.onInitControlContent(this, null);
		historyGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        lastPlayedText = new TabItem(this, (TextView)findViewById(R.id.rg_n22433));
		lastPlayedText.onInitControlContent(this, null);
		lastPlayedText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        introView = new TabBarController(this, (TabBarView)findViewById(R.id.rg_n22434));
		introView.onInitControlContent(this, null);
        introGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22435));
		introGroup.onInitControlContent(this, null);
		introGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        playGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22436));
		playGroup.onInitControlContent(this, null);
		playGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        playlistText = new TabItem(this, (TextView)findViewById(R.id.rg_n22437));
		playlistText.onInitControlContent(this, null);
		playlistText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        downloadGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22438));
		downloadGroup.onInitControlContent(this, null);
		downloadGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        episodeListFrame = new FrameController(this, (FrameView)findViewById(R.id.rg_n22439));
		episodeListFrame.onInitControlContent(this, null);
        // The index this listener receives is treated by onEpisodeSelected as the position of the
        // chosen episode.
        episodeListView = new DiyGridListView(this, (TabBarView)findViewById(R.id.rg_n22440));
		episodeListView.onInitControlContent(this, null);
		episodeListView.setScrollListener(new DiyGridListView.ScrollListener() {
					@Override
					public int dispatch(DiyGridListView grid, int tag, int index) {
						return onEpisodeSelected(grid, tag, index);
					}
				}, 0);
        sourceListFrame = new FrameController(this, (FrameView)findViewById(R.id.rg_n22441));
		sourceListFrame.onInitControlContent(this, null);
        commentGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22442));
		commentGroup.onInitControlContent(this, null);
		commentGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        reportGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22443));
		reportGroup.onInitControlContent(this, null);
		reportGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        webGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22444));
		webGroup.onInitControlContent(this, null);
		webGroup.setClickable(true);
		webGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        relatedText = new TabItem(this, (TextView)findViewById(R.id.rg_n22445));
		relatedText.onInitControlContent(this, null);
		relatedText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        siteNameText = new TabItem(this, (TextView)findViewById(R.id.rg_n22446));
		siteNameText.onInitControlContent(this, null);
		siteNameText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
        aboutGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22447));
		aboutGroup.onInitControlContent(this, null);
		aboutGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        favoriteGroup = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22448));
		favoriteGroup.onInitControlContent(this, null);
		favoriteGroup.setClickable(true);
		favoriteGroup.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onGroupClicked((LinearController) view, tag);
			}
		}, 0);
        favoriteIcon = new ImageController(this, (ImageView)findViewById(R.id.rg_n22449));
		favoriteIcon.onInitControlContent(this, null);
		// Starts with the outline icon; refreshFavoriteState swaps in the filled one when a t_fav
		// row exists.
		favoriteIcon.setScaleType(2);
		favoriteIcon.setImageResource(R.drawable.collection);
        moreText = new TabItem(this, (TextView)findViewById(R.id.rg_n22450));
		moreText.onInitControlContent(this, null);
		moreText.setClickListener(new AndroidView.ClickListener() {
			@Override
			public int dispatch(AndroidView view, int tag) {
				return onTextClicked((TabItem) view, tag);
			}
		}, 0);
		return true;
	}

	/**
	 * The steps run in a fixed order: read the extras, style the widgets, then query favorite
	 * state, then history state, then the site. The site lookup comes last because it starts the
	 * detail request that depends on typeId.
	 */
	@Override
	public void onLaunchWithArgs(Intent intent, Object[] args, int code) {
		super.onLaunchWithArgs(intent, args, code);
		GetAndroidActivityContainer().setClipChildren(true);
		GetAndroidActivityContainer().setClipToPadding(true);
		setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		// The launching intent must carry extras, because getExtras returns null when it has none
		// and the following getString calls would then fail.
		intentExtras = intent.getExtras();
		// Each key falls back to "" when absent, so the fields are never null.
		sourceId = intentExtras.getString("cid", "");
		playUrl = intentExtras.getString("url", "");
		videoId = intentExtras.getString("id", "");
		videoTitle = intentExtras.getString("title", "");
		historyGroup.setBackgroundColor(-855310);
		copyUrlText.setText(playUrl);
		introView.setItemMargins(15, 5, 15, 5);
		introView.setItemPaddings(15, 5, 15, 5);
		introView.setBackgroundColor(Color.WHITE);
		introView.selectedTextColor = -13421773;
		introView.normalTextColor = -6710887;
		// Converts one density-independent pixel to pixels; the cast drops the fraction.
		episodeListFrame.setLineWidth((int) DensityUtils.dpToPx(1.0));
		episodeListFrame.setBackgroundColor(1525871346);
		sourceListFrame.setLineWidth((int) DensityUtils.dpToPx(1.0));
		sourceListFrame.setBackgroundColor(-1513240);
		playlistText.setTypeface(iconTypeface);
		playlistText.setText("\ue65c 播放列表");
		episodeListView.setScrollEnabled(true);
		// Four columns is the starting layout; onDetailLoaded can drop it to three once titles are
		// known.
		episodeListView.setColumns(4);
		episodeListView.listView.setPaddingLeft((int) DensityUtils.dpToPx(10.0));
		episodeListView.listView.setPaddingRight((int) DensityUtils.dpToPx(10.0));
		episodeListView.selectedBackground = R.drawable.tab_on_active;
		// Uses typeId, which is still 0 at this point unless set earlier; refreshHistoryState
		// replaces the selection with playIndex when a history row exists.
		episodeListView.selectedIndex = typeId;
		episodeListView.selectedTextColor = Color.WHITE;
		episodeListView.normalTextColor = -13421773;
		titleText.setText(videoTitle);
		topBar.setBackgroundColor(Color.WHITE);
		topBar.addPrimaryOption(R.drawable.back, "", Color.WHITE, 14, true, true);
		topBar.addSecondaryOption1(R.drawable.search, "", Color.WHITE, 14, true, true);
		refreshFavoriteState();
		refreshHistoryState();
		loadSiteInfo();
		episodeListView.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Re-reads t_history on every resume, so the last-played label, typeId and playIndex reflect
	 * rows written while another screen was on top, then restores the grid selection.
	 */
	@Override
	public void onResumeActivity() {
		super.onResumeActivity();
		refreshHistoryState();
		episodeListView.selectedIndex = playIndex;
		episodeListView.listView.setFocusable(true);
	}

	/**
	 * Runs one detail request per matching site row, and a later row's name overwrites an earlier
	 * one. With no matching row, no request is made and the detail fields keep their layout text.
	 * For an api value A and videoId 42, the request is A?ac=videolist&ids=42.
	 */
	protected void loadSiteInfo() {
		// sourceId goes through quoteSqlValue so that a quote in it cannot break the statement.
		siteCursor = database.query("t_cj", "*", "id=" + quoteSqlValue(sourceId));
		while (CursorUtil.moveToNext(siteCursor)){
			siteNameText.setText(CursorUtil.getString(siteCursor, "name"));
			playlistParser.fetchDetail(CursorUtil.getString(siteCursor, "api") + "?ac=videolist&ids=" + videoId);
		}
		// The cursor is closed here, but the siteCursor field still refers to it afterwards.
		CursorUtil.close(siteCursor);
	}

	/**
	 * Receives each parsed detail from VideoApiClient, keeps it as currentItem for later inserts,
	 * and caches it under bflb. Each label is only set when its value is non-empty, so empty
	 * fields leave the previous text in place.
	 */
	protected int onDetailLoaded(VideoApiClient parser, int tag, VideoDetail item) {
		currentItem = item;
		cache.put("bflb", item);
		if (! item.typeName.equals("")){categoryText.setText("分类:  " + item.typeName);}
		if (! item.actor.equals("")){ actorText.setText("主演:  " + item.actor);}
		if (! item.note.equals("")){statusText.setText("状态:  " + item.note);}
		// The year is appended to whatever categoryText already shows. If typeName was empty, it
		// lands after the layout's own text.
		if (! item.year.equals("")){categoryText.setText(categoryText.GetTextView().getText() + "   年份:  " + item.year);}
		introView.setTabs(item.flags);

		// Glide loads the picture as a bitmap, and ImageLoader applies a transform, a placeholder
		// and display into posterImage.
		if (! item.picture.equals("")){
			ImageLoader.display(ImageLoader.applyPlaceholder(ImageLoader.applyTransform(Glide.with(posterImage.getContext())
					.load(item.picture).asBitmap(), 0).dontAnimate(), 1), posterImage);
		}

		// typeId must be a valid index into item.episodes. The line is '#'-separated, and split
		// with limit 0 drops trailing empty pieces, so "A$u1#B$u2#" gives two entries.
		String[] episodes = item.episodes.get(typeId).split("#", 0);
		int columns = 4;
		for (int index = 0; index < episodes.length; ++index) {
			GridItem gridItem = new GridItem();
			// The dollar sign is escaped because split takes a regex. "EP1$u1" yields title EP1
			// and extra u1, while a bare "u3" at position 2 yields title "3" and extra u3.
			String[] parts = episodes[index].split("\\$", 0);
			if (parts.length > 1) {
				gridItem.title = parts[0];
				gridItem.extra = parts[1];
			} else {
				gridItem.title = String.valueOf(index + 1);
				gridItem.extra = parts[0];
			}
			episodeListView.addItem(gridItem);
			// A single title longer than six characters switches the whole grid to three columns;
			// for example "Episode 10" has 10 characters, so it gives 3.
			if (gridItem.title.length() > 6) {
				columns = 3;
			}
		}
		episodeListView.setColumns(columns);
		return 0;
	}

	/**
	 * Records the choice, writes play history, then opens VideoPlayActivity with the episode link.
	 * The last-played label is updated directly, without querying again.
	 */
	protected int onEpisodeSelected(DiyGridListView grid, int tag, int index) {
		GridItem item = grid.getItem(index);
		playIndex = index;
		grid.selectedIndex = index;
		// When a row already exists, its SET clause is built by hand. Text values have single
		// quotes doubled, so a title Bob's becomes 'Bob''s'. typeId and index are numbers, so they
		// need no escaping.
		if (hasHistory) {
			//  更新播放记录
			database.update("t_history", "tid = '" + String.valueOf(typeId) + "',"
					+ "cid = '" + sourceId.replace("'", "''") + "',"
					+ "pid='" + String.valueOf(index) + "',"
					+ "sid='1'," + "val='" + item.title.replace("'", "''") + "',"
					+ "time = '" + String.valueOf(System.currentTimeMillis()) + "'", "vid = " + quoteSqlValue(videoId));
		} else {
			ContentValues values = new ContentValues();
			values.put("name", currentItem.name);
			values.put("pic", currentItem.picture);
			values.put("vid", videoId);
			values.put("cid", sourceId);
			values.put("tid", typeId);
			values.put("pid", index);
			values.put("sid", 1);
			values.put("note", playUrl);
			values.put("val", item.title);
			values.put("time", System.currentTimeMillis());
			// hasHistory becomes true only when the insert result is not -1, so after one
			// successful insert the next tap takes the update path; a failed insert is retried on
			// the next tap.
			if (DatabaseUtil.insert(database.database, "t_history", values, null) != -1) {
				hasHistory = true;
			}
		}

		// The player receives the episode link in url, the page URL in note, and tid, pid and sid
		// as strings; sid is always "1", the same as the value stored in history.
		Bundle extras = new Bundle();
		extras.putString("url", item.extra);
		extras.putString("text", item.title);
		extras.putString("cid", sourceId);
		extras.putString("sid", "1");
		extras.putString("pid", String.valueOf(index));
		extras.putString("tid", String.valueOf(typeId));
		extras.putString("note", playUrl);
		ActivityLauncher.sStartNewActivity(this, VideoPlayActivity.class, extras, 0, 0);

		historyGroup.setVisibility(View.VISIBLE);
		lastPlayedText.setText("上次播放:" + item.title);
		grid.listView.setFocusable(true);
		return 0;
	}

	/**
	 * Always returns 0, whatever the option.
	 */
	protected int onTopBarAction(TitleBar sender, int tag, int option) {
		// Only option 1 goes back. Any other value is ignored.
		if (option == 1) {
			finish();
		}
		return 0;
	}

	/**
	 * The filled icon and isFavorite = true are applied when at least one t_fav row has this vid;
	 * otherwise the outline icon is shown.
	 */
	protected void refreshFavoriteState() {
		// 检测收藏状态
		Cursor cursor = database.query("t_fav", "*", "vid = " + quoteSqlValue(videoId));
		if (CursorUtil.getCount(cursor) > 0) {
			isFavorite = true;
			CursorUtil.moveToNext(cursor);
			favoriteIcon.setImageResource(R.drawable.collection_fill);
		}else {
			favoriteIcon.setImageResource(R.drawable.collection);
		}
		CursorUtil.close(cursor);
	}

	/**
	 * Only the first row returned is read if several rows share the vid. typeId and playIndex
	 * change only when a row exists.
	 */
	protected void refreshHistoryState() {
		// 检测播放记录
		Cursor cursor = database.query("t_history", "*", "vid = " + quoteSqlValue(videoId));
		if (CursorUtil.getCount(cursor) > 0) {
			hasHistory = true;
			CursorUtil.moveToNext(cursor);
			historyGroup.setVisibility(View.VISIBLE);
			lastPlayedText.setText("上次播放:" + CursorUtil.getString(cursor, "val"));
			// tid picks which play line onDetailLoaded lists, and pid picks the highlighted
			// episode.
			typeId = CursorUtil.getInt(cursor, "tid");
			playIndex = CursorUtil.getInt(cursor, "pid");
			episodeListView.selectedIndex = playIndex;
		}
		CursorUtil.close(cursor);
	}

	/**
	 * favoriteGroup toggles the t_fav row. An insert that returns -1 shows no toast and leaves the
	 * state unchanged, while a delete that removes nothing shows the failure toast. The delete
	 * binds videoId through the "?" argument instead of building it into the string.
	 */
	protected int onGroupClicked(LinearController group, int tag) {
		if (group == favoriteGroup) {
			if (!isFavorite) {
				ContentValues values = new ContentValues();
				values.put("name", currentItem.name);
				values.put("pic", currentItem.picture);
				values.put("vid", videoId);
				values.put("cid", sourceId);
				values.put("sid", 1);
				values.put("note", playUrl);
				values.put("time", System.currentTimeMillis());
				if (DatabaseUtil.insert(database.database, "t_fav", values, null) != -1) {
					AppContext.showToast("收藏成功", false);
					favoriteIcon.setImageResource(R.drawable.collection_fill);
					isFavorite = true;
				}
			}else {
				if (DatabaseUtil.delete(database.database, "t_fav","vid = ?", new String[]{videoId}) > 0) {
					AppContext.showToast("取消成功", false);
					isFavorite = false;
					favoriteIcon.setImageResource(R.drawable.collection);
				}else {
					AppContext.showToast("删除失败", false);
				}
			}
		} else if (group == webGroup) {
			Bundle extras = new Bundle();
			extras.putString("url", playUrl);
			ActivityLauncher.sStartNewActivity(this, WebBrowserActivity.class, extras,0, 0);
		}
		return 0;
	}

	/**
	 * Wraps a value in single quotes and doubles any quote inside it, so a'b becomes 'a''b'; null
	 * is treated as the empty string, giving ''.
	 */
	private static String quoteSqlValue(String value) {
		return "'" + (value == null ? "" : value).replace("'", "''") + "'";
	}

	/**
	 * Opens SearchActivity with no extras.
	 */
	protected int onSearchClicked(TitleBar sender, int tag, int option) {
		ActivityLauncher.sStartNewActivity(this, SearchActivity.class,null,0,0);
		return 0;
	}

	/**
	 * For copyUrlText, the current text, which is playUrl unless changed elsewhere, is shown as a
	 * toast and then passed as url to WebBrowserActivity; clicks on any other TabItem return 0
	 * with no effect.
	 */
	protected int onTextClicked(TabItem item, int tag) {
		if (item == copyUrlText) {
			AppContext.showToast(String.valueOf(item.GetTextView().getText()),false);
			Bundle extras = new Bundle();
			extras.putString("url", String.valueOf(item.GetTextView().getText()));
			ActivityLauncher.sStartNewActivity(this, WebBrowserActivity.class, extras,0,0);
		}
		return 0;
	}

}
