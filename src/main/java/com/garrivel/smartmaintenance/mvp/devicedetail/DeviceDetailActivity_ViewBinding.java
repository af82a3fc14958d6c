/*
 * Binds the views of a DeviceDetailActivity layout into the activity's fields, and routes clicks
 * on the two title buttons and the picture value to the activity's onViewClicked. The constructor
 * looks up every required id in source and casts it to the field's type. It attaches debounced
 * click listeners to the three clickable views and keeps those views in its own fields. unbind
 * reverses all of this once: it nulls the activity's fields, detaches the listeners and drops the
 * target, so a second unbind call throws.
 */
package com.garrivel.smartmaintenance.mvp.devicedetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  public DeviceDetailActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  public View viewTitleLeft;

  public View viewTitleRight;

  public View viewPicture;

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error. The plain view is fetched first because both the typed field and
    // the click listener need it.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_title_right, "field 'mIbTitleRight' and method 'onViewClicked'");
    target.mIbTitleRight = Utils.castView(view, R.id.ib_title_right, "field 'mIbTitleRight'", ImageButton.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llDeviceDetail = Utils.findRequiredViewAsType(source, R.id.ll_device_detail, "field 'llDeviceDetail'", LinearLayout.class);
    // The et_ ids are bound as TextView. The type check passes for any TextView subclass,
    // including EditText.
    target.mEtAssetCode = Utils.findRequiredViewAsType(source, R.id.et_asset_code_value, "field 'mEtAssetCode'", TextView.class);
    target.mTvNameKey = Utils.findRequiredViewAsType(source, R.id.tv_name_key, "field 'mTvNameKey'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name_value, "field 'mEtName'", TextView.class);
    target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.et_location_value, "field 'mEtLocation'", TextView.class);
    target.mEtModel = Utils.findRequiredViewAsType(source, R.id.et_model_value, "field 'mEtModel'", TextView.class);
    target.mTvTypeKey = Utils.findRequiredViewAsType(source, R.id.tv_type_key, "field 'mTvTypeKey'", TextView.class);
    target.mEtType = Utils.findRequiredViewAsType(source, R.id.et_type_value, "field 'mEtType'", TextView.class);
    target.mEtManufacturer = Utils.findRequiredViewAsType(source, R.id.et_manufacturer_value, "field 'mEtManufacturer'", TextView.class);
    target.mEtSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier_value, "field 'mEtSupplier'", TextView.class);
    target.mEtDepartment = Utils.findRequiredViewAsType(source, R.id.et_department_value, "field 'mEtDepartment'", TextView.class);
    target.mEtOperator = Utils.findRequiredViewAsType(source, R.id.et_operator_value, "field 'mEtOperator'", TextView.class);
    target.mEtBuyDate = Utils.findRequiredViewAsType(source, R.id.et_buy_date_value, "field 'mEtBuyDate'", TextView.class);
    target.mEtUseDate = Utils.findRequiredViewAsType(source, R.id.et_use_date_value, "field 'mEtUseDate'", TextView.class);
    target.mTvPictureKey = Utils.findRequiredViewAsType(source, R.id.tv_picture_key, "field 'mTvPictureKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_picture_value, "field 'mTvPicture' and method 'onViewClicked'");
    target.mTvPicture = Utils.castView(view, R.id.tv_picture_value, "field 'mTvPicture'", TextView.class);
    viewPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Unlike the other value fields, remarks must be an EditText in the layout, or the typed
    // lookup throws.
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_device_detail_remarks, "field 'mEtRemarks'", EditText.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_3, "field 'ivPic3'", ImageView.class);
    target.ivPic4 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_4, "field 'ivPic4'", ImageView.class);
    target.ivPic5 = Utils.findRequiredViewAsType(source, R.id.iv_device_pic_5, "field 'ivPic5'", ImageView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the bindings count as cleared from
    // this point on.
    this.target = null;

    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIbTitleRight = null;
    target.llDeviceDetail = null;
    target.mEtAssetCode = null;
    target.mTvNameKey = null;
    target.mEtName = null;
    target.mEtLocation = null;
    target.mEtModel = null;
    target.mTvTypeKey = null;
    target.mEtType = null;
    target.mEtManufacturer = null;
    target.mEtSupplier = null;
    target.mEtDepartment = null;
    target.mEtOperator = null;
    target.mEtBuyDate = null;
    target.mEtUseDate = null;
    target.mTvPictureKey = null;
    target.mTvPicture = null;
    target.mEtRemarks = null;
    target.mIvArrow = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.ivPic5 = null;
    target.llPic = null;

    // Each listener's anonymous class holds the activity. Removing the listeners stops the views
    // from keeping the activity reachable.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewPicture.setOnClickListener(null);
    viewPicture = null;
  }
}
