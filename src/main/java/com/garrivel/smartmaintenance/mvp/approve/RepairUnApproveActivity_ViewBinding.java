/*
 * Connects the inflated repair-approval screen to its activity. The constructor looks up each
 * required view in source by resource id, casts it to the declared type and writes it into the
 * activity's field. For the four clickable views it also installs a listener that forwards the
 * click to the activity's single onViewClicked handler. The four View fields keep those clickable
 * views so unbind can detach their listeners later. unbind may run only once: it clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.garrivel.smartmaintenance.mvp.approve;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RepairUnApproveActivity_ViewBinding implements Unbinder {
    /**
     * The activity being populated. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public RepairUnApproveActivity target;

    /**
     * These four fields are kept only so unbind can remove the click listeners, because by then
     * the activity's own fields have already been nulled.
     */
    public View viewTvAction;
    public View viewIbTitleLeft;
    public View viewTvSelectAll;
    public View viewTvApproveAll;

    @UiThread
    public RepairUnApproveActivity_ViewBinding(final RepairUnApproveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView, and the message names the field. Every id bound here must therefore exist in
        // the inflated layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // findRequiredView and castView are split here because the same view serves both a field
        // and a click method, and the view is also stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
        target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
        viewTvAction = view;
        // Every click listener in this class calls the same onViewClicked, so that method must
        // tell the views apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        viewIbTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list, refresh layout, selection bar, empty view and search filter get fields only
        // and no listeners.
        target.mRvRepairApprove = Utils.findRequiredViewAsType(source, R.id.rv_repair_approve, "field 'mRvRepairApprove'", SwipeMenuRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlSelected = Utils.findRequiredViewAsType(source, R.id.rl_selected, "field 'rlSelected'", RelativeLayout.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        viewTvSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approve_all, "field 'tvApproveAll' and method 'onViewClicked'");
        target.tvApproveAll = Utils.castView(view, R.id.tv_approve_all, "field 'tvApproveAll'", TextView.class);
        viewTvApproveAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairUnApproveActivity target = this.target;
        // After the first unbind, target is null here, so a second call throws instead of touching
        // views that are already gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding is marked spent before any field is cleared, using the local copy taken just
        // above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvAction = null;
        target.mIbBack = null;
        target.mRvRepairApprove = null;
        target.mSwipeRefreshLayout = null;
        target.rlSelected = null;
        target.layoutEmptyView = null;
        target.tvSelectAll = null;
        target.tvApproveAll = null;
        target.sfv = null;

        // Listeners are removed through the stored views, not the activity fields, because those
        // fields were nulled just above.
        viewTvAction.setOnClickListener(null);
        viewTvAction = null;
        viewIbTitleLeft.setOnClickListener(null);
        viewIbTitleLeft = null;
        viewTvSelectAll.setOnClickListener(null);
        viewTvSelectAll = null;
        viewTvApproveAll.setOnClickListener(null);
        viewTvApproveAll = null;
    }
}
