package net.valberex.store;

import android.content.Intent;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabBarView;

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
		titleBar = new TitleBar(this, (TabBarView) findViewById(R.id.disclaimer_title));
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
		titleBar.addPrimaryOption(R.drawable.back, "", 0xffffffff, 14, true, true);
		titleBar.addMessage("免责声明", 0xff000000, 14, false, 999);
		titleBar.setBackgroundColor(0xffffffff);
	}
}
