/*
 * Shows the header fields of one inspection record: creation time, number, status, plan name,
 * planned start and end times, and assigned users. onCreateView inflates the layout and binds the
 * TextViews through ButterKnife. The host then pushes an InspectDetailBean through updateData,
 * which fills each field from it. Empty string fields show the empty placeholder string, and the
 * time fields hold numbers in text form that are parsed and formatted before display. The binding
 * is released in onDestroy, so updates must arrive between onCreateView and onDestroy.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

import app.util2.DateUtils;

public class InspectBaseInfoFragment extends BaseFragment {
    @BindView(R.id.tv_generation_time_value)
    public TextView tvGenerationTime;
    @BindView(R.id.tv_inspect_num_value)
    public TextView tvInspectNum;
    @BindView(R.id.tv_status_value)
    public TextView tvStatus;
    @BindView(R.id.tv_plan_name_value)
    public TextView tvPlanName;
    @BindView(R.id.tv_plan_start_time_value)
    public TextView tvPlanStartTime;
    @BindView(R.id.tv_plan_end_time_value)
    public TextView tvPlanEndTime;
    @BindView(R.id.tv_plan_user_value)
    public TextView tvPlanUser;

    public View rootView;
    public Unbinder binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_inspect_base_info, container, false);
        // Binding must happen before initView so the annotated fields are set; the returned
        // Unbinder is kept for onDestroy.
        binding = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public final void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Entry point for the host; it needs the views bound by onCreateView, otherwise the setters in
     * showBaseInfo reach null TextViews.
     */
    public void updateData(InspectDetailBean inspectDetail) {
        showBaseInfo(inspectDetail);
    }

    public void showBaseInfo(InspectDetailBean inspectDetailBean) {
        if (TextUtils.isEmpty(inspectDetailBean.getCreate_time())) {
            tvGenerationTime.setText(R.string.empty_placeholder);
        } else {
            // The time strings must be decimal long values, since Long.parseLong throws
            // NumberFormatException on anything else before DateUtils.formatDateTime sees it.
            String time = DateUtils.formatDateTime(Long.parseLong(inspectDetailBean.getCreate_time()));
            tvGenerationTime.setText(time);
        }
        if (TextUtils.isEmpty(inspectDetailBean.getInspect_id())) {
            tvInspectNum.setText(R.string.empty_placeholder);
        } else {
            tvInspectNum.setText(inspectDetailBean.getInspect_id());
        }
        if (TextUtils.isEmpty(inspectDetailBean.getInspect_status_name())) {
            tvStatus.setText(R.string.empty_placeholder);
        } else {
            tvStatus.setText(inspectDetailBean.getInspect_status_name());
        }
        // A color string sent with the record wins over the status code; Color.parseColor accepts
        // forms such as #RRGGBB and throws IllegalArgumentException on text it cannot read.
        if (!TextUtils.isEmpty(inspectDetailBean.getInspect_status_color())) {
            tvStatus.setTextColor(Color.parseColor(inspectDetailBean.getInspect_status_color()));
        } else {
            // Without a color string, status codes 1 to 4 each pick their own color resource; any
            // other code leaves the text color as it was.
            if ("1".equals(inspectDetailBean.getInspect_status())) {
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color_4254FF));
            }
            if ("2".equals(inspectDetailBean.getInspect_status())) {
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color_009F30));
            }
            if ("3".equals(inspectDetailBean.getInspect_status())) {
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color_FF9419));
            }
            if ("4".equals(inspectDetailBean.getInspect_status())) {
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color_A5A5A5));
            }
        }
        if (TextUtils.isEmpty(inspectDetailBean.getInspect_plan_name())) {
            tvPlanName.setText(R.string.empty_placeholder);
        } else {
            tvPlanName.setText(inspectDetailBean.getInspect_plan_name());
        }
        if (TextUtils.isEmpty(inspectDetailBean.getPlan_start_time())) {
            tvPlanStartTime.setText(R.string.empty_placeholder);
        } else {
            String startTime = DateUtils.formatDateTime(Long.parseLong(inspectDetailBean.getPlan_start_time()));
            tvPlanStartTime.setText(startTime);
        }
        if (TextUtils.isEmpty(inspectDetailBean.getPlan_end_time())) {
            tvPlanEndTime.setText(R.string.empty_placeholder);
        } else {
            String endTime = DateUtils.formatDateTime(Long.parseLong(inspectDetailBean.getPlan_end_time()));
            tvPlanEndTime.setText(endTime);
        }
        // Unlike the other fields, a null or empty user array leaves tvPlanUser untouched instead
        // of showing the placeholder.
        if (inspectDetailBean.getPlan_user_name() != null && inspectDetailBean.getPlan_user_name().length > 0) {
            String userName = "";
            for (String temp : inspectDetailBean.getPlan_user_name()) {
                userName += temp + "、";
            }
            // Drops the trailing separator: for users A and B the loop builds A、B、 and the cut
            // leaves A、B. The array has at least one entry here, so the string is never empty when
            // cut.
            userName = userName.substring(0, userName.length() - 1);
            tvPlanUser.setText(userName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views; a second unbind throws IllegalStateException, so this
        // must run once per bind.
        binding.unbind();
    }
}
