/*
 * One row parsed by VideoApiClient.parseList. Every field starts empty, so fields it doesn't set
 * stay blank.
 */
package net.valberex.store;

import hsh.Java.jb.SerializableBase;

public class VideoItem extends SerializableBase {

    public String name = "";
    public String typeName = "";
    public String id = "";
    public String lastUpdate = "";
    public String note = "";
    public String category = "";
    public String playUrl = "";
}
