/*
 * Shows one maintenance order's fault details as a read-only page. onCreateView inflates the
 * layout and lets ButterKnife fill the @BindView fields. bindViews then pulls the key and value
 * TextViews out of each row and sets the labels, so every view exists before any data arrives. The
 * host hands over a field map through bindMaintenanceDetail, which parses it into a
 * MaintenanceDetailBean, fills the rows, loads up to five picture thumbnails and appends one
 * non-clickable widget per custom field; setCustomizeList must be called first for those widgets
 * to appear. Tapping a thumbnail or the picture row opens a separate picture screen.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment;

import android.content.Intent;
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

import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.ImageLoader;
import app.config.ServerConfig;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备故障信息
 */
public class DeviceFaultFragment2 extends BaseFragment {

    /**
     * Container that receives the custom-field widgets, which addCustomizeViews appends at its
     * end.
     */
    @BindView(R.id.ll_fault_fragment)
    public LinearLayout llFaultFragment;

    /**
     * Each rl_ row is a key/value pair layout; bindViews reads its tv_key and tv_value children
     * into the TextView fields declared below.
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
     * Picture row: shows the image count and opens PictureActivity when clicked; hidden when the
     * order has no images.
     */
    @BindView(R.id.rl_fault_picture)
    public RelativeLayout mRlFaultPicture;

    /**
     * Fault description, made scrollable inside its parent by the touch handling set up in
     * bindViews.
     */
    @BindView(R.id.tv_description)
    public TextView mTvDescription;

    /**
     * Set to GONE each time bindMaintenanceDetail runs.
     */
    @BindView(R.id.tv_required)
    public TextView tvRequired;

    /**
     * Thumbnail strip, shown only when the order has at least one image.
     */
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;

    /**
     * The five thumbnail slots; bindViews puts them into smallImageViews in this order, which
     * fixes the display cap at five.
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

    //维修单号key
    public TextView orderNoKey;
    //维修工单号value
    public TextView repairIdView;

    //接单时间key
    public TextView orderTimeKey;
    //接单时间value
    public TextView repairTimeView;

    //发生时间key
    public TextView occurTimeKey;
    //发生时间value
    public TextView faultTimeView;

    //故障班次key
    public TextView classKey;
    //故障班次value
    public TextView classView;

    //故障发生店铺key
    public TextView shopKey;
    //故障发生店铺value
    public TextView shopView;

    //接单人员key
    public TextView orderPersonKey;
    //接单人员value
    public TextView repairUserView;

    //维修类型key
    public TextView repairTypeKey;
    //维修类型value
    public TextView repairTypeView;

    //故障类型key
    public TextView faultTypeKey;
    //故障类型value
    public TextView faultTypeView;

    //紧急程度key
    public TextView emergencyKey;
    //紧急程度value
    public TextView emergencyView;

    //故障图片key
    public TextView faultPictureKey;
    //故障图片value
    public TextView faultPictureView;

    //自定制字段
    public HashMap<String, Object> customValues;
    /**
     * Custom field definitions from setCustomizeList; starts empty, so addCustomizeViews adds
     * nothing if it is never set.
     */
    public List<CustomizeResponseBean.Customize> customizeList = new ArrayList<>();

    //小图片控件
    public ImageView[] smallImageViews;
    /**
     * Image array of the current order, kept for openPictureActivity; holds whatever getImgList
     * returned, possibly null.
     */
    public PictureBean[] pictures;

    /**
     * Returned by ButterKnife.bind and released in onDestroy to clear the bound view fields.
     */
    public Unbinder unbinder;
    public View rootView;

