/*
 * Shows the disclaimer layout under a back title bar titled 免责声明, but only if the base
 * initialisation succeeds.
 */
package net.valberex.store;

import evnevan.tydh.TitleBar;

// 免责声明
public class DisclaimerActivity extends BaseActivity
{
	protected TitleBar titleBar;

	@Override
	protected boolean onInitAndroidActivity()
	{
		if (!super.onInitAndroidActivity())
			return false;
		setContentView(R.layout.disclaimer_activity);
		titleBar = addBackTitleBar(R.id.disclaimer_title, "免责声明");
		return true;
	}
}
