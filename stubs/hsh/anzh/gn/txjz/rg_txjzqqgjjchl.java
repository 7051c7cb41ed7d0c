// Stand-in for the hsh wrapper library: rg_txjzqqgjjchl is the pinyin name of ImageLoadHelper (the
// static helpers are inherited).
package hsh.anzh.gn.txjz;

public class rg_txjzqqgjjchl extends ImageLoadHelper {
}
