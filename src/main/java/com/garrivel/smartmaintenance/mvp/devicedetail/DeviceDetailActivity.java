/*
 * Shows one device's fixed attributes, pictures and form-defined extra fields as a read-only page.
 * loadDeviceDetail requests the record. showRecords keeps the raw map, converts it into a
 * DeviceDetailBean, fills the fixed views and thumbnails, and only then calls loadCustomizeFields.
 * showCustomize walks the returned field definitions and appends one non-clickable widget per
 * visible field, filling each from the map showRecords kept, so the detail must arrive first. A
 * title-bar popup opens maintenance, in/out and inspection history screens for the same device.
 */
package com.garrivel.smartmaintenance.mvp.devicedetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceInoutResumeActivity;
import com.garrivel.smartmaintenance.mvp.deviceresume.DeviceMaintenanceResumeActivity;
import com.garrivel.smartmaintenance.mvp.inspecthistory.DeviceInspectHistoryActivity;
import com.garrivel.smartmaintenance.mvp.picture.PictureActivity;
import com.garrivel.smartmaintenance.mvp.picture.ShowPictureDetailActivity;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;

import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import repairrecord.RepairRecordListener;
import repairrecord.RepairRecordModel;
import repairrecord.RepairRecordPresenter;
import repairrecord.RepairRecordView;
import app.util2.ImageLoader;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import app.util2.LoadingDialog;
import app.bubble.BubblePopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.config.ServerConfig;
import app.config.RequestParamFactory;
import app.constant.Keys;

import java.util.HashMap;
import java.util.List;

public class DeviceDetailActivity extends BaseActivity implements RepairRecordView, CustomizeView {

    /**
     * The activity passes itself to both presenters. Their results come back through the
     * RepairRecordView and CustomizeView methods below.
     */
    public RepairRecordListener devicePresenter;
    /**
     * Fetches the custom field definitions for the maintenance type; used only after the detail
     * has loaded.
     */
    public CustomizeTrigger maintenancePresenter;
    public String deviceId;
    /**
     * Passed in by the caller and sent with both requests. It also selects typeName and the custom
     * field set.
     */
    public String maintenanceType;
    /**
     * Display name of the maintenance type, spliced into the title and key labels. It stays null
     * when no entry in Keys.wbTypes matches.
     */
    public String typeName;
    public BubblePopup morePopup;
    /**
     * Five thumbnail slots in display order, filled in initListener. showPictures indexes it by
     * picture position.
     */
    public ImageView[] picViews;
    /**
     * Raw detail response keyed by field name. The add*Field builders read custom values from it,
     * so it must be set before showCustomize runs.
     */
    public HashMap<String, Object> customizeValues;      // 字段集合
    public DeviceDetailBean deviceDetail;                // 设备详情

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;

    @BindView(R.id.ll_device_detail)
    public LinearLayout llDeviceDetail;

    @BindView(R.id.tv_name_key)
    public TextView mTvNameKey;
    @BindView(R.id.tv_type_key)
    public TextView mTvTypeKey;
    @BindView(R.id.tv_picture_key)
    public TextView mTvPictureKey;

    @BindView(R.id.et_code)
    public TextView mEtAssetCode;           // 资产编号
    @BindView(R.id.et_name)
    public TextView mEtName;                // 资产名称
    @BindView(R.id.et_location)
    public TextView mEtLocation;            // 安装地点
    @BindView(R.id.et_model)
    public TextView mEtModel;               // 型号规格
    @BindView(R.id.et_type)
    public TextView mEtType;                // 设备分类
    @BindView(R.id.et_manufacturer)
    public TextView mEtManufacturer;        // 生产厂商
    @BindView(R.id.et_supplier)
    public TextView mEtSupplier;            // 供应厂商
    @BindView(R.id.et_department)
    public TextView mEtDepartment;          // 所属部门
    @BindView(R.id.et_owner)
    public TextView mEtOperator;          // 管理人员
    @BindView(R.id.et_buy_date)
    public TextView mEtBuyDate;             // 购入日期
    @BindView(R.id.et_use_date)
    public TextView mEtUseDate;             // 启用日期
    @BindView(R.id.et_remark)
    public EditText mEtRemarks;             // 备注
    @BindView(R.id.tv_picture_value)
    public TextView mTvPicture;
    @BindView(R.id.iv_arrow)
    public ImageView mIvArrow;

    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    @BindView(R.id.iv_img1)
    public ImageView ivPic1;
    @BindView(R.id.iv_img2)
    public ImageView ivPic2;
    @BindView(R.id.iv_img3)
    public ImageView ivPic3;
    @BindView(R.id.iv_img4)
    public ImageView ivPic4;
    @BindView(R.id.iv_img5)
    public ImageView ivPic5;




    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Either extra may be absent and leave the field null. A null maintenanceType then matches
        // no entry in the loop below.
        deviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        maintenanceType = intent.getStringExtra("INTENT_KEY_MAINTENANCE_TYPE");

