/*
 * Shows the maintenance-record part of a maintenance order and lets the user edit it. The form
 * holds fault reason, fault solution, workload, stop time, repair pictures, attached files,
 * spare-part in/out counts and server-defined custom fields. loadDetail turns the order map into a
 * MaintenanceDetailBean, decides whether the form is editable, fills the views, builds the custom
 * widgets and asks MaintenanceInoutListApi for spare-part records, which come back through
 * onSuccess or onFailure. Picker screens started from onViewClicked report back through
 * onActivityResult, which rewrites the shared picture, file, workload and fault-reason fields.
 * collectRequestParams then validates those fields and merges them into requestParams. setRole
 * must come before the view is created and setCustomizes before loadDetail, because initPrivileges
 * reads role during onCreateView and addCustomizeWidgets reads customizes.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.ExperienceReasonBean;
import com.garrivel.smartmaintenance.bean.GetMaintenanceInoutListResponse;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.StockInoutResumeResponse;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.garrivel.smartmaintenance.bean.request.BraleVelResponseBean;
import com.garrivel.smartmaintenance.bean.request.GetMaintenanceInoutListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.chooseFile.ChooseFileActivity;
import com.garrivel.smartmaintenance.mvp.chooseFile.ShowFileActivity;
import com.garrivel.smartmaintenance.mvp.choosepicture.ChoosePictureActivity;
import com.garrivel.smartmaintenance.mvp.faultreason.FaultReasonActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.MaintenanceUseSparePartListActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenanceWorkloadActivity;
import com.garrivel.smartmaintenance.mvp.picture.ShowPictureDetailActivity;
import com.garrivel.smartmaintenance.mvp.sparepartinout.MaintenanceSparePartInoutResumeActivity;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;

import app.config.ServerConfig;
import app.constant.Keys;
import app.presenter.MaintenanceInoutListApi;
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.FileSizeUtils;
import app.util2.ImageCompressor;
import app.util2.ImageLoader;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.StringUtils;
import app.util2.ToastHelper;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.MaintenanceInfoFragment;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own MaintenanceInoutListCallback: requestSpareParts passes this fragment to the
 * presenter, so spare-part results are written straight into the fragment's fields and views.
 */
public class MaintenanceInfoFragment2 extends BaseFragment implements MaintenanceInoutListApi.MaintenanceInoutListCallback{
    @BindView(R.id.rl_maintenance_no)
    public RelativeLayout rlMaintenanceNo;
    @BindView(R.id.tv_maintenance_no)
    public TextView tvMaintenanceNo;

    @BindView(R.id.rl_end_time)
    public RelativeLayout rlEndTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;

    @BindView(R.id.rl_fault_reason)
    public RelativeLayout rlFaultReason;
    @BindView(R.id.tv_fault_reason_value)
    public TextView tvFaultReasonValue;
    @BindView(R.id.ll_other_fault_reason)
    public LinearLayout llOtherFaultReason;
    @BindView(R.id.et_other_fault_reason)
    public EditText etOtherFaultReason;
    @BindView(R.id.tv_fault_reason_more)
    public TextView tvFaultReasonMore;

    @BindView(R.id.tv_fault_reason_star)
    public TextView tvFaultReasonStar;

    @BindView(R.id.iv_fault_reason_arrow)
    public ImageView ivFaultReasonArrow;
    @BindView(R.id.tv_required_fields_solution)
    public TextView tvRequiredFieldsSolution;
    @BindView(R.id.et_fault_solution)
    public EditText etFaultSolution;

    @BindView(R.id.rl_maintenance_workload)
    public RelativeLayout rlMaintenanceWorkload;
    @BindView(R.id.tv_workload_star)
    public TextView tvWorkloadStar;
    @BindView(R.id.tv_add)
    public TextView tvAdd;

    @BindView(R.id.tv_maintenance_workload)
    public TextView tvMaintenanceWorkload;
    @BindView(R.id.tv_maintenance_time)
    public TextView tvMaintenanceTime;
    @BindView(R.id.rl_whether_stop)
    public RelativeLayout rlWhetherStop;
    @BindView(R.id.switch_whether_stop)
    public SwitchCompat switchWhetherStop;
    /**
     * Row holding the stop-time input. The "whether stop" switch shows it when checked and hides
     * it when unchecked, and the read-only branch of loadDetail keeps it visible.
     */
    @BindView(R.id.rl_stop_time)
    public RelativeLayout rlStopTime;
    //停机时间
    @BindView(R.id.et_stop_time)
    public EditText etStopTime;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    //线程领用-良品
    @BindView(R.id.tv_spare_parts_ok)
    public TextView tvSparePartsOk;
    //线程领用-不良良品
    @BindView(R.id.tv_spare_parts_ng)
    public TextView tvSparePartsNg;
    //线程领用-待判定
    @BindView(R.id.tv_spare_parts_undetermined)
    public TextView tvSparePartsUndetermined;
    //相关入库
    @BindView(R.id.tv_in)
    public TextView tvIn;
    //相关出库
    @BindView(R.id.tv_out)
    public TextView tvOut;

    /**
     * Row that opens the picture chooser. In read-only mode loadDetail shows it only when the
     * order already has repair pictures.
     */
    @BindView(R.id.rl_fault_picture)
    public RelativeLayout rlFaultPicture;
    @BindView(R.id.et_fault_picture_value)
    public EditText mEtFaultPicture;
    @BindView(R.id.iv_add_pic)
    public ImageView ivAddPic;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    /**
     * The five picture slots are gathered into devicePicViews by initPrivileges. No more than
     * these five thumbnails are ever drawn, however many pictures are chosen.
     */
    @BindView(R.id.iv_device_pic1)
    public ImageView ivDevicePic1;
    @BindView(R.id.iv_device_pic2)
    public ImageView ivDevicePic2;
    @BindView(R.id.iv_device_pic3)
    public ImageView ivDevicePic3;
    @BindView(R.id.iv_device_pic4)
    public ImageView ivDevicePic4;
    @BindView(R.id.iv_device_pic5)
    public ImageView ivDevicePic5;

    /**
     * Row that opens the file chooser. loadDetail hides it when canUploadNow is false, and in
     * read-only mode it is also hidden when the order has no files.
     */
    @BindView(R.id.rl_upload_file)
    public RelativeLayout rlUploadFile;
    @BindView(R.id.et_maintenance_file_value)
    public EditText mEtMaintenanceFile;
    @BindView(R.id.iv_add_file)
    public ImageView ivAddFile;
    @BindView(R.id.tv_add_file)
    public TextView tvAddFile;
    @BindView(R.id.ll_file)
    public LinearLayout llFile;
    /**
     * The five file slots are gathered into fileViews. Like the picture slots, they cap the number
     * of file icons shown at five.
     */
    @BindView(R.id.iv_file1)
    public ImageView ivFile1;
    @BindView(R.id.iv_file2)
    public ImageView ivFile2;
    @BindView(R.id.iv_file3)
    public ImageView ivFile3;
    @BindView(R.id.iv_file4)
    public ImageView ivFile4;
    @BindView(R.id.iv_file5)
    public ImageView ivFile5;

    /**
     * Container that every custom-field widget is appended to, in the order of the customizes
     * list, after one CustomizeTxt header.
     */
    @BindView(R.id.ll_maintenance_fragment)
    public LinearLayout llMaintenanceFragment;
    /**
     * Validation in collectRequestParams reads custom fields from this bean. Widget creation reads
     * them from customizes instead, so the two fields must describe the same custom fields for the
     * required and rule checks to line up with what is on screen.
     */
    public CustomizeResponseBean customizeBean;

    public View rootView;
    public Unbinder unbinder;

    /**
     * Starts as the workload list from the order and is replaced by the list returned from the
     * workload screen (request 10004). A null list makes validateWorkloads fail, while an empty
     * list passes.
     */
    public List<MaintenanceWorkloadBean> workloads;
    /**
     * Total maintenance time as a numeric string. It is taken from the order, summed from the
     * workload time entries when the order has none, or replaced by the workload screen's result.
     * It is sent as maintenance_time.
     */
    public String maintenanceTime;
    /**
     * Null until the first onSuccess. filterSpareParts reads it without a null check, so the
     * spare-part rows must not be handled before a successful response.
     */
    public GetMaintenanceInoutListResponse inoutListResponse;
    public MaintenanceInoutListApi presenter;
    /**
     * Raw map passed to loadDetail. Each custom widget prefers the entry under its field name here
     * over the field's default value.
     */
    public HashMap<String, Object> savedValues;
    /**
     * Cleared and refilled on every spare-part row click, then passed as-is in the intent to the
     * list screen.
     */
    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> selectedSpareParts = new ArrayList<>();
    //当前维修单相关的出入库记录
    public ArrayList<StockInoutResumeResponse.StockInoutResumeInfo> relatedInOutRecords = new ArrayList<>();

