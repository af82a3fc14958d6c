/*
 * Shows one maintenance record's refusal reason in a single text view, falling back to a
 * placeholder string when the reason is missing. onCreateView inflates the layout and binds the
 * text view through ButterKnife, and onDestroy releases that binding. showRefuseReason may only be
 * called between the two, while the text view is bound.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment;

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

public class RefuseReasonFragment extends BaseFragment {
    public View rootView;
    @BindView(R.id.tv_refuse_reason)
    public TextView tvRefuseReason;
    public Unbinder unbinder;

    @Override
    public void initData() {
    }

    public final void initRowViews() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_refuse_reason, viewGroup, false);
        this.rootView = inflate;
        // The returned unbinder is kept so that onDestroy can clear tvRefuseReason.
        this.unbinder = ButterKnife.bind(this, inflate);
        initRowViews();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unbinder.unbind();
    }

    public void showRefuseReason(MaintenanceDetailBean maintenanceDetailBean) {
        // TextUtils.isEmpty treats both a null and a zero-length reason as empty, so either shows
        // the placeholder. A reason made only of spaces is not empty and is shown as it is.
        if (TextUtils.isEmpty(maintenanceDetailBean.getRefuse_reason())) {
            this.tvRefuseReason.setText(R.string.empty_placeholder);
        } else {
            this.tvRefuseReason.setText(maintenanceDetailBean.getRefuse_reason());
        }
    }
}
