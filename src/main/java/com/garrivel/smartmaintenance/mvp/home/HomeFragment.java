/*
 * Drives the home screen: it shows a banner, up to two stored push messages and a four-column grid
 * of quick-operation tiles, and keeps badge counts on those tiles current. The grid comes from a
 * JSON list saved in preferences, or, when nothing is saved, from the privilege list through
 * buildQuickOperations. In both cases an extra "add common" tile is appended last, and tapping it
 * opens AddCommonAppActivity; onActivityResult then reloads the saved list and rebuilds the grid.
 * Badge counts arrive as TextHolder events through EventBus, or are pulled from
 * MainActivity.getBadgeEvent on resume, on unhide and after each rebuild, and updateBadge writes
 * them into the tile beans. A customization request made at creation stores five hidden flags in
 * preferences through showCustomize.
 */
package com.garrivel.smartmaintenance.mvp.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.BannerImageAdapter;
import com.garrivel.smartmaintenance.adapter.QuickOperationAdapter;
import com.garrivel.smartmaintenance.bean.BannerBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.PushMessageBean;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;
import com.garrivel.smartmaintenance.bean.WebSocketBadgeBean;
import com.garrivel.smartmaintenance.mvp.addcommon.AddCommonAppActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import app.constant.Keys;
import app.config.RequestParamFactory;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import e.b.a.model.TextHolder;
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.QuickOperations;
import app.util2.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by MainActivity: onCreateView casts the host to it, and every badge refresh asks
 * it for the latest event.
 */
public class HomeFragment extends BaseFragment implements CustomizeView {

    /**
     * Layout inflated in onCreateView and returned from it; ButterKnife binds the view fields
     * below against it.
     */
    public View rootView;
    /**
     * Replaced with a new adapter each time initBanner runs, and initBanner runs on every
     * initMessages call.
     */
    public BannerImageAdapter bannerAdapter;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroy releases it.
     */
    public Unbinder unbinder;
    /**
     * Created in initQuickOperationView. updateBadge calls notifyDataSetChanged on it, so it must
     * exist before any badge update runs; onCreateView builds it through initMessages before
     * registering with EventBus.
     */
    public QuickOperationAdapter quickOperationAdapter;
    /**
     * Tiles shown in the grid. Once a build finishes, the last entry is the "add common" tile. The
     * field is reassigned, not only cleared, in onActivityResult and initQuickOperationView, and
     * the click listener and updateBadge read the field itself, so they always see the current
     * list.
     */
    public ArrayList<QuickOperationBean> quickOperations = new ArrayList<>();

    /**
     * Assigned in initPresenter. It must be set before loadSystemConfig runs, or requestCustomize
     * is called on null.
     */
    public CustomizeTrigger presenter;

    /**
     * Host activity cast once in onCreateView. It supplies the latest badge event and serves as
     * the context for opening operations.
     */
    public MainActivity mainActivity;

    /**
     * Data of the first stored push message, or "" when there is none; set in initMessages.
     */
    public String homeMessage1;

    /**
     * Data of the second stored push message, or "" when fewer than two are stored.
     */
    public String homeMessage2;

    /**
     * Placeholder image, set to GONE as soon as either message has text.
     */
    @BindView(R.id.iv_no_message)
    public ImageView ivNoMessage;

    /**
     * Shown together with tvMessage1 when the first message is non-empty.
     */
    @BindView(R.id.tv_message_1)
    public TextView tv1;

    /**
     * Shown together with tvMessage2 when the second message is non-empty.
     */
    @BindView(R.id.tv_message_2)
    public TextView tv2;

    @BindView(R.id.t_message_1)
    public TextView tvMessage1;

    @BindView(R.id.t_message_2)
    public TextView tvMessage2;

    /**
     * Banner rebuilt by initBanner, with rounded corners and tied to this fragment's lifecycle.
     */
    @BindView(R.id.mBanner)
    public Banner mBannerView;

    @BindView(R.id.rv_recent_use)
    public RecyclerView mRecentUse;

