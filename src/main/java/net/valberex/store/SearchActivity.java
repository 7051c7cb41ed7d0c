/*
 * Search entry screen: on launch it focuses the keyword box and shows up to 20 past keywords from
 * the t_keyword table as tappable tags. Pressing Enter checks the text and calls search. search
 * opens SearchResultActivity with the keyword under "name", records the keyword in t_keyword and
 * closes this screen. Tapping a history tag runs the same search without recording it.
 * onInitAndroidActivity must run before onLaunchWithArgs, because the latter uses keywordInput and
 * historyList, which are built there.
 */
package net.valberex.store;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.Java.jb.ListUtil;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.SqliteUtil;
import hsh.anzh.jb.KeyUtil;
import hsh.anzh.jb.EditControl;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.CursorUtil;
import hsh.anzh.jb.ImageControl;
import hsh.anzh.jb.TabItem;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.AppContext;
import app.ui.tabs.TagList;
import app.ui.tabs.TagListView;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity
{
  /**
   * Controls mirror the layout tree, with indentation showing nesting; each wraps a view looked up
   * by id in onInitAndroidActivity.
   */
  protected LinearController rootLayout;
      protected LinearController headerLayout;
          protected LinearController backButtonLayout;
               protected ImageControl backIcon;
           protected LinearController searchBoxLayout;
                protected LinearController inputRowLayout;
                     protected ImageControl searchIcon;
                     protected EditControl keywordInput;
                 protected LinearController clearButtonLayout;
                     protected ImageControl clearIcon;
       protected LinearController historyHeaderLayout;
           protected LinearController dividerLayout;
           protected TabItem historyTitle;
       protected TagList historyList;


  @Override
  public AndroidViewGroup GetAndroidActivityContainer()
  {
    return rootLayout;
  }
  
 
  @Override
  protected boolean onInitAndroidActivity()
  {
  boolean result = false;
    if(super.onInitAndroidActivity())
    {
      setContentView(R.layout.rg_sschk );
     
         rootLayout = new LinearController(this, (LinearLayout)this.findViewById(R.id.rg_sschk ) );
         rootLayout.onInitControlContent(this, null);
             headerLayout = new LinearController(this, (LinearLayout)this.findViewById(R.id.rg_n22594 ) );
             headerLayout.onInitControlContent(this, null);
             // Container layouts get click listeners too, but onViewClick acts only for the back
             // and clear buttons.
             headerLayout.setClickListener(new AndroidView.ClickListener(){@Override public int dispatch(AndroidView control, int tag){return onViewClick((LinearController)control, tag);}},  0);
                 backButtonLayout = new LinearController(this, (LinearLayout)this.findViewById(R.id.rg_n22595 ) );
                 backButtonLayout.onInitControlContent(this, null);
                 backButtonLayout.setClickable(true);
                 backButtonLayout.setClickListener(new AndroidView.ClickListener(){@Override public int dispatch(AndroidView control, int tag){return onViewClick((LinearController)control, tag);}},  0);
                     backIcon = new ImageControl(this, (ImageView)this.findViewById(R.id.rg_n22596 ) );
                     backIcon.onInitControlContent(this, null);
                     backIcon.setImageResource( R.drawable.back);
                 searchBoxLayout = new LinearController(this, (LinearLayout)this.findViewById(R.id.rg_n22597 ) );
                 searchBoxLayout.onInitControlContent(this, null);
                 searchBoxLayout.setBackgroundResource(R.drawable.search_edittext_shape);
                 searchBoxLayout.setClickListener(new AndroidView.ClickListener(){@Override public int dispatch(AndroidView control, int tag){return onViewClick((LinearController)control, tag);}},  0);
                     inputRowLayout = new LinearController(this, (LinearLayout)this.findViewById(R.id.rg_n22598 ) );
                     inputRowLayout.onInitControlContent(this, null);
                     inputRowLayout.setClickListener(new AndroidView.ClickListener(){@Override public int dispatch(AndroidView control, int tag){return onViewClick((LinearController)control, tag);}},  0);
                         searchIcon = new ImageControl(this, (ImageView)this.findViewById(R.id.rg_n22599 ) );
                         searchIcon.onInitControlContent(this, null);
                         searchIcon.setImageResource( R.drawable.mini_search);
                         searchIcon.setPadding(6);
                         keywordInput = new EditControl(this, (EditText)this.findViewById(R.id.rg_n22600 ) );
                         keywordInput.onInitControlContent(this, null);
                         // setNextFocusId below points back to this same id, so focus traversal
                         // stays on the input field.
                         keywordInput.setId(901);
                         keywordInput.setHint( "输入关键词");
                         keywordInput.setBackgroundColor(0);
                         keywordInput.setEnabled(true);
                         keywordInput.setSingleLine(true);
                         keywordInput.setTextSize(14.0);
                         keywordInput.setCursorVisible(true);
                         keywordInput.setTextColor(0xff666666);
                         keywordInput.setFocusable(true);
                         keywordInput.setFocusableInTouchMode(true);
                         keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                         keywordInput.setNextFocusId(901);
                         // Enter presses go to onKeyEnter, and every edit goes to onTextChanged,
                         // which shows or hides the clear button.
                         keywordInput.setKeyListener(new AndroidView.KeyListener(){@Override public int dispatch(AndroidView control, int tag, int keyCode, KeyEvent keyEvent){return onKeyEnter((EditControl)control, tag, keyCode, keyEvent);}},  0);
                         keywordInput.setTextChangeListener(new TabItem.TextChangeListener(){@Override public int dispatch(TabItem control, int tag){return onTextChanged((EditControl)control, tag);}},  0);
                     clearButtonLayout = new LinearController(this, (LinearLayout)this.findViewById(R.id.rg_n22601 ) );
                     clearButtonLayout.onInitControlContent(this, null);
                     clearButtonLayout.setClickable(true);
                     // Hidden with GONE until text is typed; after that, onTextChanged switches it
                     // between VISIBLE and INVISIBLE.
                     clearButtonLayout.setVisibility(View.GONE);
                     clearButtonLayout.setClickListener(new AndroidView.ClickListener(){@Override public int dispatch(AndroidView control, int tag){return onViewClick((LinearController)control, tag);}},  0);
                         clearIcon = new ImageControl(this, (ImageView)this.findViewById(R.id.rg_n22602 ) );
                         clearIcon.onInitControlContent(this, null);
                         clearIcon.setImageResource( R.drawable.stop1);
                         clearIcon.setPadding(6);
             historyHeaderLayout = new LinearController(this, (LinearLayout)this.findViewById(R.id.rg_n22603 ) );
             historyHeaderLayout.onInitControlContent(this, null);
             historyHeaderLayout.setClickListener(new AndroidView.ClickListener(){@Override public int dispatch(AndroidView control, int tag){return onViewClick((LinearController)control, tag);}},  0);
                 dividerLayout = new LinearController(this, (LinearLayout)this.findViewById(R.id.rg_n22604 ) );
                 dividerLayout.onInitControlContent(this, null);
                 dividerLayout.setBackgroundColor(0xffF2F2F2);
                 dividerLayout.setClickListener(new AndroidView.ClickListener(){@Override public int dispatch(AndroidView control, int tag){return onViewClick((LinearController)control, tag);}},  0);
                 historyTitle = new TabItem(this, (TextView)this.findViewById(R.id.rg_n22605 ) );
                 historyTitle.onInitControlContent(this, null);
                 historyTitle.setTextColor(0xff333333);
                 historyTitle.setText( "搜索记录:");
             historyList = new TagList(this, (TagListView)this.findViewById(R.id.rg_n22606 ) );
             historyList.onInitControlContent(this, null);
             // Tag taps re-run the tapped keyword through onHistoryItemClick.
             historyList.setTagClickListener(new TagList.TagClickListener(){@Override public int dispatch(TagList control, int tag, int index, TabItem item){return onHistoryItemClick(control,  tag,  index, item);}},  0);
      
    	
    	
      result = true;
    }
    
    return result;
  }
    
  
	@Override
	public void onLaunchWithArgs(Intent intent, Object[] args, int code) 
	{
		super.onLaunchWithArgs(intent,args,code);

	// Runs after init, so keywordInput and historyList already exist here.
	keywordInput.requestFocus();
     loadHistory();
	}


	/**
	 * Applies the list styling on every call, then fills the tags from the rows with the highest
	 * id first. When the query returns no rows, setTags is skipped and any tags already shown
	 * stay. The cursor is closed on both paths.
	 */
	protected void loadHistory()
	{
		historyList.setSpacingX(5);
        historyList.setSpacingY(5);
        historyList.setPadding(5);
        historyList.setTextSize(10);
        historyList.setTextColor(0xff333333);
		
		// the 20 most recent keywords
		Cursor cursor =  database.query("t_keyword","*","1=1  ORDER BY  id DESC  LIMIT  20  ");
		
		if(CursorUtil.getCount(cursor)>0)
		{
			ArrayList<String> items =new ArrayList<String>();
			while(CursorUtil.moveToNext(cursor))
			{
			    // Only the name column is read, and rows with the same name each become a separate
			    // tag.
			    ListUtil.add(items,CursorUtil.getString(cursor,"name"));
			}
			
			historyList.setTags(items);
	    }	
		CursorUtil.close(cursor);
		
	 }
	 
	 
	 /**
	  * Returns 0 for every source. Back closes the screen; clear empties the input and hides its
	  * own button.
	  */
	 protected int onViewClick(LinearController src,  int tag)
	 {
	 	 if(src == backButtonLayout)
		 {
			 finish();
		 }
		 else if(src ==clearButtonLayout)
		 {
		 	 this.keywordInput.setText("");
		 	 src.setVisibility(View.INVISIBLE);
		 }
		 return 0;		 
	 }
	 
	 
	 
	 /**
	  * Acts only for the keyword field, and only when keyCode is Enter and KeyUtil also matches
	  * the event. The text is checked in order: empty shows one message, a single character shows
	  * another, and two or more characters, e.g. "ab", start a search that is saved. Whitespace
	  * counts toward the length, so two spaces pass.
	  */
	 protected int onKeyEnter(EditControl src, int tag, int keyCode, KeyEvent event)
	 {   
		 if (src == this.keywordInput && KeyEvent.KEYCODE_ENTER == keyCode && KeyUtil.isKeyEvent(event,KeyEvent.KEYCODE_ENTER))
		 { 
		  if(String.valueOf(keywordInput.GetTextView().getText()).equals(""))
		  {
		     AppContext.showMessage("输入点内容吧",false);
		  }
		  else if(String.valueOf(keywordInput.GetTextView().getText()).length()<=1)
		  {
		    AppContext.showMessage("最少输入两个文字",false);
		  }
		  else
		  {
		     String keyword=String.valueOf(keywordInput.GetTextView().getText());
		     search(keyword,true);
		  }
		  
		 }
		 
		 return 0;
	 }
	 
	 
	 

	/**
	 * The result screen is launched first, the keyword is inserted only when save is true, and
	 * this screen finishes last. Nothing checks for an existing row, so saving the same keyword
	 * twice stores two rows, and the history then lists it twice.
	 */
	protected void search(String keyword,boolean save)
	{    
		  Bundle data = new Bundle();
		  data.putString("name",keyword);
		  ActivityLauncher.sStartNewActivity(this,SearchResultActivity.class,data,0,0);
		  if(save)
		  {
			  ContentValues values = new ContentValues();
              values.put("name",keyword);
	     	  SqliteUtil.insert(database.database,"t_keyword",values, null);
             loadHistory();
          }
          
         finish();
	 }

	 

	 /**
	  * Keeps the clear button in step with the text: empty text hides it while keeping its space
	  * (INVISIBLE), and any other text shows it.
	  */
	 protected int onTextChanged(EditControl src,  int tag)
	 {
	 	 if(src ==this.keywordInput)
		 {
		 	 if(String.valueOf(keywordInput.GetTextView().getText()).equals(""))
		      clearButtonLayout.setVisibility(View.INVISIBLE); 
		 	 else
		 	   clearButtonLayout.setVisibility(View.VISIBLE); 
		 }

     	 return 0;	 
     }


	 /**
	  * Passes save=false, so a keyword taken from history is not stored again; search still closes
	  * this screen after launching the results.
	  */
	 protected int onHistoryItemClick(TagList src, int tag, int index, TabItem item)
	 {
		 search(String.valueOf(item.GetTextView().getText()),false); 
		 return 0;	
	 }
}
