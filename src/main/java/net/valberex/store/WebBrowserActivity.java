/*
 * Shows a web page whose address comes from the launch intent's "url" extra. Initialisation sets
 * the layout and wraps its root in a LinearController. The launch callback then adds a back title
 * bar showing the address, adds a browser page to that root, and loads the address into it.
 */
package net.valberex.store;

import android.content.Intent;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.LinearController;

import evnevan.tydh.TitleBar;

// 网页浏览: shows the address given in the extra "url"
public class WebBrowserActivity extends BaseActivity
{
	protected LinearController rootLayout;
	protected TitleBar titleBar;
	protected BrowserLayout browser = new BrowserLayout();

	@Override
	protected boolean onInitAndroidActivity()
	{
		if (!super.onInitAndroidActivity())
			return false;
		setContentView(R.layout.web_browser_activity);
		rootLayout = new LinearController(this, (LinearLayout) findViewById(R.id.web_browser_root));
		rootLayout.onInitControlContent(this, null);
		return true;
	}

	/**
	 * Relies on rootLayout having been created by onInitAndroidActivity, since the page is added
	 * to it here.
	 */
	@Override
	public void onLaunchWithArgs(Intent intent, Object[] args, int code)
	{
		super.onLaunchWithArgs(intent, args, code);
		String url = intent.getStringExtra("url");
		titleBar = addBackTitleBar(R.id.web_browser_title, url);
		AndroidViewGroup page = browser.create(this, false, url, null);
		page.setLayoutSize(-1, -1);
		rootLayout.addChild(page, null);
		browser.loadUrl(url);
	}
}
