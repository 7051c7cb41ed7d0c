/*
 * Reads a keyword from the launch intent, shows it in the title bar and asks SearchCrawler for one
 * result page. The crawler calls back onSearchLoaded, which turns each FilmItem into a GoodsItem
 * row of resultList. A row tap passes that row's title and image URL to the next screen. Controls
 * are built in onInitAndroidActivity and used in onLaunchWithArgs, so init must come first.
 */
package net.valberex.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import hsh.Java.jb.UrlEncoder;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.LinearController;

import java.util.List;

import evnevan.grshy.GroupedOutlineView;
import evnevan.grshy.GoodsItem;
import evnevan.tydh.TitleBar;

/**
 * Shows web search results for the keyword passed under "name". Each hit is listed as a GoodsItem
 * and opens VideoSearchResultActivity when clicked.
 */
public class SearchResultActivity extends BaseActivity
{
  protected LinearController rootLayout;
      protected TitleBar titleBar;
      protected GroupedOutlineView resultList;

  protected Bundle args;
  protected String keyword = "";
  protected int pageIndex = 1;
  /**
   * Set to true in startSearch and cleared in onSearchLoaded, whether or not any items arrived.
   */
  protected boolean loading = false;

  protected SearchCrawler loader = new SearchCrawler();


  {
    // Registered in an instance initializer, so the listener is in place before any lifecycle
    // callback can start a request.
    loader.setResultListener(new SearchCrawler.ResultListener(){@Override public int dispatch(SearchCrawler control, int tag, List<Object> items, int value){return onSearchLoaded(control,  tag,  items, value);}},  0);    
  }
  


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
      setContentView(R.layout.rg_ssjlchk );
     
         rootLayout = new LinearController(this, (LinearLayout)this.findViewById(R.id.rg_ssjlchk ) );
         rootLayout.onInitControlContent(this, null);
             titleBar = new TitleBar(this, (TabBarView)this.findViewById(R.id.rg_n22634 ) );
             titleBar.onInitControlContent(this, null);
             titleBar.setOptionListener(new TitleBar.OptionListener(){@Override public int dispatch(TitleBar control, int tag, int option){return onBackClick(control,  tag,  option);}},  0);
             resultList = new GroupedOutlineView(this, (TabBarView)this.findViewById(R.id.rg_n22635 ) );
             resultList.onInitControlContent(this, null);
             resultList.setItemClickListener(new GroupedOutlineView.ItemClickListener(){@Override public int dispatch(GroupedOutlineView control, int tag, int position){return onResultItemClick(control,  tag,  position);}},  0);
      
    	
    	
      result = true;
    }
    
    return result;
  }
    
  
	@Override
	public void onLaunchWithArgs(Intent intent, Object[] params, int code) 
	{
		super.onLaunchWithArgs(intent,params,code);

     titleBar.addPrimaryOption(R.drawable.back,"",-1,14,true,true);
      
     // Without extras the screen keeps only the back option: it shows no title message and sends
     // no request.
     if (intent.getExtras()!=null)
     {
      args = intent.getExtras();
      keyword = args.getString("name", "");
      titleBar.addMessage("搜索: "+keyword,0xff000000,14,false,999);
      startSearch();
      
     }
 	 
	}

	protected void startSearch()
    {
    loading = true;
    // The keyword is URL-encoded as UTF-8, and _ast carries the current time in whole seconds,
    // e.g. 12345678 ms becomes 12345.
    loader.requestResultPage("https://tv.sogou.com/v?query="+UrlEncoder.encode(keyword,"UTF-8")+
          "&typemask=6&p=&dp=&w=06009900&_asf=tv.sogou.com&_ast="+String.valueOf(System.currentTimeMillis()/1000)+"&dr=&enter=1", 0);
    }


	 protected int onBackClick(TitleBar src,  int tag, int option)
	 {
	 	 finish();
	 	     return 0;	 
	 }


	 protected int onResultItemClick(GroupedOutlineView src,  int tag, int position)
	 {
	   // The adapter item is cast to GoodsItem, which holds for rows added by onSearchLoaded;
	   // extra1, the result link, is not forwarded.
	   GoodsItem item = (GoodsItem) src.listView.getAdapter().getItem(position);

	   Bundle data = new Bundle();
	   data.putString("title",item.title);
	   data.putString("pic",item.imageUrl);
	   ActivityLauncher.sStartNewActivity(this,VideoSearchResultActivity.class, data, 0, 0);
	 	 
	 	     return 0;	 
	 }


    protected int onSearchLoaded(SearchCrawler crawler,int tag,List<Object> list,int value)
   {
   // Every element must be a FilmItem or the cast throws. Items are appended to what is already
   // shown; tag and value are not used.
   if(list.size()>0)
     {
       for(int i=0;i<list.size();i++)
          {
           FilmItem film=(FilmItem)list.get(i);

           GoodsItem item = new GoodsItem();

           item.title=film.title;
           item.extra1=film.link;
           item.imageUrl=film.picUrl;
           
           resultList.listView.getAdapter().insertItem(item,-1,true);
         }
     }
    
    loading = false;
    	    return 0;	 
   }
   
	
}
