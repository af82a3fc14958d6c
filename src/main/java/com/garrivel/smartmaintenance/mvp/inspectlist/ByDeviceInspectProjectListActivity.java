/*
 * Shows the inspection projects of one inspection order on a device, split into a pending tab and
 * a completed tab, and lets the user edit projects, filter the list and submit it. On create it
 * registers for close events, builds both RecyclerViews and requests the order detail. The reply
 * fills allProjects; refreshProjectList then splits that list into projectList, and applyFilters
 * narrows it by project name and OK/NG result into the card adapter. The edit, search, order
 * detail and adjustment screens are opened for a result and write their changes back through
 * onActivityResult. The next-step button submits unfinishedList, with local images encoded, and
 * then opens the workload screen.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectProjectCardListAdapter;
import com.garrivel.smartmaintenance.adapter.InspectStatusTabAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.garrivel.smartmaintenance.bean.WbStatusInfoBean;
import com.garrivel.smartmaintenance.bean.request.InspectSaveNextRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectworkload.InspectWorkloadActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.constant.Keys;
import app.dialog.DialogUtils;
import app.filterpopup.InspectMenuPopup;
import app.event.CloseEvent;
import app.presenter.InspectDetailRequester;
import app.presenter.InspectSaveNextLoader;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.ImageCompressor;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：按设备点检项目清单页面
 * 类型：Activity
 */
public class ByDeviceInspectProjectListActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        OnItemClickListener, InspectDetailRequester.InspectDetailView,
        InspectSaveNextLoader.InspectSaveNextCallback {

    /**
     * 标题-左侧按钮
     */
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * 标题-右侧按钮
     */
    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;
    /**
     * 标题-右侧搜索按钮
     */
    @BindView(R.id.ib_title_right2)
    public ImageButton mIbTitleRight2;
    @BindView(R.id.tv_action)
    public TextView mTvTitleRight;
    /**
     * filter
     */
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;
    /**
     * 点检状态列表
     */
    @BindView(R.id.rv_inspect_status)
    public RecyclerView rvInspectStatus;
    /**
     * 点检项目列表
     */
    @BindView(R.id.rv_inspect_list)
    public RecyclerView rvInspectList;

    /**
     * 点检状态列表
     */
    public ArrayList<WbStatusInfoBean> statusList;
    /**
     * 点检项目列表
     */
    public ArrayList<InspectProjectBean> projectList;
    /**
     * 保存下一步的数据
     */
    public ArrayList<InspectProjectBean> unfinishedList;
    /**
     * 按设备查看的巡检项目所有数据
     */
    public ArrayList<InspectProjectBean> allProjects;
    /**
     * 筛选后的所有数据
     */
    public ArrayList<InspectProjectBean> filteredProjects;
    /**
     * 巡检状态列表adapter
     */
    public InspectStatusTabAdapter statusTabAdapter;
    /**
     * 巡检项目列表adapter
     */
    public InspectProjectCardListAdapter cardAdapter;
    /**
     * 详细数据
     */
    public InspectDetailBean inspectDetail;
    /**
     * Result filter choices OK and NG; initData passes them through CodeMasterUtil.addAllOption
     * before handing them to the filter view.
     */
    public ArrayList<CodeMasterDetailBean> resultOptions;
    /**
     * Parallel lists handed to SearchFilterView.setData, with one title and one option group per
     * filter; initData adds a single pair, for the inspection result.
     */
    public List<String> filterTitles;
    public List<List<CodeMasterDetailBean>> filterOptions;
    /**
     * 查询字符串
     */
    public String queryText;
    /**
     * 巡检主键
     */
    public String inspectId;
    /**
     * 巡检状态
     */
    public String inspectStatus;
    /**
     * 巡检结果
     */
    public String resultFilter;
    /**
     * 更新时间：保存时必须
     */
    public String sysUpdateTime;
    /**
     * 显示完成还是未完成
     */
    public boolean showFinished = false; // 默认显示未完成

    /**
     * Created in initPresenters; loadInspectDetail passes this activity to it as the detail view.
     */
    public InspectDetailRequester inspectPresenter;
    /**
     * Used by saveAndNext, which passes this activity as the save-next callback.
     */
    public InspectSaveNextLoader saveNextPresenter;

    /**
     * Every list and string starts empty, so later code can read them before initData or the
     * detail reply has filled them.
     */
    public ByDeviceInspectProjectListActivity() {
        statusList = new ArrayList<>();
        projectList = new ArrayList<>();
        unfinishedList = new ArrayList<>();
        allProjects = new ArrayList<>();
        filteredProjects = new ArrayList<>();
        resultOptions = new ArrayList<>();
        filterTitles = new ArrayList<>();
        filterOptions = new ArrayList<>();
        queryText = "";
        inspectId = "";
        inspectStatus = "";
        resultFilter = "";
        sysUpdateTime = "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_by_device_inspect_project_list;
    }

    @Override
    public void initTitleBar() {
        // Shows the back button, the more-menu button and the search button; their clicks go to
        // onViewClicked.
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_list);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.ic_more_title);
        mIbTitleRight2.setVisibility(View.VISIBLE);
        mIbTitleRight2.setBackgroundResource(R.drawable.icon_search);
    }

    @Override
    public void initData() {
        // Each extra overwrites the empty default only when it is present, so a missing key leaves
        // an empty string rather than null.
        Intent intent = getIntent();
        if (intent.getStringExtra("INSPECT_ID") != null) {
            inspectId = intent.getStringExtra("INSPECT_ID");
        }
        if (intent.getStringExtra("INSPECT_STATUS") != null) {
            inspectStatus = intent.getStringExtra("INSPECT_STATUS");
        }
        if (intent.getStringExtra("SYS_UPDATE_TIME") != null) {
            sysUpdateTime = intent.getStringExtra("SYS_UPDATE_TIME");
        }

        // Data for filter
        CodeMasterDetailBean ok = new CodeMasterDetailBean();
        // OK and NG are the same values that filterByResult compares with getInspect_result and
        // that onActivityResult sets.
        ok.setLabel("OK");
        ok.setValue("OK");
        resultOptions.add(ok);
        CodeMasterDetailBean ng = new CodeMasterDetailBean();
        ng.setLabel("NG");
        ng.setValue("NG");
        resultOptions.add(ng);
        // Data for check status
        WbStatusInfoBean status = new WbStatusInfoBean("待点检", "0", true, true);
        statusList.add(status);
        status = new WbStatusInfoBean("已完成", "1", true, false);
        statusList.add(status);

        // The all option is added before the list is wrapped into filterOptions, so the filter
        // view receives it as part of this same list.
        CodeMasterUtil.addAllOption(resultOptions);
        filterOptions.add(resultOptions);
        filterTitles.add(getResources().getString(R.string.inspect_result));
        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
                // Do nothing.
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> options1,
                                           List<CodeMasterDetailBean> options2,
                                           List<CodeMasterDetailBean> options3,
                                           List<CodeMasterDetailBean> options4) {
                // Only the first selection of the first filter group is used; an empty selection
                // or the value Keys.tempAll1Key clears resultFilter, so filterByResult keeps every
                // project. Example: choosing NG sets resultFilter to NG and the list is rebuilt to
                // show only the NG projects of the current tab.
                if (options1 != null && options1.size() > 0 &&
                        !(Keys.tempAll1Key.equals(options1.get(0).getValue())) ) {
                    resultFilter = options1.get(0).getValue();
                } else {
                    resultFilter = "";
                }
                refreshProjectList();
            }
        });
    }

    @Override
    public void initPresenters() {
        // Presenters are created here and later used by loadInspectDetail and saveAndNext.
        inspectPresenter = new InspectDetailRequester();
        saveNextPresenter = new InspectSaveNextLoader();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        // Registered here and unregistered in onDestroy, so a CloseEvent posted while this screen
        // is alive finishes it.
        EventBus.getDefault().register(this);
        // The adapters must exist before loadInspectDetail, because its reply calls
        // refreshProjectList, which writes to cardAdapter.
        initRecyclerViews();

        loadInspectDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the project edit screen. The returned project is matched by inspect
        // project id, and its items and images are copied onto the matching bean in allProjects.
        // That bean's result is recomputed as NG if any item is NG, else OK. Example: items OK,
        // NG, OK give NG.
        if (resultCode == RESULT_OK && requestCode == 1) { //请求点检项目编辑画面返回
            if (data.getSerializableExtra("INSPECT_PROJECT") == null) {
                return;
            }
            InspectProjectBean project = (InspectProjectBean) data.getSerializableExtra("INSPECT_PROJECT");
            if (project != null) {
                if (allProjects.size() > 0) {
                    for (int i = 0; i < allProjects.size(); i++) {
                        if (allProjects.get(i).getInspect_project_id().equals(project.getInspect_project_id())) {
                            allProjects.get(i).setInspect_item(project.getInspect_item());
                            allProjects.get(i).setInspect_result("OK");
                            for (InspectStandardItemBean item : project.getInspect_item()) {
                                if ("NG".equals(item.getInspection_result())) {
                                    allProjects.get(i).setInspect_result("NG");
                                }
                            }
                            allProjects.get(i).setImage_list(project.getImage_list());
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) { //请求保存与下一步返回
            // Request 2 is the workload screen; a non-empty returned update time replaces
            // sysUpdateTime, so the next save sends the current value.
            if (!TextUtils.isEmpty(data.getStringExtra("SYS_UPDATE_TIME"))) {
                sysUpdateTime = data.getStringExtra("SYS_UPDATE_TIME");
            }
            return;
        } else if (resultCode == RESULT_OK && requestCode == 5) { //请求调整返回
            // Request 5 is the adjustment screen: it refreshes the update time and, where they are
            // returned, the planned users and times on inspectDetail.
            if (!TextUtils.isEmpty(data.getStringExtra("SYS_UPDATE_TIME"))) {
                sysUpdateTime = data.getStringExtra("SYS_UPDATE_TIME");
            }
            String[] userid = data.getStringArrayExtra("USERID");
            String[] username = data.getStringArrayExtra("USERNAME");
            String starttime = data.getStringExtra("STARTTIME");
            String endtime = data.getStringExtra("ENDTIME");
            if (userid != null) {
                inspectDetail.setPlan_user_id(userid);
            }
            if (username != null) {
                inspectDetail.setPlan_user_name(username);
            }
            if (!TextUtils.isEmpty(starttime)) {
                inspectDetail.setPlan_start_time(starttime);
            }
            if (!TextUtils.isEmpty(endtime)) {
                inspectDetail.setPlan_end_time(endtime);
            }
            return;
        } else if (resultCode == RESULT_OK && requestCode == 3) { //请求订单详情返回
            // Request 3 is the order detail screen; it updates the same plan fields as the
            // adjustment reply but leaves the update time alone.
            String[] userid = data.getStringArrayExtra("USERID");
            String[] username = data.getStringArrayExtra("USERNAME");
            String starttime = data.getStringExtra("STARTTIME");
            String endtime = data.getStringExtra("ENDTIME");
            if (userid != null) {
                inspectDetail.setPlan_user_id(userid);
            }
            if (username != null) {
                inspectDetail.setPlan_user_name(username);
            }
            if (!TextUtils.isEmpty(starttime)) {
                inspectDetail.setPlan_start_time(starttime);
            }
            if (!TextUtils.isEmpty(endtime)) {
                inspectDetail.setPlan_end_time(endtime);
            }
            return;
        } else if (requestCode == 4 && resultCode == RESULT_OK) { //请求搜索返回
            // Request 4 is the search screen: a non-empty returned list replaces allProjects
            // wholesale, while an empty or missing list keeps the current data.
            ArrayList<InspectProjectBean> project = (ArrayList<InspectProjectBean>) data.getSerializableExtra("ProjectInfo");
            if (project != null && project.size() > 0) {
                allProjects.clear();
                allProjects.addAll(project);
            } else {
                return;
            }
        } else {
            return;
        }
        // Reached only for codes 1 and 4, which change project data and so need the tabs and
        // filters rebuilt.
        refreshProjectList();
    }

    @Override
    public void onBackPressed() {
        // Leaving always asks for confirmation, and only the positive button finishes the
        // activity; the title back button also goes through here.
        DialogUtils.showConfirmDialog(mContext,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.cancel_inspect),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.smart_button_ok),
                false,
                (dialog, which) -> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A null query is stored as empty, which filterByName treats as no filter.
        queryText = query == null ? "" : query;
        applyFilters();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only a cleared box re-filters while typing; any other text waits for submit.
        if (TextUtils.isEmpty(newText)) {
            queryText = "";
            applyFilters();
        }
        return true;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                            @NonNull View view, int position) {
        // Taps that ClickFilter.isFastClick reports as too quick are ignored, so the edit screen
        // opens once per deliberate tap.
        if (ClickFilter.isFastClick()) {
            return;
        }
        startEditProject((InspectProjectBean)adapter.getItem(position));
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.btn_next_step, R.id.ib_title_right2})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                onBackPressed();
                break;
            case R.id.ib_title_right:
                // Menu entries use their localized label as the value, and showStatusPopup
                // dispatches by comparing that value with the same strings.
                List<CodeMasterDetailBean> options = new ArrayList<>();
                CodeMasterDetailBean codeMasterDetailBean_order_detail = new CodeMasterDetailBean();
                codeMasterDetailBean_order_detail.setLabel(getResources().getString(R.string.order_detail));
                codeMasterDetailBean_order_detail.setValue(getResources().getString(R.string.order_detail));
                CodeMasterDetailBean codeMasterDetailBean_order_adjustment = new CodeMasterDetailBean();
                codeMasterDetailBean_order_adjustment.setLabel(getResources().getString(R.string.order_adjustment));
                codeMasterDetailBean_order_adjustment.setValue(getResources().getString(R.string.order_adjustment));
                CodeMasterDetailBean codeMasterDetailBean_access_info = new CodeMasterDetailBean();
                codeMasterDetailBean_access_info.setLabel(getResources().getString(R.string.access_info));
                codeMasterDetailBean_access_info.setValue(getResources().getString(R.string.access_info));
                options.add(codeMasterDetailBean_access_info);
                options.add(codeMasterDetailBean_order_detail);
                options.add(codeMasterDetailBean_order_adjustment);
                showStatusPopup(options);
                break;
            case R.id.ib_title_right2:
                // The search screen receives the full allProjects list and the current tab, and
                // returns its result under request code 4.
                Intent intent = new Intent(this, ByInspectSearchActivity.class);
                intent.putExtra("INSPECT_ID", inspectId);
                intent.putExtra("INSPECT_STAUS", inspectStatus);
                intent.putExtra("CREATEMODE", "device");
                intent.putExtra("ISFINISH", showFinished);
                intent.putExtra("DataList", allProjects);
                intent.putExtra("DETAILBEAN", inspectDetail);
                startActivityForResult(intent, 4);
                break;
            case R.id.btn_next_step:
                // 待点检列表为空，或已完成列表包含全部项目时，才能进入下一步
                if ((!showFinished && projectList.size() == 0)
                        || (showFinished && projectList.size() == allProjects.size())) {
                    saveAndNext();
                } else {
                    ToastHelper.showTextToast(mContext, "未完成全部点检");
                }
                break;
        }
    }

    @Override
    public <T> void onSuccess20(T t) {
        LoadingDialog.dismissLoading();
        // The reply replaces allProjects and the order keys, including the sysUpdateTime that the
        // next save needs, then rebuilds both tabs.
        InspectDetailBean inspectDetailBean = (InspectDetailBean)t;
        inspectDetail = inspectDetailBean;
        allProjects = (ArrayList<InspectProjectBean>) inspectDetailBean.getInspect_project();
        inspectId = inspectDetailBean.getInspect_id();
        inspectStatus = inspectDetailBean.getInspect_status();
        sysUpdateTime = inspectDetailBean.getSys_update_time();
        refreshProjectList();
    }

    @Override
    public <T> void onInspectSaveNextSuccess(T t) {
        LoadingDialog.dismissLoading();
        // After a successful save, images in projectList beans whose URL contains storage/ drop
        // the file payload that saveAndNext encoded into them.
        if (projectList.size() > 0) {
            for (int i = 0; i < projectList.size(); i++) {
                List<PictureBean> imageList = projectList.get(i).getImage_list();
                if (imageList != null && imageList.size() > 0) {
                    for (int j = 0; j < imageList.size(); j++) {
                        if (imageList.get(j).getImgUrl().contains("storage/")) {
                            projectList.get(i).getImage_list().get(j).setFile(null);
                        }
                    }
                }
            }
        }
        // The workload screen returns under request code 2 with a new update time.
        Intent intent = new Intent(mContext, InspectWorkloadActivity.class);
        intent.putExtra("INSPECT_ID", inspectId);
        intent.putExtra("INSPECT_STATUS", inspectStatus);
        startActivityForResult(intent, 2);
    }

    @Override
    public <T> void onInspectSaveNextFailure(T t) {
        LoadingDialog.dismissLoading();
        // On failure the server message from the BaseBean is shown; a null reply only closes the
        // loading dialog.
        if (t != null) {
            BaseBean baseBean = (BaseBean)t;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    @Override
    public <T> void onFailure21(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            BaseBean baseBean = (BaseBean)t;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    public final void startEditProject(InspectProjectBean project) {
        Intent intent = new Intent(mContext, InspectStandardEditableActivity.class);
        // The project bean is handed over through the LocalApplication field rather than as an
        // extra; the edit screen returns the edited project under request code 1.
        LocalApplication myApp = (LocalApplication) getApplication();
        myApp.inspectProject = project;
        intent.putExtra("DEVICE_INFO", inspectDetail.getDevice());
        intent.putExtra("INSPECT_ID", inspectId);
        intent.putExtra("INSPECT_STATUS", inspectStatus);
        intent.putExtra("CAN_MODIFY", true);
        // The device list extra is added only when the list is non-empty.
        if(inspectDetail.getDevice_list()!=null&&inspectDetail.getDevice_list().size()>0) {
            intent.putExtra("DEVICE_LIST", (Serializable) inspectDetail.getDevice_list());
        }
        intent.putExtra("PAGE_FLAG","ByDeviceInspectProjectListActivity");
        startActivityForResult(intent, 1);
    }

    public void loadInspectDetail() {
        // 调用接口获取点检详细内容
        LoadingDialog.showLoading(this);
        // Sends the current inspectId and inspectStatus; the reply arrives in onSuccess20 or
        // onFailure21.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("inspect_id", inspectId);
        requestParams.put("inspect_status", inspectStatus);
        inspectPresenter.request(this, requestParams, this);
    }

    public final void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvInspectList.setLayoutManager(layoutManager);
        // Project cards start out backed by projectList, but applyFilters later replaces the
        // adapter data with filtered copies.
        cardAdapter = new InspectProjectCardListAdapter(this, projectList);
        rvInspectList.setAdapter(cardAdapter);
        // 巡检项目列表间隔
        rvInspectList.addItemDecoration(new SpaceItemDecoration(0, 30));
        cardAdapter.setOnItemClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvInspectStatus.setLayoutManager(gridLayoutManager);
        statusTabAdapter = new InspectStatusTabAdapter(this);
        rvInspectStatus.setAdapter(statusTabAdapter);
        statusTabAdapter.setList(statusList);
        // Selecting a tab marks only that tab as selected, sets showFinished (false for position
        // 0, true otherwise), switches card selectability to match, and rebuilds the list.
        statusTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < statusList.size(); i++) {
                    WbStatusInfoBean item = statusList.get(i);
                    if (i == position) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
                statusTabAdapter.notifyDataSetChanged();
                if (position == 0) {
                    showFinished = false;
                    cardAdapter.setSelectable(false);
                } else {
                    showFinished = true;
                    cardAdapter.setSelectable(true);
                }
                refreshProjectList();
            }
        });
        // 初始化巡检状态列表控件内容
        statusTabAdapter.setList(statusList);
    }

    public final void refreshProjectList() {
        // 按是否还有未录入的必须项，分成待点检和已完成两组
        List<InspectProjectBean> isFinish = new ArrayList<>();
        List<InspectProjectBean> unFinish = new ArrayList<>();
        for (InspectProjectBean project : allProjects) {
            // A true result means the project still lacks a result or a required value, so it goes
            // to isFinish, which feeds the pending tab; complete projects go to unFinish, which
            // feeds the completed tab. Example: of 4 projects, one with an empty result and one
            // with an empty required value give isFinish size 2 and unFinish size 2.
            if (hasMissingRequiredItems(project.getInspect_item(), project.getInspect_result())) {
                isFinish.add(project);
            } else {
                unFinish.add(project);
            }
        }
        // 全部点检完成时，更新下一步提交的数据
        if (allProjects.size() == unFinish.size() && unFinish.size() > 0) {
            unfinishedList.clear();
            unfinishedList.addAll(unFinish);
        }

        // 更新列表显示以及通知adapter
        if (showFinished) {
            // An empty group clears projectList and shows the empty layout.
            if (unFinish.size() <= 0) {
                projectList.clear();
                cardAdapter.setList((Collection<InspectProjectBean>) null);
                cardAdapter.setEmptyView(R.layout.layout_empty_view);
            } else {
                projectList.clear();
                projectList.addAll(unFinish);
                cardAdapter.setList(projectList);
            }
        } else {
            if (isFinish.size() <= 0) {
                projectList.clear();
                cardAdapter.setList((Collection<InspectProjectBean>) null);
                cardAdapter.setEmptyView(R.layout.layout_empty_view);
            } else {
                projectList.clear();
                projectList.addAll(isFinish);
                cardAdapter.setList(projectList);
            }
        }

        // 筛选数据源更新
        filteredProjects.clear();
        filteredProjects.addAll(projectList);
        applyFilters();
    }

    public final void saveAndNext() {
        LoadingDialog.showLoading(this);
        InspectSaveNextRequest params = new InspectSaveNextRequest();
        params.setInspect_id(inspectId);
        params.setInspect_status(inspectStatus);
        params.setSys_update_time(sysUpdateTime);
        // The device comes from inspectDetail, so this needs the detail reply to have arrived.
        params.setDevice_id(inspectDetail.getDevice().getDevice_id());
        params.setCreate_mode("device");

        // Images whose URL contains storage/ are local files; each one is encoded through
        // ImageCompressor into its file field, so the image content is sent with the request.
        for (int i = 0; i < unfinishedList.size(); i++) {
            List<PictureBean> imgStandard = unfinishedList.get(i).getImage_list();
            if (imgStandard != null && imgStandard.size() > 0) {
                for (int j = 0; j < imgStandard.size(); j++) {
                    if (imgStandard.get(j).getImgUrl().contains("storage/")) {
                        unfinishedList.get(i).getImage_list().get(j).setFile(ImageCompressor.getInstance(mContext).encodeFile(new File(imgStandard.get(j).getImgUrl())));
                    }
                }
            }
        }
        params.setInspect_project(unfinishedList);
        saveNextPresenter.load(this, params, this);
    }

    /**
     * 判断状态
     * @param standardItemList 点检标准项目
     * @param result 检查结果
     * @return 是否尚未完成点检
     */
    public final boolean hasMissingRequiredItems(List<InspectStandardItemBean> standardItemList, String result) {
        // 先判断结果
        if (TextUtils.isEmpty(result)) {
            // An empty result always counts as missing, whatever the items hold.
            return true;
        }
        // 再判断点检值是否已录入
        for (InspectStandardItemBean item : standardItemList) {
            // Only required items are checked, so an optional item with no value does not block
            // completion. Example: result OK with items [required with a value, optional empty]
            // returns false.
            if (TextUtils.isEmpty(item.getInspection_value())
                    && item.isIs_must()) { // 判断点检值是否为空（是否录入点检结果）&& 点检项目必须？
                return true;
            }
        }
        return false;
    }

    /**
     * 显示标题栏更多菜单Popup
     */
    public final void showStatusPopup(List<CodeMasterDetailBean> data) {
        InspectMenuPopup.InspectMenuBuilder builder = new InspectMenuPopup.InspectMenuBuilder(this);
        builder.setOutsideTouchable(false);
        builder.setItems(data);
        builder.setCallback(new InspectMenuPopup.InspectMenuCallback() {
            @Override
            public void onSelected(CodeMasterDetailBean item) {
                // A null selection is ignored.
                if (item == null) {
                    return;
                }
                // Matching is by localized string value; any value other than order detail or
                // adjustment, in practice the access info entry, opens device info without waiting
                // for a result.
                if (item.getValue().equals(getResources().getString(R.string.order_detail))) {
                    //订单详情
                    Intent intent = new Intent(ByDeviceInspectProjectListActivity.this, InspectOrderDetailByDeviceActivity.class);
                    intent.putExtra("INSPECT_ORDER_DETAIL", inspectDetail);
                    intent.putExtra("PAGE_FLAG","ByDeviceInspectProjectListActivity");
                    // Order detail returns under request code 3 and adjustment under code 5, each
                    // carrying the planned users and times.
                    startActivityForResult(intent, 3);
                } else if (item.getValue().equals(getResources().getString(R.string.order_adjustment))) {
                    //订单调整
                    Intent intent = new Intent(ByDeviceInspectProjectListActivity.this, InspectAdjustmentActivity.class);
                    intent.putExtra("INSPECT_ID", inspectDetail.getInspect_id());
                    intent.putExtra("INSPECT_STATUS", inspectDetail.getInspect_status());
                    startActivityForResult(intent, 5);
                } else {
                    //设备信息
                    Intent intent = new Intent(ByDeviceInspectProjectListActivity.this, InspectDeviceInfoActivity.class);
                    intent.putExtra("DEVICE_INFO", inspectDetail.getDevice());
                    startActivity(intent);
                }
            }

        });
        InspectMenuPopup mainMenuPopup = builder.build();
        mainMenuPopup.showBelow(mIbTitleRight);
    }

    public final void applyFilters() {
        // The name filter runs first and the result filter second, both over filteredProjects, so
        // each call starts from the tab contents. Example: the query pump with filter NG keeps
        // only projects whose name contains pump and whose result is NG.
        List<InspectProjectBean> results = filterByResult(
                filterByName(filteredProjects, queryText), resultFilter);
        // 更新列表显示以及通知adapter
        cardAdapter.setList(results);
        cardAdapter.notifyDataSetChanged();
    }

    public static List<InspectProjectBean> filterByResult(List<InspectProjectBean> list,
                                                          String result) {
        List<InspectProjectBean> results = new ArrayList<>();
        for (InspectProjectBean item : list) {
            // An empty result keeps everything; otherwise the match is exact and case-sensitive
            // against getInspect_result.
            if (TextUtils.isEmpty(result) || result.equals(item.getInspect_result())) {
                results.add(item);
            }
        }
        return results;
    }

    public static List<InspectProjectBean> filterByName(List<InspectProjectBean> list,
                                               String queryText) {
        List<InspectProjectBean> results = new ArrayList<>();
        for (InspectProjectBean item : list) {
            // Substring match, case-sensitive; an empty query keeps everything.
            if (TextUtils.isEmpty(queryText) || item.getInspect_project_name().contains(queryText)) {
                results.add(item);
            }
        }
        return results;
    }

    // 订阅关闭Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        // Any CloseEvent finishes this screen, delivered on the main thread.
        finish();
    }

}
