/*
 * Binds the activity's title button, title text and status list from the given root view, and
 * routes title-button clicks to onViewClicked. unbind clears all of these and can succeed only
 * once.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class MaintenanceOrderSwitchStatusActivity_ViewBinding implements Unbinder {
    public MaintenanceOrderSwitchStatusActivity target;

    @UiThread
    public MaintenanceOrderSwitchStatusActivity_ViewBinding(MaintenanceOrderSwitchStatusActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the view is missing or has the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        // The button is kept in a field because unbind has to remove the listener set on it.
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_handle_status, "field 'recyclerView'", RecyclerView.class);
    }

    public View titleLeftView;

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceOrderSwitchStatusActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.recyclerView = null;

        // Removing the listener stops later clicks from reaching an activity whose view fields are
        // now null.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
