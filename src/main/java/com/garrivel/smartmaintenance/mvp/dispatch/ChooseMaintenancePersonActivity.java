/*
 * Lets the user pick one maintenance person and returns that person's id and name to the caller as
 * the activity result. On create it binds views and sets up the status tabs and person list, then
 * requests the user's departments. onDeptListSuccess stores the departments and calls
 * loadMaintenancePersons, and onFailure clears the department filter and loads persons anyway. The
 * person response arrives in onSuccess, which fills the tab counts and the list. Tapping a status
 * tab, or returning from the department picker, reloads with the new statusFilter or
 * selectedDeptIds. Coming from maintenance, the query uses status and device id instead of
 * departments, and the action button returns a no-designated-person result.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.DispatchUserStatusListAdapter;
import com.garrivel.smartmaintenance.adapter.UserStatusAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DispatchUserStatusCount;
import com.garrivel.smartmaintenance.bean.DispatchUserStatusDetail;
import com.garrivel.smartmaintenance.bean.DispatchUserStatusResponseBean;
import com.garrivel.smartmaintenance.bean.GetUserDeptListResponseBean;
import com.garrivel.smartmaintenance.bean.UserStatusBean;
import com.garrivel.smartmaintenance.bean.request.GetMaintenancePersonRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.recyclerview.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.DeptListApi;
import app.presenter.MaintenancePersonRequester;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the callback for both requesters: fetchUserDepts and loadMaintenancePersons pass this,
 * so their results come back into this activity's methods.
 */
