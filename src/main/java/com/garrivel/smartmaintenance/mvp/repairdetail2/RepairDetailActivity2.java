/*
 * Reuses all detail, tab and approval logic of RepairDetailActivity and only swaps the fault page.
 * createFaultFragment returns DeviceFaultFragment2, and the two overrides below cast faultFragment
 * to that type, so the three must change together.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail2;

import androidx.fragment.app.Fragment;

import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.mvp.repairdetail.RepairDetailActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail2.fragment.DeviceFaultFragment2;

import java.util.HashMap;
import java.util.List;

/**
 * 报修单详情（第二版）：故障信息页使用第二版（含产线），其余与第一版相同。
 */
public class RepairDetailActivity2 extends RepairDetailActivity {

    @Override
    public Fragment createFaultFragment() {
        return new DeviceFaultFragment2();
    }

    @Override
    public void setFaultCustomizes(List<CustomizeResponseBean.Customize> customizes) {
        ((DeviceFaultFragment2) faultFragment).setCustomizes(customizes);
    }

    @Override
    public void bindFault(HashMap<String, Object> map) {
        ((DeviceFaultFragment2) faultFragment).bindData(map);
    }
}
