/*
 * Binds DeviceFaultFragment's view fields to an inflated layout and clears them again, following
 * the same steps as DeviceFaultFragment2_ViewBinding. It differs only in the fields it fills:
 * there is no rl_shop row, so seventeen views are looked up and later nulled. Each lookup uses
 * Utils.findRequiredViewAsType, which throws with the quoted field name when an id is missing or
 * its view has the wrong type. unbind can succeed only once.
 */
package com.garrivel.smartmaintenance.mvp.unordereddetail.fragment;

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

public class DeviceFaultFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value here means the bindings were already released.
     */
    public DeviceFaultFragment target;

    @UiThread
    public DeviceFaultFragment_ViewBinding(DeviceFaultFragment target, View source) {
        this.target = target;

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
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
        target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
        target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_3, "field 'ivPic3'", ImageView.class);
        target.ivPic4 = Utils.findRequiredViewAsType(source, R.id.iv_pic_4, "field 'ivPic4'", ImageView.class);
        target.ivPic5 = Utils.findRequiredViewAsType(source, R.id.iv_pic_5, "field 'ivPic5'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target and nulling the field before clearing the views makes any later call
        // throw IllegalStateException; overrides must call this method because of @CallSuper.
        DeviceFaultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.llPic = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.ivPic3 = null;
        target.ivPic4 = null;
        target.ivPic5 = null;
    }
}
