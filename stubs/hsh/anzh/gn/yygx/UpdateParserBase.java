// Stand-in for the hsh wrapper library's app-update module (over the UpdatePlugin library, not served by
// any registry): UpdateParserBase turns the text the update address answers into an Update.
package hsh.anzh.gn.yygx;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateParserBase {

    public UpdateParserBase() {
    }

    public abstract Update parse(String response);
}