    /**
     * Filled by loadDetail from the order's handle array, in the order the array gives.
     */
    public ArrayList<MaintenanceHandleStatusBean> handleStatuses = new ArrayList<>();
    //维修单原始数据
    public MaintenanceDetailBean detailBean;
    /**
     * Custom field name mapped to its current value. A null value means "not filled", which is
     * what the required check in collectRequestParams tests for. All entries are merged into the
     * request last.
     */
    public HashMap<String, Object> customizeValues = new HashMap<>();
    /**
     * Status string of the order. "3" makes the start time show the current time. "4" enables
     * editing and editable workload. "4" or any value starting with "4-" allows adding in/out
     * records.
     */
    public String maintenanceStatus = "";
    /**
     * The special value "other" switches the fault reason to the free-text field
     * etOtherFaultReason.
     */
    public String faultReasonId;
    /**
     * Work-order type used by matchesWbType to choose which custom fields apply. An empty value
     * lets every field through.
     */
    public String wbType = "";
    public String faultType = "";

    /**
     * Each of these three flags is set when the matching privilege branch has an "uploadFile"
     * child. canUploadNow pairs one of them with role.
     */
    public boolean canUploadFile = false;
    public boolean canApproveUpload = false;
    public boolean canConfirmUpload = false;
    public boolean canUploadNow = false;
    /**
     * Defaults to true and is set once per loadDetail call. Every custom widget built afterwards
     * reads it to decide whether it can be clicked.
     */
    public boolean editable = true;
    public String role = "";

    /**
     * Passed to the in/out resume screen as IS_ADD_IN_OUT. loadDetail derives it from
     * maintenanceStatus.
     */
    public boolean isAddInOut = false;
    /**
     * Nothing in the class clears this map. Keys such as img_repair_list or file_list written by
     * an earlier collectRequestParams call therefore stay until overwritten.
     */
    public HashMap<String, Object> requestParams = new HashMap<>();
    /**
     * After loadDetail these two lists hold the same bean objects. A flag set through one list is
     * therefore seen through the other until refreshPictureViews replaces repairPictureParams with
     * new beans.
     */
    public ArrayList<ImageReqParamBean> repairPictureParams = new ArrayList<>();
    public ArrayList<ImageReqParamBean> repairPictureSource = new ArrayList<>();
    /**
     * File counterparts of the picture lists. They are shared the same way after loadDetail and
     * are matched by img_id rather than by file path.
     */
    public ArrayList<ImageReqParamBean> filePictureParams = new ArrayList<>();
    public ArrayList<ImageReqParamBean> fileSource = new ArrayList<>();

    /**
     * Stop time sent as stop_time. The stop-time TextWatcher and the switch both write it through
     * setStopTime; "0" is used when the switch is off.
     */
    public String stopTime = "0";
    /**
     * Built by initPrivileges and indexed by loadDetail and both refresh methods. Each array
     * always has exactly five entries.
     */
    public ImageView[] devicePicViews;
    public ImageView[] fileViews;
    /**
     * Picture locations as last loaded or chosen. Server paths lose their leading slash, and
     * entries containing "storage/" are treated as local and shown without the server prefix.
     */
    public String[] pictureUrls;

    public String[] fileUrls;

    /**
     * picturePaths holds newPicturePaths (server or remote) first and then uploadedPicturePaths
     * (encoded local files). refreshPictureViews reads it in that order.
     */
    public ArrayList<String> picturePaths = new ArrayList<>();
    public ArrayList<String> newPicturePaths = new ArrayList<>();
    public ArrayList<String> uploadedPicturePaths = new ArrayList<>();

    /**
     * File counterparts: filePaths holds serverFilePaths first and then uploadedFilePaths, which
     * refreshFileViews turns into beans.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    public ArrayList<String> serverFilePaths = new ArrayList<>();
    public ArrayList<String> uploadedFilePaths = new ArrayList<>();

    /**
     * The subsets of the param lists that collectRequestParams actually sends: new items and items
     * flagged "del".
     */
    public ArrayList<ImageReqParamBean> repairPictureUploads = new ArrayList<>();
    public ArrayList<ImageReqParamBean> filePictureUploads = new ArrayList<>();

    /**
     * Custom field definitions used to build widgets. It must be set through setCustomizes before
     * loadDetail, or no widgets are created.
     */
    public List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();

