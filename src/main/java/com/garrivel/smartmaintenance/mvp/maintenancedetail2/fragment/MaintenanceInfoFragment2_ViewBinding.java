/*
 * Finds the views of a maintenance-info layout under a given root view and stores each one in a
 * field of MaintenanceInfoFragment2, then clears them again. The constructor does every lookup at
 * once. If an id is missing from the layout, or its view has the wrong class, ButterKnife's Utils
 * throws an IllegalStateException that names the field from the description string. Nine of the
 * views also get a debouncing click listener that forwards to the fragment's single onViewClicked
 * method, so that method must tell the clicks apart by the view it receives. unbind follows the
 * constructor at most once and leaves every bound fragment field null.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class MaintenanceInfoFragment2_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind, and unbind uses its null value to detect a second
     * call.
     */
    public MaintenanceInfoFragment2 target;

    /**
     * This field and the eight View fields below it each hold one clickable view, so that unbind
     * can remove its listener after the fragment's own fields have been nulled.
     */
    public View rlMaintenanceWorkloadView;

    public View tvSparePartsOkView;

    public View tvSparePartsNgView;

    public View tvSparePartsUndeterminedView;

    public View tvInView;

    public View tvOutView;

    /**
     * Holds the EditText found under et_fault_picture_value, which gets a click listener like the
     * other clickable views.
     */
    public View etFaultPictureView;

    public View etMaintenanceFileView;

    public View rlFaultReasonView;

    /**
     * Must run on the UI thread with source already holding the inflated layout. Fields are
     * assigned in order, so if one lookup throws partway through, only the fragment fields before
     * it have been set.
     */
    @UiThread
    public MaintenanceInfoFragment2_ViewBinding(final MaintenanceInfoFragment2 target, View source)
    {
        this.target = target;
        // The description string only builds the exception message used when the view is absent or
        // is not a LinearLayout.
        target.llMaintenanceFragment = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_fragment, "field 'llMaintenanceFragment'", LinearLayout.class);
        target.switchWhetherStop = Utils.findRequiredViewAsType(source, R.id.switch_whether_stop, "field 'switchWhetherStop'", SwitchCompat.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
        target.tvMaintenanceNo = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_no, "field 'tvMaintenanceNo'", TextView.class);
        target.rlMaintenanceNo = Utils.findRequiredViewAsType(source, R.id.rl_maintenance_no, "field 'rlMaintenanceNo'", RelativeLayout.class);
        target.rlStopTime = Utils.findRequiredViewAsType(source, R.id.rl_stop_time, "field 'rlStopTime'", RelativeLayout.class);
        target.etStopTime = Utils.findRequiredViewAsType(source, R.id.et_stop_time, "field 'etStopTime'", EditText.class);
        target.etFaultSolution = Utils.findRequiredViewAsType(source, R.id.et_fault_solution, "field 'etFaultSolution'", EditText.class);
        target.tvWorkloadStar = Utils.findRequiredViewAsType(source, R.id.tv_workload_star, "field 'tvWorkloadStar'", TextView.class);
        target.tvRequiredFieldsSolution = Utils.findRequiredViewAsType(source, R.id.tv_required_fields_solution, "field 'tvRequiredFieldsSolution'", TextView.class);
        target.rlFaultPicture = Utils.findRequiredViewAsType(source, R.id.rl_fault_picture, "field 'rlFaultPicture'", RelativeLayout.class);
        target.rlUploadFile = Utils.findRequiredViewAsType(source, R.id.rl_upload_file, "field 'rlUploadFile'", RelativeLayout.class);
        target.tvMaintenanceWorkload = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_workload, "field 'tvMaintenanceWorkload'", TextView.class);
        target.tvMaintenanceTime = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_time, "field 'tvMaintenanceTime'", TextView.class);
        // Reused for each clickable view. Lookup and type check are split into findRequiredView
        // and castView so the untyped View can be both stored and given a listener.
        View view;
        // The description names the click method as well, so a missing view reports that both the
        // field and the onViewClicked binding failed.
        view = Utils.findRequiredView(source, R.id.rl_maintenance_workload, "field 'rlMaintenanceWorkload' and method 'onViewClicked'");
        target.rlMaintenanceWorkload = Utils.castView(view, R.id.rl_maintenance_workload, "field 'rlMaintenanceWorkload'", RelativeLayout.class);
        rlMaintenanceWorkloadView = view;
        // DebouncingOnClickListener keeps one enabled flag shared by all its instances and
        // re-enables it with a post to the main thread. A second click on any bound view before
        // that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // target is the final constructor parameter captured here. The clicked view is
                // passed on unchanged, so onViewClicked has to distinguish the sources by that
                // view.
                target.onViewClicked(v);
            }
        });
        target.rlWhetherStop = Utils.findRequiredViewAsType(source, R.id.rl_whether_stop, "field 'rlWhetherStop'", RelativeLayout.class);
        // The three spare-parts labels (ok, ng, undetermined) use the same find, cast, store and
        // listen steps and share the one handler.
        view = Utils.findRequiredView(source, R.id.tv_spare_parts_ok, "field 'tvSparePartsOk' and method 'onViewClicked'");
        target.tvSparePartsOk = Utils.castView(view, R.id.tv_spare_parts_ok, "field 'tvSparePartsOk'", TextView.class);
        tvSparePartsOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_spare_parts_ng, "field 'tvSparePartsNg' and method 'onViewClicked'");
        target.tvSparePartsNg = Utils.castView(view, R.id.tv_spare_parts_ng, "field 'tvSparePartsNg'", TextView.class);
        tvSparePartsNgView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_spare_parts_undetermined, "field 'tvSparePartsUndetermined' and method 'onViewClicked'");
        target.tvSparePartsUndetermined = Utils.castView(view, R.id.tv_spare_parts_undetermined, "field 'tvSparePartsUndetermined'", TextView.class);
        tvSparePartsUndeterminedView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // tvIn and tvOut follow the same pattern and also forward to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_in, "field 'tvIn' and method 'onViewClicked'");
        target.tvIn = Utils.castView(view, R.id.tv_in, "field 'tvIn'", TextView.class);
        this.tvInView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
        target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
        this.tvOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        // An EditText with a click handler: taps on it reach onViewClicked like those on the other
        // eight clickable views.
        view = Utils.findRequiredView(source, R.id.et_fault_picture_value, "field 'mEtFaultPicture' and method 'onViewClicked'");
        target.mEtFaultPicture = Utils.castView(view, R.id.et_fault_picture_value, "field 'mEtFaultPicture'", EditText.class);
        etFaultPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_maintenance_file_value, "field 'mEtMaintenanceFile' and method 'onViewClicked'");
        target.mEtMaintenanceFile = Utils.castView(view, R.id.et_maintenance_file_value, "field 'mEtMaintenanceFile'", EditText.class);
        etMaintenanceFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // Five device-picture slots and five file slots are bound one field per slot, numbered 1
        // to 5.
        target.ivDevicePic1 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_1, "field 'ivDevicePic1'", ImageView.class);
        target.ivDevicePic2 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_2, "field 'ivDevicePic2'", ImageView.class);
        target.ivDevicePic3 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_3, "field 'ivDevicePic3'", ImageView.class);
        target.ivDevicePic4 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_4, "field 'ivDevicePic4'", ImageView.class);
        target.ivDevicePic5 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_5, "field 'ivDevicePic5'", ImageView.class);
        target.ivFile1 = Utils.findRequiredViewAsType(source, R.id.iv_file_1, "field 'ivFile1'", ImageView.class);
        target.ivFile2 = Utils.findRequiredViewAsType(source, R.id.iv_file_2, "field 'ivFile2'", ImageView.class);
        target.ivFile3 = Utils.findRequiredViewAsType(source, R.id.iv_file_3, "field 'ivFile3'", ImageView.class);
        target.ivFile4 = Utils.findRequiredViewAsType(source, R.id.iv_file_4, "field 'ivFile4'", ImageView.class);
        target.ivFile5 = Utils.findRequiredViewAsType(source, R.id.iv_file_5, "field 'ivFile5'", ImageView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
        // ivAddPic comes from the id iv and ivAddFile from iv_file. The field names differ from
        // the ids, so search by id when editing the layout.
        target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivAddPic'", ImageView.class);
        target.ivAddFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivAddFile'", ImageView.class);
        // The last clickable view. The fault-reason views after it are plain lookups with no
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_fault_reason, "field 'rlFaultReason' and method 'onViewClicked'");
        target.rlFaultReason = Utils.castView(view, R.id.rl_fault_reason, "field 'rlFaultReason'", RelativeLayout.class);
        rlFaultReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvFaultReasonStar = Utils.findRequiredViewAsType(source, R.id.tv_fault_reason_star, "field 'tvFaultReasonStar'", TextView.class);
        target.tvFaultReasonValue = Utils.findRequiredViewAsType(source, R.id.tv_fault_reason_value, "field 'tvFaultReasonValue'", TextView.class);
        target.llOtherFaultReason = Utils.findRequiredViewAsType(source, R.id.ll_other_fault_reason, "field 'llOtherFaultReason'", LinearLayout.class);
        target.etOtherFaultReason = Utils.findRequiredViewAsType(source, R.id.et_other_fault_reason, "field 'etOtherFaultReason'", EditText.class);
        target.ivFaultReasonArrow = Utils.findRequiredViewAsType(source, R.id.iv_fault_reason_arrow, "field 'ivFaultReasonArrow'", ImageView.class);
        target.tvFaultReasonMore = Utils.findRequiredViewAsType(source, R.id.tv_fault_reason_more, "field 'tvFaultReasonMore'", TextView.class);
    }

    /**
     * Releases the fragment's views. Call it at most once per binding, because a second call finds
     * target null and throws.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        MaintenanceInfoFragment2 target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so that if a later step throws, a repeat call still fails
        // with the already-cleared message.
        this.target = null;
        // Nulls every fragment field the constructor set, so the fragment no longer holds the
        // inflated views.
        target.llMaintenanceFragment = null;
        target.switchWhetherStop = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.rlEndTime = null;
        target.tvMaintenanceNo = null;
        target.rlMaintenanceNo = null;
        target.rlStopTime = null;
        target.etStopTime = null;
        target.etFaultSolution = null;
        target.tvWorkloadStar = null;
        target.tvRequiredFieldsSolution = null;
        target.rlFaultPicture = null;
        target.rlUploadFile = null;
        target.tvMaintenanceWorkload = null;
        target.tvMaintenanceTime = null;
        target.rlMaintenanceWorkload = null;
        target.rlWhetherStop = null;
        target.tvSparePartsOk = null;
        target.tvSparePartsNg = null;
        target.tvSparePartsUndetermined = null;
        target.tvIn = null;
        target.tvOut = null;
        target.llPic = null;
        target.llFile = null;
        target.mEtFaultPicture = null;
        target.mEtMaintenanceFile = null;
        target.ivDevicePic1 = null;
        target.ivDevicePic2 = null;
        target.ivDevicePic3 = null;
        target.ivDevicePic4 = null;
        target.ivDevicePic5 = null;
        target.ivFile1 = null;
        target.ivFile2 = null;
        target.ivFile3 = null;
        target.ivFile4 = null;
        target.ivFile5 = null;
        target.tvAdd = null;
        target.tvAddFile = null;
        target.ivAddPic = null;
        target.ivAddFile = null;
        target.rlFaultReason = null;
        target.tvFaultReasonStar = null;
        target.tvFaultReasonValue = null;
        target.llOtherFaultReason = null;
        target.etOtherFaultReason = null;
        target.ivFaultReasonArrow = null;
        target.tvFaultReasonMore = null;

        // Listeners are removed through this binding's own View fields, because the fragment's
        // fields are already null. Each listener captures target, so leaving one in place would
        // keep the fragment reachable from its view.
        rlMaintenanceWorkloadView.setOnClickListener(null);
        rlMaintenanceWorkloadView = null;
        tvSparePartsOkView.setOnClickListener(null);
        tvSparePartsOkView = null;
        tvSparePartsNgView.setOnClickListener(null);
        tvSparePartsNgView = null;
        tvSparePartsUndeterminedView.setOnClickListener(null);
        tvSparePartsUndeterminedView = null;
        tvInView.setOnClickListener(null);
        tvInView = null;
        tvOutView.setOnClickListener(null);
        tvOutView = null;
        etFaultPictureView.setOnClickListener(null);
        etFaultPictureView = null;
        etMaintenanceFileView.setOnClickListener(null);
        etMaintenanceFileView = null;
        rlFaultReasonView.setOnClickListener(null);
        rlFaultReasonView = null;
    }
}
