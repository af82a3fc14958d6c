/*
 * A composite menu view that inflates its own layout and shows QuickOperationBean entries in a
 * five-column grid backed by AddCommonDraggableAdapter. Taps go to one of two listeners depending
 * on the operation flag: the item-click listener in normal mode, or the operation listener in edit
 * mode. Once initDragListener has run, items can be dragged, each dragged cell is tinted while
 * held, and every move recomputes the order into menuItems and usualDataList. getUsualDataList
 * rebuilds the list from the adapter's current data, so callers get the order the adapter holds at
 * that moment.
 */
package com.garrivel.smartmaintenance.view.addcommon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.AddCommonDraggableAdapter;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddCommonMenuItem extends LinearLayout {

    public Context context;
    @BindView(R.id.tv_menu_title)
    public TextView tvMenuTitle;
    @BindView(R.id.rv_menu)
    public RecyclerView rvMenu;

    public AddCommonDraggableAdapter adapter;

    /**
     * Scratch copy of the adapter data that the drag-move callback reorders; it is cleared and
     * refilled on every move.
     */
    public List<QuickOperationBean> menuItems = new ArrayList<>();

    //常用菜单编辑状态
    public boolean operation = false;
    public OnItemClickListener itemClickListener;
    public OperationClickListener operationClickListener;
    /**
     * List handed back to callers. It is refilled in place by drag moves and by getUsualDataList,
     * so a caller holding the returned reference sees later changes.
     */
    public ArrayList<QuickOperationBean> usualDataList;

    public AddCommonMenuItem(Context context) {
        super(context);
        this.context = context;
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // so the binding below finds the title and grid views inside it.
        View rootView = View.inflate(context, R.layout.layout_add_common_menu, this);
        ButterKnife.bind(this, rootView);
        usualDataList = new ArrayList<>();
        initAdapter();
    }


    /**
     * Builds the adapter and attaches it to the grid. The fields it uses (context, rvMenu) must
     * already be set, which is why the constructor binds the views before calling it.
     */
    public final void initAdapter() {
        adapter = new AddCommonDraggableAdapter(context);
        adapter.setDragListener(new AddCommonDraggableAdapter.DragListener() {

        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                // The listener for the current mode must be set before the first tap in that mode,
                // because the call is made without a null check.
                if (!operation) {
                    itemClickListener.onItemClick(adapter, view, position);
                } else {//编辑状态
                    // The parameter named adapter hides the field, so the outer instance is named
                    // explicitly to fetch the tapped bean.
                    operationClickListener.onOperationClick(position, AddCommonMenuItem.this.adapter.getItem(position));
                }
            }
        });
        // Five cells per row; the items fill rows left to right, so position 7 sits in the second
        // row, third column.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        rvMenu.setLayoutManager(manager);

        rvMenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
            }
        });
        rvMenu.setAdapter(adapter);

    }

    /**
     * Dragging stays off until this is called. It turns dragging on, installs the callbacks below
     * and sets the swipe directions.
     */
    public void initDragListener() {
        OnItemDragListener dragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("TAG ###############", "drag start");
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // Light grey target colour. The tint animates from white to this value on drag
                // start and back to white on drag end.
                final int myColor = Color.rgb(245, 245, 245);
                // ValueAnimator.ofArgb needs API 21 or later, so on older devices the cell is
                // dragged without the tint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator va = ValueAnimator.ofArgb(Color.WHITE, myColor);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            holder.itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
                        }

                    });
                    va.setDuration(300);
                    va.start();
                }
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d("TAG ###############", "drag end");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                final int myColor = Color.rgb(245, 245, 245);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator va = ValueAnimator.ofArgb(myColor, Color.WHITE);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            holder.itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
                        }

                    });
                    va.setDuration(300);
                    va.start();

                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int targetPos) {

                // Starts from a fresh copy of the adapter data and rotates it rather than editing
                // the adapter list directly.
                menuItems.clear();
                menuItems.addAll(adapter.getData());
                // Adjacent swaps move one element across the range. For example, with fromPos 1
                // and targetPos 3, swap(1,2) then swap(2,3) puts the item from index 1 at index 3
                // and shifts the old items at 2 and 3 down to 1 and 2. The else branch does the
                // same thing in the opposite direction.
                if (fromPos < targetPos) {
                    for (int i = fromPos; i < targetPos; i++) {
                        Collections.swap(menuItems, i, i + 1);
                    }
                } else {
                    for (int i = fromPos; i > targetPos; i--) {
                        Collections.swap(menuItems, i, i - 1);
                    }
                }

                // Publishes the reordered copy through the list that getUsualDataList returns.
                usualDataList.clear();
                usualDataList.addAll(menuItems);
            }
        };


        // All three settings go through the adapter's draggable module. The swipe flags allow
        // horizontal directions on its touch-helper callback.
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.getDraggableModule().setOnItemDragListener(dragListener);
        adapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Always overwrites usualDataList with the adapter's current data, so any order written by the
     * drag callback is replaced by whatever the adapter holds now.
     */
    public ArrayList<QuickOperationBean> getUsualDataList() {
        usualDataList.clear();
        usualDataList.addAll(adapter.getData());
        return usualDataList;
    }

    /**
     * Replaces the adapter contents with the given list.
     */
    public void setData(ArrayList<QuickOperationBean> data) {
        adapter.setList(data);
    }

    public void setMenuTitle(String title) {
        tvMenuTitle.setText(title);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnOperationImageViewClickListener(OperationClickListener operationClickListener) {
        this.operationClickListener = operationClickListener;
    }

    /**
     * Switches between normal and edit mode. Besides changing where taps are routed, it toggles
     * the delete icons and redraws every cell so the visible icons match the new mode.
     */
    public void setOperation(boolean op) {
        this.operation = op;
        adapter.setDeleteIconVisible(this.operation);
        adapter.notifyDataSetChanged();
    }

    /**
     * Callback used in edit mode; it receives the tapped position and the bean at that position.
     */
    public interface OperationClickListener{
        void onOperationClick(int position,QuickOperationBean bean);
    }

}
