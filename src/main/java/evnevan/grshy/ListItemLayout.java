/*
 * Inflates the R.layout.rg_zyzhlbbj row, wraps ten of its views in rg_xxbjq, rg_wbk and rg_ann
 * objects with fixed text sizes and colors, and fills them from a RowItem. onCreateLayout returns
 * null, with the view fields left unset, when inflation throws, yields null, or gives a root that
 * is not a LinearLayout. onInitLayout calls the base binding, casts the data to RowItem, copies
 * its label, detail, value and iconName into the four texts and stores the tag as a string in the
 * button's rg_n9523. It reads those view fields, so onCreateLayout must have succeeded first.
 */
package evnevan.grshy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.rg_ann;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;

import net.valberex.store.R;

class ListItemLayout extends AndroidLayout
{
    /**
     * Starts as an empty RowItem and is replaced by the cast data in each onInitLayout call.
     */
    protected RowItem itemData = new RowItem();
    
    protected rg_xxbjq headerRow;
    protected rg_xxbjq contentRow;
    protected rg_xxbjq footerRow;
    
    protected rg_wbk titleText;
    protected rg_wbk priceText;
    
    protected rg_xxbjq detailRow;
    protected rg_wbk weightText;
    protected rg_wbk stockText;
    
    protected rg_xxbjq actionRow;
    public rg_ann addButton;
    
    public ListItemLayout()
    {
        
    }
    
    @Override
    protected LinearLayout onCreateLayout()
    {
        View layout;
        try
        {
            // With a null root the inflated view has no parent, so its root layout_ attributes
            // have no parent layout params to apply against.
            layout = LayoutInflater.from(m_context).inflate(R.layout.rg_zyzhlbbj, null);
        }
        catch (Exception e)
        {
            // Any exception during inflation, such as a missing resource, yields null instead of
            // propagating.
            return null;
        }
        if(layout==null)
            return null;
        if(layout instanceof LinearLayout)
        {
            // findViewById returns null when an id is not in the inflated tree, and that null is
            // passed to the wrapper as is.
            headerRow = new rg_xxbjq(m_context,
                (LinearLayout) layout.findViewById(R.id.rg_n16777));
            headerRow.onInitControlContent(m_context, null);
            
            contentRow = new rg_xxbjq(m_context,
                (LinearLayout) layout.findViewById(R.id.rg_n16778));
            contentRow.onInitControlContent(m_context, null);
            
            footerRow = new rg_xxbjq(m_context,
                (LinearLayout) layout.findViewById(R.id.rg_n16779));
            footerRow.onInitControlContent(m_context, null);
            
            titleText = new rg_wbk(m_context,
                (TextView) layout.findViewById(R.id.rg_n16780));
            titleText.onInitControlContent(m_context, null);
            // The title gets 14.0 and 0xFF666666, while priceText, weightText and stockText share
            // 12.0 and 0xFF999999.
            titleText.rg_n2868(14.0);
            titleText.rg_n2827(true);
            titleText.rg_n2832(3);
            titleText.rg_n2874(0xFF666666);
            
            priceText = new rg_wbk(m_context,
                (TextView) layout.findViewById(R.id.rg_n16781));
            priceText.onInitControlContent(m_context, null);
            priceText.rg_n2868(12.0);
            priceText.rg_n2874(0xFF999999);
            priceText.rg_n2827(true);
            priceText.rg_n2832(3);
            
            detailRow = new rg_xxbjq(m_context,
                (LinearLayout) layout.findViewById(R.id.rg_n16782));
            detailRow.onInitControlContent(m_context, null);
            
            weightText = new rg_wbk(m_context,
                (TextView) layout.findViewById(R.id.rg_n16783));
            weightText.onInitControlContent(m_context, null);
            weightText.rg_n2868(12.0);
            weightText.rg_n2874(0xFF999999);
            weightText.rg_n2827(true);
            weightText.rg_n2832(3);
            
            stockText = new rg_wbk(m_context,
                (TextView) layout.findViewById(R.id.rg_n16784));
            stockText.onInitControlContent(m_context, null);
            stockText.rg_n2868(12.0);
            stockText.rg_n2874(0xFF999999);
            stockText.rg_n2827(true);
            stockText.rg_n2832(3);
            
            actionRow = new rg_xxbjq(m_context,
                (LinearLayout) layout.findViewById(R.id.rg_n16785));
            actionRow.onInitControlContent(m_context, null);
            
            // addButton is the only public view field, so code outside this class can reach the
            // button.
            addButton = new rg_ann(m_context,
                (Button) layout.findViewById(R.id.rg_n16786));
            addButton.onInitControlContent(m_context, null);
            addButton.rg_n6740(101);
            addButton.rg_n6909(R.drawable.tab_on_active);
            addButton.rg_n2874(0xFFFFFFFF);
            return (LinearLayout)layout;
        }
        return null;
    }
    
    @Override
    public void onInitLayout(AndroidViewGroup parent, Object data, Object tag)
    {
        // The base class binds first. The row is then sized to fill its parent.
        super.onInitLayout(parent, data, tag);
        
        this.rg_n2247().rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        // Data that is not a RowItem throws ClassCastException here, and null data fails at
        // itemData.label.
        itemData = (RowItem)data;
        // String.valueOf turns a null tag into the text "null" rather than failing.
        addButton.rg_n9523 = String.valueOf(tag);
        titleText.rg_n2818(itemData.label);
        priceText.rg_n2818(itemData.detail);
        weightText.rg_n2818(itemData.value);
        stockText.rg_n2818(itemData.iconName);
        // When checked is false the button text is not touched, so it keeps whatever text it
        // already had.
        if(itemData.checked)
            addButton.rg_n2818("已添加");
    }
}
