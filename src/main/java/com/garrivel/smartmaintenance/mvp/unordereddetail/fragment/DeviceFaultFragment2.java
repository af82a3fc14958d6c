/*
 * Shows the details of one repair order in read-only form and lets the user open its fault
 * pictures. onCreateView inflates the layout, lets ButterKnife fill the @BindView fields, then
 * bindViews finds each row's label and value views and sets up the listeners. A caller then hands
 * the order's raw field map to bindDetail, which fills the rows, loads up to five thumbnails and
 * appends one widget per entry of the customizes list. Because bindDetail writes into views that
 * bindViews looks up, it must run after the view exists, and setCustomizes must come before it.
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
import app.util2.DateUtils;
import app.util2.ClickFilter;
import app.util2.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceFaultFragment2 extends BaseFragment {

    public View rootView;
    /**
     * Kept so onDestroy can release the bindings that ButterKnife.bind made in onCreateView.
     */
    public Unbinder unbinder;

    /**
     * Receives the custom-field widgets, each appended after the views already in it.
     */
    @BindView(R.id.ll_fault_fragment)
    public LinearLayout llFaultFragment;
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
    @BindView(R.id.rl_fault_picture)
    public RelativeLayout mRlFaultPicture;
    @BindView(R.id.tv_description)
    public TextView mTvDescription;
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
     * Each row holds a label and a value view; bindViews sets the labels once and bindDetail
     * writes the values.
     */
    public TextView orderNoLabel;
    public TextView orderNoValue;
    public TextView orderTimeLabel;
    public TextView orderTimeValue;
    public TextView occurTimeLabel;
    public TextView occurTimeValue;
    public TextView classLabel;
    public TextView classValue;
    public TextView shopLabel;
    public TextView shopValue;
    public TextView orderPersonLabel;
    public TextView orderPersonValue;
    public TextView repairTypeLabel;
    public TextView repairTypeValue;
    public TextView faultTypeLabel;
    public TextView faultTypeValue;
    public TextView emergencyLevelLabel;
    public TextView emergencyLevelValue;
    public TextView faultPictureLabel;
    public TextView faultPictureValue;

    /**
     * The five thumbnail slots in display order, so slot i shows picture i of the order.
     */
    public ImageView[] picViews;

    /**
     * The raw map from the last bindDetail call, kept because custom widgets read their values
     * from it by field name, and those keys need not exist on UnorderedDetailBean.
     */
    public HashMap<String, Object> detailMap;

    /**
     * Starts empty so addCustomizeWidgets adds nothing if setCustomizes is never called; a null
     * passed in later is also tolerated there.
     */
    public List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();
    @Override
    public void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_device_fault2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the binding's unbind, which throws
        // IllegalStateException if it is called a second time.
        unbinder.unbind();
    }

    /**
     * The order's full picture list, which startPictureActivity passes on; it is null or empty
     * when the order has no images.
     */
    public PictureBean[] pictures;

    /**
     * Fills every row from one order's field map and then builds the custom widgets, so bindViews
     * must already have run and setCustomizes should already have been called.
     */
    public void bindDetail(HashMap<String, Object> detailMap){
        this.detailMap = detailMap;
        // Turning the map into JSON and parsing it back lets fastjson match the map's keys to
        // UnorderedDetailBean properties rather than reading each key by hand.
        String json = JSON.toJSONString(detailMap);
        UnorderedDetailBean detailBean = JSON.parseObject(json, UnorderedDetailBean.class);

        // TextUtils.isEmpty is true for both null and "", so either one shows the
        // empty_placeholder string instead of a blank value.
        if(TextUtils.isEmpty(detailBean.getRepair_id())){
            orderNoValue.setText(R.string.empty_placeholder);
        }else{
            orderNoValue.setText(detailBean.getRepair_id());
        }

        if(TextUtils.isEmpty(detailBean.getRepair_time())){
            orderTimeValue.setText(R.string.empty_placeholder);
        }else{
            // Both time fields are shown after passing through DateUtils.formatMinute, and that
            // only happens when the value is non-empty.
            orderTimeValue.setText(DateUtils.formatMinute(detailBean.getRepair_time()));
        }

        if(TextUtils.isEmpty(detailBean.getFault_time())){
            occurTimeValue.setText(R.string.empty_placeholder);
        }else{
            occurTimeValue.setText(DateUtils.formatMinute(detailBean.getFault_time()));
        }

        if(TextUtils.isEmpty(detailBean.getClass_name())){
            classValue.setText(R.string.empty_placeholder);
        }else{
            classValue.setText(detailBean.getClass_name());
        }

        if(TextUtils.isEmpty(detailBean.getShop_name())){
            shopValue.setText(R.string.empty_placeholder);
        }else{
            shopValue.setText(detailBean.getShop_name());
        }

        if(TextUtils.isEmpty(detailBean.getRepair_user_name())){
            orderPersonValue.setText(R.string.empty_placeholder);
        }else{
            orderPersonValue.setText(detailBean.getRepair_user_name());
        }

        if(TextUtils.isEmpty(detailBean.getRepair_type_name())){
            repairTypeValue.setText(R.string.empty_placeholder);
        }else{
            repairTypeValue.setText(detailBean.getRepair_type_name());
        }

        if(TextUtils.isEmpty(detailBean.getFault_type_name())){
            faultTypeValue.setText(R.string.empty_placeholder);
        }else{
            faultTypeValue.setText(detailBean.getFault_type_name());
        }

        if(TextUtils.isEmpty(detailBean.getRepair_prior_name())){
            emergencyLevelValue.setText(R.string.empty_placeholder);
        }else{
            emergencyLevelValue.setText(detailBean.getRepair_prior_name());
        }

        // The description gets no placeholder; a missing value just leaves the text view empty.
        mTvDescription.setText(detailBean.getFault_describe());
        // With pictures, the row shows the count followed by the unit_picture string (three images
        // give "3" plus that unit) and the thumbnail strip is shown. Without them, both the row
        // and the strip are hidden.
        if(detailBean.getImg_list() != null && detailBean.getImg_list().length > 0){
            faultPictureValue.setText(detailBean.getImg_list().length + getString(R.string.unit_picture));
            mRlFaultPicture.setClickable(true);
            llPic.setVisibility(View.VISIBLE);
            loadPictureThumbs(detailBean.getImg_list());
        }else{
            faultPictureValue.setText("");
            mRlFaultPicture.setClickable(false);
            mRlFaultPicture.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
        }
        // Stored even when null, so the picture row always opens the list from the latest bind.
        pictures = detailBean.getImg_list();

        // Runs last, so the custom widgets end up below the fixed rows in llFaultFragment.
        addCustomizeWidgets();
    }

    /**
     * Shows a small-image thumbnail in each of the first five slots and makes each slot open the
     * full-size viewer at its own position among all the pictures.
     */
    public final void loadPictureThumbs(PictureBean[] thumbs){
        for (int i = 0; i < thumbs.length; i++){
            // only five thumbnail slots exist in the layout
            if(i > 4){
                break;
            }
            picViews[i].setVisibility(View.VISIBLE);

            // The thumbnail uses the small-image path, while the click handler below uses the
            // full-size path; both are prefixed with ServerConfig.iottpmUrl.
            String url = ServerConfig.iottpmUrl + thumbs[i].getImgSmallUrl();

            // Copied into a final local so each listener keeps its own slot number and doesn't see
            // the loop variable.
            final int index = i;
            picViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL array covers every picture, not only the five shown. With seven
                    // pictures, tapping the fifth slot opens the viewer at index 4 with all seven
                    // URLs.
                    String[] urls = new String[thumbs.length];
                    for(int i = 0; i < thumbs.length; i++){
                        urls[i] = ServerConfig.iottpmUrl + thumbs[i].getImgUrl();
                    }
                    Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", index);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", urls);
                    startActivity(intent);
                }
            });

            // Glide.with(this fragment) ties the load to the fragment's lifecycle, so pending
            // loads stop when the fragment goes away.
            RequestBuilder<Bitmap> request = Glide.with(DeviceFaultFragment2.this).asBitmap();
            request.load(url);
            request.apply(ImageLoader.loadFailOptions()).into(picViews[i]);
        }
    }

    /**
     * The list is read only when bindDetail calls addCustomizeWidgets, so setting it afterwards
     * has no effect on widgets already built.
     */
    public void setCustomizes(List<CustomizeResponseBean.Customize> customizes){
        this.customizes = customizes;
    }

    /**
     * Added once, ahead of the custom widgets, whenever the custom list is non-empty, even if
     * every entry turns out to be hidden.
     */
    public final void addTextWidget() {
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTxt, params);
    }

    /**
     * Each add*Widget method follows the same steps: hidden fields are skipped, the widget is
     * appended to llFaultFragment, made non-clickable so it stays read-only, and given the value
     * stored in detailMap under the field's name (null if that key is absent).
     */
    public final void addCheckboxWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeDialogChoose customizeCheckbox = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeCheckbox, params);
        customizeCheckbox.setClickable(false);
        Object value = detailMap.get(customize.getName());
        customizeCheckbox.setValue(value);
    }

    public final void addInputNumberWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeInputNumber, params);
        customizeInputNumber.setClickable(false);
        Object value = detailMap.get(customize.getName());
        customizeInputNumber.setValue(value);
    }

    public final void addInputWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeInput, params);
        customizeInput.setClickable(false);
        Object value = detailMap.get(customize.getName());
        customizeInput.setValue(value);
    }

    public final void addRadioWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Radio fields use the same dialog-choice widget as checkboxes, told apart only by the
        // mode string passed to its constructor.
        CustomizeDialogChoose customizeCheckbox = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeCheckbox, params);
        customizeCheckbox.setClickable(false);
        Object value = detailMap.get(customize.getName());
        customizeCheckbox.setValue(value);
    }

    public final void addSwitchWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Switch fields get their own widget type but follow the same read-only steps.
        CustomizeSwitch customizeCheckbox = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeCheckbox, params);
        customizeCheckbox.setClickable(false);
        Object value = detailMap.get(customize.getName());
        customizeCheckbox.setValue(value);
    }

    public final void addTextAreaWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeTextArea, params);
        customizeTextArea.setClickable(false);
        Object value = detailMap.get(customize.getName());
        customizeTextArea.setValue(value);
    }

    public final void addDatePickerWidget(CustomizeResponseBean.Customize customize) {
        if (customize.isHidden()) {
            return;
        }
        // Date fields also use the dialog-choice widget, in "datePicker" mode.
        CustomizeDialogChoose customizeCheckbox = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llFaultFragment.addView(customizeCheckbox, params);
        customizeCheckbox.setClickable(false);
        Object value = detailMap.get(customize.getName());
        customizeCheckbox.setValue(value);
    }

    /**
     * Maps each field's widget name to one builder. The names are matched exactly, and a name that
     * matches none of them adds nothing. The two "select" tests exclude each other, so each field
     * yields at most one widget.
     */
    public final void addCustomizeWidgets() {
        if (customizes != null && customizes.size() > 0) {
            addTextWidget();
            for (CustomizeResponseBean.Customize customize : customizes) {
                if ("checkbox".equals(customize.getWidget())) {
                    addCheckboxWidget(customize);
                }
                // A "select" whose option allows multiple choices is shown like a checkbox, and
                // any other "select" is shown like a radio; getOption() is read only for "select"
                // fields.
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
     * Resolves the label and value views of every row, sets the fixed labels and wires up the
     * description and picture-row listeners. It depends on the ButterKnife fields, so it must run
     * after ButterKnife.bind.
     */
    public final void bindViews(){

        // Searching inside each row rather than in rootView is what lets the same tv_key and
        // tv_value ids resolve to a different pair of views in every row.
        orderNoLabel = mRlOrderNo.findViewById(R.id.tv_key);
        orderNoValue = mRlOrderNo.findViewById(R.id.tv_value);
        orderTimeLabel = mRlOrderTime.findViewById(R.id.tv_key);
        orderTimeValue = mRlOrderTime.findViewById(R.id.tv_value);
        occurTimeLabel = mRlOccurTime.findViewById(R.id.tv_key);
        occurTimeValue = mRlOccurTime.findViewById(R.id.tv_value);
        classLabel = mRlClass.findViewById(R.id.tv_key);
        classValue = mRlClass.findViewById(R.id.tv_value);
        shopLabel = mRlShop.findViewById(R.id.tv_key);
        shopValue = mRlShop.findViewById(R.id.tv_value);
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

        // Lets a long description scroll inside its own text view.
        mTvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        // keep the parent from stealing scroll gestures while the description is touched
        mTvDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                // Returning false leaves the event to the text view's own handling, so its
                // scrolling movement method still receives it.
                return false;
            }
        });

        orderNoLabel.setText(getString(R.string.repair_order_no));
        orderTimeLabel.setText(getString(R.string.order_time));
        occurTimeLabel.setText(getString(R.string.occur_time));
        classLabel.setText(getString(R.string.repair_class));
        shopLabel.setText(getString(R.string.occurrence_shop));
        orderPersonLabel.setText(getString(R.string.repair_person));
        repairTypeLabel.setText(getString(R.string.repair_type));
        faultTypeLabel.setText(getString(R.string.fault_type));
        emergencyLevelLabel.setText(getString(R.string.emergency_level));
        faultPictureLabel.setText(R.string.fault_picture);

        // Taps that ClickFilter.isFastClick reports as too quick are dropped, so a double tap
        // opens the picture screen only once.
        mRlFaultPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickFilter.isFastClick()){
                    return;
                }
                startPictureActivity();
            }
        });


        // Built here, after binding, because the ivPic fields are null until ButterKnife.bind has
        // run.
        picViews = new ImageView[]{
                ivPic1,
                ivPic2,
                ivPic3,
                ivPic4,
                ivPic5
        };
    }

    /**
     * Opens PictureActivity with the pictures array saved by the latest bindDetail; the row is
     * made clickable only when that array has entries.
     */
    public final void startPictureActivity() {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pictures);
        startActivity(intent);
    }
}
