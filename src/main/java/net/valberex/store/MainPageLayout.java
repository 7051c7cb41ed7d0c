/*
 * Builds a main page screen from an inflated layout resource and starts one update check per
 * instance. onCreateLayout inflates the resource. When the root is a LinearLayout, it looks up
 * each child view by id, wraps it in a controller (header, linear, image, text, divider or card
 * wrapper) and styles it. Otherwise it returns null and leaves every view field unset.
 * onInitLayout fills in the logo and version text on each bind, and on the first bind it starts
 * the UpdateChecker. The checker's results come back through the callback registered in the
 * constructor, which hands them to dispatchResult.
 */
package net.valberex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.gn.yygx.UpdateChecker;
import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.DividerController;
import hsh.anzh.jb.DividerView;
import hsh.anzh.jb.HeaderController;
import hsh.anzh.jb.HeaderView;
import hsh.anzh.jb.ImageController;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.ResourceUtil;
import hsh.anzh.jb.TabItem;
import app.ui.tabs.CardViewLayout;
import app.ui.tabs.CardViewWrapper;

/**
 * Holds one controller per view it uses. The seven click-row fields are public; the other
 * controllers are protected, so only subclasses and the package can reach them.
 */
public class MainPageLayout extends AndroidLayout {
    protected HeaderController titleBar;
    protected LinearController headerContainer;
    protected LinearController searchContainer;
    protected LinearController searchBarContainer;
    /**
     * Wraps a CardViewLayout, not a LinearLayout, and gets no styling beyond onInitControlContent.
     */
    protected CardViewWrapper bannerView;
    protected ImageController logoIcon;
    protected TabItem searchText;
    protected LinearController flagContainer;
    protected LinearController flagRow;
    public LinearController flagClickRow;
    protected LinearController flagItemRow;
    protected LinearController flagInfoRow;
    protected ImageController flagIcon;
    protected TabItem flagTitleText;
    protected TabItem flagSubtitleText;
    protected ImageController flagChevron;
    protected LinearController collectionContainer;
    protected LinearController collectionRow;
    public LinearController collectionClickRow;
    protected LinearController collectionItemRow;
    protected LinearController collectionInfoRow;
    protected ImageController collectionIcon;
    protected TabItem collectionTitleText;
    protected TabItem collectionSubtitleText;
    protected ImageController collectionArrow;
    protected DividerController collectionDivider;
    public LinearController historyClickRow;
    protected LinearController historyContainer;
    protected LinearController historyInfoRow;
    protected ImageController historyIcon;
    protected TabItem historyTitleText;
    protected TabItem historySubtitleText;
    protected ImageController historyArrow;
    protected DividerController historyDivider;
    public LinearController shareClickRow;
    protected LinearController shareContainer;
    protected LinearController shareInfoRow;
    protected ImageController shareIcon;
    protected TabItem shareTitleText;
    protected TabItem shareSubtitleText;
    protected ImageController shareChevron;
    protected LinearController mailContainer;
    protected LinearController mailRow;
    public LinearController mailClickRow;
    protected LinearController mailItemRow;
    protected LinearController mailInfoRow;
    protected ImageController mailIcon;
    protected TabItem mailTitleText;
    protected TabItem mailSubtitleText;
    protected ImageController mailArrow;
    protected DividerController mailDivider;
    public LinearController refreshClickRow;
    protected LinearController refreshRow;
    protected LinearController refreshInfoRow;
    protected ImageController refreshIcon;
    protected TabItem refreshTitleText;
    protected TabItem versionText;
    protected ImageController refreshArrow;
    protected DividerController refreshDivider;
    public LinearController promptClickRow;
    protected LinearController promptRow;
    protected LinearController promptInfoRow;
    protected ImageController promptIcon;
    protected TabItem promptTitleText;
    protected TabItem promptSubtitleText;
    protected ImageController promptArrow;
    protected DividerController promptDivider;
    // 关于更新检查
    public UpdateChecker updateChecker = new UpdateChecker();
    /**
     * Becomes true once startCheck has returned in onInitLayout, so later binds of the same instance do
     * not start another check. The shown code never resets it.
     */
    protected boolean updateStarted = false;

    /**
     * Registers the update callback in the constructor. It is then in place before onInitLayout can call
     * startCheck.
     */
    public MainPageLayout() {
        super();
        updateChecker.setCallback(new UpdateChecker.DispatchCallback() {
            // Passes the checker and its result unchanged to dispatchResult, and returns that
            // method's value to the checker, so overriding dispatchResult is enough to change how
            // results are handled.
            @Override
            public int dispatch(UpdateChecker checker, int result) {
                return dispatchResult(checker, result);
            }
        }, 0);
    }

