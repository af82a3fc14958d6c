/*
 * Shows the current step status of an approval history entry in three text fields. The fields are
 * wired by the matching _ViewBinding class when onCreateView runs, and setStatusInfo fills them
 * after that.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail.fragment;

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
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

import app.util2.StringUtils;

/**
 *<pre>
 *     desc   : 当前环节状态
 *</pre>
 */
public class ApproveHistoryDetailFragment extends BaseFragment {
    /**
     * Layout root inflated in onCreateView and returned to the fragment host.
     */
    public View rootView;
    /**
     * Handle returned by ButterKnife.bind; onDestroy uses it to clear the bound view fields.
     */
    public Unbinder unbinder;

    /**
     * These fields stay null until onCreateView binds them, so setStatusInfo must not run earlier.
     */
    @BindView(R.id.tv_now_staus_value)
    public TextView tvNowStaus;
    @BindView(R.id.tv_staus_value)
    public TextView tvStaus;
    @BindView(R.id.tv_staus_time_value)
    public TextView tvStausTime;

    @Override
    public void initData() {

    }

    public final void initView() {

    }

    /**
     * Each argument that StringUtils.isEmpty reports as empty is skipped, so its view keeps
     * whatever text it already had instead of being blanked.
     */
    public void setStatusInfo(String nowStaus, String staus, String staustime) {
        if(!StringUtils.isEmpty(nowStaus)){
            tvNowStaus.setText(nowStaus);
        }
        if(!StringUtils.isEmpty(staus)){
            tvStaus.setText(staus);
        }
        if(!StringUtils.isEmpty(staustime)){
            tvStausTime.setText(staustime);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_approve_history_detail, container, false);
        // Binding runs after inflation because the view lookups search rootView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Clears the bound views after base teardown, so they cannot be used after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
