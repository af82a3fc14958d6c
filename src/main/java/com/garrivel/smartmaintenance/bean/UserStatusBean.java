/*
 * Describes one repairer-status tab: an id, a display name, a headcount kept as text and a select
 * flag. The flag starts false, so a new tab is unselected until setSelect(true).
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 维修人员状态页签：名称和人数。
 */
public class UserStatusBean implements Serializable {

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String name;
    /**
     * Headcount as text, shown as is; it must be parsed before any arithmetic.
     */
    public String count;
    public boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
