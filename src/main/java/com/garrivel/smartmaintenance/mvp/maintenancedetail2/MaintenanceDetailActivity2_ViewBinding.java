/*
 * Wires MaintenanceDetailActivity2's views from a layout root. The constructor looks up each
 * required view by id and stores it in the activity's fields. Five of them (back, action, right
 * title button, handle and temporary save) also get a debouncing click listener, and all five
 * forward to the activity's single onViewClicked(View), which must tell the sources apart by view
 * id. The clickable views are also kept here so unbind() can detach their listeners. The
 * constructor runs on the UI thread once the layout exists, and unbind() reverses it a single
 * time.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MaintenanceDetailActivity2_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind() sets it to null, which is how a second unbind()
     * call is detected.
     */
    public MaintenanceDetailActivity2 target;

    /**
     * Views that received click listeners, kept only so unbind() can remove those listeners; views
     * bound without listeners need no entry here.
     */
    public View ibTitleLeftView;
    public View tvActionView;
    public View ibTitleRightView;
    public View btnHandleView;
    public View btnTempSaveView;

    @UiThread
    public MaintenanceDetailActivity2_ViewBinding(MaintenanceDetailActivity2 target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Looked up as a plain View first because the same object fills mIbBack and receives the
        // listener. The quoted description is what ButterKnife reports if the id is absent, so
        // construction fails rather than leaving a null field.
        View viewIbBack = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(viewIbBack, R.id.ib_title_left, "field 'mIbBack'", ImageButton.class);
        this.ibTitleLeftView = viewIbBack;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap reaches onViewClicked once; each listener here passes the clicked view to that same
        // method.
        viewIbBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewTvAction = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onViewClicked'");
        target.mTvAction = Utils.castView(viewTvAction, R.id.tv_action, "field 'mTvAction'", TextView.class);
        this.tvActionView = viewTvAction;
        viewTvAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewIbTitleRight = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
        target.mIbTitleRight = Utils.castView(viewIbTitleRight, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
        this.ibTitleRightView = viewIbTitleRight;
        viewIbTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Pager and indicator are bound as fields only; nothing here links them to each other.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        View viewBtnHandle = Utils.findRequiredView(source, R.id.btn_handle, "field 'btnHandle' and method 'onViewClicked'");
        target.btnHandle = Utils.castView(viewBtnHandle, R.id.btn_handle, "field 'btnHandle'", Button.class);
        this.btnHandleView = viewBtnHandle;
        viewBtnHandle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewBtnTempSave = Utils.findRequiredView(source, R.id.btn_temp_save, "field 'btnTempSave' and method 'onViewClicked'");
        target.btnTempSave = Utils.castView(viewBtnTempSave, R.id.btn_temp_save, "field 'btnTempSave'", Button.class);
        this.btnTempSaveView = viewBtnTempSave;
        viewBtnTempSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the check so the activity's fields can still be cleared after
        // this.target is nulled.
        MaintenanceDetailActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a repeated unbind() hits the exception above instead of touching the
        // views again.
        this.target = null;

        target.mTvTitle = null;
        target.mIbBack = null;
        target.mTvAction = null;
        target.mIbTitleRight = null;
        target.mViewPager = null;
        target.magicIndicator = null;
        target.btnHandle = null;
        target.btnTempSave = null;
        target.llBtn = null;

        // Listeners are removed as well as references, because each anonymous listener holds the
        // activity and a surviving view would keep it reachable.
        this.ibTitleLeftView.setOnClickListener(null);
        this.ibTitleLeftView = null;
        this.tvActionView.setOnClickListener(null);
        this.tvActionView = null;
        this.ibTitleRightView.setOnClickListener(null);
        this.ibTitleRightView = null;
        this.btnHandleView.setOnClickListener(null);
        this.btnHandleView = null;
        this.btnTempSaveView.setOnClickListener(null);
        this.btnTempSaveView = null;
    }
}
