package net.valberex.store;

import android.content.Intent;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import evnevan.cache.ACache;
import evnevan.tydh.TitleBar;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.rg_chk;

/**
 * Base of every activity: opens the database and the cache before the views are built, and holds
 * the helpers the screens share.
 */
public class BaseActivity extends rg_chk
{
	protected SQLiteHelper database = new SQLiteHelper();
	protected ACache cache;
	/** The typeface of the icon glyphs; no icon font ships, so this is the default face. */
	protected Typeface iconTypeface = Typeface.DEFAULT;

	@Override
	protected boolean onInitAndroidActivity()
	{
		database.openOrCreate();
		cache = new ACache().get(this);
		return super.onInitAndroidActivity();
	}

	public void showToast(String text)
	{
		AppContext.showMessage(text, false);
	}

	/** Opens the system share chooser with the text, the subject and the chooser's title. */
	public void shareText(String text, String subject, String title)
	{
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		send.putExtra(Intent.EXTRA_SUBJECT, subject);
		startActivity(Intent.createChooser(send, title));
	}

	/** How long ago a time in ms was: 刚刚, N分钟前, N小时前, N天前, or the date after a month. */
	public String formatTimeAgo(long time)
	{
		long minutes = (System.currentTimeMillis() - time) / 60000;
		if (minutes < 1)
			return "刚刚";
		if (minutes < 60)
			return minutes + "分钟前";
		if (minutes < 60 * 24)
			return (minutes / 60) + "小时前";
		if (minutes < 60 * 24 * 30)
			return (minutes / (60 * 24)) + "天前";
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/** The title bar in the view with the id: a back button that closes the screen, and the title. */
	protected TitleBar addBackTitleBar(int viewId, String title)
	{
		TitleBar titleBar = new TitleBar(this, (TabBarView) findViewById(viewId));
		titleBar.onInitControlContent(this, null);
		titleBar.setOptionListener(new TitleBar.OptionListener() {
			@Override
			public int dispatch(TitleBar sender, int tag, int option) {
				finish();
				return 0;
			}
		}, 0);
		titleBar.addPrimaryOption(R.drawable.back, "", 0xffffffff, 14, true, true);
		titleBar.addMessage(title, 0xff000000, 14, false, 999);
		titleBar.setBackgroundColor(0xffffffff);
		return titleBar;
	}

	/** Closes every activity of the app. */
	public void exitApp()
	{
		finishAffinity();
	}
}
