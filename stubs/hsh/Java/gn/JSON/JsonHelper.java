// Stand-in for the hsh wrapper library: hsh.Java.gn.JSON.JsonHelper, reading members of JSON
// object text (JsonUtils is the same class under another name).
package hsh.Java.gn.JSON;

import org.json.JSONObject;

public class JsonHelper {

    /**
     * The member as text (an array or object member gives its JSON text); def when the member is
     * absent or json is null or not an object.
     */
    public static String getString(String json, String key, String def) {
        try {
            return new JSONObject(json).optString(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean getBoolean(String json, String key, boolean def) {
        try {
            return new JSONObject(json).optBoolean(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static int getInt(String json, String key, int def) {
        try {
            return new JSONObject(json).optInt(key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
