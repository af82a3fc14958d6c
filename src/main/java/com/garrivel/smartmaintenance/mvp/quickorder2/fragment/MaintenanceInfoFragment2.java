/*
 * Collects the repair details of a quick order: start and end times with the stop time derived
 * from them, the fault reason and solution, spare parts, the workload, pictures, attached files
 * and server-defined custom fields. onCreateView binds the views, seeds defaults in initData and
 * asks the presenter for the custom-field definitions. showCustomize then appends one widget per
 * matching field, and each widget writes its value into the shared customValues map under the
 * field's name. Child screens are opened with startActivityForResult, and onActivityResult folds
 * their results back into fields and labels. A caller reads everything back through the getters,
 * validateCustomValues and buildPictureParams.
 */
package com.garrivel.smartmaintenance.mvp.quickorder2.fragment;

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
import com.garrivel.smartmaintenance.bean.request.BraleVelResponseBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.chooseFile.ChooseFileActivity;
import com.garrivel.smartmaintenance.mvp.choosepicture.ChoosePictureActivity;
import com.garrivel.smartmaintenance.mvp.faultreason.FaultReasonActivity;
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

import com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment.MaintenanceInfoFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the CustomizeView of its own presenter, so the result of loading the custom-field
 * definitions arrives through showCustomize or onFail.
 */
public class MaintenanceInfoFragment2 extends BaseFragment implements CustomizeView {

    /**
     * Row of file thumbnails, made visible in onActivityResult only while the file chooser
     * returned at least one path.
     */
    @BindView(R.id.ll_file)
    public LinearLayout llFile;
    /**
     * bindListeners sets this switch on at start. Turning it off hides the stop-time row and
     * forces both the text and stopTime back to "0".
     */
    @BindView(R.id.switch_whether_stop)
    public SwitchCompat switchWhetherStop;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    /**
     * Filled by updateStopTime with the minutes between start and end. Manual edits reach stopTime
     * through the watcher in bindListeners, but only when they fall within its range.
     */
    @BindView(R.id.et_stop_time)
    public EditText etStopTime;
    /**
     * Shows the reason text of a chosen reason whose id isn't "other"; getFaultReasonText reads it
     * in that case.
     */
    @BindView(R.id.tv_fault_reason_more)
    public TextView tvFaultReasonMore;
    /**
     * Free-text row for the reason, shown only when the fault reason screen returns the id
     * "other".
     */
    @BindView(R.id.ll_other_fault_reason)
    public LinearLayout llOtherFaultReason;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    /**
     * The five picture slots are gathered into devicePicViews by initData, and refreshPictureViews
     * addresses them by picture position.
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
    /**
     * The five file slots are gathered into filePicViews by initData and shown by position in
     * refreshFileViews.
     */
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
    @BindView(R.id.rl_stop_time)
    public RelativeLayout rlStopTime;
    @BindView(R.id.tv_fault_reason_star)
    public TextView tvFaultReasonStar;
    @BindView(R.id.tv_fault_reason_value)
    public TextView tvFaultReasonValue;
    @BindView(R.id.rl_fault_reason)
    public RelativeLayout rlFaultReason;
    /**
     * Tapping this opens the picture chooser; after a result its text becomes the picture count
     * followed by the unit_picture string.
     */
    @BindView(R.id.et_fault_picture_value)
    public EditText mEtFaultPicture;
    /**
     * Container that every custom widget is appended to. setWbType also treats a non-null value
     * here as proof that the views are bound.
     */
    @BindView(R.id.ll_maintenance_fragment)
    public LinearLayout llMaintenanceFragment;
    @BindView(R.id.tv_maintenance_workload)
    public TextView tvMaintenanceWorkload;
    @BindView(R.id.tv_maintenance_time)
    public TextView tvMaintenanceTime;
    @BindView(R.id.tv_add_file)
    public TextView tvAddFile;
    /**
     * Tapping this opens the file chooser; its text holds the count of chosen files.
     */
    @BindView(R.id.et_maintenance_file_value)
    public EditText mEtMaintenanceFile;
    @BindView(R.id.iv_add_file)
    public ImageView ivAddFile;
    @BindView(R.id.et_other_fault_reason)
    public EditText etOtherFaultReason;
    @BindView(R.id.et_fault_solution)
    public EditText etFaultSolution;
    /**
     * Hidden by initData unless the user's quickOrder privileges include a child with the path
     * "uploadFile".
     */
    @BindView(R.id.rl_upload_file)
    public RelativeLayout rlUploadFile;

    public boolean whetherStop;

    /**
     * Request codes that onActivityResult uses to tell the child screens apart. Each one,
     * including REQ_TAKE_PICTURE_ and REQ_TAKE_FILE_ below, must stay distinct from the others.
     */
    private static final int REQ_SPARE_PART = 10001;
    private static final int REQ_FAULT_REASON = 10002;
    private static final int REQ_EXPERIENCE = 10003;
    private static final int REQ_MAINTENANCE_WORKLOAD = 10004;
    /**
     * 选图片
     */
    private static final int REQ_TAKE_PICTURE_ = 1;
    /**
     * 选文件
     */
    private static final int REQ_TAKE_FILE_ = 2;
    /**
     * Sum of spare_parts_cnt over the selected parts, recomputed from zero on each spare-part
     * result.
     */
    public int sparePartsCount = 0;

