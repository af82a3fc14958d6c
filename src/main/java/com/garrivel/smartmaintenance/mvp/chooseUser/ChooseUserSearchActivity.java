/*
 * Shows a list of people or coded labels that the calling screen passes in, filters it as the user
 * types, and returns the tapped entry as the activity result. initIntentData reads the source
 * list, the data origin and the select type from the intent. onCreate then copies the source into
 * the list the adapter shows and sets up the pull-to-refresh and search views. Each change to the
 * query rebuilds the shown list from the full source through filterList. The presenter callbacks
 * either fill the adapter in pages, return a device, or show an error toast.
 */
package com.garrivel.smartmaintenance.mvp.chooseUser;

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
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.ChooseDeviceAdapter;
import com.garrivel.smartmaintenance.adapter.MaintenanceUserListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.OperatorBean;
import com.garrivel.smartmaintenance.bean.QuickChooseDeviceBean;
import com.garrivel.smartmaintenance.bean.RepairUserBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.search.SearchView2;
import app.util2.LoadingDialog;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 管理人选择搜索Activity
 */

public class ChooseUserSearchActivity extends BaseActivity implements SearchView2, androidx.appcompat.widget.SearchView.OnQueryTextListener, ChooseDeviceAdapter.DeviceClickListener, OnItemClickListener {
    @BindView(R.id.sv)
    public SearchView sv;
    @BindView(R.id.rv_device_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_device_list)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Latest query text; both the TextWatcher and onQueryTextChange write it.
     */
    public String query = "";
    public boolean isLoadMore = false;
    public MaintenanceUserListAdapter adapter;

