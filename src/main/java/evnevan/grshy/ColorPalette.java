/*
 * Shared ARGB color constants, each fully opaque with alpha byte 0xff.
 */
package evnevan.grshy;

/**
 * 颜色常量
 */
public class ColorPalette {
    public static final int colorPrimary = 0xff2196f3;
    public static final int colorDark = 0xff212121;
    public static final int colorHighlight = 0xfffc737b;

}
