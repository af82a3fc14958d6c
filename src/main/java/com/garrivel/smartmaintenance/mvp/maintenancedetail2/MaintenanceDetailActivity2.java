/*
 * Shows a maintenance work order through the inherited MaintenanceDetailActivity flow, but
 * supplies its own set of tab pages. createFragments builds each page once and stores it in a
 * field. The page getters, bindDetail, setCustomizes and collectMaintenanceParams all read those
 * fields, so they depend on createFragments having run first. bindDetail sends the order detail to
 * the pages, setCustomizes splits the custom field lists by tab, and only the maintenance page
 * supplies the parameters for submitting.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2;

import androidx.fragment.app.Fragment;

import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.mvp.approve.CustomizeInfoFragment;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.MaintenanceDetailActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment.DeviceBaseInfoFragment2;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment.DeviceFaultFragment2;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment.MaintenanceInfoFragment2;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment.RefuseReasonFragment2;

import java.util.HashMap;
import java.util.List;

/**
 * 维修工单详情与执行（第二版）：流程与 MaintenanceDetailActivity 相同，页签用 maintenancedetail2 的
 * Fragment（维修信息页为故障原因库与线程领用）。视图由 MaintenanceDetailActivity2_ViewBinding 绑定。
 */
public class MaintenanceDetailActivity2 extends MaintenanceDetailActivity {

    public DeviceBaseInfoFragment2 baseInfoFragment2;
    public DeviceFaultFragment2 faultFragment2;
    public MaintenanceInfoFragment2 maintenanceInfoFragment2;
    public RefuseReasonFragment2 refuseReasonFragment2;

    @Override
    public void createFragments() {
        baseInfoFragment2 = new DeviceBaseInfoFragment2();
        faultFragment2 = new DeviceFaultFragment2();
        maintenanceInfoFragment2 = new MaintenanceInfoFragment2();
        // The maintenance page is given the "Maintenance" role string as soon as it is built,
        // before any detail reaches it.
        maintenanceInfoFragment2.setRole("Maintenance");
        refuseReasonFragment2 = new RefuseReasonFragment2();
        // The inherited customizeInfoFragment is also created here, alongside the four
        // version-specific pages.
        customizeInfoFragment = new CustomizeInfoFragment();
    }

    @Override
    public Fragment getBaseInfoPage() {
        return baseInfoFragment2;
    }

    @Override
    public Fragment getFaultPage() {
        return faultFragment2;
    }

    @Override
    public Fragment getMaintenancePage() {
        return maintenanceInfoFragment2;
    }

    @Override
    public Fragment getRefuseReasonPage() {
        return refuseReasonFragment2;
    }

    @Override
    public void bindDetail(HashMap<String, Object> detail, MaintenanceDetailBean bean) {
        baseInfoFragment2.setDeviceData(detail);
        faultFragment2.bindMaintenanceDetail(detail);
        // Only a status string of exactly "3" skips filling the maintenance page from the detail.
        // A null status fails the equals check, so the page is still loaded.
        if (!"3".equals(bean.getMaintenanceStatus())) {
            maintenanceInfoFragment2.loadDetail(detail);
        }
        // hasRefuseReason is inherited, and the refuse-reason page is given the bean only when it
        // returns true.
        if (hasRefuseReason()) {
            refuseReasonFragment2.showRefuseReason(bean);
        }
    }

    @Override
    public void setCustomizes(List<CustomizeResponseBean.Customize> baseInfo, List<CustomizeResponseBean.Customize> faultInfo,
                              List<CustomizeResponseBean.Customize> repairInfo) {
        baseInfoFragment2.setCustomizeList(baseInfo);
        faultFragment2.setCustomizeList(faultInfo);
        maintenanceInfoFragment2.setCustomizes(repairInfo);
    }

    @Override
    public HashMap<String, Object> collectMaintenanceParams(boolean isReserve) {
        // isReserve is passed through unchanged, and the map the maintenance page returns is the
        // whole result, with nothing added here.
        return maintenanceInfoFragment2.collectRequestParams(isReserve);
    }
}
