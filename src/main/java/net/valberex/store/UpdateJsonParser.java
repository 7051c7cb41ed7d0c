/*
 * Turns an update-check JSON string into an Update object for the update plugin library, reading
 * seven keys through JsonHelper and storing each one with UpdateInfoHelper. Missing keys fall back
 * to defaults: a failure message for the content, false for both flags, version code 1, and empty
 * strings for the URL, version name and md5.
 */
package net.valberex.store;

import hsh.Java.gn.JSON.JsonHelper;
import hsh.anzh.gn.yygx.UpdateParserBase;
import hsh.anzh.gn.yygx.UpdateInfoHelper;

import org.lzh.framework.updatepluginlib.model.Update;

class UpdateJsonParser
        extends UpdateParserBase
{
    public UpdateJsonParser() {}

    @Override
    public Update parse(String json)
    {
        Update update = new Update();
        UpdateInfoHelper.setUpdateContent(update, JsonHelper.getString(json, "update_content", "获取更新内容失败"));
        UpdateInfoHelper.setUpdateIsPass(update, JsonHelper.getBoolean(json, "update_ispass", false));
        UpdateInfoHelper.setVersionCode(update, JsonHelper.getInt(json, "update_ver_code", 1));
        UpdateInfoHelper.setUpdateUrl(update, JsonHelper.getString(json, "update_url", ""));
        UpdateInfoHelper.setVersionName(update, JsonHelper.getString(json, "update_ver_name", ""));
        UpdateInfoHelper.setIgnoreAble(update, JsonHelper.getBoolean(json, "ignore_able", false));
        UpdateInfoHelper.setMd5(update, JsonHelper.getString(json, "md5", ""));

        return update;
    }
}
