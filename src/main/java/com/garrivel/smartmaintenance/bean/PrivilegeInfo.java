/*
 * Models one node of a privilege tree: a name and a path read from privilege_name and
 * privilege_path, an int image id, and an array of child nodes of the same type.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PrivilegeInfo {

    @JSONField(name = "privilege_name")
    public String privilegeName;

    public int imgId;

    @JSONField(name = "privilege_path")
    public String privilegePath;

    /**
     * children stays null until it is set, so code that walks the tree must treat both null and an
     * empty array as a leaf.
     */
    public PrivilegeInfo[] children;

    public PrivilegeInfo[] getChildren() {
        return children;
    }

    public int getImgId() {
        return imgId;
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public String getPrivilegePath() {
        return privilegePath;
    }

    public void setChildren(PrivilegeInfo[] children) {
        this.children = children;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setPrivilegeName(String privilegeName) {
        this.privilegeName = privilegeName;
    }

    public void setPrivilegePath(String privilegePath) {
        this.privilegePath = privilegePath;
    }
}
