/*
 * Connects the activity's views to its fields and sends clicks on the back, submit, search and
 * reset views to onViewClicked. The constructor looks up each view by id inside source, failing if
 * one is missing, and attaches a debouncing listener. unbind undoes this once, nulling the fields
 * and removing the listeners.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class ChooseInspectPlanUserActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null while the bindings are live; unbind sets it to null and uses that to reject a
     * second call.
     */
    public ChooseInspectPlanUserActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners; the reset button has no
     * field on the activity, so this is its only reference.
     */
    public View btnResetView;

    public View btnSubmitView;

    public View ibTitleLeftView;

    public View ibTitleRightView;

    @UiThread
    public ChooseInspectPlanUserActivity_ViewBinding(final ChooseInspectPlanUserActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        // findRequiredView is used for views that also take a click listener. findRequiredViewAsType is used for views that
        // are only assigned to fields.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        ibTitleLeftView = view;
        // All four listeners call the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.sv_maintenance_person, "field 'mSearchView'", SearchView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inspect_plan_user, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIibTitleRight' and method 'onViewClicked'");
        target.mIibTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIibTitleRight'", ImageButton.class);
        ibTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Reset is looked up only to attach its click handler; no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseInspectPlanUserActivity target = this.target;
        // A second unbind throws IllegalStateException instead of running on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvAction = null;
        target.mIbBack = null;
        target.mSearchView = null;
        target.mRecyclerView = null;
        target.btnSubmit = null;
        target.mIibTitleRight = null;

        // Listeners are removed before the view references are dropped, so these views no longer
        // call into the activity.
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
