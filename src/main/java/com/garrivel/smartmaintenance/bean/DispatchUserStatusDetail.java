/*
 * Describes one user in the dispatch status list: an id, a name, status text, a sort value, three
 * int counters (pause, pendingRepair, underRepair) and a select flag.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class DispatchUserStatusDetail implements Serializable {

    public String status;
    /**
     * sort is only stored here, and this class does no ordering of its own.
     */
    public int sort;
    public int pause;
    /**
     * pendingRepair and underRepair use camelCase while user_id and user_name use snake_case, so
     * the JSON keys that bind to them differ in style too.
     */
    public int pendingRepair;
    public String user_id;
    public int underRepair;
    public String user_name;
    /**
     * select starts false on every new instance and changes only through setSelect or a direct
     * field write.
     */
    public boolean select=false;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPause() {
        return pause;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public int getPendingRepair() {
        return pendingRepair;
    }

    public void setPendingRepair(int pendingRepair) {
        this.pendingRepair = pendingRepair;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUnderRepair() {
        return underRepair;
    }

    public void setUnderRepair(int underRepair) {
        this.underRepair = underRepair;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
