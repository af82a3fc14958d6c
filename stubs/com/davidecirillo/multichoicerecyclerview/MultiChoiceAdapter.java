// Stand-in for MultiChoiceRecyclerView's com.davidecirillo.multichoicerecyclerview.MultiChoiceAdapter
// (no Maven registry serves it): a RecyclerView adapter whose rows get the click listener the
// subclass supplies in defaultItemViewClickListener; the subclasses keep the selection themselves.
package com.davidecirillo.multichoicerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiChoiceAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public void onBindViewHolder(VH holder, int position) {
        View.OnClickListener listener = defaultItemViewClickListener(holder, position);
        if (listener != null) {
            holder.itemView.setOnClickListener(listener);
        }
    }

    /** The click listener of a row's itemView; null leaves the row without one. */
    protected View.OnClickListener defaultItemViewClickListener(VH holder, int position) {
        return null;
    }
}
