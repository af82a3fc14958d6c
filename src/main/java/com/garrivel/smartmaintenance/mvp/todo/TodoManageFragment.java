/*
 * Builds a two-column grid of to-do shortcuts from the entries in Keys.privileges and keeps their
 * badge counts current from text messages delivered through EventBus. onCreateView binds the
 * views, fills menuItems from the privileges, and then hands that list to a FunMenuAdapter.
 * updateBadge later rewrites counts on those same item objects and asks the adapter to redraw.
 * Counts arrive as EventBus events while the fragment is registered, from onCreateView to
 * onDestroy, and also from the last event MainActivity holds, which onResume applies again.
 * Tapping an item passes it, with the hosting MainActivity, to QuickOperations.
 */
package com.garrivel.smartmaintenance.mvp.todo;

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

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.FunMenuAdapter;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.bean.WebSocketBadgeBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import e.b.a.model.TextHolder;
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.QuickOperations;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 待办事项 fragment
 */
public class TodoManageFragment extends BaseFragment {

    /**
     * Set when ButterKnife.bind runs in onCreateView and cleared by unbinder.unbind in onDestroy,
     * so it is usable only between those two calls.
     */
    @BindView(R.id.rv_todo)
    public RecyclerView rvTodoMenu;

    public Unbinder unbinder;
    public View rootView;
    /**
     * Host activity cast from getActivity(), so the fragment must sit in a MainActivity or the
     * cast in onCreateView throws ClassCastException; onResume and item clicks both rely on it.
     */
    public MainActivity mainActivity;
    public FunMenuAdapter menuAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_todo_manage, container, false);
        // Binding must come before setupRecyclerView, which sets the layout manager and the
        // adapter on rvTodoMenu.
        unbinder = ButterKnife.bind(this, rootView);
        mainActivity = (MainActivity) this.getActivity();
        initFragment(context);
        // Items are loaded before the adapter is built, so the adapter starts with the filled
        // list.
        loadQuickOperations();
        setupRecyclerView();

        // Registered last, after menuAdapter exists, because updateBadge calls
        // menuAdapter.notifyDataSetChanged; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Shortcut items shown by the grid: filled by loadQuickOperations, handed to the adapter, and
     * given new counts in place by updateBadge.
     */
    public ArrayList<QuickOperationBean> menuItems = new ArrayList<>();

    /**
     * Turns each privilege whose path is one of eleven known values into one menu item, appended
     * in the order of Keys.privileges. Unlisted paths are skipped, and a path that appears twice
     * yields two items. Each item copies the privilege's name and path and gets an icon id, that
     * icon's entry name and a description chosen by path; a path and its variant ending in 2 share
     * the same icon and text. Example: paths dispatch, an unlisted one, and toBeConfirmed2 give
     * two items, one with ic_to_be_dispatch and one with ic_to_be_confirm.
     */
    public final void loadQuickOperations() {

        for (PrivilegeInfo privilege : Keys.privileges) {
            if ("unordered".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                // The stored path is what updateBadge matches on when it decides which count to
                // set.
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_unordered);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_unordered));
                operationBean.setOperationDesc(getString(R.string.fun_desc_unordered));
                menuItems.add(operationBean);
            }
            if ("dispatch".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_to_be_dispatch);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_dispatch));
                operationBean.setOperationDesc(getString(R.string.fun_desc_dispatch));
                menuItems.add(operationBean);
            }
            if ("unordered2".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_unordered);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_unordered));
                operationBean.setOperationDesc(getString(R.string.fun_desc_unordered));
                menuItems.add(operationBean);
            }
            if ("dispatch2".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_to_be_dispatch);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_dispatch));
                operationBean.setOperationDesc(getString(R.string.fun_desc_dispatch));
                menuItems.add(operationBean);
            }
            if ("maintenanceApprove".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_to_be_accepted);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_accepted));
                operationBean.setOperationDesc(getString(R.string.fun_desc_maintenance_un_approve));
                menuItems.add(operationBean);
            }
            if ("maintenanceApprove2".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_to_be_accepted);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_accepted));
                operationBean.setOperationDesc(getString(R.string.fun_desc_maintenance_un_approve));
                menuItems.add(operationBean);
            }
            // Both repair approval paths go through one branch and produce identical icon and
            // text.
            if ("repairApprove".equals(privilege.getPrivilegePath()) || "repairApprove2".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_repair_un_approve);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_repair_un_approve));
                operationBean.setOperationDesc(getString(R.string.fun_desc_repair_un_approve));
                menuItems.add(operationBean);
            }
            if ("toBeConfirmed".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_to_be_confirm);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_confirm));
                operationBean.setOperationDesc(getString(R.string.fun_desc_maintenance_un_confirm));
                menuItems.add(operationBean);
            }
            if ("toBeConfirmed2".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_to_be_confirm);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_to_be_confirm));
                operationBean.setOperationDesc(getString(R.string.fun_desc_maintenance_un_confirm));
                menuItems.add(operationBean);
            }
            // inspectToBeAccepted has no variant ending in 2 in this list.
            if ("inspectToBeAccepted".equals(privilege.getPrivilegePath())) {
                QuickOperationBean operationBean = new QuickOperationBean();
                operationBean.setOperationName(privilege.getPrivilegeName());
                operationBean.setPrivilegePath(privilege.getPrivilegePath());
                operationBean.setSourceID(R.drawable.ic_inspect_to_be_accept);
                operationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_to_be_accept));
                operationBean.setOperationDesc(getString(R.string.fun_desc_inspect_un_approve));
                menuItems.add(operationBean);
            }
        }
    }

    /**
     * Creates the adapter over menuItems and shows it in a two-column grid, so items fill rows two
     * at a time. It needs rvTodoMenu already bound, and it needs mainActivity set before any click
     * arrives.
     */
    public final void setupRecyclerView() {
        menuAdapter = new FunMenuAdapter(context, menuItems);

        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // 防御快速点击
                if (ClickFilter.isFastClick()) {
                    return;
                }

                // The adapter holds only QuickOperationBean items built by loadQuickOperations, so
                // the cast matches; the bean and the host activity go to
                // QuickOperations.openQuickOperation.
                QuickOperationBean operationBean = (QuickOperationBean) adapter.getItem(position);
                QuickOperations.openQuickOperation(mainActivity, operationBean);
            }
        });

        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);

        rvTodoMenu.setLayoutManager(mLayoutManager);
        rvTodoMenu.setAdapter(menuAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding clears rvTodoMenu, and unregistering stops further updateBadge events, pairing
        // with the register call in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Applies the badge message MainActivity last stored, so counts are refreshed each time
        // the fragment resumes, not only when a new event arrives.
        TextHolder textHolder = mainActivity.getBadgeEvent();

        updateBadge(textHolder);
    }

    /**
     * Runs on the main thread for each posted TextHolder, and is also called directly from
     * onResume. Null text and heartbeat acknowledgements are ignored. Other text is parsed as a
     * WebSocketBadgeBean, and substring tests on the raw text decide which counts to overwrite, so
     * one message may update several groups. Example: text containing repair_approve whose data
     * carries repair_approve 3 sets every repairApprove or repairApprove2 item's count to "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBadge(TextHolder textHolder) {
        AppLogger.log("webSocket message todo: " + textHolder.getText());
        if (textHolder.getText() == null || textHolder.getText().contains("heartbeat_ack")) {
            return;
        }
        // Parsed once; each branch below reads its count from this bean's data.
        WebSocketBadgeBean badgeBean = JSON.parseObject(textHolder.getText(), WebSocketBadgeBean.class);
        if (menuItems != null) {
            if (textHolder.getText().contains("inspect_admit")) {
                for (QuickOperationBean itemBean : menuItems) {
                    if ("inspectToBeAccepted".equals(itemBean.getPrivilegePath())) {
                        itemBean.setCount(String.valueOf(badgeBean.getData().getInspect_admit()));
                    }
                }
            }
            if (textHolder.getText().contains("maintenance_approve")) {
                for (QuickOperationBean itemBean : menuItems) {
                    if ("maintenanceApprove".equals(itemBean.getPrivilegePath()) || "maintenanceApprove2".equals(itemBean.getPrivilegePath())) {
                        itemBean.setCount(String.valueOf(badgeBean.getData().getMaintenance_approve()));
                    }
                }
            }
            if (textHolder.getText().contains("repair_approve")) {
                for (QuickOperationBean itemBean : menuItems) {
                    if ("repairApprove".equals(itemBean.getPrivilegePath()) || "repairApprove2".equals(itemBean.getPrivilegePath())) {
                        itemBean.setCount(String.valueOf(badgeBean.getData().getRepair_approve()));
                    }
                }
            }
            // Text containing receive updates three groups at once: unordered items take receive,
            // dispatch items take dispatch, and to-be-confirmed items take confirm.
            if (textHolder.getText().contains("receive")) {
                for (QuickOperationBean itemBean : menuItems) {
                    if ("unordered".equals(itemBean.getPrivilegePath()) || "unordered2".equals(itemBean.getPrivilegePath())) {
                        itemBean.setCount(String.valueOf(badgeBean.getData().getReceive()));
                    }
                    if ("dispatch".equals(itemBean.getPrivilegePath()) || "dispatch2".equals(itemBean.getPrivilegePath())) {
                        itemBean.setCount(String.valueOf(badgeBean.getData().getDispatch()));
                    }
                    if ("toBeConfirmed".equals(itemBean.getPrivilegePath()) || "toBeConfirmed2".equals(itemBean.getPrivilegePath())) {
                        itemBean.setCount(String.valueOf(badgeBean.getData().getConfirm()));
                    }
                }
            }
            // Counts were changed on the beans in place, so every row is rebound. This runs
            // whenever menuItems is non-null, even if no key matched.
            menuAdapter.notifyDataSetChanged();
        }
    }


}
