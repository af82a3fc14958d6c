/*
 * Connects SparePartBaseInfoFragment's annotated fields to views in its inflated layout and sends
 * taps on the five thumbnails to the fragment's onViewClicked. ButterKnife.bind in the fragment
 * creates this object, whose constructor looks up each id in the root view and assigns the result
 * to the matching public field. The fragment and the five clickable views are held until unbind,
 * which clears the fields and detaches the listeners, and may run only once.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SparePartBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
   * second call.
   */
  public SparePartBaseInfoFragment target;

  /**
   * This and the next four fields keep the clickable views as plain Views so unbind can remove
   * their listeners after the fragment's fields are cleared.
   */
  public View ivPic1View;

  public View ivPic2View;

  public View ivPic3View;

  public View ivPic4View;

  public View ivPic5View;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or has the wrong view
   * type, naming the field in its message; views may only be touched on the UI thread.
   */
  @UiThread
  public SparePartBaseInfoFragment_ViewBinding(final SparePartBaseInfoFragment target,
      View source) {
    this.target = target;

    target.llBaseInfoFragment = Utils.findRequiredViewAsType(source, R.id.ll_spare_part_base_info_fragment, "field 'llBaseInfoFragment'", LinearLayout.class);
    target.rlPartSpec = Utils.findRequiredViewAsType(source, R.id.rl_part_spec, "field 'rlPartSpec'", RelativeLayout.class);
    target.rlPartType = Utils.findRequiredViewAsType(source, R.id.rl_part_type, "field 'rlPartType'", RelativeLayout.class);
    target.rlManageType = Utils.findRequiredViewAsType(source, R.id.rl_manage_type, "field 'rlManageType'", RelativeLayout.class);
    target.rlManufacturer = Utils.findRequiredViewAsType(source, R.id.rl_manufacturer, "field 'rlManufacturer'", RelativeLayout.class);
    target.rlSupplier = Utils.findRequiredViewAsType(source, R.id.rl_supplier, "field 'rlSupplier'", RelativeLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_spare_parts_code_value, "field 'tvCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec_value, "field 'tvSpec'", TextView.class);
    target.tvSparePartType = Utils.findRequiredViewAsType(source, R.id.tv_spare_part_type_value, "field 'tvSparePartType'", TextView.class);
    target.tvManageType = Utils.findRequiredViewAsType(source, R.id.tv_manage_type_value, "field 'tvManageType'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer_value, "field 'tvManufacturer'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier_value, "field 'tvSupplier'", TextView.class);
    target.tvAssociationAssets = Utils.findRequiredViewAsType(source, R.id.tv_association_assets_value, "field 'tvAssociationAssets'", TextView.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img_value, "field 'tvImg'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    // Clickable views are found first as View and then cast, because the same view serves both the
    // field and the click method.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_pic_1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
    ivPic1View = view;
    // The debouncing listener blocks repeat clicks until the main thread has handled the current
    // one; onViewClicked applies ClickFilter on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_3, "field 'ivPic3' and method 'onViewClicked'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic_3, "field 'ivPic3'", ImageView.class);
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_4, "field 'ivPic4' and method 'onViewClicked'");
    target.ivPic4 = Utils.castView(view, R.id.iv_pic_4, "field 'ivPic4'", ImageView.class);
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_5, "field 'ivPic5' and method 'onViewClicked'");
    target.ivPic5 = Utils.castView(view, R.id.iv_pic_5, "field 'ivPic5'", ImageView.class);
    ivPic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SparePartBaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBaseInfoFragment = null;
    target.rlPartSpec = null;
    target.rlPartType = null;
    target.rlManageType = null;
    target.rlManufacturer = null;
    target.rlSupplier = null;
    target.tvCode = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvSparePartType = null;
    target.tvManageType = null;
    target.tvManufacturer = null;
    target.tvSupplier = null;
    target.tvAssociationAssets = null;
    target.tvImg = null;
    target.llPic = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.ivPic5 = null;

    // Removing the listeners stops the views from holding the anonymous listeners that refer to
    // the fragment.
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    ivPic4View.setOnClickListener(null);
    ivPic4View = null;
    ivPic5View.setOnClickListener(null);
    ivPic5View = null;
  }
}
