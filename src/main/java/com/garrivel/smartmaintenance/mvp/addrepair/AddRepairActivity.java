/*
 * Activity that builds a repair report for one device and sends it as a new repair or as an
 * update. With no draft in the intent it opens the scanner at start; with a draft it loads that
 * draft into the form. Startup chains dictionary requests through the shared pendingRequestType
 * field: repair types, then emergency levels, then the device's fault types, all answered in
 * onCodeMasterDetailSuccess. A device chosen by scan, list pick or draft fills the read-only rows
 * and reloads the server-defined custom fields into llDeviceCustomize and llFaultInfo, and those
 * widgets write their values into customizeValues. The fault time drives a class lookup, and
 * submitRepair merges the form bean, a picture diff and customizeValues into one JSON body.
 */
package com.garrivel.smartmaintenance.mvp.addrepair;

import com.bumptech.glide.Glide;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.AddRepairRequestBean;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.ClassInfoByTimeBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Rules;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.bean.IsInspectBean;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.bean.RepairUserBean;
import com.garrivel.smartmaintenance.bean.request.IsInspectRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.choosepicture.ChoosePictureActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;
import com.google.zxing.client.android.CaptureActivity;

import app.constant.Keys;
import app.presenter.CodeMasterDetailApi;
import app.presenter.CodeMasterGroupRequester;
import app.core.repair.RepairPresenter;
import app.core.repair.RepairRemoteImpl;
import app.core.repair.RepairRequester;
import app.core.repair.RepairView;
import app.core.device.ClassInfoPresenter;
import app.core.device.ClassInfoRequest;
import app.core.device.ClassInfoTrigger;
import app.core.device.ClassInfoView;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.config.RequestParamFactory;
import app.config.ServerConfig;
import app.util2.DateUtils;
import app.util2.LoadingDialog;
import app.util2.AppLogger;
import app.util2.ImageCompressor;
import app.util2.ImageLoader;
import app.util2.StringUtils;
import app.util2.ToastHelper;
import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;
import app.dialog.DialogUtils;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * @description 新建报修
 * -----------
 */
public class AddRepairActivity extends BaseActivity implements RepairView, ClassInfoView, CustomizeView, CodeMasterDetailApi.CodeMasterDetailCallback {

