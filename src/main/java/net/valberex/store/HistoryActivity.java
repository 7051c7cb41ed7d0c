/*
 * Shows the viewing history stored in the t_history table as a list, newest first, five rows per
 * page, and lets the user open or delete entries. onInitAndroidActivity binds the views and
 * listeners, and onLaunchWithArgs then fills the title bar and loads the first page, so it depends
 * on those views existing. Reaching the bottom of the list loads the next page, a tap opens a
 * video screen, and a long press or the trash option opens one shared confirm dialog.
 * selectedPosition tells the dialog callback what to delete: a list position above zero for one
 * entry, or -1 to clear the whole table.
 */
package net.valberex.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.ConfirmDialog;
import hsh.anzh.jb.CursorUtil;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.SqliteUtil;
import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.TabItem;
import hsh.anzh.jb.AppContext;

import evnevan.grshy.GoodsItem;
import evnevan.grshy.FavoriteListView;
import evnevan.tydh.TitleBar;

public class HistoryActivity extends BaseActivity {
    protected FavoriteListView historyList;
    protected LinearController rootContainer;
    /**
     * Next page to read, starting at 1; loadHistory moves it on only after a page returned rows.
     */
    protected int page = 1;
    protected int pageSize = 5;
    /** Rows deleted from t_history on this screen; the offset of the next page is that many less. */
    protected int deletedCount = 0;
    protected LinearController adContainer;
    /**
     * Holds the long-pressed list position, or -1 after the trash option, until the dialog
     * callback reads it.
     */
    protected int selectedPosition = 0;
    /**
     * vid of the long-pressed entry; every t_history row with this vid is deleted on confirm.
     */
    protected int selectedVideoId = 0;
    /**
     * Built on first use and reused for later prompts.
     */
    protected ConfirmDialog confirmDialog;
    protected TabItem hintText;
    protected TitleBar titleBar;
    protected LinearController contentLayout;

    @Override
    public AndroidViewGroup GetAndroidActivityContainer() {
        return rootContainer;
    }

    @Override
    protected boolean onInitAndroidActivity() {
        if(super.onInitAndroidActivity()==false) {
            return false;
        }
        setContentView(R.layout.rg_lljlchk);
        rootContainer=new LinearController(this, (LinearLayout)(findViewById(R.id.rg_lljlchk)));
        rootContainer.onInitControlContent(this,null);
        titleBar=new TitleBar(this, (TabBarView)(findViewById(R.id.rg_n22708)));
        titleBar.onInitControlContent(this,null);
        titleBar.setOptionListener(new TitleBar.OptionListener() {
            @Override
            public int dispatch(TitleBar instance, int tag, int option) {
                return onTitleLeftClicked(instance,tag,option);
            }
        }, 0);
        titleBar.setSecondaryOptionListener(new TitleBar.SecondaryOptionListener() {
            @Override
            public int dispatch(TitleBar instance, int tag, int option) {
                return onTitleRightClicked(instance,tag,option);
            }
        }, 0);
        contentLayout=new LinearController(this, (LinearLayout)(findViewById(R.id.rg_n22709)));
        contentLayout.onInitControlContent(this,null);
        contentLayout.setBackgroundColor(0xfff2f2f2);
        hintText=new TabItem(this, (TextView)(findViewById(R.id.rg_n22710)));
        hintText.onInitControlContent(this,null);
        hintText.setText("提示:长按可删除选中视频");
        historyList=new FavoriteListView(this, (TabBarView)(findViewById(R.id.rg_n22711)));
        historyList.onInitControlContent(this,null);
        historyList.setBottomReachedListener(new FavoriteListView.BottomReachedListener() {
            @Override
            public int dispatch(FavoriteListView instance, int tag) {
                return onHistoryPageEnd(instance,tag);
            }
        },0);
        historyList.setItemClickListener(new FavoriteListView.ItemClickListener() {
            @Override
            public int dispatch(FavoriteListView instance, int tag, int position) {
                return onHistoryItemClick(instance,tag,position);
            }
        }, 0);
        historyList.setItemSelectListener(new FavoriteListView.ItemSelectListener() {
            @Override
            public int dispatch(FavoriteListView instance, int tag, int position) {
                return onHistoryItemLongClick(instance,tag,position);
            }
        }, 0);
        adContainer=new LinearController(this, (LinearLayout)(findViewById(R.id.rg_n22712)));
        adContainer.onInitControlContent(this,null);
        return true;
    }

    @Override
    public void onLaunchWithArgs(Intent intent, Object[] args, int flags) {
        super.onLaunchWithArgs(intent,args,flags);
        // The back and trash options and the title are added here rather than at init, then the
        // first page of history and the banner load.
        titleBar.addPrimaryOption(R.drawable.back,"",-1,14,true,true);
        titleBar.addMessage("浏览记录",Color.BLACK,14,false,999);
        titleBar.addSecondaryOption1(R.drawable.trash,"",-1,14,true,true);
        loadHistory();
        loadAd();
    }

    protected void loadAd() {
        BannerAds.showBannerAd2(adContainer,this);
    }

