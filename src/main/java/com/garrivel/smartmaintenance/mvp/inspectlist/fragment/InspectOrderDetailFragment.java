/*
 * Fills a read-only detail page for one inspection order from an InspectDetailBean. newInstance
 * stores the bean under INSPECT_DETAIL; onCreateView binds the views and loadArguments passes that
 * bean to showDetail. updateDetail lets a holder redraw the page with a newer bean. showDetail
 * writes each field only when its source value is non-null, so absent fields keep the text already
 * on screen.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

import app.util2.DateUtils;
import app.util2.ToastHelper;

/**
 * 巡检详情
 */
public class InspectOrderDetailFragment extends BaseFragment {

    public Unbinder unbinder;
    public View rootView;

    /**
     * All views below are bound in onCreateView and released in onDestroy; showDetail must only
     * run while they are bound.
     */
    @BindView(R.id.tv_inspect_progress_value)
    public TextView tvInspectProgress;
    @BindView(R.id.tv_inspect_num_value)
    public TextView tvInspectNum;
    @BindView(R.id.tv_status_value)
    public TextView tvStatus;
    @BindView(R.id.tv_order_generation_time_value)
    public TextView tvOrderGenerationTime;
    @BindView(R.id.tv_plan_name_value)
    public TextView tvPlanName;
    @BindView(R.id.tv_plan_start_time_value)
    public TextView tvPlanStartTime;
    @BindView(R.id.tv_plan_end_time_value)
    public TextView tvPlanEndTime;
    @BindView(R.id.tv_inspect_start_time_value)
    public TextView tvInspectStartTime;
    @BindView(R.id.rl_inspect_end_time)
    public RelativeLayout rlInspectEndTime;
    @BindView(R.id.tv_inspect_end_time_value)
    public TextView tvInspectEndTime;
    @BindView(R.id.tv_inspect_time_value)
    public TextView tvInspectTime;
    @BindView(R.id.tv_plan_user_value)
    public TextView tvPlanUser;
    @BindView(R.id.tv_inspect_result_value)
    public TextView tvInspectResult;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_inspect_order_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();

        loadArguments();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void initPresenter() {

    }

    public final void initViews() {

    }

    /**
     * A null bean is ignored, leaving the current text in place.
     */
    public void updateDetail(InspectDetailBean inspectDetailBean){
        if (inspectDetailBean != null) {
            showDetail(inspectDetailBean);
        }
    }

    public final void loadArguments() {
        // Without an INSPECT_DETAIL argument the page keeps its layout defaults until updateDetail
        // is called.
        Bundle params = getArguments();
        if (params != null && params.getSerializable("INSPECT_DETAIL") != null) {
            InspectDetailBean inspectDetail = (InspectDetailBean) params.getSerializable("INSPECT_DETAIL");
            showDetail(inspectDetail);
        }
    }

    public void showDetail(InspectDetailBean inspectDetailBean) {
        String inspectProjectNo = inspectDetailBean.getInspect_id();
        String status = inspectDetailBean.getInspect_status();
        if (inspectDetailBean == null) {
            ToastHelper.showTextToast(getActivity(), "数据异常");
        }
        if (inspectDetailBean.getCreate_time() != null) {
            // Times are passed as given to DateUtils.formatMillisAsMinute; the same helper formats
            // every date field below.
            tvOrderGenerationTime.setText(DateUtils.formatMillisAsMinute(inspectDetailBean.getCreate_time()));
        }

        if (inspectDetailBean.getInspect_id() != null) {
            tvInspectNum.setText(inspectDetailBean.getInspect_id());
        }

        if (inspectDetailBean.getUnchecked() != null) {
            // Builds two coloured HTML segments, the unchecked count and the error count, joined
            // by a separately coloured separator; Html.fromHtml turns the font tags into spans.
            Spanned spanned = Html.fromHtml("<font color='#056DB3'>未检：" + inspectDetailBean.getUnchecked() + "</font><font color='#333333'>；</font><font color='#FF4D4D'>异常：" + inspectDetailBean.getError() + "</font>");
            tvInspectProgress.setText(spanned);
        }

        if (inspectDetailBean.getInspect_status() != null) {
            // Shows the status name, but only when the status code is present.
            tvStatus.setText(inspectDetailBean.getInspect_status_name());
            // A colour sent with the bean takes priority; Color.parseColor throws
            // IllegalArgumentException for text it cannot parse.
            if (!TextUtils.isEmpty(inspectDetailBean.getInspect_status_color())) {
                tvStatus.setTextColor(Color.parseColor(inspectDetailBean.getInspect_status_color()));
            } else {
                // Fallback colours keyed by status code; a code other than "1" to "4" keeps the
                // TextView's current colour.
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
        }

        if (inspectDetailBean.getInspect_plan_name() != null) {
            tvPlanName.setText(inspectDetailBean.getInspect_plan_name());
        }

        if (inspectDetailBean.getPlan_start_time()!= null) {
            tvPlanStartTime.setText(DateUtils.formatMillisAsMinute(inspectDetailBean.getPlan_start_time()));
        }

        if (inspectDetailBean.getPlan_end_time() != null) {
            tvPlanEndTime.setText(DateUtils.formatMillisAsMinute(inspectDetailBean.getPlan_end_time()));
        }

        if (inspectDetailBean.getActual_start_time() != null) {
            tvInspectStartTime.setText(DateUtils.formatMillisAsMinute(inspectDetailBean.getActual_start_time()));
        }
        // The end-time row is always shown, even when no actual end time is present.
        rlInspectEndTime.setVisibility(View.VISIBLE);
        if (inspectDetailBean.getActual_end_time() != null) {
            tvInspectEndTime.setText(DateUtils.formatMillisAsMinute(inspectDetailBean.getActual_end_time()));
        }

        if (inspectDetailBean.getInspect_time() != null) {
            // Inspect time goes through DateUtils.minutesCeil rather than the date formatter.
            tvInspectTime.setText(DateUtils.minutesCeil(inspectDetailBean.getInspect_time()));
        }

        if (inspectDetailBean.getPlan_user_name() != null && inspectDetailBean.getPlan_user_name().length > 0) {
            String planner = "";
            String[] planUserName = inspectDetailBean.getPlan_user_name();
            for (String str : planUserName) {
                // Example: ["A", "B"] builds "A、B、", and the substring below drops the final
                // separator, giving "A、B"; the length check above guarantees at least one
                // separator to remove.
                planner += str + "、";
            }
            tvPlanUser.setText(planner.substring(0, planner.length() - 1));
        }

        if (inspectDetailBean.getInspect_result() != null) {
            tvInspectResult.setText(inspectDetailBean.getInspect_result());
            // Any result containing OK gets color_009F30; only an exact "NG" gets color_FF4D4D;
            // other values keep the existing colour.
            if(inspectDetailBean.getInspect_result().contains("OK")){
                tvInspectResult.setTextColor(getActivity().getResources().getColor(R.color.color_009F30));
            }else{
                if("NG".equals(inspectDetailBean.getInspect_result())){
                    tvInspectResult.setTextColor(getActivity().getResources().getColor(R.color.color_FF4D4D));
                }
            }
        }

    }

    /**
     * Puts the bean in the arguments under the key loadArguments reads, so the page can be filled
     * from them when its view is created.
     */
    public static Fragment newInstance(InspectDetailBean inspectDetailBean) {
        Fragment fragment = new InspectOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INSPECT_DETAIL", inspectDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }


}
