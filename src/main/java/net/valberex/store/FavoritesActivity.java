/*
 * Shows the saved favourites from the t_fav table as a paged list and loads the next page each
 * time the list reaches its bottom. onInitAndroidActivity wraps the layout views and wires their
 * listeners. onLaunchWithArgs then fills the title bar and loads the first page, so it relies on
 * init having run first. A tap opens one of two screens depending on the stored sid, while a long
 * press or the trash option records selectedPosition and selectedId and shows one shared confirm
 * dialog. A positive answer in that dialog deletes one row or clears the table, and page together
 * with deletedCount keeps the next query's offset in step with those deletions.
 */
package net.valberex.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ConfirmDialog;
import hsh.anzh.jb.CursorUtil;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.SqliteUtil;
import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.TabItem;

import evnevan.grshy.GoodsItem;
import evnevan.grshy.FavoriteListView;
import evnevan.tydh.TitleBar;

public class FavoritesActivity
	extends
		BaseActivity
{
	/**
	 * One-based number of the next page to query; it advances only after a query returns rows.
	 */
	protected int page = 1;
    protected int pageSize = 5;
    // Rows deleted from t_fav on this screen; the offset of the next page is that many less.
    protected int deletedCount = 0;
    /**
     * Holds -1 when onClearOption asks for the clear-all prompt, otherwise the long-pressed list
     * position; showDeleteConfirm and onConfirmResult both branch on it.
     */
    protected int selectedPosition = 0;
    /**
     * Row id of the long-pressed favourite, bound as the argument of the delete in
     * onConfirmResult.
     */
    protected String selectedId = "";
    /**
     * Built lazily on the first prompt and reused for every later one.
     */
    protected ConfirmDialog confirmDialog;
    
	protected TitleBar titleBar;
	protected LinearController tipLayout;
	protected TabItem tipText;
	protected FavoriteListView favoriteList;
	protected LinearController adLayout;
	protected LinearController rootLayout;
	@Override
	public AndroidViewGroup GetAndroidActivityContainer()
	{
		return rootLayout;
	}
	@Override
	protected boolean onInitAndroidActivity()
	{
		if(!super.onInitAndroidActivity())
		{
			return false;
		}
		// The layout must be inflated before the findViewById calls below can wrap its views.
		setContentView(R.layout.rg_shcchk);
		rootLayout = new LinearController(this, (LinearLayout)findViewById(R.id.rg_shcchk));
		rootLayout.onInitControlContent(this, null);
		titleBar = new TitleBar(this, (TabBarView)findViewById(R.id.rg_n22663));
		titleBar.onInitControlContent(this, null);
		titleBar.setOptionListener(new TitleBar.OptionListener()
		{
			public int dispatch(TitleBar sender, int tag, int option)
			{
				return onOptionSelected(sender, tag, option);
			}
		}, 0);
		titleBar.setSecondaryOptionListener(new TitleBar.SecondaryOptionListener()
		{
			public int dispatch(TitleBar sender, int tag, int option)
			{
				return onClearOption(sender, tag, option);
			}
		}, 0);
		tipLayout = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22664));
		tipLayout.onInitControlContent(this, null);
		tipLayout.setBackgroundColor(-855310);
		tipText = new TabItem(this, (TextView)findViewById(R.id.rg_n22665));
		tipText.onInitControlContent(this, null);
		tipText.setText("提示:长按可删除选中视频");
		favoriteList = new FavoriteListView(this, (TabBarView)findViewById(R.id.rg_n22666));
		favoriteList.onInitControlContent(this, null);
		// Reaching the list bottom loads the next page through onRefresh and loadFavorites.
		favoriteList.setBottomReachedListener(new FavoriteListView.BottomReachedListener()
		{
			public int dispatch(FavoriteListView sender, int tag)
			{
				return onRefresh(sender, tag);
			}
		}, 0);
		favoriteList.setItemClickListener(new FavoriteListView.ItemClickListener()
		{
			public int dispatch(FavoriteListView sender, 
				int tag, int position)
			{
				return onItemClick(sender, tag, 
					position);
			}
		}, 0);
		favoriteList.setItemSelectListener(new FavoriteListView.ItemSelectListener()
		{
			public int dispatch(FavoriteListView sender, 
				int tag,int position)
			{
				return onItemSelect(sender, tag,
									position);
			}
		}, 0);
		adLayout = new LinearController(this, (LinearLayout)findViewById(R.id.rg_n22667));
		adLayout.onInitControlContent(this, null);
		return true;
	}
	@Override
	public void onLaunchWithArgs(Intent intent, Object[] 
		args, int code)
	{
		super.onLaunchWithArgs(intent, args, code);
		// Title bar entries are added here, after onInitAndroidActivity has created titleBar.
		titleBar.addPrimaryOption(R.drawable.back, "", -1, 14, true, true);
		titleBar.addMessage("收藏记录", -16777216, 14, false, 999);
		titleBar.addSecondaryOption1(R.drawable.trash, "", -1, 14, true, true);
		loadFavorites();
		showBannerAd();
	}
	protected void showBannerAd()
	{
		BannerAds.showBannerAd2(adLayout, this);
	}
	/**
	 * 加载收藏的视频
	 */
	protected void loadFavorites()
	{
		// Page is 1-based, so OFFSET is (page-1)*pageSize less the rows deleted; with pageSize 5,
		// page 3 skips 10 rows and reads rows 11 to 15, newest first by time.
		String sql = "1=1  ORDER BY  time DESC  LIMIT  "+ String.valueOf(pageSize)
  	 	+ " OFFSET  " + String.valueOf((page-1)*pageSize-deletedCount);
		// database comes from the base activity; sql carries the ordering and paging after the
		// always-true 1=1 condition.
		Cursor cursor = database.query("t_fav", "*", sql);
		long cnt =CursorUtil.getCount(cursor);
		// On an empty page the cursor is closed and page stays unchanged, so the next
		// bottom-reached event queries the same offset again.
		if(cnt<=0)
		{
			CursorUtil.close(cursor);
			return;
		}	 
  	 	while (CursorUtil.moveToNext(cursor))
  	 	{
  	 		GoodsItem item = new GoodsItem();
  	 		item.title = CursorUtil.getString(cursor, "name");
  	 		item.imageUrl = CursorUtil.getString(cursor, "pic");
  	 		item.note = "收藏时间:" + formatTimeAgo(CursorUtil.getLong(cursor, "time"));
  	 		// Columns map onto GoodsItem fields by position, not by name: sid goes to itemCount,
  	 		// cid to itemStatus, note to extra2, vid to itemType and the row id to extra1;
  	 		// onItemClick and onItemSelect read them back this way.
  	 		item.itemCount = CursorUtil.getInt(cursor,"sid");
  	 		item.itemStatus = CursorUtil.getInt(cursor,"cid");
  	 		item.extra2 = CursorUtil.getString(cursor, "note");
  	 		item.itemType = CursorUtil.getInt(cursor,"vid");
  	 		item.extra1 = CursorUtil.getString(cursor, "id");
  	 		
  	 		favoriteList.adapter.insertItem(item, -1, false);
  	 	}
		CursorUtil.close(cursor);
		// The list is notified once after all rows of the page are inserted.
		favoriteList.adapter.notifyDataSetChanged();
    	++page;
	}
	protected int onOptionSelected(TitleBar sender, int tag, int option)
	{
		// Every primary option closes the screen; tag and option are ignored.
		finish();
		return 0;
	}
	protected int onRefresh(FavoriteListView sender, 
		int tag)
	{
		loadFavorites();
		return 0;
	}
	protected int onItemClick(FavoriteListView sender, 
		int tag,int position)
	{
		Bundle bundle = new Bundle();
		GoodsItem item = (GoodsItem)sender.adapter.getItem(position);
		// itemCount holds sid: sid 1 opens VideoActivity with cid, the note as url and vid as a
		// string id, while any other sid opens VideoSearchResultActivity with vid as an int id and
		// the picture.
		if(item.itemCount==1)
		{
			bundle.putString("cid", String.valueOf(item.itemStatus));
			bundle.putString("title", item.title);
			bundle.putString("url", item.extra2);
			bundle.putString("id", String.valueOf(item.itemType));
			ActivityLauncher.sStartNewActivity(this, VideoActivity.class, bundle, 0, 0);
		}
		else
		{
			bundle.putString("title", item.title);
			bundle.putInt("id", item.itemType);
			bundle.putString("pic", item.imageUrl);
			ActivityLauncher.sStartNewActivity(this, VideoSearchResultActivity.class, bundle, 0, 0);
		}
		return 0;
	}
	protected int onItemSelect(FavoriteListView sender, 
		int tag,int position)
	{
		selectedPosition = position;
		GoodsItem item = (GoodsItem)sender.adapter.getItem(position);
		// The row id is stored now because the delete runs later, after the dialog answers.
		selectedId = item.extra1;
		// The title is read from the same adapter item to word the prompt.
		showDeleteConfirm(((GoodsItem)sender.adapter.getItem(position)).title);
		return 0;
	}
	/**
	 * 显示删除确认框
	 * @param title
	 */
	protected void showDeleteConfirm(String title)
	{
		// The listener is attached once, when the dialog is first created, and routes every button
		// press to onConfirmResult.
		if(confirmDialog==null)
		{
			confirmDialog=ConfirmDialog.create(this);
			confirmDialog.setCancelable(false);
			confirmDialog.setCanceledOnTouchOutside(true);
			confirmDialog.setButtonClickListener
			(new ConfirmDialog.ButtonClickListener()
			{

				@Override
				public int dispatch(ConfirmDialog dialog, int tag, int
						which)
				{
					return onConfirmResult(dialog, tag,
							which);
				}
			}, 0);	
		}
		// At -1 the message becomes the clear-all question; a positive position shows the item
		// title; at 0 no message is set here.
		if(selectedPosition==0||selectedPosition<=0)
		{
			if(selectedPosition==-1)
			{
				confirmDialog.setMessage("确定要清空吗?");
			}
		}
		else
		{
			confirmDialog.setMessage("是否删除:"+title);
		}
		confirmDialog.addButton("确认", DialogInterface.BUTTON_POSITIVE);
		confirmDialog.addButton("取消", DialogInterface.BUTTON_NEGATIVE);
		confirmDialog.show();
	}
	protected int onConfirmResult(ConfirmDialog dialog,int tag, int which)
	{
		switch(which)
		{
		case DialogInterface.BUTTON_POSITIVE:
			// The same position test as in showDeleteConfirm chooses the clear-all branch, the
			// single-row branch, or no action.
			if(this.selectedPosition==0||selectedPosition<=0)
			{
				if(this.selectedPosition==-1)
				{
					// Clearing empties both the on-screen list and the whole t_fav table.
					this.favoriteList.adapter.clearItems(true);
					database.clearTable("t_fav");
					AppContext.showToast("清除成功", false);
				}
			}
			else
			{
				// Deleting by the row id removes the row pressed, also one stored without a vid
				// (a search-result favourite).
				String whereClause = "id = ?";
				String[] whereArgs = new String[1];
				whereArgs[0]=selectedId;
				// The list row is removed before the database delete runs, whatever that delete
				// returns.
				this.favoriteList.listView.getAdapter().removeItems(this.selectedPosition,1,true);
				long deletedRows = SqliteUtil.delete(this.database.database, "t_fav", whereClause, whereArgs);
				if(deletedRows>0)
				{
					// Example: after two pages, page is 3 and rows 1 to 10 are shown; deleting one
					// makes the next offset 10-1=9, so the row that moved up from 11th to 10th is
					// not skipped.
					deletedCount+=deletedRows;
					AppContext.showToast("删除成功", false);
				}
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			break;
		default:
			break;
		}
			
		// Every branch returns 0, including the cancel and neutral buttons.
		return 0;
	}

	protected int onClearOption(TitleBar sender, 
		int tag,int option)
	{
		// Only option 1 starts the clear-all prompt; other values are ignored.
		if(option==1)
		{
			// The -1 marker tells both the dialog text and the confirm handler to clear
			// everything.
			selectedPosition=-1;
			showDeleteConfirm("");
		}
		return 0;
	}
}
