/*
 * Shows a device's fixed details as read-only text and then appends one read-only row for each
 * visible custom field definition. onCreateView inflates the layout and binds the container and
 * the five value labels. bindData later turns the raw data map into a typed bean to fill those
 * labels, keeps the map, and calls addCustomizes. addCustomizes maps each definition's widget kind
 * to one add method, and each add method builds a view, appends it to the container and fills it
 * from the stored map by the definition's name. Definitions must be set through setCustomizes
 * before bindData, or no custom rows appear.
 */
package com.garrivel.smartmaintenance.mvp.unordereddetail.fragment;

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
import com.garrivel.smartmaintenance.bean.UnorderedDetailBean;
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
 * 设备基础信息Fragment
 */

public class DeviceBaseInfoFragment extends BaseFragment {

    /**
     * Container that receives the header label and every custom row added by addCustomizes; it
     * stays null until onCreateView binds the layout.
     */
    @BindView(R.id.ll_device_fragment)
    public LinearLayout llDeviceFragment;

    /**
     * The five value labels filled by bindData; each shows the placeholder string when its source
     * value is null or empty.
     */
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

    public View rootView;
    /**
     * Handle returned by ButterKnife.bind; onDestroy calls unbind on it, so onCreateView must have
     * run first.
     */
    public Unbinder unbinder;

    /**
     * Starts as an empty list, so addCustomizes adds nothing if setCustomizes is never called; a
     * null list set later is also treated as nothing to add.
     */
    public List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();

    /**
     * Raw field map kept by bindData; every add method looks up its value here by the definition's
     * name, so it must be set before addCustomizes runs.
     */
    public HashMap<String, Object> data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        rootView = inflater.inflate(R.layout.fragment_device_base_info, container, false);
        // Binding must happen before bindData, since the labels and container are null until this
        // call.
        unbinder = ButterKnife.bind(this, rootView);

        initRowViews();
        return rootView;
    }

    public final void initRowViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * Stores the list reference as given; addCustomizes reads it only during bindData, so this
     * must be called before bindData.
     */
    public void setCustomizes(List<CustomizeResponseBean.Customize> customizes) {
        this.customizes = customizes;
    }

    /**
     * Writes to the bound views, so it must run after onCreateView.
     */
    public void bindData(HashMap<String, Object> data) {
        this.data = data;
        // Round-trips the map through a JSON string so fastjson fills the bean's properties from
        // map entries whose keys match them; keys with no matching property are absent from the
        // bean but stay available in data for the custom rows.
        UnorderedDetailBean bean = JSON.parseObject(JSON.toJSONString(data), UnorderedDetailBean.class);
        // TextUtils.isEmpty is true for both null and "", so a missing key and an empty value both
        // show the placeholder resource; the same rule applies to the four labels below.
        if (TextUtils.isEmpty(bean.getDevice_id())) {
            etCode.setText(R.string.empty_placeholder);
        } else {
            etCode.setText(bean.getDevice_id());
        }
        if (TextUtils.isEmpty(bean.getWb_type_name())) {
            etWbType.setText(R.string.empty_placeholder);
        } else {
            etWbType.setText(bean.getWb_type_name());
        }
        if (TextUtils.isEmpty(bean.getDevice_name())) {
            etName.setText(R.string.empty_placeholder);
        } else {
            etName.setText(bean.getDevice_name());
        }
        if (TextUtils.isEmpty(bean.getDevice_place())) {
            etLocation.setText(R.string.empty_placeholder);
        } else {
            etLocation.setText(bean.getDevice_place());
        }
        if (TextUtils.isEmpty(bean.getDept_name_display())) {
            etDept.setText(R.string.empty_placeholder);
        } else {
            etDept.setText(bean.getDept_name_display());
        }
        // Custom rows come after the fixed labels; each bindData call appends a new header and
        // rows, and nothing here removes rows added by an earlier call.
        addCustomizes();
    }

    /**
     * 添加自定义项
     */
    public final void addCustomizes() {
        // A null or empty list adds nothing, not even the header; a non-empty list adds the header
        // even when every definition is hidden and no row follows.
        if (customizes != null && customizes.size() > 0) {
            addTextLabel();
            for (CustomizeResponseBean.Customize customize : customizes) {
                // Each test is independent and compares the widget string exactly, so a value that
                // matches none of these adds no row. For "select", getOption().isMultiple() picks
                // the mode: true goes to the multi-choice view and false to the single-choice one,
                // the same views used for "checkbox" and "radio".
                if ("checkbox".equals(customize.getWidget())) {
                    addCheckbox(customize);
                }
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
     * 设置自定义文本提示
     */
    public final void addTextLabel() {
        // Header row placed before the custom rows; it takes no definition and no value.
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeTxt, layoutParams);
    }

    /**
     * 设置多选选项
     */
    public final void addCheckbox(CustomizeResponseBean.Customize customize) {
        // Hidden definitions get no row, and their value in data is never read; the other add
        // methods start with the same check.
        if (customize.isHidden()) {
            return;
        }
        // One view class serves the checkbox, radio and datePicker kinds, told apart only by the
        // mode string passed here.
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeDialogChoose, layoutParams);
        // Made non-clickable right after it is added, so the row is display-only; setValue then
        // receives data.get(name), which is null when the map lacks that key.
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(data.get(customize.getName()));
    }

    /**
     * 单选下拉框
     */
    public final void addRadio(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Single-choice mode of the same view class, reached from both "radio" and non-multiple
        // "select" definitions.
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeDialogChoose, layoutParams);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(data.get(customize.getName()));
    }

    /**
     * 多行文本框
     */
    public final void addTextArea(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Multi-line text row; it follows the same add, disable, fill order as the other rows.
        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeTextArea, layoutParams);
        customizeTextArea.setClickable(false);
        customizeTextArea.setValue(data.get(customize.getName()));
    }

    /**
     * 数字输入框
     */
    public final void addInputNumber(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Numeric row; the stored value is passed as the raw map object without conversion here.
        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeInputNumber, layoutParams);
        customizeInputNumber.setClickable(false);
        customizeInputNumber.setValue(data.get(customize.getName()));
    }

    /**
     * 文本输入框
     */
    public final void addInput(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Single-line text row, filled from data by the definition's name like the others.
        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeInput, layoutParams);
        customizeInput.setClickable(false);
        customizeInput.setValue(data.get(customize.getName()));
    }

    /**
     * 日期选择
     */
    public final void addDatePicker(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Date mode of the shared choice view; the value from data is passed as is.
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeDialogChoose, layoutParams);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(data.get(customize.getName()));
    }

    /**
     * 开关
     */
    public final void addSwitch(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Switch row; like the others it is made non-clickable, so the value shown cannot be
        // toggled here.
        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(customizeSwitch, layoutParams);
        customizeSwitch.setClickable(false);
        customizeSwitch.setValue(data.get(customize.getName()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets every bound field back to null, so bindData must not run after this.
        unbinder.unbind();
    }
}
