/*
 * Describes one status tab as a label, a value, a selected flag and a visibility flag. It can be
 * built empty and filled through setters, or filled in one step through the four-argument
 * constructor.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 状态页签项。
 */
public class WbStatusInfoBean implements Serializable {

    public String label;
    /**
     * The value that goes with the label; kept apart from it so the displayed text can change
     * without changing what is matched on.
     */
    public String value;
    public boolean select;
    /**
     * Starts true, so a tab made with the no-argument constructor is visible until setShow(false);
     * the four-argument constructor overrides it.
     */
    public boolean show = true;

    public WbStatusInfoBean() {
    }

    /**
     * Sets all four fields at once, including show, so passing false here hides the tab from the
     * start.
     */
    public WbStatusInfoBean(String label, String value, boolean select, boolean show) {
        this.label = label;
        this.value = value;
        this.select = select;
        this.show = show;
    }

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
