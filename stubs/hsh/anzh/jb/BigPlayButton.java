// Stand-in for the hsh wrapper library: BigPlayButton, an image wrapper (ImageController) that
// makes its own ImageView.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.ImageView;

public class BigPlayButton extends ImageController {

    public BigPlayButton(Context context, ImageView view, Object tag) {
        super(context, view, tag);
    }

    public static BigPlayButton sNewInstance(Context context, Object tag) {
        BigPlayButton button = new BigPlayButton(context, new ImageView(context), tag);
        button.onInitControlContent(context, tag);
        return button;
    }

    /** How the image sits in the view: the scale type number, as setMode takes it. */
    public void setAlignment(int mode) {
        setMode(mode);
    }
}
