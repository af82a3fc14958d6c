/*
 * Shows one repair record's device-fault details as read-only rows, a strip of up to five
 * thumbnails and extra form widgets built from field definitions. onCreateView inflates the layout
 * and lets ButterKnife fill the annotated fields. bindViews then takes the key and value text of
 * each row, sets the fixed labels and wires the touch and click handlers. A caller passes the
 * record as a map to bindData, which fills the rows, shows the pictures and appends the extra
 * widgets. setCustomizes must be called before bindData for those widgets to appear, and bindData
 * only works once the view has been created.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail2.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.picture.PictureActivity;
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
import app.util2.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报修记录详情-设备故障
 */
public class DeviceFaultFragment2 extends BaseFragment {

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroy calls unbind on it, which
     * sets every annotated view field back to null.
     */
    public Unbinder unbinder;
    /**
     * Inflated layout root; onCreateView binds against it and then returns it.
     */
    public View rootView;
    /**
     * Raw record map from the last bindData call; each add*Widget method reads its field's value
     * from it under the field's name, so it must be set before addCustomizeWidgets runs.
     */
    public HashMap<String, Object> dataMap;

    /**
     * Container that receives the header and the custom field widgets, after whatever children the
     * layout already holds.
     */
    @BindView(R.id.ll_fault_fragment)
    public LinearLayout llFaultFragment;

    /**
     * Each row layout holds a tv_key label and a tv_value text; because every row reuses those two
     * ids, bindViews must search inside the row and not from the root.
     */
    @BindView(R.id.rl_order_no)
    public RelativeLayout mRlOrderNo;

    @BindView(R.id.rl_order_time)
    public RelativeLayout mRlOrderTime;

    @BindView(R.id.rl_occur_time)
    public RelativeLayout mRlOccurTime;

    @BindView(R.id.rl_class)
    public RelativeLayout mRlClass;

    @BindView(R.id.rl_shop)
    public RelativeLayout mRlShop;

    @BindView(R.id.rl_order_person)
    public RelativeLayout mRlOrderPerson;

    @BindView(R.id.rl_repair_type)
    public RelativeLayout mRlRepairType;

    @BindView(R.id.rl_fault_type)
    public RelativeLayout mRlFaultType;

    @BindView(R.id.rl_emergency_level)
    public RelativeLayout mRlEmergencyLevel;

    /**
     * Row with the picture count; bindData makes it clickable when the record has pictures and
     * removes it from the layout when it has none.
     */
    @BindView(R.id.rl_fault_picture)
    public RelativeLayout mRlFaultPicture;

    /**
     * Free-text fault description; bindViews makes it scroll inside its own height.
     */
    @BindView(R.id.tv_description)
    public TextView mTvDescription;

    /**
     * Strip holding the five thumbnail slots, visible only when the record has pictures.
     */
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;

    /**
     * Five fixed thumbnail slots; pictureViews puts them in order, so picture i is shown in slot
     * i.
     */
    @BindView(R.id.iv_pic_1)
    public ImageView ivPic1;

    @BindView(R.id.iv_pic_2)
    public ImageView ivPic2;

    @BindView(R.id.iv_pic_3)
    public ImageView ivPic3;

    @BindView(R.id.iv_pic_4)
    public ImageView ivPic4;

    @BindView(R.id.iv_pic_5)
    public ImageView ivPic5;

    /**
     * Required-field marker, hidden by bindViews because this screen only displays values.
     */
    @BindView(R.id.tv_required)
    public TextView tvRequired;

    /**
     * Label and value TextViews taken from the rows by bindViews; the labels get fixed strings
     * there, and bindData writes the values.
     */
    public TextView orderNoKey, orderNoValue,
            orderTimeKey, orderTimeValue,
            occurTimeKey, occurTimeValue,
            classKey, classValue,
            shopKey, shopValue,
            orderPersonKey, orderPersonValue,
            repairTypeKey, repairTypeValue,
            faultTypeKey, faultTypeValue,
            emergencyLevelKey, emergencyLevelValue,
            faultPictureKey, faultPictureValue;