        WbTypeInfo[] wbTypes = Keys.wbTypes;
        // There is no break, so if several entries share the type, the last one wins.
        for (WbTypeInfo w : wbTypes) {
            if (w.getWbType().equals(maintenanceType)) {
                typeName = w.getTypeName();
            }
        }

        // Reapplies the title now that typeName is known.
        initView();
    }

    @Override
    public void initPresenter() {
        devicePresenter = new RepairRecordPresenter(this, this, new RepairRecordModel());
        maintenancePresenter = new CustomizePresenter(this, this, new CustomizeRequest());
    }

    @Override
    public void initListener() {
        morePopup = new BubblePopup(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_device_detail_more, null);
        LinearLayout llMaintenance = contentView.findViewById(R.id.ll_maintenance_resume);
        LinearLayout llChange = contentView.findViewById(R.id.ll_change_resume);
        LinearLayout llInspectHistory = contentView.findViewById(R.id.ll_inspect_history);
        // Each menu entry closes the popup before starting its screen. Only the maintenance
        // history screen also receives the maintenance type.
        llMaintenance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                Intent intent = new Intent(DeviceDetailActivity.this, DeviceMaintenanceResumeActivity.class);
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
                intent.putExtra("INTENT_KEY_MAINTENANCE_TYPE", maintenanceType);
                startActivity(intent);
            }
        });
        llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                Intent intent = new Intent(DeviceDetailActivity.this, DeviceInoutResumeActivity.class);
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
                startActivity(intent);
            }
        });
        llInspectHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                Intent intent = new Intent(DeviceDetailActivity.this, DeviceInspectHistoryActivity.class);
                intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
                startActivity(intent);
            }
        });
        morePopup.setBubbleContent(contentView);

        // Stops a scrolling parent from taking over the gesture while the finger is on the remark
        // box, so the box itself can scroll. The parent gets the gesture back on ACTION_UP.
        // Returning false still lets the EditText handle the event normally.
        mEtRemarks.setOnTouchListener(new View.OnTouchListener() {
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


        picViews = new ImageView[] {
                ivPic1,
                ivPic2,
                ivPic3,
                ivPic4,
                ivPic5,
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before setKeyLabels writes to them and before any response callback
        // fills them.
        bindViews(this);

        setKeyLabels();
        // Starts the request chain: the detail call here, then the custom field call from
        // showRecords.
        loadDeviceDetail();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.tv_picture_value})
    public void onViewClicked(View view) {
        // Fast repeat taps are dropped before dispatch.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                // Back always reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ib_title_right:
                // Opens the history menu built in initListener, anchored to the title-bar button.
                morePopup.showAtAnchor(view, 80, 600.0F);
                break;
            case R.id.tv_picture_value: {
                // Reachable only when showRecords found pictures, because it makes the label
                // unclickable otherwise. The whole picture array goes to PictureActivity.
                Intent intent = new Intent(this, PictureActivity.class);
                intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", deviceDetail.getImgList());
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public <T> void onFail(T baseBean) {
        // Closes the loading dialog even when no error body came back. A non-null body is read as
        // a BaseBean, and its message is shown.
        LoadingDialog.dismissLoading();
        if (baseBean != null) {
            BaseBean bean = (BaseBean) baseBean;
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    @Override
    public <T> void showCustomize(T customizeResponse) {
        com.garrivel.smartmaintenance.bean.CustomizeResponseBean data = (com.garrivel.smartmaintenance.bean.CustomizeResponseBean) customizeResponse;
        // A null or empty definition list adds nothing, not even the leading text view.
        if (data.getCustomize() != null && data.getCustomize().length > 0) {
            // A single CustomizeTxt goes in ahead of all custom fields.
            addTextField();
            for (com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize c : data.getCustomize()) {
                // Checkbox and multiple select both use the checkbox chooser, while single select
                // and radio both use the radio chooser. A widget string not listed here adds no
                // view. The tests are separate ifs, but the widget strings differ, so each field
                // matches at most one.
                if ("checkbox".equals(c.getWidget())) {
                    addCheckboxField(c);
                }
                if ("select".equals(c.getWidget()) && c.getOption().isMultiple()) {
                    //如果select类型中multiple字段为true, 按多选处理
                    addCheckboxField(c);
                }
                if ("select".equals(c.getWidget()) && !c.getOption().isMultiple()) {
                    addRadioField(c);
                }
                if ("textarea".equals(c.getWidget())) {
                    addTextAreaField(c);
                }
                if ("inputNumber".equals(c.getWidget())) {
                    addInputNumberField(c);
                }
                if ("input".equals(c.getWidget())) {
                    addInputField(c);
                }
                if ("radio".equals(c.getWidget())) {
                    addRadioField(c);
                }
                if ("datePicker".equals(c.getWidget())) {
                    addDatePickerField(c);
                }
                if ("switch".equals(c.getWidget())) {
                    addSwitchField(c);
                }
            }
        }
    }

    @Override
    public <T> void showRecords(T result) {
        LoadingDialog.dismissLoading();
        // A null result skips every view update, but the custom field request after this block
        // still goes out.
        if (result != null) {
            // The raw map is kept for custom field lookups. The JSON round trip below turns the
            // same data into a typed bean.
            customizeValues = (HashMap<String, Object>) result;
            deviceDetail = JSON.parseObject(JSON.toJSONString(customizeValues), DeviceDetailBean.class);
            // Each fixed field is written only when non-empty, so a missing value keeps the
            // layout's default text.
            if (!TextUtils.isEmpty(deviceDetail.getDeviceId())) {
                mEtAssetCode.setText(deviceDetail.getDeviceId());
            }
            if (!TextUtils.isEmpty(deviceDetail.getDeviceName())) {
                mEtName.setText(deviceDetail.getDeviceName());
            }
            if (!TextUtils.isEmpty(deviceDetail.getDevicePlace())) {
                mEtLocation.setText(deviceDetail.getDevicePlace());
            }
            if (!TextUtils.isEmpty(deviceDetail.getDeviceSpec())) {
                mEtModel.setText(deviceDetail.getDeviceSpec());
            }
            if (!TextUtils.isEmpty(deviceDetail.getDeviceTypeName())) {
                mEtType.setText(deviceDetail.getDeviceTypeName());
            }
            if (!TextUtils.isEmpty(deviceDetail.getManufacturer())) {
                mEtManufacturer.setText(deviceDetail.getManufacturer());
            }
            if (!TextUtils.isEmpty(deviceDetail.getSupplier())) {
                mEtSupplier.setText(deviceDetail.getSupplier());
            }
            if (!TextUtils.isEmpty(deviceDetail.getDeptName())) {
                mEtDepartment.setText(deviceDetail.getDeptName());
            }
            if (!TextUtils.isEmpty(deviceDetail.getOperatorListStr())) {
                mEtOperator.setText(deviceDetail.getOperatorListStr());
            }
            if (!TextUtils.isEmpty(deviceDetail.getBuyDateStr())) {
                mEtBuyDate.setText(deviceDetail.getBuyDateStr());
            }
            if (!TextUtils.isEmpty(deviceDetail.getUseDateStr())) {
                mEtUseDate.setText(deviceDetail.getUseDateStr());
            }
            // Remarks are set without a check, so a null value leaves the box empty.
            mEtRemarks.setText(deviceDetail.getRemarks());
            if (deviceDetail.getImgList() != null && deviceDetail.getImgList().length > 0) {
                // The label is the count followed by a unit string; for example, three pictures
                // give "3" plus unit_picture.
                mTvPicture.setText(deviceDetail.getImgList().length + getResources().getString(R.string.unit_picture));
                mTvPicture.setClickable(true);
                mIvArrow.setVisibility(View.VISIBLE);
                llPic.setVisibility(View.VISIBLE);
                showPictures(deviceDetail.getImgList());
            } else {
                mTvPicture.setText("");
                // With a null or empty list, the label is blank and not clickable, which keeps
                // onViewClicked from opening PictureActivity.
                mTvPicture.setClickable(false);
                mIvArrow.setVisibility(View.GONE);
            }
        }
        // 加载动态字段
        loadCustomizeFields();
    }

    @Override
    public void initView() {
        mTvTitle.setText(String.format(getString(R.string.device_detail_title_splice), typeName));

        mIbTitleLeft.setVisibility(View.VISIBLE);
        mIbTitleRight.setVisibility(View.VISIBLE);
        // The right title button becomes the entry point to the history popup.
        mIbTitleRight.setBackground(getDrawable(R.drawable.ic_more_title));

    }

    public final void addTextField() {
        final CustomizeTxt cInput = new CustomizeTxt(this);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceDetail.addView(cInput, param2);
    }

    /**
     * Shared pattern of the add*Field builders. A hidden field adds nothing. Otherwise a widget
     * for the definition is appended to llDeviceDetail in arrival order and made non-clickable so
     * the page stays read-only. It is then given the value stored under the field's name in
     * customizeValues.
     */
    public final void addCheckboxField(final com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) return;
        final CustomizeDialogChoose cInput = new CustomizeDialogChoose(this, customize, "checkbox");
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceDetail.addView(cInput, param2);
        cInput.setClickable(false);
        cInput.setValue(customizeValues.get(customize.getName()));
    }

    /**
     * Single select and radio definitions both land here, shown with the chooser in radio mode.
     */
    public final void addRadioField(final com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) return;
        final CustomizeDialogChoose cInput = new CustomizeDialogChoose(this, customize, "radio");
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceDetail.addView(cInput, param2);
        cInput.setClickable(false);
        cInput.setValue(customizeValues.get(customize.getName()));
    }

    /**
     * Dates use the same chooser as checkboxes and radios, in datePicker mode.
     */
    public final void addDatePickerField(final com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) return;
        final CustomizeDialogChoose cInput = new CustomizeDialogChoose(this, customize, "datePicker");
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceDetail.addView(cInput, param2);
        cInput.setClickable(false);
        cInput.setValue(customizeValues.get(customize.getName()));
    }

    public final void addInputField(final com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) return;
        final CustomizeInput cInput = new CustomizeInput(this, customize);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceDetail.addView(cInput, param2);
        cInput.setClickable(false);
        cInput.setValue(customizeValues.get(customize.getName()));
    }

    public final void addInputNumberField(final com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) return;
        final CustomizeInputNumber cInput = new CustomizeInputNumber(this, customize);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceDetail.addView(cInput, param2);
        cInput.setClickable(false);
        cInput.setValue(customizeValues.get(customize.getName()));
    }

    public final void addSwitchField(final com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) return;
        final CustomizeSwitch cInput = new CustomizeSwitch(this, customize);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceDetail.addView(cInput, param2);
        cInput.setClickable(false);

        cInput.setValue(customizeValues.get(customize.getName()));
    }

    public final void addTextAreaField(final com.garrivel.smartmaintenance.bean.CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) return;
        final CustomizeTextArea cInput = new CustomizeTextArea(this, customize);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDeviceDetail.addView(cInput, param2);
        cInput.setClickable(false);
        cInput.setValue(customizeValues.get(customize.getName()));
    }


    public final void loadCustomizeFields() {
        // The field set is requested per maintenance type, not per device. The values come from
        // the device record already stored in customizeValues.
        HashMap<String, String> params = RequestParamFactory.getInstance().deviceTableParams(maintenanceType);
        maintenancePresenter.loadCustomize(params);
    }

    public final void loadDeviceDetail() {
        // The dialog is closed in showRecords or onFail, whichever callback fires.
        LoadingDialog.showLoading(this);
        // Identifies the record by device id together with maintenance type.
        HashMap<String, String> params = RequestParamFactory.getInstance().codeAndNameParams(deviceId, maintenanceType);
        devicePresenter.loadRecords(params);
    }

    /**
     * Each key label splices typeName into its format string. This runs from onCreate, so typeName
     * must already be set by then for the labels to name the type.
     */
    public final void setKeyLabels() {
        mTvNameKey.setText(String.format(getString(R.string.device_name_splice), typeName));
        mTvTypeKey.setText(String.format(getString(R.string.device_type_splice), typeName));
        mTvPictureKey.setText(String.format(getString(R.string.device_detail_picture_splice), typeName));
    }

    public final void showPictures(PictureBean[] list) {
        // Walks the picture list but fills at most five slots, because the break at position 5
        // matches picViews' length. With seven pictures, slots 0 to 4 are filled and the last two
        // get no thumbnail.
        for (int i = 0; i < list.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            if (position > 4) {
                break;
            }
            picViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built on tap from the full list, so the viewer gets every picture, not just
                    // the five shown. Tapping the third slot of seven opens index 2 with all seven
                    // URLs.
                    String[] pictureArr = new String[list.length];
                    for (int i = 0; i < list.length; i++) {
                        // 获取图片的网络地址
                        String picUrl =  ServerConfig.iottpmUrl + list[i].getImgUrl();
                        pictureArr[i] = picUrl;
                    }
                    Intent intent = new Intent(DeviceDetailActivity.this, ShowPictureDetailActivity.class);
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pictureArr);
                    startActivity(intent);
                }
            });
            // A slot is made visible only once it has a picture. Slots past the list's length keep
            // the visibility the layout gave them.
            picViews[i].setVisibility(View.VISIBLE);
            // Image paths are prefixed with ServerConfig.iottpmUrl, the same way as in the tap
            // handler.
            String picUrl = ServerConfig.iottpmUrl + list[i].getImgUrl();
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(picUrl);
            // Loads the image as a bitmap, applies the shared failure options, and places it in
            // the slot.
            requestBuilder.apply(ImageLoader.loadFailOptions()).into(picViews[i]);
        }
    }
}
