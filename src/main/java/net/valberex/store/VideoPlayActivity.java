/*
 * Runs a video play screen. onInitAndroidActivity wraps the layout's views in controller objects
 * and routes their listeners to the handler methods. onLaunchWithArgs reads the line index, the
 * episode index and the cid and note strings from the intent extras, takes the VideoDetail from
 * the cache, checks for a history row and fills the episode grid. A grid tap, the previous/next
 * buttons or the big play button set currentVideoUrl and call setupWebPlayer. That method creates
 * the web view once and only reloads it afterwards. The handlers share episodeIndex, typeId,
 * currentVideoUrl and hasHistory, and saveHistory keeps one t_history row per video id, inserting
 * it the first time and updating it after that.
 */
package net.valberex.store;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.Java.jb.NumberUtil;
import hsh.Java.jb.FileUtil;
import hsh.anzh.dsf.txX5llq.X5WebView;
import hsh.anzh.dsf.txX5llq.X5WebSettings;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.SqliteUtil;
import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.CursorUtil;
import hsh.anzh.jb.BigPlayButton;
import hsh.anzh.jb.TabItem;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import evnevan.grshy.TwoPaneSwitcher;
import evnevan.grshy.DiyGridListView;
import evnevan.grshy.GridItem;
import evnevan.tydh.TitleBar;
import evnevan.tabs.TabBarController;
import evnevan.network.HttpLoader;

public class VideoPlayActivity extends BaseActivity {

	@Override
	public AndroidViewGroup GetAndroidActivityContainer() {
		// Returns rootLayout, which stays null until onInitAndroidActivity has run.
		return rootLayout;
	}

	protected LinearController rootLayout;
	protected X5WebView webView;
	protected TitleBar titleBar;
	/**
	 * Holds two panes: the first carries the big play button and the second receives the web view
	 * once it is created.
	 */
	protected TwoPaneSwitcher videoContainer;
	protected TabBarController episodeTabs;
	protected DiyGridListView episodeList;
	protected HttpLoader shareInfo = new HttpLoader();

	/**
	 * Replaced by intent.getExtras() in onLaunchWithArgs; the empty Bundle is only the value
	 * before launch.
	 */
	protected Bundle intentExtras = new Bundle();
	protected String baseTitle = "";
	/**
	 * The address that loadCurrentUrl plays; it always comes from the extra field of a GridItem in
	 * the episode grid.
	 */
	protected String currentVideoUrl = "";
	/**
	 * Index of the play line: it picks both the tab in episodeTabs and the entry of
	 * videoInfo.episodes whose episodes fill the grid.
	 */
	protected int typeId = 0;
	/**
	 * Position of the current episode in the grid; prev/next, grid taps and saveHistory all read
	 * and move this one value.
	 */
	protected int episodeIndex = 0;
	protected VideoDetail videoInfo = new VideoDetail();
	protected String sourceId = "";
	protected String defaultSourceId = "1";
	protected String note = "";

