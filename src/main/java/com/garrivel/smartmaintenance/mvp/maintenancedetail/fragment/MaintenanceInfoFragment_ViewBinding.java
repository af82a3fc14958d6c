/*
 * Wires a maintenance-info fragment to its inflated layout. The constructor looks up each widget
 * by resource id, casts it to the expected type and stores it in the fragment's fields. For seven
 * of those widgets it also installs a debounced click listener that forwards to the fragment's
 * single onViewClicked handler. Those seven clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners. unbind reverses the work by nulling
 * every fragment field and listener, and it may run only once per binding. The constructor must
 * run first, on the UI thread.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment;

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

/**
 * Acts as the Unbinder for the fragment. Holding target lets unbind find the fields to clear and
 * also detect a repeated call.
 */
public class MaintenanceInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the binding as
     * cleared.
     */
    public MaintenanceInfoFragment target;
    /**
     * Kept only so unbind can remove this view's click listener; the same widget's typed field on
     * the fragment is cleared separately. The six View fields below serve the same purpose for
     * their widgets.
     */
    public View faultReasonHistoryView;
    public View faultSolutionHistoryView;
    public View maintenanceWorkloadView;
    public View sparePartsView;
    public View faultPictureView;
    public View maintenanceFileView;
    public View isSparePartsView;

    /**
     * Must run on the main thread because it reads views and sets listeners. view is the root
     * searched for every id. Any id that is not found under it, or is found with the wrong class,
     * stops binding with an exception before later fields are set.
     */
    @UiThread
    public MaintenanceInfoFragment_ViewBinding(MaintenanceInfoFragment fragment, View view) {
        this.target = fragment;
        // findRequiredViewAsType combines lookup and cast. The quoted text only names the field in
        // the error message if the id is missing or the widget has another type.
        fragment.llMaintenanceFragment = Utils.findRequiredViewAsType(view, R.id.ll_maintenance_fragment, "field 'llMaintenanceFragment'", LinearLayout.class);
        fragment.switchWhetherStop = Utils.findRequiredViewAsType(view, R.id.switch_whether_stop, "field 'switchWhetherStop'", SwitchCompat.class);
        fragment.tvStartTime = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        fragment.tvEndTime = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        fragment.rlEndTime = Utils.findRequiredViewAsType(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
        fragment.tvMaintenanceNo = Utils.findRequiredViewAsType(view, R.id.tv_maintenance_no, "field 'tvMaintenanceNo'", TextView.class);
        fragment.rlMaintenanceNo = Utils.findRequiredViewAsType(view, R.id.rl_maintenance_no, "field 'rlMaintenanceNo'", RelativeLayout.class);
        fragment.rlStopTime = Utils.findRequiredViewAsType(view, R.id.rl_stop_time, "field 'rlStopTime'", RelativeLayout.class);
        fragment.etStopTime = Utils.findRequiredViewAsType(view, R.id.et_stop_time, "field 'etStopTime'", EditText.class);
        fragment.etFaultReason = Utils.findRequiredViewAsType(view, R.id.et_fault_reason, "field 'etFaultReason'", EditText.class);
        fragment.etFaultSolution = Utils.findRequiredViewAsType(view, R.id.et_fault_solution, "field 'etFaultSolution'", EditText.class);
        fragment.tvSpareParts = Utils.findRequiredViewAsType(view, R.id.tv_spare_parts, "field 'tvSpareParts'", TextView.class);
        // Clickable widgets are looked up and cast in two steps so that the raw View can be kept
        // for unbind. The description names both the field and the method, so an error for a
        // missing id reports both as affected.
        View a2 = Utils.findRequiredView(view, R.id.tv_fault_reason_History, "field 'tvFaultReasonHistory' and method 'onViewClicked'");
        fragment.tvFaultReasonHistory = Utils.castView(a2, R.id.tv_fault_reason_History, "field 'tvFaultReasonHistory'", TextView.class);
        // Stored before the listener is set, keeping this field in step with the listener that
        // unbind will remove.
        this.faultReasonHistoryView = a2;
        // The debouncing listener ignores a further click that arrives while an earlier one is
        // still being handled, so a fast double tap reaches onViewClicked once rather than twice.
        a2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Every clickable view delegates to the same handler and passes itself as the
                // argument, so onViewClicked must tell the seven sources apart by the view's id.
                // Adding a clickable widget here also needs a matching case there.
                fragment.onViewClicked(view2);
            }
        });
        View a3 = Utils.findRequiredView(view, R.id.tv_fault_solution_History, "field 'tvFaultSolutionHistory' and method 'onViewClicked'");
        fragment.tvFaultSolutionHistory = Utils.castView(a3, R.id.tv_fault_solution_History, "field 'tvFaultSolutionHistory'", TextView.class);
        this.faultSolutionHistoryView = a3;
        a3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.onViewClicked(view2);
            }
        });
        fragment.tvRequiredFieldsReason = Utils.findRequiredViewAsType(view, R.id.tv_required_fields_reason, "field 'tvRequiredFieldsReason'", TextView.class);
        fragment.tvWorkloadStar = Utils.findRequiredViewAsType(view, R.id.tv_workload_star, "field 'tvWorkloadStar'", TextView.class);
        fragment.tvRequiredFieldsSolution = Utils.findRequiredViewAsType(view, R.id.tv_required_fields_solution, "field 'tvRequiredFieldsSolution'", TextView.class);
        fragment.rlFaultPicture = Utils.findRequiredViewAsType(view, R.id.rl_fault_picture, "field 'rlFaultPicture'", RelativeLayout.class);
        fragment.rlUploadFile = Utils.findRequiredViewAsType(view, R.id.rl_upload_file, "field 'rlUploadFile'", RelativeLayout.class);
        fragment.tvMaintenanceWorkload = Utils.findRequiredViewAsType(view, R.id.tv_maintenance_workload, "field 'tvMaintenanceWorkload'", TextView.class);
        fragment.tvMaintenanceTime = Utils.findRequiredViewAsType(view, R.id.tv_maintenance_time, "field 'tvMaintenanceTime'", TextView.class);
        // The whole row container is the click target here rather than a text view inside it, so a
        // tap anywhere in the row reaches onViewClicked.
        View a4 = Utils.findRequiredView(view, R.id.rl_maintenance_workload, "field 'rlMaintenanceWorkload' and method 'onViewClicked'");
        fragment.rlMaintenanceWorkload = Utils.castView(a4, R.id.rl_maintenance_workload, "field 'rlMaintenanceWorkload'", RelativeLayout.class);
        this.maintenanceWorkloadView = a4;
        a4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.onViewClicked(view2);
            }
        });
        fragment.rlWhetherStop = Utils.findRequiredViewAsType(view, R.id.rl_whether_stop, "field 'rlWhetherStop'", RelativeLayout.class);
        View a5 = Utils.findRequiredView(view, R.id.rl_spare_parts, "field 'rlSpareParts' and method 'onViewClicked'");
        fragment.rlSpareParts = Utils.castView(a5, R.id.rl_spare_parts, "field 'rlSpareParts'", RelativeLayout.class);
        this.sparePartsView = a5;
        a5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.onViewClicked(view2);
            }
        });
        fragment.llPic = Utils.findRequiredViewAsType(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
        fragment.llFile = Utils.findRequiredViewAsType(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        // This EditText is bound as a click target, so taps on it reach the fragment through
        // onViewClicked like the other six views.
        View a6 = Utils.findRequiredView(view, R.id.et_fault_picture_value, "field 'mEtFaultPicture' and method 'onViewClicked'");
        fragment.mEtFaultPicture = Utils.castView(a6, R.id.et_fault_picture_value, "field 'mEtFaultPicture'", EditText.class);
        this.faultPictureView = a6;
        a6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.onViewClicked(view2);
            }
        });
        View a7 = Utils.findRequiredView(view, R.id.et_maintenance_file_value, "field 'mEtMaintenanceFile' and method 'onViewClicked'");
        fragment.mEtMaintenanceFile = Utils.castView(a7, R.id.et_maintenance_file_value, "field 'mEtMaintenanceFile'", EditText.class);
        this.maintenanceFileView = a7;
        a7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.onViewClicked(view2);
            }
        });
        // The five picture slots and the five file slots are bound as separate fields in a fixed
        // order, so the layout must define all ten ids.
        fragment.ivDevicePic1 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_1, "field 'ivDevicePic1'", ImageView.class);
        fragment.ivDevicePic2 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_2, "field 'ivDevicePic2'", ImageView.class);
        fragment.ivDevicePic3 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_3, "field 'ivDevicePic3'", ImageView.class);
        fragment.ivDevicePic4 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_4, "field 'ivDevicePic4'", ImageView.class);
        fragment.ivDevicePic5 = Utils.findRequiredViewAsType(view, R.id.iv_device_pic_5, "field 'ivDevicePic5'", ImageView.class);
        fragment.ivFile1 = Utils.findRequiredViewAsType(view, R.id.iv_file_1, "field 'ivFile1'", ImageView.class);
        fragment.ivFile2 = Utils.findRequiredViewAsType(view, R.id.iv_file_2, "field 'ivFile2'", ImageView.class);
        fragment.ivFile3 = Utils.findRequiredViewAsType(view, R.id.iv_file_3, "field 'ivFile3'", ImageView.class);
        fragment.ivFile4 = Utils.findRequiredViewAsType(view, R.id.iv_file_4, "field 'ivFile4'", ImageView.class);
        fragment.ivFile5 = Utils.findRequiredViewAsType(view, R.id.iv_file_5, "field 'ivFile5'", ImageView.class);
        fragment.tvAdd = Utils.findRequiredViewAsType(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        fragment.tvAddFile = Utils.findRequiredViewAsType(view, R.id.tv_add_file, "field 'tvAddFile'", TextView.class);
        // Looked up by the id R.id.iv; renaming that id in the layout requires changing this
        // lookup too.
        fragment.ivAddPic = Utils.findRequiredViewAsType(view, R.id.iv, "field 'ivAddPic'", ImageView.class);
        fragment.ivAddFile = Utils.findRequiredViewAsType(view, R.id.iv_file, "field 'ivAddFile'", ImageView.class);
        View a8 = Utils.findRequiredView(view, R.id.tv_is_spare_parts, "field 'tvIsSpareParts' and method 'onViewClicked'");
        fragment.tvIsSpareParts = Utils.castView(a8, R.id.tv_is_spare_parts, "field 'tvIsSpareParts'", TextView.class);
        this.isSparePartsView = a8;
        a8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.onViewClicked(view2);
            }
        });
        fragment.tvStarIsSpareParts = Utils.findRequiredViewAsType(view, R.id.tv_star_is_spare_parts, "field 'tvStarIsSpareParts'", TextView.class);
    }

    /**
     * Clears everything the constructor set. A second call finds target null and throws instead of
     * silently succeeding, so each binding must be unbound exactly once.
     */
    @Override
    @CallSuper
    public void unbind() {
        MaintenanceInfoFragment fragment = this.target;
        if (fragment != null) {
            // target is nulled first, which makes the null check above detect any repeat call.
            this.target = null;
            // Nulling the fragment's fields drops its references to the view hierarchy. Fragment
            // code that touches these fields after unbind will see null.
            fragment.llMaintenanceFragment = null;
            fragment.switchWhetherStop = null;
            fragment.tvStartTime = null;
            fragment.tvEndTime = null;
            fragment.rlEndTime = null;
            fragment.tvMaintenanceNo = null;
            fragment.rlMaintenanceNo = null;
            fragment.rlStopTime = null;
            fragment.etStopTime = null;
            fragment.etFaultReason = null;
            fragment.etFaultSolution = null;
            fragment.tvSpareParts = null;
            fragment.tvFaultReasonHistory = null;
            fragment.tvFaultSolutionHistory = null;
            fragment.tvRequiredFieldsReason = null;
            fragment.tvWorkloadStar = null;
            fragment.tvRequiredFieldsSolution = null;
            fragment.rlFaultPicture = null;
            fragment.rlUploadFile = null;
            fragment.tvMaintenanceWorkload = null;
            fragment.tvMaintenanceTime = null;
            fragment.rlMaintenanceWorkload = null;
            fragment.rlWhetherStop = null;
            fragment.rlSpareParts = null;
            fragment.llPic = null;
            fragment.llFile = null;
            fragment.mEtFaultPicture = null;
            fragment.mEtMaintenanceFile = null;
            fragment.ivDevicePic1 = null;
            fragment.ivDevicePic2 = null;
            fragment.ivDevicePic3 = null;
            fragment.ivDevicePic4 = null;
            fragment.ivDevicePic5 = null;
            fragment.ivFile1 = null;
            fragment.ivFile2 = null;
            fragment.ivFile3 = null;
            fragment.ivFile4 = null;
            fragment.ivFile5 = null;
            fragment.tvAdd = null;
            fragment.tvAddFile = null;
            fragment.ivAddPic = null;
            fragment.ivAddFile = null;
            fragment.tvIsSpareParts = null;
            fragment.tvStarIsSpareParts = null;
            // Listeners are removed because each anonymous listener holds the fragment. Leaving
            // one on a view that outlives the binding would keep the fragment reachable.
            this.faultReasonHistoryView.setOnClickListener(null);
            this.faultReasonHistoryView = null;
            this.faultSolutionHistoryView.setOnClickListener(null);
            this.faultSolutionHistoryView = null;
            this.maintenanceWorkloadView.setOnClickListener(null);
            this.maintenanceWorkloadView = null;
            this.sparePartsView.setOnClickListener(null);
            this.sparePartsView = null;
            this.faultPictureView.setOnClickListener(null);
            this.faultPictureView = null;
            this.maintenanceFileView.setOnClickListener(null);
            this.maintenanceFileView = null;
            this.isSparePartsView.setOnClickListener(null);
            this.isSparePartsView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind was called before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
