/*
 * Holds one film's fields as strings, each starting empty so that an unset field reads as an empty
 * string.
 */
package net.valberex.store;

import hsh.Java.jb.DataRecord;

// 电影数据项
public class FilmItem extends DataRecord
{
    public String title = "";
    public String link = "";
    public String picUrl = "";
    public String rating = "";
    public String tags = "";
    public String summary = "";
}
