package app.ui.tabs;

import android.content.Context;

import hsh.anzh.jb.ViewContainer;

/**
 * Wraps a CardViewLayout as a ViewContainer, with the same factory pattern as SlidingTabView.
 */
public class CardViewWrapper extends ViewContainer {

    public CardViewWrapper() {

    }

    public CardViewWrapper(Context context, CardViewLayout masterView) {
        this(context, masterView, null);
    }

    public CardViewWrapper(Context context, CardViewLayout masterView, Object tabToFullscreen) {
        super(context, masterView, tabToFullscreen);
    }
    public static CardViewWrapper sNewInstance(Context context) {

        return sNewInstance(context, null);
    }
    public static CardViewWrapper sNewInstance (Context context, Object tabToFullscreen) {

        // Creates a fresh CardViewLayout for the wrapper.
        return sNewInstanceAndAttachView(context, new CardViewLayout(context), tabToFullscreen);
    }
    public static CardViewWrapper sNewInstanceAndAttachView(Context context, CardViewLayout masterView) {
        return sNewInstanceAndAttachView(context, masterView, null);
    }
    public static CardViewWrapper sNewInstanceAndAttachView(Context context, CardViewLayout masterView, Object tabToFullscreen) {

        CardViewWrapper tabView = new CardViewWrapper(context, masterView, tabToFullscreen);
        // The constructors skip onInitControlContent; only these factories run it before returning
        // the wrapper.
        tabView.onInitControlContent(context, tabToFullscreen);
        return tabView;
    }
    public CardViewLayout GetHCardView() {
        return (CardViewLayout) GetView();
    }
}