    /**
     * Texts produced by DateUtils.parseToSeconds, with empty meaning unset. pickTime and
     * updateStopTime compare them through Long.valueOf, so once set they must parse as whole
     * numbers.
     */
    public String startTime, endTime;
    /**
     * Comes back from the workload screen and is shown through DateUtils.minutesCeil.
     */
    public String maintenanceTime;
    public String userId;
    /**
     * Order type used by matchesWbType; while it is empty, every custom field matches.
     */
    public String wbType = "";
    /**
     * Null until parts are picked, and set back to null when 是/否 is answered 否.
     */
    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> selectedSpareParts;
    public String userName;
    /**
     * Two entries labelled 是 and 否, rebuilt by initData and offered by buildLabelList.
     */
    public CodeMasterDetailBean[] labelOptions;
    public ListPopupMenu popupWindow;
    /**
     * The value "other" makes getFaultReasonText read the free-text field instead of the picked
     * reason's label.
     */
    public String faultReasonId;
    /**
     * Passed to the fault reason screen so it can list matching reasons; replaced by
     * resetFaultType.
     */
    public String faultType = "";

    public String deviceId;
    /**
     * CustomizePresenter
     */
    public CustomizeTrigger presenter;
    /**
     * Set in showCustomize. While it is null, addRepairInfoWidgets adds nothing and
     * validateCustomValues returns null.
     */
    public CustomizeResponseBean customizeBean;
    /**
     * Maps a field name to its value, and a null value marks an empty field. It is kept across
     * widget rebuilds, so a re-added widget shows the value already entered instead of its
     * default.
     */
    public HashMap<String, Object> customValues = new HashMap<>();
    public Unbinder unbinder;
    /**
     * Minutes as text; stays "0" while the stop switch is off or while either time is unset.
     */
    public String stopTime = "0";
    /**
     * initData appends one entry for the signed-in user with a single time slot. The workload
     * click writes startTime into that first slot, and a workload result replaces the whole list.
     */
    public List<MaintenanceWorkloadBean> workloads = new ArrayList<>();
    public View rootView;
    /**
     * Paths exactly as returned by the choosers. onActivityResult strips the leading slash from
     * some of them in place, and picturePaths is handed back to the picture chooser when it is
     * opened again.
     */
    public String[] filePaths;
    public String[] picturePaths;
    /**
     * Remote entries first, then encoded local ones. This order sets the order of pictureParams
     * and of the thumbnail slots.
     */
    public ArrayList<String> pictureUrls = new ArrayList<>();
    public ArrayList<String> remotePictureUrls = new ArrayList<>();
    public ArrayList<String> localPictureUrls = new ArrayList<>();
    /**
     * Cleared and refilled on each buildPictureParams call that finds pictureParams non-empty.
     */
    public ArrayList<ImageReqParamBean> changedPictureParams = new ArrayList<>();
    /**
     * Rebuilt from pictureUrls by refreshPictureViews, each entry flagged "add";
     * buildPictureParams may rewrite the flags and append entries.
     */
    public ArrayList<ImageReqParamBean> pictureParams = new ArrayList<>();
    public ArrayList<ImageReqParamBean> deletedPictureParams = new ArrayList<>();

    /**
     * Rebuilt by refreshFileViews and handed to the file chooser, so it can show the current files
     * when opened again.
     */
    public ArrayList<ImageReqParamBean> fileParams = new ArrayList<>();
    public ArrayList<String> fileUrls = new ArrayList<>();
    public ArrayList<String> remoteFileUrls = new ArrayList<>();
    public ArrayList<String> localFileUrls = new ArrayList<>();
    public ImageView[] devicePicViews;
    public ImageView[] filePicViews ;
    /**
     * Set by initData once a quickOrder child privilege named uploadFile is found; nothing here
     * sets it back to false.
     */
    public boolean hasUploadPrivilege = false;
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    /**
     * Fragments need a public no-argument constructor, because Android re-creates them through it.
     */
    public MaintenanceInfoFragment2() {
    }

    /**
     * Clears the times and the workload, then initData appends a fresh default workload entry
     * whose start time is now empty.
     */
    public void resetInfo() {
        startTime = "";
        endTime = "";
        tvStartTime.setText("");
        tvEndTime.setText("");
        // The list must be cleared before initData runs, because initData appends its default
        // entry instead of replacing the list.
        workloads.clear();
        maintenanceTime = "";
        tvMaintenanceWorkload.setText("");
        tvMaintenanceTime.setText("");
        initData();
    }

