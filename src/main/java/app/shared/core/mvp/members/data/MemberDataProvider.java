/*
 * Keeps the flat member list next to the grouped model. setSelected changes the same MemberBean
 * objects the groups hold, so grouped children report the change through isSelected.
 */
package app.shared.core.mvp.members.data;

import com.garrivel.smartmaintenance.bean.MemberBean;

import java.util.ArrayList;
import java.util.List;

import app.core.common.data.member.provider.MembersDataProvider;

/**
 * The member selection's data: the members as a flat list, and grouped for the expandable list.
 */
public class MemberDataProvider extends MembersDataProvider {

    public final List<MemberBean> members;

    public MemberDataProvider(List<MemberBean> members) {
        super(members);
        // Keeps the caller's list itself, not a copy; a null list becomes an empty list.
        this.members = members == null ? new ArrayList<>() : members;
    }

    public List<MemberBean> getMembers() {
        return members;
    }

    public void setSelected(String memberId, boolean selected) {
        for (MemberBean member : members) {
            // Sets every member with this id, duplicates included; a null memberId matches none.
            if (member.getUserID() != null && member.getUserID().equals(memberId)) {
                member.setSelected(selected);
            }
        }
    }
}
