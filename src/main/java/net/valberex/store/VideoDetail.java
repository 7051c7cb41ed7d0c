/*
 * Holds one parsed detail entry. Every string starts empty and both lists start empty, so fields
 * the parser does not set read as blank. parseDetail fills flags and episodes in parallel.
 */
package net.valberex.store;

import hsh.Java.jb.SerializableBase;

import java.util.ArrayList;

public class VideoDetail extends SerializableBase {

    public String id = "";
    public String name = "";
    public String lastUpdate = "";
    public String typeName = "";
    public String picture = "";
    public String language = "";
    public String actor = "";
    public String area = "";
    public String year = "";
    public String description = "";
    public String note = "";
    public ArrayList<String> flags = new ArrayList<String>();
    public ArrayList<String> episodes = new ArrayList<String>();
}
