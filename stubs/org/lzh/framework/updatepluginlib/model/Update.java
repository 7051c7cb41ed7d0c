// Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.model.Update (not served by Maven Central):
// the update description that a parser fills from the server's answer.
package org.lzh.framework.updatepluginlib.model;

public class Update {

    private String updateContent;
    private boolean forced;
    private int versionCode;
    private String updateUrl;
    private String versionName;
    private boolean ignore;
    private String md5;

    public Update() {
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
