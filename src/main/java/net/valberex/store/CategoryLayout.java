/*
 * Builds a category screen from an inflated layout and opens a video list when a tile is tapped.
 * onCreateLayout inflates the layout, wraps the title bar, tab bar, section text views and tile
 * views in control objects kept in protected fields, and routes every tile's click callback to
 * onTileClicked. onInitLayout then reads those same fields to give thirteen tiles their own
 * gradient and to configure the title bar, so it depends on onCreateLayout having completed.
 * onTileClicked picks a Bundle of filter values by which tile was tapped and starts
 * VideoListActivity with it.
 */
package net.valberex.store;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_anzhzxgdrq;
import hsh.anzh.jb.rg_chk;
import hsh.anzh.jb.rg_jbkhzhdxl;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_zxgdrq;

import evnevan.tydh.TitleBar;

/**
 * m_context, used for inflation and passed to every wrapper, is not declared here and comes from
 * the AndroidLayout hierarchy. All view fields stay null until onCreateLayout gets past its root
 * checks.
 */
public class CategoryLayout extends AndroidLayout
{
	/**
	 * Wraps the view with id rg_n22830; it is initialized in onCreateLayout but gets no click
	 * callback here.
	 */
	protected rg_zxgdrq	tabBar;
	/**
	 * Each sectionNTitle field wraps a TextView found by id in the inflated layout and is
	 * initialized with no further setup in this class.
	 */
	protected rg_wbk	section1Title;
	/**
	 * Each sectionNItemM field wraps a LinearLayout tile; a section has one, two or four of them,
	 * and every one assigned in onCreateLayout forwards its clicks to onTileClicked.
	 */
	protected rg_xxbjq	section1Item1;
	protected rg_xxbjq	section1Item2;
	protected rg_xxbjq	section1Item3;
	protected rg_xxbjq	section1Item4;
	protected rg_wbk	section2Title;
	protected rg_xxbjq	section2Item1;
	protected rg_xxbjq	section2Item2;
	protected rg_wbk	section3Title;
	protected rg_xxbjq	section3Item1;
	protected rg_xxbjq	section3Item2;
	protected rg_xxbjq	section3Item3;
	protected rg_xxbjq	section3Item4;
	protected rg_wbk	section4Title;
	protected rg_xxbjq	section4Item1;
	protected rg_xxbjq	section4Item2;
	protected rg_wbk	section5Title;
	protected rg_xxbjq	section5Item1;
	protected rg_xxbjq	section5Item2;
	protected rg_xxbjq	section5Item3;
	protected rg_xxbjq	section5Item4;
	protected rg_wbk	section6Title;
	protected rg_xxbjq	section6Item1;
	protected rg_xxbjq	section6Item2;
	protected rg_wbk	section7Title;
	protected rg_xxbjq	section7Item1;
	protected rg_xxbjq	section7Item2;
	protected rg_wbk	section8Title;
	protected rg_xxbjq	section8Item1;
	protected rg_xxbjq	section8Item2;
	protected rg_xxbjq	section8Item3;
	protected rg_xxbjq	section8Item4;
	protected rg_wbk	section9Title;
	protected rg_xxbjq	section9Item1;
	protected rg_xxbjq	section9Item2;
	protected rg_wbk	section10Title;
	protected rg_xxbjq	section10Item1;
	protected rg_xxbjq	section10Item2;
	protected rg_wbk	section11Title;
	protected rg_xxbjq	section11Item1;
	protected rg_xxbjq	section11Item2;
	protected rg_xxbjq	section11Item3;
	protected rg_xxbjq	section11Item4;
	protected rg_wbk	section12Title;
	protected rg_xxbjq	section12Item1;
	protected rg_xxbjq	section12Item2;
	protected rg_wbk	section13Title;
	protected rg_xxbjq	section13Item1;
	protected rg_xxbjq	section13Item2;
	protected rg_wbk	section14Title;
	/**
	 * The only tile of section 14: it gets no gradient and has no branch in onTileClicked, so
	 * tapping it starts VideoListActivity with an empty Bundle.
	 */
	protected rg_xxbjq	section14Item1;
	/**
	 * Created in onCreateLayout and configured in onInitLayout, which would throw
	 * NullPointerException if this is still null.
	 */
	protected TitleBar	titleBar;

