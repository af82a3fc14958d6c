/*
 * Shows a maintenance record's refusal reason in one TextView. onCreateView inflates
 * fragment_refuse_reason and binds tvRefuseReason through ButterKnife. showRefuseReason can then
 * fill that view, and onDestroy releases the binding.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment;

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
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

public class RefuseReasonFragment2 extends BaseFragment
{
    @BindView(R.id.tv_refuse_reason)
    public TextView tvRefuseReason;

    /**
     * Set in onCreateView and released in onDestroy. A second unbind on the same binding throws.
     */
    public Unbinder unbinder;

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_refuse_reason, container, false);
        // Binding must come before initViews and before any call to showRefuseReason, since
        // tvRefuseReason is null until this returns.
        unbinder = ButterKnife.bind(this, rootView);
        this.initViews();
        return rootView;
    }

    public final void initViews()
    {

    }

    @Override
    public void onViewReady()
    {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Call only between onCreateView and onDestroy. The bean must not be null, because its getter
     * is called on it directly.
     */
    public void showRefuseReason(MaintenanceDetailBean mMaintenanceDetailBean)
    {
        // TextUtils.isEmpty is true for both a null and a zero-length reason, so either case shows
        // the placeholder string resource instead of blank text.
        if (TextUtils.isEmpty(mMaintenanceDetailBean.getRefuse_reason()))
        {
            this.tvRefuseReason.setText(R.string.empty_placeholder);
        }
        else
        {
            this.tvRefuseReason.setText(mMaintenanceDetailBean.getRefuse_reason());
        }
    }
}
