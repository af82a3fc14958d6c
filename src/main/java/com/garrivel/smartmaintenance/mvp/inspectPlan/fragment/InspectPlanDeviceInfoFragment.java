/*
 * Shows the device type name from a plan detail in one TextView. Unlike the base info fragment,
 * showDetail writes the name without an empty check, so a null name clears the text. It needs the
 * view bound in onCreateView and not yet released in onDestroy.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectPlanDetailResponse;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

public class InspectPlanDeviceInfoFragment extends BaseFragment {

    @BindView(R.id.tv_device_type)
    public TextView tvDeviceType;

    public View rootView;
    public Unbinder unbinder;


    @Override
    public void initViews() {

    }

    public void showDetail(InspectPlanDetailResponse detail) {
        tvDeviceType.setText(detail.getDevice_type_name());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_inspect_plan_device_info, container, false);
        // The unbinder is kept so onDestroy can release the binding.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears tvDeviceType, so any later showDetail call fails.
        unbinder.unbind();
    }

}
