/*
 * Lists a plan's inspection projects and opens InspectPlanStandardListActivity for the tapped
 * project, passing it as the "INSPECT_PROJECT" extra. onCreateView binds the RecyclerView and
 * builds the adapter over the projects list, and only after that can showPlanProjects replace the
 * list's contents from a plan detail. The fragment itself acts as the adapter's item click
 * listener.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectPlanProjectListAdapter;
import com.garrivel.smartmaintenance.bean.InspectPlanDetailResponse;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.inspectPlan.InspectPlanStandardListActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;

public class InspectPlanInspectInfoFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.rv_plan_project)
    public RecyclerView rvPlanProject;

    public View rootView;
    public Unbinder unbinder;
    public InspectPlanProjectListAdapter adapter;

    /**
     * This is the list object handed to the adapter, so showPlanProjects clears and refills it in
     * place.
     */
    public ArrayList<InspectProjectBean> projects = new ArrayList<>();

    public void showPlanProjects(InspectPlanDetailResponse detail) {
        // Before onCreateView, or after unbind, rvPlanProject is null and the call does nothing;
        // this also keeps the null adapter from being touched before initRecyclerView runs.
        if (rvPlanProject != null) {
            // Cleared first so that a repeated call replaces the projects instead of appending to
            // them.
            projects.clear();

            // A null list and an empty list both take the empty-view path.
            if (detail.getPlan_project() != null && detail.getPlan_project().size() > 0){
                projects.addAll(detail.getPlan_project());
                adapter.setList(projects);
            }else {
                // 没有巡检项目显示默认图
                adapter.setList((Collection) null);
                adapter.setEmptyView(R.layout.layout_empty_view);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {

    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPlanProject.setLayoutManager(layoutManager);
        // 设置item的间距
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 30);
        rvPlanProject.addItemDecoration(decoration);
        adapter = new InspectPlanProjectListAdapter(getActivity(), projects);
        rvPlanProject.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Reads from the fragment's adapter field, because the callback parameter of the same name
        // shadows it.
        InspectProjectBean inspectProjectBean = this.adapter.getItem(position);
        Intent intent = new Intent(getActivity(), InspectPlanStandardListActivity.class);
        intent.putExtra("INSPECT_PROJECT", inspectProjectBean);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_inspect_plan_inspect_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // This has to come after the bind, because initRecyclerView uses rvPlanProject.
        initRecyclerView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
