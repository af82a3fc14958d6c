/*
 * Shows a repair record's device details: five fixed text fields, followed by read-only widgets
 * built from a list of configurable field definitions. A caller first passes the definitions
 * through setCustomizeList, then calls setDeviceInfo with the record map. setDeviceInfo fills the
 * fixed fields from a bean converted from that map, then calls addCustomizeWidgets. That method
 * appends one widget per visible definition to llDeviceFragment, and each widget reads its value
 * from the same map using the definition's name as the key. All of this touches bound views, so it
 * must run after onCreateView.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail.fragment;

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
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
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
 *<pre>
 *     desc   : 设备信息
 *</pre>
 */
public class DeviceBaseInfoFragment extends BaseFragment {
    public View rootView;
    public Unbinder unbinder;
    /**
     * Raw record map shared by the fixed fields and by every custom widget's value lookup.
     */
    public HashMap<String, Object> deataillHashMap;


    @BindView(R.id.ll_device_fragment)
    public LinearLayout llDeviceFragment;
    //设备基本信息
    @BindView(R.id.et_asset_code_value)
    public TextView etCode;//设备编号
    @BindView(R.id.et_wb_type_value)
    public TextView etWbType;//类别
    @BindView(R.id.et_name_value)
    public TextView etName; //名称
    @BindView(R.id.et_location_value)
    public TextView etLocation; //安装位置
    @BindView(R.id.et_dept_value)
    public TextView etDept; //使用部门

    /**
     * Starts empty, so if setCustomizeList is never called, addCustomizeWidgets adds nothing.
     */
    public List<CustomizeResponseBean.Customize> customizeList = new ArrayList<>();


    @Override
    public void initData() {

    }

    public final void initView() {

    }

    /**
     * The map is stored before the widgets are built, because each add*Widget method reads values
     * from the field. Each call appends another set of custom widgets and removes none.
     */
    public void setDeviceInfo(HashMap<String, Object> deataillHashMap) {
        this.deataillHashMap = deataillHashMap;
        // The map is serialized to JSON and parsed back with fastjson, so its keys fill the
        // RepairDetailBean properties with matching names.
        RepairDetailBean repairDetailBean1 = JSON.parseObject(JSON.toJSONString(deataillHashMap), RepairDetailBean.class);
        // TextUtils.isEmpty is true for both null and an empty string, so a missing or blank value
        // shows the placeholder resource instead.
        if (TextUtils.isEmpty(repairDetailBean1.getDeviceID())) {
            etCode.setText(R.string.empty_placeholder);
        } else {
            etCode.setText(repairDetailBean1.getDeviceID());
        }
        if (TextUtils.isEmpty(repairDetailBean1.getWbTypeName())) {
            etWbType.setText(R.string.empty_placeholder);
        } else {
            etWbType.setText(repairDetailBean1.getWbTypeName());
        }

        if (TextUtils.isEmpty(repairDetailBean1.getDeviceName())) {
            etName.setText(R.string.empty_placeholder);
        } else {
            etName.setText(repairDetailBean1.getDeviceName());
        }
        if (TextUtils.isEmpty(repairDetailBean1.getDevicePlace())) {
            etLocation.setText(R.string.empty_placeholder);
        } else {
            etLocation.setText(repairDetailBean1.getDevicePlace());
        }
        if (TextUtils.isEmpty(repairDetailBean1.getDeptName())) {
            etDept.setText(R.string.empty_placeholder);
        } else {
            etDept.setText(repairDetailBean1.getDeptName());
        }
        // Widgets come from the customizeList in place at this moment, so setCustomizeList must be
        // called first.
        addCustomizeWidgets();
    }

    /**
     * The list is kept as given, without a copy. A null here makes addCustomizeWidgets do nothing.
     */
    public void setCustomizeList(List<CustomizeResponseBean.Customize> customizeList) {
        this.customizeList = customizeList;
    }

