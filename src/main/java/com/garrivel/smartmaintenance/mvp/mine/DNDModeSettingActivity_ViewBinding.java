/*
 * Connects DNDModeSettingActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debouncing click listeners that all forward
 * to onViewClicked. unbind undoes this by clearing the activity's view fields and removing those
 * listeners. It can run only once, because it nulls target and throws if target is already null.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DNDModeSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so null here means the bindings are already cleared.
     */
    public DNDModeSettingActivity target;

    /**
     * The four click targets are kept here so that unbind can detach their listeners. Three of
     * them (add row and both confirm views) have no field on the activity, so only this class
     * holds them.
     */
    public View viewTitleLeft;
    public View viewAddTimePeriod;
    public View viewLlConfirm;
    public View viewBtnConfirm;

    @UiThread
    public DNDModeSettingActivity_ViewBinding(final DNDModeSettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back button is both a field and a click target. It is found once as a plain View,
        // cast for the mIbBack field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchDndMode = Utils.findRequiredViewAsType(source, R.id.switch_dnd_mode, "field 'switchDndMode'", SwitchCompat.class);
        target.llDndTime = Utils.findRequiredViewAsType(source, R.id.ll_dnd_time, "field 'llDndTime'", LinearLayoutCompat.class);
        target.rvTimePeriod = Utils.findRequiredViewAsType(source, R.id.rv_time_period, "field 'rvTimePeriod'", RecyclerView.class);
        // The add row and the two confirm views are click targets only and all route to the same
        // onViewClicked switch.
        view = Utils.findRequiredView(source, R.id.rl_add_time_period, "method 'onViewClicked'");
        viewAddTimePeriod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_confirm, "method 'onViewClicked'");
        viewLlConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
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
        DNDModeSettingActivity target = this.target;
        // A second unbind throws here instead of running the clearing steps again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mIbBack = null;
        target.switchDndMode = null;
        target.llDndTime = null;
        target.rvTimePeriod = null;

        // Removing the listeners ends the path from these views back to the activity through the
        // forwarding listeners.
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewAddTimePeriod.setOnClickListener(null);
        viewAddTimePeriod = null;
        viewLlConfirm.setOnClickListener(null);
        viewLlConfirm = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
