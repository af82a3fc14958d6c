/*
 * A bottom-sheet style dialog for picking up to three nested levels of CodeMasterDetailBean data
 * in three side-by-side lists. The first-level list comes from the "SearchItem" argument.
 * Selecting a first-level entry fills the second list with its children, and selecting a
 * second-level entry fills the third list with its children. The selection flags live on the beans
 * themselves and the adapters share the dialog's lists, so flag changes show up after a notify.
 * Confirm passes the chosen first, second and third items to the registered listener.
 */
package com.garrivel.smartmaintenance.view.cascade;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CascadeSelectionDialog extends AppCompatDialogFragment {
    /**
     * First-level beans; the first adapter reads this same list object.
     */
    public List<CodeMasterDetailBean> searchItems;
    /**
     * Must be set before confirm is pressed with a first-level selection, because it is called
     * without a null check.
     */
    public OnSelectionConfirmListener selectionListener;
    /**
     * Both lists start as the objects the second and third adapters hold. updateItems refills
     * those adapter lists in place, while these fields are later pointed at a bean's own children
     * list.
     */
    public List<CodeMasterDetailBean.Children> secondLevelItems = new ArrayList<>();
    public List<CodeMasterDetailBean.Children> thirdLevelItems = new ArrayList<>();
    /**
     * Last chosen items. They are reset to null when a higher-level choice has no children, so the
     * confirm callback never carries a child of a previously chosen parent in that case.
     */
    public CodeMasterDetailBean.Children selectedSecond, selectedThird;
    public CodeMasterDetailBean selectedFirst;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the dialog_unline style; the window layout is set up later in onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_unline);
        if (getArguments() != null) {
            // Unchecked cast of the serialized argument. If the argument is absent or null, the
            // fallback below gives an empty list.
            searchItems = (List<CodeMasterDetailBean>) getArguments().getSerializable("SearchItem");
        }

        if (searchItems == null) {
            searchItems = new ArrayList<>();
        }
        // Clears selection flags that may be left on the beans, so each opening starts with
        // nothing selected.
        for (CodeMasterDetailBean item : searchItems) {
            item.setSelect(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_cascade_selection_dialog, container, false);
        RecyclerView rvFirst = view.findViewById(R.id.rv_first);
        RecyclerView rvSecond = view.findViewById(R.id.rv_second);
        RecyclerView rvThird = view.findViewById(R.id.rv_third);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        rvFirst.setLayoutManager(new LinearLayoutManager(getActivity()));
        ListSelectedFirstLevelAdapter firstAdapter = new ListSelectedFirstLevelAdapter(getActivity(), searchItems);
        rvFirst.setAdapter(firstAdapter);
        ((DefaultItemAnimator) Objects.requireNonNull(rvFirst.getItemAnimator())).setSupportsChangeAnimations(false);

        rvSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        ListSelectedSecondLevelAdapter secondAdapter = new ListSelectedSecondLevelAdapter(getActivity(), secondLevelItems);
        rvSecond.setAdapter(secondAdapter);

        rvThird.setLayoutManager(new LinearLayoutManager(getActivity()));
        ListSelectedSecondLevelAdapter thirdAdapter = new ListSelectedSecondLevelAdapter(getActivity(), thirdLevelItems);
        rvThird.setAdapter(thirdAdapter);

        ((DefaultItemAnimator) Objects.requireNonNull(rvSecond.getItemAnimator())).setSupportsChangeAnimations(false);

        firstAdapter.setOnItemClickListener(new ListSelectedFirstLevelAdapter.FirstLevelItemClickListener() {
            @Override
            public void onItemClick(View view, CodeMasterDetailBean item, int position) {


                // Tapping the entry that is already selected does nothing. Otherwise every flag is
                // cleared first, so at most one first-level entry is selected at a time.
                if (!searchItems.get(position).isSelect()) {
                    for (CodeMasterDetailBean codeMasterDetailBean : searchItems) {
                        codeMasterDetailBean.setSelect(false);
                    }
                    selectedFirst = searchItems.get(position);
                    searchItems.get(position).setSelect(true);
                    firstAdapter.notifyDataSetChanged();

                    // A parent with children fills and shows the second list. A parent with no
                    // children empties the lower two lists, hides them and clears the lower
                    // selections. The hidden lists are made INVISIBLE rather than GONE, so they
                    // keep their space in the layout.
                    if (searchItems.get(position).getChildren() != null && searchItems.get(position).getChildren().size() > 0) {
                        secondAdapter.updateItems(searchItems.get(position).getChildren());
                        // After the adapter has copied the children, this field points at the
                        // bean's children list, so a position reported by the second adapter
                        // indexes the same contents.
                        secondLevelItems = searchItems.get(position).getChildren();
                        rvSecond.setVisibility(View.VISIBLE);
                    } else {
                        selectedSecond = null;
                        selectedThird = null;
                        secondLevelItems.clear();
                        secondAdapter.updateItems(secondLevelItems);

                        thirdLevelItems.clear();
                        thirdAdapter.updateItems(thirdLevelItems);
                        rvSecond.setVisibility(View.INVISIBLE);
                        rvThird.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
        secondAdapter.setOnItemClickListener(new ListSelectedSecondLevelAdapter.SecondLevelItemClickListener() {
            @Override
            public void onItemClick(View view, CodeMasterDetailBean.Children item, int position) {
                // Same single-selection rule as the first level, applied to the current
                // second-level entries.
                if (!secondLevelItems.get(position).isSelect()) {
                    for (CodeMasterDetailBean.Children child : secondLevelItems) {
                        child.setSelect(false);
                    }
                    selectedSecond = secondLevelItems.get(position);
                    secondLevelItems.get(position).setSelect(true);
                    secondAdapter.notifyDataSetChanged();

                    // Children fill and show the third list; no children empties and hides it and
                    // clears the third selection.
                    if (secondLevelItems.get(position).getChildren() != null && secondLevelItems.get(position).getChildren().size() > 0) {
                        thirdAdapter.updateItems(secondLevelItems.get(position).getChildren());
                        thirdLevelItems = secondLevelItems.get(position).getChildren();
                        rvThird.setVisibility(View.VISIBLE);
                    } else {
                        selectedThird = null;
                        thirdLevelItems.clear();
                        thirdAdapter.updateItems(thirdLevelItems);
                        rvThird.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });

        thirdAdapter.setOnItemClickListener(new ListSelectedSecondLevelAdapter.SecondLevelItemClickListener() {
            @Override
            public void onItemClick(View view, CodeMasterDetailBean.Children item, int position) {
                // Toggles the tapped item's flag without clearing the others, so several
                // third-level rows can show as selected. selectedThird holds the most recently
                // tapped item.
                item.setSelect(!item.isSelect());
                thirdAdapter.notifyDataSetChanged();

                selectedThird = item;
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a first-level choice nothing is reported, but the dialog still closes.
                if (selectedFirst != null) {
                    selectionListener.onSelectionConfirmed(selectedFirst, selectedSecond, selectedThird);
                }
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom of the screen at full width with a transparent background,
        // and lets a touch outside it dismiss it.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Called on confirm. The second and third arguments may be null when no entry was chosen at
     * that level or the chosen parent had no children.
     */
    public interface OnSelectionConfirmListener {
        void onSelectionConfirmed(CodeMasterDetailBean selectedFirst,
                                  CodeMasterDetailBean.Children selectedSecond,
                                  CodeMasterDetailBean.Children selectedThird);
    }
}