    /**
     * Returns the inflated root as a LinearLayout, or null when inflation throws or gives another
     * root type. The findViewById lookups and casts below run outside the try block, so a view
     * whose class does not match its cast throws ClassCastException out of this method instead of
     * being turned into null.
     */
    @Override
    protected LinearLayout onCreateLayout() {
        View view = null;
        try {
            // m_context is not declared here, so it is inherited; it supplies the inflater and
            // every controller built below.
            LayoutInflater inflater = LayoutInflater.from(m_context);
            // Inflating with a null parent gives a detached root, which is returned to the caller
            // as it is.
            view = inflater.inflate(R.layout.rg_wdbjl, null);
            // Any other root type is dropped, so the cast on return never fails. The instanceof
            // test alone would already reject null.
            if ((null == view) || !(view instanceof LinearLayout)) {
                view = null;
            }
        } catch (Exception e) {
            view = null;
        }

        // Every view controller field is assigned only inside this branch, so on a null root they
        // all keep their default null value.
        if (null != view) {
            titleBar = new HeaderController(m_context, (HeaderView) view.findViewById(R.id.rg_n22753));
            // Each controller gets onInitControlContent(m_context, null) right after construction
            // and before any setter is called on it; the same pair repeats for every view below.
            titleBar.onInitControlContent(m_context, null);

            headerContainer = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22754));
            headerContainer.onInitControlContent(m_context, null);

