/*
 * Collects a repair report for one device, either fresh from a camera scan or resumed from a
 * temporarily saved repair. Device data arrives from a scan, a device list choice or a detail
 * lookup, fills the header rows, and then triggers loads of fault types, device info and the
 * server-defined custom fields. Those fields are rendered as widgets whose values are kept in
 * customizeValues. The code-master answers share one callback and are told apart by
 * pendingRequestType, so repair types, priorities and fault types are requested one after another.
 * Picked pictures come back through onActivityResult and become image parameters; submitRepair
 * merges the request bean, the picture changes and the custom values into one JSON object and
 * sends it as a new repair or an update.
 */
package com.garrivel.smartmaintenance.mvp.addrepair2;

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
import app.presenter.CodeMasterDetailLoader;
import app.presenter.CodeMasterGroupRequester;
import app.presenter.DeviceDetailApi;
import app.config.RequestParamFactory;
import app.config.ServerConfig;
import app.core.device.ClassInfoPresenter;
import app.core.device.ClassInfoRequest;
import app.core.device.ClassInfoTrigger;
import app.core.device.ClassInfoView;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.core.repair.RepairPresenter;
import app.core.repair.RepairRemoteImpl;
import app.core.repair.RepairRequester;
import app.core.repair.RepairView;
import app.dialog.DialogUtils;
import app.media.image.GlideLoader;
import app.media.image.ImageRequestBuilder;
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.ImageCompressor;
import app.util2.ImageLoader;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.StringUtils;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the answers of every network request it starts through the callback interfaces it
 * implements, so each request pairs with a method below that handles its success or failure.
 */
public class AddRepairActivity2 extends BaseActivity implements RepairView, ClassInfoView, CustomizeView, CodeMasterDetailApi.CodeMasterDetailCallback, DeviceDetailApi.DeviceDetailCallback, CodeMasterDetailLoader.CodeMasterDetailCallback {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;

    @BindView(R.id.et_code)
    public TextView mEtCode;
    @BindView(R.id.et_type)
    public TextView mEtType;
    @BindView(R.id.et_name)
    public TextView mEtName;
    @BindView(R.id.et_location)
    public TextView mEtLocation;
    @BindView(R.id.et_department)
    public TextView mEtDepartment;
    @BindView(R.id.tv_repairer_value)
    public TextView mTvRepairer;
    /**
     * Holds the shift name returned by showClassInfo; the matching id is kept separately in
     * classId.
     */
    @BindView(R.id.et_class)
    public EditText mEtClass;

    @BindView(R.id.tv_shop_value)
    public TextView mTvShop;
    @BindView(R.id.rl_fault_type)
    public RelativeLayout rlFaultType;

    /**
     * Shows the picture count followed by the unit string; hasUnsavedChanges reads this text back,
     * so changing its format changes that check.
     */
    @BindView(R.id.et_fault_picture)
    public EditText mEtFaultPicture;

    @BindView(R.id.tv_scan_add)
    public TextView tVScanAdd;

    @BindView(R.id.et_occurrence_time)
    public EditText mEtOccurrenceTime;

    @BindView(R.id.et_repair_remarks)
    public EditText mEtRepairRemarks;

    @BindView(R.id.tv_repair_type_value)
    public TextView mTvRepairTypeValue;
    @BindView(R.id.tv_emergency_level_value)
    public TextView mTvRepairPriorValue;
    @BindView(R.id.tv_fault_type_value)
    public TextView tvFaultTypeValue;
    @BindView(R.id.rv_name)
    public RelativeLayout rvName;
    @BindView(R.id.rv_location)
    public RelativeLayout rvLocation;
    @BindView(R.id.rv_department)
    public RelativeLayout rvDepartment;
    @BindView(R.id.rv_type)
    public RelativeLayout rvType;
    /**
     * Its tag holds the fold state, "EXPAND" or "FOLD", first set in initView; the click handler
     * toggles on the tag, not on the visibility.
     */
    @BindView(R.id.rl_check_detail)
    public TextView tvCheckDetail;
    @BindView(R.id.ll_device_detail)
    public LinearLayout llDeviceDetail;
    /**
     * Ids of the repair type, priority and fault type choices, copied from picker results or the
     * saved repair and sent unchanged by submitRepair; they stay null until one of those sets
     * them, and a cleared picker stores an empty string.
     */
    public String repairTypeId;
    public String repairPriorId;
    public String faultTypeId;
    public String classId;
    /**
     * Set only when a saved repair is passed in; "RepairRecordsActivity" makes submitRepair update
     * instead of add, and "InspectWorkLoadResultActivity" hides the scan button.
     */
    public String fromPage;
    /**
     * When non-empty, fillRepairDetail gives a saved repair with no repair type a preset one, and
     * submitRepair sends it with the request.
     */
    public String inspectId;
    /**
     * Taken from the is_photo flag of the chosen fault type, or of the saved fault type once the
     * fault tree loads; when true, validateForm rejects a form whose picture row is hidden.
     */
    public boolean isPhotoRequired;
    /**
     * Custom field values passed in by the caller, keyed by field name; every add*Field method
     * prefers them over customizeValues and copies them into it.
     */
    public HashMap<String, Object> repairDetailMap = new HashMap<>();
    /**
     * Device id used for the fault type, device info and picker requests; while it is empty,
     * loadFaultTypes and loadDeviceInfo return without sending anything.
     */
    public String deviceCode = "";
    /**
     * Device type code; while it is empty, isRepairTypeAllowed accepts every custom field.
     */
    public String deviceType = "";
    /**
     * Id from the last scan or device list choice, kept so showInspect can look the device up
     * after the inspection check passes.
     */
    public String scannedDeviceId;
    /**
     * Start empty; initData replaces both with the stored user name and id, and the repairer
     * picker replaces them again.
     */
    public String repairerName = "";
    public String repairerId = "";
    public String shopId = "";
    public String shopName = "";
    /**
     * Fault time in the form DateUtils.parseToSeconds returns; when it is non-empty, both pickers
     * open at this time instead of now.
     */
    public String faultTime = "";
    /**
     * Paths as returned by the picture chooser, with the leading slash removed from "/files"
     * entries; they are sent back to the chooser on its next open and read by refreshPictures at
     * the same index as allPicturePaths.
     */
    public String[] picturePaths;

    /**
     * REQUESTCODE_ADD is the scan started automatically for a new repair, and cancelling it closes
     * the screen; REQUESTCODE_SCAN_ADD is the scan from the button, and cancelling it only returns
     * here.
     */
    private static final int REQUESTCODE_ADD = 1001;
    private static final int REQUESTCODE_PICTURE = 1;
    private static final int REQUESTCODE_REPAIR_TYPE = 4;
    private static final int REQUESTCODE_EMERGENCY_LEVEL = 5;
    private static final int REQUESTCODE_FAULT_TYPE = 6;
    private static final int REQUESTCODE_REPAIRMAN = 3;
    private static final int REQUESTCODE_SHOP = 7;
    private static final int REQUESTCODE_SCAN_ADD = 1002;


    /**
     * Tells the shared code-master callback which list its answer belongs to. loadRepairTypes, the
     * callback itself and loadFaultTypes advance it, and the picker clicks overwrite it too, so an
     * answer is routed by whatever value the key holds when that answer arrives.
     */
    public String pendingRequestType = "";

    /**
     * Fault types start as an empty list that the callback fills with enabled entries only; repair
     * types and priorities stay null until loaded, and their picker taps do nothing while the list
     * is null or empty.
     */
    public List<CodeMasterDetailBean> faultTypeList = new ArrayList<>();
    public List<CodeMasterDetailBean> repairTypeList;
    public List<CodeMasterDetailBean> emergencyLevelList;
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

    /**
     * Five preview slots; fillRepairDetail stops after the fifth saved picture, and
     * refreshPictures indexes the slots by picture position.
     */
    public ImageView[] devicePicViews;//图片预览

    //选择的图片
    public ArrayList<String> allPicturePaths = new ArrayList<>();
    public ArrayList<String> remotePictureUrls = new ArrayList<>();
    public ArrayList<String> uploadingPictureUrls = new ArrayList<>();
    /**
     * After fillRepairDetail, imageParams and repairImageParams hold the same bean objects, so a
     * flag that submitRepair sets through one list is seen in the other.
     */
    public ArrayList<ImageReqParamBean> imageParams; //将要传的照片参数
    public ArrayList<ImageReqParamBean> repairImageParams; //之前传过的照片参数
    /**
     * Rebuilt on each submit from imageParams, keeping only new files and entries flagged "del".
     */
    public ArrayList<ImageReqParamBean> uploadImageParams = new ArrayList<>(); //最终传的照片参数

