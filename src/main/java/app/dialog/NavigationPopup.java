/*
 * Shows the navigation entries as a five-column grid of icon tabs in a full-width popup placed
 * above the anchor, with an Edit text. setPrivileges copies the entries into the popup's list and
 * passes it to the quick adapter, whose convert picks each tab icon from the entry's path. Grid
 * taps go to the listener given to setOnItemClickListener, the Edit text goes to the
 * OnEditClickListener, and each dismissal goes to the dismiss listener. The Edit and dismiss
 * callbacks are called without null checks, so both must be set before use.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 菜单Popup
 */
public class NavigationPopup implements View.OnClickListener {

    private Context                                 context;
    private PopupWindow                             popupWindow;
    private PopupWindow.OnDismissListener           dismissListener;
    private OnEditClickListener                     editListener;
    private List<PrivilegeInfo>                     items;
    private TextView                                editView;
    private RecyclerView                            recyclerView;
    private TabAdapter                              adapter;


    public NavigationPopup(Context context) {
        this.context = context;
        this.items = new ArrayList<>(4);

        View titleLayout = LayoutInflater.from(context).inflate(R.layout.pop_navigation, null);
        /*编辑按钮*/
        editView = (TextView) titleLayout.findViewById(R.id.tv_edit);
        /*--设置点击监听器--*/
        editView.setOnClickListener(this);

        /*导航列表*/
        recyclerView = (RecyclerView) titleLayout.findViewById(R.id.rv_pop_navigation);
        // Five columns, so more than five entries wrap onto further rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TabAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.setFocusable(true);

        // Full screen width, with the height wrapping the grid.
        popupWindow = new PopupWindow(titleLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        /* 监听弹出菜单是否消失 */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onDismiss();
            }
        });
    }

    /** 清除列表项 */
    public void clearItems() {
        // Empties the local list without notifying the adapter; setPrivileges is what refreshes
        // the grid.
        items.clear();
    }

    /** 设置弹出PopMenu的显示位置 */
    public void show(View anchor) {
        // The negative y offset lifts the popup above the anchor by its height plus 130 dp, e.g. a
        // 150 px anchor at density 3 gives -(150 + 390) = -540.
        popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + dpToPx(130)));            //相对anchor(锚)这个控件的位置显示
        popupWindow.setFocusable(true);             //这里如果不设置，PopupWindow中的内容则不可点击
        // Unlike the edit popup, a touch outside dismisses this one; update applies the flags set
        // after showing.
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.editListener = listener;
    }

    public void setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        // Clicks are handled by the adapter, so they report the tapped entry's position in the
        // grid.
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Clears before copying, so repeated calls replace the entries and never duplicate them.
     */
    public void setPrivileges(List<PrivilegeInfo> privileges) {
        this.items.clear();

        for (PrivilegeInfo privilege : privileges) {
            items.add(privilege);
        }
        adapter.setList(items);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                editListener.onEditClick();
                break;
            default:
                break;
        }
    }
    /**
     * Navigation Table adapter
     */
    public final class TabAdapter extends BaseQuickAdapter<PrivilegeInfo, BaseViewHolder> {

        public TabAdapter(Context context) {
            // Each grid cell is inflated from the tab layout and bound in convert.
            super(R.layout.tab_navigation);
        }

        @Override
        public void convert(BaseViewHolder helper, PrivilegeInfo item) {
            helper.setText(R.id.tab_title, item.getPrivilegeName());
            // Separate checks per path: at most one matches, and a path not listed leaves the icon
            // as the layout or an earlier bind set it, which matters for recycled cells.
            if ("home".equals(item.getPrivilegePath())) {
                helper.setImageResource(R.id.tab_icon, R.drawable.ic_navigation_home);
            }
            if ("accessManage".equals(item.getPrivilegePath())) {
                helper.setImageResource(R.id.tab_icon, R.drawable.ic_navigation_access);
            }
            if ("repair".equals(item.getPrivilegePath())) {
                helper.setImageResource(R.id.tab_icon, R.drawable.ic_navigation_repair);
            }
            if ("maintenance".equals(item.getPrivilegePath())) {
                helper.setImageResource(R.id.tab_icon, R.drawable.ic_navigation_maintenance);
            }
            if ("approveHistory".equals(item.getPrivilegePath())) {
                helper.setImageResource(R.id.tab_icon, R.drawable.ic_navigation_approve_history);
            }
            if ("partsManage".equals(item.getPrivilegePath())) {
                helper.setImageResource(R.id.tab_icon, R.drawable.ic_navigation_spare_parts);
            }
            if ("inspectManage".equals(item.getPrivilegePath())) {
                helper.setImageResource(R.id.tab_icon, R.drawable.ic_navigation_inspect);
            }
            if ("todoThing".equals(item.getPrivilegePath())) {
                helper.setImageResource(R.id.tab_icon, R.drawable.ic_navigation_todo);
            }
        }
    }

    public final int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 130 dp at density 2.75 is
        // 357.5 + 0.5, giving 358.
        return (int) ((dp * density) + 0.5F);
    }

    public interface OnEditClickListener {
        void onEditClick();
    }
}
