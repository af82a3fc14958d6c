/*
 * Shows one maintenance-resume record read-only. Fixed fields come from a
 * DeviceMaintenanceResumeDetail passed in the intent, and further fields are built from a field
 * list loaded through CustomizePresenter. onCreate calls setupActivity and then requestDetail. The
 * response arrives in showCustomize, which appends one widget per visible field to llDetail and
 * fills it from the RESUME_DETAIL_MAP extra by field name. The optional wb_type extra filters
 * those fields through matchesWbType. Both map and record extras must be present, because
 * fillFields and the add methods read them without null checks.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.DeviceMaintenanceResumeDetail;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;

import app.config.RequestParamFactory;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.util2.ClickFilter;

import java.util.HashMap;

public class DeviceMaintenanceResumeDetailActivity extends BaseActivity implements CustomizeView {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.et_occur_time_value)
    public EditText etOccurTime;
    @BindView(R.id.et_order_number_value)
    public EditText etOrderNumber;
    @BindView(R.id.et_repair_person_value)
    public EditText etRepairPerson;
    @BindView(R.id.et_maintenance_person_value)
    public EditText etMaintenancePerson;
    @BindView(R.id.et_repair_type_value)
    public EditText etRepairType;
    @BindView(R.id.et_repair_prior_value)
    public EditText etRepairPrior;
    @BindView(R.id.et_fault_type_value)
    public EditText etFaultType;
    @BindView(R.id.et_start_time_value)
    public EditText etStartTime;
    @BindView(R.id.et_end_time_value)
    public EditText etEndTime;
    @BindView(R.id.et_maintenance_time_value)
    public EditText etMaintenanceTime;
    @BindView(R.id.tv_fault_desc)
    public TextView tvFaultDesc;
    @BindView(R.id.tv_fault_reason)
    public TextView tvFaultReason;
    @BindView(R.id.ll_device_maintenance_resume_detail)
    public LinearLayout llDetail;
    /**
     * Source of the fixed fields, set from the RESUME_DETAIL extra. fillFields dereferences it
     * without a check, so a missing extra ends in a NullPointerException.
     */
    public DeviceMaintenanceResumeDetail resumeDetail;
    /**
     * Created in initPresenter. requestDetail calls it directly, so it must be set before onCreate
     * reaches that call.
     */
    public CustomizeTrigger presenter;
    /**
     * Holds the last field list received. It is assigned in showCustomize and not read anywhere
     * else in this class.
     */
    public CustomizeResponseBean responseBean;
    /**
     * Values for the server-defined fields, keyed by each field's name. A name absent from the map
     * hands null to the widget's setValue.
     */
    public HashMap<String, Object> resumeDetailMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_maintenance_resume_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // Both extras are cast unchecked, so a value of another type fails with a
        // ClassCastException.
        resumeDetail = (DeviceMaintenanceResumeDetail) intent.getSerializableExtra("RESUME_DETAIL");
        resumeDetailMap = (HashMap<String, Object>) intent.getSerializableExtra("RESUME_DETAIL_MAP");
        // getStringExtra returns null when the extra is absent. matchesWbType treats null the same
        // as an empty string, so no filtering applies.
        wbType = intent.getStringExtra("wb_type");

        fillFields();
    }

    @Override
    public void initPresenter() {
        presenter = new CustomizePresenter(this, this, new CustomizeRequest());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.maintenance_resume_detail);
        mIbTitleLeft.setVisibility(View.VISIBLE);
        // The right title button is hidden, and onViewClicked handles only ib_title_left.
        mIbTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // Starts the field-list request after setupActivity. requestDetail dereferences presenter,
        // so initPresenter must have run by this point.
        requestDetail();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Adds one CustomizeTxt to llDetail. showCustomize calls this once, ahead of the field
     * widgets, whenever the response has at least one field, even if every field is later filtered
     * out or hidden.
     */
    public final void addCustomizeTxt() {
        CustomizeTxt txt = new CustomizeTxt(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDetail.addView(txt, params);
    }

    public final void requestDetail() {
        // The result arrives in showCustomize, or in onFail, which leaves only the
        // fixed fields on screen.
        HashMap<String, String> map = RequestParamFactory.getInstance().maintenanceTableParams();
        presenter.loadCustomize(map);
    }

    /**
     * Customize Table Field
     */
    @Override
    public <T> void showCustomize(T t) {
        // Unchecked cast: any response type other than CustomizeResponseBean throws a
        // ClassCastException here.
        responseBean = (CustomizeResponseBean) t;
        // A null or empty field list adds nothing, not even the CustomizeTxt header.
        if (null != responseBean.getCustomize() && responseBean.getCustomize().length > 0) {

            addCustomizeTxt();

            // Widgets are appended in the order of the response array, so that order is the order
            // on screen.
            for (CustomizeResponseBean.Customize customize : responseBean.getCustomize()) {
                if(!matchesWbType(customize.getWb_type())){
                    continue;
                }

                // The checks are separate ifs rather than else-ifs. The widget names differ and
                // the two select checks exclude each other, so each field gets at most one widget,
                // and an unknown widget name gets none.
                if ("checkbox".equals(customize.getWidget())) {
                    addCheckbox(customize);
                }
                // A select field is routed by its option: multiple choice goes to addCheckbox and
                // single choice to addRadio. getOption() is dereferenced here, so a select field
                // without an option object throws.
                if ("select".equals(customize.getWidget()) && customize.getOption().isMultiple()) {
                    addCheckbox(customize);
                }
                if ("select".equals(customize.getWidget()) && !customize.getOption().isMultiple()) {
                    addRadio(customize);
                }
                if ("textarea".equals(customize.getWidget())) {
                    addTextArea(customize);
                }
                if ("inputNumber".equals(customize.getWidget())) {
                    addInputNumber(customize);
                }
                if ("input".equals(customize.getWidget())) {
                    addInput(customize);
                }
                if ("radio".equals(customize.getWidget())) {
                    addRadio(customize);
                }
                if ("datePicker".equals(customize.getWidget())) {
                    addDatePicker(customize);
                }
                if ("switch".equals(customize.getWidget())) {
                    addSwitch(customize);
                }
            }

        }
    }
    /**
     * Empty by default, which turns filtering off until initData reads wb_type.
     */
    public String wbType = "";
    /// 判断字段的wb_type是否与传入的wb_type一致，传入的wb_type为空时不做限制
    public final boolean matchesWbType(String[] accountWbType) {
        if(TextUtils.isEmpty(wbType)){
            return true;
        }
        if (null == accountWbType || accountWbType.length<=0){
            return true;
        }
        // Example: with wbType "A", a field listing {"B","A"} matches on its second item and is
        // shown. A field listing only {"B"} reaches return false and is skipped.
        for (String item:accountWbType){
            if(wbType.equals(item)){
                return true;
            }
        }
        return false;
    }

    /**
     * Every add method follows the same steps. A hidden field adds nothing. Otherwise the widget
     * is appended to the end of llDetail, given the map value stored under the field's name, and
     * set not clickable.
     */
    public final void addTextArea(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }
        CustomizeTextArea textArea = new CustomizeTextArea(this, customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDetail.addView(textArea, params);

        // resumeDetailMap is dereferenced here, so a missing RESUME_DETAIL_MAP extra makes this
        // throw a NullPointerException.
        textArea.setValue(resumeDetailMap.get(customize.getName()));
        textArea.setClickable(false);
    }

    public final void addInputNumber(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }
        CustomizeInputNumber inputNumber = new CustomizeInputNumber(this, customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDetail.addView(inputNumber, params);

        inputNumber.setValue(resumeDetailMap.get(customize.getName()));
        inputNumber.setClickable(false);
    }

    public final void addInput(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }
        CustomizeInput input = new CustomizeInput(this, customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDetail.addView(input, params);

        input.setValue(resumeDetailMap.get(customize.getName()));
        input.setClickable(false);
    }

    public final void addSwitch(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }
        CustomizeSwitch cs = new CustomizeSwitch(this, customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDetail.addView(cs, params);

        cs.setValue(resumeDetailMap.get(customize.getName()));
        cs.setClickable(false);
    }

    public final void addCheckbox(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }
        // CustomizeDialogChoose serves three widget kinds, and the third argument picks the mode.
        // "checkbox" is also used for multi-choice select fields.
        CustomizeDialogChoose dialogChoose = new CustomizeDialogChoose(this, customize, "checkbox");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDetail.addView(dialogChoose, params);

        dialogChoose.setValue(resumeDetailMap.get(customize.getName()));
        dialogChoose.setClickable(false);
    }

    public final void addDatePicker(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }
        // The same chooser class runs in "datePicker" mode for date fields.
        CustomizeDialogChoose dialogChoose = new CustomizeDialogChoose(this, customize, "datePicker");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDetail.addView(dialogChoose, params);

        dialogChoose.setValue(resumeDetailMap.get(customize.getName()));
        dialogChoose.setClickable(false);
    }

    public final void addRadio(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }
        // "radio" mode also serves single-choice select fields.
        CustomizeDialogChoose dialogChoose = new CustomizeDialogChoose(this, customize, "radio");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDetail.addView(dialogChoose, params);

        dialogChoose.setValue(resumeDetailMap.get(customize.getName()));
        dialogChoose.setClickable(false);
    }

    @Override
    public <T> void onFail(T err) {
    }

    public final void fillFields() {
        // Each fixed field is set only when its value is non-empty, so the layout's own text stays
        // in place for missing values.
        if (!TextUtils.isEmpty(resumeDetail.getFault_time())) {
            etOccurTime.setText(resumeDetail.getFault_time());
        }
        if (!TextUtils.isEmpty(resumeDetail.getMaintenance_id())) {
            etOrderNumber.setText(resumeDetail.getMaintenance_id());
        }
        if (!TextUtils.isEmpty(resumeDetail.getRepair_user_name())) {
            etRepairPerson.setText(resumeDetail.getRepair_user_name());
        }
        if (!TextUtils.isEmpty(resumeDetail.getMaintenance_user_name())) {
            etMaintenancePerson.setText(resumeDetail.getMaintenance_user_name());
        }
        if (!TextUtils.isEmpty(resumeDetail.getRepair_type_name())) {
            etRepairType.setText(resumeDetail.getRepair_type_name());
        }
        if (!TextUtils.isEmpty(resumeDetail.getRepair_prior_name())) {
            etRepairPrior.setText(resumeDetail.getRepair_prior_name());
        }
        // The colour applies only to the priority text. Color.parseColor accepts strings such as
        // "#FF0000" and throws an IllegalArgumentException on one it does not recognise.
        if (!TextUtils.isEmpty(resumeDetail.getColor())) {
            etRepairPrior.setTextColor(Color.parseColor(resumeDetail.getColor()));
        }
        if (!TextUtils.isEmpty(resumeDetail.getFault_type_name())) {
            etFaultType.setText(resumeDetail.getFault_type_name());
        }
        if (!TextUtils.isEmpty(resumeDetail.getStart_time())) {
            etStartTime.setText(resumeDetail.getStart_time());
        }
        if (!TextUtils.isEmpty(resumeDetail.getEnd_time())) {
            etEndTime.setText(resumeDetail.getEnd_time());
        }
        if (!TextUtils.isEmpty(resumeDetail.getMaintenance_time())) {
            // The unit is appended to the raw value, so "45" is shown as "45min".
            etMaintenanceTime.setText(resumeDetail.getMaintenance_time() + "min");
        }
        if (!TextUtils.isEmpty(resumeDetail.getFault_describe())) {
            tvFaultDesc.setText(resumeDetail.getFault_describe());
        }
        if (!TextUtils.isEmpty(resumeDetail.getFault_reason())) {
            tvFaultReason.setText(resumeDetail.getFault_reason());
        }
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before the id switch is reached.
        if (ClickFilter.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                // The back button reports RESULT_OK to the caller and then closes the screen. Any
                // other id does nothing.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
