/*
 * Shows the read-only fault section of a repair order. onCreateView inflates the layout and
 * ButterKnife fills the bound fields. bindRowViews then finds the key/value TextViews inside each
 * row and sets the fixed labels. bindRepairDetail must run after that. It stores the raw map in
 * repairData and converts it through fastjson into a RepairDetailBean to fill the rows. It also
 * shows up to five thumbnails and keeps the picture array for the picture list. Last, it appends
 * one non-clickable widget per visible custom field, each filled from repairData by field name.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail.fragment;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.config.ServerConfig;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceFaultFragment extends BaseFragment  {

  /**
   * Container that every add*Customize method appends its widget to, after the rows already in the
   * layout.
   */
  @BindView(R.id.ll_fault_fragment) public LinearLayout llFaultFragment;
  /**
   * Each row contains tv_key and tv_value children. Because the same ids repeat in every row,
   * bindRowViews searches inside each row separately rather than in rootView.
   */
  @BindView(R.id.rl_order_no) public RelativeLayout mRlOrderNo;
  @BindView(R.id.rl_order_time) public RelativeLayout mRlOrderTime;
  @BindView(R.id.rl_occur_time) public RelativeLayout mRlOccurTime;
  @BindView(R.id.rl_class) public RelativeLayout mRlClass;
  @BindView(R.id.rl_order_person) public RelativeLayout mRlOrderPerson;
  @BindView(R.id.rl_repair_type) public RelativeLayout mRlRepairType;
  @BindView(R.id.rl_fault_type) public RelativeLayout mRlFaultType;
  @BindView(R.id.rl_emergency_level) public RelativeLayout mRlEmergencyLevel;
  @BindView(R.id.rl_fault_picture) public RelativeLayout mRlFaultPicture;

  /**
   * Scrolls within its own bounds, using the movement method and touch listener set in
   * bindRowViews.
   */
  @BindView(R.id.tv_description) public TextView mTvDescription;

  @BindView(R.id.ll_pic) public LinearLayout llPic;

  public View rootView;
  public Unbinder unbinder;

  /**
   * Each *Label view gets fixed text in bindRowViews, and its paired value view is filled by
   * bindRepairDetail. All of these are null until bindRowViews runs.
   */
  public TextView tvOrderNoLabel;
  public TextView tvOrderNo;

  public TextView tvOrderTimeLabel;
  public TextView tvOrderTime;

  public TextView tvOccurTimeLabel;
  public TextView tvOccurTime;

  public TextView tvClassLabel;
  public TextView tvClassName;

  public TextView tvOrderPersonLabel;
  public TextView tvOrderPerson;

  public TextView tvRepairTypeLabel;
  public TextView tvRepairType;

  public TextView tvFaultTypeLabel;
  public TextView tvFaultType;

  public TextView tvEmergencyLevelLabel;
  public TextView tvEmergencyLevel;

  public TextView tvFaultPictureLabel;
  public TextView tvFaultPicture;

  /**
   * Custom field definitions that only addCustomizes reads. A null or empty list adds no widgets,
   * not even the CustomizeTxt header.
   */
  public List<CustomizeResponseBean.Customize> customizes = new ArrayList<>();

  /**
   * Raw detail map passed to bindRepairDetail. Custom widgets look up their value here by
   * Customize.getName(), so it must be set before addCustomizes runs.
   */
  public HashMap<String, Object> repairData;

  @BindView(R.id.iv_pic_1) public ImageView ivPic1;

  @BindView(R.id.iv_pic_2) public ImageView ivPic2;

  @BindView(R.id.iv_pic_3) public ImageView ivPic3;

  @BindView(R.id.iv_pic_4) public ImageView ivPic4;

  @BindView(R.id.iv_pic_5) public ImageView ivPic5;

  @BindView(R.id.tv_required) public TextView tvRequired;

  /**
   * Thumbnail slots in display order. showPictures puts picture index i into slot i, so at most
   * five pictures are shown.
   */
  public ImageView[] pictureViews;

  /**
   * Called by the fault-picture row's click listener and forwards to startPictureActivity.
   */
  public static void openPictureList(DeviceFaultFragment fragment) {
    fragment.startPictureActivity();
  }

  /**
   * Hidden fields add nothing. Otherwise this appends a CustomizeDialogChoose in "checkbox" mode
   * and turns off clicks so the field is display-only. It then seeds the widget with repairData's
   * value for the field name, so repairData must already be set. The add*Customize methods below
   * follow the same steps, changing only the widget class or mode.
   */
  public final void addCheckboxCustomize(CustomizeResponseBean.Customize customize) {
    if (customize.isHidden()) {
      return;
    }
    CustomizeDialogChoose choose = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    llFaultFragment.addView(choose, layoutParams);
    choose.setClickable(false);

    // A field name missing from repairData passes null to the widget.
    choose.setValue(repairData.get(customize.getName()));
  }

  /**
   * Single-choice variant: the same dialog widget in "radio" mode, used for "radio" fields and for
   * single-select "select" fields.
   */
  public final void addRadioCustomize(CustomizeResponseBean.Customize customize) {
    if (customize.isHidden()) {
      return;
    }
    CustomizeDialogChoose choose = new CustomizeDialogChoose(getActivity(), customize, "radio");
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    llFaultFragment.addView(choose, layoutParams);
    choose.setClickable(false);

    choose.setValue(repairData.get(customize.getName()));
  }

  /**
   * Date variant: the same dialog widget in "datePicker" mode.
   */
  public final void addDatePickerCustomize(CustomizeResponseBean.Customize customize) {
    if (customize.isHidden()) {
      return;
    }
    CustomizeDialogChoose choose = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    llFaultFragment.addView(choose, layoutParams);
    choose.setClickable(false);

    choose.setValue(repairData.get(customize.getName()));
  }

  /**
   * Free-text variant using CustomizeInput, which takes no mode string.
   */
  public final void addInputCustomize(CustomizeResponseBean.Customize customize) {
    if (customize.isHidden()) {
      return;
    }
    CustomizeInput input = new CustomizeInput(getActivity(), customize);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    llFaultFragment.addView(input, layoutParams);
    input.setClickable(false);

    input.setValue(repairData.get(customize.getName()));
  }

  /**
   * Numeric variant using CustomizeInputNumber.
   */
  public final void addInputNumberCustomize(CustomizeResponseBean.Customize customize) {
    if (customize.isHidden()) {
      return;
    }
    CustomizeInputNumber inputNumber = new CustomizeInputNumber(getActivity(), customize);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    llFaultFragment.addView(inputNumber, layoutParams);
    inputNumber.setClickable(false);

    inputNumber.setValue(repairData.get(customize.getName()));
  }

  /**
   * On/off variant using CustomizeSwitch.
   */
  public final void addSwitchCustomize(CustomizeResponseBean.Customize customize) {
    if (customize.isHidden()) {
      return;
    }
    CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    llFaultFragment.addView(customizeSwitch, layoutParams);
    customizeSwitch.setClickable(false);

    customizeSwitch.setValue(repairData.get(customize.getName()));
  }

  /**
   * Multi-line variant using CustomizeTextArea.
   */
  public final void addTextAreaCustomize(CustomizeResponseBean.Customize customize) {
    if (customize.isHidden()) {
      return;
    }
    CustomizeTextArea textArea = new CustomizeTextArea(getActivity(), customize);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    llFaultFragment.addView(textArea, layoutParams);
    textArea.setClickable(false);

    textArea.setValue(repairData.get(customize.getName()));
  }

  /**
   * Appends a CustomizeTxt that takes no field data. It is added whenever the list is non-empty,
   * even if every field in it is hidden.
   */
  public final void addTextCustomize() {
    CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    llFaultFragment.addView(customizeTxt, layoutParams);
  }

  /**
   * Chooses a widget by the field's widget name, and names that match no test add nothing. For
   * example, "select" goes to the checkbox dialog when getOption().isMultiple() is true and to the
   * radio dialog when it is false. For that reason, a "select" field must carry a non-null option.
   * The tests are independent ifs, but each field matches at most one, because the names differ
   * and the two "select" tests exclude each other.
   */
  public final void addCustomizes() {
    if (customizes == null || customizes.size() <= 0) {
      return;
    }
    // The header is added first so it sits above the field widgets in the container's order.
    addTextCustomize();
    for (CustomizeResponseBean.Customize customize : customizes) {
      if ("checkbox".equals(customize.getWidget())) {
        addCheckboxCustomize(customize);
      }
      if ("select".equals(customize.getWidget()) && customize.getOption().isMultiple()) {
        addCheckboxCustomize(customize);
      }
      if ("select".equals(customize.getWidget()) && !customize.getOption().isMultiple()) {
        addRadioCustomize(customize);
      }
      if ("textarea".equals(customize.getWidget())) {
        addTextAreaCustomize(customize);
      }
      if ("inputNumber".equals(customize.getWidget())) {
        addInputNumberCustomize(customize);
      }
      if ("input".equals(customize.getWidget())) {
        addInputCustomize(customize);
      }
      if ("radio".equals(customize.getWidget())) {
        addRadioCustomize(customize);
      }
      if ("datePicker".equals(customize.getWidget())) {
        addDatePickerCustomize(customize);
      }
      if ("switch".equals(customize.getWidget())) {
        addSwitchCustomize(customize);
      }
    }
  }

  /**
   * Inflates with attach set to false because the returned view is attached by the fragment
   * machinery. ButterKnife.bind must come before bindRowViews, which reads the bound rows.
   */
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = inflater.inflate(R.layout.fragment_device_fault, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    bindRowViews();
    return rootView;
  }

  /**
   * Must run after ButterKnife.bind, because each lookup here is made on a bound row. It resolves
   * each row's key/value TextViews, sets the labels, wires description scrolling and the
   * picture-row click, hides tvRequired, and builds pictureViews.
   */
  public final void bindRowViews() {

    tvOrderNoLabel = mRlOrderNo.findViewById(R.id.tv_key);
    tvOrderNo = mRlOrderNo.findViewById(R.id.tv_value);

    tvOrderTimeLabel = mRlOrderTime.findViewById(R.id.tv_key);
    tvOrderTime = mRlOrderTime.findViewById(R.id.tv_value);

    tvOccurTimeLabel = mRlOccurTime.findViewById(R.id.tv_key);
    tvOccurTime = mRlOccurTime.findViewById(R.id.tv_value);

    tvClassLabel = mRlClass.findViewById(R.id.tv_key);
    tvClassName = mRlClass.findViewById(R.id.tv_value);

    tvOrderPersonLabel = mRlOrderPerson.findViewById(R.id.tv_key);
    tvOrderPerson = mRlOrderPerson.findViewById(R.id.tv_value);

    tvRepairTypeLabel = mRlRepairType.findViewById(R.id.tv_key);
    tvRepairType = mRlRepairType.findViewById(R.id.tv_value);

    tvFaultTypeLabel = mRlFaultType.findViewById(R.id.tv_key);
    tvFaultType = mRlFaultType.findViewById(R.id.tv_value);

    tvEmergencyLevelLabel = mRlEmergencyLevel.findViewById(R.id.tv_key);
    tvEmergencyLevel = mRlEmergencyLevel.findViewById(R.id.tv_value);

    tvFaultPictureLabel = mRlFaultPicture.findViewById(R.id.tv_key);
    tvFaultPicture = mRlFaultPicture.findViewById(R.id.tv_value);

    mTvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());

    // keep the parent from stealing touches while the description scrolls
    mTvDescription.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Down and move events claim the gesture for the description, and up releases it.
        // Returning false lets the TextView still handle each event, so ScrollingMovementMethod
        // can scroll the text.
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
          v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
      }
    });



    tvOrderNoLabel.setText(getString(R.string.repair_order_no));
    tvOrderTimeLabel.setText(getString(R.string.order_time));
    tvOccurTimeLabel.setText(getString(R.string.occur_time));
    tvClassLabel.setText(getString(R.string.repair_class));

    tvOrderPersonLabel.setText(getString(R.string.repair_person));
    tvRepairTypeLabel.setText(getString(R.string.repair_type));
    tvFaultTypeLabel.setText(getString(R.string.fault_type));
    tvEmergencyLevelLabel.setText(getString(R.string.emergency_level));
    tvFaultPictureLabel.setText(R.string.fault_picture);

    mRlFaultPicture.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap that ClickFilter.isFastClick reports as a rapid repeat is dropped.
        if (ClickFilter.isFastClick()) return;
        openPictureList(DeviceFaultFragment.this);
      }
    });

    tvRequired.setVisibility(View.GONE);
    // This order decides which slot shows which picture index in showPictures.
    pictureViews = new ImageView[] { ivPic1, ivPic2 , ivPic3, ivPic4, ivPic5 };
  }

  /**
   * Unbinding here nulls every bound field. Any later bindRepairDetail call would therefore reach
   * null views, and a second unbind throws IllegalStateException.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }



  /**
   * Turns the map into a JSON string and parses it back, so fastjson can map its keys onto
   * RepairDetailBean properties. The full map is still kept for the custom widgets. Every text row
   * shows the empty_placeholder string when its value is null or empty, because TextUtils.isEmpty
   * is true for both. The views must already be bound by onCreateView.
   */
  public void bindRepairDetail(HashMap<String,Object> repairData) {
    this.repairData = repairData;
    RepairDetailBean detailBean = JSON.parseObject(JSON.toJSONString(repairData), RepairDetailBean.class);
    if (TextUtils.isEmpty(detailBean.getRepairID())) {
      tvOrderNo.setText(R.string.empty_placeholder);
    } else {
      tvOrderNo.setText(detailBean.getRepairID());
    }
    if (TextUtils.isEmpty(detailBean.getRepairTime())) {
      tvOrderTime.setText(R.string.empty_placeholder);
    } else {
      // Only non-empty time strings reach DateUtils.formatMinute, so the formatter never gets
      // empty input.
      tvOrderTime.setText(DateUtils.formatMinute(detailBean.getRepairTime()));
    }
    if (TextUtils.isEmpty(detailBean.getFaultTime())) {
      tvOccurTime.setText(R.string.empty_placeholder);
    } else {
      tvOccurTime.setText(DateUtils.formatMinute(detailBean.getFaultTime()));
    }
    if (TextUtils.isEmpty(detailBean.getClassName())) {
      tvClassName.setText(R.string.empty_placeholder);
    } else {
      tvClassName.setText(detailBean.getClassName());
    }
    if (TextUtils.isEmpty(detailBean.getRepairUserName())) {
      tvOrderPerson.setText(R.string.empty_placeholder);
    } else {
      tvOrderPerson.setText(detailBean.getRepairUserName());
    }
    if (TextUtils.isEmpty(detailBean.getRepairTypeName())) {
      tvRepairType.setText(R.string.empty_placeholder);
    } else {
      tvRepairType.setText(detailBean.getRepairTypeName());
    }
    if (TextUtils.isEmpty(detailBean.getFaultTypeName())) {
      tvFaultType.setText(R.string.empty_placeholder);
    } else {
      tvFaultType.setText(detailBean.getFaultTypeName());
    }
    if (TextUtils.isEmpty(detailBean.getRepairPriorName())) {
      tvEmergencyLevel.setText(R.string.empty_placeholder);
    } else {
      tvEmergencyLevel.setText(detailBean.getRepairPriorName());
    }
    // Set without a placeholder. A null description shows as empty, because TextView treats null
    // text as empty.
    mTvDescription.setText(detailBean.getFaultDescribe());
    if (detailBean.getImgList() != null && detailBean.getImgList().length > 0) {
      // Shows the count followed by the unit_picture string. For example, three pictures give "3"
      // plus that unit.
      tvFaultPicture.setText(detailBean.getImgList().length + getString(R.string.unit_picture));
      mRlFaultPicture.setClickable(true);
      llPic.setVisibility(View.VISIBLE);
      // Only the first five appear as thumbnails. The rest are still passed on by
      // startPictureActivity and by each thumbnail's click.
      showPictures(detailBean.getImgList());
    } else {
      // With no pictures, the row and the thumbnail strip are both hidden and the row stops
      // reacting to taps.
      tvFaultPicture.setText("");
      mRlFaultPicture.setClickable(false);
      mRlFaultPicture.setVisibility(View.GONE);
      llPic.setVisibility(View.GONE);
    }
    // Stored after either branch, so pictures may be null here. startPictureActivity sends this
    // array as is.
    pictures = detailBean.getImgList();

    // Runs last, once repairData is set, because the widgets read their values from it.
    addCustomizes();
  }

  public PictureBean[] pictures;

  /**
   * Sends the whole PictureBean array under INTENT_TO_PICTURE_PARAM_KEY. The Intent is built from
   * mContext, which is taken from BaseFragment.
   */
  public final void startPictureActivity() {
    Intent intent = new Intent(mContext, PictureActivity.class);
    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pictures);
    startActivity(intent);
  }

  /**
   * Left empty because the click and touch listeners are attached in bindRowViews.
   */
  @Override
  public void initListener() {

  }

  /**
   * For each of the first five entries, this sets a click listener, makes the slot visible and
   * loads the small image URL into it as a bitmap. The load uses ImageLoader's failure options.
   * Glide.with(this) ties each load to this fragment's lifecycle.
   */
  public final void showPictures(final PictureBean[] pictureArray) {
    for (int i = 0; i < pictureArray.length; i++) {
      // Returns from the whole method at index 5, since pictureViews has only slots 0 to 4.
      if (i > 4) {
        return;
      }
      final int index = i;
      pictureViews[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Built at click time from every picture, not just the five shown, and sent with the
          // tapped index. For example, tapping the third thumbnail sends index 2 along with all
          // the full-size URLs.
          String[] pictureList = new String[pictureArray.length];
          for (int k = 0; k < pictureArray.length; k++) {
            // Each full-size URL is getImgUrl with ServerConfig.iottpmUrl in front. Thumbnails
            // below use getImgSmallUrl with the same prefix.
            pictureList[k] = ServerConfig.iottpmUrl + pictureArray[k].getImgUrl();
          }
          Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
          intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", index);
          intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pictureList);
          startActivity(intent);
        }
      });
      pictureViews[i].setVisibility(View.VISIBLE);
      String s = ServerConfig.iottpmUrl + pictureArray[i].getImgSmallUrl();
      RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
      requestBuilder.load(s);
      requestBuilder.apply(ImageLoader.loadFailOptions()).into(pictureViews[i]);
    }
  }

  /**
   * Only read when addCustomizes runs inside bindRepairDetail. Setting it afterwards does not
   * change widgets that were already added.
   */
  public void setCustomizes(List<CustomizeResponseBean.Customize> customizes) {
    this.customizes = customizes;
  }
}
