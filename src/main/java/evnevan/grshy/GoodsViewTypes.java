/*
 * View-type codes: the header is 0 and ordinary list items are 1.
 */
package evnevan.grshy;

class GoodsViewTypes {

    public static final int TYPE_HEADER = 0; // 顶部视图
    public static final int TYPE_ITEM = TYPE_HEADER + 1; // 列表项

    public GoodsViewTypes() {}
}
