/*
 * Shows a list of sites as checkable rows and mirrors the checked sites into the "t_cj" table. On
 * launch it styles the title bar, then fills the list from the cached "tempzyzlist" array, or has
 * RemoteListLoader fetch that array first; the loader's callback then fills the list from the
 * cache. Tapping a row toggles its check and inserts or deletes the matching table record. The
 * secondary title option rewrites the table from every listed row. onLaunchWithArgs uses the
 * titleBar that onInitAndroidActivity creates, so the latter has to run first.
 */
package net.valberex.store;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabBarView;

import org.json.JSONArray;
import org.json.JSONObject;

import evnevan.grshy.SiteListPanel;
import evnevan.grshy.RowItem;
import evnevan.tydh.TitleBar;

public class SiteListActivity extends BaseActivity {

    protected TitleBar titleBar;
    protected SiteListPanel siteList;
    protected LinearController rootContainer;
    /**
     * Its callback is attached in the constructor, so it is in place before any load can start.
     */
    protected RemoteListLoader remoteLoader = new RemoteListLoader();
    /**
     * Holds the last array read from the cache, and siteOf searches it. It starts empty, so siteOf
     * returns null until loadSitesFromCache has run.
     */
    protected JSONArray siteArray = new JSONArray();

    public SiteListActivity() {
        super();
        this.remoteLoader.setLoadCallback(new RemoteListLoader.LoadCallback() {
            @Override
            public int dispatch(RemoteListLoader sender, int tag) {
                return onRemoteDataLoaded(sender, tag);
            }
        }, 0);
    }

    @Override
    public AndroidViewGroup GetAndroidActivityContainer() {
        return this.rootContainer;
    }

    /**
     * Returns false, with no views built, when the base initialisation fails. Each wrapper is
     * built around its layout view and initialised before its listeners are attached.
     */
    @Override
    protected boolean onInitAndroidActivity() {
        if (!super.onInitAndroidActivity()) {
            return false;
        }
        setContentView(R.layout.rg_zyzhchk);
        this.rootContainer = new LinearController(this, (LinearLayout) findViewById(R.id.rg_zyzhchk));
        this.rootContainer.onInitControlContent(this, null);
        this.titleBar = new TitleBar(this, (TabBarView) findViewById(R.id.rg_n22197));
        this.titleBar.onInitControlContent(this, null);
        // onTitleBarClick acts only on option 1 and onAddAllClick only on option 4; other option
        // values are ignored.
        this.titleBar.setOptionListener(new TitleBar.OptionListener() {
            @Override
            public int dispatch(TitleBar sender, int tag, int option) {
                return onTitleBarClick(sender, tag, option);
            }
        }, 0);
        this.titleBar.setSecondaryOptionListener(new TitleBar.SecondaryOptionListener() {
            @Override
            public int dispatch(TitleBar sender, int tag, int option) {
                return onAddAllClick(sender, tag, option);
            }
        }, 0);
        this.siteList = new SiteListPanel(this, (TabBarView) findViewById(R.id.rg_n22198));
        this.siteList.onInitControlContent(this, null);
        this.siteList.setItemCheckedListener(new SiteListPanel.ItemCheckedListener() {
            @Override
            public int dispatch(SiteListPanel sender, int tag, int index) {
                return onSiteItemClick(sender, tag, index);
            }
        }, 0);
        return true;
    }

    @Override
    public void onLaunchWithArgs(Intent intent, Object[] params, int code) {
        super.onLaunchWithArgs(intent, params, code);
        this.titleBar.setBackgroundColor(0xffffffff);
        this.titleBar.addMessage("源站", 0xff000000, 14, false, 999);
        this.titleBar.addBottomBar(0xffe8e8e8);
        this.titleBar.addPrimaryOption(R.drawable.back, "", 0xffffffff, 14, true, true);
        this.titleBar.addSecondaryOption4(0, "  更新  ", 0xff000000, 14, true, true);
        // 判断缓存中是否存有数据，若存有数据取相应的数据
        if (this.cache.getAsJSONArray("tempzyzlist") != null) {

            loadSitesFromCache();
        } else {

            this.remoteLoader.load();
        }
    }

    @Override
    public void onWindowClosing() {

        // Sets return data 1 with an empty Bundle before the base class closes the window.
        this.setReturnData(1, new Bundle());
        super.onWindowClosing();
    }

