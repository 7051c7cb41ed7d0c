// Stand-in for the hsh wrapper library: hsh.Java.jb.DataRecord, base of plain data holders.
package hsh.Java.jb;

public class DataRecord {
}