    protected void loadHistory() {
        // For example, page 3 with pageSize 5 skips 10 rows and reads rows 11 to 15, or skips 9
        // once one row has been deleted.
        int offset=(page-1)*pageSize-deletedCount;
        // The limit and offset follow the ordering inside the condition string, so the whole tail
        // of the query is built here.
        String limitBlock=" LIMIT  "+pageSize+" OFFSET  "+offset;
        Cursor cursor=database.query("t_history", "*", "1=1 "+" ORDER BY "+" time DESC " + limitBlock);
        // An empty page leaves page unchanged, so reaching the bottom again re-reads the same
        // offset and adds nothing until rows exist there.
        if(CursorUtil.getCount(cursor)>0) {
            while (CursorUtil.moveToNext(cursor)) {
                GoodsItem item=new GoodsItem();
                item.title=CursorUtil.getString(cursor,"name");
                item.imageUrl=CursorUtil.getString(cursor,"pic");
                item.subtitle="上次观看:"+CursorUtil.getString(cursor,"val");
                item.note="观看时间:"+formatTimeAgo(CursorUtil.getLong(cursor,"time"));
                // The row's sid, cid, note and vid are kept in item fields that onHistoryItemClick
                // reads back: sid decides which screen opens, and vid identifies the entry for
                // deletion.
                item.itemCount=CursorUtil.getInt(cursor,"sid");
                item.itemStatus=CursorUtil.getInt(cursor,"cid");
                item.extra2=CursorUtil.getString(cursor,"note");
                item.itemType=CursorUtil.getInt(cursor,"vid");
                historyList.adapter.insertItem(item,-1,false);
            }
            // The list is refreshed once after all rows of the page have been added.
            historyList.adapter.notifyDataSetChanged();
            page++;
        }
        CursorUtil.close(cursor);

    }

    protected int onTitleLeftClicked(TitleBar instance, int tag, int option) {
        finish();
        return 0;
    }

    protected int onHistoryPageEnd(FavoriteListView instance, int tag) {
        loadHistory();
        return 0;
    }

    protected int onHistoryItemClick(FavoriteListView instance, int tag, int position) {
        Bundle bundle=new Bundle();
        GoodsItem item=(GoodsItem) instance.adapter.getItem(position);
        // An entry with sid 1 opens VideoActivity with cid, title, the note column as url and vid
        // as a string id; any other sid opens VideoSearchResultActivity with vid as an int id and
        // the picture.
        if(item.itemCount==1) {
            bundle.putString("cid",String.valueOf(item.itemStatus));
            bundle.putString("title",item.title);
            bundle.putString("url",item.extra2);
            bundle.putString("id",String.valueOf(item.itemType));
            ActivityLauncher.sStartNewActivity(this,VideoActivity.class,bundle,0,0);
        }
        else {
            bundle.putString("title",item.title);
            bundle.putInt("id",item.itemType);
            bundle.putString("pic",item.imageUrl);
            ActivityLauncher.sStartNewActivity(this,VideoSearchResultActivity.class,bundle,0,0);
        }

        return 0;
    }

    protected int onHistoryItemLongClick(FavoriteListView instance, int tag, int position) {
        // Position and vid are stored because the dialog answer arrives later through
        // onConfirmDialogClick, which needs both.
        selectedPosition=position;
        GoodsItem item=(GoodsItem)instance.adapter.getItem(position);
        selectedVideoId=item.itemType;
        showDeleteConfirm(((GoodsItem)instance.adapter.getItem(position)).title);
        return 0;
    }

    protected void showDeleteConfirm(String title) {
        if(confirmDialog==null) {
            confirmDialog=ConfirmDialog.create(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.setButtonClickListener(new ConfirmDialog.ButtonClickListener() {
                @Override
                public int dispatch(ConfirmDialog instance, int tag, int which) {
                    return onConfirmDialogClick(instance,tag,which);
                }
            }, 0);
        }
        // A position above zero asks about one title and -1 asks about clearing; any other value
        // sets no message here.
        if(selectedPosition!=0 && selectedPosition>0) {
            confirmDialog.setMessage("是否删除:"+title);
        }
        else if (selectedPosition==-1) {
            confirmDialog.setMessage("确定要清空吗?");
        }
        // These two button ids are the ones onConfirmDialogClick tells apart.
        confirmDialog.addButton("确认",DialogInterface.BUTTON_POSITIVE);
        confirmDialog.addButton("取消",DialogInterface.BUTTON_NEGATIVE);
        confirmDialog.show();

    }

    protected int onConfirmDialogClick(ConfirmDialog instance, int tag, int buttonId) {
        // Only the positive button acts; any other button leaves the list and the table as they
        // are.
        if(buttonId==DialogInterface.BUTTON_POSITIVE) {
            if(selectedPosition!=0 && selectedPosition>0) {
                // The item leaves the list whether or not the database delete succeeds;
                // deletedCount grows by the rows actually removed, so a vid stored in two rows
                // moves the next page's offset back by two.
                historyList.listView.getAdapter().removeItems(selectedPosition,1,true);
                int deletedRows=SqliteUtil.delete(database.database,"t_history","vid = ?",new String[]{String.valueOf(selectedVideoId)});
                if(deletedRows>0) {
                    deletedCount+=deletedRows;
                    AppContext.showToast("删除成功",false);
                }
            }
            else if (selectedPosition==-1) {
                // Clearing empties the list and then the whole table, and the toast shows without
                // checking a row count.
                historyList.adapter.clearItems(true);
                //delete all
                database.clearTable("t_history");
                AppContext.showToast("清除成功",false);

            }
        }

        return 0;
    }

    /**
     * Only option 1 reacts; the title passed to the dialog is empty because the clear message does
     * not use it.
     */
    protected int onTitleRightClicked(TitleBar instance, int tag, int option) {
        if(option==1) {
           // -1 marks a request to clear the whole history
           selectedPosition=-1;
           showDeleteConfirm("");
        }
        return 0;
    }
}