            searchContainer = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22755));
            searchContainer.onInitControlContent(m_context, null);

            searchBarContainer = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22756));
            searchBarContainer.onInitControlContent(m_context, null);

            bannerView = new CardViewWrapper(m_context, (CardViewLayout) view.findViewById(R.id.rg_n22757));
            bannerView.onInitControlContent(m_context, null);

            logoIcon = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22758));
            logoIcon.onInitControlContent(m_context, null);
            // Every image controller here except flagChevron and shareChevron gets setMode(2).
            // logoIcon gets its image only later, in onInitLayout.
            logoIcon.setMode(2);

            searchText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22759));
            searchText.onInitControlContent(m_context, null);
            // The search label is fixed text set once at creation. Unlike versionText, it is not
            // set again in onInitLayout.
            searchText.setTextColor(-14606047);
            searchText.setText("K侠搜索");

            flagContainer = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22760));
            flagContainer.onInitControlContent(m_context, null);
            // The flag, collection and mail containers share this background colour value, and no
            // other controller gets a background colour in this class.
            flagContainer.setBackgroundColor(-855310);

            flagRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22761));
            flagRow.onInitControlContent(m_context, null);

            flagClickRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22762));
            flagClickRow.onInitControlContent(m_context, null);
            // No click listener is set on this row or on any other click row in the shown code;
            // setClickable(true) is the only change made to them.
            flagClickRow.setClickable(true);

            flagItemRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22763));
            flagItemRow.onInitControlContent(m_context, null);

            flagInfoRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22764));
            flagInfoRow.onInitControlContent(m_context, null);

            flagIcon = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22765));
            flagIcon.onInitControlContent(m_context, null);
            flagIcon.setMode(2);
            // Each section pairs an icon drawable with a title and a subtitle. The titles and
            // subtitles get colours but no text in this class, so only the icon differs between
            // rows here.
            flagIcon.setImageResource(R.drawable.flag_fill);

            flagTitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22766));
            flagTitleText.onInitControlContent(m_context, null);
            // Every row title uses this same colour value, and every row subtitle, versionText
            // included, uses the value on the next text controller.
            flagTitleText.setTextColor(-13421773);

            flagSubtitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22767));
            flagSubtitleText.onInitControlContent(m_context, null);
            flagSubtitleText.setTextColor(-6710887);

            flagChevron = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22768));
            // flagChevron gets no mode and no image here, unlike the arrow views of the other
            // rows; shareChevron is handled the same way.
            flagChevron.onInitControlContent(m_context, null);

            collectionContainer = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22769));
            collectionContainer.onInitControlContent(m_context, null);
            collectionContainer.setBackgroundColor(-855310);

            collectionRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22770));
            collectionRow.onInitControlContent(m_context, null);

            collectionClickRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22771));
            collectionClickRow.onInitControlContent(m_context, null);
            collectionClickRow.setClickable(true);

            collectionItemRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22772));
            collectionItemRow.onInitControlContent(m_context, null);

            collectionInfoRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22773));
            collectionInfoRow.onInitControlContent(m_context, null);

            collectionIcon = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22774));
            collectionIcon.onInitControlContent(m_context, null);
            collectionIcon.setMode(2);
            collectionIcon.setImageResource(R.drawable.collection1);

            collectionTitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22775));
            collectionTitleText.onInitControlContent(m_context, null);
            collectionTitleText.setTextColor(-13421773);

            collectionSubtitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22776));
            collectionSubtitleText.onInitControlContent(m_context, null);
            collectionSubtitleText.setTextColor(-6710887);

            collectionArrow = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22777));
            collectionArrow.onInitControlContent(m_context, null);
            collectionArrow.setMode(2);
            // The collection, history, mail, refresh and prompt rows each end with an arrow that
            // uses this same drawable and mode.
            collectionArrow.setImageResource(R.drawable.arrow);

            collectionDivider = new DividerController(m_context, (DividerView) view.findViewById(R.id.rg_n22778));
            collectionDivider.onInitControlContent(m_context, null);
            // All five dividers (collection, history, mail, refresh and prompt) take this one
            // colour value; the flag and share rows have no divider.
            collectionDivider.setColor(-1052689);

            // Each lookup stands on its own, so the order of these blocks only sets the order in
            // which controllers are built. The history section has fewer wrappers than the flag
            // section and no background call.
            historyClickRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22779));
            historyClickRow.onInitControlContent(m_context, null);
            historyClickRow.setClickable(true);

            historyContainer = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22780));
            historyContainer.onInitControlContent(m_context, null);

            historyInfoRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22781));
            historyInfoRow.onInitControlContent(m_context, null);

            historyIcon = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22782));
            historyIcon.onInitControlContent(m_context, null);
            // Here the image is set before setMode(2), the reverse of most icons; promptIcon uses
            // the same order.
            historyIcon.setImageResource(R.drawable.timea);
            historyIcon.setMode(2);

            historyTitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22783));
            historyTitleText.onInitControlContent(m_context, null);
            historyTitleText.setTextColor(-13421773);

            historySubtitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22784));
            historySubtitleText.onInitControlContent(m_context, null);
            historySubtitleText.setTextColor(-6710887);

            historyArrow = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22785));
            historyArrow.onInitControlContent(m_context, null);
            historyArrow.setMode(2);
            historyArrow.setImageResource(R.drawable.arrow);

            historyDivider = new DividerController(m_context, (DividerView) view.findViewById(R.id.rg_n22786));
            historyDivider.onInitControlContent(m_context, null);
            historyDivider.setColor(-1052689);

            // The share section mirrors the history section's wrappers but ends in a bare chevron
            // and has no divider.
            shareClickRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22787));
            shareClickRow.onInitControlContent(m_context, null);
            shareClickRow.setClickable(true);

            shareContainer = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22788));
            shareContainer.onInitControlContent(m_context, null);

            shareInfoRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22789));
            shareInfoRow.onInitControlContent(m_context, null);

            shareIcon = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22790));
            shareIcon.onInitControlContent(m_context, null);
            shareIcon.setMode(2);
            shareIcon.setImageResource(R.drawable.share_1);

            shareTitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22791));
            shareTitleText.onInitControlContent(m_context, null);
            shareTitleText.setTextColor(-13421773);

            shareSubtitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22792));
            shareSubtitleText.onInitControlContent(m_context, null);
            shareSubtitleText.setTextColor(-6710887);

            shareChevron = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22793));
            shareChevron.onInitControlContent(m_context, null);

            // The mail section opens a container with the shared background, as the flag and
            // collection sections do. The refresh and prompt rows that follow get no background
            // call.
            mailContainer = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22794));
            mailContainer.onInitControlContent(m_context, null);
            mailContainer.setBackgroundColor(-855310);

            mailRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22795));
            mailRow.onInitControlContent(m_context, null);

            mailClickRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22796));
            mailClickRow.onInitControlContent(m_context, null);
            mailClickRow.setClickable(true);

            mailItemRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22797));
            mailItemRow.onInitControlContent(m_context, null);

            mailInfoRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22798));
            mailInfoRow.onInitControlContent(m_context, null);

            mailIcon = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22799));
            mailIcon.onInitControlContent(m_context, null);
            mailIcon.setMode(2);
            mailIcon.setImageResource(R.drawable.mail);

            mailTitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22800));
            mailTitleText.onInitControlContent(m_context, null);
            mailTitleText.setTextColor(-13421773);

            mailSubtitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22801));
            mailSubtitleText.onInitControlContent(m_context, null);
            mailSubtitleText.setTextColor(-6710887);

            mailArrow = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22802));
            mailArrow.onInitControlContent(m_context, null);
            mailArrow.setMode(2);
            mailArrow.setImageResource(R.drawable.arrow);

            mailDivider = new DividerController(m_context, (DividerView) view.findViewById(R.id.rg_n22803));
            mailDivider.onInitControlContent(m_context, null);
            mailDivider.setColor(-1052689);

            // The refresh row is the only row whose subtitle gets text, and onInitLayout writes
            // that text on each bind.
            refreshClickRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22804));
            refreshClickRow.onInitControlContent(m_context, null);
            refreshClickRow.setClickable(true);

            refreshRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22805));
            refreshRow.onInitControlContent(m_context, null);

            refreshInfoRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22806));
            refreshInfoRow.onInitControlContent(m_context, null);

            refreshIcon = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22807));
            refreshIcon.onInitControlContent(m_context, null);
            refreshIcon.setMode(2);
            refreshIcon.setImageResource(R.drawable.refresh_1);

            refreshTitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22808));
            refreshTitleText.onInitControlContent(m_context, null);
            refreshTitleText.setTextColor(-13421773);

            // versionText takes the subtitle slot of the refresh row, and onInitLayout fills it in. Its
            // colour matches the other subtitles.
            versionText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22809));
            versionText.onInitControlContent(m_context, null);
            versionText.setTextColor(-6710887);

            refreshArrow = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22810));
            refreshArrow.onInitControlContent(m_context, null);
            refreshArrow.setMode(2);
            refreshArrow.setImageResource(R.drawable.arrow);

            refreshDivider = new DividerController(m_context, (DividerView) view.findViewById(R.id.rg_n22811));
            refreshDivider.onInitControlContent(m_context, null);
            refreshDivider.setColor(-1052689);

            // The prompt section is built like the refresh row, with its own icon, a title, a
            // subtitle, an arrow and a divider.
            promptClickRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22812));
            promptClickRow.onInitControlContent(m_context, null);
            promptClickRow.setClickable(true);

            promptRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22813));
            promptRow.onInitControlContent(m_context, null);

            promptInfoRow = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n22814));
            promptInfoRow.onInitControlContent(m_context, null);

            promptIcon = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22815));
            promptIcon.onInitControlContent(m_context, null);
            promptIcon.setImageResource(R.drawable.prompt_1);
            promptIcon.setMode(2);

            promptTitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22816));
            promptTitleText.onInitControlContent(m_context, null);
            promptTitleText.setTextColor(-13421773);

            promptSubtitleText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n22817));
            promptSubtitleText.onInitControlContent(m_context, null);
            promptSubtitleText.setTextColor(-6710887);

            promptArrow = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n22818));
            promptArrow.onInitControlContent(m_context, null);
            promptArrow.setMode(2);
            promptArrow.setImageResource(R.drawable.arrow);

            // promptDivider is the last controller built; nothing after it changes the view tree
            // before the root is returned.
            promptDivider = new DividerController(m_context, (DividerView) view.findViewById(R.id.rg_n22819));
            promptDivider.onInitControlContent(m_context, null);
            promptDivider.setColor(-1052689);
        }

        // Casting null is legal in Java, so the failure path returns null without throwing, and
        // callers of onCreateLayout get that null.
        return (LinearLayout) view;
    }

    @Override
    public void onInitLayout(AndroidViewGroup parent, Object value, Object extra) {
        // The superclass call runs first, before any controller of this class is touched.
        super.onInitLayout(parent, value, extra);

        // The launcher icon id is looked up by name through ResourceUtil on each bind, not through
        // a compile-time id.
        logoIcon.setImageResource(ResourceUtil.getResourceId("ic_launcher"));
        // The text shown in versionText comes from AppContext.getVersionName().
        versionText.setText(AppContext.getVersionName());

        // 检查更新
        if (!updateStarted) {
            // Builds a new UpdateJsonParser for this call and passes both boolean flags as given.
            // Because of the guard, only the first bind of an instance reaches this call.
            updateChecker.startCheck("https://updates.example/update.json", new UpdateJsonParser(), true, true);
            // The timeout is set only after startCheck has been called, and only on that first
            // bind; later binds never change it.
            updateChecker.setTimeout(600);
            // Setting the flag last means that if either call above throws, the flag stays false
            // and the next bind starts the check again.
            updateStarted = true;
        }
    }

    /**
     * Receives each result the checker dispatches through the constructor's callback and answers
     * 0, ignoring both arguments. Because it is protected, a subclass can override it to act on
     * results.
     */
    protected int dispatchResult(UpdateChecker checker, int result) {
        // This 0 goes back to the checker as the callback's return value.
        return 0;
    }
}