    /**
     * One widget is added per definition, in list order, under a single text header. Each widget
     * string matches at most one branch, and a widget string that matches none adds nothing.
     */
    public final void addCustomizeWidgets() {
        if (customizeList != null && customizeList.size() > 0) {
            // The header is added once, before the loop, and only when the list is non-empty. It
            // is added even if every definition turns out to be hidden.
            addTextWidget();
            for (CustomizeResponseBean.Customize customize : customizeList) {
                if ("checkbox".equals(customize.getWidget())) {
                    addCheckboxWidget(customize);
                }
                // A "select" definition is sent by its option's multiple flag. For example,
                // multiple=true gives a checkbox-mode chooser, while multiple=false falls to the
                // next branch and gives a radio-mode chooser.
                if ("select".equals(customize.getWidget()) && customize.getOption().isMultiple()) {
                    addCheckboxWidget(customize);
                }
                if ("select".equals(customize.getWidget()) && !customize.getOption().isMultiple()) {
                    addRadioWidget(customize);
                }
                if ("textarea".equals(customize.getWidget())) {
                    addTextAreaWidget(customize);
                }
                if ("inputNumber".equals(customize.getWidget())) {
                    addInputNumberWidget(customize);
                }
                // "input" and "inputNumber" are distinct strings, so each definition reaches only
                // its own branch.
                if ("input".equals(customize.getWidget())) {
                    addInputWidget(customize);
                }
                if ("radio".equals(customize.getWidget())) {
                    addRadioWidget(customize);
                }
                if ("datePicker".equals(customize.getWidget())) {
                    addDatePickerWidget(customize);
                }
                if ("switch".equals(customize.getWidget())) {
                    addSwitchWidget(customize);
                }
            }
        }
    }

    /**
     * 多选
     *
     * @param customize
     */
    public final void addCheckboxWidget(CustomizeResponseBean.Customize customize) {
        // Hidden definitions produce no view and no value lookup.
        if (customize.isHidden()) {
            return;
        }
        // Both checkbox definitions and multiple-choice selects arrive here, so both render
        // through the same chooser in "checkbox" mode.
        CustomizeDialogChoose cdc = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(cdc, layoutParams);
        // The widget is made non-clickable because this screen only displays values.
        cdc.setClickable(false);
        // The value is looked up by the definition's name. A name absent from the map passes null
        // to setValue.
        cdc.setValue(deataillHashMap.get(customize.getName()));
    }


    /**
     * Header view with no definition attached. It is placed before any custom widget.
     */
    public final void addTextWidget() {
        CustomizeTxt ct = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(ct, layoutParams1);
    }

    /**
     * 日期组件
     *
     * @param customize
     */
    public final void addDatePickerWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // The date value uses the same chooser class as the other choice widgets, in "datePicker"
        // mode.
        CustomizeDialogChoose cdc = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(cdc, layoutParams);
        cdc.setClickable(false);
        cdc.setValue(deataillHashMap.get(customize.getName()));
    }

    /**
     * 文本输入框
     *
     * @param customize
     */
    public final void addInputWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Single-line text widget. Like every add*Widget method, it is added non-clickable and
        // filled from the map entry keyed by the definition's name.
        CustomizeInput ci = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(ci, layoutParams);
        ci.setClickable(false);
        ci.setValue(deataillHashMap.get(customize.getName()));
    }

    /**
     * 数字选择框
     *
     * @param customize
     */
    public final void addInputNumberWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Numeric widget, shown and filled the same way as the text input.
        CustomizeInputNumber cin = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(cin, layoutParams);
        cin.setClickable(false);
        cin.setValue(deataillHashMap.get(customize.getName()));
    }

    /**
     * 单选
     *
     * @param customize
     */
    public final void addRadioWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Single-choice chooser, reached from both "radio" definitions and non-multiple "select"
        // definitions.
        CustomizeDialogChoose cin = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(cin, layoutParams);
        cin.setClickable(false);
        cin.setValue(deataillHashMap.get(customize.getName()));

    }

    /**
     * 多行文本输入框
     *
     * @param customize
     */
    public final void addTextAreaWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Multi-line text widget, shown and filled the same way as the other inputs.
        CustomizeTextArea cta = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(cta, layoutParams);
        cta.setClickable(false);
        cta.setValue(deataillHashMap.get(customize.getName()));
    }

    /**
     * 开关
     *
     * @param customize
     */
    public final void addSwitchWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Switch widget; its value is the map entry keyed by the definition's name, passed as-is
        // to setValue.
        CustomizeSwitch cis = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceFragment.addView(cis, layoutParams);
        cis.setClickable(false);
        cis.setValue(deataillHashMap.get(customize.getName()));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // llDeviceFragment must be in this layout, because every custom widget is appended to it.
        rootView = inflater.inflate(R.layout.fragment_device_base_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Clears the bound view fields after base teardown, which relies on onCreateView having set
     * unbinder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
