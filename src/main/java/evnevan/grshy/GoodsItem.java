/*
 * Data for one list row. Every String field starts as "", so the adapters' equals and length
 * checks see empty text, not null, unless a caller stores null.
 */
package evnevan.grshy;

import hsh.Java.jb.SerializableBase;

public class GoodsItem extends SerializableBase {

    public int itemType;
    public int itemStatus;
    public int itemCount;

    public String title = "";
    public String imageUrl = "";
    public String subtitle = "";
    public String label1 = "";
    public String label2 = "";
    public String label3 = "";
    public String label4 = "";
    public String note = "";
    public String extra1 = "";
    public String extra2 = "";
    public String extra3 = "";
}
