// Stand-in for the hsh wrapper library: ImageBox is another name of ImageController.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.ImageView;

public class ImageBox extends ImageController {

    public ImageBox(Context context, ImageView view) {
        super(context, view, null);
    }
}