    public String dataFrom; // 数据来源
    /**
     * This is the list instance handed to the adapter at construction, so it starts as a copy of
     * sourceList.
     */
    public List<Object> filteredList = new ArrayList<>(); // 需要搜索的数据
    public List<Object> sourceList; // 总数据
    public String selectType; // 数据类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_device_search;
    }

    @Override
    public void initIntentData() {
        dataFrom = getIntent().getStringExtra("DATAFROM");
        // Unchecked cast of the Serializable extra; if the extra is absent this stays null and
        // onQueryTextChange skips filtering entirely.
        sourceList = (List<Object>) getIntent().getSerializableExtra("DATA");
        selectType = getIntent().getStringExtra("SELECT");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView(this);
        // 列表初始化
        initRecyclerView();
        // 刷新
        initSwipeRefresh();
        // 搜索框初始化
        initSearchView();
    }

    /**
     * 搜索输入框
     */
    public EditText searchEditText;

    /**
     * search_src_text, search_plate and submit_area are the appcompat SearchView's own internal
     * view ids, so these lookups reach inside its layout.
     */
    public final void initSearchView() {
        searchEditText = sv.findViewById(R.id.search_src_text);
        // 更改提示文字颜色
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        // 更改字体大小
        searchEditText.setTextSize(14);
        // 字符限制
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps query in step with every edit, including the programmatic clear done on
                // refresh.
                query = s.toString();
            }
        });
        // 去掉搜索框下划线
        sv.findViewById(R.id.search_plate).setBackground(null);
        sv.findViewById(R.id.submit_area).setBackground(null);
        // 更改提示语
        if ("plan_user".equals(dataFrom) || "repairer_user".equals(dataFrom) || "repair_shop".equals(dataFrom) || "maintenanceworkload".equals(dataFrom) || "inspectworkload".equals(dataFrom)) {
            sv.setQueryHint("请输入名称");
        }
        // From here each text change reaches onQueryTextChange, which performs the actual
        // filtering.
        sv.setOnQueryTextListener(this);
    }

    /**
     * 列表初始化
     */
    public final void initRecyclerView() {
        // 可搜索数据源
        if (sourceList != null && sourceList.size() > 0) {
            filteredList.addAll(sourceList);
        }
        // Recycler View初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MaintenanceUserListAdapter(this, filteredList, selectType);
        mRecyclerView.setAdapter(adapter);
        // 配置条目点击监听
        adapter.setOnItemClickListener(this);
    }

    /**
     * 刷新
     */
    public final void initSwipeRefresh() {
        //设置刷新圆圈的颜色
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        //设置刷新
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // 清除搜索内容
            searchEditText.setText("");
            reloadData();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; results are already
        // updated while typing.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        this.query = query;
        // Filtering always starts again from the full source, so a query can widen as well as
        // narrow: with Alice and Bob, "b" leaves Bob, and deleting it brings Alice back.
        if (sourceList != null && sourceList.size() > 0) {
            filteredList.clear();
            filteredList.addAll(sourceList);
            // filterList returns a new list, and setList makes it the adapter's data.
            adapter.setList(filterList(filteredList, this.query));
        }
        return true;
    }

    /**
     * 重载数据
     */
    public final void reloadData() {

    }

    /**
     * 根据关键字搜索数据
     */
    public static List<Object> filterList(List<Object> list, String searchWord) {
        // Both sides are lower-cased, so the match ignores case: "AL" matches "Alice".
        searchWord = searchWord.toLowerCase();
        List<Object> filteredList = new ArrayList<>();
        // Only the three recognised bean types can pass; any other object is dropped even when the
        // query is empty.
        for (Object model : list) {
            Object object = null;
            if (model instanceof OperatorBean) {
                OperatorBean ob = (OperatorBean) model;
                final String text = ob.getUser_name().toLowerCase(); // 将名称转为小写
                // An empty query keeps every recognised record; otherwise a substring anywhere in
                // the name matches.
                if (text.contains(searchWord) || TextUtils.isEmpty(searchWord)) {
                    object = ob;
                }
            } else if (model instanceof RepairUserBean) {
                RepairUserBean ob = (RepairUserBean) model;
                final String text = ob.getLabel().toLowerCase(); // 将名称转为小写
                if (text.contains(searchWord) || TextUtils.isEmpty(searchWord)) {
                    object = ob;
                }
            } else if (model instanceof CodeMasterDetailBean) {
                CodeMasterDetailBean ob = (CodeMasterDetailBean) model;
                final String text = ob.getLabel().toLowerCase(); // 将名称转为小写
                if (text.contains(searchWord) || TextUtils.isEmpty(searchWord)) {
                    object = ob;
                }
            }
            if (object != null) {
                filteredList.add(object);
            }
        }
        return filteredList;
    }

    @Override
    public <T> void showQuickChoices(T data) {
        // Stops the refresh spinner and turns load-more back on before the page is applied.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (data != null) {
            QuickChooseDeviceBean bean = (QuickChooseDeviceBean) data;
            if (bean.getDataList() != null) {
                // 数据分页
                if (isLoadMore) {
                    if (bean.getDataList() != null && bean.getDataList().size() > 0) {
                        adapter.setList(bean.getDataList());
                    } else {
                        adapter.setList((Collection<?>) null);
                        adapter.setEmptyView(R.layout.layout_empty_view);
                        return;
                    }
                } else {
                    adapter.addData(bean.getDataList());
                }
                // Twenty is the page size. A page of 12 items marks the end, while a full page of
                // 20 calls loadMoreComplete so the next page can be requested.
                if (bean.getDataList().size() < 20) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        } else {
            // 返回数据，但数据为空，清除原有数据
            adapter.setList((Collection<?>) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    public void finishWithDevice(DeviceDetailBean device) {
        // 返回数据
        Intent intent = new Intent();
        // The caller must read the device under this same key.
        intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE", device);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public <T> void showDevices(T devices) {
        LoadingDialog.dismissLoading();
        // The cast assumes the presenter always delivers a DeviceDetailBean here.
        DeviceDetailBean deviceDetailBean = (DeviceDetailBean) devices;
        finishWithDevice(deviceDetailBean);
    }

    @Override
    public <T> void showDeviceError(T error) {
        LoadingDialog.dismissLoading();
        ToastHelper.showTextToast(this, getString(R.string.toast_can_not_find_device));
    }

    @Override
    public <T> void onFail(T error) {
        // Resets the spinner and marks load-more as failed, so the adapter offers a retry.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        if (error != null) {
            // The error is cast to BaseBean, and its message is shown as the toast text.
            BaseBean bean = (BaseBean) error;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        // ClickFilter drops taps that come too soon after the previous one.
        if (ClickFilter.isFastClick()) return;
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        if (ClickFilter.isFastClick()) return;
        // 返回数据
        Intent intent = new Intent();
        // The tapped item is cast to Serializable to fit the extra. The caller reads it under this
        // key.
        intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_USER", (Serializable) baseQuickAdapter.getItem(i));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
