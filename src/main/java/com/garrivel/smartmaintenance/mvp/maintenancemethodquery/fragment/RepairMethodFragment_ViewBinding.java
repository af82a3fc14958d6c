/*
 * Connects RepairMethodFragment's annotated fields to views in its inflated layout and forwards
 * taps on the five thumbnails to onViewClicked. ButterKnife.bind in the fragment's onCreateView
 * builds this object with the root view, and unbind undoes each field assignment and listener. The
 * picNView fields hold the clickable views so that their listeners can still be removed after the
 * fragment's fields are nulled.
 */
package com.garrivel.smartmaintenance.mvp.maintenancemethodquery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class RepairMethodFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind nulls it, which lets a repeated unbind be detected.
   */
  public RepairMethodFragment target;

  public View pic1View;
  public View pic2View;
  public View pic3View;
  public View pic4View;
  public View pic5View;

  @UiThread
  public RepairMethodFragment_ViewBinding(final RepairMethodFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the layout or the view is of another type.
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    View view;
    // Each thumbnail is found once, cast into its field and saved in its picNView field. It is
    // then given a listener that hands the tapped view to onViewClicked, which switches on the
    // view's id.
    view = Utils.findRequiredView(source, R.id.iv_pic_1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic_1, "field 'ivPic1'", ImageView.class);
    pic1View = view;
    // DebouncingOnClickListener drops further clicks on any bound view until a re-enable task
    // posted to the main thread has run. The fragment's ClickFilter check comes after this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic_2, "field 'ivPic2'", ImageView.class);
    pic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_3, "field 'ivPic3' and method 'onViewClicked'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic_3, "field 'ivPic3'", ImageView.class);
    pic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_4, "field 'ivPic4' and method 'onViewClicked'");
    target.ivPic4 = Utils.castView(view, R.id.iv_pic_4, "field 'ivPic4'", ImageView.class);
    pic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_5, "field 'ivPic5' and method 'onViewClicked'");
    target.ivPic5 = Utils.castView(view, R.id.iv_pic_5, "field 'ivPic5'", ImageView.class);
    pic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFaultRepairMethodValue = Utils.findRequiredViewAsType(source, R.id.tv_fault_repair_method_value, "field 'tvFaultRepairMethodValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairMethodFragment target = this.target;
    // target is read and cleared first, so any later call fails here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the fragment's references to the old view hierarchy while the
    // fragment object survives.
    target.llPic = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.ivPic5 = null;
    target.tvFaultRepairMethodValue = null;

    // The saved views are used because the fragment's ivPic fields are null by now. Removing the
    // listeners also drops their reference to the fragment.
    pic1View.setOnClickListener(null);
    pic1View = null;
    pic2View.setOnClickListener(null);
    pic2View = null;
    pic3View.setOnClickListener(null);
    pic3View = null;
    pic4View.setOnClickListener(null);
    pic4View = null;
    pic5View.setOnClickListener(null);
    pic5View = null;
  }
}
