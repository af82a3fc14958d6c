/*
 * Connects SparePartAddInoutStockSearchActivity to its layout. The constructor fills the
 * activity's search view, list and refresh layout fields from the given root view and sends taps
 * on the cancel view to onViewClicked. unbind clears those fields and the click listener, and may
 * run only once.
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

public class SparePartAddInoutStockSearchActivity_ViewBinding implements Unbinder {
    public SparePartAddInoutStockSearchActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    public View cancelView;

    @UiThread
    public SparePartAddInoutStockSearchActivity_ViewBinding(final SparePartAddInoutStockSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the field name goes into the message.
        target.mSvAddInout = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvAddInout'", SearchView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_inout, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_add_inout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable task runs on the
        // main thread, on top of the activity's own ClickFilter check.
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
        SparePartAddInoutStockSearchActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvAddInout = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
