/*
 * Shows a device's basic information as read-only views: five fixed text fields plus extra widgets
 * described by a configurable field list. onCreateView inflates the layout and binds the fixed
 * views. The owner then calls setCustomizeList and setDeviceData in that order. setDeviceData
 * fills the fixed fields and, through addCustomizeFields, appends one non-clickable widget for
 * each visible configured field, holding the value stored in deviceData under that field's name.
 * The view binding made in onCreateView is released in onDestroy.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备基本信息
 */
public class DeviceBaseInfoFragment2 extends BaseFragment {

    @BindView(R.id.ll_device_fragment)
    public LinearLayout llDeviceFragment;
    @BindView(R.id.et_asset_code_value)
    public TextView etCode;
    @BindView(R.id.et_wb_type_value)
    public TextView etWbType;
    @BindView(R.id.et_name_value)
    public TextView etName;
    @BindView(R.id.et_location_value)
    public TextView etLocation;
    @BindView(R.id.et_dept_value)
    public TextView etDept;

    /**
     * Field configuration read by addCustomizeFields. It starts empty, so no custom widgets are
     * added until setCustomizeList supplies entries.
     */
    public List<CustomizeResponseBean.Customize> customizeList = new ArrayList<>();
    /**
     * Raw device values keyed by field name; every add* method looks up its value here by
     * Customize.getName().
     */
    public HashMap<String, Object> deviceData;
    public View rootView;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroy to clear the bound views.
     */
    public Unbinder unbinder;

    /**
     * Writes straight into the bound text views, so it needs onCreateView to have run first.
     */
    public void setDeviceData(HashMap<String, Object> deviceData) {

        this.deviceData = deviceData;
        // The map is written to a JSON string and parsed back with fastjson to get typed getters
        // for the fixed fields. The map itself is kept for the custom widgets, whose keys are read
        // by name.
        MaintenanceDetailBean maintenanceDetailBean = JSON.parseObject(JSON.toJSONString(this.deviceData), MaintenanceDetailBean.class);
        // TextUtils.isEmpty is true for both null and an empty string, so a missing or empty value
        // shows the empty_placeholder string; the four fields below follow the same rule.
        if (TextUtils.isEmpty(maintenanceDetailBean.getDeviceId())) {
            etCode.setText(R.string.empty_placeholder);
        } else {
            etCode.setText(maintenanceDetailBean.getDeviceId());
        }

        if (TextUtils.isEmpty(maintenanceDetailBean.getWbTypeName())) {
            etWbType.setText(R.string.empty_placeholder);
        } else {
            etWbType.setText(maintenanceDetailBean.getWbTypeName());
        }

        if (TextUtils.isEmpty(maintenanceDetailBean.getDeviceName())) {
            etName.setText(R.string.empty_placeholder);
        } else {
            etName.setText(maintenanceDetailBean.getDeviceName());
        }

        if (TextUtils.isEmpty(maintenanceDetailBean.getDevicePlace())) {
            etLocation.setText(R.string.empty_placeholder);
        } else {
            etLocation.setText(maintenanceDetailBean.getDevicePlace());
        }

        if (TextUtils.isEmpty(maintenanceDetailBean.getDeptName())) {
            etDept.setText(R.string.empty_placeholder);
        } else {
            etDept.setText(maintenanceDetailBean.getDeptName());
        }

        // Runs last so the custom widgets read the deviceData just stored; customizeList must
        // already be set by then.
        this.addCustomizeFields();
    }

    public void setCustomizeList(List<CustomizeResponseBean.Customize> customizeList) {

        // Only stores the reference; nothing is drawn until setDeviceData runs.
        this.customizeList = customizeList;
    }

    @Override
    public void initViews() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment returns the view for the framework to attach.
        rootView = inflater.inflate(R.layout.fragment_device_base_info, container, false);
        // Binding must follow inflation so the @BindView fields resolve against rootView.
        unbinder = ButterKnife.bind(this, rootView);
        initViews2();

