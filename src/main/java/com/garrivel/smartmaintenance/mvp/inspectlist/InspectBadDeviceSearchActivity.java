/*
 * Lets the user search the bad devices recorded for one inspection and opens a repair screen for a
 * chosen result. The inspection id comes from the intent, and a text watcher keeps searchKey in
 * step with the typed text. Clearing the text or submitting a query calls searchDevices, which
 * sends the id and key through the requester. onSuccess24 refills repairDetails, the list the
 * adapter was given, and refreshes the adapter. Tapping a row opens either a repair detail page or
 * a new repair page, and a RESULT_OK return for request code 1 or 2 repeats the search with the
 * current key.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectBadDeviceListAdapter;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.bean.request.InspectGetBadDeviceRequest;
import com.garrivel.smartmaintenance.mvp.addrepair.AddRepairActivity;
import com.garrivel.smartmaintenance.mvp.addrepair2.AddRepairActivity2;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail.RepairDetailActivity;
import com.garrivel.smartmaintenance.mvp.repairdetail2.RepairDetailActivity2;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.InspectBadDeviceRequester;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * 巡检不良设备搜索Activity
 */
public class InspectBadDeviceSearchActivity extends BaseActivity
        implements SearchView.OnQueryTextListener, OnItemClickListener, InspectBadDeviceRequester.Callback {

    @BindView(R.id.sv)
    public SearchView mSvDeviceList;

    @BindView(R.id.rv_repair_records)
    public RecyclerView rvRepairRecords;

    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    /**
     * Sends the search request; searchDevices passes this activity to it as the callback.
     */
    public InspectBadDeviceRequester presenter;
    public EditText searchEditText;
    /**
     * Current search text. When it is empty, searchDevices leaves the search key unset.
     */
    public String searchKey = "";
    /**
     * Cleared and refilled in place on each result; initRecyclerView hands this same list to the
     * adapter.
     */
    public ArrayList<RepairDetailBean> repairDetails = new ArrayList<>();
    public InspectBadDeviceListAdapter adapter;
    /**
     * Inspection whose bad devices are searched; taken from the INSPECT_ID extra, and null if that
     * extra is absent.
     */
    public String inspectId;

    public InspectBadDeviceSearchActivity() {
        // 创建的列表未被使用
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records_search;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        inspectId = intent.getStringExtra("INSPECT_ID");
    }

    @Override
    public void initPresenters() {
        presenter = new InspectBadDeviceRequester();
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initViews() {
        // Turns off the pull gesture so a swipe cannot start a refresh; onSuccess24 later makes
        // this layout visible.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 页面返回成功时，刷新数据
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same search with the current searchKey; any other code,
        // or a result other than RESULT_OK, is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            searchDevices();
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            searchDevices();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initRecyclerView and initSearchView, since both read the bound
        // fields.
        bindViews(this);
        initRecyclerView();
        initSearchView();
    }

    @Override
    public void onPause() {
        super.onPause();
        searchEditText.clearFocus();//输入框失去焦点
        hideKeyboard(searchEditText);//使输入法消失
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only an emptied query starts a search here. Other edits just update searchKey through
        // the watcher and wait for submit. For example, typing "pump" starts nothing, but deleting
        // back to "" searches at once with no key.
        if (newText.equals("")) {
            searchKey = newText;
            //如果搜索为空时，则加载全部
            searchDevices();
            hideKeyboard(mSvDeviceList);//使输入法消失
        }
        // Returning true tells SearchView the change was handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            searchKey = query;
            searchDevices();//根据模糊搜索关键字绘制列表列表
        }
        // Returning false lets SearchView also run its default submit action.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before the id check.
        if (ClickFilter.isFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv_cancel) {
            finish();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRepairRecords.setLayoutManager(layoutManager);
        adapter = new InspectBadDeviceListAdapter(this, repairDetails);
        rvRepairRecords.setAdapter(adapter);
        rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0, 30));
        adapter.setOnItemClickListener(this);
    }

    private void initSearchView() {
        // 修改 SearchView 的属性；
        // 设置搜索文本的 style
        searchEditText = mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));//hint颜色
        searchEditText.setTextSize(14);//字号
        // Caps the typed query at 50 characters.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // 注册监听，获取新输入值
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates on every edit, so a search started from onActivityResult uses whatever
                // is currently typed.
                searchKey = s.toString();
            }
        });
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);//让搜索框背景为空
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);
        // 设置输入框提示文字
        mSvDeviceList.setQueryHint(getString(R.string.search_hint_device_name_and_device_id));
        // 设置监听
        mSvDeviceList.setOnQueryTextListener(this);
    }

    /**
     * 获取搜索结果
     */
    private void searchDevices() {
        // Builds the request with the inspection id always set and the key only when it is
        // non-empty. For example, searchKey "" sends only inspectId, and "A1" sends both.
        InspectGetBadDeviceRequest request = new InspectGetBadDeviceRequest();
        InspectGetBadDeviceRequest.SearchInfoDTO search_info = new InspectGetBadDeviceRequest.SearchInfoDTO();
        search_info.setInspect_id(inspectId);
        if (!TextUtils.isEmpty(searchKey)) {
            search_info.setSearch_key(searchKey);
        }
        request.setSearch_info(search_info);
        presenter.request(this, request, this);
    }

    @Override
    public <T> void onSuccess24(T response) {
        // Shows the result area and dismisses any loading dialog even when response is null; a
        // null response leaves the previous rows on screen.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        LoadingDialog.dismissLoading();
        if (response != null) {
            repairDetails.clear();
            // The response is cast unchecked, so it must be an ArrayList of RepairDetailBean or
            // this line fails at runtime.
            repairDetails.addAll((ArrayList<RepairDetailBean>) response);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> void onFailure26(T response) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick())
            return;
        // Takes the item at the tapped position from the adapter passed to the listener and casts
        // it to RepairDetailBean.
        openRepairDetail((RepairDetailBean) adapter.getItem(position));
    }

    /**
     * 根据报修状态进入不同的详情页面
     *
     * @param repairDetailBean 巡检设备
     */
    private void openRepairDetail(RepairDetailBean repairDetailBean) {
        Intent intent;
        // is_repair picks the kind of page. A device that is already reported opens its repair
        // detail with id, status and update time. Otherwise a new repair page gets the whole bean
        // and the inspection id. useNewVersion then picks between the two versions of each page.
        if (repairDetailBean.isIs_repair()) {
            //已报修
            if (LocalApplication.useNewVersion) {
                intent = new Intent(this, RepairDetailActivity2.class);
            } else {
                intent = new Intent(this, RepairDetailActivity.class);
            }
            intent.putExtra("repairID", repairDetailBean.getRepairID());
            intent.putExtra("repairStatus", repairDetailBean.getRepairStatus());
            intent.putExtra("sys_update_time", repairDetailBean.getSysUpdateTime());
            intent.putExtra("INTENT_FROM", "SearchInspectBadDeviceListActivity");
        } else {
            //未报修进入新增报修详情页
            if (LocalApplication.useNewVersion) {
                intent = new Intent(this, AddRepairActivity2.class);
            } else {
                intent = new Intent(this, AddRepairActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", repairDetailBean);
            bundle.putString("INTENT_FROM", "InspectWorkLoadResultActivity");
            bundle.putString("INSPECT_ID", inspectId);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
