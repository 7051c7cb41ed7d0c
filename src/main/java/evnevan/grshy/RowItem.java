/*
 * Plain holder for one list row's texts, icon name, tag, URL and checked flag, with every string
 * starting empty.
 */
package evnevan.grshy;

//列表中的List-Item的一行列表
//Item定义

public class RowItem {
	public String label = "";
	public String detail = "";
	public String value = "";
	public String iconName = "";
	public String tag = "";
	public String url = "";
	public boolean checked;

	public RowItem() {

	}
}