        return rootView;
    }

    public final void initViews2() {

    }

    /**
     * 根据配置添加控件
     */
    public final void addCustomizeFields() {

        // A null or empty list adds nothing, not even the header text widget below.
        if (customizeList == null || customizeList.size() <= 0) {
            return;
        }

        // A CustomizeTxt view is added before the first configured field, once per call.
        this.addTextWidget();
        // The widget types are tested in separate if statements, but each type string matches only
        // one branch, so a field yields at most one view and unknown types are skipped. "checkbox"
        // and multi-value "select" both become checkbox choosers, while single-value "select" and
        // "radio" both become radio choosers. For example, "select" with isMultiple() false calls
        // addRadio.
        for (CustomizeResponseBean.Customize customize : customizeList) {
            if ("checkbox".equals(customize.getWidget())) {
                // 多选框
                this.addCheckbox(customize);
            }

            // With short-circuit &&, getOption() is evaluated only when the widget is "select".
            if ("select".equals(customize.getWidget())
                    && customize.getOption().isMultiple()) {
                // 多选框
                this.addCheckbox(customize);
            }

            if ("select".equals(customize.getWidget())
                    && !customize.getOption().isMultiple()) {
                // 单选框
                this.addRadio(customize);
            }

            if ("textarea".equals(customize.getWidget())) {
                // 文本域
                this.addTextArea(customize);
            }

            if ("inputNumber".equals(customize.getWidget())) {
                // 数字框

                this.addInputNumber(customize);

            }

            if ("input".equals(customize.getWidget())) {
                // 文本框

                this.addInput(customize);

            }

            if ("radio".equals(customize.getWidget())) {
                this.addRadio(customize);
            }

            if ("datePicker".equals(customize.getWidget())) {
                this.addDatePicker(customize);
            }
            if ("switch".equals(customize.getWidget())) {
                this.addSwitch(customize);
            }

        }
    }

    public final void addTextWidget() {

        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        // Builds wrap-content parameters with a bottom-alignment rule. Every add* method adds its
        // view to llDeviceFragment the same way, so widgets appear in customizeList order.
        ViewGroup.LayoutParams ps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) ps).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeTxt, ps);
    }

    /**
     * Skips hidden fields. Otherwise it adds a dialog chooser in "checkbox" mode, made
     * non-clickable so it only shows the stored value.
     */
    public final void addCheckbox(CustomizeResponseBean.Customize customize) {

        if(customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        ViewGroup.LayoutParams ps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) ps).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeDialogChoose, ps);
        customizeDialogChoose.setClickable(false);
        // A key missing from deviceData passes null to setValue.
        customizeDialogChoose.setValue(deviceData.get(customize.getName()));
    }

    /**
     * Same steps as addCheckbox, with the chooser in "radio" mode.
     */
    public final void addRadio(CustomizeResponseBean.Customize customize) {

        if(customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "radio");
        ViewGroup.LayoutParams ps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) ps).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeDialogChoose, ps);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(deviceData.get(customize.getName()));
    }

    /**
     * Text-area version. Like every add* method, it returns early for hidden fields and disables
     * clicks before setting the value.
     */
    public final void addTextArea(CustomizeResponseBean.Customize customize) {

        if(customize.isHidden()) {
            return;
        }
        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        ViewGroup.LayoutParams ps = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) ps).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeTextArea, ps);
        customizeTextArea.setClickable(false);
        customizeTextArea.setValue(deviceData.get(customize.getName()));
    }

    /**
     * Numeric input, added and filled the same way as the others.
     */
    public final void addInputNumber(CustomizeResponseBean.Customize customize) {

        if(customize.isHidden()) {
            return;
        }
        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        ViewGroup.LayoutParams lpInput = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) lpInput).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeInputNumber, lpInput);
        customizeInputNumber.setClickable(false);
        customizeInputNumber.setValue(deviceData.get(customize.getName()));
    }

    /**
     * Plain text input, added and filled the same way as the others.
     */
    public final void addInput(CustomizeResponseBean.Customize customize) {

        if(customize.isHidden()) {
            return;
        }

        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        ViewGroup.LayoutParams lpInput = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) lpInput).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeInput, lpInput);
        customizeInput.setClickable(false);
        customizeInput.setValue(deviceData.get(customize.getName()));
    }

    /**
     * Dates reuse the dialog chooser in "datePicker" mode.
     */
    public final void addDatePicker(CustomizeResponseBean.Customize customize) {

        if(customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        ViewGroup.LayoutParams lpInput = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) lpInput).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeDialogChoose, lpInput);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(deviceData.get(customize.getName()));
    }

    /**
     * Switch widget, display-only like the others.
     */
    public final void addSwitch(CustomizeResponseBean.Customize customize) {

        if(customize.isHidden()) {
            return;
        }
        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        ViewGroup.LayoutParams lpInput = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) lpInput).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeSwitch, lpInput);
        customizeSwitch.setClickable(false);
        customizeSwitch.setValue(deviceData.get(customize.getName()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbind throws if the binding was already cleared.
        unbinder.unbind();
    }

}