    /**
     * Quick-operation grid, laid out four tiles per row by initQuickOperationView.
     */
    @BindView(R.id.rv_common)
    public RecyclerView mRecyclerView;

    /**
     * Handles the return from AddCommonAppActivity, which is launched with request code 1002 from
     * the grid's click listener. The editor's result is read back from preferences rather than
     * from the intent, so the saved list is the single source for the new grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the grid untouched.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            String usualUse = (String) SharedPreferencesUtils.getPreferences(activity, SharedPreferencesUtils.usualUseKey, "");
            // An empty saved value leaves the current grid as it was. The ClickItem check below
            // still runs in that case.
            if (!TextUtils.isEmpty(usualUse)) {
                // Empties the old list before the field points at the freshly parsed one.
                quickOperations.clear();
                quickOperations = (ArrayList<QuickOperationBean>) JSON.parseArray(usualUse, QuickOperationBean.class);
                // The saved list holds only real operations, because the editor received the list
                // without its last tile. The "add common" tile is rebuilt here the same way
                // initQuickOperationView builds it, so it stays last.
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(getString(R.string.add_common));
                quickOperationBean.setSourceID(R.drawable.ic_add_common);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_add_common));
                quickOperationBean.setCount("0");
                quickOperations.add(quickOperationBean);
                // The adapter gets the new list; the bean objects are new, so the next line
                // reapplies the latest badge counts to them.
                quickOperationAdapter.setList(quickOperations);
                updateBadge(mainActivity.getBadgeEvent());
            }

            // The editor may hand back a tapped item under "ClickItem"; that operation is opened
            // right away, whether or not the list was reloaded.
            if (data.getExtras() != null && data.getExtras().get("ClickItem") != null) {
                QuickOperationBean quickOperationBean = (QuickOperationBean) data.getExtras().get("ClickItem");
                QuickOperations.openQuickOperation(mainActivity, quickOperationBean);
            }

        }
    }

    /**
     * Callback for the customization request from loadSystemConfig. The response is cast to
     * CustomizeResponseBean, and a null or empty system array stores nothing.
     */
    @Override
    public <T> void showCustomize(T t) {
        CustomizeResponseBean systemConfigResponse = (CustomizeResponseBean) t;
        if (systemConfigResponse.getSystem() != null && systemConfigResponse.getSystem().length > 0) {
            // Each entry whose name matches one of five keys saves its hidden flag under a
            // preference key; other names are ignored. If a name appears twice, the later entry's
            // flag wins because it is written last.
            for (CustomizeResponseBean.System system : systemConfigResponse.getSystem()
            ) {
                if ("spare_parts_spec".equals(system.getName())) {
                    SharedPreferencesUtils.putPreference(getActivity(), "PREF_SYSTEM_SPARE_PART_SPEC", system.isHidden());
                }
                if ("spare_parts_type".equals(system.getName())) {
                    SharedPreferencesUtils.putPreference(getActivity(), "PREF_SYSTEM_SPARE_PART_TYPE", system.isHidden());
                }
                if ("manage_type".equals(system.getName())) {
                    SharedPreferencesUtils.putPreference(getActivity(), "PREF_SYSTEM_MANAGE_TYPE", system.isHidden());
                }
                if ("manufacturer".equals(system.getName())) {
                    SharedPreferencesUtils.putPreference(getActivity(), "PREF_SYSTEM_MANUFACTURER", system.isHidden());
                }
                if ("supplier".equals(system.getName())) {
                    SharedPreferencesUtils.putPreference(getActivity(), "PREF_SYSTEM_SUPPLIER", system.isHidden());
                }
            }
        }

    }


    /**
     * Does nothing, so a failed request keeps whatever flags earlier successful responses stored.
     */
    @Override
    public <T> void onFail(T t) {

    }

    /**
     * Wires a CustomizePresenter to this fragment as its view, so results come back through
     * showCustomize and onFail.
     */
    @Override
    public void initPresenter() {
        presenter = new CustomizePresenter(getActivity(), this, new CustomizeRequest());
    }

