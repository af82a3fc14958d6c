/*
 * Shows the refusal reason of a repair order passed in through the fragment arguments. It reuses
 * the parent's display by calling showRefuseReason once the parent has built the view.
 */
package com.garrivel.smartmaintenance.mvp.addrepair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.mvp.repairdetail.fragment.RepairRefuseReasonFragment;

/**
 * 暂存/退回报修单的拒绝原因页：显示传入报修详情的拒绝原因
 */
public class TempSaveRefuseReasonFragment extends RepairRefuseReasonFragment {

    /**
     * Stores the bean as Serializable under BUNDLE_KEY_REPAIR_DETAIL, the key onCreateView reads
     * back; a null bean is stored as is and skipped later.
     */
    public static Fragment newInstance(RepairDetailBean repairDetailBean) {
        Fragment fragment = new TempSaveRefuseReasonFragment();
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_REPAIR_DETAIL", repairDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Arguments are checked for null in case the fragment was created without newInstance;
        // with no bean, nothing is shown.
        RepairDetailBean repairDetail = getArguments() == null ? null
                : (RepairDetailBean) getArguments().getSerializable("BUNDLE_KEY_REPAIR_DETAIL");
        if (repairDetail != null) {
            showRefuseReason(repairDetail);
        }
        return view;
    }
}
