/*
 * Wires the search-filter screen's layout to its InspectListSearchMoreActivity. The constructor
 * looks up every required view in source and stores it in the activity's fields. It also routes
 * clicks on eleven of those views to the activity's single onViewClicked handler, which tells them
 * apart by the clicked view. Views that take clicks are kept in this object's own fields as well,
 * so that unbind can detach their listeners later. unbind clears both the activity's fields and
 * the listeners; it can run once after the constructor, and a second call throws.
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

public class InspectListSearchMoreActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    public InspectListSearchMoreActivity target;

    /**
     * Each View field below holds a view that got a click listener; it is kept only so unbind can
     * remove that listener and is not read anywhere else in this class.
     */
    public View ibTitleLeftView;
    public View btnResetView;
    public View btnConfirmView;
    public View tvInspectProjectView;
    public View tvMissValueView;
    public View tvEndTimeView;
    public View tvInspectResultView;
    public View tvPlanUserView;
    public View tvAccessIdView;
    public View tvPlanCreatTypeView;
    public View tvStartTimeView;

    /**
     * Runs on the UI thread because it touches views. Every lookup is required: if an id is absent
     * from source, the ButterKnife helper throws with the quoted description naming the field or
     * method, so a layout missing any of these ids fails here rather than later.
     */
    @UiThread
    public InspectListSearchMoreActivity_ViewBinding(final InspectListSearchMoreActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view between the lookup, the cast into the activity
        // field and the listener registration.
        View view;
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        // castView checks the found view against ImageButton and fails with the field description
        // if the layout uses another widget type.
        target.mIbTitleLeft = (ImageButton) Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        ibTitleLeftView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled it after the previous one. That flag is shared by all such listeners, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views use findRequiredViewAsType, which does the lookup and type check in
        // one call and registers no listener.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        // Layout id tv_start_time_value feeds field tvStartTime; the other value views follow the
        // same id-to-field pairing, so renaming an id in the layout needs the matching change in
        // this class.
        view = Utils.findRequiredView(source, R.id.tv_start_time_value, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time_value, "field 'tvStartTime'", TextView.class);
        tvStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time_value, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time_value, "field 'tvEndTime'", TextView.class);
        tvEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_plan_user_value, "field 'tvPlanUser' and method 'onViewClicked'");
        target.tvPlanUser = Utils.castView(view, R.id.tv_plan_user_value, "field 'tvPlanUser'", TextView.class);
        tvPlanUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_inspect_result_value, "field 'tvInspectResult' and method 'onViewClicked'");
        target.tvInspectResult = Utils.castView(view, R.id.tv_inspect_result_value, "field 'tvInspectResult'", TextView.class);
        tvInspectResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_inspect_project_value, "field 'tvInspectProject' and method 'onViewClicked'");
        target.tvInspectProject = Utils.castView(view, R.id.tv_inspect_project_value, "field 'tvInspectProject'", TextView.class);
        tvInspectProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvTimeTxt and tvDeviceId are only bound, not made clickable.
        target.tvTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_time_txt, "field 'tvTimeTxt'", TextView.class);
        target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
        // tv_access_id_value goes to the activity field tvAccessIdValue, while the listener view
        // is kept here as tvAccessIdView; the names differ but both refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_access_id_value, "field 'tvAccessIdValue' and method 'onViewClicked'");
        target.tvAccessIdValue = Utils.castView(view, R.id.tv_access_id_value, "field 'tvAccessIdValue'", TextView.class);
        tvAccessIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlDeviceId = Utils.findRequiredViewAsType(source, R.id.rl_device_id, "field 'rlDeviceId'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_plan_creat_type_value, "field 'tvPlanCreatTypeValue' and method 'onViewClicked'");
        target.tvPlanCreatTypeValue = Utils.castView(view, R.id.tv_plan_creat_type_value, "field 'tvPlanCreatTypeValue'", TextView.class);
        tvPlanCreatTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title labels and row containers for plan creation type, inspection result,
        // inspection project and miss are bound as plain fields with no click handling; only the
        // value views beside them react to taps.
        target.tvPlanCreatType = Utils.findRequiredViewAsType(source, R.id.tv_plan_creat_type_title, "field 'tvPlanCreatType'", TextView.class);
        target.rlPlanCreatType = Utils.findRequiredViewAsType(source, R.id.rl_plan_creat_type, "field 'rlPlanCreatType'", RelativeLayout.class);
        target.tvInspectResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_inspect_result, "field 'tvInspectResultTitle'", TextView.class);
        target.rlInspectResult = Utils.findRequiredViewAsType(source, R.id.rl_inspect_result_key, "field 'rlInspectResult'", RelativeLayout.class);
        target.tvInspectProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_inspect_project, "field 'tvInspectProjectTitle'", TextView.class);
        target.rlInspectProjectTitle = Utils.findRequiredViewAsType(source, R.id.rl_inspect_project_key, "field 'rlInspectProjectTitle'", RelativeLayout.class);
        target.tvMiss = Utils.findRequiredViewAsType(source, R.id.tv_miss, "field 'tvMiss'", TextView.class);
        target.rlMiss = Utils.findRequiredViewAsType(source, R.id.rl_miss, "field 'rlMiss'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_miss_value, "field 'tvMissValue' and method 'onViewClicked'");
        target.tvMissValue = Utils.castView(view, R.id.tv_miss_value, "field 'tvMissValue'", TextView.class);
        tvMissValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The reset and confirm buttons have no field in the activity and are bound only as click
        // sources, so btnResetView and btnConfirmView are the only references to them.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reads target into a local and nulls this.target before anything else, so a second call finds
     * null and throws IllegalStateException instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        InspectListSearchMoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's view fields lets the old view tree be collected while the
        // activity object lives on; activity code that reads these fields afterwards gets null.
        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvPlanUser = null;
        target.tvInspectResult = null;
        target.tvInspectProject = null;
        target.tvTimeTxt = null;
        target.tvDeviceId = null;
        target.tvAccessIdValue = null;
        target.rlDeviceId = null;
        target.tvPlanCreatTypeValue = null;
        target.tvPlanCreatType = null;
        target.rlPlanCreatType = null;
        target.tvInspectResultTitle = null;
        target.rlInspectResult = null;
        target.tvInspectProjectTitle = null;
        target.rlInspectProjectTitle = null;
        target.tvMiss = null;
        target.rlMiss = null;
        target.tvMissValue = null;

        // Each listener is an anonymous class that captured target, so removing it breaks the path
        // from the views back to the activity. Every view field is non-null here because the
        // constructor assigns all eleven before returning.
        ibTitleLeftView.setOnClickListener(null);
        ibTitleLeftView = null;
        tvStartTimeView.setOnClickListener(null);
        tvStartTimeView = null;
        tvEndTimeView.setOnClickListener(null);
        tvEndTimeView = null;
        tvPlanUserView.setOnClickListener(null);
        tvPlanUserView = null;
        tvInspectResultView.setOnClickListener(null);
        tvInspectResultView = null;
        tvInspectProjectView.setOnClickListener(null);
        tvInspectProjectView = null;
        tvAccessIdView.setOnClickListener(null);
        tvAccessIdView = null;
        tvPlanCreatTypeView.setOnClickListener(null);
        tvPlanCreatTypeView = null;
        tvMissValueView.setOnClickListener(null);
        tvMissValueView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