    /**
     * Builds the default tiles from Keys.privileges when no saved list exists, appending to
     * quickOperations in privilege order. Each path string below matches at most one branch, so
     * one privilege adds at most one tile, except accessManage, which adds one tile per entry of
     * Keys.wbTypes. The size check at the top of each pass and the check inside the wbTypes loop
     * keep the total at seven or fewer. For example, with six tiles and an accessManage privilege
     * with three types, one device tile is added, the inner loop stops at seven, and the next pass
     * breaks. A privilege path with no branch adds nothing.
     */
    public final void buildQuickOperations() {
        for (PrivilegeInfo info : Keys.privileges) {
            // Stop once seven tiles exist. With the "add common" tile appended afterwards, the
            // default grid is at most eight tiles, two full rows of four.
            if (quickOperations.size() >= 7) {
                break;
            }
            // Device tiles take their title from the type name inserted into a format string.
            // Their privilegePath is "devicePath" rather than the privilege's own path, so
            // updateBadge never matches them.
            if ("accessManage".equals(info.getPrivilegePath())) {
                for (WbTypeInfo wbTypeInfo : Keys.wbTypes
                ) {
                    QuickOperationBean quickOperationBean = new QuickOperationBean();
                    quickOperationBean.setOperationName(String.format(getString(R.string.device_list_title_splice), wbTypeInfo.getTypeName()));
                    quickOperationBean.setPrivilegePath("devicePath");
                    quickOperationBean.setSourceID(R.drawable.ic_device_manage);
                    quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_device_manage));
                    quickOperationBean.setOperation("ADD");
                    quickOperationBean.setType("TYPE_ACCESS");
                    quickOperations.add(quickOperationBean);
                    // Check after each add so that a long type list cannot push past seven.
                    if (quickOperations.size() >= 7) {
                        break;
                    }
                }
            }
            // The plain and "2" variants share an icon and type, and the tile keeps the
            // privilege's own path, so updateBadge can match either spelling.
            if ("scanRepair".equals(info.getPrivilegePath()) || "scanRepair2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_scan_repair);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_scan_repair));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_REPAIR");
                quickOperations.add(quickOperationBean);
            }
            if ("addRepair".equals(info.getPrivilegePath()) || "addRepair2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_add_repair);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_add_repair));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_REPAIR");
                quickOperations.add(quickOperationBean);
            }
            if ("repairRecord".equals(info.getPrivilegePath()) || "repairRecord2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_repair_records);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_repair_records));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_REPAIR");
                quickOperations.add(quickOperationBean);
            }
            // Temporary-save tiles get their badge from the "temporary" value whenever an event
            // contains "receive".
            if ("tempSave".equals(info.getPrivilegePath()) || "tempSave2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_repair_temp_save);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_repair_temp_save));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_REPAIR");
                quickOperations.add(quickOperationBean);
            }
            // myRepair and myRepair2 are built in two separate branches with identical settings;
            // either path yields a TYPE_REPAIR tile with the reports icon.
            if ("myRepair".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_my_reports);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_my_reports));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_REPAIR");
                quickOperations.add(quickOperationBean);
            }
            if ("myRepair2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_my_reports);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_my_reports));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_REPAIR");
                quickOperations.add(quickOperationBean);
            }
            // Maintenance tiles take the type string TYPE_MAINTENANCE.
            if ("myMaintenance".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_my_maintenance);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_my_maintenance));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_MAINTENANCE");
                quickOperations.add(quickOperationBean);
            }
            if ("myMaintenance2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_my_maintenance);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_my_maintenance));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_MAINTENANCE");
                quickOperations.add(quickOperationBean);
            }
            if ("maintenanceRecord".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_maintenance_records);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_maintenance_records));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_MAINTENANCE");
                quickOperations.add(quickOperationBean);
            }
            if ("maintenanceRecord2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_maintenance_records);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_maintenance_records));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_MAINTENANCE");
                quickOperations.add(quickOperationBean);
            }
            if ("quickOrder".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_quick_maintenance_home);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_quick_maintenance_home));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_MAINTENANCE");
                quickOperations.add(quickOperationBean);
            }
            if ("quickOrder2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_quick_maintenance_home);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_quick_maintenance_home));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_MAINTENANCE");
                quickOperations.add(quickOperationBean);
            }
            // Tiles from here through sparePartsWarning take the type string TYPE_SPARE_PARTS;
            // updateBadge updates none of their counts.
            if ("sparePartsLedger".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_spare_parts_ledger);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_spare_parts_ledger));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_SPARE_PARTS");
                quickOperations.add(quickOperationBean);
            }
            if ("outboundHistory".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_outbound_history);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_outbound_history));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_SPARE_PARTS");
                quickOperations.add(quickOperationBean);
            }
            if ("warehouseHistory".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_warehouse_history);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_warehouse_history));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_SPARE_PARTS");
                quickOperations.add(quickOperationBean);
            }
            if ("addOutbound".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_add_outbound);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_add_outbound));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_SPARE_PARTS");
                quickOperations.add(quickOperationBean);
            }
            if ("addWarehouse".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_add_warehouse);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_add_warehouse));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_SPARE_PARTS");
                quickOperations.add(quickOperationBean);
            }
            if ("inventoryOrder".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_inventory_order);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inventory_order));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_SPARE_PARTS");
                quickOperations.add(quickOperationBean);
            }
            if ("sparePartsWarning".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_spare_parts_warning);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_spare_parts_warning));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_SPARE_PARTS");
                quickOperations.add(quickOperationBean);
            }
            // Pending-order tiles are TYPE_TODO and take their badge from the "receive" value in
            // updateBadge.
            if ("unordered".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_unordered);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_unordered));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            if ("unordered2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_unordered);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_unordered));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            // Badge set from maintenance_approve when an event mentions it; both path variants
            // match there.
            if ("maintenanceApprove".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_to_be_accepted);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_accepted));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            if ("maintenanceApprove2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_to_be_accepted);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_accepted));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            // Badge set from repair_approve, again for either path variant.
            if ("repairApprove".equals(info.getPrivilegePath()) || "repairApprove2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_repair_un_approve);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_repair_un_approve));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            // Badge set from the "confirm" value inside the "receive" section of updateBadge.
            if ("toBeConfirmed".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_to_be_confirm);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_confirm));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            if ("toBeConfirmed2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_to_be_confirm);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_confirm));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            // Badge set from the "dispatch" value inside the "receive" section of updateBadge.
            if ("dispatch".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_to_be_dispatch);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_dispatch));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            if ("dispatch2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_to_be_dispatch);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_dispatch));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            // Tiles from here through inspectHistory take the type string TYPE_INSPECT;
            // quickInspect and moldDeviceInspect reuse the inspect-list icon.
            if ("inspectPlan".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_inspect_plan);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_plan));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_INSPECT");
                quickOperations.add(quickOperationBean);
            }
            if ("inspectList".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_inspect_list);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_list));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_INSPECT");
                quickOperations.add(quickOperationBean);
            }
            if ("quickInspect".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_inspect_list);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_list));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_INSPECT");
                quickOperations.add(quickOperationBean);
            }
            if ("moldDeviceInspect".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_inspect_list);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_list));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_INSPECT");
                quickOperations.add(quickOperationBean);
            }
            if ("inspectHistory".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_inspect_history);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_history));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_INSPECT");
                quickOperations.add(quickOperationBean);
            }
            // Grouped as TYPE_TODO rather than TYPE_INSPECT; its badge comes from inspect_admit.
            if ("inspectToBeAccepted".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_inspect_to_be_accept);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_to_be_accept));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_TODO");
                quickOperations.add(quickOperationBean);
            }
            // Approval-history tiles take the type string TYPE_APPROVE_HISTORY and have no badge
            // source in updateBadge.
            if ("repairApproveHistory".equals(info.getPrivilegePath()) || "repairApproveHistory2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_repair_approve_history);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_repair_approve_history));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_APPROVE_HISTORY");
                quickOperations.add(quickOperationBean);
            }
            if ("maintenanceApproveHistory".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_maintenance_approve_history);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_maintenance_approve_history));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_APPROVE_HISTORY");
                quickOperations.add(quickOperationBean);
            }
            if ("maintenanceApproveHistory2".equals(info.getPrivilegePath())) {
                QuickOperationBean quickOperationBean = new QuickOperationBean();
                quickOperationBean.setOperationName(info.getPrivilegeName());
                quickOperationBean.setPrivilegePath(info.getPrivilegePath());
                quickOperationBean.setSourceID(R.drawable.ic_maintenance_approve_history);
                quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_maintenance_approve_history));
                quickOperationBean.setOperation("ADD");
                quickOperationBean.setType("TYPE_APPROVE_HISTORY");
                quickOperations.add(quickOperationBean);
            }

        }
    }


    /**
     * This asks the presenter for the system customization using the spare-parts table parameters.
     * The result arrives in showCustomize or onFail.
     */
    public final void loadSystemConfig() {
        HashMap<String, String> params = RequestParamFactory.getInstance().sparePartsTableParams();
        presenter.requestCustomize(params);
    }

    /**
     * Builds a new banner adapter from BannerBean.getDefault on every call, sets rounded corners
     * of 12 dp converted to pixels, registers the banner as an observer of this fragment's
     * lifecycle, then starts it.
     */
    public final void initBanner() {
        bannerAdapter = new BannerImageAdapter(BannerBean.getDefault());
        mBannerView.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setBannerRound(BannerUtils.dp2px(12));
        mBannerView.start();
    }

    /**
     * Rebuilds the grid from scratch: a new list, a new adapter and a new click listener on each
     * call. initMessages calls it, so every message broadcast rebuilds the grid too.
     */
    public final void initQuickOperationView() {
        // A fresh list is needed because buildQuickOperations appends, and reusing the old list
        // would add the defaults on top of existing tiles.
        quickOperations = new ArrayList<>();
        // The saved JSON, when present, replaces the defaults entirely; buildQuickOperations runs
        // only when nothing is saved.
        String operations = (String) SharedPreferencesUtils.getPreferences(activity, SharedPreferencesUtils.usualUseKey, "");
        if (!TextUtils.isEmpty(operations)) {
            quickOperations = (ArrayList<QuickOperationBean>) JSON.parseArray(operations, QuickOperationBean.class);
        } else {
            buildQuickOperations();
        }
        // last entry opens the editor for the common operations
        QuickOperationBean quickOperationBean = new QuickOperationBean();
        quickOperationBean.setOperationName(getString(R.string.add_common));
        quickOperationBean.setSourceID(R.drawable.ic_add_common);
        quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_add_common));
        quickOperationBean.setCount("0");
        // Because this tile is always appended, the list is never empty when the click listener
        // computes size() - 1.
        quickOperations.add(quickOperationBean);

        quickOperationAdapter = new QuickOperationAdapter(activity, quickOperations);
        quickOperationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rapid repeated taps are dropped.
                if (ClickFilter.isFastClick()) {
                    return;
                }

                // Copies every tile except the last "add common" one, so the editor sees only real
                // operations; with eight tiles, the first seven are passed. Wrapping the subList
                // view in an ArrayList gives putExtra a Serializable list.
                ArrayList<QuickOperationBean> tempList = new ArrayList<>(quickOperations.subList(0, quickOperations.size() - 1));

                QuickOperationBean operation = (QuickOperationBean) adapter.getItem(position);
                // The "add common" tile is recognised by its display name matching the add_common
                // string, not by its position.
                if (operation.getOperationName().equals(getString(R.string.add_common))) {
                    Intent intent = new Intent(activity, AddCommonAppActivity.class);
                    intent.putExtra("INTENT_TO_ADD_COMMON", tempList);
                    // Request code 1002 is the value onActivityResult checks for.
                    startActivityForResult(intent, 1002);
                } else {
                    // Any other tile is opened through QuickOperations with the host activity.
                    QuickOperations.openQuickOperation(mainActivity, operation);
                }

            }
        });
        // Four columns; the default list of at most seven tiles plus the "add common" tile fills
        // two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(quickOperationAdapter);
    }

    /**
     * Kept so that onDestroy can unregister the same instance registered in
     * registerMessageReceiver.
     */
    public BroadcastReceiver receiver;

    /**
     * Listens for the "UPDATE_HOME_MESSAGE_UI" action. On each broadcast it reloads messages,
     * which also rebuilds the banner and grid, then reapplies the latest badge event because the
     * rebuilt tile beans do not carry the current counts.
     */
    public final void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_HOME_MESSAGE_UI");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initMessages();
                updateBadge(mainActivity.getBadgeEvent());
            }
        };
        // The flagged registerReceiver overload exists from API 33 (TIRAMISU);
        // RECEIVER_NOT_EXPORTED stops other apps from sending this action to the receiver. Older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    /**
     * Refreshes the banner, fills the two message slots from the stored push-message JSON, and
     * rebuilds the quick-operation grid. Views are touched directly, so this must run only after
     * ButterKnife binding.
     */
    public final void initMessages() {
        initBanner();
        // The "[]" default makes parseArray return an empty list instead of failing when nothing
        // is stored.
        List<PushMessageBean> messages = JSON.parseArray((String) SharedPreferencesUtils.getPreferences(activity, SharedPreferencesUtils.messageKey, "[]"), PushMessageBean.class);
        // Only the first two stored messages are used. With one stored message, homeMessage1 is
        // its data and homeMessage2 is "", so only the first slot is shown.
        homeMessage1 = messages.size() > 0 ? messages.get(0).getData() : "";
        homeMessage2 = messages.size() > 1 ? messages.get(1).getData() : "";
        long pushTime1 = (Long) SharedPreferencesUtils.getPreferences(activity, "PREF_HOME_PUSH_TIME_1", 0L);
        long pushTime2 = (Long) SharedPreferencesUtils.getPreferences(activity, "PREF_HOME_PUSH_TIME_2", 0L);
        // Each slot is made visible only when its text is non-empty; this method never sets any of
        // these views back to hidden.
        if (!TextUtils.isEmpty(homeMessage1)) {
            ivNoMessage.setVisibility(View.GONE);
            tv1.setVisibility(View.VISIBLE);
            tvMessage1.setVisibility(View.VISIBLE);
            tvMessage1.setText(homeMessage1);
        }
        if (!TextUtils.isEmpty(homeMessage2)) {
            ivNoMessage.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
            tvMessage2.setVisibility(View.VISIBLE);
            tvMessage2.setText(homeMessage2);
        }

        // Called last, after the message views are set, so the grid and its adapter exist before
        // any badge update follows.
        initQuickOperationView();
    }

    /**
     * Setup order matters. Views are bound before initMessages touches them, and mainActivity is
     * set before any badge refresh. initMessages creates the adapter before the EventBus
     * registration, so an incoming event always finds it. The customization request is sent last.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Throws ClassCastException if the host is not MainActivity.
        mainActivity = (MainActivity) getActivity();
        initMessages();
        setupWithActivity(activity);
        registerMessageReceiver();
        // From here on, TextHolder events posted to the default bus reach updateBadge on the main
        // thread.
        EventBus.getDefault().register(this);
        loadSystemConfig();
        return rootView;
    }

    /**
     * Reverses what onCreateView set up: view bindings, the EventBus subscription and the
     * broadcast receiver. All three are released only when the fragment is destroyed, not when its
     * view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * When the fragment becomes visible again after being hidden, it pulls the latest badge event
     * from the host, because events can be missed or counts go stale while the fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateBadge(mainActivity.getBadgeEvent());
        }
    }

    /**
     * Reapplies the host's latest badge event each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateBadge(mainActivity.getBadgeEvent());
    }

    /**
     * Receives badge messages as TextHolder events on the main thread, and is also called directly
     * with MainActivity's latest event. The raw text is parsed into WebSocketBadgeBean, and each
     * section runs when the text contains its key, so one message can update several groups.
     * Counts are stored as strings on the matching tile beans, then the adapter is notified. For
     * example, text containing "repair_approve" with a value of 3 sets "3" on the repairApprove
     * and repairApprove2 tiles. Tiles not in the grid get no count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBadge(TextHolder status) {
        AppLogger.log("webSocket message home: " + status.getText());
        // Null text and heartbeat acknowledgements are skipped before parsing, so only badge
        // payloads reach JSON.parseObject.
        if (status.getText() != null && !status.getText().contains("heartbeat_ack")) {
            WebSocketBadgeBean bean = JSON.parseObject(status.getText(), WebSocketBadgeBean.class);
            if (quickOperations != null) {
                // Only the inspectToBeAccepted tile takes this count.
                if (status.getText().contains("inspect_admit")) {
                    for (QuickOperationBean quickOperationBean : quickOperations
                    ) {
                        if ("inspectToBeAccepted".equals(quickOperationBean.getPrivilegePath())) {
                            quickOperationBean.setCount(String.valueOf(bean.getData().getInspect_admit()));
                        }
                    }
                    quickOperationAdapter.notifyDataSetChanged();
                }
                if (status.getText().contains("maintenance_approve")) {
                    for (QuickOperationBean quickOperationBean : quickOperations
                    ) {
                        if ("maintenanceApprove".equals(quickOperationBean.getPrivilegePath()) || "maintenanceApprove2".equals(quickOperationBean.getPrivilegePath())) {
                            quickOperationBean.setCount(String.valueOf(bean.getData().getMaintenance_approve()));
                        }
                    }
                    quickOperationAdapter.notifyDataSetChanged();
                }
                if (status.getText().contains("repair_approve")) {
                    for (QuickOperationBean quickOperationBean : quickOperations
                    ) {
                        if ("repairApprove".equals(quickOperationBean.getPrivilegePath()) || "repairApprove2".equals(quickOperationBean.getPrivilegePath())) {
                            quickOperationBean.setCount(String.valueOf(bean.getData().getRepair_approve()));
                        }
                    }
                    quickOperationAdapter.notifyDataSetChanged();
                }
                // One "receive" match updates four kinds of tile: tempSave from temporary,
                // unordered from receive, dispatch from dispatch, and toBeConfirmed from confirm.
                // Because this is a substring test, any text containing "receive" enters this
                // section.
                if (status.getText().contains("receive")) {
                    for (QuickOperationBean quickOperationBean : quickOperations
                    ) {
                        if ("tempSave".equals(quickOperationBean.getPrivilegePath()) || "tempSave2".equals(quickOperationBean.getPrivilegePath())) {
                            quickOperationBean.setCount(String.valueOf(bean.getData().getTemporary()));
                        }
                        if ("unordered".equals(quickOperationBean.getPrivilegePath()) || "unordered2".equals(quickOperationBean.getPrivilegePath())) {
                            quickOperationBean.setCount(String.valueOf(bean.getData().getReceive()));
                        }
                        if ("dispatch".equals(quickOperationBean.getPrivilegePath()) || "dispatch2".equals(quickOperationBean.getPrivilegePath())) {
                            quickOperationBean.setCount(String.valueOf(bean.getData().getDispatch()));
                        }
                        if ("toBeConfirmed".equals(quickOperationBean.getPrivilegePath()) || "toBeConfirmed2".equals(quickOperationBean.getPrivilegePath())) {
                            quickOperationBean.setCount(String.valueOf(bean.getData().getConfirm()));
                        }
                    }
                    quickOperationAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