    /**
     * Inflates without attaching to container, because the framework attaches the returned view
     * itself, binds the annotated fields, then runs bindViews, which depends on those fields being
     * non-null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_device_fault2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Fills the page from one order's field map. The map is turned into JSON and parsed back as
     * MaintenanceDetailBean to get typed getters, while the raw map is kept in customValues so
     * custom widgets can look up their values by field name. Needs bindViews to have run already.
     */
    public void bindMaintenanceDetail(HashMap<String, Object> serializeCustomize) {
        customValues = serializeCustomize;
        MaintenanceDetailBean maintenanceDetailBean = JSON.parseObject(JSON.toJSONString
                (serializeCustomize), MaintenanceDetailBean.class);
        // Each of the nine text rows below follows the same rule: a null or empty value shows the
        // empty_placeholder string instead of blank text.
        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairId())) {
            repairIdView.setText(R.string.empty_placeholder);
        } else {
            repairIdView.setText(maintenanceDetailBean.getRepairId());
        }
        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairTime())) {
            repairTimeView.setText(R.string.empty_placeholder);
        } else {
            // Times are not shown raw; they are reformatted through DateUtils.formatMinute.
            repairTimeView.setText(DateUtils.formatMinute(maintenanceDetailBean.getRepairTime
                    ()));
        }
        if (TextUtils.isEmpty(maintenanceDetailBean.getFaultTime())) {
            faultTimeView.setText(R.string.empty_placeholder);
        } else {
            faultTimeView.setText(DateUtils.formatMinute(maintenanceDetailBean.getFaultTime()));
        }
        if (TextUtils.isEmpty(maintenanceDetailBean.getClassName())) {
            classView.setText(R.string.empty_placeholder);
        } else {
            classView.setText(maintenanceDetailBean.getClassName());
        }
        if (TextUtils.isEmpty(maintenanceDetailBean.getShop_name())) {
            shopView.setText(R.string.empty_placeholder);
        } else {
            shopView.setText(maintenanceDetailBean.getShop_name());
        }
        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairUserName())) {
            repairUserView.setText(R.string.empty_placeholder);
        } else {
            repairUserView.setText(maintenanceDetailBean.getRepairUserName());
        }
        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairTypeName())) {
            repairTypeView.setText(R.string.empty_placeholder);
        } else {
            repairTypeView.setText(maintenanceDetailBean.getRepairTypeName());
        }
        if (TextUtils.isEmpty(maintenanceDetailBean.getFaultTypeName())) {
            faultTypeView.setText(R.string.empty_placeholder);
        } else {
            faultTypeView.setText(maintenanceDetailBean.getFaultTypeName());
        }
        if (TextUtils.isEmpty(maintenanceDetailBean.getRepairPriorName())) {
            emergencyView.setText(R.string.empty_placeholder);
        } else {
            emergencyView.setText(maintenanceDetailBean.getRepairPriorName());
        }
        // The description gets no placeholder: a null value just leaves the view empty.
        mTvDescription.setText(maintenanceDetailBean.getFaultDescribe());
        tvRequired.setVisibility(View.GONE);
        // With images, the row shows the count plus a unit text, e.g. 3 images give "3" followed
        // by the unit_picture string, and the row becomes clickable.
        if (maintenanceDetailBean.getImgList() != null && maintenanceDetailBean.getImgList()
                .length > 0) {
            faultPictureView.setText(maintenanceDetailBean.getImgList().length +
                    getString(R.string.unit_picture));
            mRlFaultPicture.setClickable(true);
            llPic.setVisibility(View.VISIBLE);
            loadPictures(maintenanceDetailBean.getImgList());
        } else {
            // No images: the row and the thumbnail strip are hidden and the row is made
            // non-clickable.
            faultPictureView.setText("");
            mRlFaultPicture.setClickable(false);
            mRlFaultPicture.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
        }
        // Stored so the picture row's click handler sends this same array to PictureActivity.
        pictures = maintenanceDetailBean.getImgList();
        // Custom widgets are appended on each call, so a second call adds a second set after the
        // first.
        addCustomizeViews();
    }

    /**
     * Call before bindMaintenanceDetail, which reads the list only at that point.
     */
    public void setCustomizeList(List<CustomizeResponseBean.Customize> customizeList) {
        this.customizeList = customizeList;
    }

    /**
     * Shows a thumbnail for each of the first five images; later images get no slot but still
     * reach the full-size viewer. Example: with 7 images, slots 0 to 4 are filled, and tapping
     * slot 2 opens ShowPictureDetailActivity at index 2 with all 7 full URLs.
     */
    public final void loadPictures(final PictureBean[] pictureArray) {
        for (int i = 0; i < pictureArray.length; i++) {
            // Index 5 and above has no ImageView in smallImageViews, so the loop stops there.
            if (i > 4) {
                return;
            }
            smallImageViews[i].setVisibility(View.VISIBLE);
            // The anonymous listener can only capture a final value and i changes on each pass, so
            // each listener gets its own copy of its slot index.
            final int position = i;
            smallImageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Full-size URLs are built at click time for the whole array, each one being
                    // ServerConfig.iottpmUrl followed by getImgUrl.
                    String[] urls = new String[pictureArray.length];
                    for (int i = 0; i < pictureArray.length; i++) {
                        urls[i] = ServerConfig.iottpmUrl + pictureArray[i].getImgUrl();
                    }
                    Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", urls);
                    startActivity(intent);
                }
            });
            // The thumbnail uses the small-image path, getImgSmallUrl, under the same server
            // prefix.
            String url = ServerConfig.iottpmUrl + pictureArray[i].getImgSmallUrl();

            // Glide is tied to this fragment so the load follows its lifecycle, and the request
            // options come from ImageLoader.loadFailOptions.
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .apply(ImageLoader.loadFailOptions())
                    .into(smallImageViews[i]);
        }
    }

    /**
     * Must run after ButterKnife.bind, because it reads the row layouts bound there. Every row has
     * children with the same ids tv_key and tv_value, so each lookup is done inside its own row to
     * get that row's pair.
     */
    public final void bindViews() {
        orderNoKey = mRlOrderNo.findViewById(R.id.tv_key);
        repairIdView = mRlOrderNo.findViewById(R.id.tv_value);

        orderTimeKey = mRlOrderTime.findViewById(R.id.tv_key);
        repairTimeView = mRlOrderTime.findViewById(R.id.tv_value);

        occurTimeKey = mRlOccurTime.findViewById(R.id.tv_key);
        faultTimeView = mRlOccurTime.findViewById(R.id.tv_value);

        classKey = mRlClass.findViewById(R.id.tv_key);
        classView = mRlClass.findViewById(R.id.tv_value);

        shopKey = mRlShop.findViewById(R.id.tv_key);
        shopView = mRlShop.findViewById(R.id.tv_value);

        orderPersonKey = mRlOrderPerson.findViewById(R.id.tv_key);
        repairUserView = mRlOrderPerson.findViewById(R.id.tv_value);

        repairTypeKey = mRlRepairType.findViewById(R.id.tv_key);
        repairTypeView = mRlRepairType.findViewById(R.id.tv_value);

        faultTypeKey = mRlFaultType.findViewById(R.id.tv_key);
        faultTypeView = mRlFaultType.findViewById(R.id.tv_value);

        emergencyKey = mRlEmergencyLevel.findViewById(R.id.tv_key);
        emergencyView = mRlEmergencyLevel.findViewById(R.id.tv_value);

        faultPictureKey = mRlFaultPicture.findViewById(R.id.tv_key);
        faultPictureView = mRlFaultPicture.findViewById(R.id.tv_value);

        mTvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While a finger is down or moving on the description, the parent is asked not to take the
        // touch, so a scrolling parent does not steal the gesture; on lift the parent may
        // intercept again. Returning false still lets the TextView handle the event for its own
        // scrolling.
        mTvDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() ==
                        MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                return false;
            }
        });

        // Labels are set once here; only the values change in bindMaintenanceDetail.
        orderNoKey.setText(getString(R.string.repair_order_no));
        orderTimeKey.setText(getString(R.string.order_time));
        occurTimeKey.setText(getString(R.string.occur_time));
        classKey.setText(getString(R.string.repair_class));
        shopKey.setText(getString(R.string.occurrence_shop));
        orderPersonKey.setText(getString(R.string.repair_person));
        repairTypeKey.setText(getString(R.string.repair_type));
        faultTypeKey.setText(getString(R.string.fault_type));
        emergencyKey.setText(getString(R.string.emergency_level));
        faultPictureKey.setText(R.string.fault_picture);

        mRlFaultPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickFilter.isFastClick flags as too quick are dropped.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                openPictureActivity();
            }
        });
        // Slot order matches loadPictures' index i, and the array length of five is its cap.
        smallImageViews = new ImageView[]{ivPic1, ivPic2, ivPic3, ivPic4, ivPic5};
    }

    /**
     * 添加输入框控件
     */
    public final void addInputWidget(CustomizeResponseBean.Customize customize) {
        // Each add*Widget method builds a widget from the field definition, appends it to
        // llFaultFragment, makes it non-clickable so it only displays data, and sets its value
        // from customValues under the field's name; a name missing from the map passes null.
        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeInput, param);
        customizeInput.setClickable(false);
        customizeInput.setValue(customValues.get(customize.getName()));
    }

    /**
     * 添加文本域控件
     */
    public final void addTextAreaWidget(CustomizeResponseBean.Customize customize) {
        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTextArea, param);
        customizeTextArea.setClickable(false);
        customizeTextArea.setValue(customValues.get(customize.getName()));
    }

    /**
     * 添加开关控件
     */
    public final void addSwitchWidget(CustomizeResponseBean.Customize customize) {
        // Hidden switch fields get no widget at all; this is the only add method that checks
        // isHidden.
        if (customize.isHidden()) {
            return;
        }
        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeSwitch, param);
        customizeSwitch.setClickable(false);
        customizeSwitch.setValue(customValues.get(customize.getName()));
    }

    /**
     * 添加值类型控件
     */
    public final void addInputNumberWidget(CustomizeResponseBean.Customize customize) {
        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(),
                customize);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeInputNumber, param);
        customizeInputNumber.setClickable(false);
        customizeInputNumber.setValue(customValues.get(customize.getName()));
    }

    /**
     * 添加单选控件
     */
    public final void addRadioWidget(CustomizeResponseBean.Customize customize) {
        // Radio, checkbox and date fields share CustomizeDialogChoose; the third argument tells it
        // which kind to be.
        CustomizeDialogChoose dialogCustomize = new CustomizeDialogChoose(getActivity(),
                customize, "radio");
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(dialogCustomize, param);
        dialogCustomize.setClickable(false);
        dialogCustomize.setValue(customValues.get(customize.getName()));
    }

    /**
     * 添加多选控件
     */
    public final void addCheckboxWidget(CustomizeResponseBean.Customize customize) {
        CustomizeDialogChoose dialogCustomize = new CustomizeDialogChoose(getActivity(),
                customize, "checkbox");
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(dialogCustomize, param);
        dialogCustomize.setClickable(false);
        dialogCustomize.setValue(customValues.get(customize.getName()));
    }

    /**
     * Same dialog widget, created in datePicker mode.
     */
    public final void addDatePickerWidget(CustomizeResponseBean.Customize customize) {
        CustomizeDialogChoose dialogCustomize = new CustomizeDialogChoose(getActivity(),
                customize, "datePicker");
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(dialogCustomize, param);
        dialogCustomize.setClickable(false);
        dialogCustomize.setValue(customValues.get(customize.getName()));
    }

    /**
     * 添加自定制控件
     */
    public final void addCustomizeViews() {
        // Nothing is added, not even the header text, when the list is null or empty.
        if (customizeList != null && customizeList.size() > 0) {
            // The header text goes in first, then one widget per field in list order.
            addTextWidget();
            for (CustomizeResponseBean.Customize customize : customizeList) {
                // These are separate ifs, but the widget names are distinct and the two select
                // checks are opposites, so each field adds at most one widget and an unknown
                // widget name adds none. Example: a select with multiple true becomes a checkbox
                // widget, and with multiple false a radio widget.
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
     * 添加自定制提示文字
     */
    public final void addTextWidget() {
        // Header widget with no field data, placed before the custom widgets.
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTxt, param);
    }

    /**
     * Passes the whole stored image array, not only the five thumbnails, under
     * INTENT_TO_PICTURE_PARAM_KEY.
     */
    public final void openPictureActivity() {
        Intent intent = new Intent(mContext, PictureActivity.class);
        intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pictures);
        startActivity(intent);
    }

    /**
     * Left empty: data arrives through bindMaintenanceDetail instead.
     */
    @Override
    public void setupData() {
    }

}
