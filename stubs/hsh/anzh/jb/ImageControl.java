// Stand-in for the hsh wrapper library: ImageControl is another name of ImageController.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.ImageView;

public class ImageControl extends ImageController {

    public ImageControl(Context context, ImageView view) {
        super(context, view, null);
    }
}
