// Stand-in for the hsh wrapper library: rg_jbkhzhdxl ("渐变可绘制对象类"), static setters of an
// android.graphics.drawable.GradientDrawable.
package hsh.anzh.jb;

import android.graphics.drawable.GradientDrawable;

public class rg_jbkhzhdxl {

    /** The gradient direction by its number in GradientDrawable.Orientation (0 TOP_BOTTOM ... 7 TL_BR). */
    public static void rg_n8198(GradientDrawable drawable, int orientation) {
        drawable.setOrientation(GradientDrawable.Orientation.values()[orientation]);
    }

    /** GradientDrawable.RECTANGLE, OVAL, LINE or RING. */
    public static void rg_n8204(GradientDrawable drawable, int shape) {
        drawable.setShape(shape);
    }

    /** The corner radius in px. */
    public static void rg_n8210(GradientDrawable drawable, int radius) {
        drawable.setCornerRadius(radius);
    }

    /** GradientDrawable.LINEAR_GRADIENT, RADIAL_GRADIENT or SWEEP_GRADIENT. */
    public static void rg_n8213(GradientDrawable drawable, int type) {
        drawable.setGradientType(type);
    }

    public static void rg_n8219(GradientDrawable drawable, int[] colors) {
        drawable.setColors(colors);
    }
}
