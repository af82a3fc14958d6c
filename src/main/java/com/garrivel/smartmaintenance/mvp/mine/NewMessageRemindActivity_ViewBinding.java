/*
 * Wires NewMessageRemindActivity's views: the constructor finds each required view in source,
 * assigns it to the activity's field, and gives the two title buttons debouncing click listeners
 * that forward to onViewClicked. The clickable views are kept in view1 and view2 so unbind can
 * detach their listeners. unbind nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

public class NewMessageRemindActivity_ViewBinding implements Unbinder {
    public NewMessageRemindActivity target;
    public View view1;
    public View view2;

    @UiThread
    public NewMessageRemindActivity_ViewBinding(NewMessageRemindActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, naming the field and method that needed it.
        View view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
        target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view itself is passed on so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
        target.mIbTitleRight = Utils.castView(view2, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        // The local variable view2 shadows the field, so this. is needed to store it.
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMessageRemindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later unbind hit the null check above.
        this.target = null;

        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mIbTitleRight = null;
        target.rvMessage = null;

        view1.setOnClickListener(null);
        this.view1 = null;

        view2.setOnClickListener(null);
        this.view2 = null;
    }
}
