/*
 * Builds a full-width popup, shown at the bottom of the anchor's window, with a title, a cancel
 * text and a ListView whose rows come from the shared items list through the inner adapter.
 * Callers fill the list with addItems, set the title and listeners, then call show. Every
 * dismissal clears the items and then calls the dismiss listener. The menu must therefore be
 * refilled before it is shown again.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;

import java.util.ArrayList;

/** 列表弹出菜单 */

public class ListPopupMenu {

    /* popwindow列表布局相关配置 */
    private PopupWindow                 popupWindow;
    private TextView                    titleView;
    private TextView                    cancelView;
    private ListView                    listView;
    private Context                     context;
    private ArrayList<MenuItem>         items;
    /**
     * Called from the popup's own dismiss callback without a null check, so it must be set before
     * the popup can be dismissed.
     */
    private PopupWindow.OnDismissListener dismissListener;

    public ListPopupMenu(Context context) {
        this.context = context;
        this.items = new ArrayList<>(4);

        View titleLayout = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        /*标题*/
        titleView = (TextView) titleLayout.findViewById(R.id.tv_pop_title);
        cancelView = (TextView) titleLayout.findViewById(R.id.tv_cancel);
        /*选项列表*/
        listView = (ListView) titleLayout.findViewById(R.id.popup_view_listView);
        listView.setDividerHeight(0);
        listView.setAdapter(new MenuAdapter());
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        popupWindow = new PopupWindow(titleLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        /* 监听弹出菜单是否消失 */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing here ties the item list to one showing: the next show displays nothing
                // unless addItems runs again.
                items.clear();
                dismissListener.onDismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through dismiss so the same clearing and listener path runs as for any
                // other dismissal.
                popupWindow.dismiss();
            }
        });
    }

    /** 清除列表项 */
    public void clearItems() {
        items.clear();
    }

    /** 设置弹出PopMenu的显示位置 */
    public void show(View anchor) {
        // The anchor only picks the window; the popup sits at that window's bottom edge with no
        // offset.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);                          //设置layout在PopupWindow中显示的位置
        popupWindow.setFocusable(true);             //这里如果不设置，PopupWindow中的内容则不可点击
        popupWindow.setOutsideTouchable(true);
        // update applies the focus and outside-touch flags that were set after the popup was
        // already showing.
        popupWindow.update();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setTitle(String title) {

        this.titleView.setText(title);
    }

    /** 添加菜单项 */
    public void addItems(MenuItem[] itemArr) {

        // Appends without clearing or checking for duplicates, so items added twice appear twice;
        // call clearItems first to replace the menu.
        for (MenuItem item : itemArr) {
            items.add(item);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** 菜单数据项 */
    public static class MenuItem {

        public int iconRes;
        public String text;
        public boolean selected;

        public MenuItem(String text) {
            this.text = text;
        }
    }

    /** 列表适配器 */
    private final class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemHolder holder;
            // Recycled rows reuse the holder stored in the view's tag, so the findViewById lookups
            // run once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.popmenu_item, null);
                holder = new MenuItemHolder();
                convertView.setTag(holder);
                holder.headerView = (TextView) convertView.findViewById(R.id.pop_item_header);
                holder.iconView = (ImageView) convertView.findViewById(R.id.pop_item_img);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }
            holder.headerView.setText(items.get(position).text);
            // An item whose iconRes was never set keeps 0, which removes the icon's background.
            holder.iconView.setBackgroundResource(items.get(position).iconRes);

            // Both branches are needed: a recycled row may still carry the outline drawable from a
            // selected item, and resource 0 clears it.
            if(items.get(position).selected){
                holder.headerView.setBackgroundResource(R.drawable.shape_4r_1w_line);
            }
            else{
                holder.headerView.setBackgroundResource(0);
            }

            return convertView;
        }

        private final class MenuItemHolder {

            public TextView headerView;
            public ImageView iconView;
        }
    }
}
