/*
 * Binds SelectedSparePartListActivity's views by id from the given root view and routes
 * back-button clicks to onViewClicked. unbind clears those references and the listener. Each
 * lookup uses a required-view helper, so an id missing from the layout fails at bind time, with
 * the field name in the message.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class SelectedSparePartListActivity_ViewBinding implements Unbinder {
    public SelectedSparePartListActivity target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    public View viewIbTitleLeft;

    @UiThread
    public SelectedSparePartListActivity_ViewBinding(final SelectedSparePartListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        viewIbTitleLeft = view;
        // ButterKnife's debouncing listener, which comes before the ClickFilter check inside
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIbTitleRight = Utils.findRequiredViewAsType(source, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_add_inout, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedSparePartListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.mRecyclerView = null;
        target.layoutEmptyView = null;

        viewIbTitleLeft.setOnClickListener(null);
        viewIbTitleLeft = null;
    }
}
