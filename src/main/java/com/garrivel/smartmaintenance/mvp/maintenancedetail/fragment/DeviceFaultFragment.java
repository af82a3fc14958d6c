/*
 * Shows the fault part of a maintenance order as read-only rows. onCreateView inflates the layout,
 * binds the views and then runs bindViews, which finds each row's key and value text views and
 * sets the labels; showDetail can only fill rows after that. showDetail keeps the raw response map
 * in customValues and fills the fixed rows from a bean parsed out of that same map. It then shows
 * up to five thumbnails and appends one display-only view per custom field from the list handed in
 * earlier through setCustomizes. setCustomizes must therefore run before showDetail for custom
 * fields to appear, and each custom view reads its value from customValues by field name.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail.fragment;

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
import com.garrivel.smartmaintenance.bean.MaintenanceDetailBean;
import com.garrivel.smartmaintenance.bean.PictureBean;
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
 * 故障信息
 */
public class DeviceFaultFragment extends BaseFragment {

    /**
     * Container that custom field views are appended to by the add*Field methods; addView places
     * each one at its end, after the rows from the layout.
     */
    @BindView(R.id.ll_fault_fragment)
    public LinearLayout llFaultFragment;

    /**
     * 工单号
     */
    @BindView(R.id.rl_order_no)
    public RelativeLayout mRlOrderNo;
    /**
     * This and the other label/value text views below are not bound by annotation; bindViews fills
     * them from each row's tv_key and tv_value children, so they stay null until onCreateView has
     * run.
     */
    public TextView orderNoLabel;
    public TextView orderNoValue;
    /**
     * 工单时间
     */
    @BindView(R.id.rl_order_time)
    public RelativeLayout mRlOrderTime;
    public TextView orderTimeLabel;
    public TextView orderTimeValue;
    /**
     * 故障时间
     */
    @BindView(R.id.rl_occur_time)
    public RelativeLayout mRlOccurTime;
    public TextView occurTimeLabel;
    public TextView occurTimeValue;
    /**
     * 班次
     */
    @BindView(R.id.rl_class)
    public RelativeLayout mRlClass;
    public TextView classLabel;
    public TextView classValue;
    /**
     * 工单下达人
     */
    @BindView(R.id.rl_order_person)
    public RelativeLayout mRlOrderPerson;
    public TextView orderPersonLabel;
    public TextView orderPersonValue;
    /**
     * 维修类别
     */
    @BindView(R.id.rl_repair_type)
    public RelativeLayout mRlRepairType;
    public TextView repairTypeLabel;
    public TextView repairTypeValue;
    /**
     * 故障类别
     */
    @BindView(R.id.rl_fault_type)
    public RelativeLayout mRlFaultType;
    public TextView faultTypeLabel;
    public TextView faultTypeValue;
    /**
     * 紧急程度
     */
    @BindView(R.id.rl_emergency_level)
    public RelativeLayout mRlEmergencyLevel;
    public TextView emergencyLevelLabel;
    public TextView emergencyLevelValue;
    /**
     * 故障照片
     */
    @BindView(R.id.rl_fault_picture)
    public RelativeLayout mRlFaultPicture;
    public TextView faultPictureLabel;
    public TextView faultPictureValue;
    /**
     * 故障描述
     */
    @BindView(R.id.tv_description)
    public TextView mTvDescription;

    /**
     * showDetail always hides this view.
     */
    @BindView(R.id.tv_required)
    public TextView tvRequired;

    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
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
     * The five thumbnail views in display order; showPictures uses a picture's position in the
     * image list as the index into this array.
     */
    public ImageView[] pictureViews;


    public Unbinder unbinder;
    public View rootView;

