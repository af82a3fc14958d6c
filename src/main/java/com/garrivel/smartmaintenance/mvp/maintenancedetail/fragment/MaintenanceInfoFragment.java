/*
 * Shows and edits the maintenance information tab of a maintenance order. The host passes the raw
 * detail map to loadMaintenanceDetail, which parses it into detailBean, fills the views, and
 * decides editability from role, status "4", the shared-maintenance preference and the current
 * user. Most editing happens in other screens opened from onViewClicked; onActivityResult copies
 * their results back into workloads, maintenanceTime, selectedSpareParts, the picture and file
 * arrays and their parameter lists. Custom fields built from customizeList write into
 * customizeValues from their own listeners. collectRequestParams validates, unless saving a draft,
 * and assembles the submit map from these fields. role and customizeList must be set before the
 * detail is loaded, because editability and the custom widgets are computed during the load.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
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
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.ExperienceReasonBean;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.chooseFile.ChooseFileActivity;
import com.garrivel.smartmaintenance.mvp.chooseFile.ShowFileActivity;
import com.garrivel.smartmaintenance.mvp.choosepicture.ChoosePictureActivity;
import com.garrivel.smartmaintenance.mvp.experience.ExperienceActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.MaintenanceSelectedSparePartsActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenanceWorkloadActivity;
import com.garrivel.smartmaintenance.mvp.picture.ShowPictureDetailActivity;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;

import app.config.ServerConfig;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.FileSizeUtils;
import app.util2.ImageCompressor;
import app.util2.ImageLoader;
import app.util2.SpHelper;
import app.util2.ToastHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 维修单详情：维修信息页签（故障原因与对策、经验推荐、停机时间、维修工作量、备件、维修图片与附件、自定义栏位）。
 * 第二版为 maintenancedetail2.fragment.MaintenanceInfoFragment2（故障原因库、线程领用）。
 * 状态"4"且为本人维修（或共享维修）时可编辑，其余只读。
 */
public class MaintenanceInfoFragment extends BaseFragment {

