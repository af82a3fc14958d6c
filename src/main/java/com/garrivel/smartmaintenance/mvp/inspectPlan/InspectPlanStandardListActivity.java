/*
 * Shows the inspection standards of one inspection project: the project arrives as the
 * serializable extra "INSPECT_PROJECT", its standards are copied into standardItems, and a
 * RecyclerView lists them under the project's name. onCreate builds the list first and then fills
 * the project label, and initProjectInfo reads inspectProject, so initData must already have run
 * for anything to appear. Tapping a row opens InspectPlanStandardDetailActivity with that item
 * under "STANDARD_DETAIL". The back button closes the screen unless ClickFilter reports the tap as
 * too fast.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectPlanStandardListAdapter;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util2.ClickFilter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检计划 --> 巡检标准列表
 */

public class InspectPlanStandardListActivity extends BaseActivity{

    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_inspect_project_txt)
    public TextView tvInspectProject;
    @BindView(R.id.rv_inspect_standard)
    public RecyclerView rvInspectStandard;

    /**
     * Created in initRecyclerView over standardItems; initProjectInfo calls setList on it, so
     * initRecyclerView has to run first.
     */
    public InspectPlanStandardListAdapter adapter;

    /**
     * Stays null when the extra is absent, and then the screen shows only the title bar and an
     * unfilled project label.
     */
    public InspectProjectBean inspectProject;
    /**
     * Set here so the adapter always receives a non-null list, even when no project arrives.
     */
    public List<InspectStandardItemBean> standardItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_plan_standard_list;
    }

    @Override
    public void initTitleBar() {
        mIbBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_standard);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // 接收传递过来的巡检项目
        Intent intent = getIntent();
        if (intent.getSerializableExtra("INSPECT_PROJECT") != null) {
            // Without the extra this assignment is skipped, and the null check below then leaves
            // standardItems empty.
            inspectProject = (InspectProjectBean) intent.getSerializableExtra("INSPECT_PROJECT");
        }
        if (inspectProject != null) {
            // Appends into the same list object that initRecyclerView hands to the adapter.
            standardItems.addAll(inspectProject.getInspect_standard());
        }
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // initRecyclerView must come before initProjectInfo, because initProjectInfo fills the
        // adapter that initRecyclerView creates.
        initRecyclerView();
        initProjectInfo();
    }


    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // A tap that ClickFilter judges too close to the previous one is ignored.
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.ib_title_left) {
            this.finish();
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvInspectStandard.setLayoutManager(layoutManager);
        // 设置item的间距
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 30);
        rvInspectStandard.addItemDecoration(decoration);
        adapter = new InspectPlanStandardListAdapter(this, standardItems);
        rvInspectStandard.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the activity's adapter field, because the callback parameter of the
                // same name shadows it.
                InspectStandardItemBean inspectStandardItemBean = InspectPlanStandardListActivity.this.adapter.getItem(position);
                Intent intent = new Intent(InspectPlanStandardListActivity.this, InspectPlanStandardDetailActivity.class);
                intent.putExtra("STANDARD_DETAIL", inspectStandardItemBean);
                startActivity(intent);
            }
        });
    }

    // 显示巡检项目名称及其巡检标准列表
    public final void initProjectInfo() {
        // The label is made visible before the null check, so with no project it shows whatever
        // text the layout gives it.
        tvInspectProject.setVisibility(View.VISIBLE);
        if (inspectProject == null) {
            return;
        }
        tvInspectProject.setText(inspectProject.getInspect_project_name());
        // Passes the list the adapter was built with, so the rows now match the project's
        // standards.
        adapter.setList(standardItems);
    }
}
