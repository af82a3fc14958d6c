package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import d.c.b;
import d.c.c_2;

/**
 * Binds the activity's views and routes the four clickable views to onViewClicked. Unbinding
 * reverses this.
 */
public class ChooseInspectPlanUserActivity_ViewBinding implements Unbinder {
    public ChooseInspectPlanUserActivity target;

    public View btnResetView;

    public View btnSubmitView;

    public View ibTitleLeftView;

    public View ibTitleRightView;

    @UiThread
    public ChooseInspectPlanUserActivity_ViewBinding(final ChooseInspectPlanUserActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = c_2.b(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAction = c_2.b(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        // c_2.a is used for views that also take a click listener. c_2.b is used for views that
        // are only assigned to fields.
        view = c_2.a(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = c_2.a(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        ibTitleLeftView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchView = c_2.b(source, R.id.sv_maintenance_person, "field 'mSearchView'", SearchView.class);
        target.mRecyclerView = c_2.b(source, R.id.rv_inspect_plan_user, "field 'mRecyclerView'", RecyclerView.class);
        view = c_2.a(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = c_2.a(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = c_2.a(source, R.id.ib_title_right, "field 'mIibTitleRight' and method 'onViewClicked'");
        target.mIibTitleRight = c_2.a(view, R.id.ib_title_right, "field 'mIibTitleRight'", ImageButton.class);
        ibTitleRightView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The reset button has a listener but no field, so only its view reference is kept here
        // for unbinding.
        view = c_2.a(source, R.id.btn_reset, "method 'onViewClicked'");
        btnResetView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void a() {
        ChooseInspectPlanUserActivity target = this.target;
        // Unbinding a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvAction = null;
        target.mIbBack = null;
        target.mSearchView = null;
        target.mRecyclerView = null;
        target.btnSubmit = null;
        target.mIibTitleRight = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        ibTitleLeftView.setOnClickListener(null);
        ibTitleLeftView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ibTitleRightView.setOnClickListener(null);
        ibTitleRightView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
    }
}
