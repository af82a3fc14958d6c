/*
 * Binds the standard detail screen's seven views to its fields and sends back button clicks
 * through a debouncing listener to onViewClicked; unbind clears the fields and the listener.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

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

public class InspectPlanStandardDetailActivity_ViewBinding implements Unbinder {
    public InspectPlanStandardDetailActivity target;

    public View clickView;

    @UiThread
    public InspectPlanStandardDetailActivity_ViewBinding(InspectPlanStandardDetailActivity target, View source) {
        this.target = target;

        View view;
        // The back button is looked up once and serves both as the mIbBack field and as the click
        // source, so its description names both uses for the error a missing view would raise.
        clickView = view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The other five views are required too; a missing id or a wrong type stops binding with
        // an error naming the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tvStandardName = Utils.findRequiredViewAsType(source, R.id.tv_inspect_standard_name, "field 'tvStandardName'", TextView.class);
        target.tvStandardDetail = Utils.findRequiredViewAsType(source, R.id.tv_standard_detail, "field 'tvStandardDetail'", TextView.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        target.tvIsMust = Utils.findRequiredViewAsType(source, R.id.tv_is_must, "field 'tvIsMust'", TextView.class);
        target.tvIsInspect = Utils.findRequiredViewAsType(source, R.id.tv_is_inspect, "field 'tvIsInspect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectPlanStandardDetailActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbBack = null;
        target.mTvTitle = null;
        target.tvStandardName = null;
        target.tvStandardDetail = null;
        target.rvPic = null;
        target.tvIsMust = null;
        target.tvIsInspect = null;

        // The listener is removed so the detached button no longer calls into the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
