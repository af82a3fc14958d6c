/*
 * Shows a list of handling statuses for a maintenance order and returns the user's choice to the
 * caller as an activity result. initData takes the list from the launching intent under
 * SWITCH_STATUS and, depending on the user's privileges, puts hand-over and transfer entries at
 * its head. initAdapter binds that list to the RecyclerView. When
 * LocalApplication.pauseReasonEnabled is set, choosing the entry whose handle status is "0" turns
 * the same list into a reason picker, and both choices are returned together.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import android.app.Activity;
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

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.MaintenanceUserListAdapter;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util2.ClickFilter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceOrderSwitchStatusActivity extends BaseActivity {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rv_handle_status)
    public RecyclerView recyclerView;

    public MaintenanceUserListAdapter adapter;

    /**
     * The adapter gets this list object when it is built, so the adapter has to be created after
     * initData has replaced the list. Otherwise inserts and removals would not show.
     */
    public List<Object> items = new ArrayList<>();
    public boolean hasHandOverPrivilege = false;
    public boolean hasTransferPrivilege = false;
    /**
     * Set once the status "0" entry has been tapped. From then on, the next tap is read as the
     * pause reason, not as a status.
     */
    public boolean awaitingReason = false;
    /**
     * Kept across taps so the status from the first tap can be returned along with the reason.
     */
    public MaintenanceHandleStatusBean selectedStatus = null;
    public MaintenanceHandleStatusBean handleReason = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_order_switch_status;
    }

    @Override
    public void initData() {
        // The caller's list becomes the adapter's data. The click handler casts each tapped
        // element to MaintenanceHandleStatusBean.
        items = (List<Object>) getIntent().getSerializableExtra("SWITCH_STATUS");
        //设置菜单权限
        PrivilegeInfo[] menuInfos = app.constant.Keys.privileges;
        // Only the children of an entry with path maintenanceRecord are checked. A matching child
        // at any position sets its flag, and an entry without children is skipped.
        if (menuInfos != null && menuInfos.length > 0) {
            for (int i = 0; i < menuInfos.length; i++) {
                if ("maintenanceRecord".equals(menuInfos[i].getPrivilegePath())) {
                    if (menuInfos[i].getChildren() == null || menuInfos[i].getChildren().length <= 0) {
                        continue;
                    }
                    for (int j = 0; j < menuInfos[i].getChildren().length; j++) {
                        if ("handOver".equals(menuInfos[i].getChildren()[j].getPrivilegePath())) {
                            hasHandOverPrivilege = true;
                        }
                        if ("maintenanceTranfer".equals(menuInfos[i].getChildren()[j].getPrivilegePath())) {
                            hasTransferPrivilege = true;
                        }
                    }
                }
            }
        }
        //增加交接、转维修item
        if (hasHandOverPrivilege) {
            MaintenanceHandleStatusBean statusBean = new MaintenanceHandleStatusBean();
            statusBean.setHandleStatus("handOver");
            statusBean.setHandleName("交接");
            items.add(0, statusBean);
        }
        // Both inserts go to index 0, so with both privileges the list starts maintenanceTranfer,
        // then handOver, then the caller's entries.
        if (hasTransferPrivilege) {
            MaintenanceHandleStatusBean statusBean = new MaintenanceHandleStatusBean();
            statusBean.setHandleStatus("maintenanceTranfer");
            statusBean.setHandleName("转维修");
            items.add(0, statusBean);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // initAdapter reads items and recyclerView, so it must run after the list is filled and
        // the views are bound.
        initAdapter();
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    @Override
    public void initViews() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.status_switch);
    }

    public final void initAdapter() {
        // The items list itself is passed, so removing an entry from items and notifying the
        // adapter changes what is shown.
        adapter = new MaintenanceUserListAdapter(this, items, "");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickFilter.isFastClick()) return;

                Intent intent = null;

                // With pause reasons off, any tapped entry, including status "0", is returned at
                // once.
                if (!LocalApplication.pauseReasonEnabled) {//选择一个状态，关闭界面返回
                    selectedStatus = (MaintenanceHandleStatusBean) adapter.getItem(position);
                    intent = new Intent();
                    intent.putExtra("SWITCH_STATUS", selectedStatus);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }

                // This is the second tap of the pause flow. The tapped entry is the reason, while
                // SWITCH_STATUS still carries the status picked on the first tap.
                if (awaitingReason) {//是否在等待挂起原因
                    handleReason = (MaintenanceHandleStatusBean) adapter.getItem(position);
                    intent = new Intent();
                    intent.putExtra("SWITCH_STATUS", selectedStatus);
                    intent.putExtra("HANDLE_REASON", handleReason);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }

                selectedStatus = (MaintenanceHandleStatusBean) adapter.getItem(position);
                // Tapping a "0" entry removes it, so the remaining entries, including any added in
                // initData, become the reason choices under the new title, and the activity stays
                // open.
                if ("0".equals(selectedStatus.getHandleStatus())) {//交班项，展示原因列表，等待选择
                    items.remove(selectedStatus);
                    adapter.notifyDataSetChanged();
                    mTvTitle.setText("选择交班暂停原因");
                    awaitingReason = true;

                } else {//其他，关闭界面返回
                    selectedStatus = (MaintenanceHandleStatusBean) adapter.getItem(position);
                    intent = new Intent();
                    intent.putExtra("SWITCH_STATUS", selectedStatus);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
