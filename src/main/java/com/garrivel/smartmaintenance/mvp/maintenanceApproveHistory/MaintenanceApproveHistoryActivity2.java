/*
 * Keeps all of the parent history list's behaviour and changes only the class returned by
 * detailActivityClass, here ApproveDetailActivity2.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceApproveHistory;

import com.garrivel.smartmaintenance.mvp.approve.ApproveDetailActivity2;

/**
 * 维修单审批历史（第二版）：列表同第一版，点击打开第二版审批详情。
 */
public class MaintenanceApproveHistoryActivity2 extends MaintenanceApproveHistoryActivity {

    @Override
    public Class<?> detailActivityClass() {
        return ApproveDetailActivity2.class;
    }
}
