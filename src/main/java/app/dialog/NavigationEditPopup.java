/*
 * Lets the user reorder the navigation entries in a vertical list, by long-press dragging or by
 * the add and delete button on each row. The entry whose path is "more" acts as a divider: rows
 * before it are visible tabs and rows after it are hidden. Both input paths copy the list, bubble
 * the moved entry with adjacent swaps and reject any order that puts "more" beyond index 4.
 * Otherwise they store the new order, update MainActivity.count and the adapter's fixedCount, and
 * rebuild the activity's tab bar at once. Save hands the list to the save listener and stores it
 * with the count in preferences; cancel reloads the saved count and rebuilds the bar from the
 * activity's own list.
 */
package app.dialog;

import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;

import app.util2.SpHelper;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Describe 导航可拖动编辑Popup
 */
public class NavigationEditPopup implements View.OnClickListener {

    private Context                                 context;
    private MainActivity                            activity;
    private PopupWindow                             popupWindow;
    private PopupWindow.OnDismissListener           dismissListener;
    private List<PrivilegeInfo>                     privileges;
    private TextView                                cancelView;
    private TextView                                saveView;
    private RecyclerView                            recyclerView;
    private EditAdapter<PrivilegeInfo>              adapter;
    private ItemTouchHelper touchHelper;          //item Touch辅助类
    private OnSaveListener                          saveListener;
    /**
     * Goes false when a move would push "more" past index 4; a refused button move resets it at
     * once, while during a drag it stays false until clearView runs on release.
     */
    private boolean moveAllowed = true;      //标记是否允许移动


