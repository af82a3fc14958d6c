/*
 * Binds DeviceFaultFragment2's @BindView fields to the views in an inflated layout and later
 * clears them. The constructor looks up each id in source with Utils.findRequiredViewAsType and
 * stores the result straight into the target's public fields. That lookup throws if an id is
 * missing or its view has the wrong type, and the quoted field name appears in the error message.
 * unbind drops the target and then nulls the same eighteen fields, so calling unbind a second time
 * throws instead of failing silently.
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

public class DeviceFaultFragment2_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that to tell a second call apart from the first.
     */
    public DeviceFaultFragment2 target;

    @UiThread
    public DeviceFaultFragment2_ViewBinding(DeviceFaultFragment2 target, View source) {
        this.target = target;

        target.llFaultFragment = Utils.findRequiredViewAsType(source, R.id.ll_fault_fragment, "field 'llFaultFragment'", LinearLayout.class);
        target.mRlOrderNo = Utils.findRequiredViewAsType(source, R.id.rl_order_no, "field 'mRlOrderNo'", RelativeLayout.class);
        target.mRlOrderTime = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'mRlOrderTime'", RelativeLayout.class);
        target.mRlOccurTime = Utils.findRequiredViewAsType(source, R.id.rl_occur_time, "field 'mRlOccurTime'", RelativeLayout.class);
        target.mRlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'mRlClass'", RelativeLayout.class);
        target.mRlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'mRlShop'", RelativeLayout.class);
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
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a repeat call sees null and throws IllegalStateException. @CallSuper requires any
        // override to call this method.
        DeviceFaultFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llFaultFragment = null;
        target.mRlOrderNo = null;
        target.mRlOrderTime = null;
        target.mRlOccurTime = null;
        target.mRlClass = null;
        target.mRlShop = null;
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
