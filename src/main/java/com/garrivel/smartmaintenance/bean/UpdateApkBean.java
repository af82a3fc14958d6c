/*
 * Holds a version-check reply as two Strings plus whatever BaseBean adds. Nothing here compares
 * info with the installed version or checks that url is usable.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 版本检查结果：info 为服务器上的版本名，url 为安装包地址。
 */
public class UpdateApkBean extends BaseBean implements Serializable {

    public String info;
    public String url;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
