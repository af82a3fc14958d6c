/*
 * Shows the spare parts already chosen for a stock-in or stock-out, lets the user change their
 * amounts, and hands the list back. initData reads the chosen parts, the in/out type and the flags
 * from the launching intent. onCreate then calls setupRecyclerView, which reads selectedParts,
 * inoutType and editable, so those must already be filled from the intent by then. Setting a
 * part's amount to 0 drops it from selectedParts and from the adapter. Returning from the detail
 * page rewrites the count of the matching part, and pressing back returns selectedParts as
 * SELECTED_SPARE_PARTS with RESULT_OK.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.app.Activity;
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
import com.garrivel.smartmaintenance.adapter.SparePartAddInoutStockAdapter;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.SparePartsDetailActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.util2.ClickFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 需要出入库的备件列表(已选)
 */
public class SelectedSparePartListActivity extends BaseActivity implements OnItemClickListener {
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
    private List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> partLinkList = new ArrayList<>();   // 需要出入库的备件集合
    /**
     * This is the list the adapter shows, the one edited in place and the one sent back on return;
     * parts in it are matched by warehouse id plus spare part id.
     */
    public ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> selectedParts = new ArrayList<>(); // 上个页面传过来的已选备件集合
    public SparePartAddInoutStockAdapter adapter;

    public String inoutType = ""; // 出入库类型
    /**
     * Passed to the adapter through setEditable.
     */
    public boolean editable = true; // 是否可编辑
    /**
     * Both flags are forwarded unchanged to SparePartsDetailActivity on item click and stay ""
     * when their extra is absent.
     */
    public String maintenanceSelectedPart = "";    // 查看详情页面功能使用标志
    public String detailTypeFlag = "";     // 查看详情页面功能使用标志

    @Override
    public void initData() {
        Intent intent = getIntent();
        inoutType = intent.getStringExtra("INOUT_TYPE");
        // 上一个页面列表已选择的备件
        partLinkList = (List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) intent.getSerializableExtra("SELECTED_SPARE_PARTS");
        // Cast to ArrayList so the same object can be put back into the result intent as a
        // Serializable extra; a missing extra leaves it null.
        selectedParts = (ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) intent.getSerializableExtra("SELECTED_SPARE_PARTS");
        partLinkList = (ArrayList<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) intent.getSerializableExtra("SELECTED_SPARE_PARTS");
        // Defaults to true when IS_EDITABLE is not supplied.
        editable = intent.getBooleanExtra("IS_EDITABLE", true);

        // 查看详情页面功能使用标志
        if (intent.getStringExtra("ACTIVITY_MAINTENANCE_SELECTED_PART") != null) {
            maintenanceSelectedPart = intent.getStringExtra("ACTIVITY_MAINTENANCE_SELECTED_PART");
        }

        // 查看详情页面功能使用标志
        if (intent.getStringExtra("SPARE_PART_DETAIL_TYPE_FLAG") != null) {
            detailTypeFlag = intent.getStringExtra("SPARE_PART_DETAIL_TYPE_FLAG");
        }
    }

    /**
     * 加载布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_spare_part_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity((Activity) this);

        // Needs selectedParts, inoutType and editable to have been read from the intent already.
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Ignores the click when ClickFilter.isFastClick() reports a rapid repeat.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left: // 返回
                // The back button returns the possibly edited selectedParts so the previous page
                // can take over the selection; RESULT_OK is sent even when nothing changed.
                Intent intent = new Intent();
                intent.putExtra("SELECTED_SPARE_PARTS", selectedParts);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mIbTitleRight.setVisibility(View.GONE);
        mTvTitle.setText(R.string.already_selected_parts);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initEvent() {

    }


    /**
     * 初始化RecyclerView
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // The adapter starts with an empty list, and the real data is set below; inoutType is
        // passed straight through to it.
        adapter = new SparePartAddInoutStockAdapter(this, new ArrayList(), inoutType);
        adapter.setEditable(editable);

        // 加载数据
        if (null != selectedParts && selectedParts.size() > 0) {
            adapter.setList(selectedParts);
            mRecyclerView.setVisibility(View.VISIBLE);
            layoutEmptyView.setVisibility(View.GONE);
        } else {
            adapter.setList((Collection) null);
            mRecyclerView.setVisibility(View.GONE);
            layoutEmptyView.setVisibility(View.VISIBLE);
        }

        // Whichever branch ran above, the adapter ends up with selectedParts as its list.
        adapter.setList(selectedParts);

        mRecyclerView.setAdapter(adapter);

        // 点击事件监听
        adapter.setOnItemClickListener(this);
        // The adapter calls this when a part's amount changes; only an amount of 0 changes this
        // screen's state.
        adapter.setListener(new SparePartAddInoutStockAdapter.AmountChangeListener() {
            @Override
            public void onAmountChanged(MaintenanceSparePartListResponse.MaintenanceSparePartInfo part, int amount) {
                // 当数目为0时，去掉此项
                if (0 == amount) {
                    Iterator<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> iterator = selectedParts.iterator();
                    while (iterator.hasNext()) {
                        MaintenanceSparePartListResponse.MaintenanceSparePartInfo selectedPart = iterator.next();
                        if (selectedPart.getWarehouse_id().equals(part.getWarehouse_id())
                                && selectedPart.getSpare_parts_id().equals(part.getSpare_parts_id())) {
                            iterator.remove();
                            adapter.remove(part);
                        }
                    }
                }
                // Once the last part is gone, the screen switches to the empty view.
                if (null == selectedParts || selectedParts.size() <= 0) {
                    adapter.setList((Collection) null);
                    mRecyclerView.setVisibility(View.GONE);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 子条目点击事件监听
     * 跳转查看备件详情
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        MaintenanceSparePartListResponse.MaintenanceSparePartInfo partInfo = (MaintenanceSparePartListResponse.MaintenanceSparePartInfo) baseQuickAdapter.getItem(position);
        Intent intent = new Intent(mContext, SparePartsDetailActivity.class);
        intent.putExtra("partsID", partInfo.getSpare_parts_id()); // 备件ID
        intent.putExtra("WAREHOUSE_ID", partInfo.getWarehouse_id());
        intent.putExtra("ACTIVITY_MAINTENANCE_SELECTED_PART", maintenanceSelectedPart);
        intent.putExtra("SPARE_PARTS_CNT", partInfo.getSpare_parts_cnt());
        intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", detailTypeFlag);
        // 1001 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 1001);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 查看详情页面返回
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode) {
            String partId = data.getStringExtra("partsID");
            String warehouseId = data.getStringExtra("WAREHOUSE_ID");
            // A missing count reads as 0. Unlike onAmountChanged, a 0 here is stored on the part
            // and does not remove it.
            int selectedCnt = data.getIntExtra("SPARE_PARTS_CNT", 0);
            for (MaintenanceSparePartListResponse.MaintenanceSparePartInfo part : selectedParts) {
                if (part.getSpare_parts_id().equals(partId) && part.getWarehouse_id().equals(warehouseId)) {
                    part.setSpare_parts_cnt(selectedCnt);
                }
            }
            // The whole list is refreshed because the position of the changed row is not tracked.
            adapter.notifyDataSetChanged();
        }
    }
}