    /**
     * The view fields below are filled when ButterKnife binds this activity, so any code that
     * reads them has to run after that binding.
     */
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.rv_type)
    public RelativeLayout rvType;
    @BindView(R.id.et_type)
    public TextView mEtType;
    @BindView(R.id.et_code)
    public TextView mEtCode;
    @BindView(R.id.rv_name)
    public RelativeLayout rvName;
    @BindView(R.id.et_name)
    public TextView mEtName;
    @BindView(R.id.rv_location)
    public RelativeLayout rvLocation;
    @BindView(R.id.et_location)
    public TextView mEtLocation;
    @BindView(R.id.rv_department)
    public RelativeLayout rvDepartment;
    @BindView(R.id.et_department)
    public TextView mEtDepartment;
    @BindView(R.id.et_occurrence_time_value)
    public EditText mEtOccurrenceTime;
    /**
     * Label of the device-detail toggle. Its tag holds "EXPAND" or "FOLD", and onViewClicked reads
     * that tag to decide which way to switch.
     */
    @BindView(R.id.tvCheckDetail)
    public TextView tvCheckDetail;
    /**
     * Shows the picture count as the number plus the unit string. Tapping it opens the picture
     * chooser, and hasUnsavedChanges compares this text with the draft's count.
     */
    @BindView(R.id.et_fault_picture_value)
    public EditText mEtFaultPicture;
    @BindView(R.id.rl_fault_type)
    public RelativeLayout rlFaultType;
    @BindView(R.id.tvFaultTypeValue)
    public TextView tvFaultTypeValue;
    /**
     * Button for scanning another device. initData hides it when the draft comes from
     * InspectWorkLoadResultActivity.
     */
    @BindView(R.id.tv_scan_add)
    public TextView tVScanAdd;
    /**
     * Container for baseInfo custom fields. renderCustomizeFields keeps its first child and
     * rebuilds everything after it.
     */
    @BindView(R.id.llDeviceCustomize)
    public LinearLayout llDeviceCustomize;
    /**
     * Fault section. renderCustomizeFields keeps its first eleven children and treats every later
     * child as a custom widget to remove and redraw.
     */
    @BindView(R.id.llFaultInfo)
    public LinearLayout llFaultInfo;
    @BindView(R.id.tv_repair_type_value)
    public TextView mTvRepairTypeValue;
    @BindView(R.id.et_class_value)
    public EditText mEtClass;
    @BindView(R.id.tv_emergency_level_value)
    public TextView mTvRepairPriorValue;
    @BindView(R.id.tv_repairer_value)
    public TextView mTvRepairer;
    @BindView(R.id.et_repair_remarks_value)
    public EditText mEtRepairRemarks;
    /**
     * Picture preview strip. Its visibility also serves as the "has pictures" test in validateForm
     * when a photo is required.
     */
    @BindView(R.id.llPic)
    public LinearLayout llPic;
    @BindView(R.id.ivDevicePic1)
    public ImageView ivDevicePic1;
    @BindView(R.id.ivDevicePic2)
    public ImageView ivDevicePic2;
    @BindView(R.id.ivDevicePic3)
    public ImageView ivDevicePic3;
    @BindView(R.id.ivDevicePic4)
    public ImageView ivDevicePic4;
    @BindView(R.id.ivDevicePic5)
    public ImageView ivDevicePic5;
    /**
     * Folded device-detail block. initViews hides it at start and the toggle shows or hides it.
     */
    @BindView(R.id.llDeviceDetail)
    public LinearLayout llDeviceDetail;


    /**
     * 扫描请求码
     */
    private static final int REQUEST_CODE_SCAN = 1001;
    /**
     * Request code for scans started from the scan button. Unlike REQUEST_CODE_SCAN, cancelling
     * this scan leaves the screen open.
     */
    private static final int REQUEST_INSPECT = 1002;

    /**
     * 相机拍摄上传
     */
    private static final int REQUEST_PICTURE = 1;

    /**
     * 请求 选择报修人
     */
    private static final int REQ_REPAIRMAN_LOGIN = 3;

    /**
     * 请求 选择 报修类型
     */
    private static final int REQUEST_REPAIR_TYPE = 4;
    /**
     * 请求 选择 紧急程度
     */
    private static final int REQUEST_EMERGENCY_LEVEL = 5;
    /**
     * 请求 故障类型
     */
    private static final int REQUEST_FAULT_TYPE = 6;
    /**
     * 报修
     */
    public RepairRequester repairPresenter;
    /**
     * 故障类型
     */
    public CodeMasterGroupRequester deviceDetailPresenter;
    /**
     * 自定义
     */
    public CustomizeTrigger devicePresenter;
    /**
     * 字典获取数据
     */
    public CodeMasterDetailApi codeMasterPresenter;
    /**
     * 时间获取班组
     */
    public ClassInfoTrigger customizePresenter;

    /**
     * 当前字典请求类型：修理类型、紧急程度、故障类型
     */
    public String pendingRequestType = "";

    /**
     * Dictionary lists filled by the startup chain. Each picker opens only once its list is
     * non-empty. faultTypeList is appended to, so callers clear it whenever a new device is
     * chosen.
     */
    public List<CodeMasterDetailBean> repairTypeList;
    public List<CodeMasterDetailBean> emergencyLevelList;
    public List<CodeMasterDetailBean> faultTypeList = new ArrayList<>();

    /**
     * Pictures loaded from a draft. submitRepair uses them to flag with "del" any picture the user
     * removed.
     */
    public ArrayList<ImageReqParamBean> originalImageList;
    /**
     * Current pictures. refreshPictures rebuilds it with each entry flagged "add", and
     * fillRepairDetail fills it from the draft.
     */
    public ArrayList<ImageReqParamBean> imageList;
    /**
     * Subset of imageList that goes out as imgList: new pictures plus deleted originals.
     */
    public ArrayList<ImageReqParamBean> uploadList = new ArrayList<>();

    /**
     * 是否拍照必填
     */
    public boolean photoRequired;

    /**
     * Class id from the latest class lookup by fault time (showClassInfo) or from the draft.
     * submitRepair sends it as it is.
     */
    public String classId;

    /**
     * 上报人名称
     */
    public String repairerName = "";
    /**
     * 上报人id
     */
    public String repairerId = "";
    /**
     * 故障发生时间
     */
    public String faultTime = "";
    /**
     * 最终结果
     */
    public ArrayList<String> picturePaths = new ArrayList<>();
    // 初始发生时间，用于判断是否修改
    public String createTime;
    /**
     * 动态显示的自定义数据
     */
    public CustomizeResponseBean customizeResponse;
    /**
     * 已选图片路径
     */
    public String[] imagePaths;
    // 上传服务器成功保存的路径集合
    public ArrayList<String> uploadedPaths = new ArrayList<>();
    // 手机本地上传路径集合
    public ArrayList<String> localUploadPaths = new ArrayList<>();
    // 资产ID
    public String deviceId = "";
    // 资产类型 -- wbType
    public String wbType = "";
    // 故障类型value
    public String faultTypeCode;
    // 紧急程度value
    public String repairPriorCode;
    // 报修类型value
    public String repairTypeCode;
    /**
     * Prefill values from the REPAIR_DETAIL_MAP extra, keyed by custom field name. Every add*Field
     * method prefers these over anything in customizeValues and copies them in.
     */
    public HashMap<String, Object> extraParams = new HashMap<>();
    /**
     * Current value of every custom field, keyed by name. Null means empty, which fails a required
     * check. submitRepair lays the whole map over the request body.
     */
    public HashMap<String, Object> customizeValues = new HashMap<>();
    /**
     * Draft from INTENT_KEY_TEMP_SAVE_DETAIL. When set, it supplies the device, pictures, repair
     * id and update time, and it is the baseline that hasUnsavedChanges compares against.
     */
    public RepairDetailBean repairDetail;
    /**
     * Caller name from INTENT_FROM. "RepairRecordsActivity" switches submission to updateRepair,
     * and "InspectWorkLoadResultActivity" hides the scan button.
     */
    public String fromPage;
    /**
     * Device set from the intent, a scan lookup or a list pick. submitRepair takes the device id
     * and wbType from it first and falls back to repairDetail only when it is null.
     */
    public DeviceDetailBean selectedDevice;
    /**
     * Id and wbType of the last scanned or picked device. They are held so showError can look the
     * device up once the inspect check answers.
     */
    public String scannedDeviceId;
    public String scannedWbType;
    /**
     * Inspection id from INSPECT_ID. It is sent with the repair, and fillRepairDetail uses it to
     * pick a default repair type.
     */
    public String inspectId;
    /**
     * The five preview views in display order. initData builds this array before fillRepairDetail
     * indexes into it, and the five slots cap how many previews are shown.
     */
    public ImageView[] picViews;

    public AddRepairActivity() {
        new HashMap<>();
    }

    /**
     * 退出提示对话框
     */
    public final void showQuitDialog() {
        // Confirm dialog with cancel and confirm labels. The first listener only dismisses; the
        // second dismisses and finishes, which throws away whatever was entered.
        DialogUtils.showConfirmDialog(
                context,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.quit_toast),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
    }

    @Override
    public <T> void showRepair(T t) {
        // Success reply of addRepair or updateRepair: it hides loading, toasts, returns RESULT_OK
        // to the caller and closes. A null reply does nothing, so the loading dialog stays up.
        if (t != null) {
            LoadingDialog.dismissLoading();
            ToastHelper.showTextToast(AddRepairActivity.this, getResources().getString(R.string.submit_success));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * The inspect check result is read in showError as an IsInspectBean; this callback does
     * nothing.
     */
    @Override
    public <T> void showInspect(T t) {
    }

    @Override
    public <T> void onFail(T t) {
        // Failure path for the repair presenter calls. Loading is hidden before anything else, and
        // the server message is toasted only when a BaseBean is given.
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    public final void startCaptureWithPermission(int req) {
        // Launches the scanner only from onAllGranted, after CAMERA is granted. A denial just
        // toasts and a never-ask answer does nothing, so the form stays open without a device.
        PermissionManager.getInstance().requestPermissions(AddRepairActivity.this, new String[]{Manifest.permission.CAMERA},
                new PermissionCallback() {
                    @Override
                    public void onGranted(String... strings) {

                    }

                    @Override
                    public void onDenied(String... strings) {
                        ToastHelper.showTextToast(AddRepairActivity.this, AddRepairActivity.this.getString(R.string.permisson_camera));
                    }

                    @Override
                    public void onNeverAsk(String... strings) {
                    }

                    @Override
                    public void onAllGranted() {
                        startCapture(req);
                    }

                });
    }

    /**
     * Adds a multi-choice widget for checkbox fields and multiple-select fields. Its value comes
     * from extraParams (copied into customizeValues), else from what customizeValues already holds
     * so a re-render keeps edits, else from the default.
     */
    public final void addCheckboxField(final Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose dialogChoose = new CustomizeDialogChoose(AddRepairActivity.this, customize, "checkbox");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Only the faultInfo and baseInfo tabs get a view attached. A field in any other tab shows
        // nothing but still gets its value seeded below.
        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(dialogChoose, params);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(dialogChoose, params);
        }
        if (extraParams.containsKey(customize.getName())) {
            dialogChoose.setValue(extraParams.get(customize.getName()));
            customizeValues.put(customize.getName(), extraParams.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                dialogChoose.setValue(customizeValues.get(customize.getName()));
            } else {
                // An empty string or an empty list default is stored as null, so a required
                // checkbox with no default fails validation until the user picks something. Any
                // non-string default is read as a list.
                if (customize.getDefaultValue() instanceof String) {
                    if (TextUtils.isEmpty((String) customize.getDefaultValue())) {
                        customizeValues.put(customize.getName(), null);
                    } else {
                        customizeValues.put(customize.getName(), customize.getDefaultValue());
                    }
                } else {
                    List<String> result = (List<String>) customize.getDefaultValue();
                    if (result.size() <= 0) {
                        customizeValues.put(customize.getName(), null);
                    } else {
                        customizeValues.put(customize.getName(), customize.getDefaultValue());
                    }
                }
            }

        }
        dialogChoose.setSelectCallBackListener(new CustomizeDialogChoose.OnSelectCallBackListener() {
            @Override
            public void onSelect(ArrayList<Integer> strs, ArrayList<String> values) {
                // The display text starts with three spaces, adds each value followed by the list
                // separator, then drops the last separator: values A and B give "   A、B". With no
                // values it shrinks to two spaces, trims to empty and stores null. Otherwise the
                // stored value is the JSON array of values, not the display text.
                String dialog = "   ";
                for (String str : values) {
                    dialog += str + "、";
                }
                dialog = dialog.substring(0, dialog.length() - 1);
                dialogChoose.setValue(dialog);
                if (TextUtils.isEmpty(dialog.trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), JSON.toJSON(values));
                }
            }
        });
    }

    /**
     * Shows the four device rows, each with its value or the placeholder string. deviceId changes
     * only when the device has an id, and wbType only when it has a type name, so a missing value
     * keeps the previous one.
     */
    public final void fillDeviceInfo(DeviceDetailBean device) {
        rvType.setVisibility(View.VISIBLE);
        rvName.setVisibility(View.VISIBLE);
        rvLocation.setVisibility(View.VISIBLE);
        rvDepartment.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(device.getDeviceId())) {
            mEtCode.setText(R.string.empty_placeholder);
        } else {
            mEtCode.setText(device.getDeviceId());
            deviceId = device.getDeviceId();
        }
        if (TextUtils.isEmpty(device.getWbTypeName())) {
            mEtType.setText(R.string.empty_placeholder);
        } else {
            mEtType.setText(device.getWbTypeName());
            wbType = device.getWbType();
        }
        if (TextUtils.isEmpty(device.getDeviceName())) {
            mEtName.setText(R.string.empty_placeholder);
        } else {
            mEtName.setText(device.getDeviceName());
        }
        if (TextUtils.isEmpty(device.getDevicePlace())) {
            mEtLocation.setText(R.string.empty_placeholder);
        } else {
            mEtLocation.setText(device.getDevicePlace());
        }
        if (TextUtils.isEmpty(device.getDeptName())) {
            mEtDepartment.setText(R.string.empty_placeholder);
        } else {
            mEtDepartment.setText(device.getDeptName());
        }
        // Custom fields are reloaded last because isWbTypeAllowed filters them by the wbType set
        // just above.
        loadDeviceCustomize();
    }

    /**
     * Loads a draft into every form field. Any field that is empty in the draft keeps what the
     * form already shows. After that it rebuilds the picture state and reloads the custom fields.
     */
    public final void fillRepairDetail(RepairDetailBean repairDetail) {
        rvType.setVisibility(View.VISIBLE);
        rvName.setVisibility(View.VISIBLE);
        rvLocation.setVisibility(View.VISIBLE);
        rvDepartment.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(repairDetail.getDeviceID())) {
            mEtCode.setText(R.string.empty_placeholder);
        } else {
            mEtCode.setText(repairDetail.getDeviceID());
            deviceId = repairDetail.getDeviceID();
        }
        if (TextUtils.isEmpty(repairDetail.getWbTypeName())) {
            mEtType.setText(R.string.empty_placeholder);
        } else {
            mEtType.setText(repairDetail.getWbTypeName());
            wbType = repairDetail.getWbType();
        }
        if (TextUtils.isEmpty(repairDetail.getDeviceName())) {
            mEtName.setText(R.string.empty_placeholder);
        } else {
            mEtName.setText(repairDetail.getDeviceName());
        }
        if (TextUtils.isEmpty(repairDetail.getDevicePlace())) {
            mEtLocation.setText(R.string.empty_placeholder);
        } else {
            mEtLocation.setText(repairDetail.getDevicePlace());
        }
        if (TextUtils.isEmpty(repairDetail.getDeptName())) {
            mEtDepartment.setText(R.string.empty_placeholder);
        } else {
            mEtDepartment.setText(repairDetail.getDeptName());
        }
        if (!TextUtils.isEmpty(repairDetail.getFaultTime())) {
            mEtOccurrenceTime.setText(DateUtils.formatMinute(repairDetail.getFaultTime()));
            faultTime = repairDetail.getFaultTime();
        }
        if (!TextUtils.isEmpty(repairDetail.getClassName())) {
            mEtClass.setText(repairDetail.getClassName());
            classId = repairDetail.getClassId();
        }
        if (!TextUtils.isEmpty(repairDetail.getRepairUserName())) {
            mTvRepairer.setText(repairDetail.getRepairUserName());
        }

        if (!TextUtils.isEmpty(repairDetail.getRepairUserName())) {
            mTvRepairer.setText(repairDetail.getRepairUserName());
            repairerId = repairDetail.getRepairUserId();
        }
        // A draft opened with an inspect id but no repair type name gets the label "事前" and code
        // "1". Whenever the draft has a repair type name, that name and its code win instead.
        if (!TextUtils.isEmpty(inspectId) && TextUtils.isEmpty(repairDetail.getRepairTypeName())) {
            mTvRepairTypeValue.setText("事前");
            repairTypeCode = "1";
        } else if (!TextUtils.isEmpty(repairDetail.getRepairTypeName())) {
            mTvRepairTypeValue.setText(repairDetail.getRepairTypeName());
            repairTypeCode = repairDetail.getRepairType();
        }
        if (!TextUtils.isEmpty(repairDetail.getFaultTypeName())) {
            tvFaultTypeValue.setText(repairDetail.getFaultTypeName());
            faultTypeCode = repairDetail.getFaultType();
        }
        if (!TextUtils.isEmpty(repairDetail.getRepairPriorName())) {
            mTvRepairPriorValue.setText(repairDetail.getRepairPriorName());
            repairPriorCode = repairDetail.getRepairPrior();
        }
        if (!TextUtils.isEmpty(repairDetail.getFaultDescribe())) {
            mEtRepairRemarks.setText(repairDetail.getFaultDescribe());
        }
        // Each draft picture becomes one bean with file and url both set to the server path, and
        // the same instance goes into both imageList and originalImageList. A flag set through
        // either list therefore shows in both, and submitRepair matches originals by this file
        // value.
        if (repairDetail.getImgList() != null && repairDetail.getImgList().length > 0) {
            mEtFaultPicture.setText(repairDetail.getImgList().length + getResources().getString(R.string.unit_picture));
            imageList = new ArrayList<>();
            originalImageList = new ArrayList<>();
            imagePaths = new String[repairDetail.getImgList().length];
            for (int i = 0; i < repairDetail.getImgList().length; i++) {
                // Only the first five pictures are shown, one for each entry in picViews.
                if (i > 4) {
                    break;
                }
                ImageReqParamBean bean = new ImageReqParamBean();
                bean.setName(repairDetail.getImgList()[i].getName());
                bean.setFile(repairDetail.getImgList()[i].getImgUrl());
                bean.setUrl(repairDetail.getImgList()[i].getImgUrl());
                imageList.add(bean);
                originalImageList.add(bean);
                imagePaths[i] = repairDetail.getImgList()[i].getImgUrl();
                picViews[i].setVisibility(View.VISIBLE);
                RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
                // Draft paths are joined onto ServerConfig.iottpmUrl to form the preview URL.
                // Glide shows the load-failure image from ImageLoader if loading fails.
                request.load(ServerConfig.iottpmUrl + repairDetail.getImgList()[i].getImgUrl());
                request.apply(ImageLoader.loadFailOptions()).into(picViews[i]);
            }
            llPic.setVisibility(View.VISIBLE);
        }
        loadDeviceCustomize();
    }


    @Override
    public <T> void showCustomize(T t) {
        // Reply to loadDeviceCustomize. It stores the field definitions, which validateForm later
        // walks, and redraws every custom widget.
        customizeResponse = (CustomizeResponseBean) t;
        renderCustomizeFields();
    }

    /**
     * Asks the ClassInfoTrigger held in customizePresenter for the class that matches the given
     * time. The reply lands in showClassInfo. onResume and each completed time pick call this.
     */
    public final void requestCustomizeList(String occurrenceTime) {
        HashMap<String, String> param = RequestParamFactory.getInstance().timeParams(occurrenceTime);
        customizePresenter.requestClassInfo(param);
    }

    /**
     * Routes each dictionary reply by pendingRequestType alone. If a picker tap changes that field
     * before a reply arrives, the reply goes to whatever branch the field now names.
     */
    @Override
    public <T> void onCodeMasterDetailSuccess(String table, T t) {
        LoadingDialog.dismissLoading();
        final ArrayList<CodeMasterDetailBean> list = (ArrayList<CodeMasterDetailBean>) t;
        // Chain order: repair types arrive first, the field is switched to repairPriorKey and
        // emergency levels are requested. Their reply then calls queryDeviceDetail, which switches
        // to faultTypeKey when a device is known.
        if (Keys.repairPriorKey.equals(pendingRequestType)) {
            emergencyLevelList = list;
            queryDeviceDetail();
        } else if (Keys.repairTypeKey.equals(pendingRequestType)) {
            // 报修类型
            repairTypeList = list;
            pendingRequestType = Keys.repairPriorKey;
            HashMap<String, String> param = RequestParamFactory.getInstance().repairPriorParams();
            codeMasterPresenter.getCodeMasterDetail(this, param, this);
        } else if (Keys.faultTypeKey.equals(pendingRequestType)) {
            // The disabled flag is checked on top-level entries only; children are kept exactly as
            // the reply gives them.
            for (CodeMasterDetailBean bean : list) {
                if (!bean.isDisabled()) {
                    faultTypeList.add(bean);
                }
            }
            // Searches three levels (entry, child, grandchild) for the value equal to
            // faultTypeCode and copies that node's photo flag into photoRequired. Later matches
            // overwrite earlier ones. With no match, photoRequired keeps its previous value.
            if (faultTypeCode != null && faultTypeList != null && faultTypeList.size() > 0) {
                for (int i = 0; i < faultTypeList.size(); i++) {
                    if (faultTypeList.get(i).getValue() != null && faultTypeList.get(i).getValue().equals(faultTypeCode)) {
                        photoRequired = faultTypeList.get(i).isIs_photo();
                    } else if (faultTypeList.get(i).getChildren() != null && faultTypeList.get(i).getChildren().size() > 0) {
                        for (int j = 0; j < faultTypeList.get(i).getChildren().size(); j++) {
                            if (faultTypeList.get(i).getChildren().get(j).getValue() != null && faultTypeList.get(i).getChildren().get(j).getValue().equals(faultTypeCode)) {
                                photoRequired = faultTypeList.get(i).getChildren().get(j).isIs_photo();
                            } else if (faultTypeList.get(i).getChildren().get(j).getChildren() != null && faultTypeList.get(i).getChildren().get(j).getChildren().size() > 0) {
                                for (int k = 0; k < faultTypeList.get(i).getChildren().get(j).getChildren().size(); k++) {
                                    if (faultTypeList.get(i).getChildren().get(j).getChildren().get(k).getValue() != null && faultTypeList.get(i).getChildren().get(j).getChildren().get(k).getValue().equals(faultTypeCode)) {
                                        photoRequired = faultTypeList.get(i).getChildren().get(j).getChildren().get(k).isIs_photo();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows loading, then requests device details by scanned code and wbType. The reply goes to
     * showDeviceDetail, or to onFail, and both hide the dialog.
     */
    public void queryDeviceByCode(String scannedData, String wbType) {
        // 显示等待框
        LoadingDialog.showLoading(AddRepairActivity.this);
        // 根据资产编码查询资产详情
        HashMap<String, String> param = RequestParamFactory.getInstance().codeAndNameParams(scannedData, wbType);
        repairPresenter.queryDeviceDetail(param);
    }

    /**
     * Builds the request and sends it. isSave true is the temporary save, which skips
     * validateForm; false is the final submit. The result arrives in showRepair or onFail.
     */
    public final void submitRepair(boolean isSave) {
        LoadingDialog.showLoading(AddRepairActivity.this);
        AddRepairRequestBean bean = new AddRepairRequestBean();
        if (selectedDevice != null) {
            bean.setDeviceId(selectedDevice.getDeviceId());
            bean.setWbType(selectedDevice.getWbType());
        } else if (repairDetail != null) {
            bean.setDeviceId(repairDetail.getDeviceID());
            bean.setWbType(repairDetail.getWbType());
        }
        if (repairerId != null) {
            bean.setRepairUserId(repairerId);
        }
        // Picture diff against the draft. Every original starts flagged "del". If any current
        // entry has the same file, both flags are cleared and the original counts as kept. Any
        // original not kept is appended to imageList so its deletion is sent.
        if (originalImageList != null && originalImageList.size() > 0) {
            for (int i = 0; i < originalImageList.size(); i++) {
                // 默认为所有原有图片设置删除标识
                originalImageList.get(i).setFlag("del");
                boolean flag = false;
                for (int j = 0; j < imageList.size(); j++) {
                    if (imageList.get(j).getFile() == null || imageList.get(j).getFile().equals(originalImageList.get(i).getFile())) {
                        originalImageList.get(i).setFlag(""); // 如果找到原来图片，就去掉删除标识
                        imageList.get(j).setFlag("");
                        flag = true;
                    }
                }
                if (!flag) {
                    imageList.add(originalImageList.get(i));
                }
            }
        }
        // Keeps entries whose file is set and does not start with "files", which are new pictures,
        // plus entries flagged "del". Kept server pictures are left out. Example: originals
        // files/a and files/b with current [files/a flagged add, an encoded local picture flagged
        // add]. a is kept and its flag cleared, b is appended flagged del, and uploadList is
        // [local, b].
        if (imageList != null && imageList.size() > 0) {
            uploadList.clear();
            for (int i = 0; i < imageList.size(); i++) {
                if (!TextUtils.isEmpty(imageList.get(i).getFile()) && !imageList.get(i).getFile().startsWith("files")) {
                    uploadList.add(imageList.get(i));
                } else if (!TextUtils.isEmpty(imageList.get(i).getFlag()) && imageList.get(i).getFlag().equals("del")) {
                    uploadList.add(imageList.get(i));
                }
            }
            ImageReqParamBean[] imageArr = new ImageReqParamBean[uploadList.size()];
            for (int i = 0; i < uploadList.size(); i++) {
                imageArr[i] = uploadList.get(i);
            }
            bean.setImgList(imageArr);
        }
        if (!TextUtils.isEmpty(mEtRepairRemarks.getText().toString())) {
            bean.setFaultDescribe(mEtRepairRemarks.getText().toString());
        }
        if (!TextUtils.isEmpty(inspectId)) {
            bean.setInspectId(inspectId);
        }
        bean.setFaultTime(faultTime);
        bean.setClassId(classId);
        bean.setRepairType(repairTypeCode);
        bean.setRepairPrior(repairPriorCode);
        bean.setFaultType(faultTypeCode);
        bean.setTemporarySave(isSave);
        if (repairDetail != null) {
            bean.setRepairId(repairDetail.getRepairID());
            bean.setUpdateTime(repairDetail.getUpdateTime());
        }
        // The bean goes through JSON into a map so that custom field values can be added as
        // top-level keys. A custom field with the same name as a bean property replaces that
        // property.
        HashMap<String, Object> map = JSON.parseObject(JSON.toJSONString(bean), HashMap.class);
        map.putAll(customizeValues);
        JSONObject json = JSON.parseObject(JSON.toJSONString(map));
        // Callers from "RepairRecordsActivity" go through updateRepair. All other callers use
        // addRepair, and drafts still carry their repair id and update time from above.
        if ("RepairRecordsActivity".equals(fromPage)) {
            repairPresenter.updateRepair(json);
        } else {
            repairPresenter.addRepair(json);
        }
    }

    /**
     * Decides whether a custom field applies to the current device type. With no current wbType,
     * or no list on the field, the field passes. Otherwise wbType must be in the list: wbType B
     * passes with [A, B] and fails with [A].
     */
    public final boolean isWbTypeAllowed(String[] wb_types) {
        if (TextUtils.isEmpty(wbType)) {
            return true;
        }
        if (wb_types != null && wb_types.length > 0) {
            for (String item : wb_types) {
                if (wbType.equals(item)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 打开扫码页面
     *
     * @param requestCode 请求码
     */
    public final void startCapture(int requestCode) {
        // Opens the scanner with the ADD_REPAIR marker, plus the draft's data source and order id
        // when present. The result returns to onActivityResult under requestCode.
        Intent intent = new Intent(AddRepairActivity.this, CaptureActivity.class);
        intent.putExtra("ADD_REPAIR", "ADD_REPAIR");
        if (repairDetail != null && !TextUtils.isEmpty(repairDetail.getDataFrom())) {
            intent.putExtra("DATAFROM", repairDetail.getDataFrom());
        }
        if (repairDetail != null && !TextUtils.isEmpty(repairDetail.getDataOrderId())) {
            intent.putExtra("INSPECTID", repairDetail.getDataOrderId());
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Date widget, seeded the same way as the other fields, except that a default of "usedate"
     * seeds the current time in milliseconds as a string. A pick shows the date and stores it
     * parsed with the field's own format option, so getOption() must be non-null by then.
     */
    public final void addDatePickerField(Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose dialogChoose = new CustomizeDialogChoose(AddRepairActivity.this, customize, "datePicker");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(dialogChoose, params);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(dialogChoose, params);
        }
        if (extraParams.containsKey(customize.getName())) {
            dialogChoose.setValue(extraParams.get(customize.getName()));
            customizeValues.put(customize.getName(), extraParams.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                dialogChoose.setValue(customizeValues.get(customize.getName()));
            } else {
                if ("usedate".equals(customize.getDefaultValue())) {
                    customizeValues.put(customize.getName(), String.valueOf(System.currentTimeMillis()));
                } else {
                    customizeValues.put(customize.getName(), customize.getDefaultValue());
                }
            }
        }

        dialogChoose.setOnDatePickerCallBackListener(new CustomizeDialogChoose.OnDatePickListener() {
            @Override
            public void onDatePick(String date) {
                dialogChoose.setValueDate(date);

                customizeValues.put(customize.getName(), DateUtils.parseToSecondsWithPattern(date, customize.getOption().getFormat()));
            }
        });
    }

    /**
     * Second step of choosing the fault time; it opens a 24-hour dialog. The preset comes from
     * faultTime, read as year-month-day hour:minute, so the third dash-separated part holds the
     * day, a space, then the time. With no faultTime the preset is the current clock.
     */
    public final void showTimePicker(final String date) {
        int hour, minute;
        Calendar mCalendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(faultTime)) {
            String[] frags = DateUtils.formatMinute(faultTime).split("-");
            hour = Integer.parseInt(frags[2].split(" ")[1].split(":")[0]);
            minute = Integer.parseInt(frags[2].split(" ")[1].split(":")[1]);
        } else {
            hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            minute = mCalendar.get(Calendar.MINUTE);
        }
        TimePickerDialog dialog = new TimePickerDialog(AddRepairActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Pads hour and minute to two digits, so 9 and 5 become "09:05". The date part
                // from showDatePicker is not padded. The text, faultTime and the class lookup are
                // then all updated for the new time.
                String hours = String.valueOf(hourOfDay);
                String minutes = String.valueOf(minute);
                if (hours.length() == 1) {
                    hours = "0" + hours;
                }
                if (minutes.length() == 1) {
                    minutes = "0" + minutes;
                }
                mEtOccurrenceTime.setText(date + " " + hours + ":" + minutes);
                faultTime = DateUtils.parseToSeconds(date + " " + hours + ":" + minutes);
                requestCustomizeList(faultTime);
            }
        }, hour, minute, true);
        dialog.show();
    }

    /**
     * Single-line text field. Every edit stores the trimmed text, or null when it trims to empty,
     * so a required check treats blank input as missing.
     */
    public final void addInputField(final Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        final CustomizeInput input = new CustomizeInput(AddRepairActivity.this, customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(input, params);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(input, params);
        }
        if (extraParams.containsKey(customize.getName())) {
            input.setValue(extraParams.get(customize.getName()));
            customizeValues.put(customize.getName(), extraParams.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                input.setValue(customizeValues.get(customize.getName()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }

        input.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), editable.toString().trim());
                }
            }
        });
    }

    /**
     * Number field with the same seeding as the other fields. Empty input stores null.
     */
    public final void addInputNumberField(final Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        final CustomizeInputNumber number = new CustomizeInputNumber(AddRepairActivity.this, customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(number, params);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(number, params);
        }
        if (extraParams.containsKey(customize.getName())) {
            number.setValue(extraParams.get(customize.getName()));
            customizeValues.put(customize.getName(), extraParams.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                number.setValue(customizeValues.get(customize.getName()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }

        number.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    // Stores text rounded to the field's precision: precision 2 turns 3.14159 into
                    // "%.2f" and "3.14", and precision 0 turns 2.6 into "3".
                    Float f = Float.valueOf(editable.toString().trim());
                    String format = "%." + customize.getOption().getPrecision() + "f";
                    String value = String.format(format, f);
                    customizeValues.put(customize.getName(), value);
                }
            }
        });
    }

    /**
     * Single-choice widget, used for radio fields and for select fields without multiple. A pick
     * shows the chosen string and stores that same string.
     */
    public final void addRadioField(final Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        final CustomizeDialogChoose dialogChoose = new CustomizeDialogChoose(AddRepairActivity.this, customize, "radio");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(dialogChoose, params);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(dialogChoose, params);
        }
        if (extraParams.containsKey(customize.getName())) {
            dialogChoose.setValue(extraParams.get(customize.getName()));
            customizeValues.put(customize.getName(), extraParams.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                dialogChoose.setValue(customizeValues.get(customize.getName()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }

        dialogChoose.setRadioItemClickListener(new CustomizeDialogChoose.OnRadioItemClickListener() {
            @Override
            public void onRadioItemClick(String value) {
                dialogChoose.setValue(value);
                customizeValues.put(customize.getName(), value);
            }
        });
    }

    @Override
    public <T> void onCodeMasterDetailFailure(T t) {
        // Hides loading and shows the server message. When pendingRequestType says fault types,
        // faultTypeList is emptied, which keeps the fault picker closed until a later load
        // succeeds.
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean dto = (BaseBean) t;
            ToastHelper.showTextToast(context, dto.message);
        }
        if (Keys.faultTypeKey.equals(pendingRequestType)) {
            faultTypeList.clear();
        }
    }

    /**
     * Switch widget. Each toggle stores a Boolean, unlike the text stored by the input widgets.
     */
    public final void addSwitchField(final Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        final CustomizeSwitch view = new CustomizeSwitch(AddRepairActivity.this, customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(view, params);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(view, params);
        }
        if (extraParams != null && extraParams.containsKey(customize.getName())) {
            view.setValue(extraParams.get(customize.getName()));
            customizeValues.put(customize.getName(), extraParams.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                view.setValue(customizeValues.get(customize.getName()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                customizeValues.put(customize.getName(), b);
            }
        });
    }

    /**
     * Multi-line text field, handled like addInputField: it stores the trimmed text, or null when
     * blank.
     */
    public final void addTextAreaField(final Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        final CustomizeTextArea textArea = new CustomizeTextArea(AddRepairActivity.this, customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(textArea, params);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(textArea, params);
        }
        if (extraParams.containsKey(customize.getName())) {
            textArea.setValue(extraParams.get(customize.getName()));
            customizeValues.put(customize.getName(), extraParams.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                textArea.setValue(customizeValues.get(customize.getName()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }
        textArea.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), editable.toString().trim());
                }
            }
        });
    }

    @Override
    public <T> void showDeviceDetail(T t) {
        // Reply to queryDeviceByCode. The fetched device becomes selectedDevice and fills the
        // rows, and fault types are requested for the new deviceId. The previous device's fault
        // list and label are then cleared.
        LoadingDialog.dismissLoading();
        DeviceDetailBean info = (DeviceDetailBean) t;
        selectedDevice = info;
        fillDeviceInfo(info);
        queryDeviceDetail();
        faultTypeList.clear();
        tvFaultTypeValue.setText("");
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_repair;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Reads the intent extras in this order: title, pre-chosen device, custom-field prefill
        // map, then the draft together with its caller, inspect id and deviceId.
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }
        if (getIntent().getSerializableExtra("device") != null) {
            selectedDevice = (DeviceDetailBean) getIntent().getSerializableExtra("device");
        }
        if (selectedDevice != null) {
            fillDeviceInfo(selectedDevice);
        }
        if (getIntent().getSerializableExtra("REPAIR_DETAIL_MAP") != null) {
            extraParams = (HashMap<String, Object>) getIntent().getSerializableExtra("REPAIR_DETAIL_MAP");
        }
        if (getIntent().getSerializableExtra("INTENT_KEY_TEMP_SAVE_DETAIL") != null) {
            repairDetail = (RepairDetailBean) getIntent().getSerializableExtra("INTENT_KEY_TEMP_SAVE_DETAIL");
            fromPage = getIntent().getStringExtra("INTENT_FROM");
            inspectId = getIntent().getStringExtra("INSPECT_ID");
            deviceId = repairDetail.getDeviceID();
        }

        // picViews must be built here, before fillRepairDetail shows draft pictures through it.
        picViews = new ImageView[]{ivDevicePic1, ivDevicePic2, ivDevicePic3, ivDevicePic4, ivDevicePic5};
        if (repairDetail != null) {
            if ("InspectWorkLoadResultActivity".equals(fromPage)) {
                tVScanAdd.setVisibility(View.INVISIBLE);
            }
            fillRepairDetail(repairDetail);
        } else {
            // Without a draft the scanner opens right away, and onActivityResult closes the screen
            // if that scan is cancelled.
            startCaptureWithPermission(REQUEST_CODE_SCAN);
        }
        // The user stored in preferences becomes the repairer, replacing any repairer that
        // fillRepairDetail loaded from the draft. An empty stored name is non-null, so the
        // repairer shows as empty text and validateForm then rejects it.
        repairerName = (String) SpHelper.getPreference(context, "PREF_USER_NAME", "");
        repairerId = (String) SpHelper.getPreference(context, "PREF_USER_ID", "");
        refreshRepairerName();
    }

    /**
     * 初始化控制器
     */
    @Override
    public void initPresenters() {
        // The repair presenter serves device lookup, the inspect check, add and update. The
        // ClassInfoPresenter stored in customizePresenter serves requestCustomizeList. These must
        // exist before onCreate calls loadRepairTypes.
        repairPresenter = new RepairPresenter(this, this, new RepairRemoteImpl());
        customizePresenter = new ClassInfoPresenter(this, this, new ClassInfoRequest());
        codeMasterPresenter = new CodeMasterDetailApi();
        deviceDetailPresenter = new CodeMasterGroupRequester();
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {

        // The occurrence time starts as now. createTime keeps that text for hasUnsavedChanges, and
        // faultTime is parsed back from the shown text so the two agree.
        createTime = DateUtils.formatDateTime(System.currentTimeMillis());
        mEtOccurrenceTime.setText(createTime);

        faultTime = DateUtils.parseToSeconds(mEtOccurrenceTime.getText().toString());
        // While a finger is down or moving over the remarks box, the parent is told not to
        // intercept, so the text scrolls inside a scrolling parent. Returning false keeps the
        // normal editing handling.
        mEtRepairRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Device details start folded, which matches the EXPAND tag the toggle reads.
        llDeviceDetail.setVisibility(View.GONE);
        tvCheckDetail.setText(R.string.expand_detail);
        tvCheckDetail.setTag("EXPAND");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICTURE) {
            // 相机上传/选择照片
            picturePaths.clear();
            uploadedPaths.clear();
            localUploadPaths.clear();
            imagePaths = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
            mEtFaultPicture.setText(imagePaths.length + getResources().getString(R.string.unit_picture));
            if (imagePaths.length > 0) {
                llPic.setVisibility(View.VISIBLE);
            } else {
                llPic.setVisibility(View.GONE);
            }
            for (int i = 0; i < imagePaths.length; i++) {
                if (imagePaths[i].startsWith("/files")) {
                    imagePaths[i] = imagePaths[i].substring(1);
                    uploadedPaths.add(imagePaths[i]);
                } else if (imagePaths[i].startsWith("http:") || imagePaths[i].startsWith("https:")) {
                    uploadedPaths.add((ImageCompressor.getInstance(context).encodePath(imagePaths[i])));
                } else {
                    File file = new File(imagePaths[i]);
                    localUploadPaths.add(ImageCompressor.getInstance(context).encodeFile(file));
                }
            }
            // Server paths go into picturePaths before local ones. refreshPictures then turns that
            // list into imageList and the previews.
            if (uploadedPaths.size() > 0) {
                picturePaths.addAll(uploadedPaths);
            }
            if (localUploadPaths.size() > 0) {
                picturePaths.addAll(localUploadPaths);
            }
            refreshPictures();
            AppLogger.log("----------" + picturePaths.size() + "----------");
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_REPAIRMAN_LOGIN) {
            // 报修人
            RepairUserBean bean = (RepairUserBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_SELECT_SINGLE_MEMBER");
            // The label is the shown name and the value is the id. A null label keeps the old text
            // on screen, but repairerId is replaced anyway.
            repairerName = bean.getLabel();
            repairerId = bean.getValue();
            if (repairerName != null) {
                refreshRepairerName();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REPAIR_TYPE) {
            // 报修类型 修理类型
            CodeMasterDetailBean bean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            // A null selection clears both the label and the code.
            if (bean != null) {
                mTvRepairTypeValue.setText(bean.getLabel());
                repairTypeCode = bean.getValue();
            } else {
                mTvRepairTypeValue.setText("");
                repairTypeCode = "";
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_EMERGENCY_LEVEL) {
            // 紧急程度
            CodeMasterDetailBean bean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            if (bean != null) {
                mTvRepairPriorValue.setText(bean.getLabel());
                repairPriorCode = bean.getValue();
            } else {
                mTvRepairPriorValue.setText("");
                repairPriorCode = "";
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FAULT_TYPE) {
            CodeMasterDetailBean bean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            // Picking a fault type also sets whether a photo is required. Clearing the selection
            // leaves photoRequired as it was.
            if (bean != null) {
                tvFaultTypeValue.setText(bean.getLabel());
                faultTypeCode = bean.getValue();
                photoRequired = bean.isIs_photo();
            } else {
                tvFaultTypeValue.setText("");
                faultTypeCode = "";
            }
        } else if ((requestCode == REQUEST_CODE_SCAN || requestCode == REQUEST_INSPECT)
                && resultCode == Activity.RESULT_OK) {
            // The scanner returns device JSON under ResultQRCode. A result that fails to parse is
            // ignored, and the form stays as it was.
            if (data.getExtras().getString("ResultQRCode") != null) {
                String result = data.getExtras().getString("ResultQRCode");
                try {
                    DeviceDetailBean bean = JSON.parseObject(result, DeviceDetailBean.class);
                    scannedDeviceId = bean.getDeviceId();
                    scannedWbType = bean.getWbType();
                    // For a draft from a source other than "repair", the device must first pass
                    // the inspect check against the draft's order id. The answer reaches
                    // showError, which looks the device up only if it belongs to that inspection.
                    // Any other case is looked up directly.
                    if (repairDetail != null && !TextUtils.isEmpty(repairDetail.getDataFrom()) && !repairDetail.getDataFrom().equals("repair")) {
                        IsInspectRequestBean request = new IsInspectRequestBean();
                        request.setDevice_id(scannedDeviceId);
                        request.setInspect_id(repairDetail.getDataOrderId());
                        repairPresenter.inspect(request);
                    } else {
                        queryDeviceByCode(scannedDeviceId, scannedWbType);
                    }
                } catch (Exception e) {

                }
            }
            // A device picked from a list arrives as BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE. It goes
            // through the same inspect check, but when no check is needed it fills the form
            // directly without a server lookup.
            if (data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE") != null) {
                selectedDevice = (DeviceDetailBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE");
                if (selectedDevice != null) {
                    scannedDeviceId = selectedDevice.getDeviceId();
                    scannedWbType = selectedDevice.getWbType();
                    if (repairDetail != null && !TextUtils.isEmpty(repairDetail.getDataFrom()) && !repairDetail.getDataFrom().equals("repair")) {
                        IsInspectRequestBean request = new IsInspectRequestBean();
                        request.setDevice_id(scannedDeviceId);
                        request.setInspect_id(repairDetail.getDataOrderId());
                        repairPresenter.inspect(request);
                    } else {
                        fillDeviceInfo(selectedDevice);
                        queryDeviceDetail();
                        faultTypeList.clear();
                        tvFaultTypeValue.setText("");
                    }
                }
            }
        } else {
            // Any other OK result closes the screen, and so does a cancelled start-up scan. A
            // cancelled REQUEST_INSPECT scan leaves the screen open.
            if (requestCode != REQUEST_PICTURE) {
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
            }
            if (requestCode == REQUEST_CODE_SCAN) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish();
                }
            }
        }
    }

    /**
     * 回退事件
     */
    @Override
    public void onBackPressed() {
        // Shows the quit dialog when hasUnsavedChanges reports changes; the title back button uses
        // the same check.
        if (hasUnsavedChanges()) {
            showQuitDialog();
        } else {
            finish();
        }
    }

    /**
     * 创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);
        // The dictionary chain starts here with repair types. Its last step needs deviceId, so
        // fault types load only once a device is known.
        loadRepairTypes();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reruns the class lookup for the current faultTime each time the screen returns to the
        // front, which includes coming back from every picker.
        requestCustomizeList(faultTime);
    }

    @OnClick({R.id.ib_title_left, R.id.rl_check_detail, R.id.tv_scan_add, R.id.et_fault_picture_value,
            R.id.rl_fault_type, R.id.et_occurrence_time_value, R.id.tv_repair_type_value,
            R.id.tv_emergency_level_value, R.id.rl_repairman, R.id.tv_repairer_value, R.id.btn_temp_save, R.id.btn_submit})
    public void onViewClicked(View view) {
        // ClickFilter drops fast repeat taps before any case runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        Intent mIntent;
        int requestCode;
        switch (view.getId()) {
            case R.id.ib_title_left:
                if (hasUnsavedChanges()) {
                    showQuitDialog();
                } else {
                    this.finish();
                }
                break;
            case R.id.rl_check_detail:
                // The tag flips between EXPAND and FOLD together with the visibility and the
                // label.
                if ("EXPAND".equals(tvCheckDetail.getTag())) {
                    llDeviceDetail.setVisibility(View.VISIBLE);
                    tvCheckDetail.setText(R.string.fold_detail);
                    tvCheckDetail.setTag("FOLD");
                } else if ("FOLD".equals(tvCheckDetail.getTag())) {
                    llDeviceDetail.setVisibility(View.GONE);
                    tvCheckDetail.setText(R.string.expand_detail);
                    tvCheckDetail.setTag("EXPAND");
                }
                break;
            case R.id.et_fault_picture_value:
                mIntent = new Intent(AddRepairActivity.this, ChoosePictureActivity.class);
                // The current paths are passed to the chooser so it starts with the pictures
                // already chosen.
                if (imagePaths != null && imagePaths.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("BUNDLE_PICTURE_ARR", imagePaths);
                    mIntent.putExtras(bundle);
                    mIntent.putExtra("hasPic", true);
                }
                startActivityForResult(mIntent, REQUEST_PICTURE);
                break;
            case R.id.rl_fault_type:
                // Each dictionary picker opens only after its list has loaded, and it sets
                // pendingRequestType first, which also decides where a late dictionary reply or
                // failure is routed.
                if (faultTypeList != null && faultTypeList.size() > 0) {
                    pendingRequestType = Keys.faultTypeKey;
                    mIntent = new Intent(AddRepairActivity.this, MaintenancePersonListActivity.class);
                    mIntent.putExtra("CodeMaster", (Serializable) faultTypeList);
                    mIntent.putExtra("SELECT", faultTypeCode);
                    mIntent.putExtra("TITLE", getResources().getString(R.string.hint_fault_type));
                    requestCode = REQUEST_FAULT_TYPE;
                    startActivityForResult(mIntent, requestCode);
                }
                break;
            case R.id.tv_scan_add:
                startCaptureWithPermission(REQUEST_INSPECT);
                break;
            case R.id.et_occurrence_time_value:
                showDatePicker();
                break;
            case R.id.tv_repair_type_value:
                // 维修类型
                if (repairTypeList != null && repairTypeList.size() > 0) {
                    pendingRequestType = Keys.repairTypeKey;
                    mIntent = new Intent(AddRepairActivity.this, MaintenancePersonListActivity.class);
                    mIntent.putExtra("CodeMaster", (Serializable) repairTypeList);
                    mIntent.putExtra("SELECT", repairTypeCode);
                    mIntent.putExtra("TITLE", getResources().getString(R.string.hint_repair_type));
                    requestCode = REQUEST_REPAIR_TYPE;
                    startActivityForResult(mIntent, requestCode);
                }
                break;
            case R.id.rl_repairman:
            case R.id.tv_repairer_value:
                // The shared list screen runs in repairer mode and receives the current repairer
                // id and deviceId.
                mIntent = new Intent(AddRepairActivity.this, MaintenancePersonListActivity.class);
                mIntent.putExtra("FROM", "repairer_user");
                mIntent.putExtra("TITLE", getResources().getString(R.string.txt_repairer_select));
                mIntent.putExtra("SELECT", repairerId);
                mIntent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
                startActivityForResult(mIntent, REQ_REPAIRMAN_LOGIN);
                break;
            case R.id.tv_emergency_level_value:
                if (emergencyLevelList != null && emergencyLevelList.size() > 0) {
                    pendingRequestType = Keys.repairPriorKey;
                    mIntent = new Intent(AddRepairActivity.this, MaintenancePersonListActivity.class);
                    mIntent.putExtra("CodeMaster", (Serializable) emergencyLevelList);
                    mIntent.putExtra("SELECT", repairPriorCode);
                    mIntent.putExtra("TITLE", getResources().getString(R.string.hint_emergency_level));
                    requestCode = REQUEST_EMERGENCY_LEVEL;
                    startActivityForResult(mIntent, requestCode);
                }
                break;
            case R.id.btn_temp_save:
                // Temporary save sends without validation, while submit goes through validateForm
                // first.
                submitRepair(true);
                break;
            case R.id.btn_submit:
                // 提交
                if (validateForm()) {
                    submitRepair(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setupTitleBar() {
        mTvTitle.setText(R.string.add_repair);
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.INVISIBLE);
    }

    /**
     * Appends a CustomizeTxt view to the fault section. renderCustomizeFields calls this once,
     * before the first faultInfo field, even if that field turns out hidden or filtered out by
     * wbType.
     */
    public final void addFaultInfoText() {
        CustomizeTxt text = new CustomizeTxt(AddRepairActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultInfo.addView(text, params);
    }

    /**
     * Redraws all custom widgets from customizeResponse. Old widgets are removed first so repeated
     * replies do not stack. Entered values survive the redraw because each add method reseeds from
     * customizeValues.
     */
    public final void renderCustomizeFields() {
        boolean first = true;
        // 为了解决个客化数据的重复绘制
        int deviceCount = llDeviceCustomize.getChildCount();
        if (deviceCount > 1) {
            for (int i = deviceCount - 1; i >= 1; i--) {
                llDeviceCustomize.removeViewAt(i);
            }
        }
        int faultCount = llFaultInfo.getChildCount();
        if (faultCount > 11) {
            for (int i = faultCount - 1; i >= 11; i--) {
                llFaultInfo.removeViewAt(i);
            }
        }
        if (customizeResponse.getCustomize() != null && customizeResponse.getCustomize().length > 0) {
            for (final Customize customize : customizeResponse.getCustomize()) {
                if (first && "faultInfo".equals(customize.getTab())) {
                    addFaultInfoText();
                    first = false;
                }
                // Each allowed field is matched against every widget name. A select field picks
                // checkbox or radio by its multiple option, which therefore must be non-null. An
                // unknown widget name draws nothing and seeds no value.
                if (isWbTypeAllowed(customize.getWb_type())) {
                    if ("checkbox".equals(customize.getWidget())) {
                        addCheckboxField(customize);
                    }
                    if ("select".equals(customize.getWidget()) && customize.getOption().isMultiple()) {
                        addCheckboxField(customize);
                    }
                    if ("select".equals(customize.getWidget()) && !customize.getOption().isMultiple()) {
                        addRadioField(customize);
                    }
                    if ("textarea".equals(customize.getWidget())) {
                        addTextAreaField(customize);
                    }
                    if ("inputNumber".equals(customize.getWidget())) {
                        addInputNumberField(customize);
                    }
                    if ("input".equals(customize.getWidget())) {
                        addInputField(customize);
                    }
                    if ("radio".equals(customize.getWidget())) {
                        addRadioField(customize);
                    }
                    if ("datePicker".equals(customize.getWidget())) {
                        addDatePickerField(customize);
                    }
                    if ("switch".equals(customize.getWidget())) {
                        addSwitchField(customize);
                    }
                }
            }
        }
    }

    public final boolean validateForm() {
        // Checks run in order and stop at the first failure with a toast. fillDeviceInfo writes a
        // placeholder when a name is missing, so this first check fails only before any device is
        // filled.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastHelper.showTextToast(context, getString(R.string.toast_choose_device));
            return false;
        }
        if (TextUtils.isEmpty(mTvRepairer.getText().toString())) {
            ToastHelper.showTextToast(context, getString(R.string.toast_input_repairer));
            return false;
        }
        if (TextUtils.isEmpty(mEtOccurrenceTime.getText().toString())) {
            ToastHelper.showTextToast(context, getString(R.string.toast_choose_fault_occurrence_time));
            return false;
        }
        // A required photo is judged by llPic being visible, which a picture result or a draft
        // with pictures turns on.
        if (photoRequired && llPic.getVisibility() != View.VISIBLE) {
            ToastHelper.showTextToast(context, "请上传故障图片");
            return false;
        }

        // Walks the field definitions, so getCustomize() must be non-null once a response has
        // arrived. The required check covers visible fields allowed for the wbType, while value
        // rules cover every visible field that has a non-null value.
        if (customizeResponse != null) {
            for (Customize customize : customizeResponse.getCustomize()) {
                if ("faultInfo".equals(customize.getTab()) || "baseInfo".equals(customize.getTab())) {
                    if (!customize.isHidden()) {
                        if (isWbTypeAllowed(customize.getWb_type()) && customize.isRequired()) {
                            if (customizeValues.get(customize.getName()) == null) {
                                ToastHelper.showTextToast(this, customize.getLabel().getZh() + "不能为空");
                                return false;
                            }
                        }
                        if (customize.getRules() != null && customizeValues.get(customize.getName()) != null) {
                            for (Rules rules : customize.getRules()) {
                                String value = (String) customizeValues.get(customize.getName());
                                // A pattern rule needs a full regex match. A string rule needs the
                                // length within min and max inclusive, so min 2 and max 10 reject
                                // a one- or eleven-character value.
                                if ("pattern".equals(rules.getType())) {
                                    if (!TextUtils.isEmpty(value)) {
                                        if (!value.matches(rules.getPattern())) {
                                            ToastHelper.showTextToast(this, rules.getMessage().getZh());
                                            return false;
                                        }
                                    }
                                } else if ("string".equals(rules.getType())) {
                                    if (!TextUtils.isEmpty((String) customizeValues.get(customize.getName()))) {
                                        if (((String) customizeValues.get(customize.getName())).length() > rules.getMax() || ((String) customizeValues.get(customize.getName())).length() < rules.getMin()) {
                                            ToastHelper.showTextToast(this, rules.getMessage().getZh());
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public final void queryDeviceDetail() {
        // Requests the fault type tree for deviceId and sets pendingRequestType to faultTypeKey so
        // the reply fills faultTypeList. Without a device it does nothing.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        pendingRequestType = Keys.faultTypeKey;
        HashMap<String, String> param = new HashMap<>();
        param.put("device_id", deviceId);
        deviceDetailPresenter.request(this, param, this);
    }

    public final void loadDeviceCustomize() {
        // Creates a new CustomizePresenter on each call and requests the repair table's custom
        // field definitions; the reply arrives in showCustomize.
        devicePresenter = new CustomizePresenter(this, this, new CustomizeRequest());
        HashMap<String, String> param = RequestParamFactory.getInstance().repairTableParams();
        devicePresenter.requestCustomize(param);
    }


    public final void loadRepairTypes() {
        // First step of the dictionary chain, whose reply is handled in onCodeMasterDetailSuccess.
        pendingRequestType = Keys.repairTypeKey;
        HashMap<String, String> param = RequestParamFactory.getInstance().repairTypeParams();
        codeMasterPresenter.getCodeMasterDetail(this, param, this);
    }

    @Override
    public <T> void showClassInfo(T t) {
        // Reply to requestCustomizeList. It sets the class name text and classId, which
        // submitRepair sends.
        LoadingDialog.dismissLoading();
        ClassInfoByTimeBean result = (ClassInfoByTimeBean) t;
        mEtClass.setText(result.getClassName());
        classId = result.getClassId();
    }

    /**
     * 检查是否有未保存内容
     */
    public final boolean hasUnsavedChanges() {
        // With a draft, compares the form with the draft one field at a time and returns true at
        // the first difference; an exception while reading also counts as a change. The picture
        // count is compared with the count followed by 张, and the time with the draft time
        // formatted to minutes. Without a draft, any filled field counts.
        try {
            if (repairDetail != null) {
                if (!repairDetail.getDeviceID().equals(mEtCode.getText().toString())) {
                    return true;
                }
                if (repairDetail.getImgList() != null && repairDetail.getImgList().length > 0) {
                    if (!(repairDetail.getImgList().length + "张").equals(mEtFaultPicture.getText().toString())) {
                        return true;
                    }
                }
                if (StringUtils.isEmpty(repairDetail.getFaultDescribe())) {
                    if (!StringUtils.isEmpty(mEtRepairRemarks.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!mEtRepairRemarks.getText().toString().equals(repairDetail.getFaultDescribe())) {
                        return true;
                    }
                }
                if (StringUtils.isEmpty(repairDetail.getRepairTypeName())) {
                    if (!StringUtils.isEmpty(mTvRepairTypeValue.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!mTvRepairTypeValue.getText().toString().equals(repairDetail.getRepairTypeName())) {
                        return true;
                    }
                }
                if (StringUtils.isEmpty(repairDetail.getFaultTypeName())) {
                    if (!StringUtils.isEmpty(tvFaultTypeValue.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!tvFaultTypeValue.getText().toString().equals(repairDetail.getFaultTypeName())) {
                        return true;
                    }
                }
                if (StringUtils.isEmpty(repairDetail.getRepairPriorName())) {
                    if (!StringUtils.isEmpty(mTvRepairPriorValue.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!mTvRepairPriorValue.getText().toString().equals(repairDetail.getRepairPriorName())) {
                        return true;
                    }
                }
                if (StringUtils.isEmpty(repairDetail.getFaultTime())) {
                    if (!StringUtils.isEmpty(mEtOccurrenceTime.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!mEtOccurrenceTime.getText().toString().equals(DateUtils.formatMinute(repairDetail.getFaultTime()))) {
                        return true;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(mEtCode.getText().toString())) {
                    return true;
                }
                if (!TextUtils.isEmpty(mEtFaultPicture.getText().toString())) {
                    return true;
                }
                if (!TextUtils.isEmpty(mEtRepairRemarks.getText().toString())) {
                    return true;
                }
                if (!TextUtils.isEmpty(mTvRepairTypeValue.getText().toString())) {
                    return true;
                }
                if (!TextUtils.isEmpty(tvFaultTypeValue.getText().toString())) {
                    return true;
                }
                if (!TextUtils.isEmpty(mTvRepairPriorValue.getText().toString())) {
                    return true;
                }
                if (createTime.equals(mEtOccurrenceTime.getText().toString())) {
                    return true;
                }
            }

        } catch (Exception e) {
            return true;
        }

        return true;
    }

    public final void refreshRepairerName() {
        // Dark text shows the repairer. A null name shows the hint text in hint color instead.
        if (repairerName != null) {
            mTvRepairer.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            mTvRepairer.setText(repairerName);
        } else {
            mTvRepairer.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
            mTvRepairer.setText(getString(R.string.hint_repairer));
        }
    }

    @Override
    public <T> void showError(T t) {
        // Answer to the inspect check started after a scan or pick in draft mode. A device in the
        // inspection is looked up through queryDeviceByCode; otherwise the user is asked to scan
        // again.
        if (t != null) {
            IsInspectBean info = (IsInspectBean) t;
            if (info.isIs_inspect()) {
                if (!TextUtils.isEmpty(scannedDeviceId)) {
                    queryDeviceByCode(scannedDeviceId, scannedWbType);
                }
            } else {
                ToastHelper.showTextToast(this, "资产不在资产列表，请重新扫码");
            }
        }
    }

    public final void refreshPictures() {
        // Rebuilds imageList from picturePaths with every entry flagged "add"; submitRepair clears
        // that flag for kept draft pictures. Each bean's file comes from picturePaths, while its
        // name and preview come from imagePaths at the same position.
        imageList = new ArrayList<>();
        // Every view is hidden first so removed pictures disappear before the new set is shown.
        for (int i = 0; i < picViews.length; i++) {
            picViews[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < picturePaths.size(); i++) {
            ImageReqParamBean bean = new ImageReqParamBean();
            bean.setFlag("add");
            bean.setFile(picturePaths.get(i));
            File temp = new File(imagePaths[i]);
            bean.setName(temp.getName());
            imageList.add(bean);
            picViews[i].setVisibility(View.VISIBLE);
            String temUrl;
            // Paths containing storage/ load as local files, and all other paths load from
            // ServerConfig.iottpmUrl.
            if (imagePaths[i].contains("storage/")) {
                temUrl = imagePaths[i];
            } else {
                temUrl = ServerConfig.iottpmUrl + imagePaths[i];
            }
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
            request.load(temUrl);
            request.apply(ImageLoader.loadFailOptions()).into(picViews[i]);
        }
    }

    /**
     * First step of choosing the fault time, preset from faultTime or today. Months are one-based
     * in the text and zero-based in DatePickerDialog, hence the minus one here and the plus one in
     * the callback. The chosen date goes on to showTimePicker.
     */
    public final void showDatePicker() {
        int year, monthOfYear, dayOfMonth;
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(faultTime)) {
            String[] frags = DateUtils.formatMinute(faultTime).split("-");
            year = Integer.parseInt(frags[0]);
            monthOfYear = Integer.parseInt(frags[1]) - 1;
            dayOfMonth = Integer.parseInt(frags[2].split(" ")[0]);
        } else {
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dpd = new DatePickerDialog(AddRepairActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                showTimePicker(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, monthOfYear, dayOfMonth);
        dpd.show();
    }
}
