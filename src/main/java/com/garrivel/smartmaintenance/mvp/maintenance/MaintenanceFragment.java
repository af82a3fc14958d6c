/*
 * Builds a two-column grid of maintenance shortcuts from the current user's privileges. When the
 * view is created, it binds the RecyclerView and casts the host activity to MainActivity. It then
 * scans the global privilege list for six known paths and turns each match into a menu entry with
 * a name, icon, icon name and description. The collected list is handed to the grid adapter. A tap
 * that ClickFilter does not reject passes the entry to QuickOperations together with the host
 * activity. The view binding made in onCreateView is released in onDestroy.
 */
package com.garrivel.smartmaintenance.mvp.maintenance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.FunMenuAdapter;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.util2.ClickFilter;
import app.util2.QuickOperations;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MaintenanceFragment extends BaseFragment {
    @BindView(R.id.rv_maintenance)
    public RecyclerView rvMaintenance;
    public Unbinder unbinder;
    /**
     * Set in onCreateView; the cast throws ClassCastException if the fragment is hosted by any
     * other activity.
     */
    public MainActivity mainActivity;

    /**
     * Filled by addMaintenanceOperations and passed to the adapter in setupRecyclerView.
     */
    public ArrayList<QuickOperationBean> operationList = new ArrayList<>();
    public FunMenuAdapter funMenuAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_maintenance, container, false);

        unbinder = ButterKnife.bind(this, view);
        mainActivity = (MainActivity) getActivity();

        // Entries are collected before setupRecyclerView so the adapter is built with the full
        // list.
        addMaintenanceOperations();

        setupRecyclerView();

        return view;
    }

    /**
     * Walks Keys.privileges in order and appends one entry for each privilege whose path equals
     * one of the six literals. Privileges with any other path add nothing, and a repeated path
     * adds a repeated entry. For example, privileges with paths quickOrder, report, myMaintenance
     * give two entries: quickOrder, then myMaintenance. The displayed name comes from the
     * privilege, while the icon and description are fixed per path.
     */
    public final void addMaintenanceOperations() {
        for (PrivilegeInfo privilegeBean : Keys.privileges) {
            if ("myMaintenance".equals(privilegeBean.getPrivilegePath())) {
                QuickOperationBean operation = new QuickOperationBean();
                operation.setOperationName(privilegeBean.getPrivilegeName());
                operation.setPrivilegePath(privilegeBean.getPrivilegePath());
                operation.setSourceID(R.drawable.ic_my_maintenance);
                // getResourceEntryName returns the bare resource name, without package or type, so
                // this stores ic_my_maintenance.
                operation.setSourceName(getResources().getResourceEntryName(R.drawable.ic_my_maintenance));
                operation.setOperationDesc(getResources().getString(R.string.fun_desc_my_maintenance));
                operationList.add(operation);
            }

            if ("maintenanceRecord".equals(privilegeBean.getPrivilegePath())) {
                QuickOperationBean operation = new QuickOperationBean();
                operation.setOperationName(privilegeBean.getPrivilegeName());
                operation.setPrivilegePath(privilegeBean.getPrivilegePath());
                operation.setSourceID(R.drawable.ic_maintenance_records);
                operation.setSourceName(getResources().getResourceEntryName(R.drawable.ic_maintenance_records));
                operation.setOperationDesc(getResources().getString(R.string.fun_desc_maintenance_record));
                operationList.add(operation);
            }

            if ("quickOrder".equals(privilegeBean.getPrivilegePath())) {
                QuickOperationBean operation = new QuickOperationBean();
                operation.setOperationName(privilegeBean.getPrivilegeName());
                operation.setPrivilegePath(privilegeBean.getPrivilegePath());
                operation.setSourceID(R.drawable.ic_quick_maintenance_home);
                operation.setSourceName(getResources().getResourceEntryName(R.drawable.ic_quick_maintenance_home));
                operation.setOperationDesc(getResources().getString(R.string.fun_desc_quick_order));
                operationList.add(operation);
            }

            // The paths ending in 2 reuse the icon and description of their unsuffixed
            // counterpart; only the name and path differ.
            if ("myMaintenance2".equals(privilegeBean.getPrivilegePath())) {
                QuickOperationBean operation = new QuickOperationBean();
                operation.setOperationName(privilegeBean.getPrivilegeName());
                operation.setPrivilegePath(privilegeBean.getPrivilegePath());
                operation.setSourceID(R.drawable.ic_my_maintenance);
                operation.setSourceName(getResources().getResourceEntryName(R.drawable.ic_my_maintenance));
                operation.setOperationDesc(getResources().getString(R.string.fun_desc_my_maintenance));
                operationList.add(operation);
            }

            if ("maintenanceRecord2".equals(privilegeBean.getPrivilegePath())) {
                QuickOperationBean operation = new QuickOperationBean();
                operation.setOperationName(privilegeBean.getPrivilegeName());
                operation.setPrivilegePath(privilegeBean.getPrivilegePath());
                operation.setSourceID(R.drawable.ic_maintenance_records);
                operation.setSourceName(getResources().getResourceEntryName(R.drawable.ic_maintenance_records));
                operation.setOperationDesc(getResources().getString(R.string.fun_desc_maintenance_record));
                operationList.add(operation);
            }
            if ("quickOrder2".equals(privilegeBean.getPrivilegePath())) {
                QuickOperationBean operation = new QuickOperationBean();
                operation.setOperationName(privilegeBean.getPrivilegeName());
                operation.setPrivilegePath(privilegeBean.getPrivilegePath());
                operation.setSourceID(R.drawable.ic_quick_maintenance_home);
                operation.setSourceName(getResources().getResourceEntryName(R.drawable.ic_quick_maintenance_home));
                operation.setOperationDesc(getResources().getString(R.string.fun_desc_quick_order));
                operationList.add(operation);
            }
        }
    }

    /**
     * 初始化recyclerview属性
     */
    public final void setupRecyclerView() {
        funMenuAdapter = new FunMenuAdapter(fragmentContext, operationList);
        funMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps that ClickFilter reports as too quick are dropped, so one double tap cannot
                // open two screens.
                if (ClickFilter.isFastClick()) return;
                // Every item in this adapter is a QuickOperationBean, so the cast holds for any
                // position.
                QuickOperationBean quickOperationBean = (QuickOperationBean) adapter.getItem(position);
                QuickOperations.openQuickOperation(mainActivity, quickOperationBean);
            }
        });

        // Span count 2 lays the shortcuts out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragmentContext, 2);
        rvMaintenance.setLayoutManager(gridLayoutManager);
        rvMaintenance.setAdapter(funMenuAdapter);
    }

    /**
     * Left empty because the entries are prepared in onCreateView.
     */
    @Override
    public void initData() {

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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is only set in onCreateView, so this assumes the view was created.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
