/*
 * Plain holder of nine public text fields for one list row. The constructor sets each field to an
 * empty string rather than leaving it null. MessageItemLayout shows only htmlText, subtitle,
 * detail and footer.
 */
package evnevan.grshy;

public class ItemData {
    /**
     * 按 HTML 解析后显示
     */
    public String htmlText;
    public String subtitle;
    public String detail;
    public String extraText1;
    public String footer;
    public String extraText2;
    public String extraText3;
    public String extraText4;
    public String extraText5;

    public ItemData() {
        htmlText = "";
        subtitle = "";
        detail = "";
        extraText1 = "";
        footer = "";
        extraText2 = "";
        extraText3 = "";
        extraText4 = "";
        extraText5 = "";
    }
}
