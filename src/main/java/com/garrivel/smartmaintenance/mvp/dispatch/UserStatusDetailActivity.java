/*
 * Shows one maintenance person's name, status badge and three work counts, taken from a
 * DispatchUserStatusDetail passed under the "SELECTED_USER" intent extra, and lists that person's
 * maintenance records fetched through UserMaintenanceListApi. onCreate builds the list and its
 * adapter first, then starts the request. The API reports back through the success and failure
 * callbacks, which both close the loading dialog. On success, a non-empty list goes to the
 * adapter; otherwise the empty view replaces the list. loadUserRecords reads presenter and
 * selectedUser, so initPresenter and initData must have run first.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.DispatchUserMaintenanceRecordAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DispatchUserStatusDetail;
import com.garrivel.smartmaintenance.bean.UserMaintenanceListResponseBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;

import app.presenter.UserMaintenanceListApi;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class UserStatusDetailActivity extends BaseActivity implements UserMaintenanceListApi.UserMaintenanceListCallback {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.tv_pause_count)
    public TextView tv_pause_count;
    @BindView(R.id.tv_pending_count)
    public TextView tv_pending_count;
    @BindView(R.id.tv_under_repair_count)
    public TextView tv_under_repair_count;

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;

    /**
     * Created in initPresenter and used only by loadUserRecords.
     */
    public UserMaintenanceListApi presenter;
    /**
     * Stays null if the intent has no "SELECTED_USER" extra; the header views then keep their
     * layout defaults, and loadUserRecords cannot build its request.
     */
    public DispatchUserStatusDetail selectedUser;

    public DispatchUserMaintenanceRecordAdapter recordAdapter;
    /**
     * Starts empty so the adapter has a list at creation; a successful response replaces it with
     * the returned list.
     */
    public List<UserMaintenanceListResponseBean> maintenanceRecords = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_status_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The sender must put a DispatchUserStatusDetail under this key, or the cast throws.
        selectedUser = (DispatchUserStatusDetail) intent.getSerializableExtra("SELECTED_USER");

        if (selectedUser != null) {

            tv_name.setText(selectedUser.getUser_name());
            // Concatenating with "" passes a String, so setText shows the number itself instead of
            // looking up a resource by that id.
            tv_under_repair_count.setText(selectedUser.getUnderRepair() + "");
            tv_pending_count.setText(selectedUser.getPendingRepair() + "");
            tv_pause_count.setText(selectedUser.getPause() + "");

            // Status label and badge background; unknown statuses leave the view untouched
            if ("idle".equals(selectedUser.getStatus())) {
                tv_status.setText("空闲");
                tv_status.setBackgroundResource(R.drawable.bg_user_status_idle);
            } else if ("pending".equals(selectedUser.getStatus())) {
                tv_status.setText("待工作");
                tv_status.setBackgroundResource(R.drawable.bg_user_status_pending);

            } else if ("busy".equals(selectedUser.getStatus())) {
                tv_status.setText("忙碌");
                tv_status.setBackgroundResource(R.drawable.bg_user_status_busy);
            }
        }

    }

    @Override
    public void initPresenter() {
        presenter = new UserMaintenanceListApi();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // The adapter is created before the request starts, so onUserMaintenanceListSuccess always has an adapter to
        // fill.
        initRecyclerView();
        loadUserRecords();
    }


    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped so that finish is not triggered twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Only the back button is handled; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
        }
    }


    @Override
    public void initTitleBar() {
        mTvTitle.setText(getString(R.string.maintenance_person_detail));
        mIbBack.setVisibility(View.VISIBLE);
        // The action slot of the title bar is not used on this screen.
        mTvAction.setVisibility(View.GONE);
    }

    public final void loadUserRecords() {
        // Both onUserMaintenanceListSuccess and onUserMaintenanceListFailure dismiss this dialog.
        LoadingDialog.showLoading(this);

        HashMap<String, String> params = new HashMap<>();
        // The request needs only the person's id, for example "user_id" mapped to
        // selectedUser.getUser_id().
        params.put("user_id", selectedUser.getUser_id());

        // The activity is passed both as the context and as the callback that receives the result.
        presenter.listUserMaintenance(this, params, this);
    }


    public final void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        recordAdapter = new DispatchUserMaintenanceRecordAdapter(this,maintenanceRecords);
        mRecyclerView.setAdapter(recordAdapter);
    }

    @Override
    public <T> void onUserMaintenanceListSuccess(T t) {
        LoadingDialog.dismissLoading();

        // Unchecked cast: the API is expected to deliver a list of records here. A null result is
        // allowed and goes to the empty branch.
        maintenanceRecords = (List<UserMaintenanceListResponseBean>) t;

        // For example, a response of three records goes to setNewData, while null or zero records
        // show the empty view.
        if (maintenanceRecords!=null&&maintenanceRecords.size()>0) {
            recordAdapter.setNewData(maintenanceRecords);
        }else{
            // No records: clear the list and show the empty view instead
            recordAdapter.setList((Collection) null);
            // Besides the adapter's empty view, the layout's own empty view is shown and the list
            // is hidden.
            recordAdapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }


    }

    @Override
    public <T> void onUserMaintenanceListFailure(T t) {
        LoadingDialog.dismissLoading();
        if (t != null) {
            // The failure payload must be a BaseBean; its message is shown as a toast. A null
            // payload only closes the dialog.
            BaseBean bean = (BaseBean) t;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }


}
