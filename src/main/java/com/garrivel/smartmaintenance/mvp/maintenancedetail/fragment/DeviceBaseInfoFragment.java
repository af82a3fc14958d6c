/*
 * Shows read-only device details for a maintenance record: five fixed text rows, plus one row for
 * each visible custom field definition. onCreateView inflates and binds the layout. The host
 * should pass the field definitions through setCustomizes and then call bindDetail with the record
 * map. bindDetail fills the fixed rows from a MaintenanceDetailBean built from that map, then
 * appends one custom widget per visible definition to llDeviceFragment. Each custom widget is
 * non-clickable and preset from the same map under the definition's name, so detailData and
 * customizes are the state these steps share.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment;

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

public class DeviceBaseInfoFragment extends BaseFragment {
    public View rootView;
    public Unbinder unbinder;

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
     * Record map from the last bindDetail call. Every add...Item method reads its preset value
     * from here by field name, so it must be set before any of them run.
     */
    public HashMap<String, Object> detailData;
    /**
     * Custom field definitions, empty until setCustomizes replaces the list. With an empty or null
     * list, bindDetail adds neither the header nor any custom row.
     */
    public List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();

    @Override
    public void initData() {
    }

    public final void initRowViews() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_device_base_info, container, false);
        // Binding must come before initRowViews and bindDetail, because the annotated view fields
        // stay null until bind runs.
        unbinder = ButterKnife.bind(this, rootView);
        initRowViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields that ButterKnife.bind set in onCreateView; the binding's unbind
        // throws if it is called a second time.
        unbinder.unbind();
    }

    /**
     * Must run after onCreateView, since it writes to the bound TextViews. The map is stored first
     * so the custom rows added at the end can read their values from it. Custom rows are appended
     * to the layout, not replaced, so each call adds another set below any earlier ones.
     */
    public void bindDetail(HashMap<String, Object> detailData) {
        this.detailData = detailData;
        // Serializes the map to JSON and parses it back into the bean, so the fixed fields can be
        // read through typed getters; map keys are matched to the bean's properties by name.
        MaintenanceDetailBean bean = JSON.parseObject(JSON.toJSONString(detailData), MaintenanceDetailBean.class);
        // TextUtils.isEmpty is true for both null and "", so a missing deviceId and an empty one
        // both show the placeholder string; the four checks below follow the same rule.
        if (TextUtils.isEmpty(bean.getDeviceId())) {
            etCode.setText(R.string.empty_placeholder);
        } else {
            etCode.setText(bean.getDeviceId());
        }
        if (TextUtils.isEmpty(bean.getWbTypeName())) {
            etWbType.setText(R.string.empty_placeholder);
        } else {
            etWbType.setText(bean.getWbTypeName());
        }
        if (TextUtils.isEmpty(bean.getDeviceName())) {
            etName.setText(R.string.empty_placeholder);
        } else {
            etName.setText(bean.getDeviceName());
        }
        if (TextUtils.isEmpty(bean.getDevicePlace())) {
            etLocation.setText(R.string.empty_placeholder);
        } else {
            etLocation.setText(bean.getDevicePlace());
        }
        if (TextUtils.isEmpty(bean.getDeptName())) {
            etDept.setText(R.string.empty_placeholder);
        } else {
            etDept.setText(bean.getDeptName());
        }
        // Runs only after the fixed rows are filled and detailData is set, because every custom
        // row reads its value from detailData.
        addCustomizeItems();
    }

    /**
     * Adds the single CustomizeTxt that heads the custom section. addCustomizeItems calls it once,
     * whenever at least one definition exists, even if every definition later proves hidden.
     */
    public final void addTextItem() {
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeTxt, params);
    }

    public final void addCustomizeItems() {
        // A null or empty definition list skips both the header and all custom rows.
        if (null != customizes && customizes.size() > 0) {
            addTextItem();
            // Rows are laid out in list order. The checks are independent ifs, so a widget name
            // that matches none of them adds nothing.
            for (CustomizeResponseBean.Customize customize : customizes) {
                if ("checkbox".equals(customize.getWidget())) {
                    addCheckboxItem(customize);
                }
                // select is split on the option's multiple flag. With multiple true it renders
                // like a checkbox row; with multiple false it renders like a radio row.
                if ("select".equals(customize.getWidget()) && customize.getOption().isMultiple()) {
                    addCheckboxItem(customize);
                }
                if ("select".equals(customize.getWidget()) && !customize.getOption().isMultiple()) {
                    addRadioItem(customize);
                }
                if ("textarea".equals(customize.getWidget())) {
                    addTextAreaItem(customize);
                }
                if ("inputNumber".equals(customize.getWidget())) {
                    addInputNumberItem(customize);
                }
                if ("input".equals(customize.getWidget())) {
                    addInputItem(customize);
                }
                if ("radio".equals(customize.getWidget())) {
                    addRadioItem(customize);
                }
                if ("datePicker".equals(customize.getWidget())) {
                    addDatePickerItem(customize);
                }
                if ("switch".equals(customize.getWidget())) {
                    addSwitchItem(customize);
                }
            }
        }
    }

    /**
     * Hidden definitions add no view. Otherwise builds a dialog-choose row in radio mode and
     * appends it after the existing children of llDeviceFragment. Clicks are disabled so the row
     * only displays, and it is preset with detailData's value under the definition's name.
     */
    public final void addRadioItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeDialogChoose, params);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(detailData.get(customize.getName()));
    }

    /**
     * Same steps as addRadioItem, with the dialog-choose row in datePicker mode.
     */
    public final void addDatePickerItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeDialogChoose, params);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(detailData.get(customize.getName()));
    }

    /**
     * Same hidden check, append, non-clickable and preset steps as addRadioItem, using a
     * CustomizeSwitch row.
     */
    public final void addSwitchItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        CustomizeSwitch inputCustomizeNumber = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(inputCustomizeNumber, params);
        inputCustomizeNumber.setClickable(false);
        inputCustomizeNumber.setValue(detailData.get(customize.getName()));
    }

    /**
     * Same steps as addRadioItem, using a CustomizeTextArea row.
     */
    public final void addTextAreaItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeTextArea, params);
        customizeTextArea.setClickable(false);
        customizeTextArea.setValue(detailData.get(customize.getName()));
    }

    /**
     * Same steps as addRadioItem, using a CustomizeInputNumber row.
     */
    public final void addInputNumberItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams inputNumberParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputNumberParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeInputNumber, inputNumberParams);
        customizeInputNumber.setClickable(false);
        customizeInputNumber.setValue(detailData.get(customize.getName()));
    }

    /**
     * Same steps as addRadioItem, using a CustomizeInput row.
     */
    public final void addInputItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        CustomizeInput inputCustomizeNumber = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(inputCustomizeNumber, params);
        inputCustomizeNumber.setClickable(false);
        inputCustomizeNumber.setValue(detailData.get(customize.getName()));
    }

    /**
     * Same steps as addRadioItem in checkbox mode; used both for checkbox definitions and for
     * select definitions whose option allows multiple choices.
     */
    public final void addCheckboxItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeDialogChoose, params);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(detailData.get(customize.getName()));
    }

    /**
     * Replaces the definition list by reference. It only affects the next bindDetail call, so it
     * must be called before bindDetail.
     */
    public void setCustomizes(List<CustomizeResponseBean.Customize> customizes) {
        this.customizes = customizes;
    }
}
