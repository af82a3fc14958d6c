/*
 * Shows a repair order's refusal reason in a single TextView that ButterKnife binds in
 * onCreateView. The owner calls showRefuseReason with a RepairDetailBean after the view exists. A
 * null or empty reason shows the empty_placeholder string instead.
 */
package com.garrivel.smartmaintenance.mvp.repairdetail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

/**
 * 拒绝原因
 */
public class RepairRefuseReasonFragment extends BaseFragment {

  @BindView(R.id.tv_refuse_reason) public TextView tvRefuseReason;

  public View rootView;
  public Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = inflater.inflate(R.layout.fragment_refuse_reason, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    initData();
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears tvRefuseReason, so showRefuseReason must not be called after this.
    unbinder.unbind();
  }

  @Override
  public void initListener() {

  }

  public final void initData() {

  }

  /**
   * bean must be non-null, and this must run after onCreateView has bound tvRefuseReason.
   */
  public void showRefuseReason(RepairDetailBean bean) {
    if (TextUtils.isEmpty(bean.getRefuse_reason())) {
      tvRefuseReason.setText(R.string.empty_placeholder);
    } else {
      tvRefuseReason.setText(bean.getRefuse_reason());
    }
  }
}