    /**
     * Returns the inflated root as a LinearLayout, or null when inflation throws or the root is
     * missing or of another type; in those cases no field in this class is assigned.
     */
    @Override
    protected LinearLayout onCreateLayout()
    {
    	LayoutInflater inflater;
    	View layoutRoot;
    	
    	try
    	{
    		// Inflating with a null parent returns a detached view tree, so the root's own layout_
    		// attributes get no parent LayoutParams at this point.
    		inflater = LayoutInflater.from(m_context);
    		layoutRoot = inflater.inflate(R.layout.rg_flbjl, null);
    	}
    	catch (Exception e)
    	{
    		// Any exception from LayoutInflater.from or inflate ends up here, so the caller only
    		// sees a null return and cannot tell the cause.
    		return null;
    	}
    	
		// This test is what lets the final return cast the root to LinearLayout without a
		// ClassCastException.
		if(layoutRoot == null || (layoutRoot instanceof LinearLayout) == false)
		{
			return null;
		}
			
   		// The findViewById casts sit outside the try block, so a view of an unexpected type throws
   		// ClassCastException out of this method instead of returning null.
   		titleBar = new TitleBar(m_context, (rg_anzhzdychkrqzj) layoutRoot.findViewById(R.id.rg_n22829));
		// Every wrapper is initialized immediately after construction with a null second argument,
		// before any callback is registered on it.
		titleBar.onInitControlContent(m_context, null);
		   		
   		tabBar = new rg_zxgdrq(m_context, (rg_anzhzxgdrq) layoutRoot.findViewById(R.id.rg_n22830));
		tabBar.onInitControlContent(m_context, null);
		   		
   		// Tiles and titles are wrapped in layout order, with ids running from rg_n22831 up to
   		// rg_n22880; each tile follows the same three steps of wrap, initialize and register.
   		section1Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22831));
		section1Item1.onInitControlContent(m_context, null);
		// Registers the click callback with tag 0 on every tile; onTileClicked chooses its branch
		// by object identity and never reads the tag.
		section1Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				// The cast back to rg_xxbjq holds because this callback is only registered on
				// rg_xxbjq tiles; the value returned is whatever onTileClicked returns, which is
				// always 0.
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section1Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22832));
		section1Item2.onInitControlContent(m_context, null);
		section1Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section1Item3 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22833));
		section1Item3.onInitControlContent(m_context, null);
		section1Item3.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section1Item4 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22834));
		section1Item4.onInitControlContent(m_context, null);
		// Only the last tile of each section is passed true here, and section 14 is left out. This
		// same set of thirteen tiles gets a gradient in onInitLayout and has a branch in
		// onTileClicked. Adding or moving a tile in one of these three places means changing the
		// other two as well.
		section1Item4.rg_n6697(true);
		section1Item4.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		// A section's title is wrapped after its tiles, matching the id order in the layout rather
   		// than the visual heading-first order the names suggest.
   		section1Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22835));
		section1Title.onInitControlContent(m_context, null);
		   		
   		section2Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22836));
		section2Item1.onInitControlContent(m_context, null);
		section2Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section2Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22837));
		section2Item2.onInitControlContent(m_context, null);
		// Second of the thirteen tiles passed true, matching its gradient in onInitLayout and its
		// mod 2 branch in onTileClicked.
		section2Item2.rg_n6697(true);
		section2Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section2Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22838));
		section2Title.onInitControlContent(m_context, null);
		   		
   		section3Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22839));
		section3Item1.onInitControlContent(m_context, null);
		section3Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section3Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22840));
		section3Item2.onInitControlContent(m_context, null);
		section3Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section3Item3 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22841));
		section3Item3.onInitControlContent(m_context, null);
		section3Item3.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section3Item4 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22842));
		section3Item4.onInitControlContent(m_context, null);
		// The fourth tile of section 3 is the marked one; the first three tiles of this section
		// have no branch in onTileClicked.
		section3Item4.rg_n6697(true);
		section3Item4.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section3Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22843));
		section3Title.onInitControlContent(m_context, null);
		   		
   		section4Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22844));
		section4Item1.onInitControlContent(m_context, null);
		section4Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section4Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22845));
		section4Item2.onInitControlContent(m_context, null);
		section4Item2.rg_n6697(true);
		section4Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section4Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22846));
		section4Title.onInitControlContent(m_context, null);
		   		
   		section5Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22847));
		section5Item1.onInitControlContent(m_context, null);
		section5Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section5Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22848));
		section5Item2.onInitControlContent(m_context, null);
		section5Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section5Item3 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22849));
		section5Item3.onInitControlContent(m_context, null);
		section5Item3.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section5Item4 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22850));
		section5Item4.onInitControlContent(m_context, null);
		// Marked tile of section 5, later launched with mod 1 plus both class and area values.
		section5Item4.rg_n6697(true);
		section5Item4.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section5Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22851));
		section5Title.onInitControlContent(m_context, null);
		   		
   		section6Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22852));
		section6Item1.onInitControlContent(m_context, null);
		section6Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section6Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22853));
		section6Item2.onInitControlContent(m_context, null);
		section6Item2.rg_n6697(true);
		section6Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section6Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22854));
		section6Title.onInitControlContent(m_context, null);
		   		
   		section7Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22855));
		section7Item1.onInitControlContent(m_context, null);
		section7Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section7Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22856));
		section7Item2.onInitControlContent(m_context, null);
		section7Item2.rg_n6697(true);
		section7Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section7Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22857));
		section7Title.onInitControlContent(m_context, null);
		   		
   		section8Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22858));
		section8Item1.onInitControlContent(m_context, null);
		section8Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section8Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22859));
		section8Item2.onInitControlContent(m_context, null);
		section8Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section8Item3 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22860));
		section8Item3.onInitControlContent(m_context, null);
		section8Item3.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section8Item4 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22861));
		section8Item4.onInitControlContent(m_context, null);
		// Marked tile of section 8; the other three tiles of section 8 fall through onTileClicked
		// with an empty Bundle.
		section8Item4.rg_n6697(true);
		section8Item4.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section8Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22862));
		section8Title.onInitControlContent(m_context, null);
		   		
   		section9Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22863));
		section9Item1.onInitControlContent(m_context, null);
		section9Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section9Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22864));
		section9Item2.onInitControlContent(m_context, null);
		section9Item2.rg_n6697(true);
		section9Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section9Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22865));
		section9Title.onInitControlContent(m_context, null);
		   		
   		section10Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22866));
		section10Item1.onInitControlContent(m_context, null);
		section10Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section10Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22867));
		section10Item2.onInitControlContent(m_context, null);
		section10Item2.rg_n6697(true);
		section10Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section10Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22868));
		section10Title.onInitControlContent(m_context, null);
		   		
   		section11Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22869));
		section11Item1.onInitControlContent(m_context, null);
		section11Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section11Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22870));
		section11Item2.onInitControlContent(m_context, null);
		section11Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section11Item3 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22871));
		section11Item3.onInitControlContent(m_context, null);
		section11Item3.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section11Item4 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22872));
		section11Item4.onInitControlContent(m_context, null);
		// Marked tile of section 11, launched with mod 2 and an area value.
		section11Item4.rg_n6697(true);
		section11Item4.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section11Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22873));
		section11Title.onInitControlContent(m_context, null);
		   		
   		section12Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22874));
		section12Item1.onInitControlContent(m_context, null);
		section12Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section12Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22875));
		section12Item2.onInitControlContent(m_context, null);
		section12Item2.rg_n6697(true);
		section12Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section12Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22876));
		section12Title.onInitControlContent(m_context, null);
		   		
   		section13Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22877));
		section13Item1.onInitControlContent(m_context, null);
		section13Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section13Item2 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22878));
		section13Item2.onInitControlContent(m_context, null);
		section13Item2.rg_n6697(true);
		section13Item2.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
   		section13Title = new rg_wbk(m_context, (TextView) layoutRoot.findViewById(R.id.rg_n22879));
		section13Title.onInitControlContent(m_context, null);
		   		
   		// Unlike the other sections, this single tile is not passed true, which keeps it out of
   		// the set of thirteen tiles handled specially elsewhere.
   		section14Item1 = new rg_xxbjq(m_context, (LinearLayout) layoutRoot.findViewById(R.id.rg_n22880));
		section14Item1.onInitControlContent(m_context, null);
		section14Item1.rl_AndroidView_n6675(new AndroidView.re_n6675()
		{
			@Override
			public int dispatch(AndroidView control, int tag)
			{
				return onTileClicked((rg_xxbjq)control, tag);
			}
		}, 0);	
		   		
		// Only reached after every wrapper above has been assigned, so a non-null return means
		// onInitLayout can use all of them.
		return (LinearLayout) layoutRoot;
    }
    
	// gives each highlighted tile its own gradient background, then sets up the title bar
	@Override
	public void onInitLayout(AndroidViewGroup root, Object value, Object extra)
	{
		// The base class runs first, so any setup it does is in place before the tile backgrounds
		// and title bar are changed here.
		super.onInitLayout(root, value, extra);
   		GradientDrawable drawable;

   		// A new GradientDrawable is built for every tile, so no two tiles hold the same drawable
   		// object.
   		drawable = new GradientDrawable();
   		// The same four calls with 0, 0, 10 and 5 are applied to each drawable; only the
   		// two-element int array passed to rg_n8219 differs from tile to tile.
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		// The int pair is given as signed ints; this array is the only per-tile difference between
   		// these drawables.
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-15678116, -16728466});
   		// The finished drawable is handed to the tile; if onCreateLayout returned null before
   		// assigning section1Item4, this call throws NullPointerException.
   		section1Item4.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-78490, -20632});
   		section2Item2.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-301219, -34199});
   		section3Item4.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-11819778, -12740097});
   		section4Item2.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-41354, -45464});
   		// Drawables are assigned in a different order from the sections, such as section 12 before
   		// section 10; each tile gets an independent object, so this order does not change which
   		// tile gets which colours.
   		section12Item2.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-83692, -29408});
   		section10Item2.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-95979, -104190});
   		section11Item4.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-3602473, -6867745});
   		section9Item2.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-102775, -44181});
   		section8Item4.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-19178, -26852});
   		section7Item2.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-16725051, -16599870});
   		// Note that the second int here equals the first int given to section6Item2 below, so
   		// those two tiles share one colour value while keeping separate drawable objects.
   		section5Item4.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-13638508, -16268172});
   		section13Item2.rg_n6916(drawable);

   		drawable = new GradientDrawable();
   		rg_jbkhzhdxl.rg_n8204(drawable, 0);
   		rg_jbkhzhdxl.rg_n8213(drawable, 0);
   		rg_jbkhzhdxl.rg_n8210(drawable, 10);
		rg_jbkhzhdxl.rg_n8198(drawable, 5);
   		rg_jbkhzhdxl.rg_n8219(drawable, new int[]{-16599870, -16472385});
   		section6Item2.rg_n6916(drawable);

   		
		// The title bar is configured only after all tile backgrounds are set, using the wrapper
		// built from the view with id rg_n22829.
		titleBar.addMessage("分类", -13421773, 14, false, 999);
		// Called after addMessage on the same titleBar; both depend on titleBar having been
		// created in onCreateLayout.
		titleBar.addBottomBar(-1513240);
	}    	
    
    /**
     * Builds the launch arguments for a tapped tile and starts VideoListActivity; it always
     * returns 0, and the tag argument is not consulted.
     */
    protected int onTileClicked(rg_xxbjq tile, int tag)
    {
    	// A fresh Bundle per tap, so values from an earlier tap never carry over to the next
    	// launch.
    	Bundle args = new Bundle();
    	
    	// Tiles are matched by reference with ==, so only the exact wrapper objects stored in
    	// these fields take a branch; any other tile, such as section3Item1, skips every branch
    	// and launches with an empty Bundle.
    	if(tile == section1Item4)
    	{
    		// This branch also stores class, area and year as empty strings, whereas other
    		// branches simply omit keys they do not set; for example section5Item4 yields mod 1
    		// with class and area, but no year key at all.
    		args.putInt("mod", 1);
    		args.putString("class", "");
    		args.putString("area", "");
    		args.putString("year", "");
    	}

    	else if(tile == section2Item2)
    	{
    		// Only the mod value is set here, so class, area and year are absent from the Bundle
    		// rather than empty.
    		args.putInt("mod", 2);
    	}
    	
    	else if(tile == section4Item2)
    	{
    		// mod 3 is set by this branch alone.
    		args.putInt("mod", 3);
    	}
    	
    	else if(tile == section3Item4)
    	{
    		// mod 4 is set by this branch alone, even though section3Item4 comes before
    		// section4Item2 in the layout.
    		args.putInt("mod", 4);
    	}

    	else if(tile == section5Item4)
    	{
    		// Sets two filters at once, class and area, each as a fixed Chinese string.
    		args.putInt("mod", 1);
    		args.putString("class", "科幻");
    		args.putString("area", "美国");
    	}

    	else if(tile == section6Item2)
    	{
    		// Same area value as the section9Item2 branch, but paired with mod 1 instead of mod 2.
    		args.putInt("mod", 1);
    		args.putString("area", "香港");
    	}

    	else if(tile == section7Item2)
    	{
    		args.putInt("mod", 1);
    		args.putString("class", "惊悚");
    	}

    	else if(tile == section8Item4)
    	{
    		// mod 2 with a class filter; sections 9 to 12 use mod 2 with an area filter instead.
    		args.putInt("mod", 2);
    		args.putString("class", "古装");
    	}

    	else if(tile == section9Item2)
    	{
    		args.putInt("mod", 2);
    		args.putString("area", "香港");
    	}

    	else if(tile == section10Item2)
    	{
    		args.putInt("mod", 2);
    		args.putString("area", "美国");
    	}

    	else if(tile == section11Item4)
    	{
    		args.putInt("mod", 2);
    		args.putString("area", "韩国");
    	}

    	else if(tile == section12Item2)
    	{
    		args.putInt("mod", 2);
    		args.putString("area", "日本");
    	}

    	else if(tile == section13Item2)
    	{
    		// Last branch; any tile not matched above, including section14Item1, skips every
    		// branch and reaches the launch with whatever the Bundle holds, which is nothing.
    		args.putInt("mod", 2);
    		args.putString("class", "青春");
    	}


    	// Every tap reaches this call, whether or not a branch matched, and starts
    	// VideoListActivity with the Bundle built above and both trailing arguments set to 0.
    	rg_chk.sStartNewActivity(rg_n2247().rg_n6996(), VideoListActivity.class, args, 0, 0);    	
    	// The constant 0 is the value each registered click callback returns to
    	// rl_AndroidView_n6675's caller.
    	return 0;
    }    
}
