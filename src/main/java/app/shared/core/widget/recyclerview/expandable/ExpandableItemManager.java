package app.shared.core.widget.recyclerview.expandable;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.view.recyclerview.utils.AbstractExpandableItemAdapter;
import com.garrivel.smartmaintenance.view.recyclerview.utils.AbstractExpandableItemViewHolder;

import app.shared.core.widget.recyclerview.utils.AdapterUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows an {@link AbstractExpandableItemAdapter} as a list of group rows, each followed by its
 * children while it is open. A tap on a group row opens or closes it when the adapter allows it;
 * the open groups (by group id) survive through getSavedState.
 */
public class ExpandableItemManager {

    private static final String KEY_EXPANDED = "expanded_group_ids";
    private static final int GROUP_VIEW_TYPE_FLAG = 1 << 30;

    public interface OnGroupExpandListener {
        void onGroupExpand(int groupPosition, boolean fromUser, Object payload);
    }

    public interface OnGroupCollapseListener {
        void onGroupCollapse(int groupPosition, boolean fromUser, Object payload);
    }

    private final Set<Long> expandedGroupIds = new HashSet<>();
    private OnGroupExpandListener onGroupExpandListener;
    private OnGroupCollapseListener onGroupCollapseListener;
    private WrapperAdapter wrapperAdapter;
    private RecyclerView recyclerView;

    public ExpandableItemManager(Parcelable savedState) {
        if (savedState instanceof Bundle) {
            long[] ids = ((Bundle) savedState).getLongArray(KEY_EXPANDED);
            if (ids != null) {
                for (long id : ids) {
                    expandedGroupIds.add(id);
                }
            }
        }
    }

    public void setOnGroupExpandListener(OnGroupExpandListener listener) {
        onGroupExpandListener = listener;
    }

    public void setOnGroupCollapseListener(OnGroupCollapseListener listener) {
        onGroupCollapseListener = listener;
    }

    @SuppressWarnings("unchecked")
    public RecyclerView.Adapter createWrappedAdapter(@NonNull AbstractExpandableItemAdapter adapter) {
        wrapperAdapter = new WrapperAdapter(adapter);
        return wrapperAdapter;
    }

    public void attachRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public Parcelable getSavedState() {
        Bundle state = new Bundle();
        long[] ids = new long[expandedGroupIds.size()];
        int i = 0;
        for (Long id : expandedGroupIds) {
            ids[i++] = id;
        }
        state.putLongArray(KEY_EXPANDED, ids);
        return state;
    }

    public int getGroupCount() {
        return wrapperAdapter == null ? 0 : wrapperAdapter.adapter.getGroupCount();
    }

    public boolean isGroupExpanded(int groupPosition) {
        return wrapperAdapter != null && expandedGroupIds.contains(wrapperAdapter.adapter.getGroupId(groupPosition));
    }

    public boolean expandGroup(int groupPosition) {
        return setExpanded(groupPosition, true, false);
    }

    public boolean collapseGroup(int groupPosition) {
        return setExpanded(groupPosition, false, false);
    }

    /** Rebinds the group row and its visible children. */
    public void refreshGroup(int groupPosition) {
        if (wrapperAdapter == null) {
            return;
        }
        int start = wrapperAdapter.flatPositionOfGroup(groupPosition);
        if (start < 0) {
            return;
        }
        int count = 1 + (isGroupExpanded(groupPosition) ? wrapperAdapter.adapter.getChildCount(groupPosition) : 0);
        wrapperAdapter.notifyItemRangeChanged(start, count);
    }

    /** Scrolls so the group row is at the top, followed by as many of its children as fit. */
    public void scrollToGroup(int groupPosition, int childItemHeight, int topMargin, int bottomMargin) {
        if (recyclerView == null || wrapperAdapter == null) {
            return;
        }
        int flat = wrapperAdapter.flatPositionOfGroup(groupPosition);
        if (flat < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // The group row goes topMargin below the top; when the group with its children
            // (childItemHeight each) and bottomMargin is taller than the list, the group row
            // still stays at the top.
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(flat, topMargin);
        } else {
            recyclerView.scrollToPosition(flat);
        }
    }

