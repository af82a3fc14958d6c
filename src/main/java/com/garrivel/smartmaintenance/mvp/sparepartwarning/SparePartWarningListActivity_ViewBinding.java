/*
 * Connects SparePartWarningListActivity's annotated fields to the views in its layout and routes
 * left title button taps to onViewClicked through a debouncing listener. The right title button,
 * list and refresh layout are only looked up, with no listener attached. unbind clears every field
 * and removes the one listener.
 */
package com.garrivel.smartmaintenance.mvp.sparepartwarning;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class SparePartWarningListActivity_ViewBinding implements Unbinder {
    public SparePartWarningListActivity target;

    public View ibTitleLeftView;

    @UiThread
    public SparePartWarningListActivity_ViewBinding(final SparePartWarningListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        ibTitleLeftView = view;
        // Drops rapid repeat taps before onViewClicked applies ClickFilter as a second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Only looked up; the activity hides this button in initTitleBar.
        target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_warning_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_warning_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SparePartWarningListActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Removing the listener drops the button's reference back to the activity.
        ibTitleLeftView.setOnClickListener(null);
        ibTitleLeftView = null;
    }
}
