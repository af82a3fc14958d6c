/*
 * Wires MaintenanceUseSparePartListActivity's five annotated view fields from its layout root.
 * Only the left title button gets a debouncing click listener, which forwards to onViewClicked.
 * That button is also kept here so unbind() can detach its listener. unbind() may run once: it
 * clears the fields, and a second call throws.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class MaintenanceUseSparePartListActivity_ViewBinding implements Unbinder {
    public MaintenanceUseSparePartListActivity target;

    public View ibTitleLeftView;

    @UiThread
    public MaintenanceUseSparePartListActivity_ViewBinding(MaintenanceUseSparePartListActivity target, View source) {
        this.target = target;

        // A missing id makes this lookup fail with the quoted field description instead of leaving
        // a null; the same view serves as both field and click source.
        View viewIbTitleLeft = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(viewIbTitleLeft, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        this.ibTitleLeftView = viewIbTitleLeft;
        viewIbTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining four views are bound as fields only, with no listeners.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_inout, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceUseSparePartListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind() throws above instead of touching the
        // views again.
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.mRecyclerView = null;
        target.layoutEmptyView = null;
        // Detaching the listener drops the view's hold on the activity, which the anonymous
        // listener captures.
        this.ibTitleLeftView.setOnClickListener(null);
        this.ibTitleLeftView = null;
    }
}
