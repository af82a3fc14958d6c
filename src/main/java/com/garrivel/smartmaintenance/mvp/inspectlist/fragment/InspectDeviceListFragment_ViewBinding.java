/*
 * Binds rv_device and search_filterView from the inflated view onto the fragment's rvDevice and
 * sfv fields, and clears both on unbind. Utils.findRequiredViewAsType throws when an id is absent
 * or of another type, so the layout must contain both views.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;

public class InspectDeviceListFragment_ViewBinding implements Unbinder {

    public InspectDeviceListFragment target;

    @UiThread
    public InspectDeviceListFragment_ViewBinding(InspectDeviceListFragment target, View source) {
        this.target = target;

        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device,
                "field 'rvDevice'", RecyclerView.class);
        target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView,
                "field 'sfv'", SearchFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectDeviceListFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvDevice = null;
        target.sfv = null;
    }
}
