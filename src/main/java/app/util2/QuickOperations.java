/*
 * Launches the app's feature screens from quick-operation entries and keeps the last four used
 * ones, most recent first, in shared preferences as JSON. openQuickOperation matches an entry's
 * privilegePath to an open* launcher. Each launcher builds an explicit Intent that mostly carries
 * the entry's operationName as the TITLE extra. Then saveQuickOperation reloads the stored JSON
 * into the shared static quickOperationList, puts the entry at the front and writes back at most
 * four entries. Several paths reuse one screen and differ only in an extra, such as the records
 * scope or the inbound and outbound type.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.mvp.addrepair.AddRepairActivity;
import com.garrivel.smartmaintenance.mvp.addrepair2.AddRepairActivity2;
import com.garrivel.smartmaintenance.mvp.approve.ApproveListActivity;
import com.garrivel.smartmaintenance.mvp.approve.ApproveListActivity2;
import com.garrivel.smartmaintenance.mvp.approve.RepairUnApproveActivity;
import com.garrivel.smartmaintenance.mvp.approve.RepairUnApproveActivity2;
import com.garrivel.smartmaintenance.mvp.choosedevice.ChooseDeviceActivity;
import com.garrivel.smartmaintenance.mvp.choosedevice.ChooseDeviceActivity2;
import com.garrivel.smartmaintenance.mvp.confirm.ConfirmListActivity;
import com.garrivel.smartmaintenance.mvp.confirm.ConfirmListActivity2;
import com.garrivel.smartmaintenance.mvp.devicelist.DeviceListActivity;
import com.garrivel.smartmaintenance.mvp.dispatch.DispatchListActivity;
import com.garrivel.smartmaintenance.mvp.dispatch.DispatchListActivity2;
import com.garrivel.smartmaintenance.mvp.inspectPlan.InspectPlanListActivity;
import com.garrivel.smartmaintenance.mvp.inspectapprove.InspectApproveListActivity;
import com.garrivel.smartmaintenance.mvp.inspecthistory.InspectHistoryActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectListActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceApproveHistory.MaintenanceApproveHistoryActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceApproveHistory.MaintenanceApproveHistoryActivity2;
import com.garrivel.smartmaintenance.mvp.maintenanceorder.MaintenanceOrdersActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceorder.MaintenanceOrdersActivity2;
import com.garrivel.smartmaintenance.mvp.molddeviceinspect.MoldDeviceInspectActivity;
import com.garrivel.smartmaintenance.mvp.repairApproveHistory.RepairApproveHistoryActivity;
import com.garrivel.smartmaintenance.mvp.repairApproveHistory.RepairApproveHistoryActivity2;
import com.garrivel.smartmaintenance.mvp.repairrecords.RepairRecordsActivity;
import com.garrivel.smartmaintenance.mvp.repairrecords2.RepairRecordsActivity2;
import com.garrivel.smartmaintenance.mvp.sparepartinout.InoutBaseInfoActivity;
import com.garrivel.smartmaintenance.mvp.sparepartinout.SparePartAddInoutStockActivity;
import com.garrivel.smartmaintenance.mvp.sparepartinout.SparePartInoutResumeActivity;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.SparePartsLedgerListActivity;
import com.garrivel.smartmaintenance.mvp.sparepartwarning.SparePartWarningActivity;
import com.garrivel.smartmaintenance.mvp.unorderedlist.UnorderedListActivity;
import com.garrivel.smartmaintenance.mvp.unorderedlist.UnorderedListActivity2;

import java.util.ArrayList;

public class QuickOperations {

    /**
     * Shared, mutable recent list. saveQuickOperation overwrites it from preferences whenever
     * stored JSON exists. It can hold more than four entries in memory, because only the persisted
     * copy is cut to four.
     */
    public static ArrayList<QuickOperationBean> quickOperationList = new ArrayList<>();

    public static void openRepairApproveHistory(Context context, String operationName) {
        Intent intent = new Intent(context, RepairApproveHistoryActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Like every launcher whose name ends in 2, this sends exactly the same extras as its
     * unsuffixed partner and differs only in the target activity class.
     */
    public static void openRepairApproveHistory2(Context context, String operationName) {
        Intent intent = new Intent(context, RepairApproveHistoryActivity2.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Opens the repair records screen with the ALL scope. openMyRepairs and
     * openTempSaveRepairRecords open the same activity with the MINE and TEMP_SAVE scopes, so the
     * value under INTENT_TO_REPAIR_RECORDS_KEY alone decides which records are requested.
     */
    public static void openRepairRecords(Context context, String operationName) {
        Intent intent = new Intent(context, RepairRecordsActivity.class);
        intent.putExtra("INTENT_TO_REPAIR_RECORDS_KEY", "INTENT_TO_REPAIR_RECORDS_ALL");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openRepairRecords2(Context context, String operationName) {
        Intent intent = new Intent(context, RepairRecordsActivity2.class);
        intent.putExtra("INTENT_TO_REPAIR_RECORDS_KEY", "INTENT_TO_REPAIR_RECORDS_ALL");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * The LocalApplication.useInoutBaseInfo flag is read at call time and picks
     * InoutBaseInfoActivity or SparePartAddInoutStockActivity.
     */
    public static void openAddWarehouse(Context context, String operationName) {
        Intent intent = LocalApplication.useInoutBaseInfo ?
                new Intent(context, InoutBaseInfoActivity.class) :
                new Intent(context, SparePartAddInoutStockActivity.class);
        // INOUT_TYPE is added after the ternary, so both activity choices receive it. "in" here is
        // the only difference from openAddOutbound.
        intent.putExtra("INOUT_TYPE", "in");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Makes the same screen choice as openAddWarehouse, but sends INOUT_TYPE "out" so the chosen
     * activity gets an outbound request.
     */
    public static void openAddOutbound(Context context, String operationName) {
        Intent intent = LocalApplication.useInoutBaseInfo ?
                new Intent(context, InoutBaseInfoActivity.class) :
                new Intent(context, SparePartAddInoutStockActivity.class);
        intent.putExtra("INOUT_TYPE", "out");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Inbound and outbound history share SparePartInoutResumeActivity. The INOUT_TYPE extra, "in"
     * here and "out" in openOutboundHistory, is the only thing that tells them apart.
     */
    public static void openWarehouseHistory(Context context, String operationName) {
        Intent intent = new Intent(context, SparePartInoutResumeActivity.class);
        intent.putExtra("INOUT_TYPE", "in");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openSparePartsLedger(Context context, String operationName) {
        Intent intent = new Intent(context, SparePartsLedgerListActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openOutboundHistory(Context context, String operationName) {
        Intent intent = new Intent(context, SparePartInoutResumeActivity.class);
        intent.putExtra("INOUT_TYPE", "out");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openSparePartsWarning(Context context, String operationName) {
        Intent intent = new Intent(context, SparePartWarningActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Reuses RepairRecordsActivity with the TEMP_SAVE scope. Only the scope value differs from
     * openRepairRecords and openMyRepairs.
     */
    public static void openTempSaveRepairRecords(Context context, String operationName) {
        Intent intent = new Intent(context, RepairRecordsActivity.class);
        intent.putExtra("INTENT_TO_REPAIR_RECORDS_KEY", "INTENT_TO_REPAIR_RECORDS_TEMP_SAVE");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openTempSaveRepairRecords2(Context context, String operationName) {
        Intent intent = new Intent(context, RepairRecordsActivity2.class);
        intent.putExtra("INTENT_TO_REPAIR_RECORDS_KEY", "INTENT_TO_REPAIR_RECORDS_TEMP_SAVE");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openUnorderedList(Context context, String operationName) {
        Intent intent = new Intent(context, UnorderedListActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openUnorderedList2(Context context, String operationName) {
        Intent intent = new Intent(context, UnorderedListActivity2.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Runs after each successful launch so the recent list stays most recent first. Example: with
     * stored [A,B,C,D], opening E gives [E,A,B,C,D] in memory and [E,A,B,C] persisted. Opening C
     * instead gives [C,A,B,D] in both.
     */
    public static void saveQuickOperation(Context context, QuickOperationBean quickOperation) {
        // Reads with an empty-string default. When nothing is stored, the check below uses
        // whatever quickOperationList already holds in memory.
        String quickOperationStr = (String) SpHelper.getPreference(context, SpHelper.recentUseKey, "");
        if (!TextUtils.isEmpty(quickOperationStr)) {
            // Stored JSON replaces the in-memory list before the duplicate check, so
            // containsQuickOperation tests against the persisted order rather than an older copy.
            quickOperationList = (ArrayList<QuickOperationBean>) JSON.parseArray(quickOperationStr, QuickOperationBean.class);
        }
        // move an existing entry to the front, otherwise insert the new one there
        if (containsQuickOperation(quickOperation)) {
            // The loop breaks right after remove and add, so the for-each iterator never advances
            // over the modified list. Advancing it would throw ConcurrentModificationException.
            for (QuickOperationBean operation : quickOperationList) {
                if (operation.getPrivilegePath().equals(quickOperation.getPrivilegePath())) {
                    // The entry already in the list is moved, not the passed one, so the fields it
                    // was saved with are kept and only its position changes.
                    quickOperationList.remove(operation);
                    quickOperationList.add(0, operation);
                    break;
                }
            }
        } else {
            quickOperationList.add(0, quickOperation);
        }
        // Only the first four entries are written. subList is a view that is serialized at once,
        // and the in-memory list itself keeps any fifth entry until the next reload.
        if (quickOperationList.size() > 4) {
            SpHelper.putPreference(context, SpHelper.recentUseKey, JSON.toJSONString(quickOperationList.subList(0, 4)));
        } else {
            // Four or fewer entries are stored whole. For example, a first save of A with nothing
            // stored persists [A].
            SpHelper.putPreference(context, SpHelper.recentUseKey, JSON.toJSONString(quickOperationList));
        }
    }

    public static void openAddRepair(Context context, String operationName) {
        Intent intent = new Intent(context, AddRepairActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Matches by privilegePath string equality against the in-memory list only, not the stored
     * preferences. An empty list returns false without looping. Each list entry's privilegePath is
     * dereferenced, so entries need a non-null path.
     */
    public static boolean containsQuickOperation(QuickOperationBean quickOperation) {
        if (quickOperationList.size() > 0) {
            for (QuickOperationBean operation : quickOperationList) {
                if (operation.getPrivilegePath().equals(quickOperation.getPrivilegePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each privilegePath constant is tested in its own if rather than an else-if chain. The
     * constants are all distinct, so at most one branch runs for an entry. A matching branch opens
     * its screen and then records the entry. A path that matches nothing opens nothing and saves
     * nothing.
     */
    public static void openQuickOperation(Context context, QuickOperationBean quickOperation) {
        // addRepair and scanRepair both open AddRepairActivity, yet the entry is saved under its
        // own path, so both can appear separately in the recent list.
        if ("addRepair".equals(quickOperation.getPrivilegePath()) || "scanRepair".equals(quickOperation.getPrivilegePath())) {
            openAddRepair(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("addRepair2".equals(quickOperation.getPrivilegePath()) || "scanRepair2".equals(quickOperation.getPrivilegePath())) {
            openAddRepair2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("myRepair".equals(quickOperation.getPrivilegePath())) {
            openMyRepairs(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("myRepair2".equals(quickOperation.getPrivilegePath())) {
            openMyRepairs2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        // repairRecord, tempSave and myRepair all reach RepairRecordsActivity, each with a
        // different scope value.
        if ("repairRecord".equals(quickOperation.getPrivilegePath())) {
            openRepairRecords(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("repairRecord2".equals(quickOperation.getPrivilegePath())) {
            openRepairRecords2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("tempSave".equals(quickOperation.getPrivilegePath())) {
            openTempSaveRepairRecords(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("tempSave2".equals(quickOperation.getPrivilegePath())) {
            openTempSaveRepairRecords2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("myMaintenance".equals(quickOperation.getPrivilegePath())) {
            openMyMaintenance(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("myMaintenance2".equals(quickOperation.getPrivilegePath())) {
            openMyMaintenance2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("quickOrder".equals(quickOperation.getPrivilegePath())) {
            openQuickOrder(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("quickOrder2".equals(quickOperation.getPrivilegePath())) {
            openQuickOrder2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        // maintenanceRecord gets the ALL scope from openMaintenanceOrders, and myMaintenance gets
        // MINE from openMyMaintenance, on the same activity.
        if ("maintenanceRecord".equals(quickOperation.getPrivilegePath())) {
            openMaintenanceOrders(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("maintenanceRecord2".equals(quickOperation.getPrivilegePath())) {
            openMaintenanceOrders2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("unordered".equals(quickOperation.getPrivilegePath())) {
            openUnorderedList(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("unordered2".equals(quickOperation.getPrivilegePath())) {
            openUnorderedList2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("dispatch".equals(quickOperation.getPrivilegePath())) {
            openDispatchList(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("dispatch2".equals(quickOperation.getPrivilegePath())) {
            openDispatchList2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("toBeConfirmed".equals(quickOperation.getPrivilegePath())) {
            openConfirmList(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("toBeConfirmed2".equals(quickOperation.getPrivilegePath())) {
            openConfirmList2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("maintenanceApprove".equals(quickOperation.getPrivilegePath())) {
            openApproveList(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("maintenanceApprove2".equals(quickOperation.getPrivilegePath())) {
            openApproveList2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("sparePartsLedger".equals(quickOperation.getPrivilegePath())) {
            openSparePartsLedger(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("sparePartsWarning".equals(quickOperation.getPrivilegePath())) {
            openSparePartsWarning(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("outboundHistory".equals(quickOperation.getPrivilegePath())) {
            openOutboundHistory(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("warehouseHistory".equals(quickOperation.getPrivilegePath())) {
            openWarehouseHistory(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        // addWarehouse and addOutbound both depend on LocalApplication.useInoutBaseInfo at the
        // moment of the call to pick their screen.
        if ("addWarehouse".equals(quickOperation.getPrivilegePath())) {
            openAddWarehouse(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("addOutbound".equals(quickOperation.getPrivilegePath())) {
            openAddOutbound(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("inspectPlan".equals(quickOperation.getPrivilegePath())) {
            openInspectPlan(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("inspectList".equals(quickOperation.getPrivilegePath())) {
            openInspectList(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("inspectHistory".equals(quickOperation.getPrivilegePath())) {
            openInspectHistory(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("quickInspect".equals(quickOperation.getPrivilegePath())) {
            openQuickInspect(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("moldDeviceInspect".equals(quickOperation.getPrivilegePath())) {
            openMoldDeviceInspect(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        // inspectToBeAccepted maps to InspectApproveListActivity, which only receives the TITLE
        // extra.
        if ("inspectToBeAccepted".equals(quickOperation.getPrivilegePath())) {
            openInspectApproveList(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("repairApprove".equals(quickOperation.getPrivilegePath())) {
            openRepairApprove(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("repairApprove2".equals(quickOperation.getPrivilegePath())) {
            openRepairApprove2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("repairApproveHistory".equals(quickOperation.getPrivilegePath())) {
            openRepairApproveHistory(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("repairApproveHistory2".equals(quickOperation.getPrivilegePath())) {
            openRepairApproveHistory2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("maintenanceApproveHistory".equals(quickOperation.getPrivilegePath())) {
            openMaintenanceApproveHistory(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        if ("maintenanceApproveHistory2".equals(quickOperation.getPrivilegePath())) {
            openMaintenanceApproveHistory2(context, quickOperation.getOperationName());
            saveQuickOperation(context, quickOperation);
        }
        // devicePath is the one branch that is not saved to the recent list and sends no TITLE. It
        // opens DeviceListActivity with a shortened name instead.
        if ("devicePath".equals(quickOperation.getPrivilegePath())) {
            Intent intent = new Intent(context, DeviceListActivity.class);
            String txt = quickOperation.getOperationName();
            // Drops the final two characters of the name, so "ABCDEF" is sent as "ABCD". The name
            // must be at least two characters long, or substring throws.
            intent.putExtra("INTENT_KEY_MAINTENANCE_TYPE_TXT", txt.substring(0, txt.length() - 2));
            context.startActivity(intent);
        }
    }

    public static void openAddRepair2(Context context, String operationName) {
        Intent intent = new Intent(context, AddRepairActivity2.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openApproveList(Context context, String operationName) {
        Intent intent = new Intent(context, ApproveListActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openApproveList2(Context context, String operationName) {
        Intent intent = new Intent(context, ApproveListActivity2.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openConfirmList(Context context, String operationName) {
        Intent intent = new Intent(context, ConfirmListActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openConfirmList2(Context context, String operationName) {
        Intent intent = new Intent(context, ConfirmListActivity2.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openDispatchList(Context context, String operationName) {
        Intent intent = new Intent(context, DispatchListActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openDispatchList2(Context context, String operationName) {
        Intent intent = new Intent(context, DispatchListActivity2.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openInspectHistory(Context context, String operationName) {
        Intent intent = new Intent(context, InspectHistoryActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openInspectList(Context context, String operationName) {
        Intent intent = new Intent(context, InspectListActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openInspectPlan(Context context, String operationName) {
        Intent intent = new Intent(context, InspectPlanListActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openInspectApproveList(Context context, String operationName) {
        Intent intent = new Intent(context, InspectApproveListActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openMaintenanceApproveHistory(Context context, String operationName) {
        Intent intent = new Intent(context, MaintenanceApproveHistoryActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openMaintenanceApproveHistory2(Context context, String operationName) {
        Intent intent = new Intent(context, MaintenanceApproveHistoryActivity2.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Uses the ALL scope on MaintenanceOrdersActivity. openMyMaintenance sends MINE to the same
     * activity, following the same pattern as the repair records launchers.
     */
    public static void openMaintenanceOrders(Context context, String operationName) {
        Intent intent = new Intent(context, MaintenanceOrdersActivity.class);
        intent.putExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY", "INTENT_TO_MAINTENANCE_ORDERS_ALL");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openMaintenanceOrders2(Context context, String operationName) {
        Intent intent = new Intent(context, MaintenanceOrdersActivity2.class);
        intent.putExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY", "INTENT_TO_MAINTENANCE_ORDERS_ALL");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Sends FROM=QUICK_INSPECT, the same marker that openQuickInspect passes to
     * InspectListActivity, so both screens receive an identical FROM value.
     */
    public static void openMoldDeviceInspect(Context context, String operationName) {
        Intent intent = new Intent(context, MoldDeviceInspectActivity.class);
        intent.putExtra("TITLE", operationName);
        intent.putExtra("FROM", "QUICK_INSPECT");
        context.startActivity(intent);
    }

    /**
     * Opens the same MaintenanceOrdersActivity as openMaintenanceOrders and differs only in the
     * MINE scope value.
     */
    public static void openMyMaintenance(Context context, String operationName) {
        Intent intent = new Intent(context, MaintenanceOrdersActivity.class);
        intent.putExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY", "INTENT_TO_MAINTENANCE_ORDERS_MINE");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openMyMaintenance2(Context context, String operationName) {
        Intent intent = new Intent(context, MaintenanceOrdersActivity2.class);
        intent.putExtra("INTENT_TO_MAINTENANCE_ORDERS_KEY", "INTENT_TO_MAINTENANCE_ORDERS_MINE");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * The myRepair path lands here: RepairRecordsActivity with the MINE scope.
     */
    public static void openMyRepairs(Context context, String operationName) {
        Intent intent = new Intent(context, RepairRecordsActivity.class);
        intent.putExtra("INTENT_TO_REPAIR_RECORDS_KEY", "INTENT_TO_REPAIR_RECORDS_MINE");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openMyRepairs2(Context context, String operationName) {
        Intent intent = new Intent(context, RepairRecordsActivity2.class);
        intent.putExtra("INTENT_TO_REPAIR_RECORDS_KEY", "INTENT_TO_REPAIR_RECORDS_MINE");
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    /**
     * Opens the same activity as openInspectList and adds FROM=QUICK_INSPECT. Without that extra,
     * the screen would get exactly what openInspectList sends.
     */
    public static void openQuickInspect(Context context, String operationName) {
        Intent intent = new Intent(context, InspectListActivity.class);
        intent.putExtra("TITLE", operationName);
        intent.putExtra("FROM", "QUICK_INSPECT");
        context.startActivity(intent);
    }

    /**
     * operationName is accepted but not sent. There is no TITLE extra, only DATAFROM set to
     * QuickOrder for the device chooser.
     */
    public static void openQuickOrder(Context context, String operationName) {
        Intent intent = new Intent(context, ChooseDeviceActivity.class);
        intent.putExtra("DATAFROM", "QuickOrder");
        context.startActivity(intent);
    }

    public static void openQuickOrder2(Context context, String operationName) {
        Intent intent = new Intent(context, ChooseDeviceActivity2.class);
        intent.putExtra("DATAFROM", "QuickOrder");
        context.startActivity(intent);
    }

    /**
     * repairApprove maps to RepairUnApproveActivity, which is a different screen from the ones the
     * RepairApproveHistory launchers open.
     */
    public static void openRepairApprove(Context context, String operationName) {
        Intent intent = new Intent(context, RepairUnApproveActivity.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

    public static void openRepairApprove2(Context context, String operationName) {
        Intent intent = new Intent(context, RepairUnApproveActivity2.class);
        intent.putExtra("TITLE", operationName);
        context.startActivity(intent);
    }

}
