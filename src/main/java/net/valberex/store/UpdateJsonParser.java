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
    public Update parse(String paramString)
    {
        // Each key is read on its own with a fallback. Missing content gives a failure message,
        // the version code defaults to 1, the flags default to false and the other strings default
        // to empty.
        Update localUpdate = new Update();
        UpdateInfoHelper.setUpdateContent(localUpdate, JsonHelper.getString(paramString, "update_content", "获取更新内容失败"));
        UpdateInfoHelper.setUpdateIsPass(localUpdate, JsonHelper.getBoolean(paramString, "update_ispass", false));
        UpdateInfoHelper.setVersionCode(localUpdate, JsonHelper.getInt(paramString, "update_ver_code", 1));
        UpdateInfoHelper.setUpdateUrl(localUpdate, JsonHelper.getString(paramString, "update_url", ""));
        UpdateInfoHelper.setVersionName(localUpdate, JsonHelper.getString(paramString, "update_ver_name", ""));
        UpdateInfoHelper.setIgnoreAble(localUpdate, JsonHelper.getBoolean(paramString, "ignore_able", false));
        UpdateInfoHelper.setMd5(localUpdate, JsonHelper.getString(paramString, "md5", ""));

        return localUpdate;
    }
}
