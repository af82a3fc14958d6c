/*
 * Builds an editor for the home page shortcuts from two sources. The caller's current shortcuts
 * are copied into commonList with the DELETE marker, and the user's privileges in Keys.privileges
 * are matched against OPERATIONS and grouped by type into groups. initMenus turns commonList into
 * the top AddCommonMenuItem and each non-empty group into another menu below it, and every menu
 * shares clickItemListener. The editing flag, switched by the title button, turns every menu's
 * operation icons on or off. Because the top menu can be reordered by dragging, adds, removals and
 * the save all re-read its list before changing anything.
 */
package com.garrivel.smartmaintenance.mvp.addcommon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.addcommon.AddCommonMenuItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.constant.Keys;
import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 编辑首页"常用功能"：上方是当前常用功能（extra INTENT_TO_ADD_COMMON），下方按类型列出用户有权限的全部功能。
 * 编辑状态下点击常用功能移除、点击下方功能加入（最多7个，可拖动排序），"完成"后保存到 SpHelper.usualUseKey 并以
 * RESULT_OK 返回首页（请求码1002）。非编辑状态点击任一功能，以 extra "ClickItem" 带回由首页打开。
 */
public class AddCommonAppActivity extends BaseActivity {

    /**
     * 与首页一致：常用功能最多7个，再加"添加常用"共两行。
     */
    public static final int MAX_COMMON = 7;

    /**
     * 权限路径 -> 图标与类型，与首页默认常用功能使用的一致。
     */
    public static final String[][] OPERATIONS = {
            {"scanRepair", "ic_scan_repair", QuickOperationBean.TYPE_REPAIR},
            {"scanRepair2", "ic_scan_repair", QuickOperationBean.TYPE_REPAIR},
            {"addRepair", "ic_add_repair", QuickOperationBean.TYPE_REPAIR},
            {"addRepair2", "ic_add_repair", QuickOperationBean.TYPE_REPAIR},
            {"repairRecord", "ic_repair_records", QuickOperationBean.TYPE_REPAIR},
            {"repairRecord2", "ic_repair_records", QuickOperationBean.TYPE_REPAIR},
            {"tempSave", "ic_repair_temp_save", QuickOperationBean.TYPE_REPAIR},
            {"tempSave2", "ic_repair_temp_save", QuickOperationBean.TYPE_REPAIR},
            {"myRepair", "ic_my_reports", QuickOperationBean.TYPE_REPAIR},
            {"myRepair2", "ic_my_reports", QuickOperationBean.TYPE_REPAIR},
            {"myMaintenance", "ic_my_maintenance", QuickOperationBean.TYPE_MAINTENANCE},
            {"myMaintenance2", "ic_my_maintenance", QuickOperationBean.TYPE_MAINTENANCE},
            {"maintenanceRecord", "ic_maintenance_records", QuickOperationBean.TYPE_MAINTENANCE},
            {"maintenanceRecord2", "ic_maintenance_records", QuickOperationBean.TYPE_MAINTENANCE},
            {"quickOrder", "ic_quick_maintenance_home", QuickOperationBean.TYPE_MAINTENANCE},
            {"quickOrder2", "ic_quick_maintenance_home", QuickOperationBean.TYPE_MAINTENANCE},
            {"sparePartsLedger", "ic_spare_parts_ledger", QuickOperationBean.TYPE_SPARE_PARTS},
            {"outboundHistory", "ic_outbound_history", QuickOperationBean.TYPE_SPARE_PARTS},
            {"warehouseHistory", "ic_warehouse_history", QuickOperationBean.TYPE_SPARE_PARTS},
            {"addOutbound", "ic_add_outbound", QuickOperationBean.TYPE_SPARE_PARTS},
            {"addWarehouse", "ic_add_warehouse", QuickOperationBean.TYPE_SPARE_PARTS},
            {"inventoryOrder", "ic_inventory_order", QuickOperationBean.TYPE_SPARE_PARTS},
            {"sparePartsWarning", "ic_spare_parts_warning", QuickOperationBean.TYPE_SPARE_PARTS},
            {"unordered", "ic_unordered", QuickOperationBean.TYPE_TODO},
            {"unordered2", "ic_unordered", QuickOperationBean.TYPE_TODO},
            {"maintenanceApprove", "ic_to_be_accepted", QuickOperationBean.TYPE_TODO},
            {"maintenanceApprove2", "ic_to_be_accepted", QuickOperationBean.TYPE_TODO},
            {"repairApprove", "ic_repair_un_approve", QuickOperationBean.TYPE_TODO},
            {"repairApprove2", "ic_repair_un_approve", QuickOperationBean.TYPE_TODO},
            {"toBeConfirmed", "ic_to_be_confirm", QuickOperationBean.TYPE_TODO},
            {"toBeConfirmed2", "ic_to_be_confirm", QuickOperationBean.TYPE_TODO},
            {"dispatch", "ic_to_be_dispatch", QuickOperationBean.TYPE_TODO},
            {"dispatch2", "ic_to_be_dispatch", QuickOperationBean.TYPE_TODO},
            {"inspectToBeAccepted", "ic_inspect_to_be_accept", QuickOperationBean.TYPE_TODO},
            {"inspectPlan", "ic_inspect_plan", QuickOperationBean.TYPE_INSPECT},
            {"inspectList", "ic_inspect_list", QuickOperationBean.TYPE_INSPECT},
            {"quickInspect", "ic_inspect_list", QuickOperationBean.TYPE_INSPECT},
            {"moldDeviceInspect", "ic_inspect_list", QuickOperationBean.TYPE_INSPECT},
            {"inspectHistory", "ic_inspect_history", QuickOperationBean.TYPE_INSPECT},
            {"repairApproveHistory", "ic_repair_approve_history", QuickOperationBean.TYPE_APPROVE_HISTORY},
            {"repairApproveHistory2", "ic_repair_approve_history", QuickOperationBean.TYPE_APPROVE_HISTORY},
            {"maintenanceApproveHistory", "ic_maintenance_approve_history", QuickOperationBean.TYPE_APPROVE_HISTORY},
            {"maintenanceApproveHistory2", "ic_maintenance_approve_history", QuickOperationBean.TYPE_APPROVE_HISTORY},
    };

