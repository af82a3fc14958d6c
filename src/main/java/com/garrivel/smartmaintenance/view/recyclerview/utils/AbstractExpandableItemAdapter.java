package com.garrivel.smartmaintenance.view.recyclerview.utils;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a list of groups with children. It is shown through the adapter that
 * ExpandableItemManager.createWrappedAdapter makes of it, which lays out the groups and the
 * children of the open groups; notify calls on this adapter refresh that list.
 */
public abstract class AbstractExpandableItemAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract long getGroupId(int groupPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @NonNull
    public abstract GVH onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    @NonNull
    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(@NonNull GVH holder, int groupPosition, int viewType);

    public abstract void onBindChildViewHolder(@NonNull CVH holder, int groupPosition, int childPosition, int viewType);

    /** Whether a tap at (x, y) on the group row may open (expand) or close it. */
    public abstract boolean onCheckCanExpandOrCollapseGroup(@NonNull GVH holder, int groupPosition, int x, int y, boolean expand);

    /** Not shown directly: the wrapped adapter creates the rows. */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new IllegalStateException("Show this adapter through ExpandableItemManager.createWrappedAdapter");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /** Number of groups; the rows are counted by the wrapped adapter. */
    @Override
    public int getItemCount() {
        return getGroupCount();
    }
}
