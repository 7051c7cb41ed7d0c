/*
 * Wraps a CardViewLayout in the ViewContainer control base, with factories that either build a
 * fresh layout or adopt a supplied one.
 */
package app.ui.tabs;

import android.content.Context;

import hsh.anzh.jb.ViewContainer;

public class CardViewWrapper extends ViewContainer {

    public CardViewWrapper() {

    }

    public CardViewWrapper(Context context, CardViewLayout view) {
        this(context, view, null);
    }

    public CardViewWrapper(Context context, CardViewLayout view, Object tag) {
        super(context, view, tag);
    }
    public static CardViewWrapper sNewInstance(Context context) {

        return sNewInstance(context, null);
    }
    public static CardViewWrapper sNewInstance (Context context, Object tag) {

        return sNewInstanceAndAttachView(context, new CardViewLayout(context), tag);
    }
    public static CardViewWrapper sNewInstanceAndAttachView(Context context, CardViewLayout view) {
        return sNewInstanceAndAttachView(context, view, null);
    }
    /**
     * Every factory ends here: it wraps the view with the tag, then runs onInitControlContent,
     * which the constructors alone do not call.
     */
    public static CardViewWrapper sNewInstanceAndAttachView(Context context, CardViewLayout view, Object tag) {

        CardViewWrapper wrapper = new CardViewWrapper(context, view, tag);
        wrapper.onInitControlContent(context, tag);
        return wrapper;
    }
    public CardViewLayout GetHCardView() {
        // The cast holds when the view came through the typed constructors or the factories.
        return (CardViewLayout) GetView();
    }
}