    public TextView mTvTitle;
    public ImageButton mIbBack;
    public TextView tvEdit;
    public LinearLayout llMenu;

    /**
     * The top menu over commonList; its own data list is read back because dragging can reorder
     * it.
     */
    public AddCommonMenuItem commonMenu;
    /**
     * Replaced with a fresh list, not edited in place, each time an item is added or removed, and
     * then pushed back into commonMenu.
     */
    public ArrayList<QuickOperationBean> commonList = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, so groups are shown in the order buildGroups puts
     * their keys: access first, approval history last.
     */
    public LinkedHashMap<String, ArrayList<QuickOperationBean>> groups = new LinkedHashMap<>();
    /**
     * Holds only the menus of non-empty groups, so that setEditing can switch them along with the
     * top menu.
     */
    public ArrayList<AddCommonMenuItem> groupMenus = new ArrayList<>();
    /**
     * Starts false; while it is true, the title button shows the finish label and its next press
     * saves.
     */
    public boolean editing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_common_app;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle = findViewById(R.id.tv_title);
        mIbBack = findViewById(R.id.ib_title_left);
        tvEdit = findViewById(R.id.tv_title_right);
        llMenu = findViewById(R.id.ll_menu);

        mTvTitle.setText(getString(R.string.add_common));
        mIbBack.setVisibility(View.VISIBLE);
        mIbBack.setOnClickListener(v -> finish());
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        // One button toggles the mode: the first press enters editing, and the next press saves
        // and closes the screen. Fast repeat presses are ignored.
        tvEdit.setOnClickListener(v -> {
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (editing) {
                saveCommon();
            } else {
                setEditing(true);
            }
        });

