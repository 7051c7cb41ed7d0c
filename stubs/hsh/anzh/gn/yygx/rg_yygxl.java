// Stand-in for the hsh wrapper library: rg_yygxl is the pinyin name of UpdateChecker.
package hsh.anzh.gn.yygx;

public class rg_yygxl extends UpdateChecker {

    public rg_yygxl() {
    }
}
