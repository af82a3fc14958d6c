/*
 * Shows a two-column grid of approval-history shortcuts built from the current privileges.
 * onCreateView first calls the base class, which captures the host activity and runs its init
 * hooks. It then inflates and binds the layout, casts the host to MainActivity, fills menuItems
 * from Keys.privileges, and only then builds the adapter over that list. Tapping a tile hands its
 * bean and the MainActivity to QuickOperations. onDestroy releases the ButterKnife binding and
 * unregisters from EventBus.
 */
package com.garrivel.smartmaintenance.mvp.approvehistory;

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

public class ApproveHistoryFragment extends BaseFragment {
    @BindView(R.id.rv_approve_history)
    public RecyclerView rvApproveHistory;

    /**
     * Set by ButterKnife.bind in onCreateView; onDestroy calls unbind on it.
     */
    public Unbinder unbinder;
    public View rootView;
    public MainActivity mainActivity;

    /**
     * Filled by loadMenuItems before setupAdapter runs, and then handed to the adapter as its
     * data.
     */
    public ArrayList<QuickOperationBean> menuItems = new ArrayList<>();
    public FunMenuAdapter funMenuAdapter;


    @Override
    public void initViews() {

    }

    /**
     * Needs rvApproveHistory to be bound and activity to be set; onCreateView does both before it
     * calls this method.
     */
    public final void setupAdapter() {
        funMenuAdapter = new FunMenuAdapter(activity, menuItems);
        funMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps that ClickFilter reports as too fast are dropped without opening anything.
                if (!ClickFilter.isFastClick()) {
                    // The item is read from the adapter at the tapped position and cast to
                    // QuickOperationBean, the element type of menuItems.
                    QuickOperationBean clickedBean = (QuickOperationBean) adapter.getItem(position);
                    QuickOperations.openQuickOperation(mainActivity, clickedBean);
                }
            }
        });
        // Span count 2 places two tiles per row, filled left to right. For example, five items
        // make three rows, and the last row holds one.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        rvApproveHistory.setLayoutManager(layoutManager);
        rvApproveHistory.setAdapter(funMenuAdapter);
    }

    /**
     * Each privilege is tested against three path checks. "repairApproveHistory" or
     * "repairApproveHistory2" gets the repair icon and description, while
     * "maintenanceApproveHistory" and "maintenanceApproveHistory2" get the maintenance ones. Any
     * other path adds nothing. The paths in the checks are all distinct, so one privilege adds at
     * most one item, and items keep the order of Keys.privileges.
     */
    public final void loadMenuItems() {
        // 动态加载权限菜单
        for (PrivilegeInfo item : Keys.privileges) {
            if ("repairApproveHistory".equals(item.getPrivilegePath()) || "repairApproveHistory2".equals(item.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                // The tile title comes from the privilege itself, not from string resources.
                bean.setOperationName(item.getPrivilegeName());
                bean.setPrivilegePath(item.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_repair_approve_history);
                // Stores the drawable's resource entry name, for example
                // "ic_repair_approve_history", next to its numeric id.
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_repair_approve_history));
                bean.setOperationDesc(getResources().getString(R.string.fun_desc_repair_approve_history));
                menuItems.add(bean);
            }
            if ("maintenanceApproveHistory".equals(item.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(item.getPrivilegeName());
                bean.setPrivilegePath(item.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_maintenance_approve_history);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_maintenance_approve_history));
                bean.setOperationDesc(getResources().getString(R.string.fun_desc_maintenance_approve_history));
                menuItems.add(bean);
            }

            if ("maintenanceApproveHistory2".equals(item.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(item.getPrivilegeName());
                bean.setPrivilegePath(item.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_maintenance_approve_history);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_maintenance_approve_history));
                bean.setOperationDesc(getResources().getString(R.string.fun_desc_maintenance_approve_history));
                menuItems.add(bean);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called for its side effects: the base sets activity and runs initPresenter,
        // initPresenters and initViews. Its return value is ignored in favour of the layout
        // inflated next.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_approve_history, container, false);
        // Fills rvApproveHistory through ApproveHistoryFragment_ViewBinding; this must happen
        // before setupAdapter touches the list.
        unbinder = ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        mainActivity = (MainActivity) getActivity();
        // Items are loaded before the adapter is created, so the grid already has its data when it
        // is first attached.
        loadMenuItems();

        setupAdapter();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the binding's unbind, which nulls rvApproveHistory; a second unbind would throw.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
