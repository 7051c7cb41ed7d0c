/*
 * Builds one detail row by inflating a layout resource and wrapping each view found by id in a
 * controller: LinearController, CardViewWrapper, ImageBox or TabItem. Each wrapper is initialised
 * right after creation, before any of its setters run. GoodsDetailAdapter fills the public image
 * and text wrappers when it binds a row.
 */
package evnevan.grshy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ImageBox;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.TabItem;
import app.ui.tabs.CardViewLayout;
import app.ui.tabs.CardViewWrapper;

import net.valberex.store.R;

public class GoodsDetailItemView extends AndroidLayout {

    protected LinearController topLayout;
    protected CardViewWrapper badgeView;
    public ImageBox imageView;
    protected LinearController rowOne;
    protected LinearController rowTwo;
    public TabItem titleText;
    protected LinearController labelRow;
    public TabItem subtitleText;
    protected LinearController noteRow;
    public TabItem noteText;

    @Override
    protected LinearLayout onCreateLayout() {
        // Stays null and is returned as null when inflation throws or the root is not a
        // LinearLayout; in both cases none of the fields are assigned.
        LinearLayout layout = null;
        View view;
        try {
            // Inflated with no parent, so the XML root's own layout attributes are not applied as
            // layout params.
            view = LayoutInflater.from(this.m_context).inflate(R.layout.rg_yshxqbbj, null);
        }
        catch (Exception e) {
            return layout;
        }
        if (view != null && view instanceof LinearLayout) {

            this.topLayout = new LinearController(this.m_context, (LinearLayout) view.findViewById(R.id.rg_n16940));
            this.topLayout.onInitControlContent(this.m_context, null);

            this.badgeView = new CardViewWrapper(this.m_context, (CardViewLayout) view.findViewById(R.id.rg_n16941));
            this.badgeView.onInitControlContent(this.m_context, null);

            this.imageView = new ImageBox(this.m_context, (ImageView) view.findViewById(R.id.rg_n16942));
            this.imageView.onInitControlContent(this.m_context, null);
            this.imageView.setScaleType(0);
            // An opaque grey fills the box behind the picture, so a cleared or still-loading image
            // shows that colour.
            this.imageView.setBackgroundColor(0xfff2f2f2);

            this.rowOne = new LinearController(this.m_context, (LinearLayout) view.findViewById(R.id.rg_n16943));
            this.rowOne.onInitControlContent(this.m_context, null);

            this.rowTwo = new LinearController(this.m_context, (LinearLayout) view.findViewById(R.id.rg_n16944));
            this.rowTwo.onInitControlContent(this.m_context, null);

            this.titleText = new TabItem(this.m_context, (TextView) view.findViewById(R.id.rg_n16945));
            this.titleText.onInitControlContent(this.m_context, null);
            // Title and subtitle are cut off with an ellipsis after two lines; noteText gets no
            // line limit here.
            this.titleText.setEllipsize(true);
            this.titleText.setMaxLines(2);

            this.labelRow = new LinearController(this.m_context, (LinearLayout) view.findViewById(R.id.rg_n16946));
            this.labelRow.onInitControlContent(this.m_context, null);

            this.subtitleText = new TabItem(this.m_context, (TextView) view.findViewById(R.id.rg_n16947));
            this.subtitleText.onInitControlContent(this.m_context, null);
            this.subtitleText.setEllipsize(true);
            this.subtitleText.setMaxLines(2);

            this.noteRow = new LinearController(this.m_context, (LinearLayout) view.findViewById(R.id.rg_n16948));
            this.noteRow.onInitControlContent(this.m_context, null);

            this.noteText = new TabItem(this.m_context, (TextView) view.findViewById(R.id.rg_n16949));
            this.noteText.onInitControlContent(this.m_context, null);
            // The root is returned only after every field has been assigned.
            layout = (LinearLayout) view;
        }
        return layout;
    }

    /**
     * Adds nothing to the base class's setup.
     */
    @Override
    public void onInitLayout(AndroidViewGroup group, Object itemData, Object tag) {
        super.onInitLayout(group, itemData, tag);
    }
}
