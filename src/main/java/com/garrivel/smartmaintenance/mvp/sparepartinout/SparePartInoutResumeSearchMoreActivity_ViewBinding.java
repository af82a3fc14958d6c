/*
 * Connects the more-filters activity to its layout. The title button and the four value labels go
 * into both a target field and a click listener. The title text and the type key label are fields
 * only, and the reset and confirm buttons get listeners only. Every listener is a debouncing one
 * that calls the activity's onViewClicked, where the view id picks the action. unbind clears all
 * seven target fields, detaches all seven listeners, and throws if it is called a second time.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class SparePartInoutResumeSearchMoreActivity_ViewBinding implements Unbinder {
    public SparePartInoutResumeSearchMoreActivity target;

    /**
     * One reference per clicked view, kept only so unbind can remove its listener.
     */
    public View viewIbTitleLeft;
    public View viewTvStartTime;
    public View viewTvEndTime;
    public View viewTvOperatePerson;
    public View viewTvInoutType;
    public View viewBtnReset;
    public View viewBtnConfirm;

    @UiThread
    public SparePartInoutResumeSearchMoreActivity_ViewBinding(final SparePartInoutResumeSearchMoreActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field cast and the listener; the description string
        // names both uses in lookup errors.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        viewIbTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title and the type key label are only displayed, so they get no listener.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tvInoutTypeKey = Utils.findRequiredViewAsType(source, R.id.tv_inout_type_key, "field 'tvInoutTypeKey'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time_value, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time_value, "field 'tvStartTime'", TextView.class);
        viewTvStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time_value, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time_value, "field 'tvEndTime'", TextView.class);
        viewTvEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_operate_person_value, "field 'tvOperatePerson' and method 'onViewClicked'");
        target.tvOperatePerson = Utils.castView(view, R.id.tv_operate_person_value, "field 'tvOperatePerson'", TextView.class);
        viewTvOperatePerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_inout_type_value, "field 'tvInoutType' and method 'onViewClicked'");
        target.tvInoutType = Utils.castView(view, R.id.tv_inout_type_value, "field 'tvInoutType'", TextView.class);
        viewTvInoutType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Reset and confirm have no field on the activity; they exist here only to forward taps.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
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
        SparePartInoutResumeSearchMoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind call throw instead of clearing twice.
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.tvInoutTypeKey = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvOperatePerson = null;
        target.tvInoutType = null;

        // Removing each listener drops its reference to the activity held through the captured
        // target.
        viewIbTitleLeft.setOnClickListener(null);
        viewIbTitleLeft = null;
        viewTvStartTime.setOnClickListener(null);
        viewTvStartTime = null;
        viewTvEndTime.setOnClickListener(null);
        viewTvEndTime = null;
        viewTvOperatePerson.setOnClickListener(null);
        viewTvOperatePerson = null;
        viewTvInoutType.setOnClickListener(null);
        viewTvInoutType = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
