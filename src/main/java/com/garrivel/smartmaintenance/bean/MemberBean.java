/*
 * Serializable member record that also serves as a SortedListAdapter view model. The user id
 * decides whether two beans are the same item, and the user name decides whether the row content
 * changed. SearchMemberResultAdapter's click handler writes the selection flag.
 */
package com.garrivel.smartmaintenance.bean;

import androidx.annotation.NonNull;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import java.io.Serializable;

public class MemberBean implements Serializable, SortedListAdapter.ViewModel {

    public String groupName;
    public String groupID;
    public String userName;
    public String userID;
    public String contact;
    public boolean isSelected = false;


    public String getContact() {
        return contact;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public <T> boolean isSameModelAs(@NonNull T item) {
        if (item instanceof MemberBean) {
            // Calls equals on the other bean's userID, so that bean needs a non-null user id; a
            // null id on this bean simply doesn't match.
            return ((MemberBean) item).userID.equals(userID);
        }
        return false;
    }

    @Override
    public <T> boolean isContentTheSameAs(@NonNull T item) {
        if (item instanceof MemberBean) {
            MemberBean result = (MemberBean) item;
            // Only the user name is compared, matching what a search row shows, so changes to
            // contact or group do not count as new content.
            return this.userName != null ? this.userName.equals(result.userName) : result.userName == null;
        }
        return false;
    }
}
