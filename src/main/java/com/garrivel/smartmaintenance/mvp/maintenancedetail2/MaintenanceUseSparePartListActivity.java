/*
 * Shows a read-only list of the spare parts passed in by the caller, and hands that list back when
 * the user leaves through the back button. initData reads a status flag and the selected-part list
 * from the launching Intent and sets the title from the status. onCreate builds the RecyclerView
 * from selectedParts and switches between the list and an empty view. A RESULT_OK result for
 * request 1001 updates the count of matching parts inside selectedParts, and the back button
 * returns that same list as the RESULT_OK extra SELECTED_SPARE_PARTS.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.MaintenanceUseSparePartAdapter;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.common.util.ClickUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 消耗品列表展示
 */
public class MaintenanceUseSparePartListActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    @BindView(R.id.rv_add_inout)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    /**
     * Displays selectedParts; it is created in initRecyclerView, and onActivityResult relies on
     * that having run before it calls notifyDataSetChanged.
     */
    public MaintenanceUseSparePartAdapter adapter;
    public String searchText = "";
    /**
     * Shared list that the adapter displays, onActivityResult edits in place and the back button
     * returns. initData replaces the initial empty list with the Intent extra, which is null when
     * that extra is absent.
     */
    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> selectedParts = new ArrayList<>();

    /**
     * Read from the SPARE_PART_STATUS extra with default 0; it chooses the title in updateTitle.
     */
    public int sparePartStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_use_spare_part_list;
    }

    @Override
    public void initData() {

        Intent extraIntent = getIntent();
        this.sparePartStatus = extraIntent.getIntExtra("SPARE_PART_STATUS", 0);
        this.selectedParts = (ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) extraIntent.getSerializableExtra("SELECTED_SPARE_PARTS");
        if (extraIntent.getStringExtra("ACTIVITY_MAINTENANCE_SELECTED_PART") != null) {
            String type = extraIntent.getStringExtra("ACTIVITY_MAINTENANCE_SELECTED_PART");
        }
        if (extraIntent.getStringExtra("SPARE_PART_DETAIL_TYPE_FLAG") != null) {
            String flag = extraIntent.getStringExtra("SPARE_PART_DETAIL_TYPE_FLAG");
        }
        updateTitle();
    }

    @Override
    public void updateTitle() {

        mIbTitleLeft.setVisibility(View.VISIBLE);
        mIbTitleRight.setVisibility(View.GONE);
        // Status 1 shows part_ok and 2 shows part_ng. Any other value, including the default 0
        // when the extra is missing, shows part_undetermined.
        if (this.sparePartStatus == 1) {
            mTvTitle.setText(R.string.part_ok);
        } else if (this.sparePartStatus == 2) {
            mTvTitle.setText(R.string.part_ng);
        } else {
            mTvTitle.setText(R.string.part_undetermined);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initActivity(this);
        // Builds the list from whatever selectedParts holds at this point.
        initRecyclerView();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result changes nothing, and data is read only after this check.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1001:
                // The returned Intent carries the part id, the warehouse id and the new count; the
                // count is 0 if its extra is missing.
                String spartPartId = data.getStringExtra("partsID");
                String warehouseId = data.getStringExtra("WAREHOUSE_ID");
                int cnt = data.getIntExtra("SPARE_PARTS_CNT", 0);

                // A part is matched on both part id and warehouse id, so the same part from two
                // warehouses stays separate. For example, partsID A with WAREHOUSE_ID W1 and count
                // 3 sets only A/W1 entries to 3.
                for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo part : selectedParts) {
                    if(part.getSpare_parts_id().equals(spartPartId)
                            && part.getWarehouse_id().equals(warehouseId)) {

                        part.setSpare_parts_cnt(cnt);
                    }
                }
                // The counts change inside objects the adapter already holds, so a full refresh is
                // needed to redraw them.
                adapter.notifyDataSetChanged();
            default:
                break;
        }
    }

    @OnClick(R.id.ib_title_left)
    public void onViewClicked(View view) {
        // Returns early when ClickUtil reports a click too close to the previous one, on top of
        // the debouncing in the view binding.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                // The result carries the selectedParts list itself, with any counts changed in
                // onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("SELECTED_SPARE_PARTS", selectedParts);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    public final void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter = new MaintenanceUseSparePartAdapter(this, new ArrayList<>(), searchText);
        // Editing is switched off on the adapter for this screen.
        adapter.setEditable(false);
        // A null or empty selectedParts shows the empty-state layout in place of the RecyclerView;
        // a non-empty list shows the RecyclerView.
        if(selectedParts != null && selectedParts.size() > 0) {
            adapter.setList(selectedParts);
            mRecyclerView.setVisibility(View.VISIBLE);
            layoutEmptyView.setVisibility(View.GONE);
        } else {
            adapter.setList((Collection) null);
            mRecyclerView.setVisibility(View.GONE);
            layoutEmptyView.setVisibility(View.VISIBLE);
        }

        adapter.setList(selectedParts);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Every SparePartListener method keeps its default behaviour, since this anonymous
        // listener overrides none.
        adapter.setListener(new MaintenanceUseSparePartAdapter.SparePartListener() {});

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

    }
}
