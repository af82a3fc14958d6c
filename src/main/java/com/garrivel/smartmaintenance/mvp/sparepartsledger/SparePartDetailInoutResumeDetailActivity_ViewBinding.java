/*
 * Binds the detail activity's views for ButterKnife. The constructor finds each required view by
 * id in source, casts it and assigns it to the matching public field of the target. The back
 * button is wired to onViewClicked through a debouncing listener. unbind clears every field,
 * removes that listener and throws if it is called twice.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class SparePartDetailInoutResumeDetailActivity_ViewBinding implements Unbinder {
  public SparePartDetailInoutResumeDetailActivity target;

  /**
   * Kept so that unbind can detach the listener set on the back button.
   */
  public View titleLeftView;

  @UiThread
  public SparePartDetailInoutResumeDetailActivity_ViewBinding(
      final SparePartDetailInoutResumeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description names the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onViewClicked'");
    target.mIbTitleLeft = Utils.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'", ImageButton.class);
    titleLeftView = view;
    // Repeated fast clicks are filtered out here before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // These three views hold the key labels that setKeyLabels formats with the in/out label.
    target.tvInoutTimeKey = Utils.findRequiredViewAsType(source, R.id.tv_inout_time_key, "field 'tvInoutTimeKey'", TextView.class);
    target.tvInoutTypeKey = Utils.findRequiredViewAsType(source, R.id.tv_inout_type_key, "field 'tvInoutTypeKey'", TextView.class);
    target.tvInoutCountKey = Utils.findRequiredViewAsType(source, R.id.tv_inout_count_key, "field 'tvInoutCountKey'", TextView.class);
    // The value views that bindDetail fills from the record.
    target.tvInoutTime = Utils.findRequiredViewAsType(source, R.id.tv_inout_time_value, "field 'tvInoutTime'", TextView.class);
    target.tvSparePartsCode = Utils.findRequiredViewAsType(source, R.id.tv_spare_parts_code_value, "field 'tvSparePartsCode'", TextView.class);
    target.tvSparePartsName = Utils.findRequiredViewAsType(source, R.id.tv_spare_parts_name_value, "field 'tvSparePartsName'", TextView.class);
    target.tvSparePartsSpec = Utils.findRequiredViewAsType(source, R.id.tv_spare_parts_spec_value, "field 'tvSparePartsSpec'", TextView.class);
    target.tvSparePartsType = Utils.findRequiredViewAsType(source, R.id.tv_spare_parts_type_value, "field 'tvSparePartsType'", TextView.class);
    target.tvManageType = Utils.findRequiredViewAsType(source, R.id.tv_manage_type_value, "field 'tvManageType'", TextView.class);
    target.tvInoutType = Utils.findRequiredViewAsType(source, R.id.tv_inout_type_value, "field 'tvInoutType'", TextView.class);
    target.tvSparePartsWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_spare_parts_warehouse_value, "field 'tvSparePartsWarehouse'", TextView.class);
    target.tvInoutCount = Utils.findRequiredViewAsType(source, R.id.tv_inout_count_value, "field 'tvInoutCount'", TextView.class);
    target.tvOperatePerson = Utils.findRequiredViewAsType(source, R.id.tv_operate_person_value, "field 'tvOperatePerson'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Holds the section title, which is also formatted with the in/out label.
    target.tvInoutDetail = Utils.findRequiredViewAsType(source, R.id.tv_inout_detail, "field 'tvInoutDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SparePartDetailInoutResumeDetailActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released along with the activity.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.tvInoutTimeKey = null;
    target.tvInoutTypeKey = null;
    target.tvInoutCountKey = null;
    target.tvInoutTime = null;
    target.tvSparePartsCode = null;
    target.tvSparePartsName = null;
    target.tvSparePartsSpec = null;
    target.tvSparePartsType = null;
    target.tvManageType = null;
    target.tvInoutType = null;
    target.tvSparePartsWarehouse = null;
    target.tvInoutCount = null;
    target.tvOperatePerson = null;
    target.tvRemark = null;
    target.tvInoutDetail = null;

    // Removes the listener so that the view no longer holds the activity through it.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
