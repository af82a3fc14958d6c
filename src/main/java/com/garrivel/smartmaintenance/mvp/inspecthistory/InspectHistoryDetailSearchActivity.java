/*
 * Shows a searchable list for one inspection record passed in as INSPECT_DETAIL, in one of two
 * modes picked by the CREATEMODE extra. In "device" mode it fetches the whole inspection detail
 * again and filters its projects by name on the client. In any other mode it asks the server for
 * device cards and sends the search key with the request. searchKey is shared state: the text
 * watcher keeps it equal to the typed text, while submitting, clearing the query or a returning
 * screen with RESULT_OK triggers loadData. Tapping a row opens the standard page with extras taken
 * from the current inspectDetail.
 */
package com.garrivel.smartmaintenance.mvp.inspecthistory;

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

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectDeviceCardListAdapter;
import com.garrivel.smartmaintenance.adapter.InspectProjectCardListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.request.InspectGetDeviceCardListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectStandardEditableActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.InspectCardListRequester;
import app.presenter.InspectDetailRequester;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 巡检搜索页面
 */
public class InspectHistoryDetailSearchActivity extends BaseActivity implements
        SearchView.OnQueryTextListener,
        OnItemClickListener,
        InspectCardListRequester.CardListCallback,
        InspectDetailRequester.InspectDetailView {

    @BindView(R.id.sv)
    public SearchView mSvDeviceList;

    @BindView(R.id.rv_repair_records)
    public RecyclerView rvRepairRecords;

    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    public InspectDeviceCardListAdapter deviceAdapter;

    public InspectProjectCardListAdapter projectAdapter;
    public InspectCardListRequester deviceCardPresenter;

    public InspectDetailRequester projectPresenter;
    /**
     * Equal to "device" selects the project list and the detail request; null or any other value
     * selects the device-card list and the card request.
     */
    public String createMode;
    public EditText searchEditText;
    /**
     * Starts empty, so a load before any typing filters nothing and sends no search key.
     */
    public String searchKey = "";

    /**
     * Backing list handed to the device adapter; each successful card response clears and refills
     * it in place.
     */
    public ArrayList<InspectDeviceInfo> deviceInfoList = new ArrayList<>();
    public ArrayList<InspectProjectBean> projectList = new ArrayList<>();

    /**
     * Replaced by the fresh detail in onSuccess20, so later project launches use the refreshed
     * device, status and device list.
     */
    public InspectDetailBean inspectDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records_search;
    }

    @Override
    public void initData() {
        // Every request and every launched page reads inspectDetail, so the caller is expected to
        // supply this extra.
        inspectDetail =(InspectDetailBean)getIntent().getSerializableExtra("INSPECT_DETAIL");
        createMode = getIntent().getStringExtra("CREATEMODE");
    }

    @Override
    public void initView() {
        // Pull-to-refresh is off here; reloads come only from search actions and returning
        // screens.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void initPresenter() {
        deviceCardPresenter = new InspectCardListRequester();
        projectPresenter = new InspectDetailRequester();
    }

    @Override
    public void initListener() {

    }

    /**
     * 返回成功时刷新页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 lead to the same reload, which reuses the current searchKey.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadData();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecyclerView below branches on createMode; if it is still null at that point, the
        // device-card branch is taken.
        setupActivity(this);
        //设置RecyclerView
        initRecyclerView();
        //设置SearchView
        initSearchView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        //快速点击过滤
        if (ClickFilter.isFastClick()) return;
        if (view.getId() == R.id.tv_cancel) { //取消按钮
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // searchEditText is assigned by initSearchView during onCreate, so it is set by the time
        // the screen pauses.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        // Only the adapter for the chosen mode is created and the other field stays null, which is
        // why each success callback touches only its own adapter.
        if("device".equals(createMode)){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvRepairRecords.setLayoutManager(linearLayoutManager);
            rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0,30));
            projectAdapter = new InspectProjectCardListAdapter(this,projectList);
            // The flag passed to setAnimationEnable(true) is applied the same way to both adapters.
            projectAdapter.setAnimationEnable(true);
            rvRepairRecords.setAdapter(projectAdapter);
            projectAdapter.setOnItemClickListener(this);

        }else {
            //设置LayoutManager
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvRepairRecords.setLayoutManager(linearLayoutManager);
            rvRepairRecords.addItemDecoration(new SpaceItemDecoration(0,30));
            deviceAdapter = new InspectDeviceCardListAdapter(this, deviceInfoList);
            deviceAdapter.setAnimationEnable(true);
            rvRepairRecords.setAdapter(deviceAdapter);
            deviceAdapter.setOnItemClickListener(this);
        }

    }

    /**
     * 初始化SearchView
     */
    public final void initSearchView() {
        // search_src_text is the SearchView's inner text field; holding it lets the screen style
        // it, cap its length and watch its edits.
        searchEditText = (EditText) mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search)); //设置提示文字颜色
        searchEditText.setTextSize(14);

        // Caps the query at 50 characters; the filter truncates longer pasted text.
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
                // Keeps searchKey equal to the box on every edit, so a reload after returning from
                // a child screen uses the typed text even if it was never submitted.
                searchKey = s.toString();
            }
        });


        // Clearing these backgrounds removes the SearchView's default drawing behind the query
        // field and the submit button.
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);

        mSvDeviceList.setQueryHint(getString(R.string.inspect_project_name));
        mSvDeviceList.setOnQueryTextListener(this);
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) return;

        // The item type follows createMode, so each cast matches the adapter that initRecyclerView
        // built.
        if ("device".equals(createMode)){
            openProjectInspect((InspectProjectBean)adapter.getItem(position));
        }else {
            openDeviceInspect((InspectDeviceInfo)adapter.getItem(position));
        }

    }

    public final void openDeviceInspect(InspectDeviceInfo item){
        // Both launchers pass INSPECT_PROJECT_DETAIL, INSPECT_ID, INSPECT_STATUS and
        // CAN_MODIFY=false. They differ in DEVICE_ID versus DEVICE_INFO/DEVICE_LIST and in the
        // PAGE_FLAG string.
        Intent intent = new Intent(this, InspectStandardEditableActivity.class);
        intent.putExtra("INSPECT_PROJECT_DETAIL", item);
        intent.putExtra("INSPECT_ID", inspectDetail.getInspect_id());
        intent.putExtra("DEVICE_ID", item.getDevice_id());
        intent.putExtra("INSPECT_STATUS", inspectDetail.getInspect_status());
        intent.putExtra("CAN_MODIFY", false);
        intent.putExtra("PAGE_FLAG", "ByProjectInspectDeviceListActivity");
        startActivity(intent);
    }
    /**
     * 打开巡检项目详情
     */
    public void  openProjectInspect(InspectProjectBean item){
            Intent intent = new Intent(this, InspectStandardEditableActivity.class);
            intent.putExtra("INSPECT_PROJECT_DETAIL", item);
            intent.putExtra("DEVICE_INFO",inspectDetail.getDevice());
            intent.putExtra("INSPECT_ID", inspectDetail.getInspect_id());
            intent.putExtra("INSPECT_STATUS", inspectDetail.getInspect_status());
            // DEVICE_LIST is added only when the detail holds at least one device. The cast is
            // needed because this putExtra overload takes a Serializable, so the list must be
            // serializable at runtime.
            if(!(inspectDetail.getDevice_list()==null || inspectDetail.getDevice_list().size()<=0))
            {
                intent.putExtra("DEVICE_LIST",(Serializable)inspectDetail.getDevice_list());
            }
            intent.putExtra("CAN_MODIFY", false);
            intent.putExtra("PAGE_FLAG", "ByDeviceInspectProjectListActivity");
            startActivity(intent);
    }

    /**
     * 关键词搜索
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        //当搜索框内容为空时，重新加载全部数据
        if (newText.equals("")) {
            // Only an emptied query acts here: it resets searchKey and reloads everything.
            // Ordinary typing waits for a submit.
            searchKey = newText;
            loadData();
            hideKeyboard(mSvDeviceList); //隐藏软键盘
        }
        // Returning true marks the text change as handled.
        return true;
    }

    /**
     * 点击软键盘上搜索按钮
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            // A submit reloads with the query as the key.
            searchKey = query;
            loadData();
        }
        // Returning false leaves SearchView's default submit handling in place.
        return false;
    }




    public final void loadData(){
        //按设备创建时，请求巡检详情
        if("device".equals(createMode)){
            // The detail request carries no search key; the name filter is applied afterwards in
            // onSuccess20.
            HashMap<String, String> params = new HashMap<>();//请求参数
            params.put("inspect_id", inspectDetail.getInspect_id());
            params.put("inspect_status",inspectDetail.getInspect_status());
            projectPresenter.request(this, params, this);
        }else {
            InspectGetDeviceCardListRequest request = new InspectGetDeviceCardListRequest();
            request.setInspect_id(inspectDetail.getInspect_id());
            // is_finish is true exactly when the detail's jump-over reason is null or empty.
            request.setIs_finish(TextUtils.isEmpty(inspectDetail.getJumpover_reason()));
            // An empty key leaves search_key unset, so no key is sent.
            if(!TextUtils.isEmpty(searchKey)){
                request.setSearch_key(searchKey);
            }
            deviceCardPresenter.requestCardList(this,request,this);
        }
    }

    @Override
    public <T> void onSuccess19(T result) {
        // The list lives inside the swipe layout, so the layout is made visible before the list is
        // filled.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        ArrayList<InspectDeviceInfo>  resultTemp = (ArrayList<InspectDeviceInfo> ) result;
        // A non-empty result replaces the current rows; null or empty clears them and installs the
        // empty layout as the adapter's empty view.
        if(resultTemp!=null && resultTemp.size()>0){
            deviceInfoList.clear();
            deviceInfoList.addAll(resultTemp);
            deviceAdapter.setList(deviceInfoList);
        }else {
            deviceInfoList.clear();
            deviceAdapter.setList((Collection) null);
            deviceAdapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public <T> void onFailure20(T result) {
        LoadingDialog.dismissLoading();
        BaseBean baseBean = (BaseBean) result;
        // Casting null does not throw; the message is shown only when a failure object is given.
        if (result != null) {
            ToastHelper.showTextToast(this, baseBean.message);
        }
    }

    @Override
    public <T> void onSuccess20(T result) {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        inspectDetail = (InspectDetailBean)result;
        projectList.clear();
        projectList.addAll(inspectDetail.getInspect_project());
        // Filters with the current searchKey, for example key "seal" keeps "Pump seal" but drops
        // "Pump check". An empty key keeps every project.
        List<InspectProjectBean> projectListTemp = filterProjectsByName(projectList,searchKey);
        projectAdapter.setList(projectListTemp);
        // An empty filter result also installs the empty layout as the adapter's empty view.
        if(projectListTemp.size()==0){
            projectAdapter.setEmptyView(R.layout.layout_empty_view);
        }
        projectAdapter.notifyDataSetChanged();

    }

    @Override
    public <T> void onFailure21(T result) {
        LoadingDialog.dismissLoading();
        BaseBean baseBean = (BaseBean) result;
        if (result != null) {
            ToastHelper.showTextToast(this, baseBean.message);
        }
    }


    /**
     * Builds a new list of the projects whose name contains keyword, in input order.
     * String.contains is case-sensitive, so "Seal" does not match "pump seal". A null or empty
     * keyword keeps every project.
     */
    public static List<InspectProjectBean> filterProjectsByName(List<InspectProjectBean> inspectProjectList, String keyword) {
        List<InspectProjectBean> filteredList = new ArrayList<>();

        for (InspectProjectBean project : inspectProjectList) {
            if (TextUtils.isEmpty(keyword) || project.getInspect_project_name().contains(keyword)) {
                filteredList.add(project);
            }
        }
        return filteredList;
    }
}
