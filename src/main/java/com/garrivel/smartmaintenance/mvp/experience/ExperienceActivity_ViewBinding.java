/*
 * Connects ExperienceActivity's annotated fields and click handler to the views under a root view.
 * The constructor finds each required view by id, casts it, stores it in the activity's public
 * field, and sends clicks on the three clickable views to onViewClicked through debouncing
 * listeners. unbind undoes this by nulling the fields and detaching those listeners, and it may
 * run only once.
 */
package com.garrivel.smartmaintenance.mvp.experience;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class ExperienceActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null target means the bindings were already released.
     */
    public ExperienceActivity target;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    public View ibTitleLeftView;
    public View ibTitleRightView;
    public View cancelView;

    @UiThread
    public ExperienceActivity_ViewBinding(ExperienceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        ibTitleLeftView = view;
        // DebouncingOnClickListener drops a click that follows another too closely before it
        // forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
        target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        ibTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'rlTitle'", RelativeLayout.class);
        target.rlTitleSearch = Utils.findRequiredViewAsType(source, R.id.layout_title_search, "field 'rlTitleSearch'", RelativeLayout.class);
        target.svExperience = Utils.findRequiredViewAsType(source, R.id.sv, "field 'svExperience'", SearchView.class);
        target.rvExperience = Utils.findRequiredViewAsType(source, R.id.rv_experience, "field 'rvExperience'", RecyclerView.class);
        target.srlExperience = Utils.findRequiredViewAsType(source, R.id.srl_experience, "field 'srlExperience'", SwipeRefreshLayout.class);
        // tv_cancel has no field; it is looked up only for its click handler.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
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
        ExperienceActivity target = this.target;
        if (target == null) {
            // A second unbind fails at once instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the bound fields are nulled; searchEditText, adapter and presenter stay set.
        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.rlTitle = null;
        target.rlTitleSearch = null;
        target.svExperience = null;
        target.rvExperience = null;
        target.srlExperience = null;

        ibTitleLeftView.setOnClickListener(null);
        ibTitleLeftView = null;
        ibTitleRightView.setOnClickListener(null);
        ibTitleRightView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
