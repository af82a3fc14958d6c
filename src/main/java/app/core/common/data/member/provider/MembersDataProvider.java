/*
 * Builds the grouped model once, in the constructor; after that the getters only index into groups
 * and into each group's children. Group ids are their positions counting from 0, and child ids are
 * their positions within their group, so ids follow the order of the source list. Each ChildData
 * holds the MemberBean itself, so its selection state is read live from the bean.
 */
package app.core.common.data.member.provider;

import com.garrivel.smartmaintenance.bean.MemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Members grouped by their group for the expandable member list: one group per group id, in the
 * order the groups first appear, each holding its members.
 */
public class MembersDataProvider {

    /**
     * Filled only by the constructor, and left empty when the list passed in is null.
     */
    public final List<GroupData> groups = new ArrayList<>();

    public MembersDataProvider(List<MemberBean> members) {
        if (members == null) {
            return;
        }
        for (MemberBean member : members) {
            GroupData group = null;
            for (GroupData g : groups) {
                // Null group ids match each other, so all members without a group id share one
                // group; each member scans the groups found so far.
                if (g.groupId == null ? member.getGroupID() == null : g.groupId.equals(member.getGroupID())) {
                    group = g;
                    break;
                }
            }
            if (group == null) {
                // The group takes its name from its first member, and names on later members with
                // the same id are not read. Example: A(g1), B(g2), C(g1) gives g1 with id 0
                // holding A as 0 and C as 1, then g2 with id 1 holding B as 0.
                group = new GroupData(groups.size(), member.getGroupID(), member.getGroupName());
                groups.add(group);
            }
            group.children.add(new ChildData(group.children.size(), member));
        }
    }

    public int getGroupCount() {
        return groups.size();
    }

    /**
     * A position out of range throws from List.get.
     */
    public int getChildCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    public GroupData getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    public ChildData getChildItem(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    public static class GroupData {
        public final long id;
        public final String groupId;
        public final String name;
        public final List<ChildData> children = new ArrayList<>();

        public GroupData(long id, String groupId, String name) {
            this.id = id;
            this.groupId = groupId;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getMemberCount() {
            return children.size();
        }

        /**
         * A group without members has nothing to expand.
         */
        public boolean isExpandDisabled() {
            return children.isEmpty();
        }
    }

    public static class ChildData {
        public final long id;
        public final MemberBean member;

        public ChildData(long id, MemberBean member) {
            this.id = id;
            this.member = member;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return member.getUserName();
        }

        public String getMemberId() {
            return member.getUserID();
        }

        public boolean isSelected() {
            return member.isSelected();
        }
    }
}