    public void release() {
        if (wrapperAdapter != null) {
            wrapperAdapter.release();
        }
        wrapperAdapter = null;
        recyclerView = null;
        onGroupExpandListener = null;
        onGroupCollapseListener = null;
    }

    private boolean setExpanded(int groupPosition, boolean expand, boolean fromUser) {
        if (wrapperAdapter == null || groupPosition < 0 || groupPosition >= wrapperAdapter.adapter.getGroupCount()) {
            return false;
        }
        long id = wrapperAdapter.adapter.getGroupId(groupPosition);
        boolean changed = expand ? expandedGroupIds.add(id) : expandedGroupIds.remove(id);
        if (!changed) {
            return false;
        }
        wrapperAdapter.rebuild();
        wrapperAdapter.notifyDataSetChanged();
        if (expand && onGroupExpandListener != null) {
            onGroupExpandListener.onGroupExpand(groupPosition, fromUser, null);
        } else if (!expand && onGroupCollapseListener != null) {
            onGroupCollapseListener.onGroupCollapse(groupPosition, fromUser, null);
        }
        return true;
    }

    /** The rows: one per group, then one per child of an open group. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterUtils.Releasable {
        final AbstractExpandableItemAdapter adapter;
        /** Per row: group position in the high half, child position + 1 (0 for the group row) in the low half. */
        private final List<Long> rows = new ArrayList<>();
        private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuild();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        };

        WrapperAdapter(AbstractExpandableItemAdapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(observer);
            rebuild();
        }

        private boolean released;

        @Override
        public void release() {
            if (!released) {
                released = true;
                adapter.unregisterAdapterDataObserver(observer);
            }
        }

        void rebuild() {
            rows.clear();
            int groups = adapter.getGroupCount();
            for (int g = 0; g < groups; g++) {
                rows.add(((long) g) << 32);
                if (expandedGroupIds.contains(adapter.getGroupId(g))) {
                    int children = adapter.getChildCount(g);
                    for (int c = 0; c < children; c++) {
                        rows.add((((long) g) << 32) | (c + 1));
                    }
                }
            }
        }

        int flatPositionOfGroup(int groupPosition) {
            return rows.indexOf(((long) groupPosition) << 32);
        }

        private int groupOf(int position) {
            return (int) (rows.get(position) >>> 32);
        }

        private int childOf(int position) {
            return (int) (rows.get(position) & 0xFFFFFFFFL) - 1;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public long getItemId(int position) {
            int group = groupOf(position);
            int child = childOf(position);
            long groupId = adapter.getGroupId(group);
            if (child < 0) {
                return groupId << 32;
            }
            return (groupId << 32) | ((adapter.getChildId(group, child) + 1) & 0xFFFFFFFFL);
        }

        @Override
        public int getItemViewType(int position) {
            int group = groupOf(position);
            int child = childOf(position);
            if (child < 0) {
                return adapter.getGroupItemViewType(group) | GROUP_VIEW_TYPE_FLAG;
            }
            return adapter.getChildItemViewType(group, child) & ~GROUP_VIEW_TYPE_FLAG;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if ((viewType & GROUP_VIEW_TYPE_FLAG) != 0) {
                return adapter.onCreateGroupViewHolder(parent, viewType & ~GROUP_VIEW_TYPE_FLAG);
            }
            return adapter.onCreateChildViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final int group = groupOf(position);
            int child = childOf(position);
            int viewType = getItemViewType(position) & ~GROUP_VIEW_TYPE_FLAG;
            if (child >= 0) {
                adapter.onBindChildViewHolder(holder, group, child, viewType);
                return;
            }
            final boolean expanded = expandedGroupIds.contains(adapter.getGroupId(group));
            if (holder instanceof AbstractExpandableItemViewHolder) {
                ((AbstractExpandableItemViewHolder) holder).getExpandState().set(expanded);
            }
            adapter.onBindGroupViewHolder(holder, group, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int flat = holder.getAdapterPosition();
                    if (flat == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int groupPosition = groupOf(flat);
                    boolean expand = !expandedGroupIds.contains(adapter.getGroupId(groupPosition));
                    if (adapter.onCheckCanExpandOrCollapseGroup(holder, groupPosition, 0, 0, expand)) {
                        setExpanded(groupPosition, expand, true);
                    }
                }
            });
        }
    }
}
