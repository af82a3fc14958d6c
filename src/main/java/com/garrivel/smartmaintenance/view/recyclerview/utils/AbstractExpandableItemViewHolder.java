package com.garrivel.smartmaintenance.view.recyclerview.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.view.expandable.state.ExpandState;

/**
 * Row holder of an expandable list; a group row reads its expansion state from getExpandState.
 */
public abstract class AbstractExpandableItemViewHolder extends RecyclerView.ViewHolder {

    private final ExpandState expandState = new ExpandState();

    public AbstractExpandableItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public ExpandState getExpandState() {
        return expandState;
    }
}
