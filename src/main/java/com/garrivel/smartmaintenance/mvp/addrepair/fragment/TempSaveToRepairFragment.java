/*
 * Runs an Android repair-report form. The form either starts empty and opens the QR scanner to
 * pick a device, or is prefilled from a saved repair record passed in the arguments; it is then
 * sent as a new report, an update, or a temporary save. onCreateView binds the views, reads the
 * arguments and starts a chain of code-table requests (repair type, then priority, then fault
 * type), which are routed through the shared pendingRequestType field. Picker results come back
 * through onActivityResult keyed by request code, while presenter callbacks fill class info,
 * device detail and a server-defined list of custom fields. Those custom fields are built as views
 * at runtime; their values live in customizeValues, which validateForm checks and submitRepair
 * merges into the JSON payload.
 */
package com.garrivel.smartmaintenance.mvp.addrepair.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.AddRepairRequestBean;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.ClassInfoByTimeBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.bean.IsInspectBean;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.bean.RepairUserBean;
import com.garrivel.smartmaintenance.bean.request.IsInspectRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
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
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.ImageCompressor;
import app.util2.ImageLoader;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;
import app.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 报修fragment
 */
public class TempSaveToRepairFragment extends BaseFragment implements
        RepairView,
        ClassInfoView,
        CustomizeView,
        CodeMasterDetailApi.CodeMasterDetailCallback {

    @BindView(R.id.et_code_value)
    public TextView mEtCode;
    /**
     * The scan button is hidden with INVISIBLE, not GONE, when the fragment is opened from
     * InspectWorkLoadResultActivity, so the header layout keeps its space.
     */
    @BindView(R.id.tv_scan_add)
    public TextView tVScanAdd;
    @BindView(R.id.et_type_value)
    public TextView mEtType;
    @BindView(R.id.et_name_value)
    public TextView mEtName;
    @BindView(R.id.et_location_value)
    public TextView mEtLocation;
    @BindView(R.id.et_department_value)
    public TextView mEtDepartment;
    /**
     * Shows the class name returned to showClassInfo or taken from the saved record; classId holds
     * the matching id that is submitted.
     */
    @BindView(R.id.et_class_value)
    public EditText mEtClass;
    /**
     * Display form of the fault time; tapping it opens the date picker and then the time picker,
     * and faultTime holds the value parsed from this text.
     */
    @BindView(R.id.et_occurrence_time_value)
    public EditText mEtOccurrenceTime;
    @BindView(R.id.tv_repairer_value)
    public TextView mTvRepairer;
    /**
     * Shows only a picture count followed by the unit string; tapping it opens
     * ChoosePictureActivity, and hasUnsavedChanges compares this text against the record's image
     * count.
     */
    @BindView(R.id.et_fault_picture_value)
    public EditText mEtFaultPicture;
    @BindView(R.id.et_repair_remarks_value)
    public EditText mEtRepairRemarks;
    @BindView(R.id.tv_repair_type_value)
    public TextView mTvRepairTypeValue;
    @BindView(R.id.tv_emergency_level_value)
    public TextView mTvRepairPriorValue;
    @BindView(R.id.tv_fault_type_value)
    public TextView tvFaultTypeValue;
    /**
     * Its tag holds the next action, not the current state: "EXPAND" means the next tap on
     * rl_check_detail shows llDeviceDetail, "FOLD" means it hides it.
     */
    @BindView(R.id.tv_check_detail)
    public TextView tvCheckDetail;
    /**
     * The five picture views are gathered into imageViews in readArguments, which caps the
     * pictures shown at five.
     */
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
    @BindView(R.id.rv_type)
    public RelativeLayout rvType;
    @BindView(R.id.rv_name)
    public RelativeLayout rvName;
    @BindView(R.id.rv_location)
    public RelativeLayout rvLocation;
    @BindView(R.id.rv_department)
    public RelativeLayout rvDepartment;
    @BindView(R.id.ll_device_detail)
    public LinearLayout llDeviceDetail;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    @BindView(R.id.rl_fault_type)
    public RelativeLayout rlFaultType;

    /**
     * Handles add, update, the inspect check and the device detail query; its results come back
     * through the RepairView callbacks showRepair, showError, showDeviceDetail and onFail.
     */
    public RepairRequester submitPresenter;
    /**
     * Its result arrives in showClassInfo; requests are sent from requestCustomizeFields.
     */
    public ClassInfoTrigger customizeQueryPresenter; // 用于获取班次
    /**
     * Created anew on every loadCustomizeConfig call rather than in initPresenters; its result
     * arrives in showCustomize.
     */
    public CustomizeTrigger customizeConfigPresenter;  // 用于获取自定义字段

    /**
     * Serves both the repair-type and the priority requests, and both answers arrive in
     * onCodeMasterDetailSuccess, so pendingRequestType is what tells them apart.
     */
    public CodeMasterDetailApi codeMasterPresenter; // 配置项
    /**
     * Fetches the fault types for deviceId and reports to the same onCodeMasterDetailSuccess and
     * onCodeMasterDetailFailure callbacks as codeMasterPresenter.
     */
    public CodeMasterGroupRequester deviceInfoPresenter; // 配置项

    /**
     * Index i of imagePaths and allImagePaths is drawn into imageViews[i], so every path list
     * feeding refreshFaultPictures or fillRepairInfo must stay within five entries.
     */
    public ImageView[] imageViews;  // 布局图片父view
    public Unbinder unbinder;
    public View rootView;

    /**
     * Non-null means a saved record is being edited; this decides prefilling, the comparisons in
     * hasUnsavedChanges, the scanner extras, and whether repair id and update time go into the
     * payload.
     */
    public RepairDetailBean repairDetail;           // 维修详情
    /**
     * Set from a scanned or chosen device; when present it wins over repairDetail as the device id
     * and wb type source in submitRepair.
     */
    public DeviceDetailBean selectedDevice;         // 选中的设备
    /**
     * Keyed by custom field name; when a key is present, the matching runtime widget shows that
     * value and copies it into customizeValues, ahead of any earlier edit or default.
     */
    public HashMap<String, Object> repairDetailMap = new HashMap<>();   // 维修详情 返回json格式
    /**
     * Paths exactly as ChoosePictureActivity returned them (or record image URLs), handed back to
     * the chooser on the next open; entries starting with "/files" lose their leading slash in
     * onActivityResult.
     */
    public String[] imagePaths;                  // 输入框输入图片地址
    /**
     * deviceId and wbType are set only by fillRepairInfo and fillDeviceInfo; loadFaultTypes does
     * nothing while deviceId is empty, and isWbTypeMatched treats an empty wbType as matching
     * every field. The repairer pair comes from preferences or the person picker.
     */
    public String deviceId = "", wbType = "", repairerName = "", repairerId = "";                                // 设备code，选中的维修人员
    /**
     * Holds the DateUtils.parseToSeconds result of the displayed time, or the record's raw fault
     * time; it is submitted unchanged and drives the class info query.
     */
    public String faultTime = "";  // 故障时间
    public String repairTypeCode;  // 维修类型code
    public String classId;         // 班次id
    public String repairPriorCode; // 优先级code
    public String faultTypeCode; // 故障类型code
    /**
     * Set from the chosen fault type in onActivityResult, or found by searching the fault type
     * tree for faultTypeCode; when true, validateForm refuses a form without pictures.
     */
    public boolean photoRequired;             //是否要上传图片（个性化配置）

    /**
     * The picker taps in onViewClicked also overwrite it, so it always names the last request or
     * picker started, not necessarily the request whose answer arrives next.
     */
    public String pendingRequestType = "";   // 代码表请求会产生多个回调，定义在请求时是哪个字段
    public List<CodeMasterDetailBean> repairTypeOptions = new ArrayList<>();   // 维修类型的配置项
    public List<CodeMasterDetailBean> priorityOptions = new ArrayList<>(); // 优先级的配置项
    /**
     * Unlike the other two option lists, this one is appended to in the callback; it is emptied on
     * device change and on a failed code-table request.
     */
    public List<CodeMasterDetailBean> faultTypeOptions = new ArrayList<>(); // 故障类型的配置项

    /**
     * Rebuilt on each picture result with the remote entries first and then the local ones;
     * refreshFaultPictures turns it into request parameters.
     */
    public ArrayList<String> allImagePaths = new ArrayList<>(); // 所有的图片路径
    public ArrayList<String> remoteImagePaths = new ArrayList<>(); // 显示远程图片
    /**
     * Rebuilt by refreshFaultPictures with every entry flagged "add", or filled from the record in
     * fillRepairInfo; submitRepair merges it with originalImageParams.
     */
    public ArrayList<ImageReqParamBean> imageParams; // 故障图片请求参数
    /**
     * Filled only in fillRepairInfo, sharing the same bean instances as imageParams; any entry no
     * longer found in imageParams at submit time is sent flagged "del".
     */
    public ArrayList<ImageReqParamBean> originalImageParams; // 修改前的图片列表
    public ArrayList<String> uploadedImagePaths = new ArrayList<>(); // 本地图片
    /**
     * Reused between submits and cleared at the start of each image filter pass in submitRepair.
     */
    public ArrayList<ImageReqParamBean> uploadImageParams = new ArrayList<>(); // 上传图片参数

    /**
     * Null until the first showCustomize; while null, validateForm skips every custom field check.
     */
    public CustomizeResponseBean customizeResponse; // 自定义字段  从服务器获取
    /**
     * A null value means empty, and the required check in validateForm treats null as missing; the
     * whole map is merged over the request fields in submitRepair.
     */
    public HashMap<String, Object> customizeValues = new HashMap<>(); // 自定义字段所需要的值

    /**
     * Text first shown as the occurrence time; for a new report, hasUnsavedChanges compares the
     * current text against it.
     */
    public String initialTime;

    /**
     * Custom fields with tab "faultInfo" are appended here after the first eleven children, which
     * refreshCustomizeFields always keeps.
     */
    @BindView(R.id.ll_fault_info)
    public LinearLayout llFaultInfo;

    /**
     * Custom fields with tab "baseInfo" are appended here after the first child, which
     * refreshCustomizeFields always keeps.
     */
    @BindView(R.id.ll_device_customize)
    public LinearLayout llDeviceCustomize;


    /**
     * 获取TempSaveToRepairFragment
     */
    public static Fragment newInstance(RepairDetailBean repairDetailBean, HashMap<String, Object> map, String from, String id) {
        // The bundle keys written here are the ones readArguments reads back; "from" later decides
        // between update and add in submitRepair, and id becomes inspectId.
        Fragment fragment = new TempSaveToRepairFragment();
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_REPAIR_DETAIL", repairDetailBean);
        args.putSerializable("REPAIR_DETAIL_MAP", map);
        args.putString("intent_from", from);
        args.putString("inspectId", id);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenters() {
        // The first two presenters get this fragment as their view; the code-master requesters
        // take the callback on each request instead.
        submitPresenter = new RepairPresenter(getActivity(), this, new RepairRemoteImpl());
        customizeQueryPresenter = new ClassInfoPresenter(getActivity(), this, new ClassInfoRequest());
        codeMasterPresenter = new CodeMasterDetailApi(); // 维修类型、优先级代码表
        deviceInfoPresenter = new CodeMasterGroupRequester(); // 故障类型代码表
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_temp_save_to_repair, container, false);

        // Binding must happen before setupViews and readArguments, since both read bound views.
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        // readArguments builds imageViews before it can call fillRepairInfo, which draws record
        // images into that array.
        readArguments();
        // Starts the code-table chain: repair types, then priorities from
        // onCodeMasterDetailSuccess, then fault types once a device id is known.
        loadRepairTypes();

        return rootView;
    }

    /**
     * When set, it is sent as inspect id on submit and lets fillRepairInfo default the repair
     * type.
     */
    public String inspectId;

    /**
     * 初始化界面
     */
    public final void setupViews() {

        initialTime = DateUtils.formatDateTime(System.currentTimeMillis());
        mEtOccurrenceTime.setText(initialTime);
        // faultTime is parsed from the text just set, so the display and the submitted value agree
        // until the user picks another time.
        faultTime = DateUtils.parseToSeconds(mEtOccurrenceTime.getText().toString());

        // 滑动备注输入框时禁止父布局拦截触摸事件
        mEtRepairRemarks.setOnTouchListener(
                (v, event) -> {
                    // On down and move the parent is asked not to intercept, so a surrounding
                    // scroll container does not take vertical drags meant for the remarks box; the
                    // request is lifted on up.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false leaves the event to the EditText's own handling, so typing
                    // and scrolling inside it keep working.
                    return false;
                });

        // The device detail section starts collapsed, with the tag set so the first tap expands
        // it.
        llDeviceDetail.setVisibility(View.GONE); //设备详情折叠起来
        tvCheckDetail.setText(R.string.expand_detail);
        tvCheckDetail.setTag("EXPAND");
    }

    /**
     * 读取传递的参数
     */
    public final void readArguments() {

        Bundle args = getArguments();
        if (args != null) {
            // The map, source and inspect id are read only when a record was passed; otherwise
            // repairDetailMap stays an empty map and sourceFrom and inspectId stay null.
            if (args.getSerializable("BUNDLE_KEY_REPAIR_DETAIL") != null) {
                repairDetail = (RepairDetailBean) args.getSerializable("BUNDLE_KEY_REPAIR_DETAIL");
                repairDetailMap = (HashMap<String, Object>) args.getSerializable("REPAIR_DETAIL_MAP");
                sourceFrom = args.getString("intent_from");
                inspectId = args.getString("inspectId");
            }
        }
        // Array order fixes which view shows which picture index.
        imageViews = new ImageView[]{
                ivDevicePic1, ivDevicePic2,
                ivDevicePic3, ivDevicePic4, ivDevicePic5
        };

        if (repairDetail != null) {
            // A saved record is shown at once; with no record, the new report begins by requesting
            // the camera permission, which opens the scanner on grant.
            if ("InspectWorkLoadResultActivity".equals(sourceFrom)) {
                tVScanAdd.setVisibility(View.INVISIBLE);
            }
            fillRepairInfo(repairDetail);
        } else {
            requestCameraPermission();
        }

        // This runs after fillRepairInfo, so the repairer name and id stored in preferences
        // replace the ones the record supplied.
        repairerName = (String) SpHelper.getPreference(
                getActivity(), "PREF_USER_NAME", "");
        repairerId = (String) SpHelper.getPreference(
                getActivity(), "PREF_USER_ID", "");
        updateRepairerName();
    }

    public final void updateRepairerName() {
        // A null name shows the hint in the hint color; an empty name still takes the normal
        // branch and shows empty text.
        if (repairerName != null) {
            mTvRepairer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            mTvRepairer.setText(repairerName);
        } else {
            mTvRepairer.setTextColor(ContextCompat.getColor(getActivity(), R.color.hint_text));
            mTvRepairer.setText(getString(R.string.hint_repairer));
        }
    }

    /**
     * 用维修详情填充界面
     */
    public final void fillRepairInfo(RepairDetailBean repairDetail) {
        // Each field below shows the placeholder when its value is empty; in that case deviceId
        // and wbType keep whatever value they had before.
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
            // wbType is taken only when the type name is present, so a record with a code but no
            // name leaves wbType unchanged.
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

        // The field shows the formatMinute form, while faultTime keeps the record's raw value for
        // submission and the class query.
        if (!TextUtils.isEmpty(repairDetail.getFaultTime())) {
            String time = DateUtils.formatMinute(repairDetail.getFaultTime());
            mEtOccurrenceTime.setText(time);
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

        // A record linked to an inspection with no repair type name gets a fixed label and code
        // pair; any record that does carry a name keeps its own.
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

        // 故障图片，最多显示5张
        if (repairDetail.getImgList() != null && repairDetail.getImgList().length > 0) {
            // The label shows the full image count, but the loop stops after index 4 because only
            // five image views exist. Each bean goes into both imageParams and originalImageParams
            // as the same instance.
            mEtFaultPicture.setText(repairDetail.getImgList().length +
                    getResources().getString(R.string.unit_picture));
            imageParams = new ArrayList<>();
            originalImageParams = new ArrayList<>();
            imagePaths = new String[repairDetail.getImgList().length];
            for (int i = 0; i < repairDetail.getImgList().length; i++) {
                if (i > 4) break;
                ImageReqParamBean bean = new ImageReqParamBean();
                bean.setName(repairDetail.getImgList()[i].getName());
                bean.setFile(repairDetail.getImgList()[i].getImgUrl());
                bean.setUrl(repairDetail.getImgList()[i].getImgUrl());
                imageParams.add(bean);
                originalImageParams.add(bean);
                imagePaths[i] = repairDetail.getImgList()[i].getImgUrl();
                imageViews[i].setVisibility(View.VISIBLE);
                RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
                // Record image URLs are relative and are prefixed with ServerConfig.iottpmUrl
                // before Glide loads them into the view.
                builder.load(ServerConfig.iottpmUrl + repairDetail.getImgList()[i].getImgUrl());
                builder.apply(ImageLoader.loadFailOptions()).into(imageViews[i]);
            }
            llPic.setVisibility(View.VISIBLE);
        }
        // Custom field config is requested after the record fill, so repairDetailMap and wbType
        // are in place when the fields are built.
        loadCustomizeConfig();
    }

    @Override
    public <T> void showClassInfo(T resp) {
        LoadingDialog.dismissLoading();
        // Sets both the shown class name and the classId that submitRepair sends.
        ClassInfoByTimeBean infoByTime = (ClassInfoByTimeBean) resp;
        mEtClass.setText(infoByTime.getClassName());
        classId = infoByTime.getClassId();
    }

    @Override
    public <T> void showCustomize(T resp) {
        // The previous response is replaced and the runtime fields are rebuilt from this one.
        customizeResponse = (CustomizeResponseBean) resp;

        refreshCustomizeFields();
    }

    @Override
    public <T> void showRepair(T resp) {
        // Only a non-null response counts as success: it closes the loading dialog, returns
        // RESULT_OK and finishes the host activity.
        if (resp != null) {
            LoadingDialog.dismissLoading();
            ToastHelper.showTextToast(getActivity(), getResources().getString(R.string.submit_success));
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public <T> void showError(T baseBean) {
        // This callback carries the inspect check result. When the device belongs to the
        // inspection, the scanned ids saved in onActivityResult are used to fetch its detail;
        // otherwise a toast asks for a rescan and nothing changes.
        if (baseBean != null) {
            IsInspectBean inspectBean = (IsInspectBean) baseBean;
            if (inspectBean.isIs_inspect()) {
                if (!TextUtils.isEmpty(scannedDeviceId)) {
                    queryDeviceDetail(scannedDeviceId, scannedWbType);
                }
            } else {
                ToastHelper.showTextToast(getActivity(), "资产不在资产列表，请重新扫码");
            }
        }
    }

    @Override
    public <T> void showInspect(T baseBean) {
    }

    @Override
    public <T> void onFail(T baseBean) {
        // Any server failure closes the loading dialog and shows the message from the BaseBean.
        LoadingDialog.dismissLoading();
        if (baseBean != null) {
            BaseBean bean = (BaseBean) baseBean;
            ToastHelper.showTextToast(getActivity(), bean.message);
        }
    }

    public final void requestCameraPermission() {
        // On grant the scanner opens right away; a denial shows a toast, and the rationale and
        // never-ask cases do nothing.
        PermissionManager.getInstance().request(this, new String[]{"android.permission.CAMERA"}, new PermissionCallback() {
            @Override
            public void onGranted() {
                openScanner();
            }

            @Override
            public void onRationale(String... permission) {
            }

            @Override
            public void onDenied(String... permission) {
                ToastHelper.showTextToast(getActivity(), getString(R.string.permisson_camera));
            }

            @Override
            public void onNeverAsk(String... permission) {
            }
        });
    }

    public final void openScanner() {
        // The record's data source and order id ride along when present, so the scanner can tell a
        // repair-only scan from an inspection one; the result returns under request code 1001.
        Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
        openCameraIntent.putExtra("ADD_REPAIR", "ADD_REPAIR");
        if (repairDetail != null && !TextUtils.isEmpty(repairDetail.getDataFrom())) {
            openCameraIntent.putExtra("DATAFROM", repairDetail.getDataFrom());
        }
        if (repairDetail != null && !TextUtils.isEmpty(repairDetail.getDataOrderId())) {
            openCameraIntent.putExtra("INSPECTID", repairDetail.getDataOrderId());
        }
        startActivityForResult(openCameraIntent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // 每次替换旧的图片做回显，新的图片传给服务器
            remoteImagePaths.clear();
            uploadedImagePaths.clear();
            allImagePaths.clear();
            // The picture path array is read as-is from the extra and decides the count label and
            // whether llPic shows; an empty array hides it.
            imagePaths = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
            mEtFaultPicture.setText(imagePaths.length +
                    getResources().getString(R.string.unit_picture));
            if (imagePaths.length > 0)
                llPic.setVisibility(View.VISIBLE);
            else
                llPic.setVisibility(View.GONE);
            for (int i = 0; i < imagePaths.length; i++) {
                // A path starting with "/files" comes from the server: "/files/a.jpg" becomes
                // "files/a.jpg" and is kept as remote. http or https paths are kept as remote
                // after encodePath, and anything else is treated as a local file and passed to
                // encodeFile.
                if (imagePaths[i].startsWith("/files"))   // 处理服务器返回的图片路径
                {
                    imagePaths[i] = imagePaths[i].substring(1);
                    remoteImagePaths.add(imagePaths[i]);
                } else if (imagePaths[i].startsWith("http:") || imagePaths[i].startsWith("https:")) {
                    remoteImagePaths.add(ImageCompressor.getInstance(getActivity()).encodePath(imagePaths[i]));
                } else {
                    File file = new File(imagePaths[i]);
                    uploadedImagePaths.add(ImageCompressor.getInstance(getActivity()).encodeFile(file));
                }
            }

            // Remote entries are placed before local ones, and refreshFaultPictures indexes
            // imagePaths by the same position.
            if (remoteImagePaths.size() > 0) allImagePaths.addAll(remoteImagePaths);
            if (uploadedImagePaths.size() > 0) allImagePaths.addAll(uploadedImagePaths);
            refreshFaultPictures();
            AppLogger.log("----------" + allImagePaths.size() + "----------");
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // The picked member's label becomes the shown name and its value the submitted
            // repairer id.
            RepairUserBean selectedMtPerson = (RepairUserBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_SELECT_SINGLE_MEMBER");
            repairerName = selectedMtPerson.getLabel();
            repairerId = selectedMtPerson.getValue();
            if (repairerName != null) updateRepairerName();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            // The same "CodeMaster" extra is used for codes 4, 5 and 6; a null bean clears both
            // the label and the code.
            CodeMasterDetailBean bean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            if (bean != null) {
                mTvRepairTypeValue.setText(bean.getLabel());
                repairTypeCode = bean.getValue();
            } else {
                mTvRepairTypeValue.setText("");
                repairTypeCode = "";
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            CodeMasterDetailBean bean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            if (bean != null) {
                mTvRepairPriorValue.setText(bean.getLabel());
                repairPriorCode = bean.getValue();
            } else {
                mTvRepairPriorValue.setText("");
                repairPriorCode = "";
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            CodeMasterDetailBean bean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            if (bean != null) {
                tvFaultTypeValue.setText(bean.getLabel());
                faultTypeCode = bean.getValue();
                // Only the fault type pick updates photoRequired; a cleared pick leaves its
                // previous value.
                photoRequired = bean.isIs_photo();
            } else {
                tvFaultTypeValue.setText("");
                faultTypeCode = "";
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Scanner results come in two forms: a QR string holding device JSON, or a device
            // chosen from a list; both may be checked in one result.
            if (data.getExtras().getString("ResultQRCode") != null) {
                String result = data.getExtras().getString("ResultQRCode");
                // Content that does not parse as DeviceDetailBean JSON is ignored without a
                // message.
                try {
                    DeviceDetailBean bean = JSON.parseObject(result, DeviceDetailBean.class);
                    scannedDeviceId = bean.getDeviceId();
                    scannedWbType = bean.getWbType();

                    // For a record whose data source is set and is not "repair", the device must
                    // first pass the inspect check; the answer arrives in showError, which then
                    // loads the device detail.
                    if (repairDetail != null && !TextUtils.isEmpty(repairDetail.getDataFrom()) && !repairDetail.getDataFrom().equals("repair")) {
                        IsInspectRequestBean isInspectRequestBean = new IsInspectRequestBean();
                        isInspectRequestBean.setDevice_id(scannedDeviceId);
                        isInspectRequestBean.setInspect_id(repairDetail.getDataOrderId());

                        submitPresenter.inspect(isInspectRequestBean);
                    } else {
                        // 根据资产编码及类别获取设备详情
                        queryDeviceDetail(scannedDeviceId, scannedWbType);
                    }
                } catch (Exception exception) {
                }
            }

            // A device chosen from a list already carries its detail, so outside the inspect case
            // it is shown directly without a detail query.
            if (data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE") != null) {
                selectedDevice =
                        (DeviceDetailBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE");
                if (selectedDevice != null) {
                    scannedDeviceId = selectedDevice.getDeviceId();
                    scannedWbType = selectedDevice.getWbType();

                    if (repairDetail != null && !TextUtils.isEmpty(repairDetail.getDataFrom()) && !repairDetail.getDataFrom().equals("repair")) {
                        IsInspectRequestBean isInspectRequestBean = new IsInspectRequestBean();
                        isInspectRequestBean.setDevice_id(scannedDeviceId);
                        isInspectRequestBean.setInspect_id(repairDetail.getDataOrderId());

                        submitPresenter.inspect(isInspectRequestBean);
                    } else {
                        fillDeviceInfo(selectedDevice);
                        loadFaultTypes();
                        // The old fault type pick is dropped because fault types depend on the
                        // device.
                        faultTypeOptions.clear();
                        tvFaultTypeValue.setText("");
                    }
                }
            }
        } else if (requestCode != 1 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    public final void refreshFaultPictures() {
        // imageParams is rebuilt from scratch; all five views are hidden first, and then only as
        // many as there are pictures are shown again.
        imageParams = new ArrayList<>();
        String path;
        for (int j = 0; j < imageViews.length; j++) {
            imageViews[j].setVisibility(View.GONE);
        }
        for (int i = 0; i < allImagePaths.size(); i++) {
            ImageReqParamBean bean = new ImageReqParamBean();
            bean.setFlag("add");
            bean.setFile(allImagePaths.get(i));
            // The file value is the encoded or stripped path from allImagePaths, while the name is
            // taken from the matching imagePaths entry.
            bean.setName(new File(imagePaths[i]).getName());
            imageParams.add(bean);
            imageViews[i].setVisibility(View.VISIBLE);
            // Paths containing "storage/" load from the device; all others are treated as
            // server-relative and get the server URL prefix.
            if (imagePaths[i].contains("storage/")) { // 本地
                path = imagePaths[i];
            } else {  // 服务器图片
                path = ServerConfig.iottpmUrl + imagePaths[i];
            }
            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
            builder.load(path);
            builder.apply(ImageLoader.loadFailOptions()).into(imageViews[i]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the class for the current faultTime every time the fragment resumes,
        // including on return from each picker.
        requestCustomizeFields(faultTime);
    }

    @OnClick({
            R.id.tv_scan_add, R.id.ib_title_left,
            R.id.et_occurrence_time_value, R.id.rl_fault_type,
            R.id.rl_check_detail, R.id.rl_repairman, R.id.tv_repairer_value, R.id.tv_emergency_level_value,
            R.id.et_fault_picture_value, R.id.tv_repair_type_value
    })
    public void onViewClicked(View view) {
        // Taps that ClickFilter treats as too fast are dropped, so double taps cannot open two
        // pickers.
        if (ClickFilter.isFastClick()) {
            return;
        }

        Intent intent;
        switch (view.getId()) {
            case R.id.tv_scan_add:
                requestCameraPermission();
                break;
            case R.id.et_occurrence_time_value:
                showDatePicker();
                break;
            case R.id.tv_repair_type_value: // 维修类型 原因码
                // The code-table pickers open only once their option list has loaded; until then
                // the tap does nothing.
                if (repairTypeOptions != null && repairTypeOptions.size() > 0) {
                    pendingRequestType = Keys.repairTypeKey;
                    intent = new Intent(getActivity(), MaintenancePersonListActivity.class);
                    intent.putExtra("CodeMaster", (Serializable) repairTypeOptions);
                    intent.putExtra("SELECT", repairTypeCode);
                    intent.putExtra("TITLE", getResources().getString(R.string.hint_repair_type));
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.rl_fault_type:
                if (faultTypeOptions != null && faultTypeOptions.size() > 0) {
                    pendingRequestType = Keys.faultTypeKey;
                    intent = new Intent(getActivity(), MaintenancePersonListActivity.class);
                    intent.putExtra("CodeMaster", (Serializable) faultTypeOptions);
                    intent.putExtra("SELECT", faultTypeCode);
                    intent.putExtra("TITLE", getResources().getString(R.string.hint_fault_type));
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.et_fault_picture_value: // 传递图片信息
                intent = new Intent(getActivity(), ChoosePictureActivity.class);
                // Existing paths are handed to the chooser so it opens with the current selection;
                // with none it opens empty.
                if (imagePaths != null && imagePaths.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("BUNDLE_PICTURE_ARR", imagePaths);
                    intent.putExtras(bundle);
                    intent.putExtra("hasPic", true);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_emergency_level_value:
                if (priorityOptions != null && priorityOptions.size() > 0) {
                    pendingRequestType = Keys.repairPriorKey;
                    intent = new Intent(getActivity(), MaintenancePersonListActivity.class);
                    intent.putExtra("CodeMaster", (Serializable) priorityOptions);
                    intent.putExtra("SELECT", repairPriorCode);
                    intent.putExtra("TITLE", getResources().getString(R.string.hint_emergency_level));
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.rl_repairman:
            case R.id.tv_repairer_value:
                intent = new Intent(getActivity(), MaintenancePersonListActivity.class);
                intent.putExtra("FROM", "repairer_user");
                intent.putExtra("TITLE",
                        getResources().getString(R.string.txt_repairer_select));
                intent.putExtra("SELECT", repairerId);
                // The device id is passed only for a device picked or scanned in this session, not
                // for one taken from the record.
                if (selectedDevice != null) {
                    intent.putExtra("INTENT_KEY_DEVICE_ID", selectedDevice.getDeviceId());
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.rl_check_detail:
                // Toggles the detail section and flips the tag to the next action.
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
            case R.id.ib_title_left:
                // Leaving with changes asks for confirmation first.
                if (hasUnsavedChanges()) {
                    showQuitDialog();
                } else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择故障日期，选完后再选时间
     */
    public final void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        int mYear;
        int mMonth;
        int mDay;
        // formatMinute is split as year-month-day then space then hour:minute; the first "-" part
        // is the year, the second the month, and the third, split on the space, gives the day.
        if (!TextUtils.isEmpty(faultTime)) {
            String time = DateUtils.formatMinute(faultTime);
            String[] part1 = time.split("-");
            String[] part2 = part1[2].split(" ");
            mYear = Integer.parseInt(part1[0]);
            // DatePickerDialog months start at 0, so the parsed month is lowered by one here and
            // raised again in onDateSet.
            mMonth = Integer.parseInt(part1[1]) - 1;
            mDay = Integer.parseInt(part2[0]);
        } else {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The date string is not zero-padded: month 3, day 7 gives "-3-7" after
                        // the year.
                        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        showTimePicker(date);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();

    }

    public final void showTimePicker(final String date) {
        final Calendar c = Calendar.getInstance();
        int mHour;
        int mMinute;
        // Reads hour and minute from the text after the space in the formatted fault time; with no
        // fault time the current clock time is used.
        if (!TextUtils.isEmpty(faultTime)) {
            String time = DateUtils.formatMinute(faultTime);
            String[] part1 = time.split("-");
            String[] part2 = part1[2].split(" ");
            mHour = Integer.parseInt(part2[1].split(":")[0]);
            mMinute = Integer.parseInt(part2[1].split(":")[1]);
        } else {
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String hour = String.valueOf(hourOfDay);
                        String min = String.valueOf(minute);
                        // Pads single digits so that hour 9 and minute 5 become "09:05".
                        if (hour.length() == 1) hour = "0" + hour;
                        if (min.length() == 1) min = "0" + min;
                        mEtOccurrenceTime.setText(date + " " + hour + ":" + min);
                        // The new time feeds faultTime and immediately refreshes the class info
                        // for it.
                        faultTime = DateUtils.parseToSeconds(date + " " + hour + ":" + min);
                        requestCustomizeFields(faultTime);
                    }
                }, mHour, mMinute, true);

        timePickerDialog.show();
    }

    public final boolean hasUnsavedChanges() {

        // Any exception while comparing, for example a null field on the record, is treated as a
        // change.
        try
        {
            if (repairDetail != null) {
                // For a saved record, each shown value is compared against the record's value, and
                // the first mismatch reports a change.
                if (!repairDetail.getDeviceID().equals(mEtCode.getText().toString()))
                    return true;
                if (repairDetail.getImgList() != null &&  repairDetail.getImgList().length > 0)
                {
                // The expected count text uses the literal "张" suffix, while fillRepairInfo builds
                // it from the unit_picture string.
                String imgNumber = repairDetail.getImgList().length + "张";
                if (!imgNumber.equals(mEtFaultPicture.getText().toString()))
                    return true;
                }
                if (!repairDetail.getFaultDescribe().equals(mEtRepairRemarks.getText().toString()))
                    return true;
                if (!repairDetail.getRepairTypeName().equals(mTvRepairTypeValue.getText().toString()))
                    return true;
                if (!repairDetail.getFaultTypeName().equals(tvFaultTypeValue.getText().toString()))
                    return true;
                if (!repairDetail.getRepairPriorName().equals(mTvRepairPriorValue.getText().toString()))
                    return true;
                String time = DateUtils.formatMinute(repairDetail.getFaultTime());
                if (!time.equals(mEtOccurrenceTime.getText().toString()))
                    return true;
            } else {
                // For a new report, any non-empty field or a time different from initialTime
                // counts as a change.
                if (!TextUtils.isEmpty(mEtCode.getText().toString())) return true;
                if (!TextUtils.isEmpty(mEtFaultPicture.getText().toString()))
                    return true;
                if (!TextUtils.isEmpty(mEtRepairRemarks.getText().toString())) return true;
                if (!TextUtils.isEmpty(mTvRepairTypeValue.getText().toString())) return true;
                if (!TextUtils.isEmpty(tvFaultTypeValue.getText().toString())) return true;
                if (!TextUtils.isEmpty(mTvRepairPriorValue.getText().toString())) return true;
                if (!initialTime.equals(mEtOccurrenceTime.getText().toString())) return true;

            }

        }
        catch (Exception exception)
        {
            return true;
        }
        return true;
    }

    public void handleBack() {
        // Applies the same unsaved-change check as the title back button.
        if (hasUnsavedChanges()) {
            showQuitDialog();
        } else {
            getActivity().finish();
        }
    }

    public final void showQuitDialog() {
        // Cancel only dismisses the dialog; confirm finishes the host activity without saving.
        DialogUtils.showConfirmDialog(getActivity(),
                getResources().getString(R.string.tips), getResources().getString(R.string.quit_toast),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false, (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    getActivity().finish();
                });
    }

    /**
     * 表单校验后提交
     */
    public void onSubmitClicked() {
        // A full submit must pass validateForm, while a temporary save skips validation.
        if (validateForm()) {
            submitRepair(false);
        }
    }

    public final boolean validateForm() {
        // Checks run in order, and the first failure shows its toast and stops.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastHelper.showTextToast(getActivity(), getString(R.string.toast_choose_device));
            return false;
        }

        if (TextUtils.isEmpty(mTvRepairer.getText().toString())) {
            ToastHelper.showTextToast(getActivity(), getString(R.string.toast_input_repairer));
            return false;
        }
        if (TextUtils.isEmpty(mEtOccurrenceTime.getText().toString())) {
            ToastHelper.showTextToast(getActivity(), getString(R.string.toast_choose_fault_occurrence_time));
            return false;
        }

        // An llPic that is not visible stands for "no pictures" here.
        if (photoRequired && llPic.getVisibility() != View.VISIBLE) {
            ToastHelper.showTextToast(getActivity(), "请上传故障图片");
            return false;
        }
        if (customizeResponse != null) {
            // Only custom fields on the fault or base tab that are not hidden are checked; the
            // required rule also needs the field's wb types to match the current device.
            for (CustomizeResponseBean.Customize customize : customizeResponse.getCustomize()) {
                if ("faultInfo".equals(customize.getTab()) || "baseInfo".equals(customize.getTab())) {
                    if (!customize.isHidden()) {
                        if (isWbTypeMatched(customize.getWb_type())) {
                            if (customize.isRequired()) {
                                if (customizeValues.get(customize.getName()) == null) {
                                    ToastHelper.showTextToast(getActivity(), customize.getLabel().getZh() + "不能为空");
                                    return false;
                                }
                            }
                        }
                        // Value rules apply whether or not the wb type matches, as long as the
                        // field has a non-null value.
                        if (customize.getRules() != null && customizeValues.get(customize.getName()) != null) {
                            for (CustomizeResponseBean.Rules rules : customize.getRules()) {
                                String value = ((String) customizeValues.get(customize.getName()));
                                // A "pattern" rule fails on a non-empty value that does not match
                                // its regex; a "string" rule fails when the length is outside min
                                // to max, so min 2 and max 5 reject "abcdef" with length 6.
                                if (("pattern".equals(rules.getType())
                                        && !TextUtils.isEmpty(value)
                                        && !value.matches(rules.getPattern())) ||
                                        ("string".equals(rules.getType())
                                                && !TextUtils.isEmpty((String) customizeValues.get(customize.getName()))
                                                && (((String) customizeValues.get(customize.getName())).length() > rules.getMax() ||
                                                ((String) customizeValues.get(customize.getName())).length() < rules.getMin()))) {
                                    ToastHelper.showTextToast(getActivity(), rules.getMessage().getZh());
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public final boolean isWbTypeMatched(String[] wbType) {
        // With no current wbType, or a field with no wb types listed, every field matches;
        // otherwise the field matches only if its list contains wbType, so "B" matches ["A","B"]
        // but not ["A"].
        boolean isMatched = false;
        if (TextUtils.isEmpty(this.wbType)) {
            isMatched = true;
        } else {
            if (wbType != null && wbType.length > 0) {
                for (String type : wbType) {
                    if (this.wbType.equals(type)) {
                        isMatched = true;
                        break;
                    }
                    isMatched = false;
                }
            } else {
                isMatched = true;
            }
        }
        return isMatched;
    }


    /**
     * 维修提交
     */
    public final void submitRepair(boolean isTempSave) { // true 暂存  false 提交
        // The loading dialog stays up until showRepair or onFail closes it.
        LoadingDialog.showLoading(getActivity());


        AddRepairRequestBean bean = new AddRepairRequestBean();
        // A device picked or scanned in this session takes priority over the record's device.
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
        // Each original image is first marked "del", then unmarked, together with its counterpart,
        // when imageParams holds an entry with the same file. Any original still marked is
        // appended, so the server learns of the removal.
        if(originalImageParams!=null && originalImageParams.size()>0)
        {
            for (int i =0;i<originalImageParams.size();i++)
            {
                originalImageParams.get(i).setFlag("del");
                boolean exists = false;
                for(int j =0;j<imageParams.size();j++)
                {
                    if(imageParams.get(j).getFile() == null ||
                            imageParams.get(j).getFile().equals(originalImageParams.get(i).getFile()))
                    {
                        originalImageParams.get(i).setFlag("");
                        imageParams.get(j).setFlag("");
                        exists = true;
                    }
                }
                if(!exists)
                {
                    imageParams.add(originalImageParams.get(i));
                }
            }
        }
        if (imageParams != null && imageParams.size() > 0) {
            uploadImageParams.clear();
            for (int i = 0; i < imageParams.size(); i++) {
                // Entries with an empty file or a file starting with "files" are server images
                // already stored, so they are left out unless marked "del". For example, a kept
                // "files/a.jpg" is dropped, a removed one is sent as "del", and a new local
                // picture is sent.
                if (TextUtils.isEmpty(imageParams.get(i).getFile()) || imageParams.get(i).getFile().startsWith("files")) {
                    if(TextUtils.isEmpty(imageParams.get(i).getFlag()) || !imageParams.get(i).getFlag().equals("del")) {
                        continue; // 去除原始图片中值存在路径为空及以files开头的图片
                    }
                }
                uploadImageParams.add(imageParams.get(i));
            }
            // The filtered list is copied into the array type the request bean takes.
            ImageReqParamBean[] imgList = new ImageReqParamBean[uploadImageParams.size()];
            for (int i = 0; i < uploadImageParams.size(); i++) {
                imgList[i] = uploadImageParams.get(i);
            }
            bean.setImgList(imgList);
        }

        if (!TextUtils.isEmpty(mEtRepairRemarks.getText().toString()))
            bean.setFaultDescribe(mEtRepairRemarks.getText().toString());
        if (!TextUtils.isEmpty(inspectId))
            bean.setInspectId(inspectId);
        // These fields are set even when null or empty, so whatever the form holds is sent.
        bean.setFaultTime(faultTime);
        bean.setClassId(classId);
        bean.setRepairType(repairTypeCode);
        bean.setRepairPrior(repairPriorCode);
        bean.setFaultType(faultTypeCode);
        bean.setTemporarySave(isTempSave);
        if (repairDetail != null) {
            bean.setRepairId(repairDetail.getRepairID());
            bean.setUpdateTime(repairDetail.getUpdateTime());
        }
        // The bean goes through JSON into a map so the custom values can be merged in; a custom
        // field sharing a name with a bean field replaces that field.
        HashMap<String, Object> map = JSON.parseObject(JSON.toJSONString(bean), HashMap.class);
        map.putAll(customizeValues);
        JSONObject json = JSON.parseObject(JSON.toJSONString(map));

        // Records opened from RepairRecordsActivity are updated; every other source creates a new
        // report, including temporary saves.
        if ("RepairRecordsActivity".equals(sourceFrom)) {
            submitPresenter.updateRepair(json); // 编辑再提交
        } else {
            submitPresenter.addRepair(json); // 首次提交
        }
    }

    /**
     * 根据资产编码及类别获取设备详情
     */
    public void queryDeviceDetail(String code, String type) {
        LoadingDialog.showLoading(getActivity());
        // The request parameters come from the device code and wb type; the answer arrives in
        // showDeviceDetail.
        HashMap<String, String> params = RequestParamFactory.getInstance().codeAndNameParams(code, type);
        submitPresenter.queryDeviceDetail(params);
    }

    @Override
    public <T> void showDeviceDetail(T resp) {
        LoadingDialog.dismissLoading();
        // A fetched device replaces the current one, reloads custom fields through fillDeviceInfo
        // and starts a new fault type request.
        selectedDevice = (DeviceDetailBean) resp;
        fillDeviceInfo(selectedDevice);
        loadFaultTypes();
        // The list is cleared right after the request is sent, so the stale options are gone
        // before the new ones are appended in onCodeMasterDetailSuccess.
        faultTypeOptions.clear();
        tvFaultTypeValue.setText("");
    }

    public final void loadFaultTypes() {
        // Without a device id there is nothing to ask for, and the code-table chain ends at
        // priorities.
        if (TextUtils.isEmpty(deviceId))
            return;
        pendingRequestType = Keys.faultTypeKey;
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", deviceId);
        deviceInfoPresenter.request(getActivity(), params, this);
    }

    /**
     * These hold the last scanned or chosen device so that showError can query its detail after
     * the inspect check.
     */
    public String scannedDeviceId, scannedWbType;

    /**
     * Compared with "InspectWorkLoadResultActivity" to hide the scan button and with
     * "RepairRecordsActivity" to choose update over add.
     */
    public String sourceFrom; // 从什么界面进来

    public final void fillDeviceInfo(DeviceDetailBean deviceDetailBean) {
        // Same placeholder rules as fillRepairInfo, applied to a device bean.
        rvType.setVisibility(View.VISIBLE);
        rvName.setVisibility(View.VISIBLE);
        rvLocation.setVisibility(View.VISIBLE);
        rvDepartment.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(deviceDetailBean.getDeviceId())) {
            mEtCode.setText(R.string.empty_placeholder);
        } else {
            mEtCode.setText(deviceDetailBean.getDeviceId());
            deviceId = deviceDetailBean.getDeviceId();
        }
        if (TextUtils.isEmpty(deviceDetailBean.getWbTypeName())) {
            mEtType.setText(R.string.empty_placeholder);
        } else {
            mEtType.setText(deviceDetailBean.getWbTypeName());
            wbType = deviceDetailBean.getWbType();
        }
        if (TextUtils.isEmpty(deviceDetailBean.getDeviceName())) {
            mEtName.setText(R.string.empty_placeholder);
        } else {
            mEtName.setText(deviceDetailBean.getDeviceName());
        }
        if (TextUtils.isEmpty(deviceDetailBean.getDevicePlace())) {
            mEtLocation.setText(R.string.empty_placeholder);
        } else {
            mEtLocation.setText(deviceDetailBean.getDevicePlace());
        }

        if (TextUtils.isEmpty(deviceDetailBean.getDeptName())) {
            mEtDepartment.setText(R.string.empty_placeholder);
        } else {
            mEtDepartment.setText(deviceDetailBean.getDeptName());
        }
        // Custom fields are reloaded because their wb type filters depend on the wbType just set.
        loadCustomizeConfig();
    }

    /**
     * 代码表
     */
    public final void loadRepairTypes() {
        // First step of the code-table chain; its answer sets up the priority request.
        pendingRequestType = Keys.repairTypeKey;
        HashMap<String, String> params = RequestParamFactory.getInstance().repairTypeParams();
        codeMasterPresenter.getCodeMasterDetail(getActivity(), params, this);
    }

    /**
     * 加载自定义配置
     */
    public final void loadCustomizeConfig() {
        customizeConfigPresenter = new CustomizePresenter(getActivity(), this, new CustomizeRequest());
        // The parameters come from RequestParamFactory.repairTableParams, and the answer rebuilds
        // the fields in showCustomize.
        HashMap<String, String> params = RequestParamFactory.getInstance().repairTableParams();
        customizeConfigPresenter.getCustomize(params);
    }

    /**
     * 根据故障时间获取班次
     */
    public final void requestCustomizeFields(String date) {
        // Despite its name, this sends the time to the class info presenter; showClassInfo
        // receives the class for that time.
        HashMap<String, String> params = RequestParamFactory.getInstance().timeParams(date);
        customizeQueryPresenter.getClassInfo(params);
    }

    @Override
    public <T> void onCodeMasterDetailSuccess(String tag, T data) {
        // pendingRequestType decides what the list is: repair types store their list and start the
        // priority request, priorities store theirs and start the fault type request, and fault
        // types are appended.
        LoadingDialog.dismissLoading();
        List<CodeMasterDetailBean> resp = (ArrayList<CodeMasterDetailBean>) data;
        if (Keys.repairPriorKey.equals(pendingRequestType)) {
            priorityOptions = resp;

            loadFaultTypes();
        } else if (Keys.repairTypeKey.equals(pendingRequestType)) {
            repairTypeOptions = resp;
            pendingRequestType = Keys.repairPriorKey;
            HashMap<String, String> params = RequestParamFactory.getInstance().repairPriorParams();
            codeMasterPresenter.getCodeMasterDetail(getActivity(), params, this);
        } else if (Keys.faultTypeKey.equals(pendingRequestType)) {
            for (CodeMasterDetailBean detailBean : resp) {
                // Disabled fault types are left out of the picker.
                if (!detailBean.isDisabled()) faultTypeOptions.add(detailBean);

            }
            // When a fault type code is already set, such as from a record, the tree is searched
            // three levels deep for that code so photoRequired follows the stored choice.
            if (faultTypeCode != null && faultTypeOptions != null && faultTypeOptions.size() > 0) {
                for (int i = 0; i < faultTypeOptions.size(); i++) {
                    if (faultTypeOptions.get(i).getValue() != null && faultTypeOptions.get(i).getValue().equals(faultTypeCode)) {
                        photoRequired = faultTypeOptions.get(i).isIs_photo();
                    } else if (faultTypeOptions.get(i).getChildren() != null && faultTypeOptions.get(i).getChildren().size() > 0) {
                        for (int j = 0; j < faultTypeOptions.get(i).getChildren().size(); j++) {
                            if (faultTypeOptions.get(i).getChildren().get(j).getValue() != null && faultTypeOptions.get(i).getChildren().get(j).getValue().equals(faultTypeCode)) {
                                photoRequired = faultTypeOptions.get(i).getChildren().get(j).isIs_photo();
                            } else if (faultTypeOptions.get(i).getChildren().get(j).getChildren() != null && faultTypeOptions.get(i).getChildren().get(j).getChildren().size() > 0) {
                                for (int k = 0; k < faultTypeOptions.get(i).getChildren().get(j).getChildren().size(); k++) {
                                    if (faultTypeOptions.get(i).getChildren().get(j).getChildren().get(k).getValue() != null && faultTypeOptions.get(i).getChildren().get(j).getChildren().get(k).getValue().equals(faultTypeCode)) {
                                        photoRequired = faultTypeOptions.get(i).getChildren().get(j).getChildren().get(k).isIs_photo();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void addFaultHeader() {
        // Adds a header view to the fault info section; refreshCustomizeFields calls it once per
        // rebuild before the first fault-tab field.
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultInfo.addView(customizeTxt, layoutParams);
    }


    public final void refreshCustomizeFields() {

        // Every view added by an earlier rebuild is removed first: llDeviceCustomize keeps only
        // child 0 and llFaultInfo keeps children 0 to 10, so a response can be applied again
        // without duplicating fields.
        int count = llDeviceCustomize.getChildCount();
        boolean isAddFaultCommon = true;
        if(count>1)
        {
            for (int index = count-1; index>=1; index--){
                llDeviceCustomize.removeViewAt(index);
            }
        }
        int faultCount = llFaultInfo.getChildCount();
        if(faultCount>11)
        {
            for (int index = faultCount-1; index>=11; index--){
                llFaultInfo.removeViewAt(index);
            }
        }

        // Fields are added in response order, each to its tab's container, and only when their wb
        // types match the current device.
        if (customizeResponse.getCustomize() != null
                && customizeResponse.getCustomize().length > 0) {
            for (CustomizeResponseBean.Customize customize : customizeResponse.getCustomize()) {
                // The header is re-added on each rebuild because the removal above takes it away
                // with the other added views.
                if (isAddFaultCommon && "faultInfo".equals(customize.getTab())) {
                    isAddFaultCommon = false;
                    addFaultHeader();
                }

                if (isWbTypeMatched(customize.getWb_type())) {
                    if ("checkbox".equals(customize.getWidget())) {
                        addCheckboxField(customize);
                    }
                    // A select field allowing several values uses the checkbox widget, and a
                    // single-value select uses the radio widget.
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


    /**
     * 多选框不限制内容 在后面再进行校验
     */
    public final void addCheckboxField(final CustomizeResponseBean.Customize customize) {
        // Hidden fields create no view and no entry in customizeValues.
        if (customize.isHidden()) {
            return;
        }
        final CustomizeDialogChoose dialogChoose = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // A tab other than "faultInfo" or "baseInfo" attaches no view, but the value below is
        // still recorded.
        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(dialogChoose, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(dialogChoose, layoutParams);
        }
        // Value order: the saved record's value first, then a value kept from an earlier rebuild,
        // then the configured default.
        if (repairDetailMap.containsKey(customize.getName())) {
            dialogChoose.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                dialogChoose.setValue(customizeValues.get(customize.getName()));
            } else {
                // A String default counts as empty when blank; any other default is cast to a list
                // of strings and counts as empty when it has no items; an empty default is stored
                // as null.
                if (customize.getDefaultValue() instanceof String) {
                    if (TextUtils.isEmpty((String) customize.getDefaultValue())) {
                        customizeValues.put(customize.getName(), null);
                    } else {
                        customizeValues.put(customize.getName(), customize.getDefaultValue());
                    }
                } else {
                    @SuppressWarnings("unchecked")
                    List<String> myList = (List<String>) customize.getDefaultValue();
                    if (myList.size() > 0) {
                        customizeValues.put(customize.getName(), customize.getDefaultValue());
                    } else {
                        customizeValues.put(customize.getName(), null);
                    }
                }
            }
        }

        dialogChoose.setSelectCallBackListener(new CustomizeDialogChoose.OnSelectCallBackListener() {
            @Override
            public void onSelect(ArrayList<Integer> pos, ArrayList<String> content) {
                // For picks "A" and "B" the text is "   A、B、" and the last character is cut,
                // giving "   A、B"; the JSON array of picks is what gets stored. No picks leaves
                // only spaces, which store null.
                String result = "   ";
                for (String str : content) {
                    result += str + "、";
                }
                String valueResult = result.substring(0, result.length() - 1);
                dialogChoose.setValue(valueResult);
                if (TextUtils.isEmpty(valueResult.trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), JSON.toJSON(content));
                }
            }
        });
    }

    public final void addRadioField(final CustomizeResponseBean.Customize customize) {
        // Same placement and value order as the checkbox field, but the default is stored as it
        // is, whatever its type.
        if (customize.isHidden()) {
            return;
        }
        final CustomizeDialogChoose dialogChoose = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(dialogChoose, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(dialogChoose, layoutParams);
        }
        if (repairDetailMap.containsKey(customize.getName())) {
            dialogChoose.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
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
                // The picked value is stored as a plain string.
                customizeValues.put(customize.getName(), value);
            }
        });
    }

    public final void addDatePickerField(final CustomizeResponseBean.Customize customize) {
        // Same placement and value order as the other runtime fields.
        if (customize.isHidden()) {
            return;
        }
        final CustomizeDialogChoose dialogChoose = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(dialogChoose, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(dialogChoose, layoutParams);
        }
        if (repairDetailMap.containsKey(customize.getName())) {
            dialogChoose.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                dialogChoose.setValue(customizeValues.get(customize.getName()));
            } else {
                // A default of "usedate" stores the current time in milliseconds as a string; any
                // other default is stored as it is.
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
                // The picked date is shown as it is but stored as the result of parsing it with
                // the field's configured format.
                customizeValues.put(customize.getName(), DateUtils.parseToSecondsWithPattern(date, customize.getOption().getFormat()));
            }
        });
    }

    public final void addInputField(final CustomizeResponseBean.Customize customize) {
        // Same placement and value order as the other runtime fields.
        if (customize.isHidden()) {
            return;
        }
        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeInput, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeInput, layoutParams);
        }
        if (repairDetailMap.containsKey(customize.getName())) {
            customizeInput.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                customizeInput.setValue(customizeValues.get(customize.getName()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }
        customizeInput.setTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is stored trimmed, and blank text is stored as null so the required check
                // catches it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), s.toString().trim());
                }
            }
        });
    }

    public final void addSwitchField(final CustomizeResponseBean.Customize customize) {
        // Same placement and value order as the other runtime fields, except the record map is
        // null-checked here.
        if (customize.isHidden()) {
            return;
        }
        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeSwitch, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeSwitch, layoutParams);
        }
        if (repairDetailMap != null && repairDetailMap.containsKey(customize.getName())) {
            customizeSwitch.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                customizeSwitch.setValue(customizeValues.get(customize.getName()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }
        customizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state is stored as a Boolean, not a string.
                customizeValues.put(customize.getName(), isChecked);
            }
        });
    }

    public final void addTextAreaField(final CustomizeResponseBean.Customize customize) {
        // Same behavior as the input field, using the multi-line widget.
        if (customize.isHidden()) {
            return;
        }
        CustomizeTextArea customizeInput = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeInput, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeInput, layoutParams);
        }
        if (repairDetailMap.containsKey(customize.getName())) {
            customizeInput.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                customizeInput.setValue(customizeValues.get(customize.getName()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }
        customizeInput.setTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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

    public final void addInputNumberField(final CustomizeResponseBean.Customize customize) {
        // Same placement and value order as the other runtime fields.
        if (customize.isHidden()) {
            return;
        }
        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeInputNumber, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeInputNumber, layoutParams);
        }
        if (repairDetailMap.containsKey(customize.getName())) {
            customizeInputNumber.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else {
            if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
                customizeInputNumber.setValue(customizeValues.get(customize.getName()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }
        customizeInputNumber.setTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    // The text must parse as a float; it is stored formatted to the field's
                    // precision, so "3.14159" with precision 2 becomes "3.14".
                    float valueNew = Float.valueOf(s.toString().trim());
                    String valueString = "%." + customize.getOption().getPrecision() + "f";
                    String value = String.format(valueString, valueNew);
                    customizeValues.put(customize.getName(), value);
                }
            }
        });
    }

    @Override
    public <T> void onCodeMasterDetailFailure(T resp) {
        // A failed request ends the code-table chain at that step; for fault types the option list
        // is also emptied so the picker stays closed.
        LoadingDialog.dismissLoading();
        if (resp != null) {
            BaseBean baseBean = (BaseBean) resp;
            ToastHelper.showTextToast(getActivity(), baseBean.message);
        }
        if (Keys.faultTypeKey.equals(pendingRequestType)) {
            faultTypeOptions.clear();
        }
    }

    public void onTemporarySaveClicked() {
        // A temporary save skips validateForm and sends the form with the temporary-save flag set.
        submitRepair(true);
    }
}
