package net.valberex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidLayout;

/**
 * Plain layout with no controllers. It inflates its resource and returns null on failure or a
 * non-LinearLayout root.
 */
class PlaceholderLayout extends AndroidLayout
{

	public PlaceholderLayout()
	{
	}

	@Override
	protected LinearLayout onCreateLayout()
	{
		LinearLayout linearlayout;
		View view;
		linearlayout = null;
		try
		{
			view = LayoutInflater.from(m_context).inflate(R.layout.rg_kbbjl, null);
		}
		catch (Exception exception)
		{
			return linearlayout;
		}
		if (view == null)
			return null;
		if (!(view instanceof LinearLayout))
			return null;
		linearlayout = (LinearLayout)view;
		return linearlayout;
	}
}
