/*
 * Collects the repair section of a quick work order: a start and end time with a stop time derived
 * from them, per-person workload, fault reason and solution, a yes/no spare-parts choice with the
 * chosen parts, fault pictures, attachments, and server-defined custom fields. onCreateView binds
 * the views, wires listeners, seeds defaults in initData, then asks the presenter for custom field
 * definitions, which come back through showCustomize and become widgets appended to
 * llMaintenanceFragment. Pickers and other activities report back through onActivityResult, keyed
 * by request code, and update shared public fields. The caller reads those fields through the
 * getters, validateCustomize and the two upload-parameter builders.
 */
package com.garrivel.smartmaintenance.mvp.quickorder.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.ExperienceReasonBean;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.chooseFile.ChooseFileActivity;
import com.garrivel.smartmaintenance.mvp.chooseFile.ShowFileActivity;
import com.garrivel.smartmaintenance.mvp.choosepicture.ChoosePictureActivity;
import com.garrivel.smartmaintenance.mvp.experience.ExperienceActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail.MaintenanceSelectedSparePartsActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenanceWorkloadActivity;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;

import app.config.RequestParamFactory;
import app.config.ServerConfig;
import app.constant.Keys;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.dialog.DialogUtils;
import app.dialog.ListPopupMenu;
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
import app.media.image.GlideLoader;
import app.media.image.ImageRequestBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the CustomizeView for the presenter built in initPresenter. Its state lives in public
 * fields that are shared by click handlers, dialog listeners and activity results, so changing one
 * of these paths usually affects the others.
 */
public class MaintenanceInfoFragment extends BaseFragment implements CustomizeView{

    /**
     * The inflated layout that onCreateView returns; unbinder holds the ButterKnife binding that
     * onDestroy releases.
     */
    public View              rootView;
    public Unbinder          unbinder;
    @BindView(R.id.tv_is_spare_parts)
    public TextView                  tvIsSpareParts;
    @BindView(R.id.rl_spare_parts)
    public RelativeLayout            rlSpareParts;
    @BindView(R.id.tv_spare_parts)
    public TextView                  tvSpareParts;
    @BindView(R.id.tv_maintenance_time)
    public TextView                  tvMaintenanceTime;
    @BindView(R.id.tv_maintenance_workload)
    public TextView                  tvMaintenanceWorkload;
    @BindView(R.id.tv_start_time)
    public TextView                  tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView                  tvEndTime;
    @BindView(R.id.switch_whether_stop)
    public SwitchCompat              switchWhetherStop;
    @BindView(R.id.rl_stop_time)
    public RelativeLayout          rlStopTime;
    @BindView(R.id.et_fault_reason)
    public EditText                  etFaultReason;
    @BindView(R.id.et_fault_solution)
    public EditText                  etFaultSolution;
    @BindView(R.id.et_stop_time)
    public EditText                  etStopTime;
    @BindView(R.id.tv_fault_reason_History)
    public TextView                  tvFaultReasonHistory;
    @BindView(R.id.tv_fault_solution_History)
    public TextView                  tvFaultSolutionHistory;
    /**
     * Built in setupPopup; row clicks go to itemClickListener, which also dismisses it.
     */
    public ListPopupMenu                                choicePopup;
    //故障图片
    @BindView(R.id.et_fault_picture_value)
    public EditText                                             mEtFaultPicture;//故障图片按钮
    @BindView(R.id.ll_fault_picture)
    public LinearLayout                                         llPic;
    @BindView(R.id.iv_fault_picture1)
    public ImageView                                            ivDevicePic1;
    @BindView(R.id.iv_fault_picture2)
    public ImageView                                            ivDevicePic2;
    @BindView(R.id.iv_fault_picture3)
    public ImageView                                            ivDevicePic3;
    @BindView(R.id.iv_fault_picture4)
    public ImageView                                            ivDevicePic4;
    @BindView(R.id.iv_fault_picture5)
    public ImageView                                            ivDevicePic5;
    /**
     * Filled by initData with the five fault picture slots; showPictureThumbnails hides them all
     * and then shows them by picture position.
     */
    public ImageView[]devicePicViews;
    /**
     * Paths returned by the picture chooser; entries starting with "/files" lose their leading
     * slash in onActivityResult. The array is passed back to the chooser so it opens with the
     * current selection.
     */
    public String[]                                     picturePaths;//故障图片路径


    //故障附件
    @BindView(R.id.et_maintenance_file_value)
    public EditText                                             mEtMaintenanceFile;//故障附件按钮
    @BindView(R.id.ll_maintenance_file)
    public LinearLayout                                         llFile;
    /**
     * Paths returned by the file chooser, with "/files" and "/storage" prefixes stripped of their
     * leading slash; showFileThumbnails reads names and sizes from it by position.
     */
    public String[]                                     filePaths;//故障附件路径
    /**
     * Cleared and refilled on each getFileUploadParams call with the entries that have to be sent.
     */
    public ArrayList<ImageReqParamBean> fileUploadParams = new ArrayList<>();


    /**
     * The five attachment slots, filled by initData and indexed by attachment position in
     * showFileThumbnails.
     */
    public ImageView[] fileViews;
    @BindView(R.id.iv_file_value1)
    public ImageView ivFile1;
    @BindView(R.id.iv_file_value2)
    public ImageView ivFile2;
    @BindView(R.id.iv_file_value3)
    public ImageView ivFile3;
    @BindView(R.id.iv_file_value4)
    public ImageView ivFile4;
    @BindView(R.id.iv_file_value5)
    public ImageView ivFile5;

    /**
     * Created in initPresenter; requestDetails calls requestCustomize on it, and results arrive
     * through showCustomize or onFail.
     */
    public CustomizeTrigger presenter;

    //选择了哪种型号
    public String wbType = "";
    /**
     * Starts empty and is forwarded with wbType to ExperienceActivity when fault reason or
     * solution history is opened.
     */
    public String faultType = "";
    //当前定制化项目
    public CustomizeResponseBean customizeResponse;
    //定制化字段值
    public HashMap<String, Object> customizeValues = new HashMap<>();
    /**
     * Container for the section title and all custom widgets. buildCustomizeItems only appends to
     * it, so each call adds another title and widget set below the existing ones.
     */
    @BindView(R.id.ll_refer_main_maintenance) public LinearLayout llMaintenanceFragment;
    /**
     * Shown or hidden in initData depending on fileUploadAllowed.
     */
    @BindView(R.id.ll_relate_maintenance_select_file)
    public RelativeLayout rlUploadFile;
    @BindView(R.id.tv_add_file) public TextView tvAddFile;
    @BindView(R.id.iv_add_file) public ImageView ivAddFile;