    /**
     * Appends rows and never clears the panel, so each call adds the sites again. An entry whose
     * status is 0, or that has no status (default 0), is deleted from t_cj and gets no row. For
     * example, with three entries where the second has status 0, two rows result, at positions 0
     * and 1, so list positions need not match array indexes. A row starts checked when t_cj
     * already holds a record with its name.
     */
    protected void loadSitesFromCache() {

        this.siteArray = this.cache.getAsJSONArray("tempzyzlist");
        for (int i = 0, count = this.siteArray.length(); i < count; ++i) {

            RowItem row = new RowItem();
            JSONObject site = this.siteArray.optJSONObject(i);
            if (site.optInt("status", 0) == 0) {

                // 已停用的源从数据库中删除
                this.database.delete("t_cj", "name=" + DatabaseUtils.sqlEscapeString(site.optString("name", "")));
                continue;
            }
            row.label = site.optString("name", ""); // label 名称 
            // The row fields are reused: tag holds the code, iconName the url and value the
            // version.
            row.tag = site.optString("code", "");
            row.iconName = site.optString("url", ""); // URL  
            row.detail = site.optString("note", ""); // 备注
            row.value = site.optString("version", ""); // Version    

            if (this.database.count("t_cj", "name=" + DatabaseUtils.sqlEscapeString(site.optString("name", ""))) > 0) {

                row.checked = true;
            }
            this.siteList.addItem(row);

        }

    }

    /**
     * Does nothing when the cache holds no array. Otherwise it empties t_cj, marks every listed
     * row as checked and inserts one record per row. Each record's values come from the array
     * entry whose name matches that row, found through siteOf.
     */
    protected void saveSelectedSites() {

        if (this.cache.getAsJSONArray("tempzyzlist") != null) {

            this.siteArray = this.cache.getAsJSONArray("tempzyzlist");
            this.database.clearTable("t_cj");

            // Every listed row (the enabled sites) is added, each from its own entry of the array.
            for (int i = 0; i < this.siteList.getCount(); i++) {
                RowItem row = this.siteList.getItem(i);
                row.checked = true;
                this.siteList.setItem(i, row);
                JSONObject site = this.siteOf(row);

                this.database.insert("t_cj", "'name','url','api','sort','status','detail'",
                        DatabaseUtils.sqlEscapeString(site.optString("name", "")) + "," +
                        DatabaseUtils.sqlEscapeString(site.optString("url", "")) + "," +
                        DatabaseUtils.sqlEscapeString(site.optString("api", "")) + "," +
                        DatabaseUtils.sqlEscapeString(site.optString("sort", "")) + "," +
                        DatabaseUtils.sqlEscapeString(site.optString("status", "")) + "," +
                        DatabaseUtils.sqlEscapeString(site.optString("detail", "")));
            }
        }
    }


    /**
     * index is the row's position in the panel. A checked row has its record deleted by label, and
     * an unchecked row is inserted from its array entry. The flag is then flipped and the row is
     * written back so the panel shows the new state.
     */
    protected int onSiteItemClick(SiteListPanel sender, int tag, int index) {

        AppContext.debugOutput(String.valueOf(index), false);
        RowItem row = sender.getItem(index);

        if (row.checked) {
            this.database.delete("t_cj", "name=" + DatabaseUtils.sqlEscapeString(row.label));
        } else {
            // The list skips disabled sites, so the row's entry is found by its name, not its position.
            JSONObject site = this.siteOf(row);
            this.database.insert("t_cj", "'name','url','api','sort','status','detail'",
                    DatabaseUtils.sqlEscapeString(site.optString("name", "")) + "," +
                    DatabaseUtils.sqlEscapeString(site.optString("url", "")) + "," +
                    DatabaseUtils.sqlEscapeString(site.optString("api", "")) + "," +
                    DatabaseUtils.sqlEscapeString(site.optString("sort", "")) + "," +
                    DatabaseUtils.sqlEscapeString(site.optString("status", "")) + "," +
                    DatabaseUtils.sqlEscapeString(site.optString("detail", "")));
        }
        row.checked = !row.checked;
        this.siteList.setItem(index, row);
        return 0;
    }

    /** The entry of siteArray that the row was made from (same name); null when there is none. */
    protected JSONObject siteOf(RowItem row) {
        for (int i = 0; i < this.siteArray.length(); i++) {
            if (this.siteArray.optJSONObject(i).optString("name", "").equals(row.label)) {
                return this.siteArray.optJSONObject(i);
            }
        }
        return null;
    }

    protected int onTitleBarClick(TitleBar sender, int tag, int option) {
        if (option == 1) {
            this.finish();
        }
        return 0;
    }

    /**
     * For option 4, saveSelectedSites runs once per listed row. Each run empties and refills t_cj
     * from the same rows, and then a toast is shown.
     */
    protected int onAddAllClick(TitleBar sender, int tag, int option) {

        if (option == 4) {
            for (int i = 0; i < this.siteList.getCount(); i++) {

                this.saveSelectedSites();
            }

            this.showToast("一键添加成功");
        }
        return 0;
    }

    /**
     * Called through RemoteListLoader.notifyLoaded, which fires only after the array is in the
     * cache that loadSitesFromCache reads.
     */
    protected int onRemoteDataLoaded(RemoteListLoader sender, int tag) {

        this.loadSitesFromCache();
        return 0;

    }
}
