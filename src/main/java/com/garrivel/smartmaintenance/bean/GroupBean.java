/*
 * Serializable holder for a group's name, id, member list and selection flag, which
 * SelectGroupAdapter reads for its rows.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupBean implements Serializable {

    public String groupName;
    public String groupID;
    /**
     * Declared as ArrayList rather than List so the field's type is Serializable, and its
     * MemberBean elements are Serializable too; the getter and setter pass this list by reference.
     */
    public ArrayList<MemberBean> members;
    public boolean selected = false;


    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<MemberBean> getMembers() {
        return members;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMembers(ArrayList<MemberBean> members) {
        this.members = members;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