    /**
     * initPrivileges reads role only once, during onCreateView, so a role set later does not
     * change canUploadNow.
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Returns the merged request map, or null after showing a toast when a check fails; the checks
     * stop at the first failure. With isReserve true, the required checks for reason, solution,
     * workload and required custom fields are skipped. The "other" reason text and the custom
     * pattern and length rules are still enforced. The method also rewrites flags on the shared
     * picture and file lists, so a later call starts from the state this one left.
     */
    public HashMap<String, Object> collectRequestParams(boolean isReserve) {
        if (!isReserve) {
            if (TextUtils.isEmpty(faultReasonId)) {
                ToastHelper.showTextToast(context, "故障原因不能为空");
                return null;
            }
        }
        // An empty free-text reason is rejected even when isReserve is true, because this check
        // sits outside the isReserve guard.
        if ("other".equals(faultReasonId)) {
            if (TextUtils.isEmpty(etOtherFaultReason.getText().toString())) {
                ToastHelper.showTextToast(context, "其他原因不能为空");
                return null;
            }
        }
        if (!isReserve) {
            if (TextUtils.isEmpty(etFaultSolution.getText().toString())) {
                ToastHelper.showTextToast(context, "故障对策不能为空");
                return null;
            }

            if (!validateWorkloads()) {
                ToastHelper.showTextToast(context, "维修工作量不能为空");
                return null;
            }
        }
        // Hidden custom fields are skipped entirely, so they are never required and never
        // rule-checked.
        if (customizeBean != null) {
            for (CustomizeResponseBean.Customize customize : customizeBean.getCustomize()) {
                if (customize.isHidden()) {
                    continue;
                }
                //如果必填项没有填写，则不让提交
                if (!isReserve && matchesWbType(customize.getWb_type())) {
                    // Only fields whose wb_type matches the order are required. A blank input
                    // counts as missing because the text widgets store null for blank text.
                    if (customize.isRequired() && customizeValues.get(customize.getName()) == null) {
                        LoadingDialog.dismissLoading();
                        ToastHelper.showTextToast(getActivity(), customize.getLabel().getZh() + "不能为空");
                        return null;
                    }
                }
                // Rules run only on non-null values, and the values are read as Strings. Fields
                // that carry rules are therefore expected to hold String values.
                if (customize.getRules() != null) {
                    if (customizeValues.get(customize.getName()) != null) {
                        for (CustomizeResponseBean.Rules rules : customize.getRules()) {
                            String value = (String) customizeValues.get(customize.getName());
                            //正则校验失败
                            if ("pattern".equals(rules.getType())) {
                                // String.matches must match the whole value. For example, a
                                // pattern of "\\d+" accepts "123" but rejects "12a".
                                if (!TextUtils.isEmpty(value) && !value.matches(rules.getPattern())) {
                                    ToastHelper.showTextToast(getActivity(), rules.getMessage().getZh());
                                    return null;
                                }
                            }
                            //最大最小长度校验失败
                            if ("string".equals(rules.getType())) {
                                if (!TextUtils.isEmpty((String) customizeValues.get(customize.getName()))) {
                                    // Length must fall inside [min, max]. With min 2 and max 10,
                                    // "abc" (length 3) passes, while "a" (length 1) and a
                                    // twelve-character value both fail.
                                    if (rules.getMax() < ((String) customizeValues.get(customize.getName())).length() || rules.getMin() > ((String) customizeValues.get(customize.getName())).length()) {
                                        ToastHelper.showTextToast(getActivity(), rules.getMessage().getZh());
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }
                if (customize.getWidget().equals("")){

                }
            }
        }
        // Every original picture is first flagged "del". A current entry whose file is null or
        // equal to the original's file clears that flag on both. An original with no match is
        // appended to repairPictureParams still flagged "del". Example: originals A, B and current
        // A, C: A is cleared, and B is appended as "del".
        if (repairPictureSource != null) {
            if (repairPictureSource.size() > 0) {
                for (int i = 0; i < repairPictureSource.size(); i++) {
                    repairPictureSource.get(i).setFlag("del");
                    boolean bb = false;
                    for (int k = 0; k < repairPictureParams.size(); k++) {
                        // A current entry with a null file counts as a match for every original.
                        // Such an entry therefore keeps all originals from being flagged for
                        // deletion.
                        if (repairPictureParams.get(k).getFile() == null || repairPictureParams.get(k).getFile().equals(repairPictureSource.get(i).getFile())) {
                            repairPictureSource.get(i).setFlag("");
                            repairPictureParams.get(k).setFlag("");
                            bb = true;
                        }
                    }
                    if (!bb) {
                        repairPictureParams.add(repairPictureSource.get(i));
                    }
                }
            }
        }
        if (repairPictureParams != null) {
            if (repairPictureParams.size() > 0) {
                repairPictureUploads.clear();
                // Keeps new pictures, whose file does not start with "files", and deleted ones.
                // Continuing the example: unchanged A at "files/a.jpg" is dropped, the encoded C
                // is kept, and B marked "del" is kept.
                for (int i = 0; i < repairPictureParams.size(); i++) {
                    //新增或删除的图片
                    if ((!TextUtils.isEmpty(repairPictureParams.get(i).getFile()) && !repairPictureParams.get(i).getFile().startsWith("files")) || (!TextUtils.isEmpty(repairPictureParams.get(i).getFlag()) && repairPictureParams.get(i).getFlag().equals("del"))) {
                        repairPictureUploads.add(repairPictureParams.get(i));
                    }
                }
                //图片参数转成数组
                ImageReqParamBean[] repairPictures = new ImageReqParamBean[repairPictureUploads.size()];
                for (int i = 0; i < repairPictureUploads.size(); i++) {
                    repairPictures[i] = repairPictureUploads.get(i);
                }
                requestParams.put("img_repair_list", repairPictures);
            }
        }
        // Same reconciliation for files, but matching on img_id. An entry with a null img_id
        // matches every original and has its own flag left as it was, for example "add".
        if (fileSource != null) {
            if (fileSource.size() > 0) {
                for (int i = 0; i < fileSource.size(); i++) {
                    fileSource.get(i).setFlag("del");
                    boolean bb = false;
                    for (int k = 0; k < filePictureParams.size(); k++) {
                        if (filePictureParams.get(k).getImg_id() == null || filePictureParams.get(k).getImg_id().equals(fileSource.get(i).getImg_id())) {
                            fileSource.get(i).setFlag("");
                            if (filePictureParams.get(k).getImg_id() != null) {
                                filePictureParams.get(k).setFlag("");
                            }
                            bb = true;
                        }
                    }
                    if (!bb) {
                        filePictureParams.add(fileSource.get(i));
                    }
                }
            }
        }
        // Original files from loadDetail have no file path set, so they reach file_list only when
        // flagged "del". New files from refreshFileViews carry their path and are kept unless it
        // starts with "files".
        if (filePictureParams != null) {
            if (filePictureParams.size() > 0) {
                filePictureUploads.clear();
                for (int i = 0; i < filePictureParams.size(); i++) {
                    //新增或删除的文件
                    if ((!TextUtils.isEmpty(filePictureParams.get(i).getFile()) && !filePictureParams.get(i).getFile().startsWith("files")) || (!TextUtils.isEmpty(filePictureParams.get(i).getFlag()) && filePictureParams.get(i).getFlag().equals("del"))) {
                        filePictureUploads.add(filePictureParams.get(i));
                    }
                }
                //图片参数转成数组
                ImageReqParamBean[] repairPictures = new ImageReqParamBean[filePictureUploads.size()];
                for (int i = 0; i < filePictureUploads.size(); i++) {
                    repairPictures[i] = filePictureUploads.get(i);
                }
                requestParams.put("file_list", repairPictures);
            }
        }
        // The reason text comes from the free-text field for "other" and otherwise from
        // tvFaultReasonMore, which holds the chosen reason's name.
        requestParams.put("fault_reason", "other".equals(faultReasonId) ? etOtherFaultReason.getText().toString() : tvFaultReasonMore.getText().toString());
        requestParams.put("fault_reason_id", faultReasonId);
        requestParams.put("fault_solution", etFaultSolution.getText().toString());
        requestParams.put("maintenance_workload", workloads);
        requestParams.put("maintenance_time", maintenanceTime);
        requestParams.put("stop_time", stopTime);
        // Custom values are merged last, so a custom field whose name equals a built-in key such
        // as stop_time replaces that key's value.
        requestParams.putAll(customizeValues);
        return requestParams;
    }

    @Override
    public void initPresenter() {
        presenter = new MaintenanceInoutListApi();
    }

    /**
     * Formats each spare-part category as count and total with R.string.parts_count, and shows the
     * in and out record counts with R.string.num_records.
     */
    @Override
    public <T> void onSuccess(T response) {
        inoutListResponse = (GetMaintenanceInoutListResponse) response;

        tvSparePartsOk.setText(String.format(getString(R.string.parts_count), inoutListResponse.getPassCount(), inoutListResponse.getPassTotal()));
        tvSparePartsNg.setText(String.format(getString(R.string.parts_count), inoutListResponse.getUnpassCount(), inoutListResponse.getUnpassTotal()));
        tvSparePartsUndetermined.setText(String.format(getString(R.string.parts_count), inoutListResponse.getCheckCount(), inoutListResponse.getCheckTotal()));
        tvIn.setText(String.format(getString(R.string.num_records), inoutListResponse.getInCount()));
        tvOut.setText(String.format(getString(R.string.num_records), inoutListResponse.getOutCount()));

        // A category with zero or fewer items becomes unclickable. Nothing here sets clickable
        // back to true on a later response.
        if (inoutListResponse.getPassCount() <= 0) {
            tvSparePartsOk.setClickable(false);
        }

        if (inoutListResponse.getUnpassCount() <= 0) {
            tvSparePartsNg.setClickable(false);
        }

        if (inoutListResponse.getCheckCount() <= 0) {
            tvSparePartsUndetermined.setClickable(false);
        }
    }

    /**
     * Blanks all five counters and disables all of them, including the in and out rows, which
     * onSuccess never disables.
     */
    @Override
    public <T> void onFailure(T response) {
        tvSparePartsOk.setText("");
        tvSparePartsNg.setText("");
        tvSparePartsUndetermined.setText("");
        tvIn.setText("");
        tvOut.setText("");

        tvSparePartsOk.setClickable(false);
        tvSparePartsNg.setClickable(false);
        tvSparePartsUndetermined.setClickable(false);
        tvIn.setClickable(false);
        tvOut.setClickable(false);
    }

    /**
     * Rebuilds selectedSpareParts from the last response. The "unpass" filter takes both "unpass"
     * and "abort" statuses, and any other flag must equal check_status exactly. An empty or null
     * data list leaves the selection empty.
     */
    public final void filterSpareParts(String flag) {
        selectedSpareParts.clear();
        if (inoutListResponse.getDataList() != null && inoutListResponse.getDataList().size() > 0) {
            if ("unpass".equals(flag)) {
                for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo sparePartInfo : inoutListResponse.getDataList()) {
                    if ("unpass".equals(sparePartInfo.getCheck_status()) || "abort".equals(sparePartInfo.getCheck_status())) {
                        selectedSpareParts.add(sparePartInfo);
                    }
                }
            } else {
                for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo sparePartInfo : inoutListResponse.getDataList()) {
                    if (flag.equals(sparePartInfo.getCheck_status())) {
                        selectedSpareParts.add(sparePartInfo);
                    }
                }
            }
        }
    }

    /**
     * Binding must come before bindListeners and initPrivileges, because both use the injected
     * views. initPrivileges also fills the view arrays that loadDetail needs later.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_maintenance_maintenance_info2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        //事件绑定
        bindListeners();
        initPrivileges();
        return rootView;
    }

    /**
     * Also fills the five-slot view arrays that loadDetail and the refresh methods index into. It
     * must run before those are called. Privileges are read from the global Keys.privileges. A
     * null or empty array leaves every upload flag false.
     */
    public final void initPrivileges() {
        devicePicViews = new ImageView[]{ivDevicePic1, ivDevicePic2, ivDevicePic3, ivDevicePic4, ivDevicePic5};
        fileViews = new ImageView[]{ivFile1, ivFile2, ivFile3, ivFile4, ivFile5};
        //根据权限判断是否可上传文件
        if (Keys.privileges != null && Keys.privileges.length > 0) {
            // Only the "maintenanceRecord", "maintenanceApprove" and "toBeConfirmed" branches are
            // checked. Within each, a child with path "uploadFile" sets that branch's flag, and
            // other children are ignored.
            for (PrivilegeInfo info : Keys.privileges) {
                if ("maintenanceRecord".equals(info.getPrivilegePath()) && (info.getChildren() != null && info.getChildren().length > 0)) {
                    PrivilegeInfo[] subs = info.getChildren();
                    for (PrivilegeInfo i : subs) {
                        if ("uploadFile".equals(i.getPrivilegePath())) {
                            canUploadFile = true;
                        }
                    }
                }
                if ("maintenanceApprove".equals(info.getPrivilegePath()) && (info.getChildren() != null && info.getChildren().length > 0)) {
                    PrivilegeInfo[] subs = info.getChildren();
                    for (PrivilegeInfo i : subs) {
                        if ("uploadFile".equals(i.getPrivilegePath())) {
                            canApproveUpload = true;
                        }
                    }
                }
                if ("toBeConfirmed".equals(info.getPrivilegePath()) && (info.getChildren() != null && info.getChildren().length > 0)) {
                    PrivilegeInfo[] subs = info.getChildren();
                    for (PrivilegeInfo i : subs) {
                        if ("uploadFile".equals(i.getPrivilegePath())) {
                            canConfirmUpload = true;
                        }
                    }
                }
            }
        }
        // && binds tighter than ||, so this reads as three role-and-flag pairs. Role "Confirm"
        // with canConfirmUpload true gives true even when the other flags are false. Any other
        // role, including the empty default, gives false.
        if ((("Approve").equals(role)) && canApproveUpload || (("Confirm").equals(role)) && canConfirmUpload || (("Maintenance").equals(role)) && canUploadFile) {
            canUploadNow = true;
        } else {
            canUploadNow = false;
        }
    }

    // 加载详情数据，动态添加自定义组件
    public void loadDetail(HashMap<String, Object> values) {
        // The map is serialized and parsed back with fastjson to get a typed
        // MaintenanceDetailBean. The original map is kept in savedValues so the custom widgets can
        // read fields the bean does not model.
        savedValues = values;
        detailBean = JSON.parseObject(JSON.toJSONString(values), MaintenanceDetailBean.class);
        wbType = detailBean.getWbType();
        faultType = detailBean.getFaultType();
        maintenanceStatus = detailBean.getMaintenanceStatus();
        faultReasonId = detailBean.getFault_reason_id();
        String configMode = (String) SpHelper.getPreference(getActivity(), "PREF_CONFIG_MAINTENANCE_SHARED", "");
        String userId = (String) SpHelper.getPreference(getActivity(), "PREF_USER_ID", "");
        // Editable only when the status is "4" and either the shared-maintenance preference is "1"
        // or the order's maintenance user equals the stored user id.
        if ("4".equals(maintenanceStatus) && ("1".equals(configMode) || detailBean.getMaintenanceUserId().equals(userId))) {
            editable = true;
        } else {
            editable = false;
        }
        // Status "4-2" passes through the prefix test, while "40" fails because its first two
        // characters are "40". The length guard keeps substring from running on a one-character
        // status.
        isAddInOut = "4".equals(maintenanceStatus) || (maintenanceStatus.length() > 1 && "4-".equals(maintenanceStatus.substring(0, 2)));
        //相关文件
        if (detailBean.getFile_list() != null && detailBean.getFile_list().length > 0) {
            // fileUrls is sized to the full list, but only the first five entries become beans and
            // URLs, so any further slots stay null. Each bean carries name, URL and size, but no
            // file path.
            filePictureParams = new ArrayList<>();
            fileSource = new ArrayList<>();
            fileUrls = new String[detailBean.getFile_list().length];
            for (int i = 0; i < detailBean.getFile_list().length; i++) {
                if (i > 4) {
                    break;
                }
                ImageReqParamBean imageReqParamBean = new ImageReqParamBean();
                imageReqParamBean.setName(detailBean.getFile_list()[i].getName());
                imageReqParamBean.setUrl(detailBean.getFile_list()[i].getImgUrl());
                imageReqParamBean.setSize(detailBean.getFile_list()[i].getSize());
                if (!TextUtils.isEmpty(detailBean.getFile_list()[i].getImg_id())) {
                    imageReqParamBean.setImg_id(detailBean.getFile_list()[i].getImg_id());
                }
                filePictureParams.add(imageReqParamBean);
                fileSource.add(imageReqParamBean);
                fileUrls[i] = detailBean.getFile_list()[i].getImgUrl();
                if (i < 5) {
                    // The listener reads fileUrls and filePictureParams through getters when
                    // clicked, so it sees whatever later picks have stored, not the values at load
                    // time.
                    fileViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MaintenanceInfoFragment2.this.context, ShowFileActivity.class);
                            if (getFileUrls() != null && getFileUrls().length > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDLE_File_ARR", getFileParams());
                                intent.putExtras(bundle);
                            }
                            startActivity(intent);
                        }
                    });
                    fileViews[i].setVisibility(View.VISIBLE);
                }
            }

            // With files present but no upload privilege, both the file row and the icons are
            // hidden, so existing files are not shown at all.
            if (!canUploadNow) {
                llFile.setVisibility(View.GONE);
                rlUploadFile.setVisibility(View.GONE);
            }
        } else {
            llFile.setVisibility(View.GONE);
            if (!canUploadNow) {
                rlUploadFile.setVisibility(View.GONE);
            }
        }