    /**
     * Reflects the last yes/no spare-parts pick made through either itemClickListener or
     * showSparePartsChoice; it is false until one is made.
     */
    public boolean isSparePartsNeeded(){
        return hasSpareParts;
    }


    /**
     * 重置显示框，实现界面的刷新
     */
    public void resetForm(){
        startTime = "";
        endTime = "";
        tvStartTime.setText("");
        tvEndTime.setText("");
        workloadList.clear();
        maintenanceTime = "";
        tvMaintenanceWorkload.setText("");
        tvMaintenanceTime.setText("");
        // Clearing workloadList first matters because initData appends a fresh default entry for
        // the current user, and its start time is the now-empty startTime. The stop time field is
        // not touched here.
        initData();
    }

    /** 创建定制化项目view */
    public final void buildCustomizeItems() {
        // With no definitions or an empty array nothing is added, not even the section title.
        if(customizeResponse == null || customizeResponse.getCustomize() == null || customizeResponse.getCustomize().length <=
                0) {
            return;
        }

        addSectionTitle();

        // Only items on the "repairInfo" tab whose wb_type matches the current wbType get a
        // widget. A "select" becomes a checkbox widget when its option is multiple and a radio
        // widget otherwise, so select items need a non-null option. Widget names not listed here
        // produce no view.
        for(CustomizeResponseBean.Customize customize : customizeResponse.getCustomize()) {
            if("repairInfo".equals(customize.getTab())) {
                if(!matchesWbType(customize.getWb_type())) {
                    continue;
                }

                if("checkbox".equals(customize.getWidget())) {
                    addCheckboxWidget(customize);
                }
                if("select".equals(customize.getWidget()) && customize.getOption().isMultiple()) {
                    addCheckboxWidget(customize);
                }
                if("select".equals(customize.getWidget()) && !customize.getOption().isMultiple()) {
                    addRadioWidget(customize);
                }
                if("textarea".equals(customize.getWidget())) {
                    addTextAreaWidget(customize);
                }
                if("inputNumber".equals(customize.getWidget())) {
                    addInputNumberWidget(customize);
                }
                if("input".equals(customize.getWidget())) {
                    addInputWidget(customize);
                }
                if("radio".equals(customize.getWidget())) {
                    addRadioWidget(customize);
                }
                if("datePicker".equals(customize.getWidget())) {
                    addDatePickerWidget(customize);
                }
                if("switch".equals(customize.getWidget())) {
                    addSwitchWidget(customize);
                }
            }
        }
    }

