package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;

import app.util2.ClickFilter;

/**
 * 按设备点检 --> 工单详情. The order detail screen opened from ByDeviceInspectProjectListActivity with
 * the loaded detail under "INSPECT_ORDER_DETAIL". An adjustment made from here is handed back to
 * the caller (request code 3), which copies the plan users and times into its own detail.
 */
public class InspectOrderDetailByDeviceActivity extends InspectOrderDetailActivity {

    @Override
    public void initParams() {
        super.initParams();
        InspectDetailBean detail = (InspectDetailBean) getIntent().getSerializableExtra("INSPECT_ORDER_DETAIL");
        if (detail != null) {
            detailBean = detail;
            inspectId = detail.getInspect_id();
            inspectStatus = detail.getInspect_status();
        }
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.tv_action) {
            super.onViewClicked(view);
            return;
        }
        if (ClickFilter.isFastClick()) {
            return;
        }
        //订单调整
        Intent intent = new Intent(this, InspectAdjustmentActivity.class);
        intent.putExtra("INSPECT_ID", inspectId);
        intent.putExtra("INSPECT_STATUS", inspectStatus);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 5) {
            setResult(RESULT_OK, data);
        }
    }
}
