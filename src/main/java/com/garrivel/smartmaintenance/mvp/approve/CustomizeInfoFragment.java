/*
 * Builds a form of configurable fields for a repair or maintenance work-order detail and collects
 * what the user enters. A caller passes the detail map to setRepairData or setMaintenanceData,
 * which turns it into a bean, records wbType and checkTab, and asks the loader for field
 * configuration by table name. On success the response is kept and each configuration group is
 * rendered as a label followed by one widget per child field that applies to wbType. Every add
 * method seeds customizeValues from detailData or the field default, and the widget listeners keep
 * it current. validateForm later walks the same configuration to check required and rule
 * constraints before handing back that shared map. onCreateView must have bound
 * llCustomizeFragment, and tabActive should be set, before the configuration arrives, because
 * rendering appends to that container and decides editability from tabActive.
 */
package com.garrivel.smartmaintenance.mvp.approve;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Rules;
import com.garrivel.smartmaintenance.bean.GetRepairMaintenanceCustomizeResponse;
import com.garrivel.smartmaintenance.bean.GetRepairMaintenanceCustomizeResponse.RepairMaintenanceCustomize;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.bean.request.GetRepairMaintenanceCustomizeRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;

import app.presenter.RepairMaintenanceCustomizeLoader;
import app.util2.AppLogger;
import app.util2.DateUtils;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CustomizeInfoFragment extends BaseFragment implements RepairMaintenanceCustomizeLoader.RepairMaintenanceCustomizeCallback{

    /**
     * Container that receives the group labels and field widgets in configuration order; it is
     * assigned by ButterKnife in onCreateView and set to null on unbind.
     */
    @BindView(R.id.ll_customize_fragment)
    public LinearLayout llCustomizeFragment;
    /**
     * Replaced by a new loader on each loadCustomizeConfig call, with this fragment as the
     * callback.
     */
    public RepairMaintenanceCustomizeLoader presenter;
    public Unbinder unbinder;

    /**
     *  保修翻译配置数据
     */
    public GetRepairMaintenanceCustomizeResponse customizeResponse;

    /**
     * 翻译配置项设置的值
     */
    public HashMap<String, Object> customizeValues = new HashMap<>();



    /**
     * Work-order type taken from the detail; while it is empty, isWbTypeIncluded accepts every
     * field.
     */
    public String wbType = "";
    /**
     * Value of the one configuration group that may be edited, compared with each group's
     * getValue() while rendering and validating.
     */
    public String checkTab = "";

    /**
     * 是否可以编辑
     */
    public boolean editable = false;

    /**
     * 是否是tablayout选中的fragment
     */
    public boolean tabActive = false;

    /*
     *  保修工单详情界面的详情数据
     */
    public HashMap<String, Object> detailData;
    /*
     *  保修工单详情
     */
    public RepairDetailBean repairDetail;

    /*
     *  维护工单详情
     */
    public MaintenanceDetailBean maintenanceDetail;

    /**
     * View inflated in onCreateView and used as the binding source.
     */
    public View rootView;


    /*
     *  保修工单详情
     */
    public void setRepairData(HashMap<String, Object> detailData){
        // Kept as a raw map because every add method looks up prefill values in it by field name;
        // it is set here before loading starts, so it is ready when the widgets are rendered.
        this.detailData = detailData;
        // Serialising the map and parsing it back maps its keys onto the typed bean's properties.
        repairDetail = JSON.parseObject(JSON.toJSONString(detailData), RepairDetailBean.class);
        wbType = repairDetail.getWbType();
        String repairStatus = repairDetail.getRepairStatus();
        checkTab = repairDetail.getCheck_tab();

        // Repair orders request configuration for a single table.
        String [] table = new String[1];
        table[0] = "t_repair";

        loadCustomizeConfig(table);
    }

    /*
     *  保养工单详情
     */
    public void setMaintenanceData(HashMap<String, Object> detailData){
        this.detailData = detailData;
        maintenanceDetail = JSON.parseObject(JSON.toJSONString(detailData), MaintenanceDetailBean.class);
        wbType = maintenanceDetail.getWbType();
        String status = maintenanceDetail.getMaintenanceStatus();
        checkTab = maintenanceDetail.getCheck_tab();

        // Maintenance orders request configuration for both the repair and maintenance tables.
        String [] table = new String[2];
        table[0] = "t_repair";
        table[1] = "t_maintenance";
        loadCustomizeConfig(table);
    }

    /**
     * Sends the table names through a new loader; the outcome comes back through
     * onRepairMaintenanceCustomizeSuccess or onRepairMaintenanceCustomizeFailure.
     */
    public final void loadCustomizeConfig(String [] table){
        presenter = new RepairMaintenanceCustomizeLoader();
        GetRepairMaintenanceCustomizeRequestBean requestBean = new GetRepairMaintenanceCustomizeRequestBean();
        requestBean.setTable_name(table);
        presenter.load(getActivity(), requestBean, this);
    }

    /**
     * Stores the response for validateForm and renders it; rendering only appends views, so a
     * second success would add every group again below the first set.
     */
    @Override
    public <T> void onRepairMaintenanceCustomizeSuccess(T data) {
        customizeResponse = (GetRepairMaintenanceCustomizeResponse) data;
        renderCustomizeGroups();
    }

    /**
     * With nothing done here, no fields are rendered and customizeResponse stays null, so
     * validateForm performs no checks and returns customizeValues as it is.
     */
    @Override
    public <T> void onRepairMaintenanceCustomizeFailure(T data) {

    }

    public void onComplete() {

    }

    /**
     * editable is recomputed before each group's widgets are added, because every add method reads
     * the field at creation time. Example: with checkTab "approve", tabActive true and groups
     * valued "create" then "approve", only the second group's widgets stay clickable.
     */
    public final void renderCustomizeGroups() {
        for (RepairMaintenanceCustomize group : customizeResponse.getCustomize()) {

            if (!TextUtils.isEmpty(checkTab) && checkTab.equals(group.getValue()) && tabActive) {
                editable = true;
            } else {
                editable = false;
            }

            // The children array becomes a list; addCustomizes writes the group label before its
            // fields.
            addCustomizes(Arrays.asList(group.getChildren()), group.getLabel());
        }
    }

    /**
     * 校验表单内容是否与规则匹配
     *
     */
    public HashMap<String, Object> validateForm(){
        // Returns null after showing a toast for the first failing field, and otherwise returns
        // the shared customizeValues map. Only the group that matches checkTab while the tab is
        // active is checked, which mirrors the editability rule used in rendering.
        if(customizeResponse != null){
            for (RepairMaintenanceCustomize group : customizeResponse.getCustomize()) {
                if (!TextUtils.isEmpty(checkTab) && checkTab.equals(group.getValue()) && tabActive) {
                    editable = true;
                } else {
                    editable = false;
                }
                // Read-only groups cannot be changed by the user, so their values are not checked.
                if (!editable){
                    continue;
                }
                Customize[] customizeList = group.getChildren();
                for(Customize customize : customizeList){

                    // Hidden fields get no widget and no value entry, so they are left out of all
                    // checks.
                    if (customize.isHidden()) {
                        continue;
                    }

                    // A required field fails only when it applies to wbType and its value is null.
                    // The text listeners store null for blank input, so whitespace-only text also
                    // fails here. This path also dismisses the loading dialog before showing
                    // "<label> cannot be empty".
                    if(isWbTypeIncluded(customize.getWb_type()) && customize.isRequired() && customizeValues.get(customize.getName()) == null){
                        //证明此栏目是必填项，并且用户没有填写
                        LoadingDialog.dismissLoading();
                        ToastHelper.showTextToast(getActivity(), customize.getLabel().getZh()+"不能为空");
                        return null;
                    }

                    // Rules run only on fields that have a value, and the value is read as a
                    // String.
                    if(customize.getRules() != null && customizeValues.get(customize.getName()) != null){

                        for(Rules rule : customize.getRules()){

                            // A "pattern" rule needs String.matches to match the whole value. A
                            // "string" rule needs the length to lie within [min, max]; for
                            // example, with min 2 and max 5, "abcdef" (length 6) fails. Empty
                            // strings skip both checks.
                            String value = (String) customizeValues.get(customize.getName());
                            //代表类型必须满足正则
                            if("pattern".equals(rule.getType()) && !TextUtils.isEmpty(value) && !value.matches(rule.getPattern())){
                                ToastHelper.showTextToast(getActivity(), rule.getMessage().getZh());
                                return null;

                            }else if ("string".equals(rule.getType()) && !TextUtils.isEmpty((String) customizeValues.get(customize.getName()))
                                    && (((String) customizeValues.get(customize.getName())).length() > rule.getMax()
                                    || ((String) customizeValues.get(customize.getName())).length() < rule.getMin())) {
                                //代表字符长度必须在 max和mix之间
                                ToastHelper.showTextToast(getActivity(), rule.getMessage().getZh());
                                return null;
                            }
                        }
                    }
                    if(customize.getWidget().equals("")){

                    }
                }
            }
        }
        // Reached only when every checked field passed, or when no configuration was loaded.
        return customizeValues;
    }


    /**
     * Returns true when wbType is empty, when the field lists no types, or when the list contains
     * wbType. Example: with wbType "A", types ["B","C"] gives false, while null or [] gives true.
     */
    public final boolean isWbTypeIncluded(String[] types){
        if(TextUtils.isEmpty(wbType)){
            return true;
        }
        if(types != null && types.length > 0){
            for(String type : types){
                if(wbType.equals(type)){
                    return true;
                }
            }
        }else{
            return true;
        }
        return false;
    }

    /**
     * Logs the group's configuration, writes the group label, then picks a builder from each
     * applicable field's widget string. "select" is split by option.isMultiple(): multiple choice
     * goes to the checkbox builder and single choice to the radio builder. The widget strings
     * differ, so at most one builder runs per field, and unknown widgets add nothing.
     */
    public final void addCustomizes(List<Customize> customizes, String label){
        AppLogger.log("##########"+JSON.toJSONString(customizes));
        //先添加分组名称
        addLabel(label);
        if(customizes != null && customizes.size() > 0){
            for(Customize customize : customizes){
                if(isWbTypeIncluded(customize.getWb_type())){
                    if("checkbox".equals(customize.getWidget())){
                        addCheckbox(customize);
                    }
                    if("select".equals(customize.getWidget())&& customize.getOption().isMultiple()){
                        addCheckbox(customize);
                    }
                    if("select".equals(customize.getWidget())&& !customize.getOption().isMultiple()){
                        addRadio(customize);
                    }
                    if("textarea".equals(customize.getWidget())){
                        addTextArea(customize);
                    }
                    if("inputNumber".equals(customize.getWidget())){
                        addInputNumber(customize);
                    }
                    if("input".equals(customize.getWidget())){
                        addInput(customize);
                    }
                    if("radio".equals(customize.getWidget())){
                        addRadio(customize);
                    }
                    if("datePicker".equals(customize.getWidget())){
                        addDatePicker(customize);
                    }
                    if("switch".equals(customize.getWidget())){
                        addSwitch(customize);
                    }
                }
            }
        }
    }


    public final void addSwitch(Customize customize) {

        // Returning before the view is created means a hidden field has no widget and no entry in
        // customizeValues; all the builders share this pattern.
        if (customize.isHidden()) {
            return;
        }

        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llCustomizeFragment.addView(customizeSwitch, layoutParams);

        // A key that is present in detailData wins even when its value is null; otherwise the
        // configured default is stored, whether or not the user ever touches the widget.
        if (detailData.containsKey(customize.getName())) {
            customizeSwitch.setValue(detailData.get(customize.getName()));
            customizeValues.put(customize.getName(), detailData.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        // Uses editable as it was set for the current group by renderCustomizeGroups.
        if (!editable) {
            customizeSwitch.setClickable(false);
        }

        customizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stores a Boolean rather than a String, so string-based rules are not meant for
                // switch fields.
                customizeValues.put(customize.getName(), b);
            }
        });

    }

    /**
     * A date field takes the order's value first. Otherwise the default "usedate" becomes the
     * current time in milliseconds, as a string, and any other default is stored unchanged.
     */
    public final void addDatePicker(Customize customize) {

        if (customize.isHidden()) {
            return;
        }

        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llCustomizeFragment.addView(customizeDialogChoose, layoutParams);

        if (detailData.containsKey(customize.getName())) {
            customizeDialogChoose.setValue(detailData.get(customize.getName()));
            customizeValues.put(customize.getName(), detailData.get(customize.getName()));
        } else if ("usedate".equals(customize.getDefaultValue())) {
            customizeValues.put(customize.getName(), String.valueOf(System.currentTimeMillis())); //毫秒时间戳
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        if (!editable) {
            customizeDialogChoose.setClickable(false);
        }

        customizeDialogChoose.setOnDatePickerCallBackListener(new CustomizeDialogChoose.OnDatePickListener() {
            @Override
            public void onDatePick(String dateTime) {
                // The widget shows the picked text, but the stored value is the result of
                // DateUtils.parseToSecondsWithPattern applied with the field's own format.
                customizeDialogChoose.setValueDate(dateTime);
                customizeValues.put(customize.getName(), DateUtils.parseToSecondsWithPattern(dateTime, customize.getOption().getFormat()));
            }
        });

    }

    /**
     * Multi-line text field, seeded the same way as the other builders.
     */
    public final void addTextArea(Customize customize) {

        if (customize.isHidden()) {
            return;
        }

        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llCustomizeFragment.addView(customizeTextArea, layoutParams);

        if (detailData.containsKey(customize.getName())) {
            customizeTextArea.setValue(detailData.get(customize.getName()));
            customizeValues.put(customize.getName(), detailData.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        if (!editable) {
            customizeTextArea.setClickable(false);
        }

        customizeTextArea.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input is stored as null so that validateForm's required check treats it as
                // missing; anything else is stored trimmed.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), s.toString().trim());
                }
            }
        });

    }

    /**
     * Single-line text field, which follows the same prefill, editability and trim-or-null rules
     * as the text area.
     */
    public final void addInput(Customize customize) {

        if (customize.isHidden()) {
            return;
        }

        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llCustomizeFragment.addView(customizeInput, layoutParams);

        if (detailData.containsKey(customize.getName())) {
            customizeInput.setValue(detailData.get(customize.getName()));
            customizeValues.put(customize.getName(), detailData.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        if (!editable) {
            customizeInput.setClickable(false);
        }

        customizeInput.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), s.toString().trim());
                }
            }
        });

    }

    /**
     * Numeric field; its text is reformatted to the configured precision on every edit.
     */
    public final void addInputNumber(Customize customize){

        if (customize.isHidden()) {
            return;
        }

        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llCustomizeFragment.addView(customizeInputNumber, layoutParams);

        if (detailData.containsKey(customize.getName())) {
            customizeInputNumber.setValue(detailData.get(customize.getName()));
            customizeValues.put(customize.getName(), detailData.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        if (!editable) {
            customizeInputNumber.setClickable(false);
        }

        customizeInputNumber.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    float i = Float.valueOf(s.toString().trim());
                    // Builds a format such as "%.2f" from the precision. For example, with
                    // precision 2 the typed "3.14159" becomes the float 3.14159 and is stored as
                    // the string "3.14".
                    String str = String.format("%." + customize.getOption().getPrecision() + "f", i);
                    customizeValues.put(customize.getName(), str);
                }
            }
        });

    }

    /**
     *  单选框
     *
     * @param customize
     */
    public final void addRadio(Customize customize){

        // Single-choice field shown through CustomizeDialogChoose in "radio" mode.
        if (customize.isHidden()) {
            return;
        }

        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llCustomizeFragment.addView(customizeDialogChoose, layoutParams);

        if (detailData.containsKey(customize.getName())) {
            customizeDialogChoose.setValue(detailData.get(customize.getName()));
            customizeValues.put(customize.getName(), detailData.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        if (!editable) {
            customizeDialogChoose.setClickable(false);
        }

        // The chosen label text itself, not its position, is both displayed and stored.
        customizeDialogChoose.setRadioItemClickListener(new CustomizeDialogChoose.OnRadioItemClickListener() {
            @Override
            public void onRadioItemClick(String label) {
                customizeDialogChoose.setValue(label);
                customizeValues.put(customize.getName(), label);
            }
        });

    }

    /**
     *  多选框
     * @param customize
     */
    public final void addCheckbox(Customize customize) {

        // Multi-choice field; its default may be a String or a list of strings.
        if (customize.isHidden()) {
            return;
        }

        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llCustomizeFragment.addView(customizeDialogChoose, layoutParams);

        if (detailData.containsKey(customize.getName())) {
            customizeDialogChoose.setValue(detailData.get(customize.getName()));
            customizeValues.put(customize.getName(), detailData.get(customize.getName()));
        } else if (customize.getDefaultValue() instanceof String ? TextUtils.isEmpty((String) customize.getDefaultValue()) : ((List<String>) customize.getDefaultValue()).size() <= 0) {
            customizeValues.put(customize.getName(), null);
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        if (!editable) {
            customizeDialogChoose.setClickable(false);
        }

        customizeDialogChoose.setSelectCallBackListener(new CustomizeDialogChoose.OnSelectCallBackListener() {
            @Override
            public void onSelect(ArrayList<Integer> mSelectedPositionList, ArrayList<String> mSelectedList) {
                // The labels are joined with trailing spaces for display, so ["A","B"] shows as "A
                // B ". The stored value is the list converted by JSON.toJSON, or null when nothing
                // is selected.
                String value = "";
                for (String s : mSelectedList) {
                    value = value + s + " ";
                }
                customizeDialogChoose.setValue(value);
                if (TextUtils.isEmpty(value.trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), JSON.toJSON(mSelectedList));
                }
            }
        });

    }


    /**
     * Group heading written before the group's fields.
     */
    public final void addLabel(String label){
        CustomizeTxt txt = new CustomizeTxt(getActivity());
        txt.setText(label);
        // LinearLayout converts layout params of another type, keeping only width and height, so
        // only the WRAP_CONTENT sizing carries over to the child.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llCustomizeFragment.addView(txt, layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds llCustomizeFragment, which has to exist before any
        // rendering appends to it.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_customize_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unbinding clears llCustomizeFragment; the binding throws if unbind is called a second
        // time.
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Read during rendering and validation; changing it later does not change the clickability of
     * widgets already rendered, but it does change which group validateForm checks.
     */
    public void setTabActive(boolean tabActive) {
        this.tabActive = tabActive;
    }
}
