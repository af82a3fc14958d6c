/*
 * Search screen for an inspection that works in one of two modes chosen by the CREATEMODE extra:
 * in "device" mode it filters the inspection projects passed in by the caller locally by name,
 * otherwise it asks InspectCardListRequester for the inspection's device cards using the search
 * key. The query text feeds searchKey, loadData picks the mode-specific path, and results land in
 * the adapter either directly or through the onSuccess19/onSuccess20 callbacks. Tapping a card
 * opens InspectStandardEditableActivity; in device mode the edited project comes back through
 * onActivityResult and is merged into the intent's project list, which is returned to the caller
 * on back.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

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
import com.garrivel.smartmaintenance.adapter.InspectDeviceCardListAdapter;
import com.garrivel.smartmaintenance.adapter.InspectProjectCardListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.garrivel.smartmaintenance.bean.request.InspectGetDeviceCardListRequest2;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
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
import java.util.List;

public class ByInspectSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        OnItemClickListener, InspectCardListRequester.CardListCallback, InspectDetailRequester.InspectDetailView {
    /**
     * Empty means no filter; it is updated on every keystroke but only used when loadData runs.
     */
    public String searchKey = "";
    @BindView(R.id.sv)
    public SearchView mSvDeviceList;
    @BindView(R.id.rv_repair_records)
    public RecyclerView rvRepairRecords;
    @BindView(R.id.srl_repair_records)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    /**
     * Backing list for the device adapter; it is cleared and refilled in place so the adapter
     * keeps the same list object.
     */
    public ArrayList<InspectDeviceInfo> deviceList = new ArrayList<>();
    public InspectCardListRequester presenter;
    public EditText searchEditText;
    public String inspectId;
    public String inspectStatus;
    public InspectDeviceCardListAdapter deviceAdapter;
    public InspectProjectCardListAdapter projectAdapter;

    public String createMode;
    /**
     * In device mode this is the working copy of the caller's projects: edits returned from the
     * editor are written into it and it is sent back on back press.
     */
    public ArrayList<InspectProjectBean> intentProjects;
    public boolean isFinish;
    /**
     * Comes from the intent and supplies the device and device list sent to the editor in device
     * mode; onSuccess20 replaces it.
     */
    public InspectDetailBean inspectDetail;

    public ArrayList<InspectProjectBean> projectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_records_search;
    }

    @Override
    public void initPresenter() {
        new InspectDetailRequester();
        presenter = new InspectCardListRequester();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void readIntentExtras() {
        inspectId = getIntent().getStringExtra("INSPECT_ID");
        // The key is read with this spelling, so the caller must use the same string.
        inspectStatus = getIntent().getStringExtra("INSPECT_STAUS");
        createMode = getIntent().getStringExtra("CREATEMODE");
        intentProjects = (ArrayList<InspectProjectBean>) getIntent().getSerializableExtra("DataList");
        isFinish = getIntent().getBooleanExtra("ISFINISH", false);
        inspectDetail = (InspectDetailBean) getIntent().getSerializableExtra("DETAILBEAN");
    }

    @Override
    public void disableRefresh() {
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 only trigger a reload; only code 3 carries an edited project back.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadData();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            loadData();
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            //标准点检编辑回来
            if (data.getSerializableExtra("INSPECT_PROJECT") != null) {
                InspectProjectBean project = (InspectProjectBean) data.getSerializableExtra("INSPECT_PROJECT");
                if (project != null && intentProjects.size() > 0)
                    for (int i = 0; i < intentProjects.size(); i++) {
                        if (intentProjects.get(i).getInspect_project_id().equals(project.getInspect_project_id())) {
                            intentProjects.get(i).setInspect_item(project.getInspect_item());
                            // The result is reset to OK and then turned to NG if any single item
                            // is NG; for example items OK, NG, OK give NG, while OK, OK give OK.
                            intentProjects.get(i).setInspect_result("OK");
                            for (InspectStandardItemBean item : project.getInspect_item()) {
                                if ("NG".equals(item.getInspection_result())) {
                                    intentProjects.get(i).setInspect_result("NG");
                                }
                            }
                            intentProjects.get(i).setImage_list(project.getImage_list());
                        }
                    }
                // Reloading re-applies the current searchKey, so the edited project shows its new
                // result within the filtered list.
                loadData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only device mode returns data, handing the possibly edited project list back under
        // "ProjectInfo"; in the other mode the caller gets no result.
        if ("device".equals(createMode)) {
            Intent intent = new Intent();
            intent.putExtra("ProjectInfo", intentProjects);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initActivity runs first so the bound views and intent values exist before the list and
        // search view are set up from createMode.
        initActivity(this);
        initRecyclerView();
        initSearchView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus and hiding the keyboard keeps the soft keyboard from staying open over
        // the next screen.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the device list after returning from the
        // editor, which is started without a result callback.
        loadData();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only a cleared query reacts while typing: it resets the key and reloads the full list,
        // while non-empty text waits for a submit.
        if (newText.equals("")) {
            searchKey = newText;
            loadData();
            hideKeyboard(mSvDeviceList);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null) {
            searchKey = query;
            loadData();
        }
        // Returning false leaves the SearchView's own submit handling in place after the reload.
        return false;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The adapter in use was chosen by the same mode in initRecyclerView, so the item cast
        // below matches the adapter's bean type.
        boolean deviceMode = "device".equals(createMode);

        Object bean = adapter.getItem(position);
        if (deviceMode) {
            openProjectInspect((InspectProjectBean) bean);
        } else {
            openDeviceInspect((InspectDeviceInfo) bean);

        }

    }

    @Override
    public <T> void onFailure20(T obj) {
        LoadingDialog.dismissLoading();
        if (obj != null) {
            BaseBean res = (BaseBean) obj;
            ToastHelper.showTextToast(this, res.message);
        }
    }

    @Override
    public <T> void onFailure21(T obj) {
        LoadingDialog.dismissLoading();
        if (obj != null) {
            BaseBean res = (BaseBean) obj;
            ToastHelper.showTextToast(this, res.message);
        }
    }

    /**
     * Puts the inspection detail's projects into projectList and shows only those whose names
     * contain searchKey, with the empty layout when none match.
     */
    @Override
    public <T> void onSuccess20(T obj) {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        inspectDetail = (InspectDetailBean) obj;
        projectList.clear();
        projectList.addAll(inspectDetail.getInspect_project());
        List<InspectProjectBean> projects = filterProjects(projectList, searchKey);
        projectAdapter.setList(projects);
        if (projects.size() == 0) {
            projectAdapter.setEmptyView(R.layout.layout_empty_view);
        }
        projectAdapter.notifyDataSetChanged();
    }

    @Override
    public <T> void onSuccess19(T obj) {
        //设备列表
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        // A null or empty result clears both the backing list and the adapter and shows the empty
        // layout instead of leaving the previous cards visible.
        ArrayList<InspectDeviceInfo> result = (ArrayList<InspectDeviceInfo>) obj;
        if (result != null && result.size() > 0) {
            deviceList.clear();
            deviceList.addAll(result);
            deviceAdapter.setList(deviceList);
        } else {
            deviceList.clear();
            deviceAdapter.setList((Collection) null);
            deviceAdapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    public final void openProjectInspect(InspectProjectBean bean) {
        Intent intent = new Intent(context, InspectStandardEditableActivity.class);
        ((LocalApplication) getApplication()).inspectProject = bean;
        intent.putExtra("DEVICE_INFO", inspectDetail.getDevice());
        intent.putExtra("INSPECT_ID", inspectId);
        intent.putExtra("INSPECT_STATUS", inspectStatus);
        intent.putExtra("CAN_MODIFY", true);
        // The device list extra is added only when it has entries, so the editor sees no such
        // extra for a null or empty list.
        if (inspectDetail.getDevice_list() != null && inspectDetail.getDevice_list().size() > 0) {
            intent.putExtra("DEVICE_LIST", (Serializable) inspectDetail.getDevice_list());
        }

        intent.putExtra("PAGE_FLAG", "ByDeviceInspectProjectListActivity");
        startActivityForResult(intent, 3);
    }

    public final void openDeviceInspect(InspectDeviceInfo bean) {
        Intent intent = new Intent(context, InspectStandardEditableActivity.class);
        intent.putExtra("INSPECT_ID", inspectId);
        intent.putExtra("INSPECT_STATUS", inspectStatus);
        intent.putExtra("DEVICE_ID", bean.getDevice_id());
        intent.putExtra("CAN_MODIFY", true);
        intent.putExtra("PAGE_FLAG", "ByProjectInspectDeviceListActivity");
        startActivity(intent);

    }

    // region @butterknife OnClick 取消
    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                onBackPressed();

                break;
        }
    }

    // endregion

    public final void initRecyclerView() {
        RecyclerView.ItemDecoration divider;

        // Only one adapter is created, chosen by createMode, so the other stays null and every
        // later use must follow the same mode check; createMode must therefore be read before this
        // runs.
        if ("device".equals(createMode)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvRepairRecords.setLayoutManager(layoutManager);
            divider = new SpaceItemDecoration(0, 30);
            rvRepairRecords.addItemDecoration(divider);
            projectAdapter = new InspectProjectCardListAdapter(this, projectList);
            projectAdapter.setSelectable(true);
            rvRepairRecords.setAdapter(projectAdapter);
            projectAdapter.setOnItemClickListener(this);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvRepairRecords.setLayoutManager(layoutManager);
            divider = new SpaceItemDecoration(0, 30);
            rvRepairRecords.addItemDecoration(divider);
            deviceAdapter = new InspectDeviceCardListAdapter(this, deviceList);
            deviceAdapter.setSelectMode(isFinish);
            rvRepairRecords.setAdapter(deviceAdapter);
            deviceAdapter.setOnItemClickListener(this);
        }
    }

    public final void initSearchView() {
        // search_src_text is the text field inside the SearchView; its listener keeps searchKey in
        // step with what is typed.
        searchEditText = mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(ByInspectSearchActivity.this, R.color.hint_search));
        searchEditText.setTextSize(14);
        // Queries are capped at 50 characters.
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
                searchKey = s.toString();
            }
        });
        // Removing these backgrounds drops the SearchView's default plate and submit-area drawing.
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);

        if ("device".equals(createMode)) {
            mSvDeviceList.setQueryHint(getString(R.string.inspect_project_name));
        } else {
            mSvDeviceList.setQueryHint(getString(R.string.require_device_name_toast));
        }
        mSvDeviceList.setOnQueryTextListener(this);

    }

    public final void loadData() {
        if ("device".equals(createMode)) {
            // With no projects in the intent, device mode loads nothing and leaves the list as it
            // was.
            if (intentProjects != null) {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                projectList.clear();
                projectList.addAll(intentProjects);
                // The adapter receives a new filtered list, not projectList, so click positions
                // index into the filtered results.
                List<InspectProjectBean> projects = filterProjects(intentProjects, searchKey);
                projectAdapter.setList(projects);
                if (projects.size() == 0) {
                    projectAdapter.setEmptyView(R.layout.layout_empty_view);
                }

            }

        } else {

            InspectGetDeviceCardListRequest2 requestBean = new InspectGetDeviceCardListRequest2();
            requestBean.setInspect_id(inspectId);
            // The search key is sent only when non-empty, so a blank query requests every device
            // card of the inspection.
            if (!TextUtils.isEmpty(searchKey))
                requestBean.setSearch_key(searchKey);
            presenter.requestCardList2(this, requestBean, this);
        }
    }

    /**
     * Keeps projects whose name contains the key as a case-sensitive substring, in their original
     * order; for example the key "Pump" keeps "Oil Pump" but not "oil pump", and an empty or null
     * key keeps them all.
     */
    public static List<InspectProjectBean> filterProjects(List<InspectProjectBean> projectList, String searchKey) {
        List<InspectProjectBean> filtered = new ArrayList<>();
        for (int i = 0; i < projectList.size(); i++) {
            InspectProjectBean s = projectList.get(i);
            // check if the project name contains query string searching text
            if (TextUtils.isEmpty(searchKey) || s.getInspect_project_name().contains(searchKey)) {
                filtered.add(s);
            }
        }
        return filtered;
    }
}
