/*
 * Shows a read-only detail view of a device fault repair order. onCreateView inflates the layout,
 * binds the views with ButterKnife, and calls initRowViews, which finds each row's label and value
 * views and sets the labels. bindData then fills the fixed rows from a map, shows up to five
 * picture thumbnails, and appends one non-clickable widget for each visible custom field in
 * customizeList. setCustomizeList has to be called before bindData, because the custom widgets are
 * built only inside that call. Tapping a thumbnail opens the full-size viewer; tapping the picture
 * row opens the picture list screen.
 */
package com.garrivel.smartmaintenance.mvp.unordereddetail.fragment;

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
import com.garrivel.smartmaintenance.bean.UnorderedDetailBean;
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
import app.media.image.GlideLoader;
import app.media.image.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceFaultFragment extends BaseFragment {

    public View rootView;
    @BindView(R.id.rl_order_no)
    public RelativeLayout mRlOrderNo;
    @BindView(R.id.rl_order_time)
    public RelativeLayout mRlOrderTime;
    @BindView(R.id.rl_occur_time)
    public RelativeLayout mRlOccurTime;
    @BindView(R.id.rl_class)
    public RelativeLayout mRlClass;
    @BindView(R.id.rl_order_person)
    public RelativeLayout mRlOrderPerson;
    @BindView(R.id.rl_repair_type)
    public RelativeLayout mRlRepairType;
    @BindView(R.id.rl_fault_type)
    public RelativeLayout mRlFaultType;
    @BindView(R.id.rl_emergency_level)
    public RelativeLayout mRlEmergencyLevel;
    @BindView(R.id.rl_fault_picture)
    public RelativeLayout mRlFaultPicture;
    /**
     * Container that receives the header text view and every custom widget, appended in list order
     * after the fixed content declared in the layout.
     */
    @BindView(R.id.rl_fragment_fault)
    public LinearLayout llFaultFragment;
    @BindView(R.id.tv_description)
    public TextView mTvDescription;
    /**
     * Each key/value pair is the tv_key label and tv_value text view of one row layout; all stay
     * null until initRowViews runs.
     */
    public TextView orderNoKey,
            orderNoValue,
            orderTimeKey, orderTimeValue,
            occurTimeKey, occurTimeValue,
            classKey, classValue,
            orderPersonKey, orderPersonValue,
            repairTypeKey, repairTypeValue,
            faultTypeKey, faultTypeValue,
            emergencyLevelKey,
            emergencyLevelValue,
            faultPictureKey,
            faultPictureValue;

    /**
     * Custom field definitions that bindData turns into widgets; empty by default, so unless it is
     * replaced, addCustomizeItems adds nothing.
     */
    public List<CustomizeResponseBean.Customize> customizeList = new ArrayList<>();
    /**
     * Raw map from the last bindData call; the add*Item methods read each custom field's value
     * from it by field name, so they must not run before bindData sets it.
     */
    public HashMap<String, Object> faultData;


    /**
     * Stores the caller's list reference; widgets are created from it only during bindData, so
     * setting it afterwards does not change what is already shown.
     */
    public void setCustomizeList(List<CustomizeResponseBean.Customize> customizeList) {
        this.customizeList = customizeList;
    }

    /**
     * 文本区域
     */

    public final void addTextAreaItem(CustomizeResponseBean.Customize customize) {
        // Hidden fields get no view and no value lookup at all.
        if (customize.isHidden()) {
            return;
        }
        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTextArea, params);
        // Marked not clickable because the fragment only displays stored values; the same step
        // follows every widget added below.
        customizeTextArea.setClickable(false);
        // Looks up the stored value under the field's name; a key missing from the map passes null
        // to setValue.
        customizeTextArea.setValue(faultData.get(customize.getName()));
    }

    /**
     * 复选
     */
    public final void addCheckboxItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // The same widget class serves checkbox, radio and date-picker fields, told apart only by
        // the mode string passed here.
        CustomizeDialogChoose customizeSelect = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeSelect, params);
        customizeSelect.setClickable(false);
        customizeSelect.setValue(faultData.get(customize.getName()));
    }

    /**
     * 单选
     */
    public final void addRadioItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Single-choice display, also used for "select" fields whose option is not multiple.
        CustomizeDialogChoose customizeSelect = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeSelect, params);
        customizeSelect.setClickable(false);
        customizeSelect.setValue(faultData.get(customize.getName()));
    }

    /**
     * 添加开关按钮
     */
    public final void addSwitchItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeSwitch, params);
        customizeSwitch.setClickable(false);
        customizeSwitch.setValue(faultData.get(customize.getName()));
    }

    /**
     * 时间选择
     */
    public final void addDatePickerItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Date fields reuse the choice widget in "datePicker" mode.
        CustomizeDialogChoose customizeSelect = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeSelect, params);
        customizeSelect.setClickable(false);
        customizeSelect.setValue(faultData.get(customize.getName()));
    }

    /**
     * 输入框
     */
    public final void addInputItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Plain text input field, shown with its stored value.
        CustomizeInput customizeText = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeText, params);
        customizeText.setClickable(false);
        customizeText.setValue(faultData.get(customize.getName()));
    }

    /**
     * 计数器
     */
    public final void addInputNumberItem(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Numeric counter field, shown with its stored value.
        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeInputNumber, params);
        customizeInputNumber.setClickable(false);
        customizeInputNumber.setValue(faultData.get(customize.getName()));

    }

    /**
     * 动态添加菜单
     */
    public final void addCustomizeItems() {
        // With a null or empty list it returns before adding even the header text view.
        if (customizeList == null || customizeList.size() <= 0) {
            return;
        }

        // The header is added once, ahead of the fields, whenever the list has at least one entry,
        // even if every entry is hidden.
        addTextItem();

        // Each definition is checked against every widget name with separate ifs; the names differ
        // and "select" splits on isMultiple, so each entry adds at most one widget. A widget name
        // not listed here adds nothing.
        for (CustomizeResponseBean.Customize customize : customizeList) {
            if ("checkbox".equals(customize.getWidget())) {
                addCheckboxItem(customize);
            }
            // Example: widget "select" with multiple true is shown as a checkbox, and with
            // multiple false as a radio via the next check.
            if ("select".equals(customize.getWidget()) && (customize.getOption().isMultiple())) {
                addCheckboxItem(customize);
            }
            if ("select".equals(customize.getWidget()) && !(customize.getOption().isMultiple())) {
                addRadioItem(customize);
            }
            if ("textarea".equals(customize.getWidget())) {
                addTextAreaItem(customize);
            }
            if ("inputNumber".equals(customize.getWidget())) {
                addInputNumberItem(customize);
            }
            if ("input".equals(customize.getWidget())) {
                addInputItem(customize);
            }
            if ("radio".equals(customize.getWidget())) {
                addRadioItem(customize);
            }
            if ("datePicker".equals(customize.getWidget())) {
                addDatePickerItem(customize);
            }
            if ("switch".equals(customize.getWidget())) { // 开关
                addSwitchItem(customize);
            }
        }

    }


    /**
     * Adds a CustomizeTxt view, built with no field definition, to the custom area.
     */
    public final void addTextItem() {
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTxt, params);
    }

    /**
     * Must run after ButterKnife.bind. Every row layout reuses the ids tv_key and tv_value, so
     * each lookup is scoped to its own row container to find that row's pair.
     */
    public final void initRowViews() {
        orderNoKey = mRlOrderNo.findViewById(R.id.tv_key);
        orderNoValue = mRlOrderNo.findViewById(R.id.tv_value);
        orderTimeKey = mRlOrderTime.findViewById(R.id.tv_key);
        orderTimeValue = mRlOrderTime.findViewById(R.id.tv_value);
        occurTimeKey = mRlOccurTime.findViewById(R.id.tv_key);
        occurTimeValue = mRlOccurTime.findViewById(R.id.tv_value);
        classKey = mRlClass.findViewById(R.id.tv_key);
        classValue = mRlClass.findViewById(R.id.tv_value);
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

        // Lets the description scroll inside its own bounds when the text is longer than the view.
        mTvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While a finger is down or moving, the parent is asked not to intercept, so an enclosing
        // scroll container does not take the gesture away from the description; on ACTION_UP
        // interception is allowed again. Returning false leaves the event for the TextView's own
        // scrolling.
        mTvDescription.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        orderNoKey.setText(getString(R.string.repair_order_no));
        orderTimeKey.setText(getString(R.string.order_time));
        occurTimeKey.setText(getString(R.string.occur_time));
        classKey.setText(getString(R.string.repair_class));
        orderPersonKey.setText(getString(R.string.repair_person));
        repairTypeKey.setText(getString(R.string.repair_type));
        faultTypeKey.setText(getString(R.string.fault_type));
        emergencyLevelKey.setText(getString(R.string.emergency_level));
        faultPictureKey.setText(R.string.fault_picture);
        mRlFaultPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so the picture screen is not started twice.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                startPictureActivity();
            }
        });
        // Array order matches thumbnail position; showPictures fills slots starting from index 0.
        picViews = new ImageView[]{
                (ImageView) ivPic1, (ImageView) ivPic2, (ImageView) ivPic3,
                (ImageView) ivPic4, (ImageView) ivPic5};
    }

    /**
     * Image list from the last bindData call, which may be null or empty; it is passed whole to
     * PictureActivity.
     */
    public PictureBean[] pictures;
    public ImageView[] picViews;

    /**
     * Must run after onCreateView, because it writes into the views found in initRowViews. The raw
     * map is kept in faultData so the custom fields can read values by name, and it is also
     * round-tripped through JSON into a typed bean for the fixed fields. Every empty fixed field
     * shows the placeholder string rather than a blank value.
     */
    public void bindData(HashMap<String, Object> data) {
        faultData = data;
        // Serialising the map to a JSON string and parsing it back maps its keys onto
        // UnorderedDetailBean's properties for typed access to the fixed fields.
        UnorderedDetailBean bean = JSON.parseObject(JSON.toJSONString(data), UnorderedDetailBean.class);
        //故障工单信息
        if (TextUtils.isEmpty(bean.getRepair_id())) {
            orderNoValue.setText(R.string.empty_placeholder);
        } else {
            orderNoValue.setText(bean.getRepair_id());
        }
        if (TextUtils.isEmpty(bean.getRepair_time())) {
            orderTimeValue.setText(R.string.empty_placeholder);
        } else {

            // Both time rows are reformatted to minute precision by DateUtils before display.
            orderTimeValue.setText(DateUtils.formatMinute(bean.getRepair_time()));
        }
        if (TextUtils.isEmpty(bean.getFault_time())) {
            occurTimeValue.setText(R.string.empty_placeholder);
        } else {
            occurTimeValue.setText(DateUtils.formatMinute(bean.getFault_time()));
        }
        if (TextUtils.isEmpty(bean.getClass_name())) {
            classValue.setText(R.string.empty_placeholder);
        } else {
            classValue.setText(bean.getClass_name());
        }
        if (TextUtils.isEmpty(bean.getRepair_user_name())) {
            orderPersonValue.setText(R.string.empty_placeholder);
        } else {
            orderPersonValue.setText(bean.getRepair_user_name());
        }
        if (TextUtils.isEmpty(bean.getRepair_type_name())) {
            repairTypeValue.setText(R.string.empty_placeholder);
        } else {
            repairTypeValue.setText(bean.getRepair_type_name());
        }
        if (TextUtils.isEmpty(bean.getFault_type_name())) {
            faultTypeValue.setText(R.string.empty_placeholder);
        } else {
            faultTypeValue.setText(bean.getFault_type_name());
        }
        if (TextUtils.isEmpty(bean.getRepair_prior_name())) {
            emergencyLevelValue.setText(R.string.empty_placeholder);
        } else {
            emergencyLevelValue.setText(bean.getRepair_prior_name());
        }
        // The description has no placeholder branch; the bean's value is set as it is.
        mTvDescription.setText(bean.getFault_describe());

        // With no pictures, both the picture row and the thumbnail strip are hidden and the row
        // cannot be clicked; otherwise both are shown.
        if (bean.getImg_list() == null || bean.getImg_list().length <= 0) {
            faultPictureValue.setText("");
            mRlFaultPicture.setClickable(false);
            mRlFaultPicture.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
        } else {
            // Example: three images give "3" followed by the unit_picture string.
            faultPictureValue.setText(bean.getImg_list().length + getString(R.string.unit_picture));
            mRlFaultPicture.setClickable(true);
            llPic.setVisibility(View.VISIBLE);
            showPictures(bean.getImg_list());
        }
        // Stored after the branch whatever the outcome, so it holds the same null or empty array
        // when there are no pictures.
        pictures = bean.getImg_list();
        // 动态添加菜单
        addCustomizeItems();

    }

    /**
     * Only five thumbnail slots exist, but the viewer gets every image. Example: with seven
     * images, slots 0–4 are shown, and tapping the third opens the viewer at index 2 with seven
     * full-size URLs.
     */
    public final void showPictures(final PictureBean[] pictureBeans) {
        final int length = pictureBeans.length;
        String url;
        for (int i = 0; i < length; i++) {
            // only five thumbnail views exist
            if (i > 4) {
                return;
            }
            // Only slots that receive an image are made visible; unused slots keep the visibility
            // set in the layout.
            picViews[i].setVisibility(View.VISIBLE);
            // Thumbnails load the small image URL, prefixed with the server base URL from
            // ServerConfig.
            url = ServerConfig.iottpmUrl + pictureBeans[i].getImgSmallUrl();
            // A final copy of i, so each listener captures its own slot position.
            final int index = i;
            picViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Full-size URLs are built at tap time from the whole array, not just the five
                    // shown.
                    String[] urls = new String[pictureBeans.length];
                    for (int j = 0; j < pictureBeans.length; j++) {
                        urls[j] = ServerConfig.iottpmUrl + pictureBeans[j].getImgUrl();
                    }
                    Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", index);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", urls);
                    startActivity(intent);
                }
            });

            // Loads the thumbnail as a bitmap with the shared load-failure options and puts it
            // into this slot's view.
            ImageRequestBuilder<Bitmap> bitmapRequest = GlideLoader.with(this).asBitmap();
            bitmapRequest.load(url);
            bitmapRequest.apply(ImageLoader.loadFailOptions())
                    .into(picViews[i]);
        }
    }

    /**
     * Hands over the whole image array; the row is only clickable when bindData found at least one
     * image.
     */
    public final void startPictureActivity() {
        Intent intent = new Intent(mContext, PictureActivity.class);
        intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pictures);
        startActivity(intent);
    }

    /**
     * Nothing loads here; the data arrives through bindData.
     */
    @Override
    public void initData() {

    }

    /**
     * Kept from ButterKnife.bind so the bindings can be released in onDestroy.
     */
    public Unbinder unbinder;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    @BindView(R.id.iv_pic1)
    public ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    public ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    public ImageView ivPic3;
    @BindView(R.id.iv_pic4)
    public ImageView ivPic4;
    @BindView(R.id.iv_pic5)
    public ImageView ivPic5;

    /**
     * Order matters: inflate, then bind, then initRowViews, which reads the bound rows; bindData
     * can only run after this returns.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_device_fault, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRowViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings set up in onCreateView.
        unbinder.unbind();
    }
}
