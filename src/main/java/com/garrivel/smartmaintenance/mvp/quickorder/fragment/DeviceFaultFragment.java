/*
 * Collects the fault part of a quick work order: who reported it, when it happened, the shift
 * found for that time, three coded choices, pictures and a description. onCreateView fills
 * defaults from stored preferences and the clock, asks ClassInfoPresenter for the shift at that
 * time, and requests three code lists whose answers arrive in onCodeMasterDetailSuccess. Clicks
 * open a person or code picker, the picture chooser, or a date dialog followed by a time dialog,
 * and onActivityResult writes each answer into both the visible text and a matching field, chosen
 * by request code. validate reports the first missing required choice, and collectParams turns the
 * fields into the submit map.
 */
package com.garrivel.smartmaintenance.mvp.quickorder.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.ClassInfoByTimeBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.bean.RepairUserBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.choosepicture.ChoosePictureActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;
import com.garrivel.smartmaintenance.mvp.quickorder.QuickOrderActivity;

import app.config.RequestParamFactory;
import app.config.ServerConfig;
import app.core.device.ClassInfoPresenter;
import app.core.device.ClassInfoRequest;
import app.core.device.ClassInfoTrigger;
import app.core.device.ClassInfoView;
import app.presenter.CodeMasterDetailApi;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.ImageCompressor;
import app.util2.ImageLoader;
import app.util2.SpHelper;
import app.util2.ToastHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 快速工单：故障信息（报修人、故障时间、班次、维修类型、紧急程度、故障类型、故障图片、描述）。
 * 选择项与报修页相同，经 MaintenancePersonListActivity 选取；结果由 QuickOrderActivity 提交。
 */
public class DeviceFaultFragment extends BaseFragment implements ClassInfoView, CodeMasterDetailApi.CodeMasterDetailCallback {

    @BindView(R.id.ll_fault_info)
    public LinearLayout llFaultInfo;
    @BindView(R.id.tv_repairer_value)
    public TextView mTvRepairer;
    @BindView(R.id.et_occurrence_time_value)
    public EditText mEtOccurrenceTime;
    @BindView(R.id.et_fault_picture_value)
    public EditText mEtFaultPicture;
    @BindView(R.id.et_repair_remarks)
    public EditText mEtRepairRemarks;
    @BindView(R.id.rv_class)
    public RelativeLayout rvClass;
    @BindView(R.id.et_class_value)
    public EditText mEtClass;
    @BindView(R.id.tv_repair_type_value)
    public TextView mTvRepairTypeValue;
    @BindView(R.id.tv_emergency_level_value)
    public TextView mTvRepairPriorValue;
    @BindView(R.id.tv_fault_type_value)
    public TextView tvFaultTypeValue;
    /**
     * Holds the five thumbnails; it is shown only while at least one picture path is selected.
     */
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    @BindView(R.id.iv_device_pic_1)
    public ImageView ivDevicePic1;
    @BindView(R.id.iv_device_pic_2)
    public ImageView ivDevicePic2;
    @BindView(R.id.iv_device_pic_3)
    public ImageView ivDevicePic3;
    @BindView(R.id.iv_device_pic_4)
    public ImageView ivDevicePic4;
    @BindView(R.id.iv_device_pic_5)
    public ImageView ivDevicePic5;

    public View rootView;
    public Unbinder unbinder;
    /**
     * The five thumbnail views in display order: the i-th picture path goes into the i-th view,
     * and any path after the fifth gets no view.
     */
    public ImageView[] imageViews;

    /**
     * Looks up the shift for a given time; its answer comes back through showClassInfo, and a
     * failure comes back through onFail.
     */
    public ClassInfoTrigger classInfoPresenter;
    public CodeMasterDetailApi codeMasterApi;

    /**
     * Options for the three pickers, empty until each code list arrives; while a list is empty,
     * its picker does not open.
     */
    public List<CodeMasterDetailBean> repairTypeOptions = new ArrayList<>();
    public List<CodeMasterDetailBean> priorityOptions = new ArrayList<>();
    public List<CodeMasterDetailBean> faultTypeOptions = new ArrayList<>();
    public List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();

