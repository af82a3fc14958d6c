package app.core.common.view.expandable.state;

/**
 * Expansion state of a group row as last bound: whether the group is open, whether the state is
 * known at all, and whether it changed since the row was bound before.
 */
public class ExpandState {

    private boolean updated;
    private boolean expanded;
    private boolean changed;

    /** Records the state for the next bind; changed is true when it differs from the last one. */
    public void set(boolean expanded) {
        changed = updated && this.expanded != expanded;
        this.expanded = expanded;
        updated = true;
    }

    public boolean isUpdated() {
        return updated;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean hasExpandedStateChanged() {
        return changed;
    }
}
