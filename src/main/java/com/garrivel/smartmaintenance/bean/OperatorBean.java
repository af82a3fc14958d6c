/*
 * Pairs a user id and name with an isSelected flag that starts false; the flag's accessors are
 * isSelected() and setSelected(), so bean-style tools call the property selected.
 */
package com.garrivel.smartmaintenance.bean;

public class OperatorBean extends BaseBean {

    public String user_id;

    public String user_name;

    public boolean isSelected;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
