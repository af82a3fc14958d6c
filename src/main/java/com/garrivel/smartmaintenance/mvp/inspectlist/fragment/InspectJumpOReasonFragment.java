/*
 * Shows the jump-over reason of an inspection order taken from the INSPECT_DETAIL argument,
 * reusing the fragment_refuse_reason layout with its title replaced by the jump_reason string.
 * onCreateView binds the two text views, fills in the reason, then sets the title; onDestroy
 * releases the bindings.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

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
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

public class InspectJumpOReasonFragment extends BaseFragment {

    public Unbinder unbinder;
    public View rootView;
    @BindView(R.id.tv_refuse_reason)
    public TextView etRefuseReason;
    @BindView(R.id.title_tv)
    public TextView etTitle;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_refuse_reason, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Needs the bound views, so it runs only after ButterKnife.bind.
        loadArguments();
        etTitle.setText(getResources().getString(R.string.jump_reason));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls both text views, so showJumpReason must only run between onCreateView
        // and onDestroy.
        unbinder.unbind();
    }

    @Override
    public void initPresenter() {

    }

    public final void loadArguments() {
        Bundle params = getArguments();
        // Without this argument nothing is shown beyond the layout's own text.
        if (params != null && params.getSerializable("INSPECT_DETAIL") != null) {
            InspectDetailBean inspectDetail = (InspectDetailBean) params.getSerializable("INSPECT_DETAIL");
            showJumpReason(inspectDetail);
        }
    }

    /**
     * A null bean or an empty reason leaves tv_refuse_reason with whatever text it already has.
     */
    public void showJumpReason(InspectDetailBean inspectDetailBean){
        if (inspectDetailBean != null) {
            if (!TextUtils.isEmpty(inspectDetailBean.getJumpover_reason())) {
                etRefuseReason.setText(inspectDetailBean.getJumpover_reason());
            }
        }
    }
}
