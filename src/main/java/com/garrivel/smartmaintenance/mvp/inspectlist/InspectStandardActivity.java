/*
 * Shows the inspection standards of one project as a read-only list. initData reads the project
 * and its origin from the intent and copies the project's standard items into standardItems.
 * initRecyclerView then builds the adapter over that list, labels the screen with the project name
 * and opens StandardDetailActivity for a tapped item. initRecyclerView reads standardItems,
 * inspectProject and inspectFrom, so initData has to have run before it.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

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
import com.garrivel.smartmaintenance.adapter.InspectStandardAdapter;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.util2.ClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 点检详情 --> 点检项目的点检标准列表 (read-only). Opened from InspectDetailInfoFragment with the
 * project under "INSPECT_PROJECT" and, when set, the origin under "INSPECT_FROM".
 */
public class InspectStandardActivity extends BaseActivity {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_inspect_project_txt)
    public TextView tvInspectProject;
    @BindView(R.id.rv_inspect_standard)
    public RecyclerView rvInspectStandard;

    public InspectStandardAdapter adapter;
    public InspectProjectBean inspectProject;
    public String inspectFrom;
    /**
     * Starts empty and is filled only by initData; a missing project or a null item list leaves
     * the screen with no rows.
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
    public void initData() {
        Intent intent = getIntent();
        inspectProject = (InspectProjectBean) intent.getSerializableExtra("INSPECT_PROJECT");
        inspectFrom = intent.getStringExtra("INSPECT_FROM");
        if (inspectProject != null && inspectProject.getInspect_item() != null) {
            standardItems.addAll(inspectProject.getInspect_item());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        initRecyclerView();
    }

    /**
     * The view binding already delivers this click through a debouncing listener; ClickFilter adds
     * a second guard against repeated taps.
     */
    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.ib_title_left) {
            finish();
        }
    }

    public final void initRecyclerView() {
        rvInspectStandard.setLayoutManager(new LinearLayoutManager(this));
        rvInspectStandard.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new InspectStandardAdapter(this, standardItems);
        // The detail screen's origin hides the required stars, as in InspectDetailInfoFragment.
        adapter.setSourceActivity(inspectFrom);
        rvInspectStandard.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Intent intent = new Intent(InspectStandardActivity.this, StandardDetailActivity.class);
                // The item at the tapped position is passed whole under "STANDARD_DETAIL"; nothing
                // from this screen is expected back.
                intent.putExtra("STANDARD_DETAIL", adapter.getItem(position));
                startActivity(intent);
            }
        });
        // The label is made visible even when no project arrived; in that case it gets no text
        // from here.
        tvInspectProject.setVisibility(View.VISIBLE);
        if (inspectProject != null) {
            tvInspectProject.setText(inspectProject.getInspect_project_name());
        }
    }
}
