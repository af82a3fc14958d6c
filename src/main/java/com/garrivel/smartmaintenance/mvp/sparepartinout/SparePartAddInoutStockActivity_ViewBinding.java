/*
 * Binds SparePartAddInoutStockActivity's views by id: its title buttons, list, refresh layout,
 * search filter view and two action buttons. Clicks on the back, right title, selected-parts and
 * submit buttons all go to the single onViewClicked, which must tell them apart by view id. unbind
 * nulls the activity's fields and removes all four listeners; calling it twice throws.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

public class SparePartAddInoutStockActivity_ViewBinding implements Unbinder {
    public SparePartAddInoutStockActivity target;

    /**
     * There is one reference per clickable view, kept only so that unbind can clear its listener.
     */
    public View viewIbTitleLeft;
    public View viewIbTitleRight;
    public View viewBtnSubmit;
    public View viewBtnSelectedParts;

    @UiThread
    public SparePartAddInoutStockActivity_ViewBinding(final SparePartAddInoutStockActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        viewIbTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
        target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        viewIbTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mIbTitleRight2 is bound, but no click listener is set on it here.
        target.mIbTitleRight2 = Utils.findRequiredViewAsType(source, R.id.ib_title_right2, "field 'mIbTitleRight2'", ImageButton.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_inout, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_add_inout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_selected_parts, "field 'btnSelectedParts' and method 'onViewClicked'");
        target.btnSelectedParts = Utils.castView(view, R.id.btn_selected_parts, "field 'btnSelectedParts'", Button.class);
        viewBtnSelectedParts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
        // The submit button gets only a listener; no field of the activity holds it, so
        // viewBtnSubmit is the only reference to it here.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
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
        SparePartAddInoutStockActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind sees null and throws.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.mIbTitleRight2 = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.btnSelectedParts = null;
        target.sfv = null;

        // Removing the listeners drops the anonymous callbacks that hold the activity, so the
        // views no longer refer back to it after unbind.
        viewIbTitleLeft.setOnClickListener(null);
        viewIbTitleLeft = null;
        viewIbTitleRight.setOnClickListener(null);
        viewIbTitleRight = null;
        viewBtnSelectedParts.setOnClickListener(null);
        viewBtnSelectedParts = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
