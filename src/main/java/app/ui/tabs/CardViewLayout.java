/*
 * A FrameLayout drawn as a card: its outline is a rounded rectangle of its current size, its
 * children are clipped to that outline, and it is raised by 2 dp of elevation.
 */
package app.ui.tabs;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Native card container behind CardViewWrapper: a FrameLayout whose children are clipped to
 * rounded corners, raised by a small elevation.
 */
public class CardViewLayout extends FrameLayout {

    private float cornerRadius;

    public CardViewLayout(Context context) {
        super(context);
        initCard();
    }

    public CardViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCard();
    }

    private void initCard() {
        float density = getResources().getDisplayMetrics().density;
        // A radius of 4 dp in pixels, so 8 px at density 2.0. The outline provider reads this
        // field each time it builds the outline.
        cornerRadius = 4 * density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
        setElevation(2 * density);
    }
}
