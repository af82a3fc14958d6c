/*
 * Binds the views of MaintenanceOrdersSearchActivity2 by id into its public fields and routes taps
 * on the cancel view to onViewClicked through a debouncing listener. unbind reverses this once,
 * clearing the fields and detaching the listener.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

@SuppressWarnings("all")
public class MaintenanceOrdersSearchActivity2_ViewBinding implements Unbinder {
    public MaintenanceOrdersSearchActivity2 target;

    /**
     * Kept so that unbind can detach its click listener.
     */
    public View cancelView;

    @UiThread
    public MaintenanceOrdersSearchActivity2_ViewBinding(MaintenanceOrdersSearchActivity2 target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or has the wrong type; the quoted text names the
        // field in that error.
        target.mSvMaintenanceRecord = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvMaintenanceRecord'", SearchView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_orders, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintenance_orders, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled. The activity also filters fast clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceOrdersSearchActivity2 target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so any later call is detected by the check above.
        this.target = null;

        target.mSvMaintenanceRecord = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.layoutEmptyView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
