/*
 * Builds a new ArrayList by passing it and each array element, in index order, to
 * rg_wbjgl.rg_n12248.
 */
package app.util;

import hsh.Java.jb.rg_wbjgl;

import java.util.ArrayList;
import java.util.List;

public class ListConverter {

    /**
     * 将数组转换为列表
     * 
     * @param array 要转换的数组
     * @return 转换后的列表，如果发生异常则返回null
     */
    public static List<String> toList(String[] array) {
        ArrayList<String> list = null;
        try {
            list = new ArrayList<String>();
            for (int i = 0; i < array.length; i++) {
                rg_wbjgl.rg_n12248(list, array[i]);
            }
        } catch (Exception e) {
            // A null array or any exception in the loop gives null, never a partly filled list.
            list = null;
        }
        return list;
    }
}
