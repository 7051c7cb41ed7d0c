/*
 * Inflates a layout resource and wraps its child views: a header as a CardViewWrapper, a frame
 * holding a thumbnail image, four single-line text items, and two bars that each hold one text
 * item. Styling is fixed here, but content is left to callers: onInitLayout only delegates to the
 * base class, and the image and text wrappers are public fields. If inflation or the cast throws,
 * onCreateLayout returns null and every wrapper field stays null.
 */
package evnevan.grshy;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.ImageController;
import hsh.anzh.jb.TabItem;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.FrameController;
import app.ui.tabs.CardViewLayout;
import app.ui.tabs.CardViewWrapper;

import net.valberex.store.R;

public class ProfileLayout extends AndroidLayout {

    protected CardViewWrapper headerPager;
    /**
     * Public, like the text items, so code outside this class can set the image and texts after
     * creation.
     */
    public ImageController thumbnail;
    public TabItem nameView;
    public TabItem badgeView;
    public TabItem infoView;
    public TabItem tagView;
    public FrameController mediaFrame;
    protected LinearController footerBar;
    public TabItem footerText;
    protected LinearController actionBar;
    public TabItem actionText;

    @Override
    protected LinearLayout onCreateLayout() {
        LinearLayout view = null;
        try {
            view = (LinearLayout) LayoutInflater.from(m_context).inflate(R.layout.rg_yshbbj, null);
        }
        catch (Exception ex) {
            return null;
        }
        // The cast already rules out other view types, so this test only catches a null result.
        if (view != null && view instanceof LinearLayout) {
            headerPager = new CardViewWrapper(m_context, (CardViewLayout) view.findViewById(R.id.rg_n16868));
            // Each wrapper is initialized with onInitControlContent before it is styled.
            headerPager.onInitControlContent(m_context, null);
            mediaFrame = new FrameController(m_context, (FrameLayout) view.findViewById(R.id.rg_n16869));
            mediaFrame.onInitControlContent(m_context, null);
            thumbnail = new ImageController(m_context, (ImageView) view.findViewById(R.id.rg_n16870));
            thumbnail.onInitControlContent(m_context, null);
            thumbnail.setScaleType(0);
            // An opaque light gray shown behind the image.
            thumbnail.setBackgroundColor(0xFFF2F2F2);
            nameView = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16871));
            nameView.onInitControlContent(m_context, null);
            nameView.setSingleLine(true);
            nameView.setEllipsizeMode(2);
            badgeView = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16872));
            badgeView.onInitControlContent(m_context, null);
            badgeView.setSingleLine(true);
            badgeView.setEllipsizeMode(2);
            // Black at alpha 0x6C (108 of 255). With white text, the badge reads as white text on a
            // translucent dark band.
            badgeView.setBackgroundColor(0x6C000000);
            badgeView.setTextColor(Color.WHITE);
            infoView = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16873));
            infoView.onInitControlContent(m_context, null);
            infoView.setSingleLine(true);
            infoView.setEllipsizeMode(2);
            tagView = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16874));
            tagView.onInitControlContent(m_context, null);
            tagView.setSingleLine(true);
            tagView.setEllipsizeMode(2);
            // Styled like badgeView, with white text over the same translucent black background.
            tagView.setTextColor(Color.WHITE);
            tagView.setBackgroundColor(0x6C000000);
            footerBar = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n16875));
            footerBar.onInitControlContent(m_context, null);
            footerText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16876));
            footerText.onInitControlContent(m_context, null);
            footerText.setSingleLine(true);
            footerText.setEllipsizeMode(2);
            actionBar = new LinearController(m_context, (LinearLayout) view.findViewById(R.id.rg_n16877));
            actionBar.onInitControlContent(m_context, null);
            actionText = new TabItem(m_context, (TextView) view.findViewById(R.id.rg_n16878));
            actionText.onInitControlContent(m_context, null);
            actionText.setSingleLine(true);
            actionText.setEllipsizeMode(2);
        }
        return view;
    }

    @Override
    public void onInitLayout(AndroidViewGroup group, Object itemData, Object tag) {
        // Binds no item data; itemData goes only to the base class, so the public wrappers are
        // filled by whoever holds this layout.
        super.onInitLayout(group, itemData, tag);
    }

}
