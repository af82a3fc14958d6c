/*
 * Binds the search screen's four views to its fields and routes cancel button clicks through a
 * debouncing listener to onViewClicked; unbind undoes both.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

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

public class InspectPlanSearchActivity_ViewBinding implements Unbinder {
    public InspectPlanSearchActivity target;

    public View cancelView;

    @UiThread
    public InspectPlanSearchActivity_ViewBinding(InspectPlanSearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field from its description string if the id
        // is missing or has another type, so the layout must contain all four views.
        target.mSvDeviceList = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvDeviceList'", SearchView.class);
        target.rvRepairRecords = Utils.findRequiredViewAsType(source, R.id.rv_repair_records, "field 'rvRepairRecords'", SwipeMenuRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_repair_records, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
        View view;
        // The cancel view is kept so unbind can remove its listener.
        cancelView = view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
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
        InspectPlanSearchActivity target = this.target;
        // A second unbind call throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvDeviceList = null;
        target.rvRepairRecords = null;
        target.mSwipeRefreshLayout = null;
        target.layoutEmptyView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