    /**
     * Values sent by collectParams: repairerId and faultTime start from defaults in onCreateView,
     * classId comes from showClassInfo, and the three codes stay empty until a picker returns.
     */
    public String repairerId = "";
    /**
     * Epoch seconds as a decimal string, e.g. a clock reading of 123456789 ms gives "123456".
     */
    public String faultTime = "";
    public String classId = "";
    public String repairTypeCode = "";
    public String repairPriorCode = "";
    public String faultTypeCode = "";
    /**
     * Stays null until the picture chooser returns for the first time.
     */
    public String[] imagePaths;
    /**
     * One upload bean per picture path, rebuilt from imagePaths by refreshPictures.
     */
    public ArrayList<ImageReqParamBean> imageParams = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_quick_order_device_fault, container, false);
        // Binding must happen before the array below is built, or the array would hold null views.
        unbinder = ButterKnife.bind(this, rootView);
        imageViews = new ImageView[]{ivDevicePic1, ivDevicePic2, ivDevicePic3, ivDevicePic4, ivDevicePic5};
        classInfoPresenter = new ClassInfoPresenter(getActivity(), this, new ClassInfoRequest());
        codeMasterApi = new CodeMasterDetailApi();

        // 默认报修人为当前用户，故障时间为当前时间
        repairerId = (String) SpHelper.getPreference(getActivity(), "PREF_USER_ID", "");
        mTvRepairer.setText((String) SpHelper.getPreference(getActivity(), "PREF_USER_NAME", ""));
        faultTime = String.valueOf(System.currentTimeMillis() / 1000);
        mEtOccurrenceTime.setText(DateUtils.formatMinute(faultTime));
        // Shift lookup for the default time; the result fills mEtClass and classId in
        // showClassInfo.
        classInfoPresenter.trigger(RequestParamFactory.getInstance().timeParams(faultTime));

        // The three requests share one callback, which tells them apart by group_id, so the order
        // of their replies does not matter.
        codeMasterApi.getCodeMasterDetail(getActivity(), RequestParamFactory.getInstance().repairTypeParams(), this);
        codeMasterApi.getCodeMasterDetail(getActivity(), RequestParamFactory.getInstance().repairPriorParams(), this);
        codeMasterApi.getCodeMasterDetail(getActivity(), RequestParamFactory.getInstance().faultTypeParams(), this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setCustomizes(List<CustomizeResponseBean.Customize> customizes) {
        this.customizes = customizes;
    }

    /**
     * 代码表回调：按请求的 group_id 区分维修类型、紧急程度、故障类型
     */
    @Override
    public <T> void onCodeMasterDetailSuccess(String type, T obj) {
        // The unchecked cast assumes every reply is a list of CodeMasterDetailBean; a null list, a
        // null type or a type matching no group_id leaves every option list unchanged.
        List<CodeMasterDetailBean> list = (List<CodeMasterDetailBean>) obj;
        if (list == null) {
            return;
        }
        // The group_id of each request is rebuilt from RequestParamFactory here, so it must match
        // the value sent in onCreateView.
        if (type != null && type.equals(RequestParamFactory.getInstance().repairTypeParams().get("group_id"))) {
            // Repair type and priority take the received list as it is, including any disabled
            // entries.
            repairTypeOptions = list;
        } else if (type != null && type.equals(RequestParamFactory.getInstance().repairPriorParams().get("group_id"))) {
            priorityOptions = list;
        } else if (type != null && type.equals(RequestParamFactory.getInstance().faultTypeParams().get("group_id"))) {
            // The fault type list is refilled in place with only the entries whose isDisabled is
            // false, so a disabled fault type is never offered.
            faultTypeOptions.clear();
            for (CodeMasterDetailBean bean : list) {
                if (!bean.isDisabled()) {
                    faultTypeOptions.add(bean);
                }
            }
        }
    }

    /**
     * A failed code list leaves its options empty, so the matching picker stays closed.
     */
    @Override
    public <T> void onCodeMasterDetailFailure(T obj) {
    }

    @Override
    public <T> void showClassInfo(T result) {
        // A null result keeps the shift name and classId from the previous lookup.
        ClassInfoByTimeBean infoByTime = (ClassInfoByTimeBean) result;
        if (infoByTime != null) {
            mEtClass.setText(infoByTime.getClassName());
            classId = infoByTime.getClassId();
        }
    }

    /**
     * A failed shift lookup keeps whatever shift was shown before.
     */
    @Override
    public <T> void onFail(T obj) {
    }

    /**
     * The request codes chosen below decide the branch taken in onActivityResult: 1 for pictures,
     * 3 for the repairer, and 4, 5 and 6 for repair type, priority and fault type.
     */
    @OnClick({R.id.tv_repairer_value, R.id.et_occurrence_time_value, R.id.et_fault_picture_value,
            R.id.tv_repair_type_value, R.id.tv_emergency_level_value, R.id.tv_fault_type_value})
    public void onViewClicked(View view) {
        // Drops a click that ClickFilter reports as coming too soon after the last one.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_repairer_value:
                Intent userIntent = new Intent(getActivity(), MaintenancePersonListActivity.class);
                userIntent.putExtra("FROM", "repairer_user");
                userIntent.putExtra("TITLE", getResources().getString(R.string.txt_repairer_select));
                // Passes the current repairer id as the current selection in the person list.
                userIntent.putExtra("SELECT", repairerId);
                startActivityForResult(userIntent, 3);
                break;
            case R.id.et_occurrence_time_value:
                showDatePicker();
                break;
            case R.id.et_fault_picture_value:
                Intent pictureIntent = new Intent(getActivity(), ChoosePictureActivity.class);
                // Current paths are handed to the chooser only when there are some, and "hasPic"
                // is set only in that case.
                if (imagePaths != null && imagePaths.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("BUNDLE_PICTURE_ARR", imagePaths);
                    pictureIntent.putExtras(bundle);
                    pictureIntent.putExtra("hasPic", true);
                }
                startActivityForResult(pictureIntent, 1);
                break;
            case R.id.tv_repair_type_value:
                openCodeMaster(repairTypeOptions, repairTypeCode, R.string.hint_repair_type, 4);
                break;
            case R.id.tv_emergency_level_value:
                openCodeMaster(priorityOptions, repairPriorCode, R.string.hint_emergency_level, 5);
                break;
            case R.id.tv_fault_type_value:
                openCodeMaster(faultTypeOptions, faultTypeCode, R.string.hint_fault_type, 6);
                break;
            default:
                break;
        }
    }

    /**
     * 选项未加载时不打开选择页
     */
    public final void openCodeMaster(List<CodeMasterDetailBean> options, String selected, int titleRes, int requestCode) {
        // Options are null or empty, for example, before the code list has arrived or after it
        // failed.
        if (options == null || options.size() == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), MaintenancePersonListActivity.class);
        // The list travels as an intent extra, so its runtime class must be Serializable or this
        // cast throws.
        intent.putExtra("CodeMaster", (Serializable) options);
        intent.putExtra("SELECT", selected);
        intent.putExtra("TITLE", getResources().getString(titleRes));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            // The returned array replaces the old selection entirely; a null array clears all
            // pictures in refreshPictures.
            imagePaths = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
            refreshPictures();
        } else if (requestCode == 3) {
            // A null user keeps the current repairer.
            RepairUserBean user = (RepairUserBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_SELECT_SINGLE_MEMBER");
            if (user != null) {
                repairerId = user.getValue();
                mTvRepairer.setText(user.getLabel());
            }
        } else {
            // Codes 4 to 6 share the "CodeMaster" extra; a null bean gives an empty label and
            // value, which clears that choice so validate will reject it.
            CodeMasterDetailBean bean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            String label = bean != null ? bean.getLabel() : "";
            String value = bean != null ? bean.getValue() : "";
            if (requestCode == 4) {
                mTvRepairTypeValue.setText(label);
                repairTypeCode = value;
            } else if (requestCode == 5) {
                mTvRepairPriorValue.setText(label);
                repairPriorCode = value;
            } else if (requestCode == 6) {
                // The label and code are stored before the host is told, and a subclass such as
                // QuickOrderActivity2 handles the forwarded code in its own setFaultType.
                tvFaultTypeValue.setText(label);
                faultTypeCode = value;
                // 故障类型用于维修信息页的经验/原因推荐
                if (getActivity() instanceof QuickOrderActivity) {
                    ((QuickOrderActivity) getActivity()).setFaultType(faultTypeCode);
                }
            }
        }
    }

    /**
     * 本地图片转为上传参数，最多显示5张缩略图
     */
    public final void refreshPictures() {
        // Rebuilds everything from imagePaths: the beans are cleared and all thumbnails hidden
        // first, so a shorter new selection leaves no stale entries.
        imageParams.clear();
        for (ImageView imageView : imageViews) {
            imageView.setVisibility(View.GONE);
        }
        // With no paths, the count text is emptied and the thumbnail row hidden.
        if (imagePaths == null || imagePaths.length == 0) {
            mEtFaultPicture.setText("");
            llPic.setVisibility(View.GONE);
            return;
        }
        // The count text is the number followed by R.string.unit_picture, e.g. three paths give
        // "3" plus that unit.
        mEtFaultPicture.setText(imagePaths.length + getResources().getString(R.string.unit_picture));
        llPic.setVisibility(View.VISIBLE);
        // Every path becomes an upload bean flagged "add" with its file encoded by
        // ImageCompressor, even past the fifth; e.g. seven paths yield seven beans but only five
        // thumbnails.
        for (int i = 0; i < imagePaths.length; i++) {
            File file = new File(imagePaths[i]);
            ImageReqParamBean bean = new ImageReqParamBean();
            bean.setFlag("add");
            bean.setFile(ImageCompressor.getInstance(getActivity()).encodeFile(file));
            bean.setName(file.getName());
            imageParams.add(bean);
            if (i < imageViews.length) {
                // A path containing "storage/" is loaded as it stands; any other path is prefixed
                // with ServerConfig.iottpmUrl before loading.
                String path = imagePaths[i].contains("storage/") ? imagePaths[i] : ServerConfig.iottpmUrl + imagePaths[i];
                imageViews[i].setVisibility(View.VISIBLE);
                Glide.with(this).asBitmap().load(path).apply(ImageLoader.loadFailOptions()).into(imageViews[i]);
            }
        }
    }

    /**
     * Opens on the current day; choosing a date then opens the time picker with that date.
     */
    public final void showDatePicker() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, hence the +1, and nothing is zero-padded, so month
            // index 2 and day 5 give "<year>-3-5".
            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
            showTimePicker(date);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void showTimePicker(final String date) {
        Calendar c = Calendar.getInstance();
        new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
            // Hour and minute are padded to two digits, so 9 and 5 become "09" and "05".
            String hour = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
            String min = minute < 10 ? "0" + minute : String.valueOf(minute);
            mEtOccurrenceTime.setText(date + " " + hour + ":" + min);
            // The same text that is shown is parsed by DateUtils.parseToSeconds into faultTime, so
            // the display and the sent value match.
            faultTime = DateUtils.parseToSeconds(date + " " + hour + ":" + min);
            // 故障时间变化后重新取班次
            classInfoPresenter.trigger(RequestParamFactory.getInstance().timeParams(faultTime));
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    /**
     * 必填：故障类型、维修类型、紧急程度；未通过时提示并返回false
     */
    public boolean validate() {
        // The checks run in this order, so only the first missing choice is reported.
        if (TextUtils.isEmpty(faultTypeCode)) {
            ToastHelper.showTextToast(getActivity(), getString(R.string.hint_fault_type));
            return false;
        }
        if (TextUtils.isEmpty(repairTypeCode)) {
            ToastHelper.showTextToast(getActivity(), getString(R.string.hint_repair_type));
            return false;
        }
        if (TextUtils.isEmpty(repairPriorCode)) {
            ToastHelper.showTextToast(getActivity(), getString(R.string.hint_emergency_level));
            return false;
        }
        return true;
    }

    /**
     * 故障信息提交参数（与报修单字段同名）
     */
    public HashMap<String, Object> collectParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("repair_user_id", repairerId);
        params.put("fault_time", faultTime);
        params.put("class_id", classId);
        params.put("repair_type", repairTypeCode);
        params.put("repair_prior", repairPriorCode);
        params.put("fault_type", faultTypeCode);
        // The description is read from the box at call time rather than from a stored field.
        params.put("fault_describe", mEtRepairRemarks.getText().toString());
        // img_list is always present and is an empty array when no pictures are selected.
        params.put("img_list", imageParams.toArray(new ImageReqParamBean[0]));
        return params;
    }
}
