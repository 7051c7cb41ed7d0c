// Stand-in for the hsh wrapper library: ImageController (also named ImageBox, ImageControl and, in
// pinyin, rg_tpk), a wrapper around a native ImageView.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.ImageView;

public class ImageController extends AndroidView {

    public ImageController(Context context, ImageView view) {
        this(context, view, null);
    }

    public ImageController(Context context, ImageView view, Object tag) {
        super(context, view, tag);
    }

    public ImageView GetImageView() {
        return (ImageView) m_view;
    }

    /** The scale type by its number in ImageView.ScaleType (2 FIT_START, 6 CENTER_CROP ...). */
    public void setMode(int mode) {
        GetImageView().setScaleType(ImageView.ScaleType.values()[mode]);
    }

    public void setScaleType(int mode) {
        setMode(mode);
    }

    public void rg_n3128(int mode) {
        setMode(mode);
    }

    public void setImageResource(int resId) {
        GetImageView().setImageResource(resId);
    }

    public void rg_n3122(int resId) {
        setImageResource(resId);
    }
}
