// Stand-in for the hsh wrapper library: ImageLoadHelper (also named ImageLoader and, in pinyin,
// rg_txjzqqgjjchl), helpers that set up a Glide 3 request and load it into an image wrapper.
// The three steps of a load under their other names: applyTransform ≡ rg_n18086 ≡ setCacheMode,
// applyPlaceholder ≡ rg_n18089 ≡ setScaleMode, display ≡ rg_n18125 ≡ loadInto.
package hsh.anzh.gn.txjz;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import hsh.anzh.jb.ImageController;

public class ImageLoadHelper {

    /**
     * Cache mode: 0 caches everything on disk (DiskCacheStrategy.ALL), 1 nothing on disk (NONE),
     * 2 only the source (SOURCE), 3 only the result (RESULT), 4 neither on disk nor in memory.
     * Returns the same request.
     */
    public static <T extends GenericRequestBuilder<?, ?, ?, ?>> T setCacheMode(T request, int mode) {
        if (mode == 4) {
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.skipMemoryCache(true);
        }
        else {
            request.diskCacheStrategy(DiskCacheStrategy.values()[mode]);
        }
        return request;
    }

    /** Scale mode: 0 leaves the image view's scale type to decide, 1 center crop, 2 fit center. Returns the same request. */
    public static <T extends GenericRequestBuilder<?, ?, ?, ?>> T setScaleMode(T request, int mode) {
        if (request instanceof BitmapRequestBuilder) {
            if (mode == 1) {
                ((BitmapRequestBuilder<?, ?>) request).centerCrop();
            }
            else if (mode == 2) {
                ((BitmapRequestBuilder<?, ?>) request).fitCenter();
            }
        }
        else if (request instanceof DrawableRequestBuilder) {
            if (mode == 1) {
                ((DrawableRequestBuilder<?>) request).centerCrop();
            }
            else if (mode == 2) {
                ((DrawableRequestBuilder<?>) request).fitCenter();
            }
        }
        return request;
    }

    /** Starts the load; the image shows in the wrapper's ImageView when it arrives. */
    public static void loadInto(GenericRequestBuilder<?, ?, ?, ?> request, ImageController image) {
        request.into(image.GetImageView());
    }

    public static <T extends GenericRequestBuilder<?, ?, ?, ?>> T applyTransform(T request, int mode) {
        return setCacheMode(request, mode);
    }

    public static <T extends GenericRequestBuilder<?, ?, ?, ?>> T applyPlaceholder(T request, int mode) {
        return setScaleMode(request, mode);
    }

    public static void display(GenericRequestBuilder<?, ?, ?, ?> request, ImageController image) {
        loadInto(request, image);
    }

    public static <T extends GenericRequestBuilder<?, ?, ?, ?>> T rg_n18086(T request, int mode) {
        return setCacheMode(request, mode);
    }

    public static <T extends GenericRequestBuilder<?, ?, ?, ?>> T rg_n18089(T request, int mode) {
        return setScaleMode(request, mode);
    }

    public static void rg_n18125(GenericRequestBuilder<?, ?, ?, ?> request, ImageController image) {
        loadInto(request, image);
    }
}
