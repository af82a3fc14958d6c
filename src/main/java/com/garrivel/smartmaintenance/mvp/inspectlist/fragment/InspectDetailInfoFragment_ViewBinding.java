/*
 * Links the label TextViews and the RecyclerView of InspectDetailInfoFragment to its layout and
 * clears them on unbind.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class InspectDetailInfoFragment_ViewBinding implements Unbinder {
    public InspectDetailInfoFragment target;

    @UiThread
    public InspectDetailInfoFragment_ViewBinding(InspectDetailInfoFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has a different type, naming the
        // field in the message.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tvInspectProject = Utils.findRequiredViewAsType(source, R.id.tv_inspect_project_txt, "field 'tvInspectProject'", TextView.class);
        target.rvInspectDetail = Utils.findRequiredViewAsType(source, R.id.rv_inspect_detail, "field 'rvInspectDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectDetailInfoFragment target = this.target;
        // A second unbind throws, because target is set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv = null;
        target.tvInspectProject = null;
        target.rvInspectDetail = null;
    }
}
