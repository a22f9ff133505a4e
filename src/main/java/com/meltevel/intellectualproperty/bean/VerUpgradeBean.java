/*
 * Holds one version-upgrade record: version text, description, download url and an int method
 * code, with no logic beyond accessors.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 版本升级信息（verUpgrade）：upgradeMethod 1 强制，2 提示，3 不升级
 */
public class VerUpgradeBean implements Serializable {

    private String ver;
    private String content;
    private String url;
    /**
     * Not checked against the 1, 2 and 3 codes in the class note. Any other int, including the
     * default 0 when unset, passes through unchanged, so callers must handle it themselves.
     */
    private int upgradeMethod;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUpgradeMethod() {
        return upgradeMethod;
    }

    public void setUpgradeMethod(int upgradeMethod) {
        this.upgradeMethod = upgradeMethod;
    }
}
