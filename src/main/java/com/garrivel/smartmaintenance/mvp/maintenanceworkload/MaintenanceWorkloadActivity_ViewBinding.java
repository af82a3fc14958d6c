/*
 * Connects MaintenanceWorkloadActivity's annotated view fields to views found under the given
 * root, and routes clicks on the back, add-person and confirm views to its onViewClicked. The
 * constructor looks up each view by id and fails if a required one is missing or has the wrong
 * type. It keeps the clickable views so unbind can detach their listeners. unbind nulls the
 * activity's fields and listeners and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceworkload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class MaintenanceWorkloadActivity_ViewBinding implements Unbinder {
    public MaintenanceWorkloadActivity target;

    /**
     * These are kept only so unbind can remove their click listeners.
     */
    public View viewTitleLeft;
    public View viewAction;
    public View viewConfirm;

    @UiThread
    public MaintenanceWorkloadActivity_ViewBinding(final MaintenanceWorkloadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming this field if the id is
        // missing from the layout or the view has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        viewTitleLeft = view;
        // DebouncingOnClickListener drops a click that follows right after one it has handled;
        // onViewClicked then filters again with ClickFilter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
        target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
        viewAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list is not clickable, so only the field is set.
        target.rvMaintenanceWorkload = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_workload, "field 'rvMaintenanceWorkload'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_maintenance_workload_confirm, "field 'btnMaintenanceWorkloadConfirm' and method 'onViewClicked'");
        target.btnMaintenanceWorkloadConfirm = Utils.castView(view, R.id.btn_maintenance_workload_confirm, "field 'btnMaintenanceWorkloadConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceWorkloadActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIbBack = null;
        target.mTvAction = null;
        target.rvMaintenanceWorkload = null;
        target.btnMaintenanceWorkloadConfirm = null;

        // Removing the listeners means the views no longer hold the activity through their
        // anonymous listeners.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewAction.setOnClickListener(null);
        viewAction = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
