/*
 * Shows CodeMasterDetailBean labels in a RecyclerView, each with a check box, and keeps the
 * checked rows in a Boolean array that runs parallel to items. Tapping a row flips that row's flag
 * and updates its label state, check box and text colour. It then passes the new selected
 * positions to the two optional listeners and reports whether every row is checked.
 * getSelectedPositions rebuilds the position list from the array on every call, and
 * getSelectedCount counts through that list.
 */
package com.garrivel.smartmaintenance.view.popmultichoice;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.davidecirillo.multichoicerecyclerview.MultiChoiceAdapter;

import java.util.ArrayList;

/***
 * 多选列表
 */
public class MultiChoiceListAdapter extends MultiChoiceAdapter<MultiChoiceListAdapter.ChoiceViewHolder> {

    public ArrayList<CodeMasterDetailBean> items;
    /**
     * Binding reads selection[position] for every position below items.size(), so the array needs
     * at least that many non-null entries. A null entry throws NullPointerException when it is
     * unboxed.
     */
    public Boolean[] selection;
    public SelectionChangeListener selectionListener;
    public AllSelectedListener allSelectedListener;

    @Override
    public View.OnClickListener defaultItemViewClickListener(ChoiceViewHolder viewHolder, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择或取消选择当前项
                selection[position] = !selection[position];
                viewHolder.nameView.setSelected(selection[position]);
                viewHolder.checkBox.setChecked(selection[position]);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(getSelectedPositions(), getSelectedCount());
                }
                if (allSelectedListener != null) {
                    // All-selected is true only when the list is non-empty and every item is
                    // checked. With zero items both the count and the size are 0, so the size
                    // check stops an empty list from reporting true.
                    if (getSelectedCount() == items.size() && items.size() > 0)
                        allSelectedListener.onAllSelectedChanged(true);
                    else
                        allSelectedListener.onAllSelectedChanged(false);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        super.onBindViewHolder(viewHolder, position);

        viewHolder.nameView.setText(items.get(position).getLabel());
        // Rows are reused for other positions, so the name and check box are restored from
        // selection on every bind.
        viewHolder.nameView.setSelected(selection[position]);
        viewHolder.checkBox.setChecked(selection[position]);
        // The handler captures this bind's position. Example: with three items and rows 0 and 2
        // checked, tapping row 1 reports positions [0, 1, 2] with count 3, then
        // onAllSelectedChanged(true).
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择或取消选择当前项
                selection[position] = !selection[position];
                viewHolder.nameView.setSelected(selection[position]);
                viewHolder.checkBox.setChecked(selection[position]);
                if (selection[position]) {
                    viewHolder.nameView.setTextColor(ContextCompat.getColor(viewHolder.nameView.getContext(), R.color.blue));
                } else {
                    viewHolder.nameView.setTextColor(ContextCompat.getColor(viewHolder.nameView.getContext(), R.color.dark_text));
                }

                if (selectionListener != null) {
                    // 触发事件监听，返回当前选择的位置列表和数量
                    selectionListener.onSelectionChanged(getSelectedPositions(), getSelectedCount());
                }
                if (allSelectedListener != null) {
                    if (getSelectedCount() == items.size() && items.size() > 0)
                        allSelectedListener.onAllSelectedChanged(true);
                    else
                        allSelectedListener.onAllSelectedChanged(false);
                }
            }
        });
    }

    public int getSelectedCount() {
        // The list is rebuilt on every call, so the cost grows with the item count. A click
        // handler scans the array up to three times per tap.
        return getSelectedPositions().size();
    }

    public ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> selected = new ArrayList<>();
        // A null array gives an empty list, so the count reads 0 until selection is assigned.
        if (selection == null) {
            return selected;
        }
        for (int i = 0; i < selection.length; i++) {
            if (selection[i])
                selected.add(i);
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        // items must be non-null, or this throws NullPointerException.
        return items.size();
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.muli_select_list_item, parent, false);
        return new ChoiceViewHolder(view);
    }

    /**
     * Holds the name view, the check box and the whole-row container that acts as the click target
     * in onBindViewHolder.
     */
    public class ChoiceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public CheckBox checkBox;
        public RelativeLayout container;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.choiceNameBtn);
            checkBox = itemView.findViewById(R.id.choiceCheckBox);
            container = itemView.findViewById(R.id.all_rl);
        }
    }

    /**
     * 选择列表变化的回调接口。
     * 回调返回当前选中的位置列表及数量
     */
    public interface SelectionChangeListener {
        /**
         * positions are ascending indexes into items, and positionCount is the number of them.
         */
        void onSelectionChanged(ArrayList<Integer> positions, int positionCount);
    }

    public interface AllSelectedListener {
        /**
         * Called after every tap, whether or not the value changed. The value is true only when
         * every item of a non-empty list is checked.
         */
        void onAllSelectedChanged(boolean isAllSelected);
    }
}
