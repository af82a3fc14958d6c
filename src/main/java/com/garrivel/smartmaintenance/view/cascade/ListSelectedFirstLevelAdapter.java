/*
 * A RecyclerView adapter that shows CodeMasterDetailBean labels and reflects each bean's selection
 * flag in the selected state of the title and the icon. It holds the caller's list object itself
 * rather than a copy, so flag changes made by the caller appear after a notify. Taps are forwarded
 * to one registered listener along with the bound bean and its current adapter position.
 */
package com.garrivel.smartmaintenance.view.cascade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;

import java.util.List;

public class ListSelectedFirstLevelAdapter extends RecyclerView.Adapter<ListSelectedFirstLevelAdapter.FirstLevelViewHolder> {

    /**
     * Same list object the caller passed in; it is never copied here.
     */
    public List<CodeMasterDetailBean> items;
    public FirstLevelItemClickListener itemClickListener;

    public interface FirstLevelItemClickListener {
        void onItemClick(View view, CodeMasterDetailBean item, int position);
    }

    /**
     * Must be set before any row is tapped, because clicks call it without a null check.
     */
    public void setOnItemClickListener(FirstLevelItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ListSelectedFirstLevelAdapter(Context context, List<CodeMasterDetailBean> items) {
        this.items = items;
    }

    public static class FirstLevelViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout clBg;
        public TextView title;
        public ImageView selectedIcon;

        public FirstLevelViewHolder(@NonNull View itemView) {
            super(itemView);
            clBg = itemView.findViewById(R.id.cl_bg);
            title = itemView.findViewById(R.id.tv_title);
            selectedIcon = itemView.findViewById(R.id.iv_selected);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull FirstLevelViewHolder holder, int position) {
        // The title and icon selected states mirror the bean's flag, so each rebind after the
        // caller toggles a flag updates the row's look.
        CodeMasterDetailBean item = items.get(position);
        holder.title.setText(item.getLabel());
        holder.title.setSelected(item.isSelect());
        holder.selectedIcon.setSelected(item.isSelect());
        // The listener is replaced on each bind, so a recycled row always reports the bean it is
        // currently bound to.
        holder.clBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, because it can
                // change after binding. NO_POSITION means the row is no longer attached to adapter
                // data, so the tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                itemClickListener.onItemClick(holder.clBg, item, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FirstLevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_selected_first_level, parent, false);
        return new FirstLevelViewHolder(view);
    }
}
