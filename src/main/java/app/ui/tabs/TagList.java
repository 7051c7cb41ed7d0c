/*
 * Builds and restyles the tags of a TagListView. setTags turns strings into TabItems, keeps them
 * in tags and adds them as children in the same order, tying each to its list index for click
 * reporting. The style fields are read by styleTag, so the padding, text size and colour setters
 * rewrite every existing tag, and setTags styles new tags from the current values.
 */
package app.ui.tabs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag cloud over a TagListView: each string becomes a tag (a TabItem over a TextView) with a
 * rounded background. Spacing and padding are in dp, the text size in sp. A tap on a tag reports
 * its index and its TabItem to the TagClickListener.
 */
public class TagList extends AndroidViewGroup {

    public interface TagClickListener {
        public int dispatch(TagList view, int tag, int index, TabItem item);
    }

    /**
     * Holds the current tags in display order; setTags keeps this list and the view's children in
     * step.
     */
    private final ArrayList<TabItem> tags = new ArrayList<TabItem>();
    private int tagPadding = 5;
    private int textSize = 14;
    private int textColor = 0xff333333;
    private TagClickListener tagClickListener;
    private int tagClickTag;

    public TagList(Context context, TagListView view) {
        this(context, view, null);
    }

    public TagList(Context context, TagListView view, Object tag) {
        super(context, view, tag);
    }

    public TagListView GetTagListView() {
        return (TagListView) GetView();
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5 + 0.5, truncated to 8.
        return (int) (dp * GetView().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setSpacingX(int dp) {
        GetTagListView().setSpacingX(dpToPx(dp));
    }

    public void setSpacingY(int dp) {
        GetTagListView().setSpacingY(dpToPx(dp));
    }

    /** Padding inside each tag, around its text. */
    public void setPadding(int dp) {
        tagPadding = dp;
        for (TabItem item : tags) {
            styleTag(item);
        }
    }

    public void setTextSize(int sp) {
        textSize = sp;
        for (TabItem item : tags) {
            styleTag(item);
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        for (TabItem item : tags) {
            styleTag(item);
        }
    }

    /** Replaces all tags with one tag per string, in list order. */
    public void setTags(List<String> texts) {
        // Both the children and the list are cleared, so old tags neither stay visible nor get
        // restyled.
        GetTagListView().removeAllViews();
        tags.clear();
        for (int i = 0; i < texts.size(); i++) {
            TabItem item = new TabItem(getContext(), new TextView(getContext()));
            item.setText(texts.get(i));
            styleTag(item);
            // The loop index i is registered with each tag's listener, and the int the callback
            // receives is passed on as that tag's index.
            item.setClickListener(new AndroidView.ClickListener() {
                @Override
                public int dispatch(AndroidView view, int index) {
                    return fireTagClick(index, (TabItem) view);
                }
            }, i);
            tags.add(item);
            addChild(item, null);
        }
    }

    private void styleTag(TabItem item) {
        TextView view = item.GetTextView();
        int padding = dpToPx(tagPadding);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(textColor);
        view.setSingleLine(true);
        // A new drawable is made for every tag and every restyle, so no two tags share one
        // background.
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xfff2f2f2);
        background.setCornerRadius(dpToPx(4));
        view.setBackground(background);
    }

    public void setTagClickListener(TagClickListener listener, int tag) {
        synchronized (this) {
            tagClickListener = listener;
            tagClickTag = tag;
        }
    }

    public int fireTagClick(int index, TabItem item) {
        TagClickListener listener;
        int tag;
        // Listener and tag are read together under the lock, and the callback runs outside it; 0
        // is returned when none is set.
        synchronized (this) {
            listener = tagClickListener;
            tag = tagClickTag;
        }
        return (null != listener ? listener.dispatch(this, tag, index, item) : 0);
    }
}
