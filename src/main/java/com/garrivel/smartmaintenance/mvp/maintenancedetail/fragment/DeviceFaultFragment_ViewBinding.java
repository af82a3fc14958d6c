/*
 * Connects DeviceFaultFragment's annotated view fields to the inflated layout and releases them
 * again. The constructor looks up each view by id and assigns it with its expected type; unbind
 * clears the stored target and then nulls the same fields. A second unbind fails because the
 * target is already null.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

/**
 * Implements Unbinder, the type the fragment keeps in its unbinder field and calls from onDestroy.
 */
public class DeviceFaultFragment_ViewBinding implements Unbinder {
  public DeviceFaultFragment target;

  @UiThread
  public DeviceFaultFragment_ViewBinding(DeviceFaultFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name appears in that error.
    target.llFaultFragment = Utils.findRequiredViewAsType(source, R.id.ll_fault_fragment, "field 'llFaultFragment'", LinearLayout.class);
    target.mRlOrderNo = Utils.findRequiredViewAsType(source, R.id.rl_order_no, "field 'mRlOrderNo'", RelativeLayout.class);
    target.mRlOrderTime = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'mRlOrderTime'", RelativeLayout.class);
    target.mRlOccurTime = Utils.findRequiredViewAsType(source, R.id.rl_occur_time, "field 'mRlOccurTime'", RelativeLayout.class);
    target.mRlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'mRlClass'", RelativeLayout.class);
    target.mRlOrderPerson = Utils.findRequiredViewAsType(source, R.id.rl_order_person, "field 'mRlOrderPerson'", RelativeLayout.class);
    target.mRlRepairType = Utils.findRequiredViewAsType(source, R.id.rl_repair_type, "field 'mRlRepairType'", RelativeLayout.class);
    target.mRlFaultType = Utils.findRequiredViewAsType(source, R.id.rl_fault_type, "field 'mRlFaultType'", RelativeLayout.class);
    target.mRlEmergencyLevel = Utils.findRequiredViewAsType(source, R.id.rl_emergency_level, "field 'mRlEmergencyLevel'", RelativeLayout.class);
    target.mRlFaultPicture = Utils.findRequiredViewAsType(source, R.id.rl_fault_picture, "field 'mRlFaultPicture'", RelativeLayout.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.tvRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'tvRequired'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'ivPic3'", ImageView.class);
    target.ivPic4 = Utils.findRequiredViewAsType(source, R.id.iv_pic_4, "field 'ivPic4'", ImageView.class);
    target.ivPic5 = Utils.findRequiredViewAsType(source, R.id.iv_pic_5, "field 'ivPic5'", ImageView.class);
  }

  /**
   * Must be called on the same object the constructor set up, and only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceFaultFragment target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure further down still leaves this binding
    // marked as released.
    this.target = null;

    target.llFaultFragment = null;
    target.mRlOrderNo = null;
    target.mRlOrderTime = null;
    target.mRlOccurTime = null;
    target.mRlClass = null;
    target.mRlOrderPerson = null;
    target.mRlRepairType = null;
    target.mRlFaultType = null;
    target.mRlEmergencyLevel = null;
    target.mRlFaultPicture = null;
    target.mTvDescription = null;
    target.tvRequired = null;
    target.llPic = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.ivPic5 = null;
  }
}