    public NavigationEditPopup(Context context) {
        this.context = context;
        // The cast throws ClassCastException for any other context, and the activity is needed to
        // rebuild its tab bar and read its privileges.
        this.activity = (MainActivity) context;

        privileges = new ArrayList();

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_edit_navigation, null);
        saveView = (TextView) contentView.findViewById(R.id.tv_navigation_save);
        /*--设置点击监听器--*/
        saveView.setOnClickListener(this);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        /*--设置列表相关--*/
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_tab_navigation);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);  //展示tab布局
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        adapter = new EditAdapter<>(context);
        recyclerView.setAdapter(adapter);

        /*--初始化ItemTouchHelper辅助类，这个类可以帮助我们为RecyclerView设置拖拽/滑动的响应事件--*/
        touchHelper = new ItemTouchHelper(new CustomItemTouchHelper());
        touchHelper.attachToRecyclerView(recyclerView);
        // The add and delete buttons report their moves here, so taps go through the same divider
        // checks that onMove applies to drags.
        adapter.setOnItemMoveListener(new EditAdapter.OnItemMoveListener() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                moveItem(fromPosition, toPosition);
            }
        });

        /*--设置PopupWindow相关--*/
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(false);        //设置点击外部不关闭popWindow
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Called without a null check, so setOnDismissListener must run before the popup
                // can be dismissed.
                dismissListener.onDismiss();
            }
        });
    }

    /**
     * 根据显示的view来显示popupwindow
     *
     * @param anchor
     */
    public void show(View anchor) {
        // The popup is raised above the bottom edge by twice the anchor's height, e.g. a 56 px
        // anchor lifts it 112 px.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.getHeight() * 2);    //设置layout在PopupWindow中显示的位置
        popupWindow.setFocusable(true);             //这里如果不设置，PopupWindow中的内容则不可点击
        popupWindow.setOutsideTouchable(false);        //这里设置点击外部不隐藏PopupWindow
        popupWindow.update();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Appends to whatever the popup already holds, so calling it twice lists every entry twice;
     * the adapter then receives a copy of the whole list.
     */
    public void addPrivileges(List<PrivilegeInfo> privileges) {
        for (PrivilegeInfo privilege : privileges) {
            this.privileges.add(privilege);
        }
        adapter.setItems(this.privileges);
    }

    public void setSaveListener(OnSaveListener listener) {
        this.saveListener = listener;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_navigation_save:
                // saveListener must be set before Save is tapped. The reordered list and
                // the shown tab count are persisted only after the listener returns.
                saveListener.onSave(privileges);
                // The order is stored as a JSON string of the whole list with "more" included, so
                // its index keeps the divider position.
                SpHelper.putPreference(context, SpHelper.navigationPrivilegeKey, JSON.toJSONString(privileges)); //保存用户选择的导航Tab
                SpHelper.putPreference(context, SpHelper.navigationCountKey, MainActivity.count);    //保存可见Tab个数
                break;
            case R.id.tv_cancel:
                // each edit changed the live bar and count: cancelling puts the saved ones back
                MainActivity.count = (int) SpHelper.getPreference(context, SpHelper.navigationCountKey, 5);
                // Rebuilds the bar from the activity's own list rather than the edited one, then
                // selects the first tab.
                activity.resetNavigationTabs(activity.privileges);
                activity.mNavigateTabBar.setCurrentSelectedTab(0);
                dismiss();
                break;
        }
    }

    /**
     * Moves one row by adjacent swaps on a copy, so a refused order leaves privileges untouched.
     * E.g. moving index 5 to 2 swaps (5,4), (4,3), (3,2): the entry lands at 2 and those at 2 to 4
     * shift down one.
     */
    public void moveItem(int fromPosition, int toPosition) {
        List<PrivilegeInfo> items = new ArrayList<>();
        items.addAll(privileges);

        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);    // 交换排序
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }

        //校验不能超过4个导航个数
        for (int i = 0; i < items.size(); i++) {
            if ("more".equals(items.get(i).getPrivilegePath())) {
                int currentCount = i;

                // Index 5 or beyond means more than four entries, home included, would precede the
                // divider, so the move is refused with a toast and the flag is cleared.
                if (currentCount > 4) {
                    this.moveAllowed = false;
                    ToastHelper.showSuccessToast(context, R.string.toast_navigation_most_four);
                } else {
                    if (moveAllowed) {
                        // The visible count includes the divider slot, e.g. "more" at index 3
                        // gives count 4 and fixedCount 3.
                        MainActivity.count = currentCount + 1;
                        this.adapter.fixedCount = currentCount;
                    }
                }
            }
        }

        // A button tap has no drag release to reset the flag, so a refused tap resets it here and
        // the list stays as it was.
        if (moveAllowed) {
            privileges.clear();
            privileges.addAll(items);
            adapter.setItems(privileges);
            adapter.notifyItemMoved(fromPosition, toPosition);

            // The live tab bar follows each accepted edit before Save; cancel is what restores it.
            activity.resetNavigationTabs(privileges);
        } else {
            this.moveAllowed = true;
        }
        // Every row must be rebound because each row's buttons and divider style depend on
        // fixedCount, and each click listener captures its bind-time position.
        adapter.notifyDataSetChanged();
    }

    //重新定义ItemTouchHelper.Callback
    private class CustomItemTouchHelper extends ItemTouchHelper.Callback {

        // 拖拽结束后恢复item状态
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Ends any refusal from this drag so the next drag is checked afresh; the background
            // reset undoes the highlight from onSelectedChanged.
            moveAllowed = true;    // 恢复状态
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            adapter.notifyDataSetChanged();            //刷新数据
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            /*--设置可拖动的方向--*/
            int dragFlags = 0;
            // GridLayoutManager extends LinearLayoutManager, so the grid test must come first;
            // this popup uses a LinearLayoutManager, giving up and down only.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {        //GridView方向
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {            //列表方向
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // Swipe flags are 0, so rows cannot be swiped away and onSwiped has nothing to do.
            return makeMovementFlags(dragFlags, 0);
        }

        //设置长按拖动有效
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        /* 拖动时调用，按拖动交换数据集合中的数据 */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

            List<PrivilegeInfo> items = new ArrayList<>();
            items.addAll(privileges);

            int fromPosition = source.getAdapterPosition();
            // Returning true without touching the list keeps home at index 0 whatever is dragged.
            if (fromPosition == 0) return true;     //“主页”不做拖动
            int toPosition = target.getAdapterPosition();
            // Dropping onto index 0 is ignored the same way, so nothing can push home down.
            if (toPosition == 0) return true;

            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);    // 交换排序
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }

            //校验不能超过4个导航个数
            for (int i = 0; i < items.size(); i++) {
                if ("more".equals(items.get(i).getPrivilegePath())) {
                    int currentCount = i;

                    // Once refused, moveAllowed stays false for the rest of this drag, so later
                    // onMove calls change neither the list nor the count until clearView resets it
                    // on release.
                    if (currentCount > 4) {
                        moveAllowed = false;
                        ToastHelper.showSuccessToast(context, R.string.toast_navigation_most_four);
                        return true;
                    } else {
                        if (moveAllowed) {
                            MainActivity.count = currentCount + 1;
                            adapter.fixedCount = currentCount;
                        }
                    }
                }
            }

            if (moveAllowed) {
                privileges.clear();
                privileges.addAll(items);
                adapter.setItems(privileges);
                adapter.notifyItemMoved(fromPosition, toPosition);

                activity.resetNavigationTabs(privileges);
            }
            return true;
        }

        //选中item时高亮并震动
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state here is a drag, as swiping is disabled; clearView removes the
            // highlight again.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_main));
                //获取系统震动服务//震动70毫秒
                Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
                vib.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    }

    /**
     * Renders the list in three zones around fixedCount: visible rows with a delete button, the
     * divider row, and hidden rows with an add button.
     */
    public static class EditAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context                 context;
        /**
         * Index of the divider row; initialised from the saved count minus one, e.g. the default
         * count 5 gives 4, and later set by the move checks.
         */
        private int                     fixedCount;
        private List<PrivilegeInfo>     items;
        private OnItemMoveListener      moveListener;

        public EditAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
            this.fixedCount = (int) SpHelper.getPreference(context, SpHelper.navigationCountKey, 5) - 1;
        }

        public void setOnItemMoveListener(OnItemMoveListener listener) {
            this.moveListener = listener;
        }

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list
         * show only after the next setItems.
         */
        public void setItems(List<PrivilegeInfo> items) {
            int currentCount = this.items.size();
            this.items.clear();

            for (PrivilegeInfo item : items) {
                this.items.add(item);
            }
            this.notifyItemInserted(currentCount);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (context == null) {
                this.context = parent.getContext();
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_edit_navigation, parent, false);
            return new EditItemHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {
            EditItemHolder holder = (EditItemHolder) mHolder;

            holder.titleView.setText(items.get(position).getPrivilegeName());
            // Every bind first restores the default look, since a recycled holder may come from
            // the divider row with its grey style and hidden controls.
            holder.titleView.setTextColor(context.getResources().getColor(R.color.dark_text));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.iconView.setVisibility(View.VISIBLE);
            // Only a positive image id sets an icon; otherwise the view keeps whatever background
            // it already had.
            if (items.get(position).getImgId() > 0) {
                holder.iconView.setBackground(context.getDrawable(items.get(position).getImgId()));
            }
            holder.operationView.setVisibility(View.VISIBLE);
            holder.sortView.setVisibility(View.VISIBLE);

            if (position < fixedCount) {
                holder.operationView.setBackgroundResource(R.drawable.item_delete);
                holder.operationView.setTag("delete");
                holder.titleView.setTextSize(17);

                // Home keeps its place: its row shows neither the delete nor the sort control.
                if (position==0) {
                    holder.operationView.setVisibility(View.INVISIBLE);
                    holder.sortView.setVisibility(View.INVISIBLE);
                }
            } else if (position > fixedCount) {
                holder.operationView.setBackgroundResource(R.drawable.item_add);
                holder.operationView.setTag("add");
                holder.titleView.setTextSize(17);
            } else {
                // position equal to fixedCount is the divider itself: grey background, smaller
                // grey text and no icon or buttons.
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_main));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_848484));
                holder.titleView.setTextSize(13);

                holder.iconView.setVisibility(View.GONE);
                holder.operationView.setVisibility(View.GONE);
                holder.sortView.setVisibility(View.GONE);
            }

            // Delete sends the row just past the divider and add sends it just before it. E.g.
            // with [home, a, b, c, more, x] and fixedCount 4, deleting b moves it from 2 to 5,
            // giving [home, a, c, more, x, b] with more at 3. Adding b back moves it from 5 to 2,
            // and more returns to 4.
            holder.operationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int toPosition = 0;
                    String operationTag = (String) v.getTag();

                    if ("delete".equals(operationTag)) {
                        toPosition = fixedCount + 1;
                    } else if ("add".equals(operationTag)) {
                        toPosition = fixedCount - 1;

                        if (toPosition == 0) {      //保持主页Navigation
                            toPosition = 1;
                        }
                    }
                    // position is the one captured at bind time, which stays current because every
                    // move ends in notifyDataSetChanged.
                    moveListener.onItemMove(position, toPosition);
                }
            });
        }

        /**
         * 特定Item定义
         */
        public static class EditItemHolder extends RecyclerView.ViewHolder {

            private ImageView  iconView;
            private ImageView  operationView;
            private ImageView  sortView;
            private TextView   titleView;
            private RelativeLayout container;

            public EditItemHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.rl);
                titleView = (TextView) itemView.findViewById(R.id.tv_text);
                iconView = (ImageView) itemView.findViewById(R.id.iv_image);
                operationView = (ImageView) itemView.findViewById(R.id.iv_image_operation);
                sortView = (ImageView) itemView.findViewById(R.id.iv_image_sort);
            }
        }

        /**
         * Item移动回调
         */
        public interface OnItemMoveListener {
            void onItemMove(int fromPosition, int toPosition);
        }
    }

    /**
     * Receives the popup's live list, which later edits keep changing in place.
     */
    public interface OnSaveListener {
        void onSave(List<PrivilegeInfo> privileges);
    }
}
