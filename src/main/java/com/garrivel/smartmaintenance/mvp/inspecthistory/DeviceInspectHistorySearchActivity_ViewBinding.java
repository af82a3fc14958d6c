/*
 * Connects DeviceInspectHistorySearchActivity's annotated fields to views in its layout and routes
 * the cancel button's click to its onViewClicked. unbind reverses both steps and throws if called
 * twice. The inner search text field is not bound here; the activity finds it itself in
 * initSearchView.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceInspectHistorySearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public DeviceInspectHistorySearchActivity target;

    /**
     * Kept only so unbind can remove its click listener; the activity has no field for this view.
     */
    public View viewTvCancel;

    @UiThread
    public DeviceInspectHistorySearchActivity_ViewBinding(final DeviceInspectHistorySearchActivity target, View source) {
        this.target = target;


        // Each lookup throws if the layout has no view with that id or the view has a different
        // type.
        target.mSvDeviceList = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
        target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // 空View
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);

        // The cancel view is bound only for its click, so the description names the method alone.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        this.viewTvCancel = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
        // calling onViewClicked.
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
        DeviceInspectHistorySearchActivity target = this.target;
        if (target == null) {
            // Unbinding twice is reported as an error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;


            target.mSvDeviceList = null;
            target.rvRepairRecords = null;
            target.mSwipeRefreshLayout = null;
            target.layoutEmptyView = null;

            // Removing the listener stops the cancel view from keeping a reference to the
            // activity.
            this.viewTvCancel.setOnClickListener((View.OnClickListener) null);
            this.viewTvCancel = null;
        }
    }
}