	@Override
	protected boolean onInitAndroidActivity() {
		// Stops before the layout is inflated when the base class refuses to initialise, so none
		// of the controller fields get set.
		if (!super.onInitAndroidActivity()) {
			return false;
		}
		setContentView(R.layout.rg_bfchk);
		rootLayout = new LinearController(this,
				(LinearLayout) findViewById(R.id.rg_bfchk));
		rootLayout.onInitControlContent(this, null);
		titleBar = new TitleBar(this, (TabBarView) findViewById(R.id.rg_n22515));
		titleBar.onInitControlContent(this, null);
		// Title bar options go to onTitleBarAction; the trailing 0 is the tag that comes back in
		// the dispatch call.
		titleBar.setOptionListener(new TitleBar.OptionListener() {
			public int dispatch(TitleBar sender, int tag, int option) {

				return onTitleBarAction(sender, tag, option);
			}
		}, 0);
		videoContainer = new TwoPaneSwitcher(this,
				(TabBarView) findViewById(R.id.rg_n22516));
		videoContainer.onInitControlContent(this, null);
		// The header, control and bottom controllers are built in layout order. Each one must
		// exist before onLaunchWithArgs sets their typefaces and texts.
		headerLayout = new LinearController(this,
				(LinearLayout) findViewById(R.id.rg_n22517));
		headerLayout.onInitControlContent(this, null);
		iconLeft = new TabItem(this, (TextView) findViewById(R.id.rg_n22518));
		iconLeft.onInitControlContent(this, null);
		iconLeft.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onControlClick((TabItem) view, tag);
			}
		}, 0);
		infoText = new TabItem(this, (TextView) findViewById(R.id.rg_n22519));
		infoText.onInitControlContent(this, null);
		infoText.setSingleLine(true);
		infoText.setMaxLines(2);
		infoText.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onControlClick((TabItem) view, tag);
			}
		}, 0);
		controlLayout = new LinearController(this,
				(LinearLayout) findViewById(R.id.rg_n22520));
		controlLayout.onInitControlContent(this, null);
		iconMenu = new TabItem(this, (TextView) findViewById(R.id.rg_n22521));
		iconMenu.onInitControlContent(this, null);
		iconMenu.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onControlClick((TabItem) view, tag);
			}
		}, 0);
		shareButton = new TabItem(this, (TextView) findViewById(R.id.rg_n22522));
		shareButton.onInitControlContent(this, null);
		shareButton.setClickable(true);
		shareButton.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onControlClick((TabItem) view, tag);
			}
		}, 0);
		prevButton = new TabItem(this, (TextView) findViewById(R.id.rg_n22523));
		prevButton.onInitControlContent(this, null);
		prevButton.setClickable(true);
		prevButton.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onControlClick((TabItem) view, tag);
			}
		}, 0);
		nextButton = new TabItem(this, (TextView) findViewById(R.id.rg_n22524));
		nextButton.onInitControlContent(this, null);
		nextButton.setClickable(true);
		nextButton.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onControlClick((TabItem) view, tag);
			}
		}, 0);
		bottomBar = new LinearController(this,
				(LinearLayout) findViewById(R.id.rg_n22525));
		bottomBar.onInitControlContent(this, null);
		toolbarLayout = new LinearController(this,
				(LinearLayout) findViewById(R.id.rg_n22526));
		toolbarLayout.onInitControlContent(this, null);
		toolbarLayout.setBackgroundColor(0xFF1F2327);
		latestButton = new TabItem(this, (TextView) findViewById(R.id.rg_n22527));
		latestButton.onInitControlContent(this, null);
		latestButton.setText("最新视频");
		latestButton.setClickable(true);
		latestButton.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onControlClick((TabItem) view, tag);
			}
		}, 0);
		randomButton = new TabItem(this, (TextView) findViewById(R.id.rg_n22528));
		randomButton.onInitControlContent(this, null);
		randomButton.setText("随机视频");
		randomButton.setClickable(true);
		randomButton.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onControlClick((TabItem) view, tag);
			}
		}, 0);
		// Tab strip that shows one tab per entry of videoInfo.flags, filled in loadEpisodes.
		episodeTabs = new TabBarController(this,
				(TabBarView) findViewById(R.id.rg_n22529));
		episodeTabs.onInitControlContent(this, null);
		tabLayout = new LinearController(this,
				(LinearLayout) findViewById(R.id.rg_n22530));
		tabLayout.onInitControlContent(this, null);
		listLayout = new LinearController(this,
				(LinearLayout) findViewById(R.id.rg_n22531));
		listLayout.onInitControlContent(this, null);
		playlistButton = new TabItem(this, (TextView) findViewById(R.id.rg_n22532));
		playlistButton.onInitControlContent(this, null);
		playlistButton.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onControlClick((TabItem) view, tag);
			}
		}, 0);
		playlistContainer = new LinearController(this,
				(LinearLayout) findViewById(R.id.rg_n22533));
		playlistContainer.onInitControlContent(this, null);
		episodeList = new DiyGridListView(this,
				(TabBarView) findViewById(R.id.rg_n22534));
		episodeList.onInitControlContent(this, null);
		// A tap on a grid cell arrives through this listener with the cell position as index, and
		// goes to onEpisodeSelected.
		episodeList.setScrollListener(new DiyGridListView.ScrollListener() {
			public int dispatch(DiyGridListView grid, int tag, int index) {
				return onEpisodeSelected(grid, tag, index);
			}
		}, 0);
		return true;
	}

	@Override
	public void onLaunchWithArgs(android.content.Intent intent, Object[] args,
			int code) {
		super.onLaunchWithArgs(intent, args, code);
		setActivityTitle("播放窗口");
		// Every extra is read as a string, so a missing key yields the "" default; tid and pid are
		// then parsed to ints.
		intentExtras = intent.getExtras();
		sourceId = intentExtras.getString("cid", "");
		note = intentExtras.getString("note", "");
		typeId = NumberUtil.parseInt(intentExtras.getString("tid", ""));
		episodeIndex = NumberUtil.parseInt(intentExtras.getString("pid", ""));

		// The play button goes into the first pane before anything else, so the screen shows it
		// until playback starts.
		setupBigPlayButton();
		titleBar.setBackgroundColor(0xFFFFFFFF);
		titleBar.addPrimaryOption(R.drawable.back, "", Color.WHITE, 14, true, true);
		episodeTabs.setItemMargins(15, 5, 15, 5);
		episodeTabs.setItemPaddings(15, 5, 15, 5);
		episodeTabs.setBackgroundColor(0xFFFFFFFF);
		episodeTabs.selectedTextColor = 0xFF333333;
		episodeTabs.normalTextColor = 0xFF999999;

		playlistButton.setTypeface(iconTypeface);
		iconLeft.setTypeface(iconTypeface);
		shareButton.setTypeface(iconTypeface);
		prevButton.setTypeface(iconTypeface);
		nextButton.setTypeface(iconTypeface);
		prevButton.setText("\uE60E 上一集");
		nextButton.setText("\uE60D 下一集");
		shareButton.setText("\uE871 分享");
		iconLeft.setText("\uE665");
		playlistButton.setText("\uE65C 播放列表");

		// Four columns is the default; loadEpisodes may lower it to three once the titles are
		// known.
		episodeList.setColumns(4);
		episodeList.listView.setHorizontalSpacing((int) DensityUtils
				.dpToPx(10));
		episodeList.listView
				.setVerticalSpacing((int) DensityUtils.dpToPx(10));
		episodeList.selectedBackground = R.drawable.tab_on_active;
		// Set from the line index here, but loadEpisodes replaces it with episodeIndex before the
		// grid is used.
		episodeList.selectedIndex = typeId;
		episodeList.selectedTextColor = 0xFFFFFFFF;
		episodeList.normalTextColor = 0xFF333333;
		// Replaces the placeholder VideoDetail with the object cached under "bflb"; all later
		// name, id and episode lookups read this instance.
		videoInfo = (VideoDetail) cache.getAsObject("bflb");
		titleBar.addMessage(intentExtras.getString("text", ""), 0xFF000000,
				14, false, 999);
		infoText.setText(videoInfo.name + "  -  "
				+ intentExtras.getString("text", ""));
		// loadHistory must run first so saveHistory knows whether to insert or update. Nothing
		// plays yet: loadEpisodes only sets currentVideoUrl, and playback waits for the play
		// button or an episode choice.
		loadHistory();
		loadEpisodes();

	}

	@Override
	public void onResumeActivity() {
		super.onResumeActivity();

	}

	@Override
	public void onPauseActivity() {
		super.onPauseActivity();

	}

	@Override
	public boolean handleBackPress() {
		// webView stays null until setupWebPlayer first runs, so leaving before any playback skips
		// the teardown.
		if (webView != null) {
			videoContainer.secondPane.release();
			webView.stopLoading();
			webView.clearView();
			webView.setPaused(true);
		}
		return super.handleBackPress();
	}

	/**
	 * Looks up rows whose vid matches the current video; any row sets hasHistory. A missing row
	 * leaves the flag untouched, so it never goes back to false here.
	 */
	protected void loadHistory() {
		Cursor cursor = database.query("t_history", "*", "vid = "
				+ videoInfo.id);
		if (CursorUtil.getCount(cursor) > 0) {
			hasHistory = true;
		}
		CursorUtil.close(cursor);
	}

	/**
	 * The line's episode string uses '#' between episodes and '$' between title and address. For
	 * example "EP1$a.m3u8#b.mp4" gives two cells: "EP1" with extra "a.m3u8", and "2" (position
	 * plus one) with extra "b.mp4".
	 */
	protected void loadEpisodes() {
		episodeTabs.setTabs(videoInfo.flags);
		episodeTabs.clickTab(typeId);
		// split with limit 0 drops trailing empty strings, so a closing '#' adds no empty cell.
		var episodes = videoInfo.episodes.get(typeId).split("#", 0);
		var columns = 4;
		for (int i = 0; i < episodes.length; i++) {
			var item = new GridItem();
			// '$' is a regex metacharacter, so it is escaped to split on the literal character.
			var parts = episodes[i].split("\\$", 0);
			if (parts.length > 1) {
				item.title = parts[0];
				item.extra = parts[1];
			} else {
				item.title = String.valueOf(i + 1);
				item.extra = parts[0];
			}
			// Only a matching position sets currentVideoUrl; a pid beyond the list leaves it at
			// its previous value, "" on first launch.
			if (episodeIndex == i) {
				currentVideoUrl = item.extra;
			}
			episodeList.addItem(item);
			// A single title longer than six characters is enough to switch the whole grid to
			// three columns.
			if (item.title.length() > 6) {
				columns = 3;
			}
		}
		episodeList.setColumns(columns);
		episodeList.selectedIndex = episodeIndex;
	}

	/**
	 * episodeIndex is updated before saveHistory because saveHistory reads the grid item at
	 * episodeIndex; the row therefore records the newly chosen episode.
	 */
	protected int onEpisodeSelected(DiyGridListView grid, int tag, int index) {
		var item = grid.getItem(index);
		episodeIndex = index;
		grid.selectedIndex = episodeIndex;
		saveHistory();
		currentVideoUrl = item.extra;
		setupWebPlayer();
		titleBar.addMessage(item.title, 0xFF000000, 14, false, 999);
		infoText.setText(videoInfo.name + "  -  " + item.title);
		// Redraws the grid so the highlight moves to the new selectedIndex.
		grid.listView.notifyChanged(true);
		return 0;
	}

	/**
	 * Records the current line, source, episode position and the item's title as val, with a
	 * millisecond timestamp. The update path leaves name, pic and note as first written, and sid
	 * is always 1.
	 */
	protected void saveHistory() {
		var item = (GridItem) episodeList.listView.getAdapter().getItem(
				episodeIndex);
		if (hasHistory) {
			// single quotes are doubled so the values stay inside their SQL literals
			database.update("t_history", "tid = '" + typeId
					+ "',cid = '" + sourceId.replace("'", "''") + "',pid='" + episodeIndex
					+ "',sid='1',val='" + item.title.replace("'", "''") + "',time = '"
					+ System.currentTimeMillis() + "'", "vid = "
					+ videoInfo.id);
		} else {
			// Insert path for a video with no row yet; it stores the name and picture so the row
			// is complete on its own.
			var values = new ContentValues();
			values.put("name", videoInfo.name);
			values.put("pic", videoInfo.picture);
			values.put("vid", videoInfo.id);
			values.put("cid", sourceId);
			values.put("tid", typeId);
			values.put("pid", episodeIndex);
			values.put("sid", 1);
			values.put("note", note);
			values.put("val", item.title);
			values.put("time", System.currentTimeMillis());
			// hasHistory becomes true only when the insert returns a row id other than -1, so a
			// failed insert is tried again on the next save.
			if (SqliteUtil.insert(database.database, "t_history",
					values, null) != -1) {
				hasHistory = true;
			}
		}
	}

	protected int onTitleBarAction(TitleBar sender, int tag, int option) {
		// Only option 1 closes the screen. It first runs the same web view teardown as
		// handleBackPress.
		if (option == 1) {
			if (webView != null) {
				videoContainer.secondPane.release();
				webView.stopLoading();
				webView.clearView();
				webView.setPaused(true);
			}
			finish();
		}
		// Returns 0 for every option, handled or not.
		return 0;
	}
	
	public void setupBigPlayButton() {
		var image = BigPlayButton.sNewInstance(this, null);
		image.setImageResource(R.drawable.big_play);
		// A 50 dp square button; tag 11 is given to its listener and onBigPlayClick acts only on
		// that tag.
		image.setSize((int) DensityUtils.dpToPx(50),
				(int) DensityUtils.dpToPx(50));
		image.setAlignment(2);
		image.setClickable(true);
		image.setOnActionListener(new AndroidView.OnActionListener() {
			public int dispatch(AndroidView view, int tag) {
				return onBigPlayClick((BigPlayButton) view, tag);
			}
		}, 11);
		// Vertical orientation with centre gravity keeps the button in the middle of the black
		// first pane.
		videoContainer.firstPane.setGravity(Gravity.CENTER_VERTICAL);
		videoContainer.firstPane.setOrientation(LinearLayout.VERTICAL);
		videoContainer.addToFirstPane(image);
		videoContainer.setBackgroundColor(0xFF000000);
	}

	protected String pendingPlayUrl = "";
	protected String pendingPlayTitle = "";

	/**
	 * Shows the second pane on every call. The web view is built and configured only while
	 * webViewCreated is false; every later call just reloads currentVideoUrl into the same view.
	 */
	public void setupWebPlayer() {
		videoContainer.setSecondPaneVisible(true);
		if (!webViewCreated) {
			webView = X5WebView.sNewInstance(this, null);
			webView.enableSettings(true);
			X5WebSettings.setJavaScriptEnabled(webView.getSettings(), true);
			X5WebSettings.setDomStorageEnabled(webView.getSettings(), true);
			X5WebSettings.setLoadImages(webView.getSettings(), true);
			X5WebSettings.setCacheMode(webView.getSettings(), WebSettings.LOAD_DEFAULT);
			X5WebSettings.setUseWideViewPort(webView.getSettings(), true);
			X5WebSettings.setJavaScriptCanOpenWindowsAutomatically(
					webView.getSettings(), true);
			X5WebSettings.setLoadWithOverviewMode(webView.getSettings(), true);
			X5WebSettings.setSupportZoom(webView.getSettings(), true);
			X5WebSettings.setAppCacheEnabled(webView.getSettings(), true);
			X5WebSettings.setAllowContentAccess(webView.getSettings(), false);
			X5WebSettings.setDefaultTextEncodingName(webView.getSettings(),
					"utf-8");
			X5WebSettings.setDatabaseEnabled(webView.getSettings(), true);
			X5WebSettings.setMediaPlaybackRequiresUserGesture(
					webView.getSettings(), true);
			X5WebSettings.setUseWideViewPort(webView.getSettings(), true);
			X5WebSettings.setAppCachePath(webView.getSettings(), FileUtil
					.getPath(AppContext.get().getFilesDir())
					+ "/" + "Cache");
			// The first address is loaded before the view is attached to the pane, using the
			// settings applied above.
			loadCurrentUrl();
			videoContainer.secondPane.attachView(webView, null);
			videoContainer.secondPane.setBackgroundColor(0xFF000000);
			webView.setBackgroundColor(0xFF000000);
			webView.setSize(-1, -1);
			// Appends the app's version name to the default user agent string.
			X5WebSettings.setUserAgentString(webView.getSettings(),
					webView.getSettings().getUserAgentString() + " " + "DaiDH"
							+ " /" + AppContext.getVersionName() + "<Android>");
			// Set before the listeners are added; because it is set inside this branch, both the
			// page-finished and layout listeners are registered only once per screen.
			webViewCreated = true;
			webView.setOnPageFinishedListener(new X5WebView.OnPageFinishedListener() {
				public int dispatch(X5WebView view, int tag,
						String url) {
					return onPageFinished(view, tag, url);
				}
			}, 0);
			// on every layout pass, hides the first view showing the text "下载"
			getWindow().getDecorView().addOnLayoutChangeListener(
					new View.OnLayoutChangeListener() {
						@Override
						public void onLayoutChange(View v, int left, int top,
								int right, int bottom, int oldLeft, int oldTop,
								int oldRight, int oldBottom) {
							// findViewsWithText collects views whose text contains the given
							// string, and only the first match of each layout pass is hidden.
							ArrayList<View> outViews = new ArrayList<View>();
							var decorView = getWindow().getDecorView();
							decorView.findViewsWithText(outViews, "下载", View.FIND_VIEWS_WITH_TEXT);
							if (outViews != null && outViews.size() > 0) {
								outViews.get(0).setVisibility(View.GONE);
								return;
							}
						}
					});
		} else {
			loadCurrentUrl();
		}
	}

	/**
	 * Any address that contains ".m3u8" or ".mp4", even in its query string, is wrapped in
	 * htmlTemplate's video element; all others are loaded as a page.
	 */
	protected void loadCurrentUrl() {
		if (currentVideoUrl.contains(".m3u8") || currentVideoUrl.contains(".mp4")) {
			// the address is escaped before it goes into the src attribute
			String escapedUrl = currentVideoUrl.replace("&", "&amp;").replace("\"", "&quot;")
					.replace("<", "&lt;").replace(">", "&gt;");
			// '&' is replaced first so the entities added afterwards are not escaped again; for
			// example "a.mp4?x=1&y=2" becomes "a.mp4?x=1&amp;y=2". The token "playurl" appears
			// only in the src attribute, so only that attribute changes.
			webView.loadDataWithBaseURL(null, htmlTemplate.replace("playurl", escapedUrl),
					"text/html", "UTF-8");
		}else {
			webView.loadUrl(currentVideoUrl);
		}
	}
	
	/**
	 * Guards the one-time creation and configuration of webView in setupWebPlayer.
	 */
	protected boolean webViewCreated = false;
	/**
	 * True once a t_history row exists for this video; it chooses between update and insert in
	 * saveHistory.
	 */
	protected boolean hasHistory = false;

	protected LinearController headerLayout;
	protected TabItem iconLeft;
	protected TabItem infoText;
	protected LinearController controlLayout;
	protected TabItem iconMenu;
	protected TabItem shareButton;
	protected TabItem prevButton;
	protected TabItem nextButton;
	protected LinearController bottomBar;
	protected LinearController toolbarLayout;
	protected TabItem latestButton;
	protected TabItem randomButton;
	protected LinearController tabLayout;
	protected LinearController listLayout;
	protected TabItem playlistButton;
	protected LinearController playlistContainer;
	protected List<String> playlistNames;
	protected List<Object> playlistItems;

	/**
	 * Tag 11 is the value given when the big play button's listener was set, so only that button
	 * starts playback.
	 */
	protected int onBigPlayClick(BigPlayButton sender, int tag) {
		if (tag == 11) {
			setupWebPlayer();
		}
		return 0;
	}

	/**
	 * Runs the page's myFunction after each load of the current view; for template pages it sets
	 * the video to loop and calls play, in addition to the body's own onload call.
	 */
	protected int onPageFinished(X5WebView view, int tag, String url) {
		if (view == webView) {
			webView.loadUrl("javascript:myFunction()");
		}
		return 0;
	}

	/**
	 * Handles prev, next and share. Other controls routed here, such as the menu icon or the
	 * latest and random buttons, match no branch and just return 0.
	 */
	protected int onControlClick(TabItem sender, int tag) {
		if (sender == prevButton) {
			// With one item or none, or on the first episode, "previous" shows the "没有了" toast.
			if (episodeList.listView.getAdapter().getCount() > 1) {
				// Both prev and next update currentVideoUrl, the title texts, the grid highlight
				// and the player, in that order. saveHistory runs last so it stores the new
				// position.
				if (episodeIndex > 0) {
					episodeIndex--;
					var item = (GridItem) episodeList.listView.getAdapter()
							.getItem(episodeIndex);
					currentVideoUrl = item.extra;
					titleBar.addMessage(item.title, 0xFF000000, 14, false, 999);
					infoText.setText(videoInfo.name + "  -  " + item.title);
					setupWebPlayer();
					episodeList.selectedIndex = episodeIndex;
					episodeList.listView.notifyChanged(true);
					saveHistory();
				} else {
					AppContext.showToast("没有了", false);
				}
			} else {
				AppContext.showToast("没有了", false);
			}
		} else if (sender == nextButton) {
			// With five items, index 4 is the last and gets the toast, while index 2 moves to 3. A
			// single item always gets the toast.
			if (episodeList.listView.getAdapter().getCount() > 1
					&& episodeList.listView.getAdapter().getCount() - 1 != episodeIndex) {
				episodeIndex++;
				var item = (GridItem) episodeList.listView.getAdapter().getItem(
						episodeIndex);
				currentVideoUrl = item.extra;
				titleBar.addMessage(item.title, 0xFF000000, 14, false, 999);
				infoText.setText(videoInfo.name + "  -  " + item.title);
				setupWebPlayer();
				episodeList.selectedIndex = episodeIndex;
				episodeList.listView.notifyChanged(true);
				saveHistory();
			} else {
				AppContext.showToast("没有了", false);
			}
		} else if (sender == shareButton) {
			// The same message built from videoInfo.name is passed three times; the first copy
			// also carries the app address.
			shareText("我正在使用视频助手-观看『" + videoInfo.name
					+ "』,快来围观吧!http://app.example",
					"我正在使用视频助手-观看『" + videoInfo.name + "』,快来围观吧!",
					"我正在使用视频助手-观看『" + videoInfo.name + "』,快来围观吧!");
		}

		return 0;
	}

	/**
	 * A page whose single video element fills the black viewport. Its src holds the "playurl"
	 * token replaced in loadCurrentUrl, and myFunction targets the element with id 'vi'.
	 */
	protected String htmlTemplate = "<!DOCTYPE html>\n"+
			"<html>\n"+
			"<head>\n"+
			"<meta charset=\"utf-8\">\n"+
			"<meta name=\"viewport\" content=\"maximum-scale=1.0,minimum-scale=1.0,user-scalable=0,width=device-width,initial-scale=1.0\" />\n"+
			"<meta name=\"format-detection\" content=\"telephone=no,email=no,date=no,address=no\">\n"+
			"<title>play</title>\n"+
			"<style type=\"text/css\">\n"+
			"html,body{\n"+
			"\twidth:100%;\n"+
			"\theight:100%;\n"+
			"}\n"+
			"* {\n"+
			"    margin: 0px;\n"+
			"    padding: 0px;\n"+
			"background:#000;\n"+
			"}\n"+
			"\n"+
			"\n"+
			"#a1,video {\n"+
			"    position: absolute;\n"+
			"    left: 0px;\n"+
			"    right: 0px;\n"+
			"    top: 0px;\n"+
			"    bottom: 0px;\n"+
			"\twidth:100%;\n"+
			"\theight:100%;\n"+
			"}\n"+
			"</style>\n"+
			"</head>\n"+
			"<script type=\"text/javascript\">  \n"+
			"    function myFunction()  \n"+
			"    {  \n"+
			"        var videos = document.getElementById('vi');   \n"+
			"        videos.loop = 'loop';  \n"+
			"        videos.play();     \n"+
			"    }  \n"+
			" </script>  \n"+
			"\n"+
			" <body onload=\"myFunction();\">\n"+
			"    <div id=\"a1\">\n"+
			"               <video id=\"vi\" controls preload=\"metadata\" title=\"Big Buck Bunny\" src=\"playurl\" webkit-playsinline=\"\"  playsinline />\n"+
			"    </div>\n"+
			" </body>\n"+
			"</html>";



}
