/*
 * Connects InspectPlanListActivity to its layout by looking up nine views by id, from the title
 * bar to the search filter view, into the activity's fields. Both title-bar image buttons pass
 * clicks to onViewClicked through debouncing listeners, and those two views are kept so unbind can
 * detach them. unbind clears every field and the target, and a second call throws.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

public class InspectPlanListActivity_ViewBinding implements Unbinder {
    public InspectPlanListActivity target;

    /**
     * Kept only for unbind, which clears their click listeners.
     */
    public View mIbTitleLeftView;
    public View mIbTitleRightView;

    @UiThread
    public InspectPlanListActivity_ViewBinding(InspectPlanListActivity target, View source) {
        this.target = target;

        // The left and right buttons call the same onViewClicked, passing the tapped view as its
        // argument.
        View view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        mIbTitleLeftView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
        target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        mIbTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.svInspectList = Utils.findRequiredViewAsType(source, R.id.sv_inspect_list, "field 'svInspectList'", SearchView.class);
        target.rvInspectStatus = Utils.findRequiredViewAsType(source, R.id.rv_inspect_status, "field 'rvInspectStatus'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_inspect_orders, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The field is typed SwipeMenuRecyclerView, so rv_inspect_orders must be that class or a
        // subclass of it, or the lookup throws.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inspect_orders, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
        target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectPlanListActivity target = this.target;
        // A second unbind finds target null and throws before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.svInspectList = null;
        target.rvInspectStatus = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.layoutEmptyView = null;
        target.sfv = null;

        // Listeners are cleared through the saved views, because the target's matching fields were
        // already set to null above.
        mIbTitleLeftView.setOnClickListener(null);
        mIbTitleLeftView = null;
        mIbTitleRightView.setOnClickListener(null);
        mIbTitleRightView = null;
    }
}
