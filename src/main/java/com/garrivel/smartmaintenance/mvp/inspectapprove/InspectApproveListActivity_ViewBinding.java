/*
 * Connects InspectApproveListActivity's view fields to the views of a given root and routes clicks
 * on the two title buttons to the activity's onViewClicked. The constructor looks up each view by
 * id and checks its type; unbind clears every field and removes the click listeners, after which
 * the binding cannot be used again.
 */
package com.garrivel.smartmaintenance.mvp.inspectapprove;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

public class InspectApproveListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private InspectApproveListActivity target;

    /**
     * These two views are kept only so that unbind can remove their click listeners.
     */
    private View titleRightView;
    private View titleLeftView;

    @UiThread
    public InspectApproveListActivity_ViewBinding(final InspectApproveListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing from the layout or has the wrong type, so a
        // layout mismatch fails at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        // One lookup serves both the field and the click binding of the right title button.
        view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
        target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        titleRightView = view;
        // The debouncing listener filters repeated clicks before the activity's own ClickFilter
        // check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The remaining fields are bound without listeners.
        target.mRvApprove = Utils.findRequiredViewAsType(source, R.id.rv_approve, "field 'mRvApprove'", SwipeMenuRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlSelected = Utils.findRequiredViewAsType(source, R.id.rl_selected, "field 'rlSelected'", RelativeLayout.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
        target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectApproveListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a repeated unbind reaches the throw above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvAction = null;
        target.mIbTitleRight = null;
        target.mIbBack = null;
        target.mRvApprove = null;
        target.mSwipeRefreshLayout = null;
        target.rlSelected = null;
        target.layoutEmptyView = null;
        target.tvSelectAll = null;
        target.sfv = null;

        // Removing the listeners drops the anonymous classes that still refer to the activity.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