    /**
     * Appends widgets without removing any already present. Each run adds a text header, then one
     * widget for each visible field on the "repairInfo" tab that matches wbType.
     */
    public final void addRepairInfoWidgets() {
        if (customizeBean == null || customizeBean.getCustomize() == null || customizeBean.getCustomize().length <= 0) {
            return;
        }
        // The header goes in before the fields, so it sits above them in the container.
        addTextWidget();
        for (CustomizeResponseBean.Customize customize : customizeBean.getCustomize()) {
            if ("repairInfo".equals(customize.getTab()) && matchesWbType(customize.getWb_type())) {
                if ("checkbox".equals(customize.getWidget())) {
                    addCheckboxWidget(customize);
                }
                // A "select" field with option.isMultiple() true becomes a checkbox dialog, and
                // otherwise a radio dialog. Every "select" field therefore needs a non-null
                // option.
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

    /**
     * Hides all five file slots, then shows one slot per entry of fileUrls. More than five entries
     * would run past the end of filePicViews.
     */
    public final void refreshFileViews() {
        // Replaced rather than appended to, so the params always mirror the latest result.
        fileParams = new ArrayList<>();
        for (int i = 0; i < filePicViews.length;i++) {
            filePicViews[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < fileUrls.size(); i++) {
            ImageReqParamBean fileReqParamBean = new ImageReqParamBean();
            fileReqParamBean.setFlag("add");
            // File and url both get the same string: the path for remote entries, or the encoded
            // content for local ones.
            fileReqParamBean.setFile(fileUrls.get(i));
            fileReqParamBean.setUrl(fileUrls.get(i));
            // Name and size are read from filePaths[i] on the device. File.length() gives 0 for a
            // path that doesn't exist there, so a remote entry reports size 0.
            final String name = new File(filePaths[i]).getName();
            final long size = new File(filePaths[i]).length();
            fileReqParamBean.setName(name);
            fileReqParamBean.setSize(FileSizeUtils.toKilobytes(size));
            fileParams.add(fileReqParamBean);
            filePicViews[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all five picture slots, then builds an "add" param for each entry of pictureUrls and
     * loads its thumbnail into the slot at the same position.
     */
    public final void refreshPictureViews() {
        pictureParams = new ArrayList<>();
        for (int i = 0; i < devicePicViews.length;i++) {
            devicePicViews[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < pictureUrls.size(); i++) {
            ImageReqParamBean deviceReqParamBean = new ImageReqParamBean();
            deviceReqParamBean.setFlag("add");
            deviceReqParamBean.setFile(pictureUrls.get(i));
            deviceReqParamBean.setName(new File(picturePaths[i]).getName());
            pictureParams.add(deviceReqParamBean);
            devicePicViews[i].setVisibility(View.VISIBLE);
            String picturePath;
            // Paths containing "storage/" load from the device as they are; any other path is
            // taken as relative to the server. For example, "files/a.jpg" becomes
            // ServerConfig.iottpmUrl + "files/a.jpg".
            if (picturePaths[i].contains("storage/")) {
                picturePath = picturePaths[i];
            } else {
                picturePath = ServerConfig.iottpmUrl + picturePaths[i];
            }
            // Glide loads the image as a Bitmap, and loadFailOptions supplies what is shown if the
            // load fails.
            RequestBuilder<Bitmap> bitmapTypeRequest = Glide.with(this).asBitmap();
            bitmapTypeRequest.load(picturePath);
            bitmapTypeRequest.apply(ImageLoader.loadFailOptions()).into(devicePicViews[i]);
        }

    }


    /**
     * select 每项创建对象的列表
     */
    public final void buildLabelList() {
        // Value and label are both taken from each option's label (是 / 否); the list goes to the
        // chooser, and 是 shows the spare-parts row.
        ArrayList<CodeMasterDetailBean> optionArrays = new ArrayList<>();
        for (int j = 0; j < labelOptions.length; j++) {
            CodeMasterDetailBean codeMasterDetailBean = new CodeMasterDetailBean();
            codeMasterDetailBean.setValue(labelOptions[j].getLabel());
            codeMasterDetailBean.setLabel(labelOptions[j].getLabel());
            optionArrays.add(codeMasterDetailBean);
        }
        // The label's current text is passed to the chooser along with the two options.
        TextView choice = rootView.findViewById(R.id.tv_is_spare_parts);
        MaintenancePersonListActivity.show(getContext(), optionArrays, choice.getText().toString(), bean -> {
            choice.setText(bean.getLabel());
            boolean usesParts = "是".equals(bean.getLabel());
            rootView.findViewById(R.id.rl_spare_parts).setVisibility(usesParts ? View.VISIBLE : View.GONE);
            if (!usesParts) {
                // 否 drops the parts chosen before, so none are sent with the order.
                selectedSpareParts = null;
                ((TextView) rootView.findViewById(R.id.tv_spare_parts)).setText("");
            }
        });
    }


    /**
     * The presenter hands over a CustomizeResponseBean, and its widgets are appended right away.
     */
    @Override
    public <T> void showCustomize(T bean) {
        customizeBean = (CustomizeResponseBean) bean;
        addRepairInfoWidgets();
    }

    /**
     * When loading fails, no custom widgets are built and customizeBean stays null.
     */
    @Override
    public <T> void onFail(T t) {
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * A hidden field gets no widget and no entry in customValues. Otherwise an earlier value is
     * restored, or the default is seeded.
     */
    public final void addCheckboxWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose dialog = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(dialog, params);
        if (customValues != null && customValues.containsKey(customize.getName())) {
            dialog.setValue(customValues.get(customize.getName()));
        } else {
            // A String default is stored when non-empty and as null when empty. Any other default
            // is cast to a List, stored when it has items and stored as null when empty.
            if (customize.getDefaultValue() instanceof String) {
                if (!TextUtils.isEmpty((String) customize.getDefaultValue())) {
                    customValues.put(customize.getName(), customize.getDefaultValue());
                } else {
                    customValues.put(customize.getName(), null);
                }
            } else {
                if (((List) customize.getDefaultValue()).size() > 0) {
                    customValues.put(customize.getName(), customize.getDefaultValue());
                } else {
                    customValues.put(customize.getName(), null);
                }
            }
        }
        dialog.setSelectCallBackListener(new CustomizeDialogChoose.OnSelectCallBackListener() {
            @Override
            public void onSelect(ArrayList<Integer> selectedIndexs, ArrayList<String> selectedItems) {
                // The picked items are joined with a trailing space after each for display, so
                // ["A","B"] shows as "A B ".
                String res = "";
                for (String item : selectedItems) {
                    res += item + " ";
                }
                dialog.setValue(res);
                if (TextUtils.isEmpty(res.trim())) {
                    customValues.put(customize.getName(), null);
                } else {
                    // The map holds the JSON form of the picked list, not the display text;
                    // picking nothing stores null.
                    customValues.put(customize.getName(), JSON.toJSON(selectedItems));
                }
            }
        });
    }

    /**
     * 日期控件
     */
    public final void addDatePickerWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose dialog = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(dialog, params);
        if (customValues != null && customValues.containsKey(customize.getName())) {
            dialog.setValue(customValues.get(customize.getName()));
        } else {
            if ("usedate".equals(customize.getDefaultValue())) {
                customValues.put(customize.getName(), String.valueOf(System.currentTimeMillis()));
            } else {
                customValues.put(customize.getName(), customize.getDefaultValue());
            }
        }
        dialog.setOnDatePickerCallBackListener(new CustomizeDialogChoose.OnDatePickListener() {
            @Override
            public void onDatePick(String chooseDate) {
                dialog.setValueDate(chooseDate);
                customValues.put(customize.getName(), DateUtils.parseToSecondsWithPattern(chooseDate, customize.getOption().getFormat()));
            }
        });
    }

    /**
     * 切换故障类型，重置故障信息
     */
    public void resetFaultType(String faultType) {
        // Hides both reason rows and empties the reason texts and the solution, so nothing from
        // the earlier type survives the switch.
        tvFaultReasonMore.setVisibility(View.GONE);
        llOtherFaultReason.setVisibility(View.GONE);
        tvFaultReasonMore.setText("");
        tvFaultReasonValue.setText("");
        etOtherFaultReason.setText("");
        etFaultSolution.setText("");
        this.faultType = faultType;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its view. loadOptions calls the presenter, so this
        // must run before it.
        presenter = new CustomizePresenter(getActivity(), this, new CustomizeRequest());
    }

    /**
     * Before the views are bound, this only stores the type; onCreateView calls it again so the
     * widgets get built. Once bound, each call appends another round of widgets.
     */
    public void setWbType(String wbType) {
        this.wbType = wbType;
        if (llMaintenanceFragment != null) {
            addRepairInfoWidgets();
        }
    }

    /**
     * 判断widget是否和当前工单类型一致
     */
    public final boolean matchesWbType(String[] wbTypes) {
        boolean flag = false;
        if (TextUtils.isEmpty(wbType)) {
            return true;
        }
        if (wbTypes == null || wbTypes.length <= 0) {
            return true;
        }
        for (String type : wbTypes) {
            if (wbType.equals(type)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Adds a CustomizeTxt widget built only from the activity, aligned to the bottom like the
     * field widgets.
     */
    public final void addTextWidget() {
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeTxt, params);
    }

    /**
     * 开关控件
     */
    public final void addSwitchWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeSwitch, params);
        if (customValues != null && customValues.containsKey(customize.getName())) {
            customizeSwitch.setValue(customValues.get(customize.getName()));
        } else {
            customValues.put(customize.getName(), customize.getDefaultValue());
        }
        customizeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                customValues.put(customize.getName(), isChecked);
            }
        });
    }

    /**
     * 输入框
     */
    public final void addInputWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeInput, params);
        if (customValues != null && customValues.containsKey(customize.getName())) {
            customizeInput.setValue(customValues.get(customize.getName()));
        } else {
            customValues.put(customize.getName(), customize.getDefaultValue());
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
                    customValues.put(customize.getName(), null);
                } else {
                    customValues.put(customize.getName(), s.toString().trim());
                }
            }
        });
    }

    /**
     * Stores the number formatted to the field's precision. With precision 2, " 3.14159 " is
     * stored as "3.14", and "7" with precision 1 as "7.0". Text that Float.valueOf can't parse
     * throws NumberFormatException.
     */
    public final void addInputNumberWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeInputNumber, params);
        if (customValues != null && customValues.containsKey(customize.getName())) {
            customizeInputNumber.setValue(customValues.get(customize.getName()));
        } else {
            customValues.put(customize.getName(), customize.getDefaultValue());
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
                    customValues.put(customize.getName(), null);
                } else {
                    float a = Float.valueOf(s.toString().trim());
                    customValues.put(customize.getName(), String.format("%." + customize.getOption().getPrecision() + "f", a));
                }
            }
        });
    }

    /**
     * Used both for "radio" fields and for single-choice "select" fields. It stores the chosen
     * text as it is, and that text is also shown in the dialog.
     */
    public final void addRadioWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose dialog = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(dialog, params);
        if (customValues != null && customValues.containsKey(customize.getName())) {
            dialog.setValue(customValues.get(customize.getName()));
        } else {
            customValues.put(customize.getName(), customize.getDefaultValue());
        }

        dialog.setRadioItemClickListener(new CustomizeDialogChoose.OnRadioItemClickListener() {
            @Override
            public void onRadioItemClick(String chosenText) {
                dialog.setValue(chosenText);
                customValues.put(customize.getName(), chosenText);
            }
        });
    }

    /**
     * Same handling as the input widget: trimmed text, or null when blank.
     */
    public final void addTextAreaWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llMaintenanceFragment.addView(customizeTextArea, params);
        if (customValues != null && customValues.containsKey(customize.getName())) {
            customizeTextArea.setValue(customValues.get(customize.getName()));
        } else {
            customValues.put(customize.getName(), customize.getDefaultValue());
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
                    customValues.put(customize.getName(), null);
                } else {
                    customValues.put(customize.getName(), s.toString().trim());
                }

            }
        });
    }

    /**
     * 校验自定义字段
     */
    public HashMap<String, Object> validateCustomValues() {
        if (customizeBean == null) {
            return null;
        }
        for (CustomizeResponseBean.Customize customize : customizeBean.getCustomize()) {
            if ("repairInfo".equals(customize.getTab()) && !customize.isHidden()) {
                if (matchesWbType(customize.getWb_type())) {
                    if (customize.isRequired()) {
                        if (customValues.get(customize.getName()) == null) {
                            // Only this branch dismisses the loading dialog; the toast shows the
                            // field's Chinese label followed by 不能为空.
                            LoadingDialog.dismissLoading();
                            ToastHelper.showTextToast(getActivity(), customize.getLabel().getZh() + "不能为空");
                            return null;
                        }
                    }
                }
                if (customize.getRules() != null) {
                    if (customValues.get(customize.getName()) != null) {
                        // 校验规则
                        for (CustomizeResponseBean.Rules rule : customize.getRules()) {
                            // Rule checks cast the value to String, so a checkbox, switch or other
                            // non-String value can't go through them.
                            String value = (String) customValues.get(customize.getName());
                            // String.matches tests the whole value against the pattern, not just a
                            // part of it.
                            if ("pattern".equals(rule.getType())) {
                                if (!TextUtils.isEmpty(value) && !value.matches(rule.getPattern())) {//不满⾜校验规则，则进⾏提⽰
                                    ToastHelper.showTextToast(getActivity(), rule.getMessage().getZh());
                                    return null;
                                }
                            } else if ("string".equals(rule.getType())) {
                                if (!TextUtils.isEmpty((String) customValues.get(customize.getName()))) {
                                    // The length must lie within min and max inclusive. With min 2
                                    // and max 5, "abcdef" (length 6) fails and "ab" passes.
                                    if ((((String) customValues.get(customize.getName())).length() > rule.getMax()
                                            || ((String) customValues.get(customize.getName())).length() < rule.getMin())) {//不满⾜校验规则，则进⾏提⽰
                                        ToastHelper.showTextToast(getActivity(), rule.getMessage().getZh());
                                        return null;
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        return customValues;
    }

    /**
     * Opens a date picker that starts on today, or on the date of the time already set for this
     * type, then passes the chosen date on to pickTime.
     */
    public final void pickDate(final String type) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if ("start".equals(type)) {
            if (!TextUtils.isEmpty(startTime)) {
                // formatMinute gives text shaped "Y-M-D h:m". Splitting on "-" yields [Y, M, "D
                // h:m"], and the day is the part before the space.
                String[] array = DateUtils.formatMinute(startTime).split("-");
                year = Integer.parseInt(array[0]);
                // DatePickerDialog months count from zero, so 1 is subtracted here and added back
                // in onDateSet.
                month = Integer.parseInt(array[1]) - 1;
                day = Integer.parseInt(array[2].split(" ")[0]);
            }
        } else {
            if (!TextUtils.isEmpty(endTime)) {
                String[] array = DateUtils.formatMinute(endTime).split("-");
                year = Integer.parseInt(array[0]);
                month = Integer.parseInt(array[1]) - 1;
                day = Integer.parseInt(array[2].split(" ")[0]);
            }
        }
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // The date is sent unpadded: month index 2 and day 7 of year Y become "Y-3-7".
                pickTime(year + "-" + (month + 1) + "-" + dayOfMonth, type);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour time picker that starts at the current time, or at the time already set for
     * this type. The picked time is then checked against the other bound before it is stored.
     */
    public final void pickTime(final String date, final String type) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if ("start".equals(type)) {
            if (!TextUtils.isEmpty(startTime)) {
                String[] array = DateUtils.formatMinute(startTime).split("-");
                hour = Integer.parseInt(array[2].split(" ")[1].split(":")[0]);
                minute = Integer.parseInt(array[2].split(" ")[1].split(":")[1]);
            }
        } else {
            if (!TextUtils.isEmpty(endTime)) {
                String[] array = DateUtils.formatMinute(endTime).split("-");
                hour = Integer.parseInt(array[2].split(" ")[1].split(":")[0]);
                minute = Integer.parseInt(array[2].split(" ")[1].split(":")[1]);
            }
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                String hourString = String.valueOf(hour);
                String minuteString = String.valueOf(minute);
                // Hour and minute are padded to two digits, so 9 and 5 become "09:05".
                if (hourString.length() == 1) {
                    hourString = "0" + hourString;
                }
                if (minuteString.length() == 1) {
                    minuteString = "0" + minuteString;
                }
                if ("start".equals(type)) {
                    startTime = DateUtils.parseToSeconds(date + " " + hourString + ":" + minuteString);
                    if (!TextUtils.isEmpty(endTime)) {
                        // A start later than the end is rejected, but a start equal to the end is
                        // allowed. On rejection startTime is emptied and updateStopTime isn't
                        // reached.
                        if (Long.valueOf(startTime) > Long.valueOf(endTime)) {
                            startTime = "";
                            ToastHelper.showTextToast(getActivity(), getString(R.string.start_time_not_more_than_end_time));
                            return;
                        }
                    }
                    tvStartTime.setText(date + " " + hourString + ":" + minuteString);
                } else if ("end".equals(type)) {
                    endTime = DateUtils.parseToSeconds(date + " " + hourString + ":" + minuteString);
                    if (!TextUtils.isEmpty(startTime)) {
                        // An end at or before the start is rejected, so an end equal to the start
                        // fails even though the same pair is accepted when the start is picked
                        // second.
                        if (Long.valueOf(startTime) >= Long.valueOf(endTime)) {
                            endTime = "";
                            ToastHelper.showTextToast(getActivity(), getString(R.string.end_time_not_less_than_start_time));
                            return;
                        }
                    }
                    tvEndTime.setText(date + " " + hourString + ":" + minuteString);
                }
                updateStopTime();
            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * Writes the minutes between end and start, as given by DateUtils.diffMinutes, or "0" when
     * either time is unset. Setting the text also fires the stop-time watcher, which copies the
     * same text into stopTime.
     */
    public final void updateStopTime() {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            etStopTime.setText("0");
            stopTime = "0";
            return;
        }
        String stop = DateUtils.diffMinutes(Long.valueOf(endTime), Long.valueOf(startTime));
        etStopTime.setText(stop);
        stopTime = stop;
    }

    /**
     * The result arrives later through showCustomize or onFail.
     */
    public final void loadOptions() {
        HashMap<String, String> params = RequestParamFactory.getInstance().getCustomizeParams();
        presenter.loadCustomize(params);
    }

    /**
     * Only RESULT_OK results are handled, and for those the data Intent is expected to be
     * non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_SPARE_PART) {
            selectedSpareParts = (ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) data.getSerializableExtra("SELECTED_SPARE_PART");
            if (selectedSpareParts != null) {
                // Two kinds with counts 3 and 0 give spareSize 2 and sparePartsCount 3. The label
                // stays empty when either number is 0.
                int spareSize = selectedSpareParts.size();
                sparePartsCount = 0;
                for (int i = 0;i < selectedSpareParts.size();i++) {
                    if (selectedSpareParts.get(i).getSpare_parts_cnt() != 0) {
                        sparePartsCount += selectedSpareParts.get(i).getSpare_parts_cnt();
                    }
                }
                TextView tvSpareParts = rootView.findViewById(R.id.tv_spare_parts);
                tvSpareParts.setText(spareSize == 0 || sparePartsCount == 0 ? "" : getString(R.string.parts_count, spareSize, sparePartsCount));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_FAULT_REASON) {
            BraleVelResponseBean faultReasonInfo = (BraleVelResponseBean) data.getSerializableExtra("INTENT_TO_FAULT_REASON");
            // "other" shows the free-text row and clears the solution. Any other reason shows its
            // text and pre-fills the solution with its repair method.
            if ("other".equals(faultReasonInfo.getFault_reason_id())) {
                faultReasonId = faultReasonInfo.getFault_reason_id();
                llOtherFaultReason.setVisibility(View.VISIBLE);
                tvFaultReasonMore.setVisibility(View.GONE);
                tvFaultReasonValue.setText(R.string.other);
                etOtherFaultReason.setFocusable(true);
                etFaultSolution.setText("");

            } else {
                faultReasonId = faultReasonInfo.getFault_reason_id();
                llOtherFaultReason.setVisibility(View.GONE);
                tvFaultReasonMore.setVisibility(View.VISIBLE);
                tvFaultReasonValue.setText("");
                tvFaultReasonMore.setText(faultReasonInfo.getFault_reason());
                etFaultSolution.setText(faultReasonInfo.getFault_repair_method());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_EXPERIENCE) {
            ExperienceReasonBean.ExperienceReason experienceReason = (ExperienceReasonBean.ExperienceReason) data.getSerializableExtra("INTENT_TO_EXPERIENCE");
            etFaultSolution.setText(experienceReason.getFaultSolution());
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_MAINTENANCE_WORKLOAD) {
            workloads = (List<MaintenanceWorkloadBean>) data.getSerializableExtra("MAINTENANCE_WORKLOAD");
            maintenanceTime = data.getStringExtra("MAINTENANCE_TIME");
            // The label is the number of workload entries followed by 人.
            tvMaintenanceWorkload.setText(workloads.size() + "人");
            tvMaintenanceTime.setText(DateUtils.minutesCeil(maintenanceTime));
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_TAKE_PICTURE_) {
            // All three lists are cleared first, so the new result replaces the earlier selection
            // entirely.
            remotePictureUrls.clear();
            localPictureUrls.clear();
            pictureUrls.clear();
            picturePaths = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
            mEtFaultPicture.setText(picturePaths.length + getResources().getString(R.string.unit_picture));
            if (picturePaths.length > 0) {
                llPic.setVisibility(View.VISIBLE);
            } else {
                llPic.setVisibility(View.GONE);
            }
            for (int i = 0; i < picturePaths.length; i++) {
                // "/files/a.jpg" becomes "files/a.jpg" and counts as remote. http and https links
                // pass through encodeUrl, and any other path is read from the device and encoded.
                if (picturePaths[i].startsWith("/files")) {
                    picturePaths[i] = picturePaths[i].substring(1);
                    remotePictureUrls.add(picturePaths[i]);
                }
                else if (picturePaths[i].startsWith("http:") || picturePaths[i].startsWith("https:")){
                    remotePictureUrls.add(ImageCompressor.getInstance(mContext).encodeUrl(picturePaths[i]));
                } else {
                    File file = new File(picturePaths[i]);
                    String encoded = ImageCompressor.getInstance(mContext).encodeFile(file);
                    localPictureUrls.add(encoded);
                }
            }
            // Remote entries are added before local ones, so pictureUrls keeps the same order as
            // the remote and local lists.
            if (remotePictureUrls.size() > 0) {
                pictureUrls.addAll(remotePictureUrls);
            }
            if (localPictureUrls.size() > 0) {
                pictureUrls.addAll(localPictureUrls);
            }
            refreshPictureViews();
            AppLogger.log("----------" + pictureUrls.size() + "----------");
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQ_TAKE_FILE_) {
            remoteFileUrls.clear();
            localFileUrls.clear();
            fileUrls.clear();
            filePaths = data.getStringArrayExtra("ACTIVITY_RESULT_FILE_ARR");
            // The count label reuses the unit_picture string.
            mEtMaintenanceFile.setText(filePaths.length + getResources().getString(R.string.unit_picture));
            llFile.setVisibility(filePaths.length > 0 ? View.VISIBLE : View.GONE);
            // Same classification as pictures, except "/storage" paths also lose their leading
            // slash and count as remote; only the remaining local paths are encoded (Base64
            // of the file's bytes).
            for (int i = 0; i < filePaths.length; i++) {
                if (filePaths[i].startsWith("/files")) {
                    filePaths[i] = filePaths[i].substring(1);
                    remoteFileUrls.add(filePaths[i]);
                } else if (filePaths[i].startsWith("/storage")) {
                    filePaths[i] = filePaths[i].substring(1);
                    remoteFileUrls.add(filePaths[i]);
                } else if (filePaths[i].startsWith("http:") || filePaths[i].startsWith("https:")){
                    remoteFileUrls.add(filePaths[i]);
                } else {
                    File file = new File(filePaths[i]);
                    String encoded = MaintenanceInfoFragment.encodeFile(file);
                    localFileUrls.add(encoded);
                }
            }
            // Remote entries go first, as with pictures.
            if (remoteFileUrls.size() > 0) {
                fileUrls.addAll(remoteFileUrls);
            }
            if (localFileUrls.size() > 0) {
                fileUrls.addAll(localFileUrls);
            }
            refreshFileViews();
            AppLogger.log("----------" + fileUrls.size() + "----------");
        }
    }

    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> getSelectedSpareParts() {
        return selectedSpareParts;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public List<MaintenanceWorkloadBean> getWorkloads() {
        return workloads;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    /**
     * Read from preferences in initData; it is empty when no user id is stored.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Returns the free text when the reason id is "other", and otherwise the label of the picked
     * reason.
     */
    public String getFaultReasonText() {
        String faultReasonText = "";
        if ("other".equals(faultReasonId)) {
            faultReasonText = etOtherFaultReason.getText().toString();
        } else {
            faultReasonText = tvFaultReasonMore.getText().toString();
        }
        return faultReasonText;
    }

    public String getFaultReasonId() {
        return faultReasonId;
    }

    /**
     * Holds the picked reason's repair method or an experience result, unless the user edits it.
     */
    public String getFaultSolution() {
        return etFaultSolution.getText().toString();
    }

    /**
     * The order matters here. Views must be bound before bindListeners and initData touch them,
     * and initData seeds the default workload. setWbType then builds widgets only if a definition
     * is already held, as happens when the view is re-created after the first load.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_quick_order_maintenance_info2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindListeners();
        initData();
        initPopup();
        loadOptions();
        setWbType(wbType);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views that ButterKnife bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each case either prepares an intent and request code, which are started at the end, or acts
     * directly. ClickFilter drops taps that come too fast after the previous one.
     */
    @OnClick({R.id.rl_end_time, R.id.rl_maintenance_workload, R.id.rl_start_time,  R.id.rl_spare_parts,
            R.id.et_maintenance_file_value, R.id.et_fault_picture_value, R.id.rl_fault_reason, R.id.tv_is_spare_parts})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        Intent intent = null;
        int reqCode = 0;
        switch (view.getId()) {
            case R.id.rl_spare_parts:
                intent = new Intent(mContext, MaintenanceSelectedSparePartsActivity.class);
                intent.putExtra("SELECTED_SPARE_PART", selectedSpareParts);
                intent.putExtra("DEVICE_ID", deviceId);
                reqCode = REQ_SPARE_PART;
                break;
            case R.id.rl_start_time:
                // A time that is already set triggers the clear warning first; picking a new one
                // resets the workload.
                if (!TextUtils.isEmpty(startTime)) {
                    showClearWarning("start");
                } else {
                    pickDate("start");
                }
                break;
            case R.id.rl_end_time:
                if (!TextUtils.isEmpty(endTime)) {
                    showClearWarning("end");
                } else {
                    pickDate("end");
                }
                break;
            case R.id.rl_maintenance_workload:
                // Both times are required, because the workload screen gets the end time and the
                // first slot gets the start time.
                if (TextUtils.isEmpty(startTime)) {
                    ToastHelper.showTextToast(getActivity(), "开始时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastHelper.showTextToast(getActivity(), "结束时间不能为空");
                    return;
                }
                // Relies on workloads having the entry and slot that initData adds, so the list
                // must not be empty here.
                workloads.get(0).getTime_list().get(0).setStart_time(startTime);
                intent = new Intent(mContext, MaintenanceWorkloadActivity.class);
                intent.putExtra("MAINTENANCE_WORKLOAD_CAN_MODIFIED", true);
                intent.putExtra("MAINTENANCE_WORKLOAD_LIST", (Serializable) workloads);
                intent.putExtra("MAINTENANCE_WORKLOAD_END_TIME", endTime);
                reqCode = REQ_MAINTENANCE_WORKLOAD;
                break;
            case R.id.rl_fault_reason:
                intent = new Intent(getActivity(), FaultReasonActivity.class);
                intent.putExtra("DEVICE_ID", deviceId);
                intent.putExtra("FAULT_TYPE", faultType);
                reqCode = REQ_FAULT_REASON;
                break;
            case R.id.et_fault_picture_value:
                // This case starts its own activity and leaves intent null, so the generic start
                // below is skipped.
                Intent pictureIntent = new Intent(mContext, ChoosePictureActivity.class);
                if (picturePaths != null && picturePaths.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("BUNDLE_PICTURE_ARR", picturePaths);
                    pictureIntent.putExtras(bundle);
                    pictureIntent.putExtra("hasPic", true);
                }
                startActivityForResult(pictureIntent, REQ_TAKE_PICTURE_);
                break;
            case R.id.et_maintenance_file_value:
                intent = new Intent(mContext, ChooseFileActivity.class);
                if (filePaths != null && filePaths.length > 0) {
                    Bundle bundle = new Bundle();
                    // The existing file params, not raw paths, are handed to the file chooser.
                    bundle.putSerializable("BUNDLE_File_ARR", fileParams);
                    intent.putExtras(bundle);
                    intent.putExtra("hasPic", true);
                }
                reqCode = REQ_TAKE_FILE_;
                break;
            case R.id.tv_is_spare_parts:
                buildLabelList();
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, reqCode);
        }
    }

    /**
     * Merges deleted entries into pictureParams, then returns the entries that are new or deleted.
     * It returns null when pictureParams is empty, and an empty array when it holds only entries
     * starting with "files".
     */
    public ImageReqParamBean[] buildPictureParams() {
        if (deletedPictureParams != null && deletedPictureParams.size() > 0) {
            for (int i = 0; i < deletedPictureParams.size(); i++) {
                // A deleted entry starts as "del". If any current entry has the same file, or a
                // null file, both flags are blanked and the entry isn't appended.
                deletedPictureParams.get(i).setFlag("del");
                boolean state = false;
                for (int j = 0; j < pictureParams.size(); j++) {
                    if (pictureParams.get(j).getFile() != null
                            && pictureParams.get(j).getFile().equals(deletedPictureParams.get(i).getFile())) {
                        deletedPictureParams.get(i).setFlag("");
                        pictureParams.get(j).setFlag("");
                        state = true;
                    } else if (pictureParams.get(j).getFile() == null){
                        deletedPictureParams.get(i).setFlag("");
                        pictureParams.get(j).setFlag("");
                        state = true;
                    }
                }
                if (!state) {
                    pictureParams.add(deletedPictureParams.get(i));
                }
            }
        }
        if (pictureParams != null && pictureParams.size() > 0) {
            changedPictureParams.clear();
            for (int i = 0; i < pictureParams.size(); i++) {
                // An entry is kept when its file is non-empty and doesn't start with "files", or
                // when it is flagged "del". With ["files/a.jpg", encoded b] and nothing deleted,
                // only b is returned.
                if ((!TextUtils.isEmpty(pictureParams.get(i).getFile())
                        && !pictureParams.get(i).getFile().startsWith("files"))
                        || (!TextUtils.isEmpty(pictureParams.get(i).getFlag())
                        && pictureParams.get(i).getFlag().equals("del"))){
                    changedPictureParams.add(pictureParams.get(i));
                }
            }
            ImageReqParamBean[] paramBeans = new ImageReqParamBean[changedPictureParams.size()];
            for (int i = 0; i < changedPictureParams.size(); i++) {
                paramBeans[i] = changedPictureParams.get(i);
            }
            return paramBeans;
        }
        return null;
    }

    /**
     * Each call appends one default workload entry. onCreateView calls it on the fresh list, while
     * resetInfo and showClearWarning clear the list before calling it.
     */
    public final void initData() {
        devicePicViews = new ImageView[]{ivDevicePic1, ivDevicePic2,
                ivDevicePic3,ivDevicePic4, ivDevicePic5};
        filePicViews = new ImageView[]{ivFile1, ivFile2,
                ivFile3,ivFile4, ivFile5};

        // Preference defaults are "/" for the name and "" for the id.
        userName = (String) SpHelper.getPreference(getActivity(), "PREF_USER_NAME", "/");
        userId = (String) SpHelper.getPreference(getActivity(), "PREF_USER_ID", "");
        labelOptions = new CodeMasterDetailBean[]{new CodeMasterDetailBean(), new CodeMasterDetailBean()};
        labelOptions[0].setLabel("是");
        labelOptions[1].setLabel("否");
        for (PrivilegeInfo privileges : Keys.privileges) {
            if ("quickOrder".equals(privileges.getPrivilegePath())) {
                if (privileges.getChildren() == null || privileges.getChildren().length <= 0) {
                    // This break leaves the whole privilege scan, not just the current entry.
                    break;
                }
                for (PrivilegeInfo privilegeInfo : privileges.getChildren()) {
                    if ("uploadFile".equals(privilegeInfo.getPrivilegePath())) {
                        hasUploadPrivilege = true;
                    }
                }
            }
        }
        if (!hasUploadPrivilege) {
            rlUploadFile.setVisibility(View.GONE);
        }
        // The default entry's single time slot takes the current startTime, which may still be
        // empty or null.
        MaintenanceWorkloadBean workloadBean = new MaintenanceWorkloadBean();
        workloadBean.setMaintenance_user_id(userId);
        workloadBean.setMaintenance_user_name(userName);
        List<TimeInfoBean> timeList = new ArrayList<>();
        TimeInfoBean timeBean = new TimeInfoBean();
        timeBean.setStart_time(startTime);
        timeList.add(timeBean);
        workloadBean.setTime_list(timeList);
        workloads.add(workloadBean);
    }

    /**
     * 实例化PopWindow
     */
    public final void initPopup() {
        popupWindow = new ListPopupMenu(getActivity());
        popupWindow.setOnItemClickListener(itemClickListener);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 绑定事件
     */
    public final void bindListeners() {
        etOtherFaultReason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (view.getId() == R.id.et_fault_reason) {
                    if (canScrollEditText(etOtherFaultReason)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        etFaultSolution.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (view.getId() == R.id.et_fault_solution) {
                    if (canScrollEditText(etFaultSolution)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // The switch is set on before its listener is attached, so this call doesn't trigger the
        // listener.
        switchWhetherStop.setChecked(true);
        rlStopTime.setVisibility(View.VISIBLE);
        switchWhetherStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rlStopTime.setVisibility(View.VISIBLE);
                } else {
                    rlStopTime.setVisibility(View.GONE);
                    etStopTime.setText("0");
                    stopTime = "0";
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
                // The local name hides the field, so the field is written through
                // MaintenanceInfoFragment2.this below.
                String stopTime = s.toString().trim();
                // Empty text leaves stopTime as it was. Text that Integer.valueOf can't parse
                // throws NumberFormatException.
                if (!StringUtils.isEmpty(s.toString().trim())) {
                    int stopCount = Integer.valueOf(stopTime);
                    // Values outside 0 to 999999999 only show a toast, and stopTime keeps its
                    // earlier value.
                    if (stopCount < 0 || stopCount > 999999999) {
                        ToastHelper.showTextToast(mContext, "停机时间过长");
                    } else {
                        MaintenanceInfoFragment2.this.stopTime = stopTime;
                    }
                }
            }
        });
    }

    /**
     * 判断是否可滚动
     */
    public final boolean canScrollEditText(EditText editText) {
        int scrollY = editText.getScrollY();
        int lineHeight = editText.getLayout().getHeight();
        int EditHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollHegit = lineHeight - EditHeight;
        if (scrollHegit == 0) {
            return false;
        } else if (scrollY > 0 || scrollY < scrollHegit - 1) {
            return true;
        }
        return false;
    }

    /**
     * Cancel only closes the dialog. Confirm drops the workload and its time, re-adds the default
     * entry, then opens the picker, which starts at the time still set for this type.
     */
    public final void showClearWarning(final String type) {
        DialogUtils.showConfirmDialog(getActivity(), getResources().getString(R.string.tips),
                getResources().getString(R.string.maintenance_empty_warning),
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),
                false,
                (dialog, which) -> {
                    dialog.dismiss();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    workloads.clear();
                    maintenanceTime = "";
                    tvMaintenanceWorkload.setText("");
                    tvMaintenanceTime.setText("");
                    initData();
                    pickDate(type);
                });

    }

    public boolean isWhetherStop() {
        return whetherStop;
    }

}
