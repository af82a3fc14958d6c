/*
 * Serializable department tree node: label and value strings, a show flag that starts true, and
 * child nodes of the same type, null for a leaf until set.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 部门树节点。
 */
public class DeptBean implements Serializable {

    public String label;
    public String value;
    public boolean show = true;
    /**
     * The type is recursive, so the tree depth is unbounded.
     */
    public List<DeptBean> children;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * This boolean getter uses the get prefix rather than is.
     */
    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<DeptBean> getChildren() {
        return children;
    }

    public void setChildren(List<DeptBean> children) {
        this.children = children;
    }
}
