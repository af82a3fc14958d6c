/*
 * Adds "全部" entries to a tree of code-master options, made of CodeMasterDetailBean items with
 * nested Children lists. It edits the given list in place and returns that same list. addAllOption
 * uses hasChildren, hasAnyChildren and hasNestedChildren to decide, for each entry, at which depth
 * the extra entry goes; each check is null-safe and looks only one level down.
 */
package app.util2;

import app.constant.Keys;

import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CodeMasterUtil {
    /**
     * Lists must be mutable because entries are inserted at index 0, and a second call on the same
     * list inserts them again. Example: [A{a1,a2}, B] becomes [全部(tempAll1Key){全部(tempAll4Key)},
     * A{全部(tempAll2Key),a1,a2}, B].
     */
    public static List<CodeMasterDetailBean> addAllOption(List<CodeMasterDetailBean> data) {
        // Null or empty input is returned as it is, with nothing added.
        if (data == null || data.size() == 0) {
            return data;
        }

        boolean hasAnyChildren = hasAnyChildren(data);
        if (hasAnyChildren) {
            for (int index = 0; index < data.size(); index++) {
                if (hasChildren(data.get(index))) {
                    List<CodeMasterDetailBean.Children> children = data.get(index).getChildren();
                    boolean hasNestedChildren = hasNestedChildren(children);
                    // When any child of this entry has children of its own, the "全部" goes one
                    // level deeper, with tempAll3Key, into each such grandchild list. The entry's
                    // own child list stays unchanged, and children without grandchildren get
                    // nothing.
                    if (hasNestedChildren) {
                        // 添加一层全部
                        for (int i = 0; i < data.get(index).getChildren().size(); i++) {
                            if (hasChildren(data.get(index).getChildren().get(i))) {
                                CodeMasterDetailBean.Children newChild = new CodeMasterDetailBean.Children();
                                newChild.setLabel("全部");
                                newChild.setValue(Keys.tempAll3Key);
                                data.get(index).getChildren().get(i).getChildren().add(0, newChild);
                            }
                        }
                    } else {
                        // For a flat two-level entry, the "全部" with tempAll2Key goes at the head
                        // of its child list.
                        CodeMasterDetailBean.Children newChild = new CodeMasterDetailBean.Children();
                        newChild.setLabel("全部");
                        newChild.setValue(Keys.tempAll2Key);
                        data.get(index).getChildren().add(0, newChild);
                    }
                }
            }

            // When the tree has children, the top-level "全部" carries a single child "全部" with
            // tempAll4Key.
            CodeMasterDetailBean masterDetailBean1 = new CodeMasterDetailBean();
            masterDetailBean1.setLabel("全部");
            masterDetailBean1.setValue(Keys.tempAll1Key);

            CodeMasterDetailBean.Children childNew = new CodeMasterDetailBean.Children();
            childNew.setLabel("全部");
            childNew.setValue(Keys.tempAll4Key);

            List<CodeMasterDetailBean.Children> childList = new ArrayList<>();
            childList.add(childNew);
            masterDetailBean1.setChildren(childList);
            data.add(0, masterDetailBean1);

        } else {
            // With no children anywhere, only a childless top-level "全部" with tempAll1Key is
            // added.
            CodeMasterDetailBean masterDetailBean1 = new CodeMasterDetailBean();
            masterDetailBean1.setLabel("全部");
            masterDetailBean1.setValue(Keys.tempAll1Key);
            data.add(0, masterDetailBean1);
        }

        return data;
    }

    /**
     * The same "全部" entries, under the name the repair approval history screen uses.
     */
    public static List<CodeMasterDetailBean> addDefaultOptions(List<CodeMasterDetailBean> data) {
        return addAllOption(data);
    }

    /**
     * Null, a null list and an empty list all count as having no children; the overload below
     * applies the same test to a top-level bean.
     */
    public static boolean hasChildren(CodeMasterDetailBean.Children masterDetailBean) {
        return masterDetailBean != null && masterDetailBean.getChildren() != null && masterDetailBean.getChildren().size() != 0;

    }

    public static boolean hasChildren(CodeMasterDetailBean masterDetailBean) {
        return masterDetailBean != null && masterDetailBean.getChildren() != null && masterDetailBean.getChildren().size() != 0;

    }

    /**
     * Looks only at the top level's direct children and returns true when at least one entry has a
     * non-empty child list.
     */
    public static boolean hasAnyChildren(List<CodeMasterDetailBean> data) {
        if (data == null || data.size() == 0) return false;

        for (int i = 0; i < data.size(); ++i) {
            List<CodeMasterDetailBean.Children> children = data.get(i).getChildren();
            if (children != null && children.size() != 0) return true;
        }

        return false;
    }

    /**
     * Applies the same one-level test to a Children list: true when any child has a non-empty list
     * of its own.
     */
    public static boolean hasNestedChildren(List<CodeMasterDetailBean.Children> children) {
        if (children == null || children.size() == 0) return false;

        for (int i = 0; i < children.size(); ++i) {
            List<CodeMasterDetailBean.Children> item = children.get(i).getChildren();
            if (item != null && item.size() != 0) return true;
        }

        return false;
    }
}
