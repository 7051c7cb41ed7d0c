// Stand-in for the hsh wrapper library: hsh.Java.gn.JSON.JsonUtils, the same helpers as JsonHelper.
package hsh.Java.gn.JSON;

public class JsonUtils extends JsonHelper {
}