    /**
     * Thumbnail slots in display order, built at the end of bindViews; its length of five is what
     * caps showPictures at five thumbnails.
     */
    public ImageView[] pictureViews;
    /**
     * Image list of the last bound record, handed whole to PictureActivity; null when the record
     * has no image list.
     */
    public PictureBean[] pictures;

    /**
     * Extra field definitions; it starts empty, so addCustomizeWidgets adds nothing until
     * setCustomizes supplies a list.
     */
    public List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.fragment_device_fault2, container, false);
        // Binding has to happen before bindViews, which reads the row layouts this call fills in.
        unbinder = ButterKnife.bind(this, this.rootView);
        bindViews();
        return this.rootView;
    }

    /**
     * Runs once for each created view: it takes each row's key and value TextViews, sets the
     * labels and attaches the description and picture-row handlers.
     */
    public final void bindViews() {
        orderNoKey = mRlOrderNo.findViewById(R.id.tv_key);
        orderNoValue = mRlOrderNo.findViewById(R.id.tv_value);
        orderTimeKey = mRlOrderTime.findViewById(R.id.tv_key);
        orderTimeValue = mRlOrderTime.findViewById(R.id.tv_value);
        occurTimeKey = mRlOccurTime.findViewById(R.id.tv_key);
        occurTimeValue = mRlOccurTime.findViewById(R.id.tv_value);
        classKey = mRlClass.findViewById(R.id.tv_key);
        classValue = mRlClass.findViewById(R.id.tv_value);
        shopKey = mRlShop.findViewById(R.id.tv_key);
        shopValue = mRlShop.findViewById(R.id.tv_value);
        orderPersonKey = mRlOrderPerson.findViewById(R.id.tv_key);
        orderPersonValue = mRlOrderPerson.findViewById(R.id.tv_value);
        repairTypeKey = mRlRepairType.findViewById(R.id.tv_key);
        repairTypeValue = mRlRepairType.findViewById(R.id.tv_value);
        faultTypeKey = mRlFaultType.findViewById(R.id.tv_key);
        faultTypeValue = mRlFaultType.findViewById(R.id.tv_value);
        emergencyLevelKey = mRlEmergencyLevel.findViewById(R.id.tv_key);
        emergencyLevelValue = mRlEmergencyLevel.findViewById(R.id.tv_value);
        faultPictureKey = mRlFaultPicture.findViewById(R.id.tv_key);
        faultPictureValue = mRlFaultPicture.findViewById(R.id.tv_value);

        // Lets the description scroll inside its fixed height instead of growing with its text.
        mTvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While a finger is down or moving on the description, the parent is asked not to
        // intercept, so an outer scrolling container does not take over the gesture; on ACTION_UP
        // interception is allowed again.
        mTvDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false keeps the event flowing to the TextView, so its own scrolling
                // still happens.
                return false;
            }
        });

        orderNoKey.setText(getString(R.string.repair_order_no));
        orderTimeKey.setText(getString(R.string.order_time));
        occurTimeKey.setText(getString(R.string.occur_time));
        classKey.setText(getString(R.string.repair_class));
        shopKey.setText(getString(R.string.occurrence_shop));
        orderPersonKey.setText(getString(R.string.repair_person));
        repairTypeKey.setText(getString(R.string.repair_type));
        faultTypeKey.setText(getString(R.string.fault_type));
        emergencyLevelKey.setText(getString(R.string.emergency_level));
        faultPictureKey.setText(R.string.fault_picture);

        mRlFaultPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap is dropped, so one double tap does not start PictureActivity
                // twice.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                openPictureActivity();
            }
        });

        tvRequired.setVisibility(View.GONE);

        // The order here sets which slot shows which picture index in showPictures.
        pictureViews = new ImageView[]{ivPic1, ivPic2, ivPic3, ivPic4, ivPic5};
    }

    /**
     * Converts the map to a typed RepairDetailBean by writing it to JSON and reading it back with
     * fastjson, so a bean field is filled only when a map key matches its property name. A text
     * row whose value is null or empty shows the empty placeholder instead.
     */
    public void bindData(HashMap<String, Object> dataMap) {
        this.dataMap = dataMap;
        RepairDetailBean faultBean = JSON.parseObject(JSON.toJSONString(dataMap), RepairDetailBean.class);
        if (TextUtils.isEmpty(faultBean.getRepairID())) {
            orderNoValue.setText(R.string.empty_placeholder);
        } else {
            orderNoValue.setText(faultBean.getRepairID());
        }
        if (TextUtils.isEmpty(faultBean.getRepairTime())) {
            orderTimeValue.setText(R.string.empty_placeholder);
        } else {
            // Both timestamps go through DateUtils.formatMinute, and only non-empty values reach
            // it.
            orderTimeValue.setText(DateUtils.formatMinute(faultBean.getRepairTime()));
        }
        if (TextUtils.isEmpty(faultBean.getFaultTime())) {
            occurTimeValue.setText(R.string.empty_placeholder);
        } else {
            occurTimeValue.setText(DateUtils.formatMinute(faultBean.getFaultTime()));
        }
        if (TextUtils.isEmpty(faultBean.getClassName())) {
            classValue.setText(R.string.empty_placeholder);
        } else {
            classValue.setText(faultBean.getClassName());
        }
        if (TextUtils.isEmpty(faultBean.getShop_name())) {
            shopValue.setText(R.string.empty_placeholder);
        } else {
            shopValue.setText(faultBean.getShop_name());
        }
        if (TextUtils.isEmpty(faultBean.getRepairUserName())) {
            orderPersonValue.setText(R.string.empty_placeholder);
        } else {
            orderPersonValue.setText(faultBean.getRepairUserName());
        }
        if (TextUtils.isEmpty(faultBean.getRepairTypeName())) {
            repairTypeValue.setText(R.string.empty_placeholder);
        } else {
            repairTypeValue.setText(faultBean.getRepairTypeName());
        }
        if (TextUtils.isEmpty(faultBean.getFaultTypeName())) {
            faultTypeValue.setText(R.string.empty_placeholder);
        } else {
            faultTypeValue.setText(faultBean.getFaultTypeName());
        }
        if (TextUtils.isEmpty(faultBean.getRepairPriorName())) {
            emergencyLevelValue.setText(R.string.empty_placeholder);
        } else {
            emergencyLevelValue.setText(faultBean.getRepairPriorName());
        }
        // The description is set directly, with no placeholder; a null value leaves the view
        // empty.
        mTvDescription.setText(faultBean.getFaultDescribe());
        // With pictures, the row text is the count followed by the unit_picture string (three
        // pictures give "3" plus that unit), and the row becomes clickable. With no pictures, both
        // the row and the thumbnail strip are removed from the layout.
        if (faultBean.getImgList() != null && faultBean.getImgList().length > 0) {
            faultPictureValue.setText(faultBean.getImgList().length + getString(R.string.unit_picture));
            mRlFaultPicture.setClickable(true);
            llPic.setVisibility(View.VISIBLE);
            showPictures(faultBean.getImgList());
        } else {
            faultPictureValue.setText("");
            mRlFaultPicture.setClickable(false);
            mRlFaultPicture.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
        }
        // Saved for openPictureActivity, which sends this exact array.
        this.pictures = faultBean.getImgList();
        // Called last, so dataMap is already set when each widget reads its value.
        addCustomizeWidgets();
    }

    /**
     * Only addCustomizeWidgets reads this list, so it has to be set before bindData is called.
     */
    public void setCustomizes(List<CustomizeResponseBean.Customize> customizes) {
        this.customizes = customizes;
    }

    /**
     * Fills the thumbnail slots in order from the array. With seven pictures, slots 0 to 4 are
     * filled and the loop breaks at i = 5, but tapping any slot still sends all seven full-size
     * URLs to the viewer.
     */
    public final void showPictures(final PictureBean[] bean) {
        PictureBean[] pictures = bean;
        for (int i = 0; i < pictures.length; i++) {
            if (i > 4) {
                break;
            }
            // Copied into a final local so each listener keeps its own slot index as the viewer's
            // starting position.
            final int fixedIndex = i;
            pictureViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到图片查看详情界面
                    String[] showBigPictures = new String[pictures.length];
                    for (int j = 0; j < pictures.length; j++) {
                        showBigPictures[j] = ServerConfig.iottpmUrl + pictures[j].getImgUrl();
                    }
                    Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", fixedIndex);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", showBigPictures);
                    startActivity(intent);
                }
            });
            pictureViews[i].setVisibility(View.VISIBLE);
            String mUrl = ServerConfig.iottpmUrl + pictures[i].getImgSmallUrl();
            // Glide.with(this) ties the load to this fragment's lifecycle; the small image is
            // decoded as a Bitmap, with ImageLoader.loadFailOptions applied before the request
            // goes into the slot.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                    .asBitmap();
            requestBuilder.load(mUrl);
            requestBuilder.apply(ImageLoader.loadFailOptions()).into(pictureViews[i]);
        }
    }

    /**
     * Adds one header widget and then one widget per field, picked by its widget type. A select
     * becomes a checkbox-style chooser when its option allows multiple values and a radio chooser
     * when it does not. A type not listed here adds nothing, and a null or empty list adds nothing
     * at all, header included.
     */
    public final void addCustomizeWidgets() {
        if (customizes != null && customizes.size() > 0) {
            addTxtWidget();
            for (CustomizeResponseBean.Customize customize : customizes) {
                if ("checkbox".equals(customize.getWidget())) {
                    addCheckboxWidget(customize);
                }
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
     * Appends the header text widget, which has no field definition and no value, before the field
     * widgets.
     */
    public final void addTxtWidget() {
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTxt, params);
    }

    /**
     * Hidden fields add nothing. Otherwise the input widget is appended, made non-clickable so it
     * only displays, and given dataMap's value under the field name; that value is null when the
     * record has no such key.
     */
    public final void addInputWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeInput, params);
        customizeInput.setClickable(false);
        customizeInput.setValue(dataMap.get(customize.getName()));
    }

    /**
     * Works like addInputWidget, using the numeric input widget.
     */
    public final void addInputNumberWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeInputNumber, params);
        customizeInputNumber.setClickable(false);
        customizeInputNumber.setValue(dataMap.get(customize.getName()));
    }

    /**
     * Works like addInputWidget, using the multi-line text widget.
     */
    public final void addTextAreaWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTextArea, params);
        customizeTextArea.setClickable(false);
        customizeTextArea.setValue(dataMap.get(customize.getName()));
    }

    /**
     * Used both for "checkbox" fields and for multiple-choice "select" fields; the "checkbox" mode
     * string tells CustomizeDialogChoose how to present the choices.
     */
    public final void addCheckboxWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose customizeDialogChoose =
                new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeDialogChoose, params);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(dataMap.get(customize.getName()));
    }

    /**
     * Used both for "radio" fields and for single-choice "select" fields, through
     * CustomizeDialogChoose in "radio" mode.
     */
    public final void addRadioWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose customizeDialogChoose =
                new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeDialogChoose, params);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(dataMap.get(customize.getName()));
    }

    /**
     * Date fields reuse CustomizeDialogChoose, here in "datePicker" mode.
     */
    public final void addDatePickerWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose customizeDialogChoose =
                new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeDialogChoose, params);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(dataMap.get(customize.getName()));
    }

    /**
     * Works like addInputWidget, using the switch widget.
     */
    public final void addSwitchWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeSwitch customizeSwitch =
                new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeSwitch, params);
        customizeSwitch.setClickable(false);
        customizeSwitch.setValue(dataMap.get(customize.getName()));
    }

    /**
     * Nothing to load here; the record arrives through bindData.
     */
    @Override
    public void initData() {

    }

    /**
     * Passes the stored pictures array to PictureActivity. It is reached only from the picture
     * row, which bindData hides when there are no pictures.
     */
    public final void openPictureActivity() {
        Intent intent = new Intent(mContext, PictureActivity.class);
        intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pictures);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the annotated view fields are null; a second unbind on the same handle
        // throws.
        unbinder.unbind();
    }
}
