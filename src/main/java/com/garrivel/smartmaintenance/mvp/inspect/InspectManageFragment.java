/*
 * Shows the inspection menu as a two-column grid of tiles built from the user's privileges, and
 * redraws it when badge events arrive. onCreateView inflates the layout and binds views, fills
 * quickOperations from Keys.privileges, and builds the adapter over that list. Only then does it
 * register with EventBus. A tile click passes its bean to QuickOperations together with the host
 * MainActivity. updateBadge runs for EventBus posts on the main thread and again from onResume,
 * and may reset the inspectList tile before redrawing the grid.
 */
package com.garrivel.smartmaintenance.mvp.inspect;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.constant.Keys;
import e.b.a.model.TextHolder;
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.QuickOperations;
import app.util2.SpHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 点检
public class InspectManageFragment extends BaseFragment {
    @BindView(R.id.rv_inspect)
    public RecyclerView rvInspect;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    public Unbinder unbinder;
    public View rootView;
    public MainActivity mainActivity;
    public FunMenuAdapter funMenuAdapter;
    /**
     * Filled by loadQuickOperations before setupRecyclerView hands it to the adapter, and walked
     * again by updateBadge.
     */
    public ArrayList<QuickOperationBean> quickOperations = new ArrayList<>();

    public InspectManageFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_inspect_manage, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // onResume and getMainActivity read mainActivity later, so the host must be a MainActivity
        // for this cast to pass.
        mainActivity = (MainActivity) getActivity();
        setLightStatusBar(activity);

        // The list is filled before the adapter is built over it, and both happen before EventBus
        // registration, so any event delivered on register finds funMenuAdapter in place.
        loadQuickOperations();
        setupRecyclerView();

        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bind and register done in onCreateView.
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
        // Feeds the badge event held by MainActivity through the same path an EventBus post takes.
        updateBadge(mainActivity.getBadgeEvent());
    }

    /**
     * description：加载quickOperation
     */
    public final void loadQuickOperations() {
        // Each privilege whose path matches one of five known values adds one tile, in the order
        // of Keys.privileges. Other paths add nothing, and a path listed twice adds two tiles. The
        // list is not cleared here, so each call appends.
        for (PrivilegeInfo info : Keys.privileges) {
            if ("inspectPlan".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_inspect_plan);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_plan));
                bean.setOperationDesc(getString(R.string.fun_desc_inspect_plan));

                quickOperations.add(bean);
            }

            if ("inspectList".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_inspect_list);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_list));
                bean.setOperationDesc(getString(R.string.fun_desc_inspect_list));

                quickOperations.add(bean);
            }

            if ("inspectHistory".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_inspect_history);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_history));
                bean.setOperationDesc(getString(R.string.fun_desc_inspect_history));

                quickOperations.add(bean);
            }

            // quickInspect and moldDeviceInspect reuse the inspect-list icon and description; only
            // their name and path come from the privilege.
            if ("quickInspect".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_inspect_list);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_list));
                bean.setOperationDesc(getString(R.string.fun_desc_inspect_list));

                quickOperations.add(bean);
            }

            if ("moldDeviceInspect".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_inspect_list);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inspect_list));
                bean.setOperationDesc(getString(R.string.fun_desc_inspect_list));

                quickOperations.add(bean);
            }
        }
    }

    /**
     * description：初始化RecyclerView
     */
    public final void setupRecyclerView() {
        funMenuAdapter = new FunMenuAdapter(activity, quickOperations);
        funMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
                // Drops taps that ClickFilter reports as coming too soon after the previous one.
                if (ClickFilter.isFastClick()) {
                    return;
                }

                QuickOperationBean bean = (QuickOperationBean) adapter.getItem(position);
                // The static getMainActivity is used from the anonymous listener to hand the host
                // activity, not the fragment, to QuickOperations.
                QuickOperations.openQuickOperation(getMainActivity(InspectManageFragment.this), bean);
            }
        });

        // Two columns: for example, five tiles fill three rows, with one tile in the last row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        rvInspect.setLayoutManager(layoutManager);
        rvInspect.setAdapter(funMenuAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBadge(TextHolder bean) {
        AppLogger.log("webSocket message inspect: " + bean.getText());

        // Null texts and texts containing heartbeat_ack are skipped. Any other text is parsed with
        // fastjson into a WebSocketBadgeBean before the tiles are touched.
        if (bean.getText() != null && !bean.getText().contains("heartbeat_ack")) {
            WebSocketBadgeBean badgeBean = JSON.parseObject(bean.getText(), WebSocketBadgeBean.class);

            if (quickOperations != null) {
                // The flag is read under the key sp_key_inspect_list, with true as the default.
                // When it is false, each inspectList tile gets an empty count; when it is true,
                // counts stay as they were.
                boolean isUpdated = (Boolean) SpHelper.getPreference(activity,
                        getResources().getString(R.string.sp_key_inspect_list), Boolean.valueOf(true));

                for (QuickOperationBean quickOperation : quickOperations) {
                    if ("inspectList".equals(quickOperation.getPrivilegePath())) {
                        if (!isUpdated) {
                            quickOperation.setCount("");
                        }
                    }
                }

                // Redraws the whole grid even when no tile changed.
                funMenuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Static accessor for mainActivity, used by the click listener in setupRecyclerView.
     */
    public static MainActivity getMainActivity(InspectManageFragment fragment) {
        return fragment.mainActivity;
    }
}
