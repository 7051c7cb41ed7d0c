package net.valberex.store;

import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.LinearController;

import evnevan.tydh.TitleBar;

// 免责声明
public class DisclaimerActivity extends BaseActivity
{
	protected LinearController rootLayout;
	protected TitleBar titleBar;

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
		setContentView(R.layout.disclaimer_activity);
		rootLayout = new LinearController(this, (LinearLayout) findViewById(R.id.disclaimer_root));
		rootLayout.onInitControlContent(this, null);
		titleBar = addBackTitleBar(R.id.disclaimer_title, "免责声明");
		return true;
	}
}
