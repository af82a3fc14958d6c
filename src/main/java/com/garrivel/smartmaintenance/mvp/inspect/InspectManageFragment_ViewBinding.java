/*
 * Binds the inspection grid's RecyclerView into InspectManageFragment by id and clears it again.
 * unbind throws if called a second time, because the first call already dropped the target.
 */
package com.garrivel.smartmaintenance.mvp.inspect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectManageFragment_ViewBinding implements Unbinder {
    public InspectManageFragment target;

    @UiThread
    public InspectManageFragment_ViewBinding(InspectManageFragment target, View source) {
        this.target = target;

        // Throws, naming rvInspect, if the layout lacks rv_inspect or that view is not a
        // RecyclerView.
        target.rvInspect = Utils.findRequiredViewAsType(source, R.id.rv_inspect, "field 'rvInspect'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectManageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvInspect = null;
    }
}
