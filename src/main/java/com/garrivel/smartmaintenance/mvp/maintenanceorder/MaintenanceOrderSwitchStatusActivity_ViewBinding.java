package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import d.c.b;
import d.c.c_2;

/**
 * Binds the title button, title text and list to the activity by id, and routes title button
 * clicks to onViewClicked.
 */
public class MaintenanceOrderSwitchStatusActivity_ViewBinding implements Unbinder {
    public MaintenanceOrderSwitchStatusActivity target;

    @UiThread
    public MaintenanceOrderSwitchStatusActivity_ViewBinding(MaintenanceOrderSwitchStatusActivity target, View source) {
        this.target = target;

        View view;
        view = c_2.a(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = c_2.a(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        // The button view is kept so its click listener can be removed on unbind.
        titleLeftView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = c_2.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.recyclerView = c_2.b(source, R.id.rv_handle_status, "field 'recyclerView'", RecyclerView.class);
    }

    public View titleLeftView;

    @Override
    @CallSuper
    public void a() {
        MaintenanceOrderSwitchStatusActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.recyclerView = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
