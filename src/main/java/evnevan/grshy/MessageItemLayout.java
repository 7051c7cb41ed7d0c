/*
 * Builds one list row. onCreateLayout inflates a row resource and wraps its child views into
 * header, body and footer containers plus four text items, each styled as a single ellipsized
 * line. onInitLayout fills those text items from an ItemData. ItemListPanel.createItemView creates
 * one instance per row. The wrapper fields are set only when inflation succeeds, because
 * onCreateLayout returns null on failure before creating them.
 */
package evnevan.grshy;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.TabItem;
import hsh.anzh.jb.LinearController;

import net.valberex.store.R;

class MessageItemLayout extends AndroidLayout {

    protected TabItem titleView;
    protected TabItem subtitleView;
    protected TabItem footerLeftView;
    protected TabItem footerRightView;
    protected LinearController bodyBlock;
    protected LinearController headerBlock;
    protected LinearController footerBlock;

    public MessageItemLayout() {
    }



    @Override
    protected LinearLayout onCreateLayout() {
        LinearLayout view = null;
        try {
            view = (LinearLayout) LayoutInflater.from(m_context).inflate(R.layout.rg_nrxxlbbj, null);
        }
        catch (Exception ex) {
            return null;
        }
        // After the cast, view is either null or a LinearLayout, so this test only guards against
        // null.
        if (view != null && view instanceof LinearLayout) {
            headerBlock = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n16686));
            // Each wrapper gets onInitControlContent before any setter is called on it.
            headerBlock.onInitControlContent(m_context, null);
            bodyBlock = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n16687));
            bodyBlock.onInitControlContent(m_context, null);
            titleView = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16688));
            titleView.onInitControlContent(m_context, null);
            // The title uses size 14 while the subtitle and both footer items use 12.
            titleView.setTextSize(14.0);
            titleView.setSingleLine(true);
            titleView.setEllipsizeMode(3);
            // Both opaque grays, so the title is darker than the other lines.
            titleView.setTextColor(0xFF666666);
            subtitleView = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16689));
            subtitleView.onInitControlContent(m_context, null);
            subtitleView.setTextSize(12.0);
            subtitleView.setTextColor(0xFF999999);
            subtitleView.setSingleLine(true);
            subtitleView.setEllipsizeMode(3);
            footerBlock = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n16690));
            footerBlock.onInitControlContent(m_context, null);
            footerLeftView = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16691));
            footerLeftView.onInitControlContent(m_context, null);
            footerLeftView.setTextSize(12.0);
            footerLeftView.setTextColor(0xFF999999);
            footerLeftView.setSingleLine(true);
            footerLeftView.setEllipsizeMode(3);
            footerRightView = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16692));
            footerRightView.onInitControlContent(m_context, null);
            footerRightView.setTextSize(12.0);
            footerRightView.setTextColor(0xFF999999);
            footerRightView.setSingleLine(true);
            footerRightView.setEllipsizeMode(3);
        }
        return view;
    }

    @Override
    public void onInitLayout(AndroidViewGroup group, Object itemData, Object tag) {
        super.onInitLayout(group, itemData, tag);
        this.getLayoutView().setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The item must be an ItemData, or this cast throws.
        ItemData data = (ItemData) itemData;
        // htmlText is parsed as HTML into styled text, while subtitle, detail and footer go in as
        // plain text. The extraText fields are not displayed.
        this.titleView.setSpannedText(Html.fromHtml(data.htmlText));
        this.subtitleView.setText(data.subtitle);
        this.footerLeftView.setText(data.detail);
        this.footerRightView.setText(data.footer);
    }

}
