/*
 * Serializable tree of label/value options. Each top-level item carries flags for selection,
 * visibility, disabled state and photo, and nests Children that can nest further Children. Fields
 * are public and also reachable through getters and setters, so either path changes the same
 * state.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 代码主数据（下拉/筛选项）：label 显示名，value 取值，children 下级项。
 */
public class CodeMasterDetailBean implements Serializable {

    public String label;
    public String value;
    /**
     * Null when an item has no sub-items; the tree can be of any depth.
     */
    public List<Children> children;
    public boolean select;
    /**
     * Defaults to true, so an item is visible until something sets it false.
     */
    public boolean show = true;
    public boolean disabled;
    public boolean is_photo;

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

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Accessor names keep the is_photo field name as it stands.
     */
    public boolean isIs_photo() {
        return is_photo;
    }

    public void setIs_photo(boolean is_photo) {
        this.is_photo = is_photo;
    }

    /**
     * 下级项，可再有下级。
     */
    public static class Children implements Serializable {

        /**
         * Children repeats the top-level fields except disabled, so a sub-item has no disabled
         * flag.
         */
        public boolean is_photo;

        public boolean isIs_photo() {
            return is_photo;
        }

        public void setIs_photo(boolean is_photo) {
            this.is_photo = is_photo;
        }

        public String label;
        public String value;
        /**
         * Children nest the same type again, so walking the tree needs recursion or a stack.
         */
        public List<Children> children;
        public boolean select;
        /**
         * Same visible-by-default rule as the top level.
         */
        public boolean show = true;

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

        public List<Children> getChildren() {
            return children;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
