/*
 * Connects InspectHistoryActivity's view fields to the views in its layout by id, and routes
 * clicks on the two title buttons to its onViewClicked. The constructor fills every field and
 * throws if a required view is missing or has the wrong type. unbind sets the fields back to null
 * and removes both click listeners, and a second call fails.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

public class InspectHistoryActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is null after unbind, which is how a repeated unbind is
     * detected.
     */
    public InspectHistoryActivity target;

    /**
     * The two clickable views are kept only so that unbind can remove their listeners.
     */
    public View view7f0900d1;
    public View view7f09037d;

    @UiThread
    public InspectHistoryActivity_ViewBinding(final InspectHistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names when the id is absent, and
        // castView checks the type before the field is assigned.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        view7f0900d1 = view;
        // A debouncing listener drops rapid repeat clicks before onViewClicked runs its own
        // fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
        target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        view7f09037d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.svInspectList = Utils.findRequiredViewAsType(source, R.id.sv_inspect_list, "field 'svInspectList'", SearchView.class);
        target.btnSearchMore = Utils.findRequiredViewAsType(source, R.id.btn_search_more, "field 'btnSearchMore'", ImageButton.class);
        target.llSearchMore = Utils.findRequiredViewAsType(source, R.id.ll_search_more, "field 'llSearchMore'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_inspect_orders, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inspect_orders, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
        target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        InspectHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before releasing the fields makes any later unbind call fail at the
        // check above.
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.svInspectList = null;
        target.btnSearchMore = null;
        target.llSearchMore = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.layoutEmptyView = null;
        target.sfv = null;
        // Listeners are removed so the views no longer refer back to the activity.
        view7f0900d1.setOnClickListener(null);
        view7f0900d1 = null;
        view7f09037d.setOnClickListener(null);
        view7f09037d = null;

    }
}
