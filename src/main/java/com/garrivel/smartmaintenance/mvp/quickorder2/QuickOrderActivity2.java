/*
 * Runs the same quick-order flow as QuickOrderActivity but supplies MaintenanceInfoFragment2 as
 * the maintenance page and reads its fields at submit. createMaintenanceInfoFragment must run
 * before setWbType, setDeviceId or setFaultType, because each of those calls into the fragment
 * field it assigns.
 */
package com.garrivel.smartmaintenance.mvp.quickorder2;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.mvp.quickorder.QuickOrderActivity;
import com.garrivel.smartmaintenance.mvp.quickorder2.fragment.MaintenanceInfoFragment2;

import app.util2.ToastHelper;

import java.util.HashMap;

/**
 * 快速工单（第二版）：与 QuickOrderActivity 相同，维修信息页用故障原因库（MaintenanceInfoFragment2）。
 */
public class QuickOrderActivity2 extends QuickOrderActivity {

    public MaintenanceInfoFragment2 maintenanceInfoFragment2;

    @Override
    public Fragment createMaintenanceInfoFragment() {
        // Seeds the new fragment with the current wbType and deviceId; later changes reach it
        // through the setters below.
        maintenanceInfoFragment2 = new MaintenanceInfoFragment2();
        maintenanceInfoFragment2.setWbType(wbType);
        maintenanceInfoFragment2.setDeviceId(deviceId);
        return maintenanceInfoFragment2;
    }

    @Override
    public void setWbType(String wbType) {
        this.wbType = wbType;
        maintenanceInfoFragment2.setWbType(wbType);
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        maintenanceInfoFragment2.setDeviceId(deviceId);
    }

    /**
     * Only passes the fault type on; the activity keeps no copy of it.
     */
    @Override
    public void setFaultType(String faultType) {
        maintenanceInfoFragment2.resetFaultType(faultType);
    }

    @Override
    public boolean collectMaintenanceParams(HashMap<String, Object> params) {
        // Start and end time are required and are checked in that order; a failure shows a toast
        // and returns false before anything is put into params.
        MaintenanceInfoFragment2 fragment = maintenanceInfoFragment2;
        if (TextUtils.isEmpty(fragment.getStartTime())) {
            ToastHelper.showTextToast(this, "开始时间不能为空");
            return false;
        }
        if (TextUtils.isEmpty(fragment.getEndTime())) {
            ToastHelper.showTextToast(this, "结束时间不能为空");
            return false;
        }
        // A null result means the custom fields failed validation, but it blocks submit only when
        // customizeBean is set.
        HashMap<String, Object> customizeValues = fragment.validateCustomValues();
        if (fragment.customizeBean != null && customizeValues == null) {
            return false;
        }
        params.put("start_time", fragment.getStartTime());
        params.put("end_time", fragment.getEndTime());
        // Stop time is sent only while the stop switch is on; otherwise "0" is sent.
        params.put("stop_time", fragment.isWhetherStop() ? fragment.getStopTime() : "0");
        params.put("fault_reason", fragment.getFaultReasonText());
        params.put("fault_reason_id", fragment.getFaultReasonId());
        params.put("fault_solution", fragment.getFaultSolution());
        params.put("maintenance_workload", fragment.getWorkloads());
        params.put("maintenance_time", fragment.getMaintenanceTime());
        // Spare parts, repair pictures and files are added only when present, so their keys can be
        // absent.
        if (fragment.getSelectedSpareParts() != null && !fragment.getSelectedSpareParts().isEmpty()) {
            params.put("parts", fragment.getSelectedSpareParts());
        }
        ImageReqParamBean[] pictures = fragment.buildPictureParams();
        if (pictures != null) {
            params.put("img_repair_list", pictures);
        }
        if (fragment.fileParams != null && !fragment.fileParams.isEmpty()) {
            params.put("file_list", fragment.fileParams.toArray(new ImageReqParamBean[0]));
        }
        // Custom values are added last, so a custom key with the same name as a fixed key
        // overwrites it.
        if (customizeValues != null) {
            params.putAll(customizeValues);
        }
        return true;
    }
}
