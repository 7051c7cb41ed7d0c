/*
 * Inflates one fixed layout resource and returns it as a LinearLayout, or returns null when
 * inflation throws, yields nothing, or produces a root of another view type.
 */
package net.valberex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidLayout;

class PlaceholderLayout extends AndroidLayout
{

	public PlaceholderLayout()
	{
	}

	@Override
	protected LinearLayout onCreateLayout()
	{
		View view;
		try
		{
			view = LayoutInflater.from(m_context).inflate(R.layout.rg_kbbjl, null);
		}
		catch (Exception exception)
		{
			return null;
		}
		if (view == null)
			return null;
		if (!(view instanceof LinearLayout))
			return null;
		return (LinearLayout)view;
	}
}
