/*
 * Connects SparePartWarningActivity's annotated fields to the views in its layout. It also routes
 * taps on the left title button to onViewClicked through a debouncing listener. unbind reverses
 * this by clearing the fields and removing the listener.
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

public class SparePartWarningActivity_ViewBinding implements Unbinder {
    public SparePartWarningActivity target;

    public View ibTitleLeftView;

    @UiThread
    public SparePartWarningActivity_ViewBinding(final SparePartWarningActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        ibTitleLeftView = view;
        // This debouncing listener drops rapid repeat taps before ClickFilter in onViewClicked
        // checks again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_spare_part_warning, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_spare_part__list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SparePartWarningActivity target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Removing the listener stops the button from keeping a reference back to the activity.
        ibTitleLeftView.setOnClickListener(null);
        ibTitleLeftView = null;
    }
}