        // Unchecked cast: the extra must be an ArrayList of QuickOperationBean. When the extra is
        // absent, the top menu starts empty.
        ArrayList<QuickOperationBean> current = (ArrayList<QuickOperationBean>) getIntent().getSerializableExtra("INTENT_TO_ADD_COMMON");
        if (current != null) {
            for (QuickOperationBean bean : current) {
                // Copies the caller's beans instead of reusing them, marking each one DELETE to
                // match the removal handler of the top menu.
                commonList.add(copy(bean, QuickOperationBean.DELETE));
            }
        }
        // Must run before initMenus, which skips any group that is empty at that moment.
        buildGroups();
        initMenus();
    }

    /**
     * 按类型分组用户有权限的全部功能；资产管理权限按设备类型各一个入口（与首页相同）。
     */
    public final void buildGroups() {
        // All seven keys are inserted first and in display order, so every OPERATIONS type already
        // has a list to add into.
        groups.put(QuickOperationBean.TYPE_ACCESS, new ArrayList<>());
        groups.put(QuickOperationBean.TYPE_REPAIR, new ArrayList<>());
        groups.put(QuickOperationBean.TYPE_MAINTENANCE, new ArrayList<>());
        groups.put(QuickOperationBean.TYPE_SPARE_PARTS, new ArrayList<>());
        groups.put(QuickOperationBean.TYPE_TODO, new ArrayList<>());
        groups.put(QuickOperationBean.TYPE_INSPECT, new ArrayList<>());
        groups.put(QuickOperationBean.TYPE_APPROVE_HISTORY, new ArrayList<>());
        // Without privileges every group stays empty and only the top menu is shown.
        if (Keys.privileges == null) {
            return;
        }
        for (PrivilegeInfo info : Keys.privileges) {
            // The accessManage privilege expands into one entry per device type, built like the
            // access page's tiles but marked ADD; with no device types it adds nothing.
            if ("accessManage".equals(info.getPrivilegePath()) && Keys.wbTypes != null) {
                for (WbTypeInfo wbTypeInfo : Keys.wbTypes) {
                    QuickOperationBean bean = new QuickOperationBean();
                    bean.setOperationName(String.format(getString(R.string.device_list_title_splice), wbTypeInfo.getTypeName()));
                    bean.setPrivilegePath("devicePath");
                    bean.setSourceID(R.drawable.ic_device_manage);
                    bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_device_manage));
                    bean.setOperation(QuickOperationBean.ADD);
                    bean.setType(QuickOperationBean.TYPE_ACCESS);
                    groups.get(QuickOperationBean.TYPE_ACCESS).add(bean);
                }
            }
            // Each privilege is checked against every OPERATIONS row. A path such as "scanRepair"
            // matches one row and gives one repair entry, named with the privilege's own name. The
            // same path listed twice gives two identical entries.
            for (String[] operation : OPERATIONS) {
                if (operation[0].equals(info.getPrivilegePath())) {
                    QuickOperationBean bean = new QuickOperationBean();
                    bean.setOperationName(info.getPrivilegeName());
                    bean.setPrivilegePath(info.getPrivilegePath());
                    // The icon id is looked up by drawable name at runtime; getIdentifier returns
                    // 0 when no drawable has that name.
                    bean.setSourceID(getResources().getIdentifier(operation[1], "drawable", getPackageName()));
                    bean.setSourceName(operation[1]);
                    bean.setOperation(QuickOperationBean.ADD);
                    bean.setType(operation[2]);
                    // operation[2] is always one of the six non-access keys put above, so get
                    // never returns null here.
                    groups.get(operation[2]).add(bean);
                }
            }
        }
    }

    /**
     * Maps a group key to the privilege path of its bottom tab and to a built-in title. Any key
     * not listed, including TYPE_APPROVE_HISTORY, takes the default branch.
     */
    public final String getGroupTitle(String type) {
        String tabPath;
        String title;
        switch (type) {
            case QuickOperationBean.TYPE_ACCESS:
                tabPath = "accessManage";
                title = "资产管理";
                break;
            case QuickOperationBean.TYPE_REPAIR:
                tabPath = "repair";
                title = "报修";
                break;
            case QuickOperationBean.TYPE_MAINTENANCE:
                tabPath = "maintenance";
                title = "维修";
                break;
            case QuickOperationBean.TYPE_SPARE_PARTS:
                tabPath = "partsManage";
                title = "备件管理";
                break;
            case QuickOperationBean.TYPE_TODO:
                tabPath = "todoThing";
                title = "待办事项";
                break;
            case QuickOperationBean.TYPE_INSPECT:
                tabPath = "inspectManage";
                title = "点检管理";
                break;
            default:
                tabPath = "approveHistory";
                title = "审批记录";
                break;
        }
        // 有对应底部页签时使用服务器下发的页签名称
        if (Keys.privileges != null) {
            // The first matching privilege with a non-null name wins. For example, if the "repair"
            // privilege has a different name, that name replaces the built-in one.
            for (PrivilegeInfo info : Keys.privileges) {
                if (tabPath.equals(info.getPrivilegePath()) && info.getPrivilegeName() != null) {
                    return info.getPrivilegeName();
                }
            }
        }
        return title;
    }

    public final void initMenus() {
        commonMenu = new AddCommonMenuItem(this);
        commonMenu.setMenuTitle("常用功能");
        commonMenu.setData(commonList);
        // Only the top menu gets drag support; the group menus keep a fixed order.
        commonMenu.initDragListener();
        commonMenu.setOnItemClickListener(clickItemListener);
        // Re-reads the menu's list first so that position refers to the dragged order. For
        // example, after the third item is dragged to the front, position 0 removes that item
        // rather than the original first one.
        commonMenu.setOnOperationImageViewClickListener((position, bean) -> {
            // 拖动后以列表当前顺序为准
            commonList = new ArrayList<>(commonMenu.getUsualDataList());
            commonList.remove(position);
            commonMenu.setData(commonList);
        });
        llMenu.addView(commonMenu);

        // Walks the groups in insertion order and skips empty ones, so those get no menu and
        // setEditing never reaches them.
        for (Map.Entry<String, ArrayList<QuickOperationBean>> entry : groups.entrySet()) {
            if (entry.getValue().isEmpty()) {
                continue;
            }
            AddCommonMenuItem menu = new AddCommonMenuItem(this);
            menu.setMenuTitle(getGroupTitle(entry.getKey()));
            menu.setData(entry.getValue());
            menu.setOnItemClickListener(clickItemListener);
            // Here the operation icon adds the entry to the top menu instead of removing it;
            // addCommon enforces the duplicate and size limits.
            menu.setOnOperationImageViewClickListener((position, bean) -> addCommon(bean));
            llMenu.addView(menu);
            groupMenus.add(menu);
        }
    }

    /**
     * 非编辑状态：把点击的功能带回首页打开。
     */
    public OnItemClickListener clickItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            // Both the top menu and the group menus use this listener, so tapping a shortcut or a
            // group entry returns that bean to the caller and closes the screen.
            QuickOperationBean bean = (QuickOperationBean) adapter.getItem(position);
            Intent intent = new Intent();
            // The result intent carries the tapped bean under "ClickItem"; a save returns no such
            // extra.
            intent.putExtra("ClickItem", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    public final void addCommon(QuickOperationBean bean) {
        // Re-reads the menu's list first so that any drag done since the last change is kept.
        commonList = new ArrayList<>(commonMenu.getUsualDataList());
        for (QuickOperationBean common : commonList) {
            // An entry is a duplicate when both its name and its privilege path match, and a null
            // path matches only null. For example, two device-type entries share "devicePath" but
            // have different names, so both can be added.
            if (bean.getOperationName().equals(common.getOperationName())
                    && (bean.getPrivilegePath() == null ? common.getPrivilegePath() == null : bean.getPrivilegePath().equals(common.getPrivilegePath()))) {
                ToastHelper.showTextToast(this, "已在常用功能中");
                return;
            }
        }
        // The duplicate test runs before the size limit. With 7 shortcuts, a new entry gets the
        // limit toast, while an entry already present gets the duplicate toast.
        if (commonList.size() >= MAX_COMMON) {
            ToastHelper.showTextToast(this, "常用功能最多" + MAX_COMMON + "个");
            return;
        }
        // Adds a DELETE copy, so the group's own ADD bean stays unchanged and the icon in the top
        // menu removes the new entry.
        commonList.add(copy(bean, QuickOperationBean.DELETE));
        commonMenu.setData(commonList);
    }

    /**
     * Updates the button label and every menu's operation icons together; groupMenus holds only
     * the non-empty groups.
     */
    public final void setEditing(boolean editing) {
        this.editing = editing;
        tvEdit.setText(editing ? "完成" : "编辑");
        commonMenu.setOperation(editing);
        for (AddCommonMenuItem menu : groupMenus) {
            menu.setOperation(editing);
        }
    }

    /**
     * 保存排序后的常用功能，首页在 onActivityResult 中重新读取。
     */
    public final void saveCommon() {
        // Reads the menu's own list so that the saved order is the dragged order.
        ArrayList<QuickOperationBean> list = new ArrayList<>(commonMenu.getUsualDataList());
        ArrayList<QuickOperationBean> saved = new ArrayList<>();
        for (QuickOperationBean bean : list) {
            // Each saved copy is marked ADD, replacing the DELETE marker used while editing here.
            saved.add(copy(bean, QuickOperationBean.ADD));
        }
        // Stored as a JSON array under usualUseKey, replacing the previous value; an empty list is
        // saved as an empty array.
        SpHelper.putPreference(this, SpHelper.usualUseKey, JSON.toJSONString(saved));
        setEditing(false);
        // Unlike an item tap, this result intent carries no "ClickItem" extra.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Builds a new bean from seven fields of the source plus the given operation marker. Anything
     * else on the bean is left at its default, and the source is not changed.
     */
    public static QuickOperationBean copy(QuickOperationBean bean, String operation) {
        QuickOperationBean copy = new QuickOperationBean();
        copy.setOperationName(bean.getOperationName());
        copy.setOperationDesc(bean.getOperationDesc());
        copy.setPrivilegePath(bean.getPrivilegePath());
        copy.setSourceID(bean.getSourceID());
        copy.setSourceName(bean.getSourceName());
        copy.setType(bean.getType());
        copy.setCount(bean.getCount());
        copy.setOperation(operation);
        return copy;
    }
}
