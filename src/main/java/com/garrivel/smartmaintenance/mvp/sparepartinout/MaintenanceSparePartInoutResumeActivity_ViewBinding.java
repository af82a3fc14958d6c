/*
 * Connects MaintenanceSparePartInoutResumeActivity to its layout by finding each view by id and
 * storing it in the matching activity field. The two title buttons and the handle button get
 * debounced click listeners that all call onViewClicked. unbind reverses this: it clears the
 * activity's view fields and removes the three listeners, and it can run only once.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;

public class MaintenanceSparePartInoutResumeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bindings are live; unbind sets it to null, which marks the bindings
     * as cleared.
     */
    public MaintenanceSparePartInoutResumeActivity target;

    /**
     * The three clickable views are kept here so that unbind can remove their listeners.
     */
    public View viewIbTitleLeft;
    public View viewIbTitleRight;
    public View viewBtnHandle;

    @UiThread
    public MaintenanceSparePartInoutResumeActivity_ViewBinding(final MaintenanceSparePartInoutResumeActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, for the error thrown when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        viewIbTitleLeft = view;
        // DebouncingOnClickListener passes the click to doClick only when it is not part of a
        // rapid burst; every clickable view forwards to the single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
        target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        viewIbTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_resume, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintenance_resume, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_handle, "field 'btnHandle' and method 'onViewClicked'");
        target.btnHandle = Utils.castView(view, R.id.btn_handle, "field 'btnHandle'", Button.class);
        viewBtnHandle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MaintenanceSparePartInoutResumeActivity target = this.target;
        // A second unbind call fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are cleared so they no longer point to the layout after
        // unbinding.
        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.sfv = null;
        target.llBtn = null;
        target.btnHandle = null;

        // Removing each listener drops the reference from the view back to the activity before the
        // stored view is released.
        viewIbTitleLeft.setOnClickListener(null);
        viewIbTitleLeft = null;
        viewIbTitleRight.setOnClickListener(null);
        viewIbTitleRight = null;
        viewBtnHandle.setOnClickListener(null);
        viewBtnHandle = null;
    }
}