    /**
     * Image list from the last showDetail call, which is null when the response had none;
     * openPictures passes it on unchanged.
     */
    public PictureBean[] pictures;
    /**
     * Raw response map from showDetail; custom field views look up their value in it by the
     * field's name.
     */
    public HashMap<String, Object> customValues;
    /**
     * Custom field definitions; an empty list or null makes addCustomizeFields add nothing.
     */
    public List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base class result is discarded; this fragment returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_device_fault, container, false);
        // Binding has to come before bindViews, which dereferences the bound row layouts.
        unbinder = ButterKnife.bind(this, rootView);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null, so showDetail must not be called afterwards.
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    /**
     * bind the key and value views of each row and set the labels
     */
    public final void bindViews() {
        orderNoLabel = mRlOrderNo.findViewById(R.id.tv_key);
        orderNoValue = mRlOrderNo.findViewById(R.id.tv_value);
        orderTimeLabel = mRlOrderTime.findViewById(R.id.tv_key);
        orderTimeValue = mRlOrderTime.findViewById(R.id.tv_value);
        occurTimeLabel = mRlOccurTime.findViewById(R.id.tv_key);
        occurTimeValue = mRlOccurTime.findViewById(R.id.tv_value);
        classLabel = mRlClass.findViewById(R.id.tv_key);
        classValue = mRlClass.findViewById(R.id.tv_value);
        orderPersonLabel = mRlOrderPerson.findViewById(R.id.tv_key);
        orderPersonValue = mRlOrderPerson.findViewById(R.id.tv_value);
        repairTypeLabel = mRlRepairType.findViewById(R.id.tv_key);
        repairTypeValue = mRlRepairType.findViewById(R.id.tv_value);
        faultTypeLabel = mRlFaultType.findViewById(R.id.tv_key);
        faultTypeValue = mRlFaultType.findViewById(R.id.tv_value);
        emergencyLevelLabel = mRlEmergencyLevel.findViewById(R.id.tv_key);
        emergencyLevelValue = mRlEmergencyLevel.findViewById(R.id.tv_value);
        faultPictureLabel = mRlFaultPicture.findViewById(R.id.tv_key);
        faultPictureValue = mRlFaultPicture.findViewById(R.id.tv_value);
        mTvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The description scrolls inside its own bounds; while a finger is down or moving, the
        // parent is asked not to intercept the touch, so an outer scrolling container does not
        // steal the drag, and on lift it may intercept again.
        mTvDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the TextView still handle the event, so the scrolling
                // movement method keeps working.
                return false;
            }
        });
        orderNoLabel.setText(getString(R.string.repair_order_no));
        orderTimeLabel.setText(getString(R.string.order_time));
        occurTimeLabel.setText(getString(R.string.occur_time));
        classLabel.setText(getString(R.string.repair_class));
        orderPersonLabel.setText(getString(R.string.repair_person));
        repairTypeLabel.setText(getString(R.string.repair_type));
        faultTypeLabel.setText(getString(R.string.fault_type));
        emergencyLevelLabel.setText(getString(R.string.emergency_level));
        faultPictureLabel.setText(R.string.fault_picture);
        mRlFaultPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quick repeated taps are dropped so the picture screen does not open twice.
                if (ClickFilter.isFastClick()) return;

                openPictures();
            }
        });

        // Order must match the on-screen order because showDetail's image index selects the view.
        pictureViews = new ImageView[]{ivPic1, ivPic2, ivPic3, ivPic4, ivPic5};

    }


    /**
     * Fills every fixed row and the thumbnails from one response map, then appends the custom
     * fields; it needs the views bound by onCreateView.
     */
    public void showDetail(HashMap<String, Object> response) {
        customValues = response;


        // The map is written to JSON and read back as a bean, so typed getters serve the fixed
        // rows while the untouched map still serves custom fields keyed by name.
        MaintenanceDetailBean maintenanceDetailBean = JSON.parseObject(JSON.toJSONString(response), MaintenanceDetailBean.class);

        // Each fixed row shows the placeholder string when its value is null or empty, and the
        // value otherwise.
        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairId()))
            orderNoValue.setText(R.string.empty_placeholder);
        else
            orderNoValue.setText(maintenanceDetailBean.getRepairId());

        // Time values are formatted through DateUtils.formatMinute only when present, so the
        // formatter never sees an empty value.
        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairTime()))
            orderTimeValue.setText(R.string.empty_placeholder);
        else
            orderTimeValue.setText(DateUtils.formatMinute(maintenanceDetailBean.getRepairTime()));

        if (TextUtils.isEmpty(maintenanceDetailBean.getFaultTime()))
            occurTimeValue.setText(R.string.empty_placeholder);
        else
            occurTimeValue.setText(DateUtils.formatMinute(maintenanceDetailBean.getFaultTime()));
        if (TextUtils.isEmpty(maintenanceDetailBean.getClassName()))
            classValue.setText(R.string.empty_placeholder);
        else
            classValue.setText(maintenanceDetailBean.getClassName());
        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairUserName()))
            orderPersonValue.setText(R.string.empty_placeholder);
        else
            orderPersonValue.setText(maintenanceDetailBean.getRepairUserName());
        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairTypeName()))
            repairTypeValue.setText(R.string.empty_placeholder);
        else
            repairTypeValue.setText(maintenanceDetailBean.getRepairTypeName());

        if (TextUtils.isEmpty(maintenanceDetailBean.getFaultTypeName()))
            faultTypeValue.setText(R.string.empty_placeholder);
        else
            faultTypeValue.setText(maintenanceDetailBean.getFaultTypeName());

        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairPriorName()))
            emergencyLevelValue.setText(R.string.empty_placeholder);
        else
            emergencyLevelValue.setText(maintenanceDetailBean.getRepairPriorName());
        // No placeholder here; a null description leaves the view empty.
        mTvDescription.setText(maintenanceDetailBean.getFaultDescribe());

        tvRequired.setVisibility(View.GONE);


        // With three images the value reads "3" followed by the unit string, the row becomes
        // clickable and thumbnails 1 to 3 are filled.
        if (maintenanceDetailBean.getImgList() != null && maintenanceDetailBean.getImgList().length > 0) {

            faultPictureValue.setText(maintenanceDetailBean.getImgList().length + getString(R.string.unit_picture));
            mRlFaultPicture.setClickable(true);
            //图片
            llPic.setVisibility(View.VISIBLE);
            showPictures(maintenanceDetailBean.getImgList());
        } else {
            // Without images the picture row is emptied, made unclickable and hidden, together
            // with the thumbnail strip.
            faultPictureValue.setText("");
            mRlFaultPicture.setClickable(false);
            mRlFaultPicture.setVisibility(View.GONE);

            llPic.setVisibility(View.GONE);
        }
        pictures = maintenanceDetailBean.getImgList();

        // Runs last so customValues is already set when each custom view reads its value.
        addCustomizeFields();

    }

    /**
     * Stores the list reference; it only takes effect on the next showDetail call.
     */
    public void setCustomizes(List<CustomizeResponseBean.Customize> customizes) {
        this.customizes = customizes;

    }

    /**
     * Shows and loads one thumbnail per image, stopping after the fifth view; with seven images
     * only five thumbnails appear.
     */
    public final void showPictures(PictureBean[] pictureBeans) {
        for (int i = 0; i < pictureBeans.length; i++) {
            // only five thumbnail views exist
            if (i > 4) return;

            // Final copy of the loop index for the click listener, so each thumbnail opens the
            // viewer at its own position.
            final int index = i;
            pictureViews[i].setVisibility(View.VISIBLE);
            pictureViews[i].setOnClickListener(new View.OnClickListener() {//图片大图显示链接
                @Override
                public void onClick(View view) {
                    //路径
                    String[] strings = new String[pictureBeans.length];
                    // The full URL list is rebuilt on each click from every image, so the viewer
                    // can page through all of them, including any past the fifth.
                    for (int i = 0; i < pictureBeans.length; i++)
                        strings[i] = ServerConfig.iottpmUrl + pictureBeans[i].getImgUrl();
                    Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
                    // Starting position in the viewer, for example 2 when the third thumbnail is
                    // tapped.
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", index);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", strings);
                    startActivity(intent);
                }
            });

            //图片加载
            String url = ServerConfig.iottpmUrl + pictureBeans[i].getImgSmallUrl();
            // Glide.with(this) ties the request to this fragment's lifecycle, so loading stops
            // when the fragment goes away.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(url);
            // The small-image URL is used for thumbnails; the failure options decide what shows if
            // loading fails.
            requestBuilder.apply((ImageLoader.loadFailOptions())).into(pictureViews[i]);

        }
    }


    /**
     * 查看故障照片
     */
    public final void openPictures() {
        // Opens the picture list with the image beans stored by the last showDetail call.
        Intent intent = new Intent(mContext, PictureActivity.class);
        intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pictures);
        startActivity(intent);
    }

    /**
     * The only custom field adder that skips fields marked hidden.
     */
    public final void addSwitchField(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) return;//隐藏标签不添加
        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeSwitch, layoutParams);
        // Turning off clicks keeps each custom view display-only on this screen.
        customizeSwitch.setClickable(false);
        // HashMap.get returns null for a name missing from the response, so the view receives
        // null.
        customizeSwitch.setValue(customValues.get(customize.getName()));
    }

    /**
     * 添加tab
     */
    public final void addTextField() {
        // Plain text view with no definition or value, added once before the custom fields.
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTxt, layoutParams);
    }

    /**
     * Single-line text field showing the stored value, not clickable.
     */
    public final void addInputField(CustomizeResponseBean.Customize customize) {

        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeInput, layoutParams);
        customizeInput.setClickable(false);
        customizeInput.setValue(customValues.get(customize.getName()));
    }

    /**
     * Multi-line text field showing the stored value, not clickable.
     */
    public final void addTextAreaField(CustomizeResponseBean.Customize customize) {

        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTextArea, layoutParams);
        customizeTextArea.setClickable(false);
        customizeTextArea.setValue(customValues.get(customize.getName()));
    }


    /**
     * Numeric field showing the stored value, not clickable.
     */
    public final void addInputNumberField(CustomizeResponseBean.Customize customize) {

        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeInputNumber, layoutParams);
        customizeInputNumber.setClickable(false);
        customizeInputNumber.setValue(customValues.get(customize.getName()));
    }

    /**
     * Adds the leading text view and then one view per custom field in list order, choosing the
     * view by the widget string.
     */
    public final void addCustomizeFields() {
        if (customizes != null && customizes.size() > 0) {
            addTextField();
            for (CustomizeResponseBean.Customize customize : customizes) {
                // These are separate ifs, but the widget strings differ, so each field adds at
                // most one view; a widget matching none adds nothing.
                if ("checkbox".equals(customize.getWidget()))
                    addCheckboxField(customize);
                // A select field becomes the checkbox view when its option allows multiple values
                // and the radio view otherwise.
                if ("select".equals(customize.getWidget()) && customize.getOption().isMultiple())
                    addCheckboxField(customize);
                if ("select".equals(customize.getWidget()) && !customize.getOption().isMultiple()) {
                    addRadioField(customize);
                }
                if ("textarea".equals(customize.getWidget())) {
                    addTextAreaField(customize);
                }
                if ("inputNumber".equals(customize.getWidget()))
                    addInputNumberField(customize);
                if ("input".equals(customize.getWidget()))
                    addInputField(customize);
                if ("radio".equals(customize.getWidget()))
                    addRadioField(customize);
                if ("datePicker".equals(customize.getWidget()))
                    addDatePickerField(customize);
                if ("switch".equals(customize.getWidget()))
                    addSwitchField(customize);
            }
        }
    }

    /**
     * Same dialog-choose view as radio and checkbox, set to "datePicker" mode.
     */
    public final void addDatePickerField(CustomizeResponseBean.Customize customize) {
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeDialogChoose, layoutParams);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(customValues.get(customize.getName()));
    }

    /**
     * Dialog-choose view in "radio" mode, used for radio fields and single-value selects.
     */
    public final void addRadioField(CustomizeResponseBean.Customize customize) {

        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeDialogChoose, layoutParams);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(customValues.get(customize.getName()));

    }

    /**
     * Dialog-choose view in "checkbox" mode, used for checkbox fields and multi-value selects.
     */
    public final void addCheckboxField(CustomizeResponseBean.Customize customize) {

        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeDialogChoose, layoutParams);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(customValues.get(customize.getName()));


    }
}
