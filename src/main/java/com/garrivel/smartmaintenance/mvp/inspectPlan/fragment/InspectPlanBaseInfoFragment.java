/*
 * Displays the basic fields of a plan detail and chooses which rows appear from its inspection
 * mode and loop mode. showDetail is the only entry point. It picks one of three row layouts, then
 * writes each text only when its source string is non-empty, so an empty value keeps whatever the
 * view already held. Views are bound in onCreateView and released in onDestroy, so showDetail must
 * run between those two calls.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectPlanDetailResponse;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

import app.util2.DateUtils;

public class InspectPlanBaseInfoFragment extends BaseFragment {

    @BindView(R.id.tv_plan_generation_time_value)
    public TextView tvPlanGenerationTime;
    @BindView(R.id.tv_plan_name_value)
    public TextView tvPlanName;
    @BindView(R.id.tv_inspect_type_value)
    public TextView tvInspectType;
    @BindView(R.id.tv_loop_type_value)
    public TextView tvLoopType;
    @BindView(R.id.tv_loop_period_value)
    public TextView tvLoopPeriod;
    @BindView(R.id.tv_order_generation_type_value)
    public TextView tvOrderGenerationType;
    @BindView(R.id.tv_status_value)
    public TextView tvStatus;
    @BindView(R.id.tv_plan_start_time_value)
    public TextView tvPlanStartTime;
    @BindView(R.id.tv_plan_end_time_value)
    public TextView tvPlanEndTime;
    @BindView(R.id.tv_plan_stop_time_value)
    public TextView tvPlanStopTime;
    @BindView(R.id.tv_plan_user_value)
    public TextView tvPlanUser;
    @BindView(R.id.tv_plan_skip_value)
    public TextView tvPlanSkip;

    @BindView(R.id.rl_loop_type)
    public RelativeLayout rlLoopType;
    @BindView(R.id.rl_loop_period)
    public RelativeLayout rlLoopPeriod;
    @BindView(R.id.rl_plan_start_time)
    public RelativeLayout rlPlanStartTime;
    @BindView(R.id.rl_plan_end_time)
    public RelativeLayout rlPlanEndTime;
    @BindView(R.id.rl_plan_stop_time)
    public RelativeLayout rlPlanStopTime;

    /**
     * Inflated once in onCreateView and returned as the fragment's view.
     */
    public View rootView;
    /**
     * Holds the bindings from onCreateView until onDestroy releases them.
     */
    public Unbinder unbinder;


    @Override
    public void initViews() {

    }

    /**
     * detail must be non-null, and the bound views must still be set.
     */
    public void showDetail(InspectPlanDetailResponse detail) {
        // 根据巡检方式以及循环模式进行布局的动态显示
        String inspectMode = "";
        if (!TextUtils.isEmpty(detail.getInspect_mode())) {
            inspectMode = detail.getInspect_mode();
        }
        String loopMode = "";
        if (!TextUtils.isEmpty(detail.getLoop_mode())) {
            loopMode = detail.getLoop_mode();
        }
        // 一次性巡检
        if ("once".equals(inspectMode)) {
            rlLoopType.setVisibility(View.GONE);
            rlLoopPeriod.setVisibility(View.GONE);
            rlPlanStartTime.setVisibility(View.VISIBLE);
            rlPlanEndTime.setVisibility(View.VISIBLE);
            rlPlanStopTime.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(detail.getOnce_start_time())) {
                tvPlanStartTime.setText(DateUtils.formatMillisAsMinute(detail.getOnce_start_time()));
            }
            if (!TextUtils.isEmpty(detail.getOnce_end_time())) {
                tvPlanEndTime.setText(DateUtils.formatMillisAsMinute(detail.getOnce_end_time()));
            }
        } else if ("time".equals(loopMode) || "count".equals(loopMode)) {
            rlLoopType.setVisibility(View.VISIBLE);
            rlLoopPeriod.setVisibility(View.GONE);
            rlPlanStartTime.setVisibility(View.GONE);
            rlPlanEndTime.setVisibility(View.GONE);
            rlPlanStopTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detail.getPlan_start_string())) {
                tvPlanStartTime.setText(detail.getPlan_start_string());
            }
            if (!TextUtils.isEmpty(detail.getPlan_end_string())) {
                tvPlanEndTime.setText(detail.getPlan_end_string());
            }
        } else {
            // Any other combination, including both modes empty, shows every row and uses the
            // server-side start and end strings unformatted.
            rlLoopType.setVisibility(View.VISIBLE);
            rlLoopPeriod.setVisibility(View.VISIBLE);
            rlPlanStartTime.setVisibility(View.VISIBLE);
            rlPlanEndTime.setVisibility(View.VISIBLE);
            rlPlanStopTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detail.getPlan_start_string())) {
                tvPlanStartTime.setText(detail.getPlan_start_string());
            }
            if (!TextUtils.isEmpty(detail.getPlan_end_string())) {
                tvPlanEndTime.setText(detail.getPlan_end_string());
            }
        }
        // The fields from here on are written the same way in all three layouts.
        if (!TextUtils.isEmpty(detail.getCreate_time())) {
            tvPlanGenerationTime.setText(DateUtils.formatMillisAsMinute(detail.getCreate_time()));
        }
        if (!TextUtils.isEmpty(detail.getInspect_plan_name())) {
            tvPlanName.setText(detail.getInspect_plan_name());
        }
        if (!TextUtils.isEmpty(detail.getInspect_mode_name())) {
            tvInspectType.setText(detail.getInspect_mode_name());
        }
        if (!TextUtils.isEmpty(detail.getLoop_mode_name())) {
            tvLoopType.setText(detail.getLoop_mode_name());
        }
        if (!TextUtils.isEmpty(detail.getCycle_count_name())) {
            tvLoopPeriod.setText(detail.getCycle_count_name());
        }
        if (!TextUtils.isEmpty(detail.getCreate_mode_name())) {
            tvOrderGenerationType.setText(detail.getCreate_mode_name());
        }
        // The status text and its colour come from a single boolean: one colour when the plan is
        // enabled, another when it is stopped.
        if (detail.isIs_start()) {
            tvStatus.setText("已启用");
            tvStatus.setTextColor(getResources().getColor(R.color.color_3370FE));
        } else {
            tvStatus.setText("已停用");
            tvStatus.setTextColor(getResources().getColor(R.color.color_F0544F));
        }
        if (!TextUtils.isEmpty(detail.getValid_time())) {
            // valid_time fills the stop-time row, which the once layout hides.
            tvPlanStopTime.setText(DateUtils.formatMillisAsMinute(detail.getValid_time()));
        }
        if (!TextUtils.isEmpty(detail.getInspect_plan_user_name())) {
            tvPlanUser.setText(detail.getInspect_plan_user_name());
        }
        if (!TextUtils.isEmpty(detail.getPlan_skip_name())) {
            tvPlanSkip.setText(detail.getPlan_skip_name());
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_inspect_plan_base_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call every bound field is null, so any later showDetail call would fail.
        unbinder.unbind();
    }

}
