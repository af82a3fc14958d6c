/*
 * Shows the detail part of an inspection record in one RecyclerView, in one of two modes.
 * bindProjects lists every inspection project and opens InspectStandardActivity for a tapped
 * project. bindStandards shows the first project's name as a label and lists that project's
 * standard items, opening StandardDetailActivity on a tap. onCreateView binds the views and sets
 * up the list's layout and spacing, but no adapter is attached until one of the bind methods runs.
 * The backing lists and inspectFrom are fields shared between these calls.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectProjectAdapter;
import com.garrivel.smartmaintenance.adapter.InspectStandardAdapter;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectStandardActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.StandardDetailActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class InspectDetailInfoFragment extends BaseFragment {
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv_inspect_project_txt)
    public TextView tvInspectProject;
    @BindView(R.id.rv_inspect_detail)
    public RecyclerView rvInspectDetail;

    public InspectProjectAdapter projectAdapter;
    public InspectStandardAdapter standardAdapter;
    /**
     * Each bind method wraps its list in a new adapter and appends to it with addAll; the lists
     * are never cleared, so a repeated call adds its items after the earlier ones.
     */
    public List<InspectProjectBean> projectList=new ArrayList<>();
    public List<InspectStandardItemBean> standardItemList=new ArrayList<>();
    public View rootView;
    public Unbinder binding;

    /**
     * Source marker handed on to the next screen or to the standard adapter; when it is null or
     * empty it is not passed at all.
     */
    public String inspectFrom;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_inspect_detail_info, container, false);
        binding = ButterKnife.bind(this, rootView);
        initView();
        initRecyclerView();
        return rootView;
    }

    public final void initView() {
    }

    @Override
    public void initData() {

    }

    /**
     * Only the layout manager and item spacing are set here; the adapter comes from bindProjects
     * or bindStandards, which therefore must run after onCreateView.
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvInspectDetail.setLayoutManager(layoutManager);
        SpaceItemDecoration myDecoration = new SpaceItemDecoration(0, 30);
        rvInspectDetail.addItemDecoration(myDecoration);
    }

    public void bindProjects(InspectDetailBean inspectDetail) {
        projectAdapter = new InspectProjectAdapter(getActivity(), projectList);
        rvInspectDetail.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // inspectFrom is read when the item is tapped, not at bind time, so setInspectFrom
                // may be called after bindProjects and still take effect.
                InspectProjectBean inspectProjectBean = projectAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), InspectStandardActivity.class);
                intent.putExtra("INSPECT_PROJECT", inspectProjectBean);
                if (!TextUtils.isEmpty(inspectFrom)) {
                    intent.putExtra("INSPECT_FROM", inspectFrom);
                }
                startActivity(intent);
            }
        });
        // In project mode both header labels are hidden and only the list remains.
        tv.setVisibility(View.GONE);
        tvInspectProject.setVisibility(View.GONE);
        projectList.addAll(inspectDetail.getInspect_project());
        projectAdapter.setList(projectList);
    }

    public void bindStandards(InspectDetailBean inspectDetail) {
        standardAdapter = new InspectStandardAdapter(getActivity(), standardItemList);
        // Unlike the project mode, the source is handed to the adapter once here, so
        // setInspectFrom must be called before bindStandards for it to apply.
        if (!TextUtils.isEmpty(inspectFrom)) {
            standardAdapter.setSourceActivity(inspectFrom);
        }
        rvInspectDetail.setAdapter(standardAdapter);
        standardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                InspectStandardItemBean inspectStandardItemBean = standardAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), StandardDetailActivity.class);
                intent.putExtra("STANDARD_DETAIL", inspectStandardItemBean);
                startActivity(intent);
            }
        });
        tvInspectProject.setVisibility(View.VISIBLE);
        // Only the first project is used; with a null or empty project list the adapter stays
        // empty and the label keeps whatever text it had.
        if (inspectDetail.getInspect_project() != null && inspectDetail.getInspect_project().size() > 0) {
            tvInspectProject.setText(inspectDetail.getInspect_project().get(0).getInspect_project_name());
            standardItemList.addAll(inspectDetail.getInspect_project().get(0).getInspect_item());
            standardAdapter.setList(standardItemList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }

    public void setInspectFrom(String inspectFrom) {
        this.inspectFrom = inspectFrom;
    }
}
