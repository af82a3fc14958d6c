/*
 * Extends the temporary-save repair edit screen with a repair shop row. The row is made visible,
 * prefilled from the loaded repair detail, and changed by picking from
 * MaintenancePersonListActivity. Each chosen shop is written to shopId and shopName, to the text
 * view, and to the inherited customizeValues map under shop_id and shop_name, so it is sent with
 * the other custom fields. Shop clicks and the shop result are handled here; every other click and
 * result falls through to the parent.
 */
package com.garrivel.smartmaintenance.mvp.addrepair2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.mvp.addrepair.fragment.TempSaveToRepairFragment;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;

import app.util2.ClickFilter;

import java.util.HashMap;

/**
 * 暂存报修单编辑页（第二版）：在第一版的基础上增加维修班组（产线）。
 * 班组 id 随自定义字段一起提交（shop_id）。
 */
public class TempSaveToRepairFragment2 extends TempSaveToRepairFragment {

    /**
     * Request code matched in onActivityResult to recognise the shop picker's result.
     */
    private static final int REQUESTCODE_SHOP = 7;

    public TextView mTvShop;
    public String shopId = "";
    public String shopName = "";

    public static Fragment newInstance(RepairDetailBean repairDetailBean, HashMap<String, Object> map, String from, String id) {
        Fragment fragment = new TempSaveToRepairFragment2();
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_REPAIR_DETAIL", repairDetailBean);
        args.putSerializable("REPAIR_DETAIL_MAP", map);
        args.putString("intent_from", from);
        args.putString("inspectId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.rl_shop).setVisibility(View.VISIBLE);
        // Prefills only when the detail has a shop name; the id is taken as it comes, even if it
        // is empty.
        if (repairDetail != null && !TextUtils.isEmpty(repairDetail.getShop_name())) {
            setShop(repairDetail.getShop_id(), repairDetail.getShop_name());
        }
        return view;
    }

    /**
     * Keeps the fields, the label and customizeValues in step; a later pick overwrites the same
     * two map keys.
     */
    public final void setShop(String id, String name) {
        shopId = id;
        shopName = name;
        mTvShop.setText(name);
        customizeValues.put("shop_id", id);
        customizeValues.put("shop_name", name);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_shop || view.getId() == R.id.tv_shop_value) {
            // Drops repeated taps so the picker is not opened twice.
            if (ClickFilter.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getActivity(), MaintenancePersonListActivity.class);
            intent.putExtra("FROM", "repair_shop");
            intent.putExtra("TITLE", getResources().getString(R.string.txt_repairer_shop_select));
            intent.putExtra("SELECT", shopId);
            // The device id comes from a newly selected device first, and otherwise from the
            // loaded repair detail; if neither exists, no device id is sent.
            if (selectedDevice != null) {
                intent.putExtra("INTENT_KEY_DEVICE_ID", selectedDevice.getDeviceId());
            } else if (repairDetail != null) {
                intent.putExtra("INTENT_KEY_DEVICE_ID", repairDetail.getDeviceID());
            }
            startActivityForResult(intent, REQUESTCODE_SHOP);
            return;
        }
        super.onViewClicked(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the shop request with RESULT_OK is consumed here; every other result goes to the
        // parent.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE_SHOP) {
            CodeMasterDetailBean shopBean = (CodeMasterDetailBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_SELECT_SHOP");
            // A result without a label leaves the current shop unchanged.
            if (shopBean != null && shopBean.getLabel() != null) {
                setShop(shopBean.getValue(), shopBean.getLabel());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 系统返回键：有未保存的修改时先确认 */
    public void onBackPressedCheck() {
        handleBack();
    }

    /** 暂存 */
    public void onSaveClicked() {
        onTemporarySaveClicked();
    }
}