        //维修图片
        if (detailBean.getImgRepairList() != null && detailBean.getImgRepairList().length > 0) {
            // The count text uses the full picture count, while at most five slots are filled
            // below.
            mEtFaultPicture.setText(detailBean.getImgRepairList().length + getResources().getString(R.string.unit_picture));
            repairPictureParams = new ArrayList<>();
            repairPictureSource = new ArrayList<>();
            this.pictureUrls = new String[detailBean.getImgRepairList().length];
            for (int i = 0; i < detailBean.getImgRepairList().length; i++) {
                if (i > 4) {
                    break;
                }
                ImageReqParamBean imageReqParamBean = new ImageReqParamBean();
                imageReqParamBean.setName(detailBean.getImgRepairList()[i].getName());
                imageReqParamBean.setFile(detailBean.getImgRepairList()[i].getImgUrl());
                if (!TextUtils.isEmpty(detailBean.getImgRepairList()[i].getImg_id())) {
                    imageReqParamBean.setImg_id(detailBean.getImgRepairList()[i].getImg_id());
                }
                repairPictureParams.add(imageReqParamBean);
                repairPictureSource.add(imageReqParamBean);
                pictureUrls[i] = detailBean.getImgRepairList()[i].getImgUrl();
                if (i < 5) {
                    final int position = i;
                    // The preview receives every URL: ones containing "storage/" are passed
                    // unchanged and the rest get ServerConfig.iottpmUrl prepended. The tapped
                    // slot's index is sent so the preview opens at that picture.
                    devicePicViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开图片预览界面
                            String[] display = new String[getPictureUrls().length];
                            for (int i = 0; i < getPictureUrls().length; i++) {
                                if (getPictureUrls()[i].contains("storage/")) {
                                    display[i] = getPictureUrls()[i];
                                } else {
                                    display[i] = ServerConfig.iottpmUrl + getPictureUrls()[i];
                                }
                            }
                            Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
                            intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                            intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", display);
                            startActivity(intent);
                        }
                    });
                    devicePicViews[i].setVisibility(View.VISIBLE);
                    // Thumbnails from the order are always server paths, so the server prefix is
                    // added without the "storage/" test used elsewhere.
                    Glide.with(this).asBitmap()
                            .load(ServerConfig.iottpmUrl + detailBean.getImgRepairList()[i].getImgUrl())
                            .apply(ImageLoader.loadFailOptions())
                            .into(devicePicViews[i]);
                }
            }

            llPic.setVisibility(View.VISIBLE);
        }

        // Editable orders hide the order number and show the stop switch.
        if (editable) {
            rlMaintenanceNo.setVisibility(View.GONE);
            rlWhetherStop.setVisibility(View.VISIBLE);
            rlStopTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailBean.getStartTime())) {
                // The start time is parsed as a number and compared with the current time in
                // seconds, so it must be epoch seconds. Setting the text fires the stop-time
                // TextWatcher, which copies the value into stopTime.
                long stopTimeLong = System.currentTimeMillis() / 1000;
                String stopTime = DateUtils.diffMinutes(stopTimeLong, Long.valueOf(detailBean.getStartTime()));
                etStopTime.setText(stopTime);
            }
        } else {
            // Read-only orders show the stored stop time, or "0" when there is none, and disable
            // every input. They also hide the required stars, the arrow and the add controls.
            rlMaintenanceNo.setVisibility(View.VISIBLE);
            rlWhetherStop.setVisibility(View.GONE);
            rlStopTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailBean.getStopTime())) {
                etStopTime.setText(detailBean.getStopTime());
            } else {
                etStopTime.setText("0");
            }
            etStopTime.setEnabled(false);
            etOtherFaultReason.setEnabled(false);
            etFaultSolution.setEnabled(false);
            mEtFaultPicture.setEnabled(false);
            mEtMaintenanceFile.setEnabled(false);
            tvWorkloadStar.setVisibility(View.INVISIBLE);
            tvFaultReasonStar.setVisibility(View.INVISIBLE);
            ivFaultReasonArrow.setVisibility(View.INVISIBLE);
            tvRequiredFieldsSolution.setVisibility(View.INVISIBLE);
            tvAdd.setVisibility(View.INVISIBLE);
            tvAddFile.setVisibility(View.INVISIBLE);
            ivAddPic.setVisibility(View.INVISIBLE);
            ivAddFile.setVisibility(View.INVISIBLE);
            if (detailBean.getImgRepairList() != null && detailBean.getImgRepairList().length != 0) {
                rlFaultPicture.setVisibility(View.VISIBLE);
            } else {
                rlFaultPicture.setVisibility(View.GONE);
            }
            if (detailBean.getFile_list() == null || detailBean.getFile_list().length == 0) {
                rlUploadFile.setVisibility(View.GONE);
                llFile.setVisibility(View.GONE);
            }
        }
        // Status "3" shows the current time as the start, using formatNow. Other statuses show the
        // stored start time, if any, formatted by DateUtils.formatMinute.
        if ("3".equals(detailBean.getMaintenanceStatus())) {
            tvStartTime.setText(formatNow());
        } else if (!TextUtils.isEmpty(detailBean.getStartTime())) {
            tvStartTime.setText(DateUtils.formatMinute(detailBean.getStartTime()));
        }
        String workloadStr = detailBean.getMaintenanceTime();
        maintenanceTime = workloadStr;
        tvMaintenanceTime.setText(DateUtils.minutesCeil(workloadStr));
        // Without a workload list, the row reads "0人" and becomes unclickable. A stale workloads
        // value from an earlier loadDetail call is left in place.
        if (detailBean.getMaintenanceWorkload() != null) {
            workloads = detailBean.getMaintenanceWorkload();
            tvMaintenanceWorkload.setText(workloads.size() + "人");
        } else {
            tvMaintenanceWorkload.setText("0" + "人");
            rlMaintenanceWorkload.setClickable(false);
        }
        // With no stored total, the maintenance_time values of every time entry are added. For
        // example, one person with 30 and 45 and another with 15 gives "90". Blank entries are
        // skipped.
        if (TextUtils.isEmpty(workloadStr)) {
            if (workloads != null && workloads.size() > 0) {
                long totalLong = 0;
                for (MaintenanceWorkloadBean bean : workloads) {
                    for (TimeInfoBean timeInfo : bean.getTime_list()) {
                        if (timeInfo.getMaintenance_time() != null && !TextUtils.isEmpty(timeInfo.getMaintenance_time())) {
                            totalLong = totalLong + Long.valueOf(timeInfo.getMaintenance_time());
                        }
                    }
                }
                workloadStr = String.valueOf(totalLong);
                maintenanceTime = workloadStr;
                tvMaintenanceTime.setText(DateUtils.minutesCeil(workloadStr));
            }
        }
        // Both branches fill the same fields; only the enabled state passed to setFieldsEnabled
        // differs.
        if (editable) {
            showDetail(detailBean);
            setFieldsEnabled(true);
        } else {
            showDetail(detailBean);
            setFieldsEnabled(false);
        }

        if (detailBean.getHandle() != null && detailBean.getHandle().length > 0) {
            this.handleStatuses = new ArrayList<MaintenanceHandleStatusBean>(detailBean.getHandle().length);
            Collections.addAll(this.handleStatuses, detailBean.getHandle());
        }

        // Widgets are built after editable and savedValues are settled, since each widget reads
        // both. The spare-part request follows and uses the maintenance id from detailBean.
        addCustomizeWidgets();
        requestSpareParts();
    }

    /**
     * These getters let click listeners read the current field at click time. pictureUrls and
     * fileUrls are reassigned in onActivityResult, so a captured value would go stale.
     */
    private String[] getPictureUrls() {
        return pictureUrls;
    }

    private String[] getFileUrls() {
        return fileUrls;
    }

    private ArrayList<ImageReqParamBean> getFileParams() {
        return filePictureParams;
    }

    private MaintenanceDetailBean getDetailBean() {
        return detailBean;
    }

    /**
     * Only fills fields that have data, so empty values leave whatever text the views already had.
     */
    public final void showDetail(MaintenanceDetailBean data) {
        //维修单号
        if (!TextUtils.isEmpty(data.getMaintenanceId())) {
            tvMaintenanceNo.setText(data.getMaintenanceId());
        }
        //维修完成时间
        if (!TextUtils.isEmpty(data.getEndTTime())) {
            rlEndTime.setVisibility(View.VISIBLE);
            tvEndTime.setText(DateUtils.formatMinute(data.getEndTTime()));
        } else {
            rlEndTime.setVisibility(View.GONE);
        }
        //故障原因的处理
        if (!TextUtils.isEmpty(data.getFault_reason_id())) {
            // "other" shows the free-text box with the stored text and labels the value as
            // R.string.other. Any other id hides the box and shows the reason name in
            // tvFaultReasonMore.
            if ("other".equals(data.getFault_reason_id())) {
                llOtherFaultReason.setVisibility(View.VISIBLE);
                tvFaultReasonMore.setVisibility(View.GONE);
                tvFaultReasonValue.setText(R.string.other);
                if (!TextUtils.isEmpty(data.getFaultReason())) {
                    etOtherFaultReason.setText(data.getFaultReason());
                }
            } else {
                llOtherFaultReason.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getFaultReason())) {
                    tvFaultReasonValue.setText("");
                    tvFaultReasonMore.setText(data.getFaultReason());
                    tvFaultReasonMore.setVisibility(View.VISIBLE);
                }
            }
        }
        //故障对策
        if (!TextUtils.isEmpty(data.getFaultSolution())) {
            etFaultSolution.setText(data.getFaultSolution());
        }
    }

    /**
     * Also makes the reason row unclickable when false, so the fault-reason picker cannot be
     * opened for read-only orders.
     */
    public final void setFieldsEnabled(boolean editable) {
        etOtherFaultReason.setEnabled(editable);
        etFaultSolution.setEnabled(editable);
        etOtherFaultReason.setFocusable(editable);
        etFaultSolution.setFocusable(editable);
        rlFaultReason.setEnabled(editable);
        tvFaultReasonValue.setEnabled(editable);
        tvFaultReasonValue.setClickable(editable);
    }

    /**
     * Compares the text layout height with the visible height inside the paddings. With a 500 px
     * layout in a 300 px box the difference is 200, and scrollY 0 gives true because 0 < 199. A
     * 100 px layout in a 300 px box gives -200, so scrollY 0 yields false.
     */
    public final boolean canScrollText(EditText editText) {
        boolean canScroll = false;
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        if(scrollDifference == 0) {
            canScroll = false;
        } else if(scrollY > 0) {
            canScroll = true;
        } else if(scrollY < scrollDifference - 1) {
            canScroll = true;
        }
        return canScroll;
    }

    /**
     * Wires the touch, switch and stop-time listeners once per view creation. The switch's
     * starting state is set here before its listener is attached.
     */
    public final void bindListeners() {
        etOtherFaultReason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_fault_reason) {
                    if (canScrollText(etOtherFaultReason)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // While the solution text can scroll, the parent is asked not to intercept touches, so the
        // drag scrolls the text rather than the page. The request is released on ACTION_UP.
        // Returning false lets the EditText still handle the event.
        etFaultSolution.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_fault_solution) {
                    if (canScrollText(etFaultSolution)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Checking the switch before its listener is attached means this initial state does not
        // trigger a stop-time recalculation.
        switchWhetherStop.setChecked(true);
        rlStopTime.setVisibility(View.VISIBLE);
        switchWhetherStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on recomputes minutes since the order's start, using the same
                // seconds arithmetic as loadDetail. Turning it off hides the row and forces the
                // stop time to "0".
                if (isChecked) {
                    rlStopTime.setVisibility(View.VISIBLE);
                    if (getDetailBean() != null && !TextUtils.isEmpty(getDetailBean().getStartTime())) {
                        long stopTimeLong = System.currentTimeMillis() / 1000;
                        String stopTime = DateUtils.diffMinutes(stopTimeLong, Long.valueOf(getDetailBean().getStartTime()));
                        etStopTime.setText(stopTime);
                        setStopTime(stopTime);
                    }
                } else {
                    rlStopTime.setVisibility(View.GONE);
                    etStopTime.setText("0");
                    setStopTime("0");
                }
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
                // Blank text leaves stopTime unchanged. A value outside 0 to 999999999, such as
                // "1000000000", shows a toast and keeps the previous stopTime.
                String stopTime = s.toString().trim();
                if (!StringUtils.isEmpty(s.toString().trim())) {
                    long stopTimeLong = Long.valueOf(Integer.valueOf(stopTime));
                    if (stopTimeLong >= 0 && stopTimeLong <= 999999999) {
                        setStopTime(stopTime);
                    } else {
                        ToastHelper.showTextToast(context, "停机时间过长");
                    }
                }
            }
        });
    }

    private void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setCustomizes(List<CustomizeResponseBean.Customize> customizes) {
        this.customizes = customizes;
    }

    /**
     * Null workloads fail. Each person needs a user id, and every time entry needs both a start
     * and an end. An empty list passes because the loop has nothing to reject.
     */
    public final boolean validateWorkloads() {
        if (workloads != null) {
            for (MaintenanceWorkloadBean item : workloads) {
                if (TextUtils.isEmpty(item.getMaintenance_user_id())) {
                    ToastHelper.showTextToast(context, "维修工作量未填写完成");
                    return false;
                } else {
                    for (TimeInfoBean time : item.getTime_list()) {
                        if (TextUtils.isEmpty(time.getStart_time()) || TextUtils.isEmpty(time.getEnd_time())) {
                            ToastHelper.showTextToast(context, "维修工作量未填写完成");
                            return false;
                        }
                    }
                }
            }
        } else {
            ToastHelper.showTextToast(context, "维修工作量未填写完成");
            return false;
        }
        return true;
    }

    /**
     * Creates nothing when customizes is null or empty, including the CustomizeTxt header. Types
     * are tested in turn, and widget types not listed here produce no view.
     */
    public final void addCustomizeWidgets() {
        //自定义字段动态生成控件
        if (customizes != null && customizes.size() > 0) {
            addTextWidget();
            for (CustomizeResponseBean.Customize customize : customizes) {
                if (matchesWbType(customize.getWb_type())) {
                    if ("checkbox".equals(customize.getWidget())) {
                        addCheckboxWidget(customize);
                    }
                    // The getOption calls run only for "select" widgets, thanks to
                    // short-circuiting. A multiple select reuses the checkbox widget, and a single
                    // select reuses the radio widget.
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
    }

    /**
     * Returns true when the order has no wbType or the field lists no types (null or empty).
     * Otherwise the order's type must appear in the field's list.
     */
    public final boolean matchesWbType(String[] wbTypes) {
        if (TextUtils.isEmpty(wbType)) {
            return true;
        }
        if (wbTypes != null && wbTypes.length > 0) {
            for (String item : wbTypes) {
                if (wbType.equals(item)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Adds one CustomizeTxt header ahead of the custom widgets.
     */
    public final void addTextWidget() {
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeTxt, lpParent);
    }

    /**
     * Hidden fields get no widget and no entry in customizeValues. The required check skips them
     * too, so that costs nothing at submit.
     */
    public final void addCheckboxWidget(final CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        final CustomizeDialogChoose customizeChoose = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeChoose, lpParent);
        //多选赋值
        if (savedValues.containsKey(customize.getName())) {
            customizeChoose.setValue((Object) savedValues.get(customize.getName()));
            customizeValues.put(customize.getName(), savedValues.get(customize.getName()));
        } else {
            if (customize.getDefaultValue() instanceof String ? TextUtils.isEmpty((String) customize.getDefaultValue()) : ((List) customize.getDefaultValue()).size() <= 0) {
                customizeValues.put(customize.getName(), null);
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }
        // Read-only widgets ignore clicks. A field with no saved value is shown blank, even though
        // customizeValues may already hold its default.
        if (!editable) {
            customizeChoose.setClickable(false);
            if (!savedValues.containsKey(customize.getName())) {
                customizeChoose.setValue(null);
            }
        }
        customizeChoose.setSelectCallBackListener(new CustomizeDialogChoose.OnSelectCallBackListener() {
            @Override
            public void onSelect(ArrayList<Integer> position_list, ArrayList<String> name_list) {
                // Display text joins the names with trailing spaces: names A and B show as "A B ".
                // The stored value is the JSON array of names, or null when nothing is chosen.
                String str = "";
                for (String str_item : name_list) {
                    str += str_item + " ";
                }
                customizeChoose.setValue(str);
                if (TextUtils.isEmpty(str.trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), JSON.toJSON(name_list));
                }
            }
        });
    }

    public final void addDatePickerWidget(final CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        final CustomizeDialogChoose customizeChoose = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeChoose, lpParent);
        //默认当前时间，且可选
        if (savedValues.containsKey(customize.getName())) {
            customizeChoose.setValue((Object) savedValues.get(customize.getName()));
            customizeValues.put(customize.getName(), savedValues.get(customize.getName()));
        } else {
            // The default "usedate" stores System.currentTimeMillis as a string. A picked date is
            // stored as whatever parseToSecondsWithPattern returns for the option's format.
            if ("usedate".equals(customize.getDefaultValue())) {
                customizeValues.put(customize.getName(), String.valueOf(System.currentTimeMillis()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }
        if (!editable) {
            customizeChoose.setClickable(false);
            if (!savedValues.containsKey(customize.getName())) {
                customizeChoose.setValue(null);
            }
        }
        customizeChoose.setOnDatePickerCallBackListener(new CustomizeDialogChoose.OnDatePickListener() {
            @Override
            public void onDatePick(String value) {
                customizeChoose.setValueDate(value);
                customizeValues.put(customize.getName(), DateUtils.parseToSecondsWithPattern(value, customize.getOption().getFormat()));
            }
        });
    }

    /**
     * Stores the saved value, or the raw default, and then each picked option value as a plain
     * string.
     */
    public final void addRadioWidget(final CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        final CustomizeDialogChoose customizeChoose = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeChoose, lpParent);
        if (savedValues.containsKey(customize.getName())) {
            customizeChoose.setValue((Object) savedValues.get(customize.getName()));
            customizeValues.put(customize.getName(), savedValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }
        if (!editable) {
            customizeChoose.setClickable(false);
            if (!savedValues.containsKey(customize.getName())) {
                customizeChoose.setValue(null);
            }
        }
        customizeChoose.setRadioItemClickListener(new CustomizeDialogChoose.OnRadioItemClickListener() {
            @Override
            public void onRadioItemClick(String value) {
                customizeChoose.setValue(value);
                customizeValues.put(customize.getName(), value);
            }
        });
    }

    /**
     * A saved value or the default is stored first. After a toggle, the value is replaced with a
     * Boolean, not a string.
     */
    public final void addSwitchWidget(final CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        final CustomizeSwitch customizeChoose = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeChoose, lpParent);
        if (savedValues.containsKey(customize.getName())) {
            customizeChoose.setValue((Object) savedValues.get(customize.getName()));
            customizeValues.put(customize.getName(), savedValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }
        if (!editable) {
            customizeChoose.setClickable(false);
            if (!savedValues.containsKey(customize.getName())) {
                customizeChoose.setValue(null);
            }
        }
        customizeChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                customizeValues.put(customize.getName(), isChecked);
            }
        });
    }

    /**
     * Trimmed text is stored. Blank text is stored as null so that required checks treat it as
     * missing.
     */
    public final void addInputWidget(final CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        final CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeInput, lpParent);
        if (savedValues.containsKey(customize.getName())) {
            customizeInput.setValue(savedValues.get(customize.getName()));
            customizeValues.put(customize.getName(), savedValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }
        if (!editable) {
            customizeInput.setClickable(false);
            if (!savedValues.containsKey(customize.getName())) {
                customizeInput.setValue(null);
            }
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
     * Same storage rules as the text input, but non-blank input is parsed and rounded to the
     * option's precision.
     */
    public final void addInputNumberWidget(final CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        final CustomizeInputNumber customizeInput = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeInput, lpParent);
        if (savedValues.containsKey(customize.getName())) {
            customizeInput.setValue(savedValues.get(customize.getName()));
            customizeValues.put(customize.getName(), savedValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }
        if (!editable) {
            customizeInput.setClickable(false);
            if (!savedValues.containsKey(customize.getName())) {
                customizeInput.setValue(null);
            }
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
                    // With precision 2, "3.14159" is stored as "3.14"; with precision 0, "2.6"
                    // becomes "3". String.format uses the default locale's decimal separator.
                    float mult = Float.valueOf(s.toString().trim());
                    String value = String.format("%." + customize.getOption().getPrecision() + "f", mult);
                    customizeValues.put(customize.getName(), value);
                }
            }
        });
    }

    public final void addTextAreaWidget(final CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }

        final CustomizeTextArea customizeInput = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams lpParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeInput, lpParent);
        if (savedValues.containsKey(customize.getName())) {
            customizeInput.setValue(savedValues.get(customize.getName()));
            customizeValues.put(customize.getName(), savedValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }
        if (!editable) {
            customizeInput.setClickable(false);
            if (!savedValues.containsKey(customize.getName())) {
                customizeInput.setValue(null);
            }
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
     * Formats the current time as year-month-day hours:minutes:seconds on a 24-hour clock, in the
     * device's default time zone.
     */
    public final String formatNow() {
        //实例化format对象
        //自己定义了一个时间的格式，
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //得到现在的时间
        Calendar cal = Calendar.getInstance();
        String dateStr = df.format(cal.getTime());
        return dateStr;
    }

    //请求线程领用出入库数据
    public final void requestSpareParts() {
        // Asks for page 1 with size 10000, so one call returns up to 10000 records for this order.
        // The empty SearchInfo applies no extra filter.
        GetMaintenanceInoutListRequest request = new GetMaintenanceInoutListRequest();
        request.setPage(1);
        request.setSize(10000);
        request.setSource_id(detailBean.getMaintenanceId());
        request.setSearch_info(new GetMaintenanceInoutListRequest.SearchInfo());
        presenter.listMaintenanceInout(getActivity(), request, this);
    }
    /**
     * Rebuilds filePictureParams from filePaths, pairing filePaths entry i with fileUrls entry i.
     * Views are wired only for indices 0 to 4, and all slots are hidden first so fewer files leave
     * the extra slots hidden.
     */
    public final void refreshFileViews() {
        filePictureParams = new ArrayList<>();
        for (int k = 0; k < fileViews.length; k++) {
            fileViews[k].setVisibility(View.GONE);
        }
        for (int i = 0; i < filePaths.size(); i++) {
            ImageReqParamBean imageReqParamBean = new ImageReqParamBean();
            imageReqParamBean.setFlag("add");
            imageReqParamBean.setFile(filePaths.get(i));
            imageReqParamBean.setUrl(filePaths.get(i));
            // The name and size come from the local file at fileUrls[i]. File.length returns 0
            // when no such file exists.
            String fileName = new File(fileUrls[i]).getName();
            long size = new File(fileUrls[i]).length();
            imageReqParamBean.setName(fileName);
            imageReqParamBean.setSize(FileSizeUtils.toKilobytes(size));
            if (detailBean != null && detailBean.getFile_list() != null && detailBean.getFile_list().length > 0) {
                for (int s = 0;s < detailBean.getFile_list().length; s ++ ) {
                    // Reusing the original img_id lets collectRequestParams match this entry to
                    // fileSource, so an unchanged original is not reported as deleted.
                    if (!TextUtils.isEmpty(detailBean.getFile_list()[s].getImg_id()) && detailBean.getFile_list()[s].getImgUrl().equals(fileUrls[i])) {
                        //详情中有相同地址，则添加相同的img_id、名字和大小
                        imageReqParamBean.setImg_id(detailBean.getFile_list()[s].getImg_id());
                        imageReqParamBean.setName(detailBean.getFile_list()[s].getName());
                        imageReqParamBean.setSize(detailBean.getFile_list()[s].getSize());
                    }
                }
            }
            filePictureParams.add(imageReqParamBean);
            if (i > 4) {
                break;
            }
            fileViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MaintenanceInfoFragment2.this.context, ShowFileActivity.class);
                    if (getFileUrls() != null && getFileUrls().length > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_File_ARR", getFileParams());
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                }
            });
            fileViews[i].setVisibility(View.VISIBLE);
        }
    }
    /**
     * Rebuilds repairPictureParams from picturePaths, giving every entry the "add" flag. The
     * original img_id is copied when the URL matches an order picture, which is how
     * collectRequestParams recognizes kept originals.
     */
    public final void refreshPictureViews() {
        repairPictureParams = new ArrayList<>();
        for (int j = 0; j < devicePicViews.length; j++) {
            devicePicViews[j].setVisibility(View.GONE);
        }

        for (int i = 0; i < picturePaths.size(); i++) {
            ImageReqParamBean imageReqParamBean = new ImageReqParamBean();
            imageReqParamBean.setFlag("add");
            imageReqParamBean.setFile(picturePaths.get(i));
            imageReqParamBean.setName(new File(pictureUrls[i]).getName());
            //判断是不是编辑中原有的图片
            if (detailBean != null && detailBean.getImgRepairList() != null && detailBean.getImgRepairList().length > 0) {
                for (int s = 0;s < detailBean.getImgRepairList().length; s ++ ) {
                    if (!TextUtils.isEmpty(detailBean.getImgRepairList()[s].getImg_id()) && detailBean.getImgRepairList()[s].getImgUrl().equals(pictureUrls[i])) {
                        //详情中有相同地址，则添加相同的img_id
                        imageReqParamBean.setImg_id(detailBean.getImgRepairList()[s].getImg_id());
                    }
                }
            }
            repairPictureParams.add(imageReqParamBean);
            if (i > 4) {
                break;
            }
            final int position = i;
            devicePicViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开图片预览界面
                    String[] display = new String[getPictureUrls().length];
                    for(int i = 0; i < getPictureUrls().length; i ++) {
                        if (getPictureUrls()[i].contains("storage/")) {
                            display[i] = getPictureUrls()[i];
                        } else {
                            display[i] = ServerConfig.iottpmUrl + getPictureUrls()[i];
                        }
                    }
                    Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", display);
                    startActivity(intent);
                }
            });
            devicePicViews[i].setVisibility(View.VISIBLE);
            String url;
            // Local pictures, which contain "storage/", load directly; all others are loaded from
            // the server prefix.
            if (pictureUrls[i].contains("storage/")) {
                url = pictureUrls[i];
            } else {
                url = ServerConfig.iottpmUrl + pictureUrls[i];
            }
            Glide.with(this).asBitmap()
                    .load(url)
                    .apply(ImageLoader.loadFailOptions())
                    .into(devicePicViews[i]);
        }

    }
    /**
     * Each case runs only when the result is RESULT_OK. Request codes: 10002 fault reason, 10003
     * experience solution, 10004 workload, 2 files, 1 pictures, 3 in/out resume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Choosing "other" clears the solution for the user to type. Choosing a listed reason
        // fills the solution with that reason's repair method, replacing any typed text.
        if (resultCode == Activity.RESULT_OK && requestCode == 10002) {
            BraleVelResponseBean bean = (BraleVelResponseBean) data.getSerializableExtra("INTENT_TO_FAULT_REASON");
            if ("other".equals(bean.getFault_reason_id())) {
                faultReasonId = bean.getFault_reason_id();
                llOtherFaultReason.setVisibility(View.VISIBLE);
                tvFaultReasonMore.setVisibility(View.GONE);
                tvFaultReasonValue.setText(R.string.other);
                etOtherFaultReason.setFocusable(true);
                etFaultSolution.setText("");
            } else {
                faultReasonId = bean.getFault_reason_id();
                llOtherFaultReason.setVisibility(View.GONE);
                tvFaultReasonMore.setVisibility(View.VISIBLE);
                tvFaultReasonValue.setText("");
                tvFaultReasonMore.setText(bean.getFault_reason());
                etFaultSolution.setText(bean.getFault_repair_method());
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            ExperienceReasonBean.ExperienceReason bean = (ExperienceReasonBean.ExperienceReason) data.getSerializableExtra("INTENT_TO_EXPERIENCE");
            etFaultSolution.setText(bean.getFaultSolution());
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            // Both extras are read without null checks, so the workload screen must return
            // MAINTENANCE_WORKLOAD and MAINTENANCE_TIME.
            workloads = (List<MaintenanceWorkloadBean>) data.getSerializableExtra("MAINTENANCE_WORKLOAD");
            maintenanceTime = data.getStringExtra("MAINTENANCE_TIME");
            tvMaintenanceWorkload.setText(workloads.size() + "人");
            tvMaintenanceTime.setText(DateUtils.minutesCeil(maintenanceTime));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Clears the three path lists so a new pick fully replaces the previous one.
            serverFilePaths.clear();
            uploadedFilePaths.clear();
            filePaths.clear();
            //处理返回的文件
            fileUrls = data.getStringArrayExtra("ACTIVITY_RESULT_FILE_ARR");
            mEtMaintenanceFile.setText(fileUrls.length + getResources().getString(R.string.unit_picture));

            llFile.setVisibility(fileUrls.length > 0 ? View.VISIBLE : View.GONE);
            for (int k = 0; k < fileUrls.length; k++) {
                // "/files/x.pdf" becomes "files/x.pdf", which collectRequestParams then treats as
                // an existing server file because of the "files" prefix. "/storage" paths are
                // trimmed the same way. http and https URLs are kept as they are.
                if (fileUrls[k].startsWith("/files")) {
                    fileUrls[k] = fileUrls[k].substring(1);
                    serverFilePaths.add(fileUrls[k]);
                } else if (fileUrls[k].startsWith("/storage")) {
                    fileUrls[k] = fileUrls[k].substring(1);
                    serverFilePaths.add(fileUrls[k]);
                } else if (fileUrls[k].startsWith("http:")
                        || fileUrls[k].startsWith("https:")) {
                    //网络文件
                    serverFilePaths.add(fileUrls[k]);
                } else {
                    //本地文件
                    File file = new File(fileUrls[k]);
                    // Other paths are treated as local files and encoded with
                    // MaintenanceInfoFragment.encodeFile. The encoded form does not start with
                    // "files", so it is sent as new.
                    uploadedFilePaths.add(MaintenanceInfoFragment.encodeFile(file));
                }
            }
            // Server paths come before encoded local paths, whatever order the chooser returned.
            if (serverFilePaths.size() > 0) {
                filePaths.addAll(serverFilePaths);
            }
            if (uploadedFilePaths.size() > 0) {
                filePaths.addAll(uploadedFilePaths);
            }
            refreshFileViews();
            AppLogger.log("----------" + filePaths.size() + "----------");
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Clears the three picture lists so the new pick replaces the old set.
            newPicturePaths.clear();
            uploadedPicturePaths.clear();
            picturePaths.clear();
            //处理返回的图片
            pictureUrls = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
            mEtFaultPicture.setText(pictureUrls.length + getResources().getString(R.string.unit_picture));

            if (pictureUrls.length > 0) {
               llPic.setVisibility(View.VISIBLE);
            } else {
                llPic.setVisibility(View.GONE);
            }
            for (int i = 0; i < pictureUrls.length; i++) {
                // "/files/a.jpg" becomes "files/a.jpg" and counts as an existing server picture.
                // Unlike files, "/storage" paths are not trimmed and fall through to the local
                // branch.
                if (pictureUrls[i].startsWith("/files")) {
                    pictureUrls[i] = pictureUrls[i].substring(1);
                    newPicturePaths.add(pictureUrls[i]);
                } else if (pictureUrls[i].startsWith("http:")
                        || pictureUrls[i].startsWith("https:")) {
                    //网络图片
                    newPicturePaths.add(ImageCompressor.getInstance(context).encodePath(pictureUrls[i]));
                } else {
                    //本地图片
                    File file = new File(pictureUrls[i]);
                    // Local pictures are encoded by ImageCompressor's encodeFile, and remote http
                    // or https pictures by its encodePath.
                    uploadedPicturePaths.add(ImageCompressor.getInstance(context).encodeFile(file));
                }
            }
            if (newPicturePaths.size() > 0) {
                picturePaths.addAll(newPicturePaths);
            }
            if (uploadedPicturePaths.size() > 0) {
                picturePaths.addAll(uploadedPicturePaths);
            }
            refreshPictureViews();
            AppLogger.log("----------" + picturePaths.size() + "----------");
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // After the in/out screen returns OK, the counts are fetched again so the rows show
            // the new records.
            requestSpareParts();
        }
    }


    /**
     * The ButterKnife bindings are released here, so no view field may be used after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One handler serves every clickable row. ClickFilter.isFastClick drops taps that come too
     * quickly, so a double tap does not open two screens.
     */
    @OnClick({R.id.rl_fault_reason, R.id.rl_maintenance_workload, R.id.tv_spare_parts_ok, R.id.tv_spare_parts_ng, R.id.tv_spare_parts_undetermined, R.id.tv_in, R.id.tv_out,R.id.et_fault_picture_value,R.id.et_maintenance_file_value})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.et_fault_picture_value:
                intent = new Intent(context, ChoosePictureActivity.class);
                // Existing pictures are passed with hasPic set so the chooser starts from the
                // current set; with none, the chooser opens empty.
                if (pictureUrls != null && pictureUrls.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("BUNDLE_PICTURE_ARR", pictureUrls);
                    intent.putExtras(bundle);
                    intent.putExtra("hasPic", true);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.et_maintenance_file_value:
                intent = new Intent(context, ChooseFileActivity.class);
                if (fileUrls != null && fileUrls.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_File_ARR", filePictureParams);
                    intent.putExtras(bundle);
                    intent.putExtra("hasPic", true);
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_fault_reason:
                intent = new Intent(getActivity(), FaultReasonActivity.class);
                intent.putExtra("DEVICE_ID", detailBean.getDeviceId());
                intent.putExtra("FAULT_TYPE", faultType);
                startActivityForResult(intent, 10002);
                break;
            case R.id.rl_maintenance_workload:
                intent = new Intent(context, MaintenanceWorkloadActivity.class);
                intent.putExtra("MAINTENANCE_WORKLOAD_MAINTENANCE_ID", detailBean.getMaintenanceId());
                // Status "4" opens the workload screen as editable with the current values and
                // waits for result 10004. Other statuses show the order's original workload
                // read-only and expect no result.
                if ("4".equals(maintenanceStatus)) {
                    intent.putExtra("MAINTENANCE_WORKLOAD_LIST", (Serializable) workloads);
                    intent.putExtra("MAINTENANCE_WORKLOAD_MAINTENANCE_TIME", maintenanceTime);
                    intent.putExtra("MAINTENANCE_WORKLOAD_CAN_MODIFIED", true);
                    startActivityForResult(intent, 10004);
                } else {
                    intent.putExtra("MAINTENANCE_WORKLOAD_LIST", (Serializable) detailBean.getMaintenanceWorkload());
                    intent.putExtra("MAINTENANCE_WORKLOAD_MAINTENANCE_TIME", detailBean.getMaintenanceTime());
                    intent.putExtra("MAINTENANCE_WORKLOAD_CAN_MODIFIED", false);
                    startActivity(intent);
                }
                break;
            case R.id.tv_spare_parts_ok:
                // Spare-part rows map to filters and status codes: "pass" → 1, "unpass" (which
                // also takes "abort") → 2, "check" → 3.
                filterSpareParts("pass");
                intent = new Intent(context, MaintenanceUseSparePartListActivity.class);
                intent.putExtra("SELECTED_SPARE_PARTS", selectedSpareParts);
                intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "spareSelect");
                intent.putExtra("ACTIVITY_MAINTENANCE_SELECTED_PART", "ACTIVITY_MAINTENANCE_SHOW_PART");
                intent.putExtra("SPARE_PART_STATUS", 1);
                startActivity(intent);
                break;
            case R.id.tv_spare_parts_ng:
                filterSpareParts("unpass");
                intent = new Intent(context, MaintenanceUseSparePartListActivity.class);
                intent.putExtra("SELECTED_SPARE_PARTS", selectedSpareParts);
                intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "spareSelect");
                intent.putExtra("ACTIVITY_MAINTENANCE_SELECTED_PART", "ACTIVITY_MAINTENANCE_SHOW_PART");
                intent.putExtra("SPARE_PART_STATUS", 2);
                startActivity(intent);
                break;
            case R.id.tv_spare_parts_undetermined:
                filterSpareParts("check");
                intent = new Intent(context, MaintenanceUseSparePartListActivity.class);
                intent.putExtra("SELECTED_SPARE_PARTS", selectedSpareParts);
                intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "spareSelect");
                intent.putExtra("ACTIVITY_MAINTENANCE_SELECTED_PART", "ACTIVITY_MAINTENANCE_SHOW_PART");
                intent.putExtra("SPARE_PART_STATUS", 3);
                startActivity(intent);
                break;
            case R.id.tv_in:
                intent = new Intent(context, MaintenanceSparePartInoutResumeActivity.class);
                intent.putExtra("INOUT_TYPE", "in");
                intent.putExtra("TITLE", getString(R.string.part_related_in_record));
                intent.putExtra("RELATED_IN_OUT_RECORD", relatedInOutRecords);
                intent.putExtra("IS_ADD_IN_OUT", isAddInOut);
                intent.putExtra("FROM", "RELATED_IN_OUT_RECORD");
                intent.putExtra("MAINTENANCE_ID", detailBean.getMaintenanceId());
                // Both in and out screens use request code 3, whose OK result triggers
                // requestSpareParts.
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_out:
                intent = new Intent(context, MaintenanceSparePartInoutResumeActivity.class);
                intent.putExtra("INOUT_TYPE", "out");
                intent.putExtra("TITLE", getString(R.string.part_related_out_record));
                intent.putExtra("RELATED_IN_OUT_RECORD", relatedInOutRecords);
                intent.putExtra("IS_ADD_IN_OUT", isAddInOut);
                intent.putExtra("FROM", "RELATED_IN_OUT_RECORD");
                intent.putExtra("MAINTENANCE_ID", detailBean.getMaintenanceId());
                startActivityForResult(intent, 3);
                break;
        }
    }
}