    /**
     * When set, submitRepair takes the device id and type from it rather than from
     * tempSavedRepair.
     */
    public DeviceDetailBean selectedDevice;
    /**
     * When non-null, initData, hasUnsavedChanges, the scan handling, openScanner and submitRepair
     * all take their resume paths.
     */
    public RepairDetailBean tempSavedRepair; // 暂存过后的报修单
    public CustomizeResponseBean customizeResponse; // 自定义字段（区分字段类型）

    /**
     * Filled by each add*Field call and updated by its widget listener; entries survive
     * re-renders, and submitRepair copies them over any request field with the same name.
     */
    public HashMap<String, Object> customizeValues = new HashMap<>(); // 自定义字段的值：包含暂存进详情接口的  name 、value
    /**
     * Time shown when the form opened.
     */
    public String initialTime;


    public RepairRequester repairSubmitPresenter; // 提交报修
    public ClassInfoTrigger shopPresenter; // 班组信息
    /**
     * A new presenter replaces this on every loadDeviceDetail call; initPresenter does not create
     * it.
     */
    public CustomizeTrigger deviceDetailPresenter; // 自定义字段和表单布局
    public CodeMasterDetailApi codeMasterModel;
    public CodeMasterGroupRequester faultTypeModel;
    public DeviceDetailApi repairCheckModel;
    public CodeMasterDetailLoader deviceInfoModel; // 设备信息

    /**
     * renderCustomizeFields keeps the first child of llDeviceCustomize and the first eleven of
     * llFaultInfo as fixed layout, and removes the widgets it added after them.
     */
    @BindView(R.id.ll_device_customize)
    public LinearLayout llDeviceCustomize;
    @BindView(R.id.ll_fault_info)
    public LinearLayout llFaultInfo;

