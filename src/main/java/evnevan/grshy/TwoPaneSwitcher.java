/*
 * Holds two linear panes in one frame container and shows one at a time by toggling between GONE
 * and VISIBLE, reporting each toggle to one registered listener. onInitContent builds the
 * container and both panes with the first pane showing. setSecondPaneVisible switches between
 * them, and fireStateChanged passes the new state to the listener, which it reads under the
 * object's lock. The panes exist only after onInitContent, so setSecondPaneVisible and
 * addToFirstPane need it to have run.
 */
package evnevan.grshy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.ControlBase;
import hsh.anzh.jb.FrameController;

/**
 * 在两个线性布局之间切换显示的容器
 */
public class TwoPaneSwitcher extends ControlBase {


    protected FrameController container;
    public LinearController firstPane;
    public LinearController secondPane;
    protected boolean secondPaneActive = false;

    public TwoPaneSwitcher() {
    }

    public TwoPaneSwitcher(Context context, TabBarView view) {
        this(context, view, null);
    }

    public TwoPaneSwitcher(Context context, TabBarView view, Object tag) {
        super(context, view, tag);
    }

    public static TwoPaneSwitcher sNewInstance(Context context) {
        return sNewInstanceAndAttachView(context, new TabBarView(context), null);
    }

    public static TwoPaneSwitcher sNewInstance(Context context, Object tag) {
        return sNewInstanceAndAttachView(context, new TabBarView(context), tag);
    }

    public static TwoPaneSwitcher sNewInstanceAndAttachView(Context context, TabBarView view) {
        return sNewInstanceAndAttachView(context, view, null);
    }

    public static TwoPaneSwitcher sNewInstanceAndAttachView(Context context, TabBarView view, Object tag) {
        // onInitControlContent is called right after construction with the same tag; the public
        // constructors do not make this call.
        TwoPaneSwitcher instance = new TwoPaneSwitcher(context, view, tag);
        instance.onInitControlContent(context, tag);
        return instance;
    }

    /**
     * 获取所依附的布局控件
     *
     * @return 布局控件
     */
    public TabBarView GetLineLayout() {
        // Casts the control's view back to TabBarView, the view type that the constructors and
        // factories here accept.
        return (TabBarView) (this.GetView());
    }


    /**
     * Each pane changes only from the expected state, so a pane left INVISIBLE is not touched. The
     * listener fires on every call, even when nothing changed.
     */
    public void setSecondPaneVisible(boolean visible) {
        if (visible) {
            // From the initial state (first VISIBLE, second GONE), passing true makes the second
            // pane VISIBLE and the first GONE, then reports true. A repeat call finds both checks
            // false and changes nothing.
            if (this.secondPane.GetView().getVisibility() == View.GONE) {
                this.secondPane.setVisibility(View.VISIBLE);
            }
            if (this.firstPane.GetView().getVisibility() == View.VISIBLE) {
                this.firstPane.setVisibility(View.GONE);
            }
            this.fireStateChanged(true);
        }
        else {
            // The reverse path brings the first pane back to VISIBLE and hides the second with
            // GONE, then reports false.
            if (this.firstPane.GetView().getVisibility() == View.GONE) {
                this.firstPane.setVisibility(View.VISIBLE);
            }
            if (this.secondPane.GetView().getVisibility() == View.VISIBLE) {
                this.secondPane.setVisibility(View.GONE);
            }
            this.fireStateChanged(false);
        }
    }

    public void addToFirstPane(AndroidView view) {
        // firstPane is null until onInitContent runs, so this throws before then.
        this.firstPane.addChild(view, null);
    }

    private int stateListenerTag;
    private OnStateChangeListener stateListener;

    public static interface OnStateChangeListener {
        int dispatch(TwoPaneSwitcher src, int tag, boolean secondPaneVisible);
    }

    /**
     * Reads the listener and its tag together under the lock and calls the listener outside it.
     * Returns 0 when no listener is set; setSecondPaneVisible ignores the result.
     */
    public int fireStateChanged(boolean secondPaneVisible) {
        OnStateChangeListener listener;
        int tag;
        synchronized (this) {
            listener = this.stateListener;
            tag = this.stateListenerTag;
        }
        if (listener != null) {
            return listener.dispatch(this, tag, secondPaneVisible);
        }
        else {
            return 0;
        }
    }

    /**
     * 注册 状态改变 监听器。<br />
     */
    public void setOnStateChangeListener(OnStateChangeListener listener, int tag) {
        // Passing null removes the listener, after which state changes are no longer reported.
        synchronized (this) {
            this.stateListener = listener;
            this.stateListenerTag = tag;
        }
    }

    @Override
    protected void onInitContent(Context context, Object tag) {
        // The base content setup runs first; then the content layout is made vertical and receives
        // the frame container.
        super.onInitContent(context, tag);
        this.getContentLayout().setOrientation(LinearLayout.VERTICAL);
        this.container = FrameController.sNewInstance(this.GetView().getContext(), null);
        this.container.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.firstPane = LinearController.sNewInstance(this.GetView().getContext(), null);
        this.secondPane = LinearController.sNewInstance(this.GetView().getContext(), null);
        // With the second pane hidden at creation, the first pane is the one showing. Both panes
        // go into the same frame, so their visibility decides which one is seen.
        this.secondPane.setVisibility(View.GONE);
        this.getContentLayout().addChild(this.container, null);
        this.container.addChild(this.firstPane, null);
        this.container.addChild(this.secondPane, null);
    }

}
