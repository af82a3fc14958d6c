/*
 * Pairs a label with a value and a show flag, all without JSON annotations; show defaults to false
 * until set, and label and value stay null until set.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class RepairUserBean implements Serializable {
    public String label;
    public String value;
    public boolean show;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isShow() {
        return show;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
