/*
 * Shows an inspection's worker count and total inspection time, and opens
 * InspectWorkloadEditActivity to edit them. Data enters through the INSPECT_DETAIL argument, which
 * onCreateView hands to bindDetail right after ButterKnife binds the views. Edits come back
 * through onActivityResult under request code 10001 and are written into inspectDetail, so the
 * next edit starts from them. canModify controls only the star's visibility and is passed on to
 * the editor.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.inspectworkload.InspectWorkloadEditActivity;

import app.util2.ClickFilter;
import app.util2.DateUtils;

import java.io.Serializable;
import java.util.List;

public class InspectWorkloadFragment extends BaseFragment {

    public View rootView;
    public Unbinder binding;
    @BindView(R.id.tv_star)
    public TextView tvStar;
    @BindView(R.id.tv_inspect_workload)
    public TextView tvInspectWorkload;
    @BindView(R.id.tv_inspect_workload_time)
    public TextView tvInspectWorkloadTime;
    /**
     * Set by bindDetail. onViewClicked reads its workload list and time, so it relies on a detail
     * having been bound first.
     */
    public InspectDetailBean inspectDetail;
    /**
     * Stays null until the editor returns a result; getWorkloadList exposes it as is.
     */
    public List<MaintenanceWorkloadBean> workloadList;
    /**
     * Holds the total time string returned by the editor; bindDetail uses its own local sum
     * instead of this field.
     */
    public String inspectTime;
    public boolean canModify = false;

    /**
     * Before onCreateView binds the views, tvInspectWorkload is null and the detail is dropped,
     * not stored. Example: two workers with inspect_time lists ["30","null"] and ["45",""] show
     * "2人", and a total of 75 is passed to DateUtils.minutesCeil.
     */
    public void  bindDetail(InspectDetailBean inspectDetail){
        if (tvInspectWorkload==null){
            return;
        }
        this.inspectDetail = inspectDetail;
        tvInspectWorkload.setText(inspectDetail.getInspect_workload().size()+"人");
        // With no workers, the time label keeps whatever text it already had.
        if (inspectDetail.getInspect_workload().size() > 0) {
            long inspectTime = 0;
            for (int i = 0; i < inspectDetail.getInspect_workload().size(); i++) {
                // Empty values and the literal text "null" are skipped before parsing, because
                // Long.parseLong would throw on either.
                for (int j = 0; j < inspectDetail.getInspect_workload().get(i).getTime_list().size(); j++)
                    if (!TextUtils.isEmpty(inspectDetail.getInspect_workload().get(i).getTime_list().get(j).getInspect_time()) &&
                            !inspectDetail.getInspect_workload().get(i).getTime_list().get(j).getInspect_time().equals("null")) {
                        inspectTime = inspectTime + Long.parseLong(inspectDetail.getInspect_workload().get(i).getTime_list().get(j).getInspect_time());
                    }
            }
            tvInspectWorkloadTime.setText(DateUtils.minutesCeil("" + inspectTime));
        }
        // The flag is applied here as well as in setCanModify, so a flag set before the views
        // existed still takes effect once a detail is bound.
        if (canModify){
            tvStar.setVisibility(View.VISIBLE);
        }else {
            tvStar.setVisibility(View.GONE);
        }
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
        // The views may not be bound yet; in that case the flag is applied by the next bindDetail.
        if (tvStar!=null)
            tvStar.setVisibility(canModify?View.VISIBLE:View.GONE);
    }

    public List<MaintenanceWorkloadBean> getWorkloadList() {
        return workloadList;
    }

    public final void loadArguments() {
        Bundle bd = getArguments();
        if (bd == null)
            return;
        // Without this argument, the labels keep their layout text and inspectDetail stays null.
        if (bd.getSerializable("INSPECT_DETAIL") != null) {
            InspectDetailBean inspectDetail = (InspectDetailBean) bd.getSerializable("INSPECT_DETAIL");
            bindDetail(inspectDetail);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10001 matches the one used when onViewClicked starts the editor.
        if (resultCode==Activity.RESULT_OK&&requestCode==10001){
            workloadList = (List<MaintenanceWorkloadBean>) data.getSerializableExtra("INSPECT_WORKLOAD");
            if (workloadList!=null){
                // Writing the list back means the next click sends the edited list rather than the
                // original one.
                inspectDetail.setInspect_workload(workloadList);
            }
            inspectTime = data.getStringExtra("INSPECT_TIME");
            tvInspectWorkload.setText(""+workloadList.size()+"人");
            tvInspectWorkloadTime.setText(DateUtils.minutesCeil(inspectTime));
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_inspect_workload, container, false);
        binding = ButterKnife.bind(this, rootView);
        // Runs after bind, so bindDetail finds its views non-null.
        loadArguments();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }

    @OnClick({ R.id.tv_inspect_workload})
    public void onViewClicked(View view) {
        // A click that ClickFilter.isFastClick() flags is dropped, so the editor is not opened
        // twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_inspect_workload:
                //点检人员工时
                Intent eiwIntent = new Intent(getActivity(), InspectWorkloadEditActivity.class);
                eiwIntent.putExtra("INSPECT_WORKLOAD_CAN_MODIFIED",canModify);
                eiwIntent.putExtra("INSPECT_WORKLOAD_LIST", (Serializable) inspectDetail.getInspect_workload());
                // This passes the detail's own inspect_time, not the sum shown in the label.
                eiwIntent.putExtra("INSPECT_WORKLOAD_INSPECT_TIME", inspectDetail.getInspect_time());
                startActivityForResult(eiwIntent, 10001);
                break;
            default:
                break;
        }
    }
}
