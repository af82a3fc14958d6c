/*
 * Connects the search screen's layout to its activity: at construction it looks up the search
 * view, the record list and the swipe-refresh layout and stores them in the activity's fields. It
 * also routes taps on the cancel view to the activity's onViewClicked through a debouncing
 * listener. unbind undoes both steps. It may run only once after construction, because a second
 * call finds the target already null and throws.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class SparePartInoutResumeSearchActivity_ViewBinding implements Unbinder {
    public SparePartInoutResumeSearchActivity target;

    /**
     * Kept only so unbind can detach the cancel listener; the activity has no field for this view.
     */
    public View viewTvCancel;

    @UiThread
    public SparePartInoutResumeSearchActivity_ViewBinding(final SparePartInoutResumeSearchActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType fails at once if the layout lacks the id or the
        // view has another type, so a layout change shows up when the screen opens.
        target.mSvMaintenanceResume = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvMaintenanceResume'", SearchView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_resume, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintenance_resume, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        // The debouncing listener suppresses rapid repeat taps before they reach onViewClicked.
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
        SparePartInoutResumeSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind call reaches the exception
        // above.
        this.target = null;

        target.mSvMaintenanceResume = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Detaching the listener drops the anonymous class's hold on the activity.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
