/*
 * Shows the chosen device's fixed details (code, type, name, location, department) and, below
 * them, a form of extra fields built from a list of Customize definitions, then checks and returns
 * the values entered. A device arrives through setDeviceDetail, either set before the view exists
 * or from onActivityResult after a device is chosen or a QR code is scanned. Each such call stores
 * the device's ids, pushes its type and id to the host QuickOrderActivity and rebuilds the extra
 * fields. refreshCustomizeFields keeps the first six children of llBaseInfo, then adds a title and
 * one widget per visible field whose type list matches the current wbType. The widgets read and
 * write the shared customizeValues map keyed by field name, so entered values survive rebuilds,
 * and validateValues checks that map before handing it back.
 */
package com.garrivel.smartmaintenance.mvp.quickorder.fragment;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.quickorder.QuickOrderActivity;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;

import app.constant.Keys;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceBaseInfoFragment extends BaseFragment {
    //绑定
    public Unbinder binding;
    //已定义控件
    public View rootView;
    /**
     * Host activity, cast in onCreateView; setDeviceDetail and the QR branch of onActivityResult
     * call into it, so they rely on onCreateView having run first.
     */
    public QuickOrderActivity activity;
    //UI控件
    @BindView(R.id.et_asset_code_value)
    public TextView etCode;//TextView
    @BindView(R.id.et_wb_type_value)
    public TextView etWbType;//TextView
    @BindView(R.id.et_name_value)
    public TextView etName;//TextView
    @BindView(R.id.et_location_value)
    public TextView etLocation;//TextView
    @BindView(R.id.et_dept_value)
    public TextView etDept;//TextView
    @BindView(R.id.tv_scan_add)
    public TextView tvScanAdd;//TextView
    @BindView(R.id.ll_base_info)
    public LinearLayout llBaseInfo;//LinearLayout
    @BindView(R.id.rl_wb_type)
    public RelativeLayout rlWbType;
    @BindView(R.id.rl_access_name)
    public RelativeLayout rlName;
    @BindView(R.id.rl_location)
    public RelativeLayout rlLocation;
    @BindView(R.id.rl_department)
    public RelativeLayout rlDepartment;
    //数据变量
    public String deviceId;
    /**
     * Also filters which custom fields are shown and required, through matchesWbType; while it is
     * empty every field matches.
     */
    public String wbType;
    public String deviceName;
    public String devicePlace;
    public String deptId;
    /**
     * Kept so that a device set before the view is created can be shown when onCreateView replays
     * it.
     */
    public DeviceDetailBean deviceDetail;
    //定制化字段
    public HashMap<String,Object> customizeValues = new HashMap<>();
    /**
     * Field definitions from setCustomizes; each rebuild walks this list in order, so widgets
     * appear in list order.
     */
    public List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();
    @Override
    public void onInitData() {

    }
    public final void initRowViews() {
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //初始化当前布局
        rootView = inflater.inflate(R.layout.fragment_quick_order_device_base_info,container,false);
        // Binding must happen before setDeviceDetail, since that method fills the rows only when
        // rlWbType is non-null.
        binding = ButterKnife.bind(this,rootView);

        // Assumes the fragment is hosted by QuickOrderActivity; any other host makes this cast
        // throw ClassCastException.
        activity = (QuickOrderActivity) getActivity();
        initRowViews();
        // Replays a device that was passed in before the view existed.
        setDeviceDetail(deviceDetail);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and removes the scan button's click listener; a second
        // unbind throws IllegalStateException.
        binding.unbind();
    }

    @OnClick({R.id.tv_scan_add})
    public void onViewClicked(View view) {

        // Drops a click that follows another too quickly.
        if (ClickFilter.isFastClick()) return;

        switch (view.getId()){
            case R.id.tv_scan_add:
                // The scan-add button closes the host activity.
                activity.finish();
                break;
        }
    }
    //页面返回结果回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 returns a chosen device as a serializable extra.
        if (resultCode==Activity.RESULT_OK&&requestCode==2){
            DeviceDetailBean deviceDetailBean = (DeviceDetailBean)data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE");
            if (deviceDetailBean != null){
                setDeviceDetail(deviceDetailBean);
            }
        }else if(requestCode == 1001 && resultCode == Activity.RESULT_OK ) {//扫描二维码信息回调
            // Request code 1001 carries a QR scan result whose text is parsed as a JSON
            // DeviceDetailBean.
            if(data.getExtras().getString("ResultQRCode") != null) {//解析扫描的二维码
                String result =  data.getExtras().getString("ResultQRCode");
                try {
                    // Any exception here, such as text that is not valid JSON, is swallowed, and
                    // control falls through to the extra check below.
                    DeviceDetailBean deviceDetailBean = JSON.parseObject(result, DeviceDetailBean.class);
                    String deviceId = deviceDetailBean.getDeviceId();
                    String wbType = deviceDetailBean.getWbType();
                    boolean hasWbTpe = false;
                    // The scanned type must equal one entry of Keys.wbTypes; a null scanned type
                    // never matches, because equals is called on the list entry.
                    for (WbTypeInfo wbTypeInfo : Keys.wbTypes){
                        if (wbTypeInfo.getWbType().equals(wbType)){
                            hasWbTpe = true;
                            break;
                        }
                    }
                    if (hasWbTpe){
                        // For a permitted type, the activity fetches the full details itself and
                        // this method returns without reading the extra.
                        activity.requestDeviceDetail(deviceId,wbType);
                        return;
                    }else {
                        // A type outside the list only shows this toast, then continues to the
                        // extra check below.
                        ToastHelper.showTextToast(getActivity(), "无查看此设备的权限");
                    }
                } catch (Exception e) {
                    // 二维码内容无法解析时忽略
                }
            }
            // Reached when the scan text was missing, unparsable or not permitted; if the result
            // also carries a chosen device, that device still fills the rows.
            if (data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE") == null) {
                return;
            }
            DeviceDetailBean deviceDetailBean = (DeviceDetailBean)data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE");
            if (deviceDetailBean != null){
                setDeviceDetail(deviceDetailBean);
            }
        }
    }
    /**
     * Stores the bean. When views are bound, it also fills the rows, copies the ids into the
     * fields, tells the activity the type and id, and rebuilds the custom fields, since
     * matchesWbType depends on the new wbType.
     */
    public void setDeviceDetail(DeviceDetailBean deviceDetail){
        this.deviceDetail = deviceDetail;
        // rlWbType stays null until ButterKnife binds in onCreateView, so before that the bean is
        // only kept.
        if (rlWbType != null){
            rlWbType.setVisibility(View.VISIBLE);
            rlName.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.VISIBLE);
            rlDepartment.setVisibility(View.VISIBLE);
            // An empty or null value shows the empty_placeholder string; the department row below
            // shows blank text instead.
            if (TextUtils.isEmpty(deviceDetail.getDeviceId())){
                etCode.setText(R.string.empty_placeholder);
            }else {
                etCode.setText(deviceDetail.getDeviceId());
            }
            if (TextUtils.isEmpty(deviceDetail.getWbTypeName())){
                etWbType.setText(R.string.empty_placeholder);
            }else {
                etWbType.setText(deviceDetail.getWbTypeName());
            }
            if (TextUtils.isEmpty(deviceDetail.getDeviceName())){
                etName.setText(R.string.empty_placeholder);
            }else {
                etName.setText(deviceDetail.getDeviceName());
            }
            if (TextUtils.isEmpty(deviceDetail.getDevicePlace())){
                etLocation.setText(R.string.empty_placeholder);
            }else {
                etLocation.setText(deviceDetail.getDevicePlace());
            }
            etDept.setText(TextUtils.isEmpty(deviceDetail.getDeptName()) ? "" : deviceDetail.getDeptName());
            deviceId = deviceDetail.getDeviceId();
            wbType = deviceDetail.getWbType();
            deviceName = deviceDetail.getDeviceName();
            devicePlace = deviceDetail.getDevicePlace();
            deptId = deviceDetail.getDeptId();
            // Pushed so the activity holds the same type and id as this fragment's fields.
            activity.setWbType(wbType);
            activity.setDeviceId(deviceId);
            refreshCustomizeFields();
        }
    }
    /**
     * Replaces the definitions and rebuilds at once; llBaseInfo must already be bound, because
     * refreshCustomizeFields reads it without a null check.
     */
    public void setCustomizes(List<CustomizeResponseBean.Customize> customizes) {
        this.customizes = customizes;
        refreshCustomizeFields();
    }

    public final void refreshCustomizeFields() {
        //保留前6个固定控件，移除之后的定制化控件
        int topViewIndex = 6;
        // With 9 children, bottomViewIndex becomes 8 and indices 8, 7, 6 are removed from the end,
        // so earlier indices stay valid; with six or fewer it stays 0 and the loop does not run.
        int bottomViewIndex = 0;
        if (llBaseInfo.getChildCount() > topViewIndex){
            bottomViewIndex = llBaseInfo.getChildCount() - 1;
        }
        for (int i = bottomViewIndex;i >= topViewIndex;i--){
            llBaseInfo.removeViewAt(i);
        }

        // A null or empty list adds nothing, not even the title.
        if (customizes != null && customizes.size() > 0){
            addTitleField();
            // Each matching field is tested against every widget kind. select goes to the checkbox
            // or radio builder depending on option multiple, and a widget name not listed adds
            // nothing.
            for (CustomizeResponseBean.Customize customize:customizes) {
                if (matchesWbType(customize.getWb_type())){
                    if ("checkbox".equals(customize.getWidget())){
                        addCheckboxField(customize);
                    }
                    if ("select".equals(customize.getWidget()) && customize.getOption().isMultiple()){
                        addCheckboxField(customize);
                    }
                    if ("select".equals(customize.getWidget()) && !customize.getOption().isMultiple()){
                        addRadioField(customize);
                    }
                    if ("textarea".equals(customize.getWidget())){
                        addTextAreaField(customize);
                    }
                    if ("inputNumber".equals(customize.getWidget())){
                        addNumberField(customize);
                    }
                    if ("input".equals(customize.getWidget())){
                        addInputField(customize);
                    }
                    if ("radio".equals(customize.getWidget())){
                        addRadioField(customize);
                    }
                    if ("datePicker".equals(customize.getWidget())){
                        addDatePickerField(customize);
                    }
                    if ("switch".equals(customize.getWidget())){
                        addSwitchField(customize);
                    }
                }
            }
        }
    }

    /**
     * True when no device type is set, when the field lists no types (null or empty), or when the
     * current type is in the list. For example, wbType "A" matches field types ["B","A"] but not
     * ["B"].
     */
    public final boolean matchesWbType(String[] fieldWbTypes){
        if (TextUtils.isEmpty(wbType)) return true;
        if (fieldWbTypes != null && fieldWbTypes.length > 0){
            boolean hasWbType = false;
            for (String fieldWbType:fieldWbTypes){
                if (wbType.equals(fieldWbType)){
                    hasWbType = true;
                    break;
                }
            }
            return hasWbType;
        }
        return true;
    }

    /**
     * Adds the section heading; it is added whenever the list is non-empty, even if no field then
     * matches.
     */
    public final void addTitleField(){
        CustomizeTxt txt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfo.addView(txt,layoutParams);
    }
    /**
     * Builds a text input. Hidden fields get neither a widget nor a map entry, which holds for
     * every builder below.
     */
    public final void addInputField(final CustomizeResponseBean.Customize customize){
        if (customize.isHidden()) return;

        CustomizeInput ci = new CustomizeInput(getActivity(),customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfo.addView(ci,layoutParams);

        // An existing entry, including a stored null, is shown in the widget; otherwise the
        // default is only recorded in the map.
        if (customizeValues != null && customizeValues.containsKey(customize.getName())){
            ci.setValue(customizeValues.get(customize.getName()));
        }else {
            customizeValues.put(customize.getName(),customize.getDefaultValue());
        }
        ci.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, or null when it is blank, so validateValues treats
                // blank input as missing.
                if (TextUtils.isEmpty(s.toString().trim())){
                    customizeValues.put(customize.getName(),null);
                }else {
                    customizeValues.put(customize.getName(),s.toString().trim());
                }
            }
        });
    }
    public final void addSwitchField(final CustomizeResponseBean.Customize customize){
        if (customize.isHidden()) return;
        CustomizeSwitch cs = new CustomizeSwitch(getActivity(),customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfo.addView(cs,layoutParams);

        if (customizeValues != null && customizeValues.containsKey(customize.getName())){
            cs.setValue(customizeValues.get(customize.getName()));
        }else {
            customizeValues.put(customize.getName(),customize.getDefaultValue());
        }
        cs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle stores a Boolean, unlike the text widgets, which store strings.
                customizeValues.put(customize.getName(),isChecked);
            }
        });
    }

    public final void addNumberField(final CustomizeResponseBean.Customize customize){
        if (customize.isHidden()) return;

        CustomizeInputNumber ci = new CustomizeInputNumber(getActivity(),customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfo.addView(ci,layoutParams);

        if (customizeValues != null && customizeValues.containsKey(customize.getName())){
            ci.setValue(customizeValues.get(customize.getName()));
        }else {
            customizeValues.put(customize.getName(),customize.getDefaultValue());
        }
        ci.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())){
                    customizeValues.put(customize.getName(),null);
                }else {
                    // The text is parsed as a float and formatted to the option's precision as a
                    // string; for example, "3.14159" with precision 2 stores "3.14".
                    float parse = Float.valueOf(s.toString().trim());
                    String value = String.format("%."+customize.getOption().getPrecision()+"f",parse);
                    customizeValues.put(customize.getName(), value);
                }
            }
        });
    }

    /**
     * Same flow as addInputField with a text-area widget: restore or seed the value, then store
     * the trimmed text, or null when it is blank.
     */
    public final void addTextAreaField(final CustomizeResponseBean.Customize customize){
        if (customize.isHidden()) return;

        CustomizeTextArea cta = new CustomizeTextArea(getActivity(),customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfo.addView(cta,layoutParams);

        if (customizeValues != null && customizeValues.containsKey(customize.getName())){
            cta.setValue(customizeValues.get(customize.getName()));
        }else {
            customizeValues.put(customize.getName(),customize.getDefaultValue());
        }
        cta.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())){
                    customizeValues.put(customize.getName(),null);
                }else {
                    customizeValues.put(customize.getName(),s.toString().trim());
                }
            }
        });
    }

    public final void addCheckboxField(final CustomizeResponseBean.Customize customize){
        if (customize.isHidden()) return;

        final CustomizeDialogChoose cb = new CustomizeDialogChoose(getActivity(),customize,"checkbox");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfo.addView(cb,layoutParams);

        if (customizeValues != null && customizeValues.containsKey(customize.getName())){
            cb.setValue(customizeValues.get(customize.getName()));
        }else {
            // Without a stored value, the default counts only if it is a non-empty String or, for
            // any non-String, a non-empty list; otherwise null is seeded, so a required check
            // fails.
            boolean notNull = false;
            if (customize.getDefaultValue() instanceof String){
                if (!TextUtils.isEmpty((String) customize.getDefaultValue())){
                    notNull = true;
                }
            }else {
                if (((List<String>)customize.getDefaultValue()).size() > 0){
                    notNull = true;
                }
            }
            if (notNull){
                customizeValues.put(customize.getName(),customize.getDefaultValue());
            }else {
                customizeValues.put(customize.getName(),null);
            }
        }
        cb.setSelectCallBackListener(new CustomizeDialogChoose.OnSelectCallBackListener() {
            @Override
            public void onSelect(ArrayList<Integer> positions, ArrayList<String> values) {
                // Builds the display text. For values ["A","B"] it gives "   A、B、", and removing
                // the last character leaves "   A、B". With no values, two spaces remain, which
                // trim to empty, so null is stored.
                String resultValue = "   ";
                for (String value : values){
                    resultValue += value + "、";
                }
                resultValue = resultValue.substring(0, resultValue.length()-1);
                cb.setValue(resultValue);
                if (TextUtils.isEmpty(resultValue.trim())){
                    customizeValues.put(customize.getName(),null);
                }else {
                    // The map gets the selected values as a JSON array, while the widget shows the
                    // joined text.
                    customizeValues.put(customize.getName(), JSON.toJSON(values));
                }
            }
        });
    }

    public final void addDatePickerField(final CustomizeResponseBean.Customize customize){
        if (customize.isHidden()) return;

        final CustomizeDialogChoose cb = new CustomizeDialogChoose(getActivity(),customize,"datePicker");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfo.addView(cb,layoutParams);

        if (customizeValues != null && customizeValues.containsKey(customize.getName())){
            cb.setValue(customizeValues.get(customize.getName()));
        }else {
            // The default "usedate" seeds the current time in milliseconds as a string; any other
            // default is stored as is.
            if ("usedate".equals(customize.getDefaultValue())){
                customizeValues.put(customize.getName(),String.valueOf(System.currentTimeMillis()));
            }else {
                customizeValues.put(customize.getName(),customize.getDefaultValue());
            }
        }
        cb.setOnDatePickerCallBackListener(new CustomizeDialogChoose.OnDatePickListener() {
            @Override
            public void onDatePick(String date) {
                cb.setValueDate(date);
                // A pick shows the date text and stores what DateUtils.parseToSecondsWithPattern
                // returns for it under the field's format option.
                customizeValues.put(customize.getName(), DateUtils.parseToSecondsWithPattern(date,customize.getOption().getFormat()));
            }
        });
    }

    public final void addRadioField(final CustomizeResponseBean.Customize customize){
        if (customize.isHidden()) return;

        final CustomizeDialogChoose cb = new CustomizeDialogChoose(getActivity(),customize,"radio");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfo.addView(cb,layoutParams);

        if (customizeValues != null && customizeValues.containsKey(customize.getName())){
            cb.setValue(customizeValues.get(customize.getName()));
        }else {
            customizeValues.put(customize.getName(),customize.getDefaultValue());
        }
        cb.setRadioItemClickListener(new CustomizeDialogChoose.OnRadioItemClickListener() {
            @Override
            public void onRadioItemClick(String value) {
                cb.setValue(value);
                // The picked value is shown and stored as a plain string.
                customizeValues.put(customize.getName(), value);
            }
        });
    }

    /**
     * Returns null after a toast for the first failing field in list order, or the live
     * customizeValues map itself when every check passes; it also returns null when no definitions
     * are set.
     */
    public HashMap<String,Object> validateValues(){
        if (customizes == null) return null;
        for (CustomizeResponseBean.Customize customize : customizes){

            // Hidden fields are skipped, just as they were never built.
            if (customize.isHidden()) continue;

            // The required check applies only to fields for the current device type; a stored null
            // or a missing entry fails it.
            if (matchesWbType(customize.getWb_type()) && customize.isRequired() && customizeValues.get(customize.getName()) == null) {
                LoadingDialog.dismissLoading();
                ToastHelper.showTextToast(getActivity(), customize.getLabel().getZh() + "不能为空");
                return null;
            }
            // Rules run only when a value is present, whether or not the field matches the device
            // type.
            if (customize.getRules() != null && customizeValues.get(customize.getName()) != null){
                for (CustomizeResponseBean.Rules rules:customize.getRules()){
                    String value = (String) customizeValues.get(customize.getName());
                    // A pattern rule fails when a non-empty value does not fully match the regex.
                    // A string rule fails when a non-empty value's length is above max or below
                    // min; for example, min 2 and max 5 reject "a" and "abcdef".
                    if (("pattern".equals(rules.getType()) && !TextUtils.isEmpty(value) && !value.matches(rules.getPattern()))
                            || ("string".equals(rules.getType()) && !TextUtils.isEmpty((String) customizeValues.get(customize.getName()))
                            && (((String)customizeValues.get(customize.getName())).length() > rules.getMax() || ((String)customizeValues.get(customize.getName())).length() < rules.getMin()))) {
                        ToastHelper.showTextToast(getActivity(), rules.getMessage().getZh());
                        return null;
                    }
                }
            }
        }

        return customizeValues;
    }

    /**
     * These getters return the copies made by the last setDeviceDetail that ran with bound views,
     * and null before that.
     */
    public String getWbType() {
        return wbType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePlace() {
        return devicePlace;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeptId() {
        return deptId;
    }
}
