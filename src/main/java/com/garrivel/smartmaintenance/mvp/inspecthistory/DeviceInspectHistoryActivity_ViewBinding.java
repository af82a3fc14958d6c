/*
 * Connects DeviceInspectHistoryActivity's annotated fields to views in its layout and routes both
 * title buttons to its onViewClicked. The constructor looks up each required view by id and writes
 * it into the target's fields. It keeps the two clickable views so unbind can remove their
 * listeners. unbind clears all of these references, and a second call throws.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

//设备点检历史界面视图绑定
public class DeviceInspectHistoryActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    public DeviceInspectHistoryActivity target;

    /**
     * The title buttons are kept separately so unbind can detach the click listeners set in the
     * constructor.
     */
    public View viewIbTitleLeft;
    public View viewIbTitleRight;

    @UiThread
    public DeviceInspectHistoryActivity_ViewBinding(final DeviceInspectHistoryActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id, and the description string names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        this.viewIbTitleLeft = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession
        // before calling onViewClicked, in addition to the activity's own ClickFilter check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup with a type check against the given class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
        target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        this.viewIbTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_inspect_orders, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_inspect_orders, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        // 空View
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
        //筛选控件
        target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
    }

    /**
     * Clears every field the constructor set, then removes the click listeners so the views no
     * longer refer back to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        DeviceInspectHistoryActivity target = this.target;
        if (target == null) {
            // Unbinding twice is treated as an error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIbTitleLeft = null;
            target.mTvTitle = null;
            target.mIbTitleRight = null;
            target.mSwipeRefreshLayout = null;
            target.mRecyclerView = null;
            target.layoutEmptyView = null;

            target.sfv = null;
            this.viewIbTitleLeft.setOnClickListener((View.OnClickListener) null);
            this.viewIbTitleLeft = null;
            this.viewIbTitleRight.setOnClickListener((View.OnClickListener) null);
            this.viewIbTitleRight = null;
        }
    }
}
