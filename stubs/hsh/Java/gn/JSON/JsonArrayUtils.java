// Stand-in for the hsh wrapper library: hsh.Java.gn.JSON.JsonArrayUtils, JSON array parsing.
package hsh.Java.gn.JSON;

import org.json.JSONArray;

public class JsonArrayUtils {

    /** Parses JSON array text; null when the text is null or not a JSON array. */
    public static JSONArray fromString(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }
}
