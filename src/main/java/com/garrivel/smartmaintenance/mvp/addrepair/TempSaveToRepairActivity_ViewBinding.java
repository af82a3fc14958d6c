/*
 * Connects the activity's layout to its fields and click handler. The constructor finds the title,
 * back button, action text, pager and indicator by id and assigns them to the activity. It also
 * routes clicks on the back, submit and temporary-save views to onViewClicked. unbind reverses all
 * of this and can run only once.
 */
package com.garrivel.smartmaintenance.mvp.addrepair;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TempSaveToRepairActivity_ViewBinding implements Unbinder {

    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    public TempSaveToRepairActivity target;
    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    public View viewIbTitleLeft;
    public View viewBtnSubmit;
    public View viewBtnTempSave;

    @UiThread
    public TempSaveToRepairActivity_ViewBinding(final TempSaveToRepairActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout or the view is not of the
        // stated type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        viewIbTitleLeft = view;
        // The debouncing listener filters rapid repeat clicks before the activity's own
        // ClickFilter check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // Submit and temporary save have no activity field; only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_temp_save, "method 'onViewClicked'");
        viewBtnTempSave = view;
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
        TempSaveToRepairActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before anything else, so a second call hits the check above and
        // throws.
        this.target = null;

        target.mTvTitle = null;
        target.mIbBack = null;
        target.mTvAction = null;
        target.mViewPager = null;
        target.magicIndicator = null;

        viewIbTitleLeft.setOnClickListener(null);
        viewIbTitleLeft = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnTempSave.setOnClickListener(null);
        viewBtnTempSave = null;
    }
}
