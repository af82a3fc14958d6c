/*
 * Displays the refuse reason carried by the InspectDetailBean passed in the fragment arguments.
 * onCreateView inflates the layout and binds etRefuseReason, and only then reads the arguments,
 * because showRefuseReason writes into that view. onDestroy releases the binding.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.os.Bundle;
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
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

/** 驳回理由
 */
public class InspectRefuseReasonFragment extends BaseFragment {
  public Unbinder unbinder;
  public View      rootView;

  @BindView(R.id.et_refuse_reason) public TextView etRefuseReason;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);   //调用父类

    // 找到rootView
    rootView = inflater.inflate(R.layout.fragment_inspect_refuse_reason,container,false);
    unbinder = ButterKnife.bind(this,rootView);

    // 设置数据
    loadArgumentDetail();

    return rootView;
  }

  /**
   * Requires etRefuseReason to be bound, so call this only after onCreateView and before
   * onDestroy.
   */
  public void showRefuseReason(InspectDetailBean inspectDetail){
    etRefuseReason.setText(inspectDetail.getRefuse_reason());
  }
  @Override
  public void initPresenter() {

  }

  // 从参数中取出点检详情并显示驳回理由
  public final void loadArgumentDetail(){
    Bundle bundle = getArguments();
    // Without arguments or without an INSPECT_DETAIL entry, the view keeps the text from its
    // layout.
    if(bundle != null && bundle.getSerializable("INSPECT_DETAIL") != null){

      InspectDetailBean inspectDetail = (InspectDetailBean) bundle.getSerializable("INSPECT_DETAIL");
      showRefuseReason(inspectDetail);

    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the view bound in onCreateView; the binding throws if unbind runs twice.
    unbinder.unbind();
  }
}
