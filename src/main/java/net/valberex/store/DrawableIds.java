/*
 * Holds twenty-three public int constants, drawableIcon1 through drawableIcon23, and nothing else.
 * Their values do not rise with the numeric suffix of the name, so a constant can't be worked out
 * from its index and each must be read by name.
 */
package net.valberex.store;

public class DrawableIds  
{
    /**
     * These are compile-time constants, so Java copies each value into the classes that read it;
     * changing one means recompiling those classes too.
     */
    public static final int drawableIcon1 = 2130837539;
	public static final int drawableIcon2 = 2130837535;
    public static final int drawableIcon3 = 2130837519;
	public static final int drawableIcon4 = 2130837510;
	public static final int drawableIcon5 = 2130837534;
    public static final int drawableIcon6 = 2130837508;
	public static final int drawableIcon7 = 2130837540;
    public static final int drawableIcon8 = 2130837538;
	public static final int drawableIcon9 = 2130837505;
    public static final int drawableIcon10 = 2130837542;
	public static final int drawableIcon11 = 2130837536;
    public static final int drawableIcon12 = 2130837532;
	public static final int drawableIcon13 = 2130837511;
    public static final int drawableIcon14 = 2130837514;
	public static final int drawableIcon15 = 2130837504;
    public static final int drawableIcon16 = 2130837515;
	public static final int drawableIcon17 = 2130837509;
    public static final int drawableIcon18 = 2130837518;
	public static final int drawableIcon19 = 2130837531;
    public static final int drawableIcon20 = 2130837533;
	public static final int drawableIcon21 = 2130837537;
    public static final int drawableIcon22 = 2130837541;
	public static final int drawableIcon23 = 2130837512;
}