    @OnClick({R.id.et_occurrence_time_value, R.id.et_fault_picture_value, R.id.ib_title_left, R.id.btn_submit, R.id.btn_temp_save, R.id.rl_check_detail, R.id.tv_scan_add, R.id.tv_repair_type_value, R.id.tv_emergency_level_value, R.id.rl_fault_type, R.id.tv_repairer_value, R.id.rl_repairman, R.id.rl_shop, R.id.tv_shop_value})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped here, so a picker cannot open twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {

            // The shop and repairer pickers are the same list screen, told apart by FROM; SELECT
            // passes the current id so it can be shown as chosen, and the answer returns to
            // onActivityResult under the request code.
            case R.id.rl_shop:
            case R.id.tv_shop_value:
                //维修班组
                intent = new Intent(this, MaintenancePersonListActivity.class);
                intent.putExtra("FROM", "repair_shop");
                intent.putExtra("TITLE", getResources().getString(R.string.txt_repairer_shop_select));
                intent.putExtra("SELECT", shopId);
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceCode);
                startActivityForResult(intent, REQUESTCODE_SHOP);
                break;
            case R.id.rl_repairman:
            case R.id.tv_repairer_value:
                //维修人员
                intent = new Intent(this, MaintenancePersonListActivity.class);
                intent.putExtra("FROM", "repairer_user");
                intent.putExtra("TITLE", getResources().getString(R.string.txt_repairer_select));
                intent.putExtra("SELECT", repairerId);
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceCode);
                startActivityForResult(intent, REQUESTCODE_REPAIRMAN);
                break;
            case R.id.ib_title_left:
                // The screen closes at once only when nothing is reported as changed; otherwise
                // the quit dialog asks first.
                if (hasUnsavedChanges()) {
                    showQuitDialog();
                } else {
                    finish();//直接退出
                }
                break;

            case R.id.et_occurrence_time_value:
                showFaultDatePicker();
                break;
            case R.id.et_fault_picture_value:
                // The current paths go to the chooser so it starts with the pictures already
                // picked; a null or empty array opens it without them.
                intent = new Intent(this, ChoosePictureActivity.class);
                if (picturePaths != null && picturePaths.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("BUNDLE_PICTURE_ARR", picturePaths);
                    intent.putExtras(bundle);
                    intent.putExtra("hasPic", true);
                }
                startActivityForResult(intent, REQUESTCODE_PICTURE);
                break;
            case R.id.tv_repair_type_value:
                // The list must already be loaded; setting pendingRequestType here also changes
                // how the shared code-master callback routes its next answer.
                if (repairTypeList != null && repairTypeList.size() > 0) {
                    pendingRequestType = Keys.repairTypeKey;
                    intent = new Intent(this, MaintenancePersonListActivity.class);
                    intent.putExtra("CodeMaster", (Serializable) repairTypeList);
                    intent.putExtra("SELECT", repairTypeId);
                    intent.putExtra("TITLE", getResources().getString(R.string.hint_repair_type));
                    startActivityForResult(intent, REQUESTCODE_REPAIR_TYPE);
                }
                break;
            case R.id.tv_emergency_level_value:
                if (emergencyLevelList != null && emergencyLevelList.size() > 0) {
                    pendingRequestType = Keys.repairPriorKey;
                    intent = new Intent(this, MaintenancePersonListActivity.class);
                    intent.putExtra("CodeMaster", (Serializable) emergencyLevelList);
                    intent.putExtra("SELECT", repairPriorId);
                    intent.putExtra("TITLE", getResources().getString(R.string.hint_emergency_level));
                    startActivityForResult(intent, REQUESTCODE_EMERGENCY_LEVEL);
                }
                break;
            case R.id.rl_fault_type:
                if (faultTypeList != null && faultTypeList.size() > 0) {
                    pendingRequestType = Keys.faultTypeKey;
                    intent = new Intent(this, MaintenancePersonListActivity.class);
                    intent.putExtra("CodeMaster", (Serializable) faultTypeList);
                    intent.putExtra("SELECT", faultTypeId);
                    intent.putExtra("TITLE", getResources().getString(R.string.hint_fault_type));
                    startActivityForResult(intent, REQUESTCODE_FAULT_TYPE);
                }
                break;
            case R.id.btn_submit:
                // Only a full submit runs the validation; the temporary save below sends whatever
                // is filled in.
                if (validateForm()) {
                    submitRepair(false);
                }
                break;
            case R.id.btn_temp_save:
                submitRepair(true);
                break;
            case R.id.rl_check_detail:
                // Shows or hides the device detail block and flips the tag, so the next tap does
                // the opposite.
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
            case R.id.tv_scan_add:
                //扫码添加设备信息
                requestCameraThenScan(REQUESTCODE_SCAN_ADD);
                break;
        }
    }

    /**
     * Opens a date picker at the current fault date, or at today when faultTime is empty, then
     * goes on to the time picker with the chosen date.
     */
    public final void showFaultDatePicker() {
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); // 注意：月份从0开始计数，1月为0，12月为11
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The formatMinute output is split on "-": the first two parts are year and month, and the
        // third still carries the time, so it is cut at the space to get the day. The month is
        // lowered by one because Calendar counts months from zero.
        if (!TextUtils.isEmpty(faultTime)) {
            String date = DateUtils.formatMinute(faultTime);
            String[] split = date.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]) - 1; // 注意：月份从0开始计数，1月为0，12月为11
            day = Integer.parseInt(split[2].split(" ")[0]);
        }


        // 创建日期选择对话框
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // The date is built without zero padding, so month index 2 and day 7 give a string
            // ending in "-3-7"; showTimePicker appends the time to it.
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 处理日期选择结果
                String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                //选择时间
                showTimePicker(date);
            }
        }, year, month, day);

        // 显示日期选择对话框
        datePickerDialog.show();

    }

    /**
     * Cancel only closes the dialog; confirm closes the dialog and the screen, dropping unsaved
     * input.
     */
    public final void showQuitDialog() {
        DialogUtils.showConfirmDialog(
                context,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.quit_toast),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> {
                    // 拦截事件
                    dialog.dismiss();
                }, (dialog, which) -> {
                    // 结束事件
                    dialog.dismiss();
                    finish();
                });
    }

    /**
     * loadRepairTypes starts the repair type, priority and fault type chain, so the code-master
     * model must already exist when this runs; loadDeviceInfo sends nothing while deviceCode is
     * empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        loadRepairTypes();
        loadDeviceInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Uses the same check as the title back button, so both exits ask in the same way.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            showQuitDialog();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_repair2;
    }

    /**
     * Reads the caller's extras in a fixed order: a scanned device, preset custom values, then a
     * saved repair, whose device id replaces deviceCode.
     */
    @Override
    public void initData() {
        if (getIntent().getStringExtra("TITLE") != null) {
            mTvTitle.setText(getIntent().getStringExtra("TITLE"));
        }

        //从扫一扫传过来的数据
        if (getIntent().getSerializableExtra("device") != null) {
            selectedDevice = (DeviceDetailBean) getIntent().getSerializableExtra("device");
        }
        if (selectedDevice != null) {
            // A device passed in by the caller fills the rows and starts the custom field load
            // before any saved repair is read.
            fillDeviceDetail(selectedDevice);
        }
        //从维修记录传过来的数据
        if (getIntent().getSerializableExtra("REPAIR_DETAIL_MAP") != null) {
            repairDetailMap = (HashMap<String, Object>) getIntent().getSerializableExtra("REPAIR_DETAIL_MAP");
        }

        //从维修记录暂存传过来的数据
        if (getIntent().getSerializableExtra("INTENT_KEY_TEMP_SAVE_DETAIL") != null) {
            tempSavedRepair = (RepairDetailBean) getIntent().getSerializableExtra("INTENT_KEY_TEMP_SAVE_DETAIL");
            fromPage = getIntent().getStringExtra("INTENT_FROM");
            inspectId = getIntent().getStringExtra("INSPECT_ID");
            // The saved repair's device id becomes deviceCode, which the load methods and the
            // picker screens then use.
            deviceCode = tempSavedRepair.getDeviceID();
        }

        // The preview array must exist before fillRepairDetail runs, because it shows the saved
        // pictures in these views.
        devicePicViews = new ImageView[]{ivDevicePic1, ivDevicePic2, ivDevicePic3, ivDevicePic4, ivDevicePic5};

        // Without a saved repair there is no device yet, so the scanner opens at once under
        // REQUESTCODE_ADD, and cancelling it closes the screen.
        if (tempSavedRepair != null) {
            if ("InspectWorkLoadResultActivity".equals(fromPage)) {
                //从巡检里传过来的，禁用扫码添加设备信息
                tVScanAdd.setVisibility(View.INVISIBLE);
            }
            fillRepairDetail(tempSavedRepair);
        } else {
            requestCameraThenScan(REQUESTCODE_ADD);
        }

        //从缓存中拿数据：维修人员等信息
        repairerName = (String) SpHelper.getPreference(context, "PREF_USER_NAME", "");
        repairerId = (String) SpHelper.getPreference(context, "PREF_USER_ID", "");

        // 更新默认维修人员
        refreshRepairerName();
    }

    /**
     * Creates the request objects the load methods use; the custom field presenter is created
     * later, in loadDeviceDetail.
     */
    @Override
    public void initPresenter() {
        repairSubmitPresenter = new RepairPresenter(this, this, new RepairRemoteImpl());    // 报修
        shopPresenter = new ClassInfoPresenter(this, this, new ClassInfoRequest()); // 选班组接口
        codeMasterModel = new CodeMasterDetailApi(); // 维修类型 优先级
        faultTypeModel = new CodeMasterGroupRequester(); // 故障分类
        repairCheckModel = new DeviceDetailApi(); // 查询设备详情
        deviceInfoModel = new CodeMasterDetailLoader(); // 设备动静
    }

    /**
     * Presets the fault time to now and keeps faultTime in step with the shown text by parsing
     * that text back.
     */
    @Override
    public void initView() {
        //报修表单
        initialTime = DateUtils.formatDateTime(System.currentTimeMillis());
        mEtOccurrenceTime.setText(initialTime);
        faultTime = DateUtils.parseToSeconds(mEtOccurrenceTime.getText().toString());
        // While a finger is down or moving on the remarks box, the parent is asked not to
        // intercept, so dragging scrolls the text instead of the page. Lifting the finger hands
        // scrolling back, and returning false leaves the normal text handling in place.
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

        //默认折叠详情
        llDeviceDetail.setVisibility(View.GONE);
        tvCheckDetail.setText(R.string.expand_detail);
        tvCheckDetail.setTag("EXPAND");
    }

    @Override
    public void initTitle() {
        mTvTitle.setText(R.string.add_repair);
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.INVISIBLE);
    }

    /**
     * Only RESULT_OK answers are processed here; a cancel matters only for the automatic first
     * scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE_PICTURE) {
                // 清理所有图片
                remotePictureUrls.clear();
                uploadingPictureUrls.clear();
                allPicturePaths.clear();
                picturePaths = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
                mEtFaultPicture.setText(picturePaths.length + getResources().getString(R.string.unit_picture));

                //预览照片
                if (picturePaths.length > 0) {
                    llPic.setVisibility(View.VISIBLE);
                } else {
                    llPic.setVisibility(View.GONE);
                }
                for (int i = 0; i < picturePaths.length; i++) {
                    // There are three kinds of entries. "/files/a.jpg" loses its leading slash and
                    // becomes the server key "files/a.jpg"; http and https URLs go through
                    // encodePath; anything else is a local file that is encoded and queued as a
                    // new upload. submitRepair later leaves entries starting with "files" out of
                    // the upload list.
                    if (picturePaths[i].startsWith("/files")) {
                        //通过图片key上传
                        picturePaths[i] = picturePaths[i].substring(1);
                        remotePictureUrls.add(picturePaths[i]);
                    } else if (picturePaths[i].startsWith("http:") || picturePaths[i].startsWith("https:")) {
                        // 远程图片
                        String remoteUrl = ImageCompressor.getInstance(context).encodePath(picturePaths[i]);
                        remotePictureUrls.add(remoteUrl);
                    } else {
                        // 压缩图片
                        File file = new File(picturePaths[i]);
                        String encodeFile = ImageCompressor.getInstance(context).encodeFile(file);
                        uploadingPictureUrls.add(encodeFile);
                    }
                }

                //所有图片路径（包括远程和本地）
                if (remotePictureUrls.size() > 0) {
                    allPicturePaths.addAll(remotePictureUrls);
                }
                if (uploadingPictureUrls.size() > 0) {
                    allPicturePaths.addAll(uploadingPictureUrls);
                }
                refreshPictures();
                AppLogger.log("----------" + allPicturePaths.size() + "----------");

            } else if (requestCode == REQUESTCODE_REPAIRMAN) {
                // The picked member supplies the display label and the id; the row is redrawn only
                // when the label is not null.
                RepairUserBean memberListBean = (RepairUserBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_SELECT_SINGLE_MEMBER");
                repairerName = memberListBean.getLabel();
                repairerId = memberListBean.getValue();
                if (repairerName != null) {
                    refreshRepairerName();
                }
            } else if (requestCode == REQUESTCODE_SHOP) {
                CodeMasterDetailBean shopBean = (CodeMasterDetailBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_SELECT_SHOP");
                shopName = shopBean.getLabel();
                shopId = shopBean.getValue();
                if (shopName != null) {
                    mTvShop.setText(shopName);
                }
            } else if (requestCode == REQUESTCODE_REPAIR_TYPE) {
                //维修类型
                CodeMasterDetailBean codeMasterDetailBean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
                if (codeMasterDetailBean != null) {
                    mTvRepairTypeValue.setText(codeMasterDetailBean.getLabel());
                    repairTypeId = codeMasterDetailBean.getValue();
                } else {
                    mTvRepairTypeValue.setText("");
                    repairTypeId = "";
                }

            } else if (requestCode == REQUESTCODE_EMERGENCY_LEVEL) {
                //紧急程度
                CodeMasterDetailBean codeMasterDetailBean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
                if (codeMasterDetailBean != null) {
                    mTvRepairPriorValue.setText(codeMasterDetailBean.getLabel());
                    repairPriorId = codeMasterDetailBean.getValue();
                } else {
                    mTvRepairPriorValue.setText("");
                    repairPriorId = "";
                }
            } else if (requestCode == REQUESTCODE_FAULT_TYPE) {
                //故障类型
                CodeMasterDetailBean codeMasterDetailBean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
                if (codeMasterDetailBean != null) {
                    tvFaultTypeValue.setText(codeMasterDetailBean.getLabel());
                    faultTypeId = codeMasterDetailBean.getValue();
                    // The picture rule of the new fault type takes effect at once for
                    // validateForm.
                    isPhotoRequired = codeMasterDetailBean.isIs_photo();
                } else {
                    tvFaultTypeValue.setText("");
                    faultTypeId = "";
                }
            } else if (requestCode == REQUESTCODE_ADD || requestCode == REQUESTCODE_SCAN_ADD) {
                String scanResultStr;
                DeviceDetailBean deviceDetail;
                // A QR result is first read as a JSON device; if that parse throws, the raw text
                // is taken as the device id.
                if (data.getExtras().getString("ResultQRCode") != null) {
                    //扫码获取设备信息
                    scanResultStr = data.getExtras().getString("ResultQRCode");
                    try {
                        deviceDetail = JSON.parseObject(scanResultStr, DeviceDetailBean.class);
                        scannedDeviceId = deviceDetail.getDeviceId();
                        String wbType = deviceDetail.getWbType();
                    } catch (Exception e) {
                        scannedDeviceId = scanResultStr;
                    }
                    // A saved repair from a source other than "repair" must first confirm that the
                    // device belongs to that inspection, and showInspect continues from there;
                    // otherwise the device is looked up directly.
                    if (tempSavedRepair != null && !TextUtils.isEmpty(tempSavedRepair.getDataFrom()) && !tempSavedRepair.getDataFrom().equals("repair")) {
                        //从巡检里传过来的，则需要校验是否含有 选中巡检中的设备
                        IsInspectRequestBean inspectRequestBean = new IsInspectRequestBean();
                        inspectRequestBean.setDevice_id(scannedDeviceId);
                        inspectRequestBean.setInspect_id(tempSavedRepair.getDataOrderId());
                        repairSubmitPresenter.inspect(inspectRequestBean);
                    } else {
                        //查询设备详情
                        queryDeviceByCode(scannedDeviceId);
                    }
                }
                // A device picked from the list already carries its details, so the form is filled
                // without a lookup unless the inspection check applies.
                if (data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE") != null) {
                    //选择设备列表
                    selectedDevice = (DeviceDetailBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE");
                    if (selectedDevice != null) {
                        scannedDeviceId = selectedDevice.getDeviceId();
                        String wbType = selectedDevice.getWbType();
                        if (tempSavedRepair != null && !TextUtils.isEmpty(tempSavedRepair.getDataFrom()) && !tempSavedRepair.getDataFrom().equals("repair")) {
                            //从巡检里传过来的，则需要校验是否含有 选中巡检中的设备
                            IsInspectRequestBean inspectRequestBean = new IsInspectRequestBean();
                            inspectRequestBean.setDevice_id(scannedDeviceId);
                            inspectRequestBean.setInspect_id(tempSavedRepair.getDataOrderId());
                            repairSubmitPresenter.inspect(inspectRequestBean);
                        } else {
                            // Loads the new device's fault types and info, and clears the old
                            // fault type and shop text so they are chosen again for this device.
                            fillDeviceDetail(selectedDevice);
                            loadFaultTypes();  // 生成故障分类
                            loadDeviceInfo();  // 设备动静
                            faultTypeList.clear();
                            tvFaultTypeValue.setText("");
                            mTvShop.setText("");
                        }
                    }
                }
            } else {
                //直接退出
                finish();
            }
        } else {
            // Result code 0 is a cancel; a new repair cannot go on without a device, so the screen
            // closes.
            if (requestCode == REQUESTCODE_ADD && resultCode == 0) {
                //扫码设备报修时取消，直接退出
                finish();
            }
        }

    }

    /**
     * Shows the four device rows and fills each with its value or the placeholder. deviceCode and
     * deviceType change only when the device has them, so an empty id keeps the previous code. The
     * custom fields are then fetched again so they render for the new device type.
     */
    public final void fillDeviceDetail(DeviceDetailBean device) {

        rvType.setVisibility(View.VISIBLE);
        rvName.setVisibility(View.VISIBLE);
        rvLocation.setVisibility(View.VISIBLE);
        rvDepartment.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(device.getDeviceId())) {
            mEtCode.setText(R.string.empty_placeholder);
        } else {
            mEtCode.setText(device.getDeviceId());
            deviceCode = device.getDeviceId();
        }
        if (TextUtils.isEmpty(device.getWbTypeName())) {
            mEtType.setText(R.string.empty_placeholder);
        } else {
            mEtType.setText(device.getWbTypeName());
            deviceType = device.getWbType();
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

        loadDeviceDetail(); // 加载自定义字段
    }

    /**
     * A null name shows the hint in hint color; an empty string is shown as empty text, which
     * validateForm then reports as a missing repairer.
     */
    public final void refreshRepairerName() {
        if (repairerName != null) {
            mTvRepairer.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            mTvRepairer.setText(repairerName);
        } else {
            mTvRepairer.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
            mTvRepairer.setText(getString(R.string.hint_repairer));
        }
    }


    /**
     * Restores a saved repair: the same device rows as fillDeviceDetail, plus time, shift, shop,
     * repairer, choices, remarks and pictures, each set only when the saved value is non-empty;
     * custom fields are fetched at the end.
     */
    public final void fillRepairDetail(RepairDetailBean repair) {

        rvType.setVisibility(View.VISIBLE);
        rvName.setVisibility(View.VISIBLE);
        rvLocation.setVisibility(View.VISIBLE);
        rvDepartment.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(repair.getDeviceID())) {
            mEtCode.setText(R.string.empty_placeholder);
        } else {
            mEtCode.setText(repair.getDeviceID());
            deviceCode = repair.getDeviceID();
        }
        if (TextUtils.isEmpty(repair.getWbTypeName())) {
            mEtType.setText(R.string.empty_placeholder);
        } else {
            mEtType.setText(repair.getWbTypeName());
            deviceType = repair.getWbType();
        }
        if (TextUtils.isEmpty(repair.getDeviceName())) {
            mEtName.setText(R.string.empty_placeholder);
        } else {
            mEtName.setText(repair.getDeviceName());
        }
        if (TextUtils.isEmpty(repair.getDevicePlace())) {
            mEtLocation.setText(R.string.empty_placeholder);
        } else {
            mEtLocation.setText(repair.getDevicePlace());
        }
        if (TextUtils.isEmpty(repair.getDeptName())) {
            mEtDepartment.setText(R.string.empty_placeholder);
        } else {
            mEtDepartment.setText(repair.getDeptName());
        }

        if (!TextUtils.isEmpty(repair.getFaultTime())) {
            mEtOccurrenceTime.setText(DateUtils.formatMinute(repair.getFaultTime()));
            faultTime = repair.getFaultTime();
        }
        if (!TextUtils.isEmpty(repair.getClassName())) {
            mEtClass.setText(repair.getClassName());
            classId = repair.getClassId();
        }
        if (!TextUtils.isEmpty(repair.getShop_name())) {
            mTvShop.setText(repair.getShop_name());
            shopId = repair.getShop_id();
        }
        if (!TextUtils.isEmpty(repair.getRepairUserName())) {
            mTvRepairer.setText(repair.getRepairUserName());
        }
        if (!TextUtils.isEmpty(repair.getRepairUserName())) {
            mTvRepairer.setText(repair.getRepairUserName());
            repairerId = repair.getRepairUserId();
        }
        // For an inspection repair with no saved repair type, a preset label and the id "1" are
        // filled in; a saved type always takes precedence.
        if (!TextUtils.isEmpty(inspectId) && TextUtils.isEmpty(repair.getRepairTypeName())) {
            //巡检时，维修类型默认：事前
            mTvRepairTypeValue.setText("事前");
            repairTypeId = "1";
        } else if (!TextUtils.isEmpty(repair.getRepairTypeName())) {
            mTvRepairTypeValue.setText(repair.getRepairTypeName());
            repairTypeId = repair.getRepairType();
        }

        if (!TextUtils.isEmpty(repair.getFaultTypeName())) {
            tvFaultTypeValue.setText(repair.getFaultTypeName());
            faultTypeId = repair.getFaultType();
        }
        if (!TextUtils.isEmpty(repair.getRepairPriorName())) {
            mTvRepairPriorValue.setText(repair.getRepairPriorName());
            repairPriorId = repair.getRepairPrior();
        }
        if (!TextUtils.isEmpty(repair.getFaultDescribe())) {
            mEtRepairRemarks.setText(repair.getFaultDescribe());
        }

        // Saved pictures fill imageParams and repairImageParams with the same bean, with file and
        // url both set to the image path. picturePaths is sized to all saved images, but only the
        // first five are filled and shown; the rest stay null.
        if (repair.getImgList() != null && repair.getImgList().length > 0) {
            mEtFaultPicture.setText(repair.getImgList().length + getResources().getString(R.string.unit_picture));
            imageParams = new ArrayList<>();
            // 给之前保存的图片列表赋值
            repairImageParams = new ArrayList<>();
            picturePaths = new String[repair.getImgList().length];
            for (int i = 0; i < repair.getImgList().length; i++) {
                if (i > 4) break;
                //循环创建图片对象
                ImageReqParamBean imageParam = new ImageReqParamBean();
                imageParam.setName(repair.getImgList()[i].getName());
                imageParam.setFile(repair.getImgList()[i].getImgUrl());
                imageParam.setUrl(repair.getImgList()[i].getImgUrl());

                imageParams.add(imageParam);
                repairImageParams.add(imageParam);
                picturePaths[i] = repair.getImgList()[i].getImgUrl();

                //填充图片
                devicePicViews[i].setVisibility(View.VISIBLE);
                ImageRequestBuilder<Bitmap> request = GlideLoader.with(this).asBitmap();
                // Saved image paths are relative, so the server base URL is put in front.
                request.load(ServerConfig.iottpmUrl + repair.getImgList()[i].getImgUrl());
                request.apply(ImageLoader.loadFailOptions()).into(devicePicViews[i]);
            }

            llPic.setVisibility(View.VISIBLE);
        }

        loadDeviceDetail(); // 加载自定义字段
    }


    @Override
    public <T> void showCustomize(T data) {
        // Keeps the layout for validateForm and rebuilds the widgets from it.
        customizeResponse = (CustomizeResponseBean) data;

        renderCustomizeFields();
    }

    // 查询设备
    public void queryDeviceByCode(String deviceCode) {
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put(Keys.deviceIdKey, deviceCode);
        repairCheckModel.getDeviceDetail(this, params, this);
    }

    // 巡检校验通过后查询设备详情
    public void checkDeviceInspected(String deviceId) {
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put(Keys.deviceIdKey, deviceId);
        repairSubmitPresenter.queryDeviceDetail(params);
    }

    @Override
    public <T> void onCodeMasterDetailSuccess(String tag, T data) {
        LoadingDialog.dismissLoading();
        ArrayList<CodeMasterDetailBean> codeMasterDetailBeans = (ArrayList<CodeMasterDetailBean>) data;
        if (Keys.repairPriorKey.equals(pendingRequestType)) {
            emergencyLevelList = codeMasterDetailBeans; // 紧急程度
            loadFaultTypes();
        } else if (Keys.repairTypeKey.equals(pendingRequestType)) {
            repairTypeList = codeMasterDetailBeans; // 维修类型
            pendingRequestType = Keys.repairPriorKey;
            HashMap<String, String> requestMap = RequestParamFactory.getInstance().groupParamsA();
            codeMasterModel.getCodeMasterDetail(this, requestMap, this);
        } else if (Keys.faultTypeKey.equals(pendingRequestType)) {
            // 故障类型 排除掉失效的选项
            for (CodeMasterDetailBean codeMasterDetailBean : codeMasterDetailBeans) {
                // 如果可用的选项
                if (!codeMasterDetailBean.isDisabled()) {
                    faultTypeList.add(codeMasterDetailBean);
                }
            }
            // Searches up to three levels for the node whose value equals faultTypeId and takes
            // its is_photo flag. A matching top node is not searched further, and with no match
            // isPhotoRequired keeps its value; an id held only by a grandchild is found in the
            // innermost loop.
            if (faultTypeId != null && faultTypeList != null && faultTypeList.size() > 0) {
                //在三层故障分类中查找已选分类，确定是否必须上传图片
                for (int i = 0; i < faultTypeList.size(); i++) {
                    if (faultTypeList.get(i).getValue() != null && faultTypeList.get(i).getValue().equals(faultTypeId)) {
                        isPhotoRequired = faultTypeList.get(i).isIs_photo();

                    } else if (faultTypeList.get(i).getChildren() != null && faultTypeList.get(i).getChildren().size() > 0) {
                        for (int j = 0; j < faultTypeList.get(i).getChildren().size(); j++) {
                            if (faultTypeList.get(i).getChildren().get(j).getValue() != null && faultTypeList.get(i).getChildren().get(j).getValue().equals(faultTypeId)) {
                                isPhotoRequired = faultTypeList.get(i).getChildren().get(j).isIs_photo();

                            } else if (faultTypeList.get(i).getChildren().get(j).getChildren() != null && faultTypeList.get(i).getChildren().get(j).getChildren().size() > 0) {
                                for (int k = 0; k < faultTypeList.get(i).getChildren().get(j).getChildren().size(); k++) {
                                    if (faultTypeList.get(i).getChildren().get(j).getChildren().get(k).getValue() != null && faultTypeList.get(i).getChildren().get(j).getChildren().get(k).getValue().equals(faultTypeId)) {
                                        isPhotoRequired = faultTypeList.get(i).getChildren().get(j).getChildren().get(k).isIs_photo();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public <T> void onFail(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(context, baseBean.message);
        }
        if (Keys.faultTypeKey.equals(pendingRequestType)) {
            faultTypeList.clear();
        }
    }

    @Override
    public <T> void showRepair(T data) {
        if (data != null) {
            LoadingDialog.dismissLoading();
            ToastHelper.showTextToast(this, getResources().getString(R.string.submit_success));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public <T> void showInspect(T data) {
        //校验维修需求的设备id是否含在本次巡检中
        if (data != null) {
            IsInspectBean deviceDetailBean = (IsInspectBean) data;
            if (deviceDetailBean.isIs_inspect()) {
                if (!TextUtils.isEmpty(scannedDeviceId)) {
                    checkDeviceInspected(scannedDeviceId);
                }
            } else {
                ToastHelper.showTextToast(this, "资产不在资产列表，请重新扫码");
            }
        }
    }

    @Override
    public <T> void showError(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }

    @Override
    public <T> void onCodeMasterDetailFailure(T data) {

    }

    public <T> void onFail2(T data) {

    }

    @Override
    public <T> void showDeviceDetail(T data) {
        LoadingDialog.dismissLoading();
        DeviceDetailBean deviceDetailBean = (DeviceDetailBean) data;
        selectedDevice = deviceDetailBean;
        fillDeviceDetail(deviceDetailBean);
        loadFaultTypes(); // 生成故障分类
        loadDeviceInfo(); // 设备动静

        faultTypeList.clear();
        tvFaultTypeValue.setText("");
        mTvShop.setText("");
    }

    @Override
    public <T> void onDeviceDetailFailure(T data) {
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(context, baseBean.message);
            finish();
        }
    }

    @Override
    public <T> void onDeviceDetailSuccess(T data) {
        LoadingDialog.dismissLoading();
        DeviceDetailBean deviceDetailBean = (DeviceDetailBean) data;
        selectedDevice = deviceDetailBean;
        fillDeviceDetail(deviceDetailBean);
        loadFaultTypes(); // 生成故障分类
        loadDeviceInfo(); // 设备动静

        faultTypeList.clear();
        tvFaultTypeValue.setText("");
        mTvShop.setText("");
    }

    /**
     * 设备关联的班组
     */
    @Override
    public <T> void onCodeMasterDetailSuccess(T data) {
        // Takes the first shop in the list, then asks for the shift at the current fault time for
        // that shop; an empty list changes nothing.
        ArrayList<CodeMasterDetailBean> codeMasterDetailBeans = (ArrayList<CodeMasterDetailBean>) data;
        // a resumed repair keeps the shop it was saved with
        if (codeMasterDetailBeans.size() > 0 && TextUtils.isEmpty(mTvShop.getText())) {
            CodeMasterDetailBean codeMasterDetailBean = codeMasterDetailBeans.get(0);
            shopName = codeMasterDetailBean.getLabel();
            shopId = codeMasterDetailBean.getValue();
            if (shopName != null) {
                mTvShop.setText(shopName);
            }

            loadShopRepairers(faultTime);
        }
    }

    @Override
    public <T> void showClassInfo(T data) {
        LoadingDialog.dismissLoading();
        ClassInfoByTimeBean classInfo = (ClassInfoByTimeBean) data;
        mEtClass.setText(classInfo.getClassName());
        classId = classInfo.getClassId();
    }

    // 按时间和班组查询班次
    public final void loadShopRepairers(String occurrenceTime) {
        HashMap<String, String> params = RequestParamFactory.getInstance().timeParams(occurrenceTime);
        params.put("shop_id", shopId);
        shopPresenter.query(params);
    }


    /**
     * 渲染自定义字段
     */
    public final void renderCustomizeFields() {
        // tabTxtAdd makes the hint text appear once, before the first faultInfo field, even when
        // that field is then skipped.
        boolean tabTxtAdd = true;
        //遍历所有自定义字段
        int childCount = llDeviceCustomize.getChildCount();
        // Removal runs from the end so each index stays valid; for example, llFaultInfo with 15
        // children loses indices 14 down to 11 and keeps 11.
        if (childCount > 1) {
            for (int i = childCount - 1; i >= 1; i--) {
                // 移除除了第一个组件之外的所有组件
                llDeviceCustomize.removeViewAt(i);
            }
        }

        int childCount1 = llFaultInfo.getChildCount();
        if (childCount1 > 12) {
            for (int i = childCount1 - 1; i >= 11; i--) {
                // 保留前11个组件，移除其余组件
                llFaultInfo.removeViewAt(i);
            }
        }

        // With no fields, only the old widgets are removed.
        if (customizeResponse.getCustomize() == null || customizeResponse.getCustomize().length <= 0) {
            return;
        }


        for (CustomizeResponseBean.Customize customize : customizeResponse.getCustomize()) {
            //添加提示语
            if (tabTxtAdd && "faultInfo".equals(customize.getTab())) {
                addCustomizeTxt();
                tabTxtAdd = false;
            }

            // Fields limited to other device types get no widget.
            if (!isRepairTypeAllowed(customize.getWb_type())) {
                continue;
            }

            // Each widget name maps to one builder. A select uses the checkbox dialog when it is
            // multiple and the radio dialog otherwise, so its option must be present; unknown
            // widget names add nothing.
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

    /**
     * Adds a text field; hidden fields get neither a widget nor a value. The widget goes into the
     * fault or base section by tab, and its start value comes from repairDetailMap, then from a
     * value kept in customizeValues, and otherwise from the field default, which is also recorded.
     */
    public final void addInputField(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;

        CustomizeInput customizeInput = new CustomizeInput(this, customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeInput, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeInput, layoutParams);
        }


        if (repairDetailMap.containsKey(customize.getName())) {
            customizeInput.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
            customizeInput.setValue(customizeValues.get(customize.getName()));

        } else {
            //暂存，初始化值
            customizeValues.put(customize.getName(), customize.getDefaultValue());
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
                // Blank or whitespace-only text is stored as null, so the required check in
                // validateForm treats it as empty; other text is stored trimmed.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), s.toString().trim());
                }
            }
        });

    }

    /**
     * Number field with the same placement and start value rules as addInputField.
     */
    public final void addInputNumberField(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;

        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(this, customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeInputNumber, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeInputNumber, layoutParams);
        }

        if (repairDetailMap.containsKey(customize.getName())) {
            customizeInputNumber.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));

        } else if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
            customizeInputNumber.setValue(customizeValues.get(customize.getName()));

        } else {
            //暂存，初始化值
            customizeValues.put(customize.getName(), customize.getDefaultValue());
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
                    // The value is stored as text rounded to the field precision: precision 2 and
                    // input 3.5 store "3.50", and precision 0 and input 2.6 store "3".
                    float value = Float.valueOf(s.toString().trim());
                    String format1 = String.format("%." + customize.getOption().getPrecision() + "f", value);
                    customizeValues.put(customize.getName(), format1);
                }
            }
        });

    }

    //多行文本
    public final void addTextAreaField(CustomizeResponseBean.Customize customize) {
        // Multi-line text field with the same rules as addInputField.
        if(customize.isHidden()) return;

        CustomizeTextArea customizeTextArea = new CustomizeTextArea(this, customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeTextArea, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeTextArea, layoutParams);
        }

        if (repairDetailMap.containsKey(customize.getName())) {
            customizeTextArea.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
            customizeTextArea.setValue(customizeValues.get(customize.getName()));
        } else {
            //暂存，初始化值
            customizeValues.put(customize.getName(), customize.getDefaultValue());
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
                if (TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), s.toString().trim());
                }
            }
        });

    }

    /**
     * Date field with the same placement rules; a default of "usedate" is replaced by the current
     * time in milliseconds as text.
     */
    public final void addDatePickerField(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;

        CustomizeDialogChoose customizeDatePicker = new CustomizeDialogChoose(this, customize, "datePicker");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeDatePicker, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeDatePicker, layoutParams);
        }

        if (repairDetailMap.containsKey(customize.getName())) {
            customizeDatePicker.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
            customizeDatePicker.setValue(customizeValues.get(customize.getName()));
        } else {
            //暂存，初始化值
            if ("usedate".equals(customize.getDefaultValue())) {
                customizeValues.put(customize.getName(), String.valueOf(System.currentTimeMillis()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }

        }

        customizeDatePicker.setOnDatePickerCallBackListener(new CustomizeDialogChoose.OnDatePickListener() {
            @Override
            public void onDatePick(String date) {
                // The chosen text is shown as picked and stored after parsing with the field's own
                // format pattern.
                customizeDatePicker.setValueDate(date);
                customizeValues.put(customize.getName(), DateUtils.parseToSecondsWithPattern(date, customize.getOption().getFormat()));
            }
        });

    }

    //添加自定义提示文本
    public final void addCustomizeTxt() {
        // Adds the hint text view at the end of the fault section.
        CustomizeTxt customizeTxt = new CustomizeTxt(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultInfo.addView(customizeTxt, layoutParams);
    }

    //勾选
    public final void addCheckboxField(CustomizeResponseBean.Customize customize) {
        // Multiple choice field. The default may be a String or a List; an empty string or an
        // empty list is stored as null, so a required field counts as unfilled.
        if(customize.isHidden()) return;

        CustomizeDialogChoose customizeSelect = new CustomizeDialogChoose(this, customize, "checkbox");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeSelect, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeSelect, layoutParams);
        }

        if (repairDetailMap.containsKey(customize.getName())) {
            customizeSelect.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
            customizeSelect.setValue(customizeValues.get(customize.getName()));
        } else {
            //暂存，初始化值
            if (customize.getDefaultValue() instanceof String) {
                if (TextUtils.isEmpty(((String) customize.getDefaultValue()))) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), customize.getDefaultValue());
                }
            } else {
                List<String> defaultValue = (List<String>) customize.getDefaultValue();
                if (defaultValue.size() <= 0) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), customize.getDefaultValue());
                }
            }
        }

        customizeSelect.setSelectCallBackListener(new CustomizeDialogChoose.OnSelectCallBackListener() {
            @Override
            public void onSelect(ArrayList<Integer> selectedIndexArrayList, ArrayList<String> selectedOptionArrayList) {
                // Labels are joined behind three leading spaces with "、", and the trailing
                // character is cut: A and B give "   A、B". No selection leaves two spaces, which
                // trim to empty and store null; otherwise the selected labels are stored as a JSON
                // array.
                String selectLabels = "   ";
                for (String selectLabel : selectedOptionArrayList) {
                    selectLabels += selectLabel + "、";
                }

                String checkData = selectLabels.substring(0, selectLabels.length() - 1);
                customizeSelect.setValue(checkData);
                if (TextUtils.isEmpty(checkData.trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), JSON.toJSON(selectedOptionArrayList));
                }
            }
        });

    }

    //切换
    public final void addSwitchField(CustomizeResponseBean.Customize customize) {
        // Switch field with the same placement and start value rules; each toggle stores a
        // Boolean.
        if(customize.isHidden()) return;

        CustomizeSwitch customizeSwitch = new CustomizeSwitch(this, customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeSwitch, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeSwitch, layoutParams);
        }

        if (repairDetailMap != null && repairDetailMap.containsKey(customize.getName())) {
            customizeSwitch.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
            customizeSwitch.setValue(customizeValues.get(customize.getName()));
        } else {
            //暂存，初始化值
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        customizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                customizeValues.put(customize.getName(), isChecked);
            }
        });

    }

    //下拉框，多选：checkbox；单选：radio
    public final void addRadioField(CustomizeResponseBean.Customize customize) {
        // Single choice dialog used for radio and single select fields; the clicked value is shown
        // and stored as text.
        if(customize.isHidden()) return;

        CustomizeDialogChoose customizeSelect = new CustomizeDialogChoose(this, customize, "radio");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if ("faultInfo".equals(customize.getTab())) {
            llFaultInfo.addView(customizeSelect, layoutParams);
        } else if ("baseInfo".equals(customize.getTab())) {
            llDeviceCustomize.addView(customizeSelect, layoutParams);
        }

        if (repairDetailMap.containsKey(customize.getName())) {
            customizeSelect.setValue(repairDetailMap.get(customize.getName()));
            customizeValues.put(customize.getName(), repairDetailMap.get(customize.getName()));
        } else if (customizeValues != null && customizeValues.containsKey(customize.getName())) {
            customizeSelect.setValue(customizeValues.get(customize.getName()));
        } else {
            //暂存，初始化值
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        customizeSelect.setRadioItemClickListener(new CustomizeDialogChoose.OnRadioItemClickListener() {
            @Override
            public void onRadioItemClick(String checkValue) {
                customizeSelect.setValue(checkValue);
                customizeValues.put(customize.getName(), checkValue);
            }
        });

    }

    /**
     * 表单验证
     *
     * @return 是否通过验证
     */
    public final boolean validateForm() {
        // Checks the fixed fields in screen order and stops at the first failure with a toast;
        // custom fields are checked only after their layout has loaded.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            //未选择设备
            ToastHelper.showTextToast(context, getString(R.string.toast_choose_device));
            return false;
        }
        if (TextUtils.isEmpty(mTvRepairer.getText().toString())) {
            //未选择维修人员
            ToastHelper.showTextToast(context, getString(R.string.toast_input_repairer));
            return false;
        }

        if (TextUtils.isEmpty(mTvShop.getText().toString())) {
            //班组
            ToastHelper.showTextToast(context, getString(R.string.hint_occurrence_shop));
            return false;
        }

        if (TextUtils.isEmpty(mEtOccurrenceTime.getText().toString())) {
            //未选择故障发生时间
            ToastHelper.showTextToast(context, getString(R.string.toast_choose_fault_occurrence_time));
            return false;
        }

        if (isPhotoRequired) {
            // A visible picture row is taken as proof that pictures exist.
            if (llPic.getVisibility() != View.VISIBLE) {
                ToastHelper.showTextToast(context, "请上传故障图片");
                return false;
            }
        }

        if (customizeResponse == null) {
            return true;
        }
        // Only non-hidden fields of the two rendered tabs are checked. The required check applies
        // only to fields allowed for the device type, and null in customizeValues means empty.
        for (CustomizeResponseBean.Customize customize : customizeResponse.getCustomize()) {
            if (!("faultInfo".equals(customize.getTab()) || "baseInfo".equals(customize.getTab()))) {
                continue;
            }

            //隐藏跳过
            if(customize.isHidden()){
                continue;
            }

            //验证必填字段
            if (isRepairTypeAllowed(customize.getWb_type())) {
                if (customize.isRequired()) {
                    if (customizeValues.get(customize.getName()) == null) {
                        ToastHelper.showTextToast(this, customize.getLabel().getZh() + "不能为空");
                        return false;
                    }
                }
            }

            // 执行验证
            if (customize.getRules() == null) {
                continue;
            }

            //验证规则
            if (customizeValues.get(customize.getName()) == null) {
                continue;
            }

            // Pattern rules use String.matches, which must match the whole value; string rules
            // bound its length, so min 2 and max 10 reject an 11-character value.
            for (CustomizeResponseBean.Rules rule : customize.getRules()) {
                // 正则验证
                String value = (String) customizeValues.get(customize.getName());
                if ("pattern".equals(rule.getType()) && !TextUtils.isEmpty(value)) {
                    if (!value.matches(rule.getPattern())) {
                        ToastHelper.showTextToast(this, rule.getMessage().getZh());
                        return false;
                    }
                }

                if ("string".equals(rule.getType()) && !TextUtils.isEmpty((String) customizeValues.get(customize.getName()))) {
                    if (((String) customizeValues.get(customize.getName())).length() > rule.getMax() || ((String) customizeValues.get(customize.getName())).length() < rule.getMin()) {
                        ToastHelper.showTextToast(this, rule.getMessage().getZh());
                        return false;
                    }
                }

            }


        }
        return true;
    }

    /**
     * 发起提交请求
     */
    public final void submitRepair(boolean isTempSave) {
        // Builds one request from the form: device, repairer, picture changes, remarks,
        // inspection, choices and the temporary save flag. It then adds the custom values and
        // sends the result as an update when opened from repair records, otherwise as a new
        // repair; showRepair or showError closes the loading dialog.
        LoadingDialog.showLoading(this);
        AddRepairRequestBean addRepairRequestBean = new AddRepairRequestBean();
        // The device id and type come from the picked device, otherwise from the saved repair.
        if (selectedDevice != null) {
            addRepairRequestBean.setDeviceId(selectedDevice.getDeviceId());
            String wbType = selectedDevice.getWbType();
            addRepairRequestBean.setWbType(wbType);
        } else {
            if (tempSavedRepair != null) {
                addRepairRequestBean.setDeviceId(tempSavedRepair.getDeviceID());
                String wbType = tempSavedRepair.getWbType();
                addRepairRequestBean.setWbType(wbType);
            }
        }
        if (repairerId != null) {
            addRepairRequestBean.setRepairUserId(repairerId);
        }

        // 故障图片
        if (repairImageParams != null && repairImageParams.size() > 0) {
            for (int i = 0; i < repairImageParams.size(); i++) {
                repairImageParams.get(i).setFlag("del");
                // 如果这1张图片存在于编辑过程中 则从del置为空
                boolean isRemainImage = false;
                for (int j = 0; j < imageParams.size(); j++) {
                    if (imageParams.get(j).getFile() == null || imageParams.get(j).getFile().equals(repairImageParams.get(i).getFile())) {
                        repairImageParams.get(i).setFlag("");
                        imageParams.get(j).setFlag("");
                        isRemainImage = true;
                    }
                }
                if (!isRemainImage) {
                    imageParams.add(repairImageParams.get(i));
                }
            }
        }
        // An entry is sent when its file is not a "files" key, meaning a new upload, or when it is
        // flagged "del"; kept server pictures are left out.
        if (imageParams != null && imageParams.size() > 0) {
            uploadImageParams.clear();
            for (int k = 0; k < imageParams.size(); k++) {
                if ((!TextUtils.isEmpty(imageParams.get(k).getFile()) && !imageParams.get(k).getFile().startsWith("files")) || (!TextUtils.isEmpty(imageParams.get(k).getFlag()) && imageParams.get(k).getFlag().equals("del"))) {
                    // 只上传 非已经上传成功的图片 和 已删除的图片 的所有图片
                    uploadImageParams.add(imageParams.get(k));
                }
            }
            ImageReqParamBean[] imageReqParamBeans = new ImageReqParamBean[uploadImageParams.size()];
            for (int i = 0; i < uploadImageParams.size(); i++) {
                imageReqParamBeans[i] = uploadImageParams.get(i);
            }
            addRepairRequestBean.setImgList(imageReqParamBeans);
        }

        if (!TextUtils.isEmpty(mEtRepairRemarks.getText().toString())) {
            addRepairRequestBean.setFaultDescribe(mEtRepairRemarks.getText().toString());
        }
        if (!TextUtils.isEmpty(inspectId)) {
            addRepairRequestBean.setInspectId(inspectId);
        }
        //添加新增报修字段
        addRepairRequestBean.setFaultTime(faultTime);
        addRepairRequestBean.setClassId(classId);
        addRepairRequestBean.setRepairType(repairTypeId);
        addRepairRequestBean.setRepairPrior(repairPriorId);
        addRepairRequestBean.setFaultType(faultTypeId);
        addRepairRequestBean.setTemporarySave(isTempSave);

        addRepairRequestBean.setShop_id(shopId);

        //维修记录暂存传过来的数据
        if (tempSavedRepair != null) {
            // Only a resumed repair carries its repair id and update time into the request.
            addRepairRequestBean.setRepairId(tempSavedRepair.getRepairID());
            addRepairRequestBean.setUpdateTime(tempSavedRepair.getUpdateTime());
        }

        // Round-trips the bean through JSON into a map so the custom values can be merged as
        // top-level keys; a custom name equal to a bean field replaces that field.
        HashMap<String, Object> requestMap = JSON.parseObject(JSON.toJSONString(addRepairRequestBean), HashMap.class);
        requestMap.putAll(customizeValues);
        JSONObject objectMap = JSON.parseObject(JSON.toJSONString(requestMap));
        if ("RepairRecordsActivity".equals(fromPage)) {
            repairSubmitPresenter.updateRepair(objectMap);
        } else {
            repairSubmitPresenter.addRepair(objectMap);
        }
    }

    /**
     * Compares the visible form field by field with the saved repair, or with an empty form for a
     * new repair.
     */
    public final boolean hasUnsavedChanges() {
        try {
            if (tempSavedRepair != null) {
                //是否改变了设备
                if (!tempSavedRepair.getDeviceID().equals(mEtCode.getText().toString())) {
                    return true;
                }

                //是否改变了图片
                if (tempSavedRepair.getImgList() != null && tempSavedRepair.getImgList().length > 0 && !((tempSavedRepair.getImgList().length + "张").equals(mEtFaultPicture.getText().toString()))) {
                    return true;
                }

                //是否改变了描述
                if (StringUtils.isEmpty(tempSavedRepair.getFaultDescribe())) {
                    if (!StringUtils.isEmpty(mEtRepairRemarks.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!mEtRepairRemarks.getText().toString().equals(tempSavedRepair.getFaultDescribe())) {
                        return true;
                    }
                }

                //是否改变了维修类型
                if (StringUtils.isEmpty(tempSavedRepair.getRepairTypeName())) {
                    if (!StringUtils.isEmpty(mTvRepairTypeValue.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!mTvRepairTypeValue.getText().toString().equals(tempSavedRepair.getRepairTypeName())) {
                        return true;
                    }
                }

                //是否改变了故障类型
                if (StringUtils.isEmpty(tempSavedRepair.getFaultTypeName())) {
                    if (!StringUtils.isEmpty(tvFaultTypeValue.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!tvFaultTypeValue.getText().toString().equals(tempSavedRepair.getFaultTypeName())) {
                        return true;
                    }
                }

                //是否改变了紧急程度
                if (StringUtils.isEmpty(tempSavedRepair.getRepairPriorName())) {
                    if (!StringUtils.isEmpty(mTvRepairPriorValue.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!mTvRepairPriorValue.getText().toString().equals(tempSavedRepair.getRepairPriorName())) {
                        return true;
                    }
                }

                //是否改变了故障时间
                if (StringUtils.isEmpty(tempSavedRepair.getFaultTime())) {
                    if (!StringUtils.isEmpty(mEtOccurrenceTime.getText().toString())) {
                        return true;
                    }
                } else {
                    if (!mEtOccurrenceTime.getText().toString().equals(DateUtils.formatMinute(tempSavedRepair.getFaultTime()))) {
                        return true;
                    }
                }
            } else {
                //扫码得到的设备不为空
                if (!TextUtils.isEmpty(mEtCode.getText().toString())) {
                    return true;
                }
                //图片不为空
                if (!TextUtils.isEmpty(mEtFaultPicture.getText().toString())) {
                    return true;
                }

                //描述不为空
                if (!TextUtils.isEmpty(mEtRepairRemarks.getText().toString())) {
                    return true;
                }

                //维修类型不为空
                if (!TextUtils.isEmpty(mTvRepairTypeValue.getText().toString())) {
                    return true;
                }

                //故障类型不为空
                if (!TextUtils.isEmpty(tvFaultTypeValue.getText().toString())) {
                    return true;
                }

                //紧急程度不为空
                if (!TextUtils.isEmpty(mTvRepairPriorValue.getText().toString())) {
                    return true;
                }

                initialTime.equals(mEtOccurrenceTime.getText().toString());
            }

        } catch (Exception e) {
        }

        // Reached when no check above returned or when an exception was caught; it also yields
        // true, so every path of this method returns true.
        return true;
    }


    // 生成故障分类
    public final void loadFaultTypes() {
        // Needs a device; the key is set so the shared callback files the answer as fault types,
        // requested by device_id.
        if (TextUtils.isEmpty(deviceCode)) {
            return;
        }
        pendingRequestType = Keys.faultTypeKey;
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("device_id", deviceCode);
        faultTypeModel.request(this, requestMap, this);
    }

    // 加载自定义字段和表单布局
    public final void loadDeviceDetail() {
        // Fetches the repair form layout and custom fields; showCustomize receives them and
        // re-renders the widgets.
        deviceDetailPresenter = new CustomizePresenter(this, this, new CustomizeRequest());
        HashMap<String, String> requestMap = RequestParamFactory.getInstance().repairTableParams();
        deviceDetailPresenter.query(requestMap);
    }

    // 生成维修类型 生成优先级
    public final void loadRepairTypes() {
        // First link of the chain in onCodeMasterDetailSuccess; the key is set before the request
        // so the answer is filed as repair types.
        pendingRequestType = Keys.repairTypeKey;
        HashMap<String, String> requestMap = RequestParamFactory.getInstance().groupParamsZ();
        codeMasterModel.getCodeMasterDetail(this, requestMap, this);
    }

    // 获取设备
    public final void loadDeviceInfo() {
        // Requests info for the current device by device_id; nothing is sent while deviceCode is
        // empty.
        if (TextUtils.isEmpty(deviceCode)) {
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("device_id", deviceCode);
        deviceInfoModel.load(this, requestMap, this);
    }

    public final void refreshPictures() {
        // Rebuilds imageParams from allPicturePaths, flagging every entry "add" with the encoded
        // value as file and the picked file name as name. All five previews are hidden first, then
        // one is shown per picture.
        imageParams = new ArrayList<>();
        for (int i = 0; i < devicePicViews.length; i++) {
            devicePicViews[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < allPicturePaths.size(); i++) {
            ImageReqParamBean imageParam = new ImageReqParamBean();
            imageParam.setFlag("add");
            imageParam.setFile(allPicturePaths.get(i));
            imageParam.setName(new File(picturePaths[i]).getName());
            imageParams.add(imageParam);

            //填充图片
            devicePicViews[i].setVisibility(View.VISIBLE);
            String url;
            // Paths containing "storage/" are local and loaded as they are; others are server
            // paths, so "files/x.jpg" becomes the server base URL plus that key.
            if (picturePaths[i].contains("storage/")) {
                url = picturePaths[i];
            } else {
                url = ServerConfig.iottpmUrl + picturePaths[i];
            }

            ImageRequestBuilder<Bitmap> request = GlideLoader.with(this).asBitmap();
            request.load(url);
            request.apply(ImageLoader.loadFailOptions()).into(devicePicViews[i]);
        }
    }

    public final boolean isRepairTypeAllowed(String[] wb_type) {
        // Decides whether a custom field applies to the current device. No device type or no type
        // list allows it; otherwise the type must be listed, so device type "2" with the list
        // ["1","3"] is refused.
        if(TextUtils.isEmpty(deviceType)){
            return true;
        }

        if (wb_type != null && wb_type.length > 0) {
            for (String type : wb_type) {
                if (deviceType.equals(type)) {
                    return true;
                }
            }
        } else {
            return true;
        }

        return false;
    }


    /**
     * The argument named resultCode is passed on as the scanner's request code. Only a grant opens
     * the scanner; a denial shows a toast and leaves the form open, and the other two outcomes do
     * nothing.
     */
    public final void requestCameraThenScan(int resultCode) {
        // 动态权限申请
        PermissionManager.getInstance().request(AddRepairActivity2.this,
                new String[]{"android.permission.CAMERA"},
                new PermissionCallback() {
                    @Override
                    public void onRationale(String... deniedPermissionName) {
                    }

                    @Override
                    public void onGranted() {
                        openScanner(resultCode);
                    }

                    @Override
                    public void onDenied(String... deniedPermissionName) {
                        ToastHelper.showTextToast(AddRepairActivity2.this, getString(R.string.permisson_camera));
                    }

                    @Override
                    public void onNeverAskAgain(String... deniedPermissionName) {
                    }
                });
    }

    public final void openScanner(int resultCode) {
        // Tells the scanner it serves a repair, and passes the saved repair's source and order id
        // when they are present.
        Intent scanIntent = new Intent(AddRepairActivity2.this, CaptureActivity.class);
        scanIntent.putExtra("ADD_REPAIR", "ADD_REPAIR");

        if (tempSavedRepair != null && !TextUtils.isEmpty(tempSavedRepair.getDataFrom())) {
            scanIntent.putExtra("DATAFROM", tempSavedRepair.getDataFrom());
        }

        if (tempSavedRepair != null && !TextUtils.isEmpty(tempSavedRepair.getDataOrderId())) {
            //从巡检传过来的
            scanIntent.putExtra("INSPECTID", tempSavedRepair.getDataOrderId());
        }

        startActivityForResult(scanIntent, resultCode);
    }



    /**
     * Opens a 24-hour time picker at the fault time, or at now when faultTime is empty; on confirm
     * it stores the date plus the time in the text and in faultTime.
     */
    public final void showTimePicker(String date) {
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The time is the part after the space in the third "-" segment of the formatMinute
        // output, split on ":" into hour and minute.
        if (!TextUtils.isEmpty(faultTime)) {
            String date1 = DateUtils.formatMinute(faultTime);
            String[] split = date1.split("-");
            String[] split1 = split[2].split(" ");
            String hourMinute = split1[1];
            String[] split2 = hourMinute.split(":");
            hour = Integer.parseInt(split2[0]);
            minute = Integer.parseInt(split2[1]);
        }

        // 创建时间选择对话框
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // 处理时间选择结果
                        String hourStr = String.valueOf(hourOfDay);
                        String minuteStr = String.valueOf(minute);

                        // Single digits are padded, so 9 and 5 give "09:05"; the date part from
                        // the date picker stays unpadded.
                        if (hourStr.length() == 1) {
                            hourStr = "0" + hourStr;
                        }
                        if (minuteStr.length() == 1) {
                            minuteStr = "0" + minuteStr;
                        }
                        mEtOccurrenceTime.setText(date + " " + hourStr + ":" + minuteStr);
                        // The new time is parsed into faultTime, and the shift for the current
                        // shop is queried again for it.
                        faultTime = DateUtils.parseToSeconds(date + " " + hourStr + ":" + minuteStr);

                        //根据时间查询关联班次
                        loadShopRepairers(faultTime);
                    }
                },
                hour,
                minute,
                true // 是否为24小时格式
        );

        // 显示时间选择对话框
        timePickerDialog.show();
    }

}