    /** 校验tab为repairInfo的内容是否满足定制化 */
    public HashMap<String, Object> validateCustomize(){
        // Null is returned both when no definitions have loaded and when a check fails; only the
        // failure case shows a toast. On success the caller gets the value map.
        if(customizeResponse == null) {
            return null;
        }

        for(CustomizeResponseBean.Customize customize : customizeResponse.getCustomize()) {
            // 定制化字段tab为repairInfo
            if("repairInfo".equals(customize.getTab())){
                // Hidden fields are skipped entirely, so neither the required check nor the rules
                // apply to them.
                if (customize.isHidden()){
                    continue;
                }
                // A required field fails when its stored value is null. The text watchers store
                // null for blank or whitespace-only text, so "   " counts as empty.
                if(matchesWbType(customize.getWb_type()) && customize.isRequired()) {
                    if(customizeValues.get(customize.getName()) == null) {
                        // Only the required-field failure dismisses the loading dialog before its
                        // toast; the rule failures below only toast.
                        LoadingDialog.dismissLoading();
                        ToastHelper.showTextToast(getActivity(), customize.getLabel().getZh() + "不能为空");
                        return null;
                    }
                }
                // Unlike the required check, rules run whatever the wb_type, but only when a value
                // has been stored for the field.
                if(customize.getRules() != null) {
                    if(customizeValues.get(customize.getName()) != null) {
                        for(CustomizeResponseBean.Rules rules : customize.getRules()) {
                            // The stored value is read as a String for both rule kinds.
                            String value = (String) customizeValues.get(customize.getName());
                            if("pattern".equals(rules.getType())) {
                                // String.matches requires the whole value to match the pattern; an
                                // empty value passes.
                                if(!TextUtils.isEmpty(value) && !value.matches(rules.getPattern())) {
                                    ToastHelper.showTextToast(getActivity(), rules.getMessage().getZh());
                                    return null;
                                }
                            }
                            // Length must lie within min and max inclusive. For example, with min
                            // 2 and max 10, "abc" (length 3) passes and "a" fails with the rule's
                            // message.
                            if("string".equals(rules.getType()) &&
                                    !TextUtils.isEmpty((String) customizeValues.get(customize.getName()))) {
                                if(((String) customizeValues.get(customize.getName())).length() > rules.getMax() || ((String)
                                        customizeValues.get(customize.getName())).length() < rules.getMin()) {
                                    ToastHelper.showTextToast(getActivity(), rules.getMessage().getZh());
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is the same map the widget listeners keep writing to, not a snapshot.
        return customizeValues;
    }


    /**
     * Second step of time entry, created by showTimePicker. It holds the "year-month-day" string
     * chosen in DateSetListener and whether the pick is for the "start" or the "end" bound.
     */
    class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        private String date;
        private String type;

        TimeSetListener(String str, String str2) {
            this.date = str;
            this.type = str2;
        }

        /**
         * Hour and minute are zero-padded to two digits, so hour 9 and minute 5 become "09:05"
         * before being joined to the date.
         */
        @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String hour = String.valueOf(hourOfDay);
            String min = String.valueOf(minute);
            if(hour.length() == 1) hour = "0" + hour;
            if(min.length() == 1) min = "0" + min;

            if("start".equals(type)) {
                // The composed text goes through DateUtils.parseToSeconds, and the result is
                // compared with endTime as longs.
                startTime = DateUtils.parseToSeconds(date + " " + hour + ":" + min);
                //startTime变大了
                if(!TextUtils.isEmpty(endTime)&& Long.valueOf(startTime)>Long.valueOf(endTime)){
                    // A rejected value is cleared and the method returns early, so the label keeps
                    // its previous text and the stop time is not recomputed.
                    startTime = "";
                    ToastHelper.showTextToast(getActivity(),getString(R.string.start_time_not_more_than_end_time));
                    return;
                }
                tvStartTime.setText(date + " " + hour + ":" + min);
            } else if("end".equals(type)) {
                endTime = DateUtils.parseToSeconds(date + " " + hour + ":" + min);
                //endtime 变小了
                if(!TextUtils.isEmpty(startTime) && Long.valueOf(startTime)>=Long.valueOf(endTime)){
                    endTime = "";
                    ToastHelper.showTextToast(getActivity(),getString(R.string.end_time_not_less_than_start_time));
                    return;
                }
                tvEndTime.setText(date + " " + hour + ":" + min);
            }
            // Runs only after an accepted pick, so the stop time follows the new bounds.
            refreshStopTime();
        }
    }

    /**
     * Needs both bounds; with either one empty, the stop time is reset to "0" on screen and in the
     * field.
     */
    public final void refreshStopTime() {
        if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            etStopTime.setText("0");
            this.stopTime = "0";
            return;
        }
        // The minute difference comes from DateUtils.diffMinutes with the end first. Setting
        // etStopTime also fires its watcher in bindListeners, which re-parses the text as an
        // integer.
        String stopTime = DateUtils.diffMinutes(Long.valueOf(endTime), Long.valueOf(startTime));
        etStopTime.setText(stopTime);
        this.stopTime = stopTime;
    }

    /**
     * Returned by the spare-part picker (request 10001) and sent back to it on the next open so
     * the picker starts from the previous selection.
     */
    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>
                                                           selectedSpareParts;
    /**
     * The count is the number of selected entries, and the total sums their per-part counts. For
     * example, two parts with counts 3 and 0 give a count of 2 and a total of 3.
     */
    public int                                            sparePartsCount = 0;//故障配件数
    public int                                            sparePartsTotal = 0;//故障配件总数量
    /**
     * Set from the yes/no label by itemClickListener or showSparePartsChoice and read through
     * isSparePartsNeeded.
     */
    public boolean                                        hasSpareParts;
    /**
     * Built by initData with "是" at index 0 and "否" at index 1; itemClickListener indexes it by
     * popup row.
     */
    public CodeMasterDetailBean[]                         yesNoOptions;
    //维修信息 工时
    public List<MaintenanceWorkloadBean> workloadList = new ArrayList<>();
    //维修信息 时间
    public String                        startTime;
    //维修结束时间（秒数）
    public String                        endTime;
    //停机时间
    public String stopTime        = "0";
    /**
     * Read from preferences in initData, defaulting to "/" for the name and "" for the id; both
     * seed the default workload entry.
     */
    public String userName;
    public String userId;
    /**
     * String returned by the workload screen; onActivityResult shows it after
     * DateUtils.minutesCeil.
     */
    public String maintenanceTime;


    //故障图片
    public ArrayList<String>           pictureUrls       = new ArrayList<>();
    /**
     * Server-side picture paths with the leading slash removed, plus http or https addresses
     * passed through ImageCompressor.encodeUrl.
     */
    public ArrayList<String>           remotePictures    = new ArrayList<>();
    /**
     * Local picture files encoded by ImageCompressor.encodeFile; they are appended to pictureUrls
     * after the remote ones.
     */
    public ArrayList<String>           uploadedPictures  = new ArrayList<>();
    /**
     * Cleared and refilled by getPictureUploadParams.
     */
    public ArrayList<ImageReqParamBean> pictureUploadParams = new ArrayList<>();
    /**
     * Replaced by showPictureThumbnails with one "add" entry per picture, which drops any earlier
     * flags.
     */
    public ArrayList<ImageReqParamBean> pictureParams     = new ArrayList<>();
    /**
     * Entries that getPictureUploadParams matches against pictureParams, matching by file path.
     */
    public ArrayList<ImageReqParamBean> deletedPictureParams = new ArrayList<>();
    //故障附件
    public ArrayList<ImageReqParamBean> fileParams        = new ArrayList<>();
    /**
     * Entries that getFileUploadParams matches against fileParams, matching by img_id.
     */
    public ArrayList<ImageReqParamBean> deletedFileParams = new ArrayList<>();
    /**
     * Remote attachment strings first, then encoded local files; showFileThumbnails turns each
     * into an "add" parameter.
     */
    public ArrayList<String>           fileUrls          = new ArrayList<>();
    /**
     * Attachments already on the server or given as http or https addresses, kept without
     * encoding.
     */
    public ArrayList<String>           remoteFileUrls    = new ArrayList<>();
    /**
     * Local attachments encoded through the static encodeFile of the maintenance-detail
     * MaintenanceInfoFragment.
     */
    public ArrayList<String>           localFileUrls     = new ArrayList<>();
    /**
     * Set through setDeviceId and passed to the spare-part picker.
     */
    public String                                   deviceId;
    /**
     * Both permission flags are only ever set to true, in initData, from the "quickOrder"
     * privilege's children.
     */
    public boolean fileUploadAllowed = false;
    public boolean fileDownloadAllowed = false;
    //添加是/否到界面显示
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            tvIsSpareParts.setText(yesNoOptions[position].getLabel());
            boolean sparePartsFlag = "是".equals(yesNoOptions[position]
                    .getLabel());
            if(sparePartsFlag) {
                hasSpareParts = true;
                rlSpareParts.setVisibility(View.VISIBLE);
            }else{
                hasSpareParts = false;
                rlSpareParts.setVisibility(View.GONE);
            }
            choicePopup.dismiss();
        }
    };

    public String getEndTime() {
        return endTime;
    }

    public String getFaultReason() {
        return etFaultReason.getText().toString();
    }

    public String getFaultSolution() {
        return etFaultSolution.getText().toString();
    }

    /**
     * Merges pending deletions into fileParams, then keeps only what must be sent. Each deleted
     * entry is flagged "del". It then loses that flag if any fileParams entry has a null img_id or
     * the same img_id. If nothing matches, it is appended to fileParams. Finally an entry is kept
     * when its file is non-empty and does not start with "files" (a new local upload), or when its
     * flag is "del". The method mutates fileParams and flags, so its result depends on earlier
     * calls.
     */
    public ImageReqParamBean[] getFileUploadParams() {
        if(deletedFileParams != null && deletedFileParams.size() > 0) {
            //遍历所有要删除的参数数组
            for(int i = 0; i < deletedFileParams.size(); i++) {
                deletedFileParams.get(i).setFlag("del");
                boolean isDeleted = false;
                //遍历新建或者要新增的图片列表
                for(int j = 0; j < fileParams.size(); j++) {
                    //在新增的里面删除的不需要再送出接口了
                    if(fileParams.get(j).getImg_id() == null || fileParams.get(j).getImg_id().equals(deletedFileParams.get(i).getImg_id())) {
                        deletedFileParams.get(i).setFlag("");
                        if(fileParams.get(j).getImg_id() != null) {
                            fileParams.get(j).setFlag("");
                        }
                        isDeleted = true;
                    }
                }
                if(!isDeleted) {
                    //需要往原来的新增图片数组里面添加
                    fileParams.add(deletedFileParams.get(i));
                }
            }
        }
        // Returns null when fileParams is empty. For example, with one entry whose file is
        // "files/a" and img_id "7", and a deletion with img_id "9", the deletion is appended with
        // "del". The result then holds only that deletion, because "files/a" is already on the
        // server.
        if(fileParams!=null && fileParams.size()>0) {
            //每次得到时候，都需要把增加的文件放入需要上传的参数数组里
            fileUploadParams.clear();
            for(int i = 0; i < fileParams.size();i++) {
                if((!TextUtils.isEmpty(fileParams.get(i).getFile()) && !fileParams.get(i).getFile().startsWith("files")) ||( !TextUtils.isEmpty
                        (fileParams.get(i).getFlag())&&fileParams.get(i).getFlag().equals("del"))) {
                    //增加的文件
                    fileUploadParams.add(fileParams.get(i));
                }
            }
            ImageReqParamBean[] uploadParams = new ImageReqParamBean[fileUploadParams.size()];
            for(int i = 0; i < fileUploadParams.size(); i++) {
                uploadParams[i] = fileUploadParams.get(i);
            }
            return uploadParams;
        }
        return null;
    }

    /**
     * Request failures are ignored, so no custom widgets appear and validateCustomize returns null
     * without a toast.
     */
    @Override
    public <T> void onFail(T model) {

    }

    /** 想这个工单部分的view中添加checkbox的数据 */
    public final void addCheckboxWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }

        CustomizeDialogChoose dialog = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(dialog, layoutParams);

        // An existing key keeps its value across rebuilds, for example when setWbType rebuilds the
        // widgets. Otherwise the default is stored in the map but not shown on the widget.
        if(customizeValues != null && customizeValues.containsKey(customize.getName())) {
            dialog.setValue(customizeValues.get(customize.getName()));
        } else {
            // A String default counts when it is non-empty; any other default is read as a list
            // and counts when non-empty. A default that does not count is stored as null, which
            // fails the required check.
            boolean valid = false;
            if(customize.getDefaultValue() instanceof String) {
                valid = !TextUtils.isEmpty((String) customize.getDefaultValue());
            } else {
                List<String> values = (List) customize.getDefaultValue();
                valid = values.size() > 0;
            }

            if(valid) {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            } else {
                customizeValues.put(customize.getName(), null);
            }
        }

        dialog.setSelectCallBackListener(new CustomizeDialogChoose.OnSelectCallBackListener() {
            @Override public void onSelect(ArrayList<Integer> selectIndexList,ArrayList<String>selectedOptions) {
                //把选择的设置进入dialog中
                String str = "";
                for(String string : selectedOptions) {
                    str += string + " ";
                }
                dialog.setValue(str);
                //把选择添加到customizeValues里
                if(TextUtils.isEmpty(str.trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), JSON.toJSON(selectedOptions));
                }
            }
        });

    }

    /**
     * Presenter callback; it builds widgets immediately, so llMaintenanceFragment must already be
     * bound when results arrive.
     */
    @Override public <T> void showCustomize(T model) {
        this.customizeResponse = (CustomizeResponseBean) model;

        buildCustomizeItems();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStartTime() {
        return startTime;
    }


    public String getSparePartsChoice(){
        return tvIsSpareParts.getText().toString();
    }

    /** 显示时间选择框 */
    public final void showTimePicker(String date, String type) {
        // Used when the pick follows DateSetListener; the dialog is shown in 24-hour mode.
        Calendar cal1 = Calendar.getInstance();
        String currentTime = "start".equals(type) ? startTime : endTime;
        int hour;
        int min;
        // An existing value is formatted by DateUtils.formatMinute and split on "-". The third
        // piece holds "day HH:mm", so "Y-M-D 14:30" gives hour 14 and minute 30. With no value,
        // the current time is used.
        if(!TextUtils.isEmpty(currentTime)) {
            String[] strArr = DateUtils.formatMinute(currentTime).split("-");
            hour = Integer.parseInt(strArr[2].split(" ")[1].split(":")[0]);
            min = Integer.parseInt(strArr[2].split(" ")[1].split(":")[1]);
        } else {
            hour = cal1.get(Calendar.HOUR_OF_DAY);
            min = cal1.get(Calendar.MINUTE) ;
        }
        new TimePickerDialog(getActivity(), new TimeSetListener(date, type), hour, min, true).show();
    }

    @Override public void initPresenter() {
        // Creates the presenter that requestDetails calls; its results come back to this fragment
        // as the CustomizeView.
        this.presenter = new CustomizePresenter(getActivity(), this, new CustomizeRequest());
    }

    /** 添加日期类型的定制化view */
    public final void addDatePickerWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }

        // The picked value is stored after DateUtils.parseToSecondsWithPattern using the field's
        // option format, so date fields need a non-null option.
        CustomizeDialogChoose dialog = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(dialog, layoutParams);

        if(customizeValues != null && customizeValues.containsKey(customize.getName())) {
            dialog.setValue(customizeValues.get(customize.getName()));
        } else {
            // A "usedate" default is replaced by System.currentTimeMillis as a string; any other
            // default is stored unchanged.
            if("usedate".equals(customize.getDefaultValue())) {
                customizeValues.put(customize.getName(), String.valueOf(System.currentTimeMillis()));
            } else {
                customizeValues.put(customize.getName(), customize.getDefaultValue());
            }
        }

        dialog.setOnDatePickerCallBackListener(new CustomizeDialogChoose.OnDatePickListener() {
            @Override public void onDatePick(String value) {
                dialog.setValueDate(value);
                customizeValues.put(customize.getName(), DateUtils.parseToSecondsWithPattern(value,
                        customize.getOption().getFormat()));
            }
        });
    }

    /** 设置关于型号的选择 */
    public void setWbType(String wbType) {
        this.wbType = wbType;
        if(llMaintenanceFragment != null) {
            buildCustomizeItems();
        }
    }

    /** 设置关于“维修信息的标题” */
    public final void addSectionTitle() {
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeTxt, layoutParams);
    }

    /** 添加input类型定制化项目view */
    public final void addInputWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }
        CustomizeInput inputWidget = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(inputWidget, layoutParams);

        if(customizeValues != null && customizeValues.containsKey(customize.getName())) {
            inputWidget.setValue(customizeValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }
        inputWidget.setTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), s.toString().trim());
                }
            }
        });
    }

    /**
     * First step of time entry: it turns the picked date into "year-month-day" and opens the time
     * picker for the same bound.
     */
    class DateSetListener implements DatePickerDialog.OnDateSetListener {
        private String type;

        DateSetListener(String str) {
            this.type = str;
        }

        @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, hence the +1; month and day are not padded, so
            // month index 2 and day 7 give "Y-3-7".
            showTimePicker(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, type);
        }
    }

    /** 显示日期选择框，选完日期后再选时间 */
    public final void showDatePicker(String type) {
        Calendar cal1 = Calendar.getInstance();
        String currentTime = "start".equals(type) ? startTime : endTime;
        int year;
        int month;
        int day;
        if(!TextUtils.isEmpty(currentTime)) {
            String[] strArr = DateUtils.formatMinute(currentTime).split("-");
            year = Integer.parseInt(strArr[0]);
            // The formatted month is one-based, while DatePickerDialog expects a zero-based month,
            // so one is subtracted.
            month = Integer.parseInt(strArr[1]) - 1;
            day = Integer.parseInt(strArr[2].split(" ")[0]);
        } else {
            year = cal1.get(Calendar.YEAR);
            month = cal1.get(Calendar.MONTH);
            day = cal1.get(Calendar.DAY_OF_MONTH);
        }

        new DatePickerDialog(getActivity(), new DateSetListener(type), year, month, day).show();
    }

    /** 添加input number类型定制化view */
    public final void addInputNumberWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }
        CustomizeInputNumber inputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(inputNumber, layoutParams);

        if(customizeValues != null && customizeValues.containsKey(customize.getName())) {
            inputNumber.setValue(customizeValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        inputNumber.setTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    // For example, precision 2 turns "3.14159" into "3.14" and "5" into "5.00";
                    // the result is stored as a String.
                    float value = Float.valueOf(s.toString().trim());
                    String result = String.format("%." + customize.getOption().getPrecision() + "f", value);
                    customizeValues.put(customize.getName(), result);
                }
            }
        });
    }

    /** 确认是否重新选择 */
    public final void confirmResetAndPick(String type) {
        DialogUtils.showConfirmDialog(getActivity(), getResources().getString(R.string.tips),
                getResources().getString(R.string.maintenance_empty_warning),
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), false,
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Confirm clears the workload list and time, lets initData re-seed the
                        // default worker entry, and only then opens the date picker.
                        dialog.dismiss();
                        workloadList.clear();
                        maintenanceTime = "";
                        tvMaintenanceWorkload.setText("");
                        tvMaintenanceTime.setText("");
                        initData();

                        showDatePicker(type);
                    }
                });
    }

    /** 添加关于radio类型的view，即选择其中一个选项【从多个值中选择一个值】 */
    public final void addRadioWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }

        CustomizeDialogChoose dialog = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(dialog, layoutParams);

        if(customizeValues != null && customizeValues.containsKey(customize.getName())) {
            dialog.setValue(customizeValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }
        dialog.setRadioItemClickListener(new CustomizeDialogChoose.OnRadioItemClickListener() {
            @Override public void onRadioItemClick(String value) {
                dialog.setValue(value);
                customizeValues.put(customize.getName(), value);
            }
        });
    }

    /** 加入一个switch组件 */
    public final void addSwitchWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }

        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeSwitch, layoutParams);

        if(customizeValues != null && customizeValues.containsKey(customize.getName())) {
            customizeSwitch.setValue(customizeValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }
        customizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                customizeValues.put(customize.getName(), isChecked);
            }
        });
    }

    public final void requestDetails() {
        // The parameters come from RequestParamFactory.maintenanceTableParams; the answer arrives
        // through showCustomize or onFail.
        HashMap<String, String> params = RequestParamFactory.getInstance().maintenanceTableParams();
        presenter.requestCustomize(params);
    }

    /** 添加textarea类型定制化view */
    public final void addTextAreaWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()){
            return;
        }

        CustomizeTextArea textArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(textArea, layoutParams);

        if(customizeValues != null && customizeValues.containsKey(customize.getName())) {
            textArea.setValue(customizeValues.get(customize.getName()));
        } else {
            customizeValues.put(customize.getName(), customize.getDefaultValue());
        }

        textArea.setTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {

                if(TextUtils.isEmpty(s.toString().trim())) {
                    customizeValues.put(customize.getName(), null);
                } else {
                    customizeValues.put(customize.getName(), s.toString().trim());
                }
            }
        });
    }

    /** 输入框内容是否可以竖直滚动 */
    public final boolean canVerticalScroll(EditText editText) {
        int offset = editText.getScrollY();
        // Example: layout 500, view 300 and paddings 20 and 20 give a visible 260 and a range of
        // 240; at offset 0, 0 < 239 is true. Text shorter than the view gives a negative range,
        // and the method returns false.
        int scrollY = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if(scrollY == 0) return false;
        return offset > 0 || offset < (scrollY - 1);
    }

    /**
     * An empty selected type matches every field, and so does a null or empty wb_type list.
     * Otherwise an exact match is needed, so wbType "A" matches ["B","A"] but not ["a"].
     */
    public final boolean matchesWbType(String[] wbTypes){
        if (TextUtils.isEmpty(wbType)){
            return true;
        }

        if (wbTypes!=null && wbTypes.length>0){
            for(String type : wbTypes){
                if (wbType.equals(type)){
                    return true;
                }
            }
            return false;
        }else {
            return true;
        }
    }


    /**
     * Binding has to come before bindListeners and initData, because both read the bound views.
     * The final setWbType only builds widgets if definitions have already arrived; otherwise
     * showCustomize builds them later.
     */
    @Override @Nullable public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_quick_order_maintenance_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindListeners();
        initData();
        setupPopup();
        requestDetails();
        setWbType(wbType);
        return rootView;
    }



    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    @Override public void onResume() {
        super.onResume();
    }

    /** 选择回调内容，做出不同的事件处理 */
    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 10001) {
            //回调来的涉及配件代码
            selectedSpareParts = (ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) data.getSerializableExtra
                    ("SELECTED_SPARE_PART");
            // If the picker returns no list, the previous count and total stay in place and decide
            // the label below.
            if(selectedSpareParts != null) {
                sparePartsCount = selectedSpareParts.size();
                sparePartsTotal = 0;
                for(int i = 0; i < selectedSpareParts.size(); i++) {
                    if(selectedSpareParts.get(i).getSpare_parts_cnt() != 0) {
                        sparePartsTotal += selectedSpareParts.get(i).getSpare_parts_cnt();
                    }
                }
            }
            // With no parts, or with every count at zero, the label is emptied and shown in the
            // hint color. Otherwise the parts_count format gets the count and the total.
            if(sparePartsCount == 0 || sparePartsTotal == 0) {
                tvSpareParts.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
                tvSpareParts.setText("");
            } else {
                String text = String.format(getResources().getString(R.string.parts_count), sparePartsCount, sparePartsTotal);
                tvSpareParts.setTextColor(ContextCompat.getColor(context, R.color.dark_text));
                tvSpareParts.setText(text);
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 10002){
            //回调来的故障原因的经验
            ExperienceReasonBean.ExperienceReason experienceReason = (ExperienceReasonBean.ExperienceReason) data.getSerializableExtra
                    ("INTENT_TO_EXPERIENCE");
            // Only the fault reason of the chosen experience is copied; code 10003 copies only the
            // solution.
            etFaultReason.setText(experienceReason.getFaultReason());
        }else if (resultCode == Activity.RESULT_OK && requestCode == 10003){
            //回调来的故障解决方案
            ExperienceReasonBean.ExperienceReason experienceReason = (ExperienceReasonBean.ExperienceReason) data.getSerializableExtra
                    ("INTENT_TO_EXPERIENCE");
            etFaultSolution.setText(experienceReason.getFaultSolution());
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == 10004){
            // The returned list replaces the workload, and the label shows its size with "人", so
            // three people show "3人".
            workloadList = (List<MaintenanceWorkloadBean>) data.getSerializableExtra("MAINTENANCE_WORKLOAD");
            maintenanceTime = data.getStringExtra("MAINTENANCE_TIME");
            tvMaintenanceWorkload.setText(workloadList.size() + "人");
            String s=DateUtils.minutesCeil(maintenanceTime);
            tvMaintenanceTime.setText(s);
        }else if (resultCode == Activity.RESULT_OK && requestCode == 1){
            //回调来的故障picture
            remotePictures.clear();
            uploadedPictures.clear();
            pictureUrls.clear();
            picturePaths = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
            mEtFaultPicture.setText(picturePaths.length+getResources().getString(R.string
                    .unit_picture));
            if(picturePaths.length>0) {
                llPic.setVisibility(View.VISIBLE);
            } else {
                llPic.setVisibility(View.GONE);
            }

            for (int i = 0; i < picturePaths.length; i++) {
                // A "/files" path becomes "files...", which getPictureUploadParams treats as
                // already on the server and leaves out of the upload.
                if (picturePaths[i].startsWith("/files")){
                    picturePaths[i] = picturePaths[i].substring((1));
                    remotePictures.add(picturePaths[i]);
                }else {
                    // http and https addresses are kept as remote after encodeUrl; anything else
                    // is treated as a local file and encoded.
                    if (picturePaths[i].startsWith("http:")||picturePaths[i].startsWith("https:")){
                        remotePictures.add(ImageCompressor.getInstance(context).encodeUrl(picturePaths[i]));
                    }else {
                        File file = new File(picturePaths[i]);
                        uploadedPictures.add(ImageCompressor.getInstance(context).encodeFile
                                (file));
                    }
                }
            }

            // Remote entries come first in pictureUrls, then local ones.
            if (remotePictures.size()>0){
                pictureUrls.addAll(remotePictures);
            }
            if (uploadedPictures.size()>0){
                pictureUrls.addAll(uploadedPictures);
            }
            showPictureThumbnails();
            AppLogger.debug("----------"+ pictureUrls.size()+"----------");
        }else if (resultCode == Activity.RESULT_OK && requestCode == 2){
            //回调来的文件
            remoteFileUrls.clear();
            localFileUrls.clear();
            fileUrls.clear();

            filePaths = data.getStringArrayExtra("ACTIVITY_RESULT_FILE_ARR");

            // The attachment count label uses the same unit_picture suffix as pictures.
            mEtMaintenanceFile.setText(filePaths.length+getResources().getString(R.string
                    .unit_picture));
            if(filePaths.length>0) {
                llFile.setVisibility(View.VISIBLE);
            } else {
                llFile.setVisibility(View.GONE);
            }


            for (int i = 0; i < filePaths.length; i++) {
                // Both "/files" and "/storage" paths lose their leading slash and count as remote.
                // http addresses are kept unencoded, unlike pictures.
                if (filePaths[i].startsWith("/files")){
                    filePaths[i] = filePaths[i].substring((1));
                    remoteFileUrls.add(filePaths[i]);
                }else if (filePaths[i].startsWith("/storage")){
                    filePaths[i] = filePaths[i].substring((1));
                    remoteFileUrls.add(filePaths[i]);
                }else {
                    if (filePaths[i].startsWith("http:")||filePaths[i].startsWith("https:")){
                        remoteFileUrls.add(filePaths[i]);
                    }else {
                        File file = new File(filePaths[i]);
                        localFileUrls.add(com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.MaintenanceInfoFragment.encodeFile(file));
                    }
                }

            }
            // Remote entries come first in fileUrls, then local ones, before showFileThumbnails
            // builds the parameters.
            if (remoteFileUrls.size()>0){
                fileUrls.addAll(remoteFileUrls);
            }
            if (localFileUrls.size()>0){
                fileUrls.addAll(localFileUrls);
            }
            showFileThumbnails();
            AppLogger.debug("----------"+fileUrls.size()+"----------");
        }
    }

    @OnClick({R.id.tv_fault_reason_History, R.id.tv_fault_solution_History, R.id.et_maintenance_file_value,
            R.id.et_fault_picture_value, R.id.rl_spare_parts, R.id.rl_start_time, R.id.rl_end_time,
            R.id.rl_maintenance_workload, R.id.tv_is_spare_parts})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped through ClickFilter before any screen opens.
        if(ClickFilter.isFastClick()) {
            return;
        }

        Intent intent;
        switch(view.getId()) {
            case R.id.tv_fault_reason_History:
                //前往故障原因填报经验
                intent = new Intent(getActivity(),ExperienceActivity.class);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_WB_TYPE",wbType);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_FAULT_TYPE",faultType);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_FLAG",
                        "INTENT_TO_EXPERIENCE_FLAG_REASON");
                startActivityForResult(intent,10002);
                break;
            case R.id.tv_fault_solution_History:
                //前往解决方案填报经验
                intent = new Intent(getActivity(),ExperienceActivity.class);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_WB_TYPE",wbType);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_FAULT_TYPE",faultType);
                intent.putExtra("INTENT_TO_EXPERIENCE_KEY_FLAG",
                        "INTENT_TO_EXPERIENCE_FLAG_SOLUTION");
                startActivityForResult(intent,10003);
                break;
            case R.id.et_maintenance_file_value:
                //上传故障文件
                intent = new Intent(context, ChooseFileActivity.class);
                // When attachments exist, the current fileParams list and a "hasPic" flag are sent
                // so the chooser opens with them.
                if(filePaths != null && filePaths.length > 0) {
                    Bundle b = new Bundle();
                    b.putSerializable("BUNDLE_File_ARR", fileParams);
                    intent.putExtras(b);
                    intent.putExtra("hasPic", true);
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.et_fault_picture_value:
                //上传故障图片
                intent = new Intent(context, ChoosePictureActivity.class);
                // The picture chooser gets the path array rather than parameter objects.
                if(picturePaths != null && picturePaths.length > 0) {
                    Bundle b = new Bundle();
                    b.putStringArray("BUNDLE_PICTURE_ARR", picturePaths);
                    intent.putExtras(b);
                    intent.putExtra("hasPic", true);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_spare_parts:
                //选择配件
                intent = new Intent(context, MaintenanceSelectedSparePartsActivity.class);
                intent.putExtra("SELECTED_SPARE_PART",selectedSpareParts);
                intent.putExtra("DEVICE_ID",deviceId);
                startActivityForResult(intent, 10001);
                break;
            case R.id.rl_start_time:
                // An already-set bound goes through confirmResetAndPick, which clears the
                // workload; an empty one opens the date picker directly.
                if (!TextUtils.isEmpty(startTime)) {
                    confirmResetAndPick("start");
                } else {
                    showDatePicker("start");
                }
                break;
            case R.id.rl_end_time:
                if (!TextUtils.isEmpty(endTime)) {
                    confirmResetAndPick("end");
                } else {
                    showDatePicker("end");
                }
                break;
            case R.id.rl_maintenance_workload:
                //添加维修工时
                if(TextUtils.isEmpty(startTime)) {
                    ToastHelper.showTextToast(getActivity(), "开始时间不能为空");
                    return;
                }
                if(TextUtils.isEmpty(endTime)) {
                    ToastHelper.showTextToast(getActivity(), "结束时间不能为空");
                    return;
                }
                // This relies on workloadList holding at least one entry with a time list, which
                // initData provides.
                workloadList.get(0).getTime_list().get(0).setStart_time(startTime);
                intent = new Intent(context, MaintenanceWorkloadActivity.class);
                intent.putExtra("MAINTENANCE_WORKLOAD_CAN_MODIFIED",true);
                intent.putExtra("MAINTENANCE_WORKLOAD_LIST",(Serializable) workloadList);
                intent.putExtra("MAINTENANCE_WORKLOAD_END_TIME",endTime);
                startActivityForResult(intent, 10004);
                break;
            case R.id.tv_is_spare_parts:
                showSparePartsChoice();
                break;
            default:
                break;
        }
    }

    /**
     * Builds fresh beans whose value and label are both the option label, and opens the list
     * screen with the current text preselected.
     */
    public final void showSparePartsChoice(){
        ArrayList<CodeMasterDetailBean> yesNolist = new ArrayList<>();
        for(int i = 0; i < yesNoOptions.length; i++) {
            CodeMasterDetailBean bean = new CodeMasterDetailBean();
            bean.setValue(yesNoOptions[i].getLabel());
            bean.setLabel(yesNoOptions[i].getLabel());
            yesNolist.add(bean);
        }

        MaintenancePersonListActivity.show(getContext(), yesNolist, tvIsSpareParts.getText().toString(),
                new MaintenancePersonListActivity.OnSelectListener() {
                    /**
                     * 成功选择后回调
                     *
                     * @param bean 结果
                     */
                    @Override public void onSelect(CodeMasterDetailBean bean) {
                        // Guards against a null pick or views already unbound when the callback
                        // arrives; otherwise it applies the same yes/no rule as itemClickListener.
                        if (bean!=null&&tvIsSpareParts!=null){
                            tvIsSpareParts.setText(bean.getLabel());
                            boolean sparePartsFlag = "是".equals(bean.getLabel());
                            if(sparePartsFlag) {
                                hasSpareParts = true;
                                rlSpareParts.setVisibility(View.VISIBLE);
                            }else{
                                hasSpareParts = false;
                                rlSpareParts.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /*
     * 初始化数据集
     */
    public final void initData() {
        // The view arrays are rebuilt here, so initData must run after ButterKnife binding.
        devicePicViews = new ImageView[]{ivDevicePic1, ivDevicePic2, ivDevicePic3, ivDevicePic4, ivDevicePic5};
        fileViews = new ImageView[]{ivFile1,ivFile2,ivFile3,ivFile4,ivFile5};

        userName = (String) SpHelper.getPreference(getActivity(), "PREF_USER_NAME", "/");
        userId = (String) SpHelper.getPreference(getActivity(), "PREF_USER_ID", "");
        // Scans the privileges for the "quickOrder" entry and sets a flag for each matching child.
        // A "quickOrder" entry without children ends the scan through break.
        for (PrivilegeInfo info:Keys.privileges){
            if ("quickOrder".equals(info.getPrivilegePath())){
                PrivilegeInfo [] childrens=info.getChildren();
                if (childrens!=null&&childrens.length>0){
                    for (PrivilegeInfo info2:childrens){
                        if ("maintenanceFileUpload".equals(info2.getPrivilegePath())){
                            fileUploadAllowed = true;
                        }
                        if ("maintenanceFileDownload".equals(info2.getPrivilegePath())){
                            fileDownloadAllowed = true;
                        }
                    }
                }else {
                    break;
                }
            }
        }

        if (fileUploadAllowed){
            rlUploadFile.setVisibility(View.VISIBLE);
        }else {
            rlUploadFile.setVisibility(View.GONE);
        }

        // Each call appends another default entry for the current user, so callers clear
        // workloadList first when re-seeding.
        MaintenanceWorkloadBean bean = new MaintenanceWorkloadBean();
        //这里初始化的时候把用户的id和name放入了列表
        bean.setMaintenance_user_id(userId);
        bean.setMaintenance_user_name(userName);
        List<TimeInfoBean> list = new ArrayList<>();
        TimeInfoBean timeInfo = new TimeInfoBean();
        timeInfo.setStart_time(startTime);
        list.add(timeInfo);
        bean.setTime_list(list);
        workloadList.add(bean);

        // Order matters: index 0 is "是" and index 1 is "否", which itemClickListener relies on.
        yesNoOptions = new CodeMasterDetailBean[2];
        CodeMasterDetailBean yesOption = new CodeMasterDetailBean();
        yesOption.setLabel("是");
        yesOption.setValue("是");
        yesNoOptions[0] = yesOption;

        CodeMasterDetailBean noOption = new CodeMasterDetailBean();
        noOption.setLabel("否");
        noOption.setValue("否");
        yesNoOptions[1] = noOption;
    }

    public final void setupPopup() {
        choicePopup = new ListPopupMenu(getActivity());
        //点击item的时候回调
        choicePopup.setOnItemClickListener(itemClickListener);
        //当对话框消失的时候进行一些事件回调
        choicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                // Closing the popup sets the window alpha back to 1.0.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    public final void bindListeners() {
        // Lets a multi-line field scroll inside a scrolling parent: while its text can scroll, the
        // parent may not intercept touches, and interception is allowed again on ACTION_UP.
        // Returning false leaves normal handling to the EditText.
        etFaultReason.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if(v.getId() == R.id.et_fault_reason) {
                    if(canVerticalScroll(etFaultReason)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if(event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        etFaultSolution.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if(v.getId() == R.id.et_fault_solution) {
                    if(canVerticalScroll(etFaultSolution)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if(event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // Stop time starts enabled with its row visible. Turning the switch off hides the row and
        // forces the stop time to "0".
        switchWhetherStop.setChecked(true);
        rlStopTime.setVisibility(View.VISIBLE);

        switchWhetherStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    rlStopTime.setVisibility(View.VISIBLE);
                } else {
                    rlStopTime.setVisibility(View.GONE);
                    etStopTime.setText("0");
                    stopTime = "0";
                }
            }
        });

        etStopTime.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Non-empty text is stored as the stop time only when it lies between 0 and 999999999.
            // Out-of-range text keeps the previous value and shows a toast, and empty text leaves
            // stopTime unchanged.
            @Override public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                if(!StringUtils.isEmpty(s.toString().trim())) {
                    long time = Integer.valueOf(str);
                    if(time < 0 || time > 999999999) {
                        ToastHelper.showTextToast(context, "停机时间过长");
                        return;
                    }
                    stopTime = str;
                }
            }
        });

    }

    /**
     * Same merge and filter as getFileUploadParams, but deletions are matched by file path rather
     * than img_id, and a matched picture's flag is always cleared. A pictureParams entry with a
     * null file matches every deletion.
     */
    public ImageReqParamBean[] getPictureUploadParams() {
        if(deletedPictureParams != null && deletedPictureParams.size() > 0) {
            //遍历所有要删除的参数数组
            for(int i = 0; i < deletedPictureParams.size(); i++) {
                deletedPictureParams.get(i).setFlag("del");
                boolean isDeleted = false;
                //遍历新建或者要新增的图片列表
                for(int j = 0; j < pictureParams.size(); j++) {
                    //在新增的里面删除的不需要再送出接口了
                    if(pictureParams.get(j).getFile() == null || pictureParams.get(j).getFile().equals
                            (deletedPictureParams.get(i).getFile())) {
                        deletedPictureParams.get(i).setFlag("");
                        pictureParams.get(j).setFlag("");
                        isDeleted = true;
                    }
                }
                if(!isDeleted) {
                    //需要往原来的新增图片数组里面添加
                    pictureParams.add(deletedPictureParams.get(i));
                }
            }
        }
        // Only pictures whose file does not start with "files" (new local ones) or whose flag is
        // "del" are sent; the method returns null when pictureParams is empty.
        if(pictureParams!=null && pictureParams.size()>0) {
            //每次得到时候，都需要把增加的文件放入需要上传的参数数组里
            pictureUploadParams.clear();
            for(int i = 0; i < pictureParams.size();i++) {
                if((!TextUtils.isEmpty(pictureParams.get(i).getFile()) && !pictureParams.get(i).getFile().startsWith("files")) ||( !TextUtils.isEmpty
                        (pictureParams.get(i).getFlag())&&pictureParams.get(i).getFlag().equals("del"))) {
                    //增加的文件
                    pictureUploadParams.add(pictureParams.get(i));
                }
            }
            ImageReqParamBean[] uploadParams = new ImageReqParamBean[pictureUploadParams.size()];
            for(int i = 0; i < pictureUploadParams.size(); i++) {
                uploadParams[i] = pictureUploadParams.get(i);
            }
            return uploadParams;
        }
        return null;
    }

    public String getUserId() {
        return userId;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }
    public List<MaintenanceWorkloadBean> getWorkloadList() {
        return workloadList;
    }
    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> getSelectedSpareParts() {
        return selectedSpareParts;
    }

    public String getStopTime() {
        return stopTime;
    }

    /** 在故障图片这边显示缩略图 */
    public final void showPictureThumbnails() {
        //先隐藏所有图片
        pictureParams = new ArrayList<>();
        for(int i = 0;i<devicePicViews.length;i++){
            devicePicViews[i].setVisibility(View.GONE);
        }
        for(int i = 0;i<pictureUrls.size();i++){
            ImageReqParamBean pictureReqParamBean = new ImageReqParamBean();
            pictureReqParamBean.setFlag("add");
            pictureReqParamBean.setFile(pictureUrls.get(i));

            String picturePath = picturePaths[i];
            // Paths without "storage/" are loaded from the server, so "files/x.jpg" becomes
            // ServerConfig.iottpmUrl + "files/x.jpg"; local storage paths load as they are.
            if(!picturePath.contains("storage/")){
                picturePath = ServerConfig.iottpmUrl + picturePath;
            }
            pictureReqParamBean.setName(new File(picturePaths[i]).getName());
            pictureParams.add(pictureReqParamBean);
            //把指定的图片位置给显示出来
            devicePicViews[i].setVisibility(View.VISIBLE);

            // Loaded as a bitmap through GlideLoader, with the failure options from ImageLoader.
            ImageRequestBuilder<Bitmap> builder = GlideLoader.with(this).asBitmap();
            builder.load(picturePath);
            builder.apply(ImageLoader.loadFailOptions()).into(devicePicViews[i]);
        }
    }

    /** 这里做文件选择后的效果显示 */
    public final void showFileThumbnails() {
        fileParams = new ArrayList<>();
        //先隐藏所有文件
        for(int i = 0;i<fileViews.length;i++){
            fileViews[i].setVisibility(View.GONE);
        }
        for(int i = 0;i<fileUrls.size();i++){
            ImageReqParamBean imageReqParamBean = new ImageReqParamBean();
            imageReqParamBean.setFlag("add");
            imageReqParamBean.setFile(fileUrls.get(i));
            imageReqParamBean.setUrl(fileUrls.get(i));
            // Name and size come from the path at the same position in filePaths. File.length
            // gives 0 for a path with no local file, and FileSizeUtils.toKilobytes converts the
            // result.
            String name=new File(filePaths[i]).getName();
            long fileSize=new File(filePaths[i]).length();
            imageReqParamBean.setName(name);
            imageReqParamBean.setSize(FileSizeUtils.toKilobytes(fileSize));
            fileParams.add(imageReqParamBean);

            //查看附件的点击事件
            fileViews[i].setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(context, ShowFileActivity.class);
                    if(filePaths != null && filePaths.length > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_File_ARR", fileParams);
                        bundle.putBoolean("ALLOW_DOWNLOAD",fileDownloadAllowed);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                }
            });
            //把指定的文件位置给显示出来
            fileViews[i].setVisibility(View.VISIBLE);
        }
    }
}
