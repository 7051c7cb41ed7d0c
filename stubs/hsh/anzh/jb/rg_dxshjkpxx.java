// Stand-in for the hsh wrapper library: rg_dxshjkpxx is the pinyin name of ItemHolder.
package hsh.anzh.jb;

public class rg_dxshjkpxx extends ItemHolder {

    public rg_dxshjkpxx(Object item, int index) {
        super(item, index);
    }
}
