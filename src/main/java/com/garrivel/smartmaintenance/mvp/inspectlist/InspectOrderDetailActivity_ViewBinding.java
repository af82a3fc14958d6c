/*
 * Binds InspectOrderDetailActivity's fields to its layout. The constructor finds each required
 * view, assigns it to the matching activity field, and sends clicks on the back button and the
 * title-bar action text to the activity's onViewClicked. Those two views are also held here so
 * unbind can remove their listeners. unbind clears every bound field and may run once; a second
 * call throws.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as cleared.
     */
    public InspectOrderDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener; the activity holds the same view as
     * mTvTitleRight.
     */
    public View tvActionView;
    public View ibTitleLeftView;

    /**
     * A missing id in source makes the required lookup throw with the quoted field description,
     * and a view of the wrong widget type fails the cast the same way.
     */
    @UiThread
    public InspectOrderDetailActivity_ViewBinding(final InspectOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = (ImageButton) Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        ibTitleLeftView = view;
        // The debouncing listener merges rapid repeat taps before onViewClicked, which then
        // applies its own fast-click filter as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Layout id tv_action is bound to mTvTitleRight; the activity's @OnClick list uses the
        // same id to route the adjustment action.
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvTitleRight' and method 'onViewClicked'");
        target.mTvTitleRight = (TextView) Utils.castView(view, R.id.tv_action, "field 'mTvTitleRight'", TextView.class);
        tvActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are display targets for fillViews and take no clicks;
        // rlInspectEndTime is the row that initParams may hide.
        target.tvOrderGenerationTime = Utils.findRequiredViewAsType(source, R.id.tv_order_generation_time_value, "field 'tvOrderGenerationTime'", TextView.class);
        target.tvInspectNum = Utils.findRequiredViewAsType(source, R.id.tv_inspect_num_value, "field 'tvInspectNum'", TextView.class);
        target.tvInspectProgress = Utils.findRequiredViewAsType(source, R.id.tv_inspect_progress_value, "field 'tvInspectProgress'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatus'", TextView.class);
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name_value, "field 'tvPlanName'", TextView.class);
        target.tvPlanStartTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_start_time_value, "field 'tvPlanStartTime'", TextView.class);
        target.tvPlanEndTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_end_time_value, "field 'tvPlanEndTime'", TextView.class);
        target.tvInspectStartTime = Utils.findRequiredViewAsType(source, R.id.tv_inspect_start_time_value, "field 'tvInspectStartTime'", TextView.class);
        target.tvInspectEndTime = Utils.findRequiredViewAsType(source, R.id.tv_inspect_end_time_value, "field 'tvInspectEndTime'", TextView.class);
        target.tvInspectTime = Utils.findRequiredViewAsType(source, R.id.tv_inspect_time_value, "field 'tvInspectTime'", TextView.class);
        target.tvPlanUser = Utils.findRequiredViewAsType(source, R.id.tv_plan_user_value, "field 'tvPlanUser'", TextView.class);
        target.tvInspectResult = Utils.findRequiredViewAsType(source, R.id.tv_inspect_result_value, "field 'tvInspectResult'", TextView.class);
        target.rlInspectEndTime = Utils.findRequiredViewAsType(source, R.id.rl_inspect_end_time, "field 'rlInspectEndTime'", RelativeLayout.class);
    }

    /**
     * Nulls target first so a repeat call throws, then clears all fields, then removes the two
     * listeners, whose anonymous classes hold the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        InspectOrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.tvOrderGenerationTime = null;
        target.tvInspectNum = null;
        target.tvInspectProgress = null;
        target.tvStatus = null;
        target.tvPlanName = null;
        target.tvPlanStartTime = null;
        target.tvPlanEndTime = null;
        target.tvInspectStartTime = null;
        target.tvInspectEndTime = null;
        target.tvInspectTime = null;
        target.tvPlanUser = null;
        target.tvInspectResult = null;
        target.rlInspectEndTime = null;

        ibTitleLeftView.setOnClickListener(null);
        ibTitleLeftView = null;
        tvActionView.setOnClickListener(null);
        tvActionView = null;
    }
}
