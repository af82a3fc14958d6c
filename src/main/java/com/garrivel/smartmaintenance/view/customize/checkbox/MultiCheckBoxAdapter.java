/*
 * RecyclerView adapter for a multi-select list whose names and checked flags live in two parallel
 * public fields, items and checkedStates; both must be assigned before the list is shown, with a
 * non-null flag for every item position. Tapping either the checkbox or the whole row toggles that
 * position's flag, refreshes the row and notifies the optional item-checked and check-all
 * listeners. getCheckedPositions and getCheckedCount derive the selection by scanning
 * checkedStates.
 */
package com.garrivel.smartmaintenance.view.customize.checkbox;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.davidecirillo.multichoicerecyclerview.MultiChoiceAdapter;

import java.util.ArrayList;

public class MultiCheckBoxAdapter extends MultiChoiceAdapter<MultiCheckBoxAdapter.ChoiceViewHolder> {
    public ArrayList<String> items;
    /**
     * Boxed flags indexed like items; a null element throws on unboxing when bound or tapped.
     */
    public Boolean[] checkedStates;

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.muli_select_list_item, parent, false);
        return new ChoiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ChoiceViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Calls the MultiChoiceAdapter binding first, then draws the name and checkbox from the
        // stored flag for this position.
        super.onBindViewHolder(holder, position);
        holder.nameText.setText(items.get(position));
        holder.nameText.setSelected(checkedStates[position]);
        holder.checkBox.setSelected(checkedStates[position]);
        holder.checkBox.setChecked(checkedStates[position]);
        // The checkbox's own click toggles the flag and also recolors the name, blue when checked
        // and dark text otherwise; the row click below does not change the color.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                checkedStates[position] = !checkedStates[position];
                holder.checkBox.setSelected(checkedStates[position]);
                holder.checkBox.setChecked(checkedStates[position]);

                holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.getContext(), checkedStates[position]? R.color.blue: R.color.dark_text));
                if (itemCheckedListener != null) {
                    itemCheckedListener.onItemChecked(getCheckedPositions(), getCheckedCount());
                }
                if (checkAllListener != null) {
                    // Check-all is reported true only when every item is checked and the list is
                    // not empty, e.g. flags [true, true, false] give 2 of 3 and report false.
                    if (getCheckedCount() == items.size()&& items.size()>0) {
                        checkAllListener.onCheckAll(true);
                    } else {
                        checkAllListener.onCheckAll(false);
                    }
                }
            }
        });
    }

    @Override
    public View.OnClickListener defaultItemViewClickListener(final ChoiceViewHolder holder, final int position) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkedStates[position] = !checkedStates[position];
                holder.nameText.setSelected(checkedStates[position]);
                holder.checkBox.setChecked(checkedStates[position]);
                if (itemCheckedListener != null) {
                    itemCheckedListener.onItemChecked(getCheckedPositions(), getCheckedCount());
                }
                if (checkAllListener != null) {
                    if (getCheckedCount() == items.size()&& items.size()>0) {
                        checkAllListener.onCheckAll(true);
                    } else {
                        checkAllListener.onCheckAll(false);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getCheckedCount() {
        // Recomputes the count by scanning all flags on each call.
        return getCheckedPositions().size();
    }

    /**
     * Returns the positions of currently checked list item positions.
     *
     * @return A list of checked item positions
     */
    public ArrayList<Integer> getCheckedPositions() {
        ArrayList<Integer> checkedPos = new ArrayList<>();

        // Before checkedStates is assigned, an empty list is returned instead of throwing.
        if (checkedStates == null) {
            return checkedPos;
        }

        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                checkedPos.add(i);
            }
        }
        return checkedPos;
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public CheckBox checkBox;
        public ChoiceViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.choiceNameBtn);
            checkBox = (CheckBox) view.findViewById(R.id.choiceCheckBox);
        }
    }
    /**
     * Both listeners are optional and are checked for null before each notification.
     */
    public OnItemCheckedListener itemCheckedListener;
    public OnCheckAllListener checkAllListener;


    public interface OnItemCheckedListener {
        void onItemChecked(ArrayList<Integer> checkedPositions,int checkedCount);
    }
    public interface OnCheckAllListener {
        void onCheckAll(boolean checkAll);
    }
}
