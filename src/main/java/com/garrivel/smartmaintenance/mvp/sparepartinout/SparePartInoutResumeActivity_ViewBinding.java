/*
 * Connects SparePartInoutResumeActivity's fields to the views of its layout and routes taps on the
 * two title-bar buttons to onViewClicked. The constructor fills the fields from the source view.
 * unbind later clears them, detaches the click listeners, and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.view.View;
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

/**
 * 备件出入库履历 ViewBinding
 */
public class SparePartInoutResumeActivity_ViewBinding implements Unbinder {
	public SparePartInoutResumeActivity target;
	/**
	 * Kept so that unbind can remove the click listener set on this view.
	 */
	public View leftButtonView;
	public View rightButtonView;

	@UiThread
	public SparePartInoutResumeActivity_ViewBinding(final SparePartInoutResumeActivity target, View source) {
		this.target = target;
		View view;
		// findRequiredView fails when the id is missing from the layout; the message names the
		// field and method that need it.
		view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
		target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
		leftButtonView = view;
		// The debouncing listener forwards to onViewClicked, which also applies its own fast-click
		// check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
		target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
		rightButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_resume, "field 'mRecyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_maintenance_resume, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.sfv = Utils.findRequiredViewAsType(source, R.id.search_filterView, "field 'sfv'", SearchFilterView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second call finds target null and throws, so unbind must be called exactly once.
		SparePartInoutResumeActivity activity = target;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target = null;
			activity.mIbTitleLeft = null;
			activity.mTvTitle = null;
			activity.mIbTitleRight = null;
			activity.mRecyclerView = null;
			activity.mSwipeRefreshLayout = null;
			activity.sfv = null;

			// The listeners are removed as well, so the buttons stop calling into the activity
			// after unbind.
			leftButtonView.setOnClickListener(null);
			leftButtonView = null;
			rightButtonView.setOnClickListener(null);
			rightButtonView = null;
		}
	}
}