    @BindView(R.id.ll_maintenance_fragment)
    public LinearLayout llMaintenanceFragment;
    @BindView(R.id.switch_whether_stop)
    public SwitchCompat switchWhetherStop;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    public RelativeLayout rlEndTime;
    @BindView(R.id.tv_maintenance_no)
    public TextView tvMaintenanceNo;
    @BindView(R.id.rl_maintenance_no)
    public RelativeLayout rlMaintenanceNo;
    @BindView(R.id.rl_stop_time)
    public RelativeLayout rlStopTime;
    @BindView(R.id.et_stop_time)
    public EditText etStopTime;
    @BindView(R.id.et_fault_reason)
    public EditText etFaultReason;
    @BindView(R.id.et_fault_solution)
    public EditText etFaultSolution;
    @BindView(R.id.tv_spare_parts)
    public TextView tvSpareParts;
    @BindView(R.id.tv_fault_reason_History)
    public TextView tvFaultReasonHistory;
    @BindView(R.id.tv_fault_solution_History)
    public TextView tvFaultSolutionHistory;
    @BindView(R.id.tv_required_fields_reason)
    public TextView tvRequiredFieldsReason;
    @BindView(R.id.tv_workload_star)
    public TextView tvWorkloadStar;
    @BindView(R.id.tv_required_fields_solution)
    public TextView tvRequiredFieldsSolution;
    @BindView(R.id.rl_fault_picture)
    public RelativeLayout rlFaultPicture;
    @BindView(R.id.rl_upload_file)
    public RelativeLayout rlUploadFile;
    @BindView(R.id.tv_maintenance_workload)
    public TextView tvMaintenanceWorkload;
    @BindView(R.id.tv_maintenance_time)
    public TextView tvMaintenanceTime;
    @BindView(R.id.rl_maintenance_workload)
    public RelativeLayout rlMaintenanceWorkload;
    @BindView(R.id.rl_whether_stop)
    public RelativeLayout rlWhetherStop;
    @BindView(R.id.rl_spare_parts)
    public RelativeLayout rlSpareParts;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    @BindView(R.id.ll_file)
    public LinearLayout llFile;
    @BindView(R.id.et_fault_picture_value)
    public EditText mEtFaultPicture;
    @BindView(R.id.et_maintenance_file_value)
    public EditText mEtMaintenanceFile;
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
    @BindView(R.id.iv_file_1)
    public ImageView ivFile1;
    @BindView(R.id.iv_file_2)
    public ImageView ivFile2;
    @BindView(R.id.iv_file_3)
    public ImageView ivFile3;
    @BindView(R.id.iv_file_4)
    public ImageView ivFile4;
    @BindView(R.id.iv_file_5)
    public ImageView ivFile5;
    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.tv_add_file)
    public TextView tvAddFile;
    @BindView(R.id.iv)
    public ImageView ivAddPic;
    @BindView(R.id.iv_file)
    public ImageView ivAddFile;
    @BindView(R.id.tv_is_spare_parts)
    public TextView tvIsSpareParts;
    @BindView(R.id.tv_star_is_spare_parts)
    public TextView tvStarIsSpareParts;

    /**
     * Stays null until onCreateView runs; loadMaintenanceDetail checks it to decide whether to
     * fill views now or only store the detail for later.
     */
    public View rootView;
    public Unbinder unbinder;
    /**
     * The five thumbnail slots, built in onCreateView after binding. No more than five thumbnails
     * are ever shown, even when the picture or file lists are longer.
     */
    public ImageView[] devicePicViews;
    public ImageView[] fileViews;

    /**
     * 所在流程："Maintenance" 维修执行，"Confirm" 确认，"Approve" 审批
     */
    public String role = "";
    /**
     * The detail map as received. Custom fields look up their saved value here by field name, so a
     * key that is present, even with a null value, counts as saved and overrides the field's
     * default.
     */
    public HashMap<String, Object> savedValues = new HashMap<>();
    /**
     * Null until the first load; onViewClicked ignores every click while it is null.
     */
    public MaintenanceDetailBean detailBean;
    public String maintenanceStatus = "";
    public String wbType = "";
    public String faultType = "";
    /**
     * Recomputed on each load; it decides which views are enabled, whether the spare part rows
     * react to clicks, and whether the workload screen is opened for a result.
     */
    public boolean editable = false;

    /**
     * Supplied by the host through setCustomizeList; a null or empty list means no custom section
     * is shown.
     */
    public List<CustomizeResponseBean.Customize> customizeList = new ArrayList<>();
    /**
     * Current value for each visible custom field name. A null value means empty, which is what
     * the required-field check in collectRequestParams tests for.
     */
    public HashMap<String, Object> customizeValues = new HashMap<>();
    /**
     * The views added for custom fields, kept so the next load can remove them from the layout
     * before adding new ones.
     */
    public List<View> customizeViews = new ArrayList<>();
    /**
     * Reused across calls, so keys written by an earlier collectRequestParams call stay in the map
     * unless overwritten.
     */
    public HashMap<String, Object> requestParams = new HashMap<>();

    /**
     * Comes from the detail or from the workload screen; validateWorkloads fails while it is null.
     */
    public List<MaintenanceWorkloadBean> workloads;
    public String maintenanceTime;
    /**
     * Stop time in minutes, kept as text; it is "0" while the stop switch is off.
     */
    public String stopTime = "0";
    public boolean hasSpareParts = false;
    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> selectedSpareParts = new ArrayList<>();

    /**
     * Paths as currently chosen. They drive the thumbnails and are handed back to the picture
     * chooser; for files, fileUrls plays the same role.
     */
    public String[] pictureUrls;
    public String[] fileUrls;
    /**
     * repairPictureParams is the current picture list and repairPictureSource is the server list
     * as loaded; changedEntries compares the two. Right after a load both lists hold the same bean
     * objects.
     */
    public ArrayList<ImageReqParamBean> repairPictureParams = new ArrayList<>();
    public ArrayList<ImageReqParamBean> repairPictureSource = new ArrayList<>();
    /**
     * Same pairing for attachments, where the entries are compared by img_id rather than by path.
     */
    public ArrayList<ImageReqParamBean> filePictureParams = new ArrayList<>();
    public ArrayList<ImageReqParamBean> fileSource = new ArrayList<>();

    /**
     * Only stores the role; it takes effect at the next loadMaintenanceDetail, where the editable
     * flag is computed from it.
     */
    public void onSelectionChanged(String role) {
        this.role = role;
    }

    /**
     * Read only by the next addCustomizeWidgets call, which runs at the end of each load.
     */
    public void setCustomizeList(List<CustomizeResponseBean.Customize> customizeList) {
        this.customizeList = customizeList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_maintenance_maintenance_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Built after ButterKnife.bind, since before binding the thumbnail fields are still null.
        devicePicViews = new ImageView[]{ivDevicePic1, ivDevicePic2, ivDevicePic3, ivDevicePic4, ivDevicePic5};
        fileViews = new ImageView[]{ivFile1, ivFile2, ivFile3, ivFile4, ivFile5};
        bindListeners();
        // 详情先于视图到达时，在视图建立后显示
        if (detailBean != null) {
            // The saved map is passed so that the custom fields show their stored values.
            loadMaintenanceDetail(savedValues);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binder is null if onCreateView never ran, so it is only released when binding
        // happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public final void bindListeners() {
        // Checked before the listener is attached, so this initial state does not trigger the stop
        // time recalculation.
        switchWhetherStop.setChecked(true);
        switchWhetherStop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning the switch on shows the row and recomputes the stop time as the minutes from
            // the order's start time to now (current time passed in seconds), as
            // DateUtils.diffMinutes returns it.
            if (isChecked) {
                rlStopTime.setVisibility(View.VISIBLE);
                if (detailBean != null && !TextUtils.isEmpty(detailBean.getStartTime())) {
                    stopTime = DateUtils.diffMinutes(System.currentTimeMillis() / 1000, Long.valueOf(detailBean.getStartTime()));
                    etStopTime.setText(stopTime);
                }
            } else {
                rlStopTime.setVisibility(View.GONE);
                // Setting the text also runs the text watcher below, which stores "0" a second
                // time.
                etStopTime.setText("0");
                stopTime = "0";
            }
        });
        etStopTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    // Accepted range is 0 to 999999999 minutes. An out-of-range value only shows a
                    // toast and leaves stopTime at its last accepted value; clearing the field
                    // also leaves stopTime unchanged.
                    long stopTimeLong = Long.valueOf(value);
                    if (stopTimeLong >= 0 && stopTimeLong <= 999999999) {
                        stopTime = value;
                    } else {
                        ToastHelper.showTextToast(getActivity(), "停机时间过长");
                    }
                }
            }
        });
    }

    /**
     * 显示维修信息。视图未建立时只保存，onCreateView 中再显示。
     */
    public void loadMaintenanceDetail(HashMap<String, Object> values) {
        // Stored before the view check so that onCreateView can replay the load once the views
        // exist.
        savedValues = values;
        // The map goes through a JSON round trip so that its keys are bound to the bean's fields.
        detailBean = JSON.parseObject(JSON.toJSONString(values), MaintenanceDetailBean.class);
        if (rootView == null) {
            return;
        }
        wbType = detailBean.getWbType();
        faultType = detailBean.getFaultType();
        maintenanceStatus = detailBean.getMaintenanceStatus();
        // A shared-maintenance setting of "1" lets any user edit; otherwise only the assigned
        // maintenance user can.
        String configMode = (String) SpHelper.getPreference(getActivity(), "PREF_CONFIG_MAINTENANCE_SHARED", "");
        String userId = (String) SpHelper.getPreference(getActivity(), "PREF_USER_ID", "");
        // Example: role "Maintenance", status "4", setting "1" gives editable for every user; the
        // same order viewed with role "Confirm" is read-only.
        editable = "Maintenance".equals(role) && "4".equals(maintenanceStatus)
                && ("1".equals(configMode) || userId.equals(detailBean.getMaintenanceUserId()));

        tvMaintenanceNo.setText(detailBean.getMaintenanceId());
        if (!TextUtils.isEmpty(detailBean.getStartTime())) {
            tvStartTime.setText(DateUtils.formatMinute(detailBean.getStartTime()));
        }
        if (!TextUtils.isEmpty(detailBean.getEndTTime())) {
            rlEndTime.setVisibility(View.VISIBLE);
            tvEndTime.setText(DateUtils.formatMinute(detailBean.getEndTTime()));
        } else {
            rlEndTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailBean.getFaultReason())) {
            etFaultReason.setText(detailBean.getFaultReason());
        }
        if (!TextUtils.isEmpty(detailBean.getFaultSolution())) {
            etFaultSolution.setText(detailBean.getFaultSolution());
        }

        // 维修工作量：无总工时时按各人工时累加
        workloads = detailBean.getMaintenanceWorkload();
        maintenanceTime = detailBean.getMaintenanceTime();
        if (TextUtils.isEmpty(maintenanceTime) && workloads != null) {
            // Example: workers with time lists ["30", "45"] and ["20"] give a total of 95, stored
            // as "95". Entries with an empty time are skipped, and a worker without a time list
            // adds nothing.
            long total = 0;
            for (MaintenanceWorkloadBean bean : workloads) {
                if (bean.getTime_list() == null) {
                    continue;
                }
                for (TimeInfoBean timeInfo : bean.getTime_list()) {
                    if (!TextUtils.isEmpty(timeInfo.getMaintenance_time())) {
                        total += Long.valueOf(timeInfo.getMaintenance_time());
                    }
                }
            }
            maintenanceTime = String.valueOf(total);
        }
        // Shows the number of workers, or 0 when there is no list.
        tvMaintenanceWorkload.setText((workloads != null ? workloads.size() : 0) + "人");
        tvMaintenanceTime.setText(DateUtils.minutesCeil(maintenanceTime));

        // 备件：详情中的 parts 与选备件页同一格式
        selectedSpareParts.clear();
        if (detailBean.getParts() != null && detailBean.getParts().length > 0) {
            // The parts go through JSON so they become the same type that the spare part selection
            // screen returns, letting both sources share selectedSpareParts.
            selectedSpareParts.addAll(JSON.parseArray(JSON.toJSONString(detailBean.getParts()), MaintenanceSparePartListResponse.MaintenanceSparePartInfo.class));
        }
        // The order counts as using spare parts if it is flagged so or already lists any parts.
        hasSpareParts = detailBean.isIs_spare_parts() || !selectedSpareParts.isEmpty();
        tvIsSpareParts.setText(hasSpareParts ? "是" : "否");
        rlSpareParts.setVisibility(hasSpareParts ? View.VISIBLE : View.GONE);
        updateSparePartsText();

        // Both calls reset the parameter lists, so anything chosen before a reload is dropped.
        showServerPictures(detailBean.getImgRepairList());
        showServerFiles(detailBean.getFile_list());

        // In edit mode the stop time is recalculated from the start time to now rather than taken
        // from the saved value.
        if (editable) {
            rlMaintenanceNo.setVisibility(View.GONE);
            rlWhetherStop.setVisibility(View.VISIBLE);
            rlStopTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailBean.getStartTime())) {
                stopTime = DateUtils.diffMinutes(System.currentTimeMillis() / 1000, Long.valueOf(detailBean.getStartTime()));
                etStopTime.setText(stopTime);
            }
        } else {
            rlMaintenanceNo.setVisibility(View.VISIBLE);
            rlWhetherStop.setVisibility(View.GONE);
            rlStopTime.setVisibility(View.VISIBLE);
            // Read-only mode shows the stored stop time, or "0" when none is stored.
            etStopTime.setText(TextUtils.isEmpty(detailBean.getStopTime()) ? "0" : detailBean.getStopTime());
            tvWorkloadStar.setVisibility(View.INVISIBLE);
            tvRequiredFieldsReason.setVisibility(View.INVISIBLE);
            tvRequiredFieldsSolution.setVisibility(View.INVISIBLE);
            tvStarIsSpareParts.setVisibility(View.INVISIBLE);
            tvFaultReasonHistory.setVisibility(View.GONE);
            tvFaultSolutionHistory.setVisibility(View.GONE);
            tvAdd.setVisibility(View.INVISIBLE);
            tvAddFile.setVisibility(View.INVISIBLE);
            ivAddPic.setVisibility(View.INVISIBLE);
            ivAddFile.setVisibility(View.INVISIBLE);
            // Read-only mode hides the picture and attachment rows entirely when the server has
            // none; edit mode keeps them so items can be added.
            boolean hasPictures = detailBean.getImgRepairList() != null && detailBean.getImgRepairList().length > 0;
            rlFaultPicture.setVisibility(hasPictures ? View.VISIBLE : View.GONE);
            boolean hasFiles = detailBean.getFile_list() != null && detailBean.getFile_list().length > 0;
            rlUploadFile.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
        }
        // In read-only mode this also turns off the picture and file value fields, which act as
        // buttons that open the chooser screens.
        etStopTime.setEnabled(editable);
        etFaultReason.setEnabled(editable);
        etFaultSolution.setEnabled(editable);
        mEtFaultPicture.setEnabled(editable);
        mEtMaintenanceFile.setEnabled(editable);
        tvIsSpareParts.setEnabled(editable);

        // The custom widgets are rebuilt on every load, after editable has been decided, because
        // their initial values and clickability depend on it.
        addCustomizeWidgets();
    }

    /**
     * Example: two parts with counts 3 and 1 give the text "2种/4件".
     */
    public final void updateSparePartsText() {
        int total = 0;
        for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo part : selectedSpareParts) {
            total += part.getSpare_parts_cnt();
        }
        tvSpareParts.setText(selectedSpareParts.size() + "种/" + total + "件");
    }

    /**
     * 服务器上的维修图片：记入原始清单（提交时比对删除），最多显示5张
     */
    public final void showServerPictures(PictureBean[] pictures) {
        // New lists on each call. The same bean is added to both lists, so a flag set on one
        // list's entry also shows through the other.
        repairPictureParams = new ArrayList<>();
        repairPictureSource = new ArrayList<>();
        if (pictures == null || pictures.length == 0) {
            llPic.setVisibility(View.GONE);
            return;
        }
        // The same unit string is used for both the picture count and the file count.
        mEtFaultPicture.setText(pictures.length + getResources().getString(R.string.unit_picture));
        pictureUrls = new String[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            ImageReqParamBean bean = new ImageReqParamBean();
            bean.setName(pictures[i].getName());
            bean.setFile(pictures[i].getImgUrl());
            bean.setImg_id(pictures[i].getImg_id());
            repairPictureParams.add(bean);
            repairPictureSource.add(bean);
            pictureUrls[i] = pictures[i].getImgUrl();
        }
        showPictureThumbs();
    }

    /**
     * Attachments keep the server address in url and their img_id, which changedEntries and the
     * file chooser result use for matching.
     */
    public final void showServerFiles(PictureBean[] files) {
        filePictureParams = new ArrayList<>();
        fileSource = new ArrayList<>();
        if (files == null || files.length == 0) {
            llFile.setVisibility(View.GONE);
            return;
        }
        mEtMaintenanceFile.setText(files.length + getResources().getString(R.string.unit_picture));
        fileUrls = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            ImageReqParamBean bean = new ImageReqParamBean();
            bean.setName(files[i].getName());
            bean.setUrl(files[i].getImgUrl());
            bean.setSize(files[i].getSize());
            bean.setImg_id(files[i].getImg_id());
            filePictureParams.add(bean);
            fileSource.add(bean);
            fileUrls[i] = files[i].getImgUrl();
        }
        showFileThumbs();
    }

    /**
     * Hides every slot first so that a shorter list leaves no stale thumbnails, then shows up to
     * five.
     */
    public final void showPictureThumbs() {
        for (ImageView view : devicePicViews) {
            view.setVisibility(View.GONE);
        }
        llPic.setVisibility(pictureUrls != null && pictureUrls.length > 0 ? View.VISIBLE : View.GONE);
        if (pictureUrls == null) {
            return;
        }
        final String[] display = new String[pictureUrls.length];
        for (int i = 0; i < pictureUrls.length; i++) {
            // Paths containing "storage/" are treated as local and used as they are; any other
            // path is prefixed with ServerConfig.iottpmUrl, so "files/a.jpg" becomes the base
            // address followed by "files/a.jpg".
            display[i] = pictureUrls[i].contains("storage/") ? pictureUrls[i] : ServerConfig.iottpmUrl + pictureUrls[i];
        }
        for (int i = 0; i < pictureUrls.length && i < devicePicViews.length; i++) {
            // The index is captured for the click, and the full display array is passed, so the
            // viewer can page through every picture, including those beyond the fifth.
            final int position = i;
            devicePicViews[i].setVisibility(View.VISIBLE);
            devicePicViews[i].setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", display);
                startActivity(intent);
            });
            // Glide is started with the fragment so the request follows the fragment's lifecycle;
            // no images are loaded into the file slots.
            Glide.with(this).asBitmap().load(display[i]).apply(ImageLoader.loadFailOptions()).into(devicePicViews[i]);
        }
    }

    public final void showFileThumbs() {
        for (ImageView view : fileViews) {
            view.setVisibility(View.GONE);
        }
        llFile.setVisibility(fileUrls != null && fileUrls.length > 0 ? View.VISIBLE : View.GONE);
        if (fileUrls == null) {
            return;
        }
        for (int i = 0; i < fileUrls.length && i < fileViews.length; i++) {
            fileViews[i].setVisibility(View.VISIBLE);
            // Every file slot opens the same viewer with the whole attachment list rather than the
            // tapped file alone.
            fileViews[i].setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), ShowFileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_File_ARR", filePictureParams);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }
    }

    /**
     * 工作量：每人须有维修人员及各时段的开始、结束时间
     */
    public final boolean validateWorkloads() {
        // A missing list fails validation, so such an order can only be saved as a draft, not
        // ended.
        if (workloads == null) {
            return false;
        }
        for (MaintenanceWorkloadBean item : workloads) {
            if (TextUtils.isEmpty(item.getMaintenance_user_id())) {
                return false;
            }
            // A worker without a time list passes, as long as a user id is set.
            if (item.getTime_list() != null) {
                for (TimeInfoBean time : item.getTime_list()) {
                    if (TextUtils.isEmpty(time.getStart_time()) || TextUtils.isEmpty(time.getEnd_time())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 维修结束/暂存的提交参数。isReserve（暂存）时不校验必填项。校验失败时提示并返回null。
     * 图片与附件只送新增的和被删除的（原有的以 "files" 开头且未标记删除的不送）。
     */
    public HashMap<String, Object> collectRequestParams(boolean isReserve) {
        // Checks run in order (reason, solution, workload, custom fields); the first failure shows
        // a toast and returns null, leaving requestParams unchanged.
        if (!isReserve) {
            if (TextUtils.isEmpty(etFaultReason.getText().toString())) {
                ToastHelper.showTextToast(getActivity(), "故障原因不能为空");
                return null;
            }
            if (TextUtils.isEmpty(etFaultSolution.getText().toString())) {
                ToastHelper.showTextToast(getActivity(), "故障对策不能为空");
                return null;
            }
            if (!validateWorkloads()) {
                ToastHelper.showTextToast(getActivity(), "维修工作量未填写完成");
                return null;
            }
            // Only visible fields whose wb_type matches are checked; text widgets store null for
            // blank input, so whitespace-only text counts as missing.
            for (CustomizeResponseBean.Customize customize : customizeList) {
                if (!customize.isHidden() && matchesWbType(customize.getWb_type())
                        && customize.isRequired() && customizeValues.get(customize.getName()) == null) {
                    ToastHelper.showTextToast(getActivity(), customize.getLabel().getZh() + "不能为空");
                    return null;
                }
            }
        }
        // Pictures are compared by file path and attachments by img_id.
        requestParams.put("img_repair_list", changedEntries(repairPictureParams, repairPictureSource, false));
        requestParams.put("file_list", changedEntries(filePictureParams, fileSource, true));
        requestParams.put("fault_reason", etFaultReason.getText().toString());
        requestParams.put("fault_solution", etFaultSolution.getText().toString());
        requestParams.put("maintenance_workload", workloads);
        requestParams.put("maintenance_time", maintenanceTime);
        requestParams.put("stop_time", stopTime);
        requestParams.put("is_spare_parts", hasSpareParts);
        // When spare parts are switched to "否" an empty list is sent, although selectedSpareParts
        // keeps its contents.
        requestParams.put("parts", hasSpareParts ? selectedSpareParts : new ArrayList<>());
        // Custom values go in last, so a custom field named like a fixed key overrides it.
        requestParams.putAll(customizeValues);
        // Returns the field map itself, not a copy, so later calls write into the same map.
        return requestParams;
    }

    /**
     * 原有条目不在当前清单中的标记 "del" 一并送出；新增条目（本地内容）送出。
     * 图片按路径比对，附件按 img_id 比对。
     */
    public final ImageReqParamBean[] changedEntries(ArrayList<ImageReqParamBean> current, ArrayList<ImageReqParamBean> source, boolean byId) {
        ArrayList<ImageReqParamBean> result = new ArrayList<>();
        // Example: source [A, B] and current [A2 with A's path, C flagged "add"] give [B flagged
        // "del", C]. A2 carries no flag and is not sent. Setting "del" changes the original bean
        // itself.
        for (ImageReqParamBean original : source) {
            boolean kept = false;
            for (ImageReqParamBean item : current) {
                String a = byId ? item.getImg_id() : item.getFile();
                String b = byId ? original.getImg_id() : original.getFile();
                // A null key never matches, so an original whose compared value is null is always
                // sent as deleted.
                if (a != null && a.equals(b)) {
                    kept = true;
                }
            }
            if (!kept) {
                original.setFlag("del");
                result.add(original);
            }
        }
        for (ImageReqParamBean item : current) {
            if ("add".equals(item.getFlag())) {
                result.add(item);
            }
        }
        return result.toArray(new ImageReqParamBean[0]);
    }

    @OnClick({R.id.tv_fault_reason_History, R.id.tv_fault_solution_History, R.id.rl_maintenance_workload,
            R.id.rl_spare_parts, R.id.et_fault_picture_value, R.id.et_maintenance_file_value, R.id.tv_is_spare_parts})
    public void onViewClicked(View view) {
        // Ignores double taps and any click before a detail has been loaded.
        if (ClickFilter.isFastClick() || detailBean == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_fault_reason_History:
                intent = new Intent(getActivity(), ExperienceActivity.class);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_WB_TYPE", wbType);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_FAULT_TYPE", faultType);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_FLAG", "INTENT_TO_EXPERIENCE_FLAG_REASON");
                // Request codes 10002 (reason) and 10003 (solution) tell onActivityResult which
                // text field to fill from the chosen experience entry.
                startActivityForResult(intent, 10002);
                break;
            case R.id.tv_fault_solution_History:
                intent = new Intent(getActivity(), ExperienceActivity.class);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_WB_TYPE", wbType);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_FAULT_TYPE", faultType);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_FLAG", "INTENT_TO_EXPERIENCE_FLAG_SOLUTION");
                startActivityForResult(intent, 10003);
                break;
            case R.id.rl_maintenance_workload:
                intent = new Intent(getActivity(), MaintenanceWorkloadActivity.class);
                intent.putExtra("MAINTENANCE_WORKLOAD_MAINTENANCE_ID", detailBean.getMaintenanceId());
                intent.putExtra("MAINTENANCE_WORKLOAD_LIST", (Serializable) workloads);
                intent.putExtra("MAINTENANCE_WORKLOAD_MAINTENANCE_TIME", maintenanceTime);
                intent.putExtra("MAINTENANCE_WORKLOAD_CAN_MODIFIED", editable);
                // The workload screen is told whether it may modify, and only an editable tab
                // waits for its result.
                if (editable) {
                    startActivityForResult(intent, 10004);
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.rl_spare_parts:
                // In read-only mode the spare part row does nothing when tapped.
                if (!editable) {
                    return;
                }
                intent = new Intent(getActivity(), MaintenanceSelectedSparePartsActivity.class);
                intent.putExtra("SELECTED_SPARE_PART", selectedSpareParts);
                intent.putExtra("DEVICE_ID", detailBean.getDeviceId());
                intent.putExtra("MAINTENANCE_ID", detailBean.getMaintenanceId());
                intent.putExtra("SYS_UPDATE_TIME", detailBean.getSysUpdateTime());
                // Pause reasons are only passed when the detail has any.
                if (detailBean.getHandle() != null) {
                    ArrayList<MaintenanceHandleStatusBean> pauseReasons = new ArrayList<>();
                    Collections.addAll(pauseReasons, detailBean.getHandle());
                    intent.putExtra("MAINTENANCE_PAUSE", pauseReasons);
                }
                startActivityForResult(intent, 10001);
                break;
            case R.id.et_fault_picture_value:
                intent = new Intent(getActivity(), ChoosePictureActivity.class);
                // The chooser receives the current paths so it can show them; the "hasPic" extra
                // is only set when there are some. For attachments the parameter beans are passed
                // instead of paths.
                if (pictureUrls != null && pictureUrls.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("BUNDLE_PICTURE_ARR", pictureUrls);
                    intent.putExtras(bundle);
                    intent.putExtra("hasPic", true);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.et_maintenance_file_value:
                intent = new Intent(getActivity(), ChooseFileActivity.class);
                if (fileUrls != null && fileUrls.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_File_ARR", filePictureParams);
                    intent.putExtras(bundle);
                    intent.putExtra("hasPic", true);
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_is_spare_parts:
                if (!editable) {
                    return;
                }
                // Yes/no options for the spare part question, each using the same text as both
                // label and value.
                ArrayList<CodeMasterDetailBean> yesNo = new ArrayList<>();
                for (String label : new String[]{"是", "否"}) {
                    CodeMasterDetailBean bean = new CodeMasterDetailBean();
                    bean.setLabel(label);
                    bean.setValue(label);
                    yesNo.add(bean);
                }
                MaintenancePersonListActivity.show(getContext(), yesNo, tvIsSpareParts.getText().toString(),
                        new MaintenancePersonListActivity.OnSelectListener() {
                            @Override
                            public void onSelect(CodeMasterDetailBean bean) {
                                if (bean != null && tvIsSpareParts != null) {
                                    tvIsSpareParts.setText(bean.getLabel());
                                    // Choosing "否" hides the spare part row but leaves
                                    // selectedSpareParts as it is.
                                    hasSpareParts = "是".equals(bean.getLabel());
                                    rlSpareParts.setVisibility(hasSpareParts ? View.VISIBLE : View.GONE);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 10002 || requestCode == 10003) {
            ExperienceReasonBean.ExperienceReason bean = (ExperienceReasonBean.ExperienceReason) data.getSerializableExtra("INTENT_TO_EXPERIENCE");
            // The same result type serves both requests; the request code picks whether the reason
            // or the solution is copied.
            if (bean != null && requestCode == 10002) {
                etFaultReason.setText(bean.getFaultReason());
            } else if (bean != null) {
                etFaultSolution.setText(bean.getFaultSolution());
            }
        } else if (requestCode == 10004) {
            // The workload list and total time are replaced as a whole by the screen's result.
            workloads = (List<MaintenanceWorkloadBean>) data.getSerializableExtra("MAINTENANCE_WORKLOAD");
            maintenanceTime = data.getStringExtra("MAINTENANCE_TIME");
            tvMaintenanceWorkload.setText((workloads != null ? workloads.size() : 0) + "人");
            tvMaintenanceTime.setText(DateUtils.minutesCeil(maintenanceTime));
        } else if (requestCode == 10001) {
            ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> parts =
                    (ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) data.getSerializableExtra("SELECTED_SPARE_PART");
            // Without a returned list, the previous selection stays.
            if (parts != null) {
                selectedSpareParts = parts;
                updateSparePartsText();
            }
        } else if (requestCode == 1) {
            // When the array is null the method returns without touching the parameter list or the
            // thumbnails.
            pictureUrls = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
            if (pictureUrls == null) {
                return;
            }
            mEtFaultPicture.setText(pictureUrls.length + getResources().getString(R.string.unit_picture));
            repairPictureParams = new ArrayList<>();
            for (int i = 0; i < pictureUrls.length; i++) {
                ImageReqParamBean bean = new ImageReqParamBean();
                // Three cases: a "/files" path is an existing server picture, its leading slash is
                // removed and it gets no flag, so changedEntries does not resend it; an http or
                // https address is encoded with encodePath; any other path is a local file encoded
                // with encodeFile. Both of the latter are flagged "add". Example: "/files/x.jpg"
                // becomes "files/x.jpg".
                if (pictureUrls[i].startsWith("/files")) {
                    // 服务器原有图片，去掉开头的"/"后与原始清单比对
                    pictureUrls[i] = pictureUrls[i].substring(1);
                    bean.setFile(pictureUrls[i]);
                } else if (pictureUrls[i].startsWith("http:") || pictureUrls[i].startsWith("https:")) {
                    bean.setFlag("add");
                    bean.setFile(ImageCompressor.getInstance(getActivity()).encodePath(pictureUrls[i]));
                } else {
                    bean.setFlag("add");
                    bean.setFile(ImageCompressor.getInstance(getActivity()).encodeFile(new File(pictureUrls[i])));
                }
                // The name is the last segment of the (possibly trimmed) path.
                bean.setName(new File(pictureUrls[i]).getName());
                repairPictureParams.add(bean);
            }
            showPictureThumbs();
        } else if (requestCode == 2) {
            fileUrls = data.getStringArrayExtra("ACTIVITY_RESULT_FILE_ARR");
            if (fileUrls == null) {
                return;
            }
            mEtMaintenanceFile.setText(fileUrls.length + getResources().getString(R.string.unit_picture));
            ArrayList<ImageReqParamBean> files = new ArrayList<>();
            for (int i = 0; i < fileUrls.length; i++) {
                ImageReqParamBean kept = null;
                // A path matches a server attachment with or without a leading "/". The original
                // bean is reused so that its img_id lets changedEntries recognise it as kept.
                for (ImageReqParamBean original : fileSource) {
                    if (fileUrls[i].equals(original.getUrl()) || fileUrls[i].equals("/" + original.getUrl())) {
                        kept = original;
                    }
                }
                if (kept != null) {
                    files.add(kept);
                    continue;
                }
                File file = new File(fileUrls[i]);
                ImageReqParamBean bean = new ImageReqParamBean();
                bean.setFlag("add");
                // New attachments send their content as Base64 and their size in kilobytes as
                // FileSizeUtils computes it.
                bean.setFile(encodeFile(file));
                bean.setUrl(fileUrls[i]);
                bean.setName(file.getName());
                bean.setSize(FileSizeUtils.toKilobytes(file.length()));
                files.add(bean);
            }
            filePictureParams = files;
            showFileThumbs();
        }
    }

    /**
     * 附件内容以 Base64 上传
     */
    public static String encodeFile(File file) {
        // Reads the whole file into memory in 8 KB steps; any IOException makes the result an
        // empty string.
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Base64.DEFAULT breaks the output into lines.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            return "";
        }
    }

    public final boolean matchesWbType(String[] wbTypes) {
        // An order without a type, or a field without a type list, matches everything. Example:
        // type "A" matches ["B", "A"] but not ["B"].
        if (TextUtils.isEmpty(wbType) || wbTypes == null || wbTypes.length == 0) {
            return true;
        }
        for (String item : wbTypes) {
            if (wbType.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 自定义栏位（tab 为 repairInfo）：已保存值优先，否则用默认值；只读时不可点。
     */
    public final void addCustomizeWidgets() {
        // 重新加载时移除上次添加的自定义栏位
        for (View added : customizeViews) {
            // Removes the widgets added by the previous load, so repeated loads do not stack
            // duplicates.
            llMaintenanceFragment.removeView(added);
        }
        customizeViews.clear();
        customizeValues.clear();
        // The lists are cleared first, so an empty customizeList also removes the section title.
        if (customizeList == null || customizeList.isEmpty()) {
            return;
        }
        // One layout params object is shared by the title and by every field view.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The section title is added before the fields and is tracked so it is removed on reload
        // as well.
        CustomizeTxt title = new CustomizeTxt(getActivity());
        customizeViews.add(title);
        llMaintenanceFragment.addView(title, lp);
        for (final CustomizeResponseBean.Customize customize : customizeList) {
            if (customize.isHidden() || !matchesWbType(customize.getWb_type())) {
                continue;
            }
            final String name = customize.getName();
            // A saved value wins over the default, even when the saved value is null.
            final boolean saved = savedValues.containsKey(name);
            Object value = saved ? savedValues.get(name) : customize.getDefaultValue();
            // The default "usedate" means the current time in milliseconds, applied only when no
            // saved value exists.
            if (!saved && "usedate".equals(customize.getDefaultValue())) {
                value = String.valueOf(System.currentTimeMillis());
            }
            customizeValues.put(name, value);
            String widget = customize.getWidget();
            View view;
            if ("checkbox".equals(widget) || "radio".equals(widget) || "datePicker".equals(widget) || "select".equals(widget)) {
                // A "select" widget opens as a checkbox or radio dialog, depending on whether its
                // option allows several choices.
                String mode = "select".equals(widget) ? (customize.getOption().isMultiple() ? "checkbox" : "radio") : widget;
                final CustomizeDialogChoose choose = new CustomizeDialogChoose(getActivity(), customize, mode);
                // A read-only field without a saved value shows nothing instead of its default;
                // the default is still stored in customizeValues.
                choose.setValue(saved || editable ? value : null);
                // Multiple choice: the names are joined with trailing spaces for display, and the
                // value is the JSON of the names, or null if the joined text is blank. Example:
                // ["A", "B"] shows "A B ".
                choose.setSelectCallBackListener((positions, names) -> {
                    String text = "";
                    for (String item : names) {
                        text += item + " ";
                    }
                    choose.setValue(text);
                    customizeValues.put(name, TextUtils.isEmpty(text.trim()) ? null : JSON.toJSON(names));
                });
                choose.setRadioItemClickListener(selected -> {
                    choose.setValue(selected);
                    customizeValues.put(name, selected);
                });
                choose.setOnDatePickerCallBackListener(date -> {
                    choose.setValueDate(date);
                    // Dates are stored as seconds, parsed with the field's own format.
                    customizeValues.put(name, DateUtils.parseToSecondsWithPattern(date, customize.getOption().getFormat()));
                });
                view = choose;
            } else if ("switch".equals(widget)) {
                CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
                customizeSwitch.setValue(saved || editable ? value : null);
                customizeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> customizeValues.put(name, isChecked));
                view = customizeSwitch;
            } else if ("input".equals(widget) || "inputNumber".equals(widget) || "textarea".equals(widget)) {
                // One watcher per field, capturing its name; it stores the trimmed text, or null
                // when empty.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String text = s.toString().trim();
                        customizeValues.put(name, TextUtils.isEmpty(text) ? null : text);
                    }
                };
                if ("input".equals(widget)) {
                    CustomizeInput input = new CustomizeInput(getActivity(), customize);
                    input.setValue(saved || editable ? value : null);
                    input.setTextChangedListener(watcher);
                    view = input;
                } else if ("inputNumber".equals(widget)) {
                    CustomizeInputNumber input = new CustomizeInputNumber(getActivity(), customize);
                    input.setValue(saved || editable ? value : null);
                    input.setTextChangedListener(watcher);
                    view = input;
                } else {
                    CustomizeTextArea input = new CustomizeTextArea(getActivity(), customize);
                    input.setValue(saved || editable ? value : null);
                    input.setTextChangedListener(watcher);
                    view = input;
                }
            } else {
                // A field with an unknown widget type gets no view, but the value put above stays
                // in customizeValues and is submitted.
                continue;
            }
            if (!editable) {
                // Read-only fields are still added to the layout, but are made non-clickable.
                view.setClickable(false);
            }
            customizeViews.add(view);
            llMaintenanceFragment.addView(view, lp);
        }
    }
}
