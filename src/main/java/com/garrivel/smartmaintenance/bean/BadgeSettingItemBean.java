/*
 * A serializable settings row holding an image resource id, a display name, an isShow flag and a
 * spKey string.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class BadgeSettingItemBean implements Serializable {

    /**
     * An int, so it is 0 until a resource id is set.
     */
    public int imgId;
    public String name;
    public boolean isShow;
    public String spKey;

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public String getSpKey() {
        return spKey;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the isShow field; together with isShow() it names the bean property show.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }
}
