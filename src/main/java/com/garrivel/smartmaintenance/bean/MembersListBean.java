/*
 * Carries a MemberBean list on top of BaseBean; getGroupList and setGroupList read and write that
 * memberList field.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class MembersListBean extends BaseBean {

    public List<MemberBean> memberList;

    public List<MemberBean> getGroupList() {
        return memberList;
    }

    public void setGroupList(List<MemberBean> memberList) {
        this.memberList = memberList;
    }

}