public class ChooseMaintenancePersonActivity extends BaseActivity implements
        MaintenancePersonRequester.PersonCallback,
        DeptListApi.DeptListCallback {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;

    @BindView(R.id.rv_user_status)
    public RecyclerView rvUserStatus;
    /**
     * Holds four tab entries in fixed order (all, idle, pending, busy), added in initData;
     * showCounts writes counts by index 0 to 3, so this order must match.
     */
    public ArrayList<UserStatusBean> statusList = new ArrayList<>();
    public UserStatusAdapter statusAdapter;

    @BindView(R.id.rv_dispatch_user)
    public RecyclerView mRecyclerView;
    /**
     * The list handed to the adapter in initPersonViews; the select handler walks it by adapter
     * position to set and clear the selection.
     */
    public List<DispatchUserStatusDetail> detailList = new ArrayList<>();
    /**
     * Receives a copy of each non-empty response list in showDetails.
     */
    public List<DispatchUserStatusDetail> filteredDetailList = new ArrayList<>();
    public DispatchUserStatusListAdapter detailAdapter;

    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    public MaintenancePersonRequester maintenancePresenter;
    public DeptListApi deptPresenter;
    /**
     * The row the user has currently marked, or null when none, in which case submit shows a
     * prompt instead of returning.
     */
    public DispatchUserStatusDetail selectedDetail;

    // 状态筛选: all、idle、pending、busy
    public String statusFilter = "all";
    /**
     * Set from the FROM extra; the value maintenance changes both the action button and the form
     * of the person request.
     */
    public String fromSource = "";
    public String deviceId = "";

    /**
     * Departments from the department response, kept so that an empty pick in the department
     * picker can fall back to them.
     */
    public String[] defaultDeptIds;
    /**
     * Departments sent with the non-maintenance query; when this is null, no department filter is
     * added.
     */
    public String[] selectedDeptIds;

    @Override
    public <T> void onSuccess(T data) {
        LoadingDialog.dismissLoading();
        // The requester must deliver a DispatchUserStatusResponseBean here, or this cast throws.
        DispatchUserStatusResponseBean responseBean = (DispatchUserStatusResponseBean) data;
        // 更新总的列表
        showCounts(responseBean.getCount());
        // 展示详情
        showDetails(responseBean.getList());

    }

    /**
     * Needs the four tab entries added in initData, or get(0) to get(3) throws; each count becomes
     * a string, so an idle count of 3 shows as "3".
     */
    public final void showCounts(DispatchUserStatusCount count) {
        statusList.get(0).setCount(count.getAll() + "");
        statusList.get(1).setCount(count.getIdle() + "");
        statusList.get(2).setCount(count.getPending() + "");
        statusList.get(3).setCount(count.getBusy() + "");
        statusAdapter.notifyDataSetChanged();
    }

    public final void showDetails(List<DispatchUserStatusDetail> dataList) {
        // A null or empty list clears the adapter and shows the empty layout; any other list hides
        // the empty layout and is shown.
        if (null != dataList && dataList.size() > 0) {
            layoutEmptyView.setVisibility(View.GONE);
            filteredDetailList.clear();
            filteredDetailList.addAll(dataList);
            detailAdapter.setList(dataList);
        } else {
            detailAdapter.setList(null);
            detailAdapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_maintenance_person;
    }

    @Override
    public <T> void onFailure(T errorObj) {
        // 部门获取失败时不按部门筛选，直接加载人员
        selectedDeptIds = null;
        // With null department ids, loadMaintenancePersons sends the status only.
        loadMaintenancePersons();
    }

    @Override
    public void initData() {
        // Each extra is read only when present, so a missing one leaves its empty-string default.
        if (getIntent() != null && getIntent().getStringExtra("FROM") != null) {
            fromSource = getIntent().getStringExtra("FROM");
        }
        if (getIntent() != null && getIntent().getStringExtra("DEVICE_ID") != null) {
            deviceId = getIntent().getStringExtra("DEVICE_ID");
        }
        // The action text chosen here is compared again in onViewClicked to choose between opening
        // the department picker and returning no person.
        if ("maintenance".equals(fromSource)) {
            // 从保养中过来,展示此功能
            mTvAction.setVisibility(View.VISIBLE);
            mTvAction.setText(R.string.no_designated_person);
        } else {
            // 根据开关显示部门选择按钮
            if (LocalApplication.deptSelectEnabled) {
                mTvAction.setVisibility(View.VISIBLE);
                mTvAction.setText(R.string.dept_select);
            }
        }

        // Each tab's id becomes statusFilter when that tab is tapped; all starts selected to match
        // statusFilter's initial value.
        UserStatusBean allBean = new UserStatusBean();
        allBean.setName("全部");
        allBean.setId("all");
        allBean.setSelect(true);
        statusList.add(allBean);
        UserStatusBean idleBean = new UserStatusBean();
        idleBean.setName("空闲");
        idleBean.setId("idle");
        idleBean.setSelect(false);
        statusList.add(idleBean);
        UserStatusBean prepareBean = new UserStatusBean();
        prepareBean.setName("待工作");
        prepareBean.setId("pending");
        prepareBean.setSelect(false);
        statusList.add(prepareBean);
        UserStatusBean busyBean = new UserStatusBean();
        busyBean.setName("忙碌");
        busyBean.setId("busy");
        busyBean.setSelect(false);
        statusList.add(busyBean);
    }

    @Override
    public void initPresenter() {
        maintenancePresenter = new MaintenancePersonRequester();
        deptPresenter = new DeptListApi();
    }
    public void onEmptyData() {
        // not used in this page
    }

    @Override
    public <T> void onDeptListResult(T response) {
        LoadingDialog.dismissLoading();
        // Only shows the server message; no person load follows from here.
        if (null != response) {
            BaseBean resultBean = (BaseBean) response;
            ToastHelper.showTextToast(context, resultBean.message);
        }
    }

    @Override
    public <T> void onDeptListSuccess(T data) {
        GetUserDeptListResponseBean responseBean = (GetUserDeptListResponseBean) data;
        // Both fields take the same array, so a later empty picker result can reset the selection
        // back to these defaults.
        selectedDeptIds = responseBean.getDeptIdList();
        defaultDeptIds = responseBean.getDeptIdList();
        // 用户所有部门获取成功后请求人员
        loadMaintenancePersons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the department picker launch in onViewClicked; a cancelled picker
        // leaves the current selection as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 采用新的部门重新加载人员
            if (data.getStringArrayExtra("DEPT_SELECTED_LIST") != null && data.getStringArrayExtra("DEPT_SELECTED_LIST").length > 0) {
                selectedDeptIds = data.getStringArrayExtra("DEPT_SELECTED_LIST");
            } else {
                selectedDeptIds = defaultDeptIds;
            }
            loadMaintenancePersons();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initPersonViews touches the recycler views; the department
        // fetch comes last because its callback loads persons into them.
        bindActivity(this);
        initPersonViews();
        fetchUserDepts();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tv_action, R.id.ib_title_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                // 提交并关闭
                if (null == selectedDetail) {
                    ToastHelper.showTextToast(context, getString(R.string.please_choose_maintenance_person));
                    return;
                }
                Intent data = new Intent();
                // The caller reads these two extras; the action branch below uses the same keys to
                // carry no_designated_person.
                data.putExtra("MaintenanceUserId", selectedDetail.getUser_id());
                data.putExtra("MaintenancePerson", selectedDetail.getUser_name());
                setResult(RESULT_OK, data);
                break;
            case R.id.tv_action:
                // The button's current text picks the branch: dept_select opens the picker with
                // the current ids and returns early so the page stays open, and any other text
                // returns the no-designated-person result.
                if (getString(R.string.dept_select).equals(mTvAction.getText().toString())) {
                    // 部门选择,传部门列表
                    Intent intent = new Intent(ChooseMaintenancePersonActivity.this, DeptSelectActivity.class);
                    intent.putExtra("DEPT_SELECTED_LIST", selectedDeptIds);
                    startActivityForResult(intent, 1);
                    return;
                } else {
                    Intent noneData = new Intent();
                    noneData.putExtra("MaintenanceUserId", "no_designated_person");
                    noneData.putExtra("MaintenancePerson", "no_designated_person");
                    setResult(RESULT_OK, noneData);
                }
                break;
            // Back closes the page without setting a result.
            case R.id.ib_title_left:
                break;
            default:
                return;
        }
        // Reached after submit with a person, after the no-person action, and after back.
        finish();
    }

    @Override
    public void initTitleBar() {
        mTvTitle.setText(getString(R.string.choose_maintenance_person));
        mIbBack.setVisibility(View.VISIBLE);
        // Hidden by default; initData shows it only in the two cases it handles.
        mTvAction.setVisibility(View.GONE);
    }

    public final void fetchUserDepts() {
        // The stored user id, or an empty string when none is saved, is sent as user_id.
        String userId = (String) SpHelper.getPreference(this, "PREF_USER_ID", "");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", userId);
        deptPresenter.getUserDeptList(this, paramMap, this);
    }

    public final void initPersonViews() {
        // The span count equals the number of tabs so they share one row; with the four entries,
        // the grid has four columns.
        rvUserStatus.setLayoutManager(new GridLayoutManager(this, statusList.size()));
        statusAdapter = new UserStatusAdapter(this);
        rvUserStatus.setAdapter(statusAdapter);
        statusAdapter.setList(statusList);
        statusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // After this loop exactly one tab is selected: the tapped one.
                for (int i = 0; i < statusList.size(); i++) {
                    UserStatusBean statusBean = statusList.get(i);
                    if (i == position) {
                        statusBean.setSelect(true);
                    } else {
                        statusBean.setSelect(false);
                    }
                }
                statusAdapter.notifyDataSetChanged();
                // The tapped tab's id, for example busy, becomes the filter for the reload.
                statusFilter = statusList.get(position).getId();
                // 搜索对应的状态人员
                loadMaintenancePersons();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        detailAdapter = new DispatchUserStatusListAdapter(this, detailList);
        mRecyclerView.setAdapter(detailAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDivider(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        detailAdapter.setListener(new DispatchUserStatusListAdapter.DispatchUserStatusListener() {
            @Override
            public void onSelectClick(DispatchUserStatusDetail detail, int position) {
                // Tapping the marked row again clears it and selectedDetail; tapping another row
                // marks it and clears the rest, so at most one row is selected.
                for (int i = 0; i < detailList.size(); i++) {
                    DispatchUserStatusDetail statusDetail = detailList.get(i);
                    if (i == position) {
                        if (statusDetail.isSelect()) {
                            detailList.get(i).setSelect(false);
                            selectedDetail = null;
                        } else {
                            detailList.get(i).setSelect(true);
                            selectedDetail = detailList.get(i);
                        }
                    } else {
                        statusDetail.setSelect(false);
                    }
                }
                detailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDetailClick(DispatchUserStatusDetail detail, int position) {
                // Go to detail
                Intent detailIntent = new Intent(ChooseMaintenancePersonActivity.this, UserStatusDetailActivity.class);
                detailIntent.putExtra("SELECTED_USER", detail);
                ChooseMaintenancePersonActivity.this.startActivity(detailIntent);
            }
        });
    }

    public final void loadMaintenancePersons() {
        // show loading and start request maintenance persons
        LoadingDialog.showLoading(this);
        if ("maintenance".equals(fromSource)) {
            // Use map query.
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("status", statusFilter);
            paramMap.put("device_id", deviceId);
            maintenancePresenter.requestPersonMap(this, paramMap, this);
        } else {
            // Other callers send a request object with the status and, when set, the department
            // ids.
            GetMaintenancePersonRequestBean personRequestBean = new GetMaintenancePersonRequestBean();
            // 查询特定状态下的人员
            personRequestBean.setStatus(statusFilter);
            // 如果有部门,增加部门搜索
            if (selectedDeptIds != null) {
                personRequestBean.setDeptList(selectedDeptIds);
            }
            maintenancePresenter.requestPersonBean(this, personRequestBean, this);
        }
    }
}
