package net.valberex.store;

import android.content.Intent;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabBarView;

import evnevan.tydh.TitleBar;

// 网页浏览: shows the address given in the extra "url"
public class WebBrowserActivity extends BaseActivity
{
	protected LinearController rootLayout;
	protected TitleBar titleBar;
	protected BrowserLayout browser = new BrowserLayout();

	@Override
	public AndroidViewGroup GetAndroidActivityContainer()
	{
		return rootLayout;
	}

	@Override
	protected boolean onInitAndroidActivity()
	{
		if (!super.onInitAndroidActivity())
			return false;
		setContentView(R.layout.web_browser_activity);
		rootLayout = new LinearController(this, (LinearLayout) findViewById(R.id.web_browser_root));
		rootLayout.onInitControlContent(this, null);
		titleBar = new TitleBar(this, (TabBarView) findViewById(R.id.web_browser_title));
		titleBar.onInitControlContent(this, null);
		titleBar.setOptionListener(new TitleBar.OptionListener() {
			@Override
			public int dispatch(TitleBar sender, int item, int parameter) {
				finish();
				return 0;
			}
		}, 0);
		return true;
	}

	@Override
	public void onLaunchWithArgs(Intent intent, Object[] args, int code)
	{
		super.onLaunchWithArgs(intent, args, code);
		String url = intent.getStringExtra("url");
		titleBar.addPrimaryOption(R.drawable.back, "", 0xffffffff, 14, true, true);
		titleBar.addMessage(url, 0xff000000, 14, false, 999);
		titleBar.setBackgroundColor(0xffffffff);
		AndroidViewGroup page = browser.create(this, false, url, null);
		page.setLayoutSize(-1, -1);
		rootLayout.addChild(page, null);
		browser.loadUrl(url);
	}
}
